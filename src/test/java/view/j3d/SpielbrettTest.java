/*
 * Checks that Spielbrett puts each SchatzBG under its own transform group and that the group's
 * translation follows the model's treasure position. trans finds that group through
 * SchatzBG.equals, which compares a Schatz argument with the bound treasure. schaetzeAmFeld
 * compares each translation with getCoordOf, and a treasure outside rows and columns 1 to 7 is
 * expected at x 1000. The second test checks that Szenengraphdrucker lists each group directly
 * followed by its model.
 */
package view.j3d;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import model.Schatz;
import model.SpielMgr;

import org.junit.jupiter.api.Test;

/**
 * Die Schätze auf dem Spielbrett.
 */
class SpielbrettTest {

	private SpielMgr game;
	private Spielbrett brett;

	/** Die Transformgruppe, deren erstes Kind die Darstellung dieses Schatzes ist. */
	private TransformGroup trans(Schatz s) {
		for (Enumeration<?> e = brett.getAllChildren(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof TransformGroup && ((TransformGroup) o).numChildren() > 0
					&& ((TransformGroup) o).getChild(0) instanceof SchatzBG
					&& ((TransformGroup) o).getChild(0).equals(s))
				return (TransformGroup) o;
		}
		return null;
	}

	/** Jeder Schatz steht am Feld seiner Position, einer auf dem freien Gangfeld außer Sicht. */
	private void schaetzeAmFeld() {
		for (Schatz s : game.getSchatzList()) {
			Transform3D t = new Transform3D();
			trans(s).getTransform(t);
			Vector3d v = new Vector3d();
			t.get(v);
			int[] pos = s.getPosition();
			// Rows and columns 0 and 8 are not board fields for a treasure, so only the moved-away
			// x is checked there.
			if (pos[0] < 1 || pos[0] > 7 || pos[1] < 1 || pos[1] > 7) {
				assertEquals(1000, v.x, 1e-3, s.toString());
				continue;
			}
			Vector3f c = brett.getCoordOf(pos[0], pos[1]);
			assertEquals(c.x, v.x, 1e-3, s.toString());
			assertEquals(c.z, v.z, 1e-3, s.toString());
		}
	}

	@Test
	void schaetzeFolgenIhrenFeldern() throws Exception {
		// ein Brett, auf dem ein Schatz in einer geraden Spalte vor Reihe 7 liegt
		Schatz bewegt = null;
		// Retries until a treasure lies in an even column above row 7. One push at (0, column)
		// then moves it down a single row without pushing it off the board, for example from (3,4)
		// to (4,4).
		while (bewegt == null) {
			game = new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert")));
			for (Schatz s : game.getSchatzList())
				if (s.getPosition()[1] % 2 == 0 && s.getPosition()[0] < 7)
					bewegt = s;
		}
		// The clone keeps the old values even if the position array is later changed in place.
		int[] vorher = bewegt.getPosition().clone();
		brett = new Spielbrett(180.0f, 6.0f, game);
		schaetzeAmFeld();

		game.setVerschiebung(game.getGangfeld(0, vorher[1]));
		// Passes the push result to the observers, as Bedienpanel does, before the scene positions
		// are checked again.
		game.notifyObservers(game.verschieben());
		assertArrayEquals(new int[] { vorher[0] + 1, vorher[1] }, bewegt.getPosition());
		schaetzeAmFeld();
	}

	@Test
	void szenengraphListe() {
		game = new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert")));
		brett = new Spielbrett(180.0f, 6.0f, game);
		String liste = new Szenengraphdrucker(brett).toString();
		int schaetze = 0, figuren = 0;
		for (Enumeration<?> e = brett.getAllChildren(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof TransformGroup && ((TransformGroup) o).numChildren() > 0) {
				Object kind = ((TransformGroup) o).getChild(0);
				if (kind instanceof SchatzBG || kind instanceof Spielfigur) {
					// The printed list must show the group at depth 1 and its model at depth 2 on
					// consecutive lines, matched by toString.
					assertTrue(liste.contains("\n1: " + o + "\n2: " + kind + "\n"), kind.toString());
					if (kind instanceof SchatzBG)
						schaetze++;
					else
						figuren++;
				}
			}
		}
		// Seven treasures on the board and one figure for each of the two players.
		assertEquals(7, schaetze);
		assertEquals(2, figuren);
	}
}
