package view.j3d;

import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

import model.Schatz;

import view.j3d.treasureGraphics.Crown;
import view.j3d.treasureGraphics.Diamond;
import view.j3d.treasureGraphics.Key;
import view.j3d.treasureGraphics.Schatzkiste;

/**
 * 3D-Darstellung eines Schatzes.<br>
 * Gebunden an das Model ({@link model.Schatz})
 */
public class SchatzBG extends BranchGroup {
	private Schatz schatz;

	/**
	 * Erzeugt einen Schatz-BranchGroup.
	 * 
	 * @param schatz
	 *            Bindung an Model
	 * @param laenge
	 *            float Seitenlänge eines Feldes
	 * @param hoehe
	 *            float Höhe der Gangfelder, die mittig auf y 0 liegen
	 */
	protected SchatzBG(Schatz schatz, float laenge, float hoehe) {
		this.schatz = schatz;

		// Die Modelle reichen etwa von -1 bis 1: halbe Feldlänge als Maßstab, angehoben auf
		// die Oberseite des Feldes.
		Transform3D t3d = new Transform3D();
		t3d.setScale(laenge / 2);
		t3d.setTranslation(new Vector3d(0, hoehe / 2 + laenge / 2, 0));
		TransformGroup tg = new TransformGroup(t3d);
		tg.addChild(createModell(schatz.getName()));
		addChild(tg);
	}

	/**
	 * Liefert das Modell zum Namen des Schatzes, ohne Modell einen Platzhalter.
	 */
	private Node createModell(String name) {
		if (name.equals("Schatzkiste"))
			return new Schatzkiste();
		if (name.equals("Krone"))
			return new Crown();
		if (name.equals("Diamant"))
			return new Diamond();
		if (name.equals("Schlüssel"))
			return new Key();
		Appearance app = new Appearance();
		app.setMaterial(new Substanz(Substanz.GOLD));
		return new Sphere(0.5f, app);
	}

	/**
	 * Ist o ein Schatz, wird er mit dem Schatz dieser Darstellung verglichen, ansonsten wird
	 * Object.equals verwendet.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Schatz)
			return schatz.equals(o);
		return super.equals(o);
	}
}
