/*
 * Models a chest as a box with a half-buried cylinder as a rounded lid, both using the Substanz
 * KUPFER material, and spins it forever about the vertical axis. Static transforms lay the
 * cylinder on its side, lift it onto the box and lower the whole chest. A RotationPathInterpolator
 * then rewrites the outer TransformGroup every frame.
 */
package view.j3d.treasureGraphics;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cylinder;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.RotationPathInterpolator;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3d;

import view.j3d.Substanz;

public class Schatzkiste extends BranchGroup {

  public Schatzkiste() {

		// These are half extents, so the box is 1.5 wide, 1 high and 1 deep, centered on the
		// origin.
		Box kiste = new Box(0.75f, 0.5f, 0.5f, new Appearance());

		// Radius 0.5 and length 1.5 match the box's depth and width once the cylinder lies along
		// X.
		Cylinder deckel = new Cylinder(0.5f, 1.5f);

		Appearance app = new Appearance();
		app.setMaterial(new Substanz(Substanz.KUPFER));
		kiste.setAppearance(app);
		deckel.setAppearance(app);

		Transform3D drehen = new Transform3D();
		// The cylinder's axis runs along Y by default; -90 degrees about Z turns it onto X.
		drehen.rotZ (Math.toRadians(-90));
		TransformGroup hinlegen = new TransformGroup(drehen);

		hinlegen.addChild(deckel);

		Transform3D verschieben = new Transform3D();
		// Raises the cylinder's axis to y = 0.5, the top face of the box, so only its upper half
		// shows as the lid.
		verschieben.setTranslation(new Vector3d(0.0, 0.5, 0.0));
		TransformGroup truhe = new TransformGroup (verschieben);

		truhe.addChild (hinlegen);


		Transform3D t3d = new Transform3D ();
		// Lowers box and lid by 0.5, so the box spans y from -1 to 0 and the lid bulges above y =
		// 0.
		t3d.setTranslation (new Vector3d(0.0, -0.5, 0.0));
		TransformGroup tg = new TransformGroup (t3d);

		tg.addChild (kiste);
		tg.addChild (truhe);

		/* Teil mit den Farben */
		Appearance newAppearance = new Appearance();

		Material newMaterial = new Material(new Color3f(0.0f, 0.0f, 0.0f), // Gleichmaessige Farbe
							new Color3f(0.3f, 0.3f, 0.3f),            // Bedingt die Farbe des Objektes an seinen unbeleuchteten Stellen
							new Color3f(0.5f, 0.5f, 0.5f),
							new Color3f(0.4f, 0.4f, 0.4f),
							12.0f);                                   // hohe Shininess = kleiner Glanzpunkt
		newAppearance.setMaterial(newMaterial);

		PolygonAttributes polyAttr = new PolygonAttributes(
			 PolygonAttributes.POLYGON_FILL,
			 PolygonAttributes.CULL_NONE,
			 0.0f);
		newAppearance.setPolygonAttributes(polyAttr);

		/* Teil zum Rotieren */

			TransformGroup transformBox = new TransformGroup();
			transformBox.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			// Endless 5000 ms cycles run through identity, a half turn about Y and the negated
			// identity, giving one full turn each.
			Alpha alpha = new Alpha(-1, 5000);


			float[] knots = {0.0f, 0.5f, 1.0f};

			Quat4f[] quats = new Quat4f[3];

			Transform3D axisOfRotPos = new Transform3D();
			AxisAngle4f  axis = new AxisAngle4f(0.0f, 0.0f, 1.0f, 0.0f);
			axisOfRotPos.set(axis);
			quats[0] = new Quat4f(0.0f, 0.0f, 0.0f, 1.0f);
			quats[1] = new Quat4f(0.0f, 1.0f, 0.0f, 0.0f);
			quats[2] = new Quat4f(0.0f, 0.0f, 0.0f, -1.0f);

			RotationPathInterpolator rotPath = new RotationPathInterpolator(alpha, transformBox, axisOfRotPos, knots, quats);
			rotPath.setSchedulingBounds(new BoundingSphere());

			addChild(transformBox);
			addChild(rotPath);
			transformBox.addChild(tg);

	}
}
