/*
 * Tests the board rules of SpielMgr on a random two-player game that is built fresh before each
 * test: pushing in from edge fields, the marks on reachable fields, players and treasures pushed
 * off the board, drawing a new treasure after a find, and turning the free field. schieben selects
 * the edge field before it pushes, because verschieben works on the edge field that was selected
 * last. erreichbar computes reachability on its own, so the marks that SpielMgr sets can be
 * checked against it.
 */
package model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Die Regeln, auf denen Schieben und Gehen beruhen.
 */
class SpielMgrTest {

	private SpielMgr spiel;

	@BeforeEach
	void aufbauen() {
		spiel = new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert")));
	}

	private void schieben(int row, int col) throws Exception {
		spiel.setVerschiebung(spiel.getGangfeld(row, col));
		spiel.verschieben();
	}

	/** Breitensuche vom Spieler am Zug: ein Schritt braucht die Öffnung auf beiden Seiten. */
	private HashSet<Gangfeld> erreichbar() throws Exception {
		// Each step is {row change, column change, opening on this field, opening on the
		// neighbour}. For example, {0,-1,0,2} goes to the smaller column and needs opening 0 here
		// and the opposite opening 2 there.
		int[][] schritte = { { 0, -1, 0, 2 }, { 1, 0, 1, 3 }, { 0, 1, 2, 0 }, { -1, 0, 3, 1 } };
		HashSet<Gangfeld> erreichbar = new HashSet<Gangfeld>();
		ArrayDeque<Gangfeld> offen = new ArrayDeque<Gangfeld>();
		int[] pos = spiel.getCurrentPlayer().getPosition();
		offen.add(spiel.getGangfeld(pos[0], pos[1]));
		while (!offen.isEmpty()) {
			Gangfeld g = offen.poll();
			// add returns false for a field already visited, so a field queued twice is expanded
			// only once and the search ends.
			if (!erreichbar.add(g))
				continue;
			for (int[] s : schritte) {
				Gangfeld n = spiel.getGangfeld(g.getRow() + s[0], g.getColumn() + s[1]);
				if (g.getWays()[s[2]] && n.getWays()[s[3]])
					offen.add(n);
			}
		}
		return erreichbar;
	}

	@Test
	void markiertSindGenauDieErreichbarenFelder() throws Exception {
		// auch weitere Schübe im selben Zug lassen keine alten Markierungen stehen
		for (int[] rand : new int[][] { { 8, 4 }, { 0, 2 }, { 2, 8 }, { 6, 0 } }) {
			schieben(rand[0], rand[1]);
			HashSet<Gangfeld> markiert = new HashSet<Gangfeld>();
			for (Gangfeld g : spiel.getAllGangfelder())
				if (g.getWaymark())
					markiert.add(g);
			// Both sides are sets, so the order of the fields does not matter and a mark on an
			// unreachable field fails the check.
			assertEquals(erreichbar(), markiert);
		}
	}

	@Test
	void herausgeschobenerSpielerKommtAufDemEinschubZurueck() throws Exception {
		// At (7,2), pushing in at (0,2) carries the player off the far end of column 2, and the
		// player comes back at (1,2) on the inserted field.
		spiel.movePlayer(7, 2);
		Gangfeld einschub = spiel.getFreiesGangfeld();
		schieben(0, 2);
		assertArrayEquals(new int[] { 1, 2 }, spiel.getCurrentPlayer().getPosition());
		assertSame(einschub, spiel.getGangfeld(1, 2));

		// Pushing in at (4,8) moves row 4 toward column 0, so the player at column 1 leaves the
		// board and comes back at column 7.
		spiel.movePlayer(4, 1);
		schieben(4, 8);
		assertArrayEquals(new int[] { 4, 7 }, spiel.getCurrentPlayer().getPosition());
	}

	@Test
	void herausgeschobenerSchatzReistMitDemFreienFeld() throws Exception {
		// der westlichste Schatz in einer geraden Reihe wird nach Westen hinausgeschoben
		Schatz schatz = null;
		// Builds new random games until a treasure lies in an even row. Within that row it takes
		// the treasure with the smallest column, so that treasure is the first to be pushed out.
		while (schatz == null) {
			for (Schatz s : spiel.getSchatzList())
				if (s.getPosition()[0] % 2 == 0 && (schatz == null || s.getPosition()[1] < schatz.getPosition()[1]))
					schatz = s;
			if (schatz == null)
				aufbauen();
		}
		int reihe = schatz.getPosition()[0];
		// Each push from column 8 moves the row one field west until the chosen treasure rides out
		// on the free field.
		while (spiel.getFreierSchatz() == null)
			schieben(reihe, 8);
		assertSame(schatz, spiel.getFreierSchatz());
		assertEquals(schatz.getName(), spiel.getFreiesGangfeld().getTreasureName());

		// Pushing in at (8,6) puts the free field back in at row 7, and the treasure's position
		// follows it.
		schieben(8, 6);
		assertArrayEquals(new int[] { 7, 6 }, schatz.getPosition());
		assertEquals(schatz.getName(), spiel.getGangfeld(7, 6).getTreasureName());
	}

	@Test
	void gefundenerSchatzGibtEinenNeuen() throws Exception {
		Spieler s = spiel.getCurrentPlayer();
		Schatz gesucht = s.getSchatz();
		// ein Feld ohne den gesuchten Schatz ändert nichts
		for (Gangfeld g : spiel.getAllGangfelder())
			if (g.getTyp() != Gangfeld.RAND && !g.getTreasureName().equals(gesucht.getName())) {
				// Only the first inner field without the searched treasure is tried.
				spiel.movePlayer(g.getRow(), g.getColumn());
				assertSame(gesucht, s.getSchatz());
				break;
			}
		// der nächste Schatz wird zufällig gezogen, auch derselbe kann es wieder sein
		for (int i = 0; i < 50 && s.getSchatz() == gesucht; i++)
			spiel.movePlayer(gesucht.getPosition()[0], gesucht.getPosition()[1]);
		// Up to 50 moves onto the treasure's field, because a new draw can give the same treasure
		// again.
		assertNotSame(gesucht, s.getSchatz());
	}

	@Test
	void drehenVonDreiAufNull() {
		Gangfeld frei = spiel.getFreiesGangfeld();
		// Turns the field until it reaches RECHTS, so one more turn must wrap it around to
		// ORIGINAL.
		while (frei.getOrientation() != Gangfeld.RECHTS)
			spiel.rotate(frei);
		spiel.rotate(frei);
		assertEquals(Gangfeld.ORIGINAL, frei.getOrientation());
	}
}
