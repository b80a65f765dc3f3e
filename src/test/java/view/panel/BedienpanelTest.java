/*
 * Presses the panel's buttons with doClick against a real two-player game and checks both the
 * model and the labels. It reads the panel's package-private fields directly. brett takes a
 * snapshot of each field under its "row,column" key, so identity checks show which fields moved.
 */
package view.panel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import model.Gangfeld;
import model.Schatz;
import model.SpielMgr;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Die Knöpfe des Bedienfelds an einem echten Spiel.
 */
class BedienpanelTest {

	private SpielMgr spiel;
	private Bedienpanel panel;

	@BeforeEach
	void aufbauen() {
		spiel = new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert")));
		panel = new Bedienpanel(spiel);
	}

	/** Jedes Gangfeld des Bretts an seiner Position. */
	private HashMap<String, Gangfeld> brett() {
		HashMap<String, Gangfeld> erg = new HashMap<String, Gangfeld>();
		for (Gangfeld g : spiel.getAllGangfelder())
			erg.put(g.getRow() + "," + g.getColumn(), g);
		return erg;
	}

	@Test
	void drehenZeigtNeueOeffnungen() {
		String vorher = panel.oeffnungen.getText();
		panel.drehen.doClick();
		assertNotEquals(vorher, panel.oeffnungen.getText());
	}

	@Test
	void verschiebenOhneRandfeldAendertNichts() {
		HashMap<String, Gangfeld> vorher = brett();
		Gangfeld frei = spiel.getFreiesGangfeld();
		panel.verschieben.doClick();
		// With no edge field chosen, the button only sets a message. The same free field and an
		// equal snapshot show that nothing was pushed.
		assertFalse(panel.meldung.getText().isEmpty());
		assertSame(frei, spiel.getFreiesGangfeld());
		assertEquals(vorher, brett());
	}

	@Test
	void verschiebenNachGewaehltemRandfeld() throws Exception {
		// The player stands in column 4, so the push must carry it from (3,4) to (4,4).
		spiel.movePlayer(3, 4);
		HashMap<String, Gangfeld> vorher = brett();
		HashMap<Schatz, int[]> schaetze = new HashMap<Schatz, int[]>();
		for (Schatz s : spiel.getSchatzList())
			schaetze.put(s, s.getPosition().clone());
		Gangfeld frei = spiel.getFreiesGangfeld();

		// wie AuswahlVerhalten das gewählte Randfeld meldet
		Gangfeld rand = spiel.getGangfeld(0, 4);
		spiel.highlightingRandfeld(rand, true);
		// A Gangfeld argument reaches Bedienpanel.update, which stores it as the edge field to
		// push from.
		spiel.notifyObservers(rand);
		panel.verschieben.doClick();

		// Rows 1 to 6 of column 4 each move down one row, the old free field enters at row 1, the
		// row-7 field becomes the new free field, and other columns stay unchanged.
		for (int r = 1; r < 7; r++)
			assertSame(vorher.get(r + ",4"), spiel.getGangfeld(r + 1, 4));
		assertSame(frei, spiel.getGangfeld(1, 4));
		assertSame(vorher.get("7,4"), spiel.getFreiesGangfeld());
		assertSame(vorher.get("2,3"), spiel.getGangfeld(2, 3));
		assertArrayEquals(new int[] { 4, 4 }, spiel.getCurrentPlayer().getPosition());
		for (Schatz s : spiel.getSchatzList()) {
			int[] p = schaetze.get(s);
			// Only treasures in column 4 move down one row; all others keep their position.
			if (p[1] == 4)
				assertArrayEquals(new int[] { p[0] + 1, 4 }, s.getPosition());
			else
				assertArrayEquals(p, s.getPosition());
		}
	}

	@Test
	void weiterDurchDiePhasen() throws Exception {
		spiel.setVerschiebung(spiel.getGangfeld(0, 2));
		spiel.verschieben();
		// After the push, weiter switches to the walking phase. A second weiter passes the turn to
		// Bert in the pushing phase and clears every mark.
		panel.weiter.doClick();
		assertEquals(SpielMgr.GEHEN_PHASE, spiel.getCurrentPhase());
		assertEquals("Phase: Gehen", panel.phase.getText());

		panel.weiter.doClick();
		assertEquals(SpielMgr.VERSCHIEBEN_PHASE, spiel.getCurrentPhase());
		assertEquals("Bert", spiel.getCurrentPlayer().getName());
		assertTrue(panel.spieler.getText().contains("Bert"));
		for (Gangfeld g : spiel.getAllGangfelder())
			assertFalse(g.getWaymark());
	}
}
