/*
 * Builds the main window parts from one game and walks every branch graph in the canvas's locale.
 * zaehlen counts fields, treasures and figures there and keeps the Spielbrett it finds.
 */
package view.j3d;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Group;

import model.SpielMgr;

import org.junit.jupiter.api.Test;

import view.panel.Bedienpanel;

/**
 * Start: die Teile des Hauptfensters, wie Fenster sie verbindet.
 */
class SpielweltTest {

	private Spielbrett brett;
	private int felder, schaetze, figuren;

	/** Sucht das Spielbrett im lebenden Graphen und zählt Felder, Schätze und Figuren darin. */
	private void zaehlen(Group g) {
		for (Enumeration<?> e = g.getAllChildren(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof Spielbrett)
				brett = (Spielbrett) o;
			// GangfeldBG, SchatzBG and Spielfigur nodes are counted but not searched, so nothing
			// inside them is counted. Spielbrett itself is searched as a Group.
			if (o instanceof GangfeldBG)
				felder++;
			else if (o instanceof SchatzBG)
				schaetze++;
			else if (o instanceof Spielfigur)
				figuren++;
			else if (o instanceof Group)
				zaehlen((Group) o);
		}
	}

	@Test
	void hauptfensterTeile() {
		SpielMgr spiel = new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert")));
		Spielwelt world = new Spielwelt(spiel);
		Bedienpanel bp = new Bedienpanel(spiel);

		Canvas3D canvas = (Canvas3D) world.getCanvas();
		assertTrue(bp.getComponentCount() > 0);
		for (Enumeration<?> e = canvas.getView().getViewPlatform().getLocale().getAllBranchGraphs(); e.hasMoreElements();)
			zaehlen((Group) e.nextElement());
		assertNotNull(brett);
		// 81 fields, a 9 by 9 grid.
		assertEquals(81, felder);
		assertEquals(7, schaetze);
		assertEquals(2, figuren);
	}
}
