package view.j3d;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.j3d.utils.universe.SimpleUniverse;

import controler.behavior.AuswahlVerhalten;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import model.Gangfeld;
import model.SpielMgr;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Klicks auf das Spielbrett, wie Spielwelt es mit AuswahlVerhalten verbindet, von oben gesehen.
 */
class AuswahlVerhaltenTest {

	private JFrame fenster;
	private SimpleUniverse u;
	private Canvas3D canvas;
	private Spielbrett brett;
	private AuswahlVerhalten verhalten;
	private SpielMgr game;
	private Vector<int[][]> wege = new Vector<int[][]>();

	@AfterEach
	void schliessen() {
		u.cleanup();
		fenster.dispose();
	}

	/** Baut die Szene wie Spielwelt: Brett im Maßstab 0.01, AuswahlVerhalten an der Wurzel. */
	private void aufbauen(SpielMgr spiel) throws Exception {
		game = spiel;
		canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
		fenster = new JFrame();
		fenster.add(canvas);
		fenster.setSize(600, 600);
		fenster.setVisible(true);
		u = new SimpleUniverse(canvas);
		Transform3D blick = new Transform3D();
		blick.lookAt(new Point3d(-0.1, 2.5, 0.1), new Point3d(-0.1, 0, 0.1), new Vector3d(0, 0, -1));
		blick.invert();
		u.getViewingPlatform().getViewPlatformTransform().setTransform(blick);

		BranchGroup scene = new BranchGroup();
		Transform3D skala = new Transform3D();
		skala.set(0.01f);
		TransformGroup root = new TransformGroup(skala);
		root.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
		brett = new Spielbrett(180.0f, 6.0f, game);
		root.addChild(brett);
		scene.addChild(root);
		verhalten = new AuswahlVerhalten(canvas, scene, new BoundingSphere(new Point3d(), 1000.0), game);
		u.addBranchGraph(scene);
		game.addObserver((o, arg) -> {
			if (arg instanceof int[][])
				wege.add((int[][]) arg);
		});
		Thread.sleep(1500);
	}

	/**
	 * Klickt neben die Mitte des Feldes, wo weder Figur noch Schatz steht, zum Rand hin, damit der
	 * Blickstrahl keine Wand des Nachbarfeldes streift.
	 */
	private void klick(int row, int col) throws InterruptedException {
		Vector3f c = brett.getCoordOf(row, col);
		klick(new Point3d((c.x < -10 ? c.x - 7 : c.x + 7) * 0.01, 0.03, (c.z < 10 ? c.z - 7 : c.z + 7) * 0.01));
	}

	/** Klickt auf den Punkt p der Welt. */
	private void klick(Point3d p) throws InterruptedException {
		Transform3D t = new Transform3D();
		canvas.getVworldToImagePlate(t);
		t.transform(p);
		Point2d px = new Point2d();
		canvas.getPixelLocationFromImagePlate(p, px);
		verhalten.updateScene((int) px.x, (int) px.y);
		// Java 3D übernimmt Änderungen am lebenden Graphen erst mit den nächsten Bildern
		Thread.sleep(500);
	}

	private Vector<Gangfeld> hervorgehoben() {
		Vector<Gangfeld> erg = new Vector<Gangfeld>();
		for (Gangfeld g : game.getAllGangfelder())
			if (g.isHighlighted())
				erg.add(g);
		return erg;
	}

	@Test
	void randfeldWaehlen() throws Exception {
		aufbauen(new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert"))));
		klick(0, 4);
		assertEquals(Arrays.asList(game.getGangfeld(0, 4)), hervorgehoben());
		klick(8, 6);
		assertEquals(Arrays.asList(game.getGangfeld(8, 6)), hervorgehoben());

		// ungerades Randfeld, Ecke und inneres Feld ändern nichts
		klick(0, 3);
		klick(8, 8);
		klick(3, 3);
		assertEquals(Arrays.asList(game.getGangfeld(8, 6)), hervorgehoben());
	}

	/**
	 * Ein Spiel in Phase Gehen nach einem Schub bei (0,2), in dem der Spieler am Zug ein Feld ohne
	 * Figur mit oder ohne Schatz erreicht; das Zufallsbrett wird gelesen, nicht verändert.
	 */
	private SpielMgr spielInGehPhase(boolean mitSchatz) throws Exception {
		while (true) {
			SpielMgr spiel = new SpielMgr(new Vector<String>(Arrays.asList("Anna", "Bert")));
			spiel.setVerschiebung(spiel.getGangfeld(0, 2));
			spiel.verschieben();
			spiel.weiter();
			for (Gangfeld g : markiert(spiel))
				if (g.getTreasure() == mitSchatz && !g.isSpielfigurSet())
					return spiel;
		}
	}

	private static ArrayList<Gangfeld> markiert(SpielMgr spiel) {
		ArrayList<Gangfeld> erg = new ArrayList<Gangfeld>();
		for (Gangfeld g : spiel.getAllGangfelder())
			if (g.getWaymark())
				erg.add(g);
		return erg;
	}

	private static int abstand(Gangfeld g, int[] start) {
		return Math.abs(g.getRow() - start[0]) + Math.abs(g.getColumn() - start[1]);
	}

	@Test
	void gehen() throws Exception {
		aufbauen(spielInGehPhase(false));
		int[] start = game.getCurrentPlayer().getPosition();
		Gangfeld ziel = null;
		for (Gangfeld g : markiert(game))
			if (!g.getTreasure() && (ziel == null || abstand(g, start) > abstand(ziel, start)))
				ziel = g;
		klick(ziel.getRow(), ziel.getColumn());

		assertArrayEquals(new int[] { ziel.getRow(), ziel.getColumn() }, game.getCurrentPlayer().getPosition());
		assertFalse(game.getMovable());
		assertEquals(1, wege.size());
		int[][] weg = wege.get(0);
		assertArrayEquals(start, weg[0]);
		assertArrayEquals(new int[] { ziel.getRow(), ziel.getColumn() }, weg[weg.length - 1]);
		for (int i = 1; i < weg.length; i++) {
			boolean[] von = game.getGangfeld(weg[i - 1][0], weg[i - 1][1]).getWays();
			boolean[] nach = game.getGangfeld(weg[i][0], weg[i][1]).getWays();
			int dr = weg[i][0] - weg[i - 1][0], dc = weg[i][1] - weg[i - 1][1];
			assertEquals(1, Math.abs(dr) + Math.abs(dc));
			// Norden ist die kleinere Spalte, Osten die größere Reihe
			if (dc == -1) assertTrue(von[0] && nach[2]);
			if (dr == 1) assertTrue(von[1] && nach[3]);
			if (dc == 1) assertTrue(von[2] && nach[0]);
			if (dr == -1) assertTrue(von[3] && nach[1]);
		}
		Thread.sleep(1250 * (weg.length - 1) + 600);
		assertTrue(game.getMovable());
	}

	@Test
	void gehenPerKlickAufSchatz() throws Exception {
		aufbauen(spielInGehPhase(true));
		Gangfeld ziel = null;
		for (Gangfeld g : markiert(game))
			if (g.getTreasure() && !g.isSpielfigurSet())
				ziel = g;
		// Mitte des Schatzmodells, über dem Boden des Feldes
		Vector3f c = brett.getCoordOf(ziel.getRow(), ziel.getColumn());
		klick(new Point3d(c.x * 0.01, 0.13, c.z * 0.01));

		assertArrayEquals(new int[] { ziel.getRow(), ziel.getColumn() }, game.getCurrentPlayer().getPosition());
		assertEquals(1, wege.size());
	}

	@Test
	void klickOhneZugAendertNichts() throws Exception {
		aufbauen(spielInGehPhase(false));
		int[] start = game.getCurrentPlayer().getPosition();
		Gangfeld frei = null;
		for (Gangfeld g : game.getAllGangfelder())
			if (!g.getWaymark() && !g.getTreasure() && g.getTyp() != Gangfeld.RAND)
				frei = g;
		klick(frei.getRow(), frei.getColumn());
		// das eigene Feld ist markiert, ein Zug dorthin gibt es nicht
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> klick(start[0], start[1]));

		assertArrayEquals(start, game.getCurrentPlayer().getPosition());
		assertTrue(game.getMovable());
		assertTrue(wege.isEmpty());
	}
}
