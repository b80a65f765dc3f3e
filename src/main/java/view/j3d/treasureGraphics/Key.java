/*
 * Assembles a key from three constructive-solid-geometry results: a difference of two spheres, a
 * single cylinder and a union of two cylinders. Each result's geometry goes into a new Shape3D,
 * and all three share one appearance. The shapes are tilted together and hung under a
 * TransformGroup that a RotationPathInterpolator spins forever.
 */
package view.j3d.treasureGraphics;

import java.awt.Color;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.RotationPathInterpolator;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Quat4f;

import view.j3d.treasureGraphics.unbboolean.BooleanModeller;
import view.j3d.treasureGraphics.unbboolean.CylinderSolid;
import view.j3d.treasureGraphics.unbboolean.Solid;
import view.j3d.treasureGraphics.unbboolean.SphereSolid;

public class Key extends BranchGroup {

    Shape3D shape1 = null;
    Shape3D shape2 = null;
    Shape3D shape3 = null;

		BranchGroup bg = new BranchGroup();

    public Key() {
        getTreasure();
    }

		private void getTreasure() {
      Solid field1 = createSolid1();
			Solid field2 = createSolid2();
			Solid field3 = createSolid3();

			// New Shape3D nodes are built from the solids' geometry, so the three can share the
			// one appearance set below.
			shape1 = new Shape3D(field1.getGeometry());
			shape2 = new Shape3D(field2.getGeometry());
			shape3 = new Shape3D(field3.getGeometry());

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
      // With culling off, the back faces of the boolean results are drawn too.
      newAppearance.setPolygonAttributes(polyAttr);

      /* Teil zum Rotieren */

      TransformGroup transformBox = new TransformGroup();
      transformBox.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
      // Endless loop of 5000 ms cycles.
      Alpha alpha = new Alpha(-1, 5000);


      float[] knots = {0.0f, 0.5f, 1.0f};

      Quat4f[] quats = new Quat4f[3];

      Transform3D axisOfRotPos = new Transform3D();
      AxisAngle4f  axis = new AxisAngle4f(0.0f, 0.0f, 1.0f, 0.0f);
      axisOfRotPos.set(axis);
      quats[0] = new Quat4f(0.0f, 0.0f, 0.0f, 1.0f);
      quats[1] = new Quat4f(0.0f, 1.0f, 0.0f, 0.0f);
      // The keys go from identity through a half turn about Y (alpha 0.5) to the negated identity
      // (alpha 1.0), which the interpolation reaches as one full turn.
      quats[2] = new Quat4f(0.0f, 0.0f, 0.0f, -1.0f);

      RotationPathInterpolator rotPath = new RotationPathInterpolator(alpha, transformBox, axisOfRotPos, knots, quats);
      rotPath.setSchedulingBounds(new BoundingSphere());

      /* Teil vom Puzzle zusammensetzen */

			shape1.setAppearance(newAppearance);
      shape2.setAppearance(newAppearance);
      shape3.setAppearance(newAppearance);

			TransformGroup tg = new TransformGroup();
			tg.addChild(shape1);
			tg.addChild(shape2);
			tg.addChild(shape3);

			Transform3D t3d = new Transform3D();
			// A fixed tilt of 0.5 rad, about 28.6 degrees, about X. Because tg sits inside
			// transformBox, the already tilted key is what gets spun about Y.
			t3d.rotX (0.5);
			tg.setTransform (t3d);

      addChild(transformBox);
      addChild(rotPath);
      transformBox.addChild(tg);
		}

    private Solid createSolid1 () {

          SphereSolid sphere1 = new SphereSolid("", .3, .9, .9, new Color3f(Color.yellow));
          SphereSolid sphere = new SphereSolid("", .5, .7, .7, new Color3f(Color.yellow));
          BooleanModeller bm = new BooleanModeller(sphere1, sphere);
          Solid field = bm.getDifference();
					// The sphere difference is shrunk to 40 percent of its size and then moved to
					// offset -0.5, while the other parts sit at offsets 0.3, 0.4 and 0.65.
					field.scale (0.4, 0.4, 0.4);
					field.translate (0, -.5);
					return field;
    }

		private Solid createSolid2 () {
			CylinderSolid cylinder1 = new CylinderSolid("", 1, .075, .075, new Color3f(Color.yellow));
            cylinder1.translate(0.0, 0.3);
						return cylinder1;
		}

		private Solid createSolid3 () {
			CylinderSolid cylinder2 = new CylinderSolid("", 0.6, 0.05, 0.05, new Color3f(Color.yellow));
            CylinderSolid cylinder3 = new CylinderSolid("", 0.6, 0.05, 0.05, new Color3f(Color.yellow));

            // Both cylinders get the same quarter-turn rotation and differ only in offset, 0.4
            // versus 0.65. The union is therefore two parallel bars 0.25 apart.
            cylinder3.rotate(0.5 * Math.PI, 0.0);
            cylinder3.translate(0.0, .4);
            cylinder2.rotate(0.5 * Math.PI, 0.0);
            cylinder2.translate(0.0, .65);
            BooleanModeller bm = new BooleanModeller(cylinder2, cylinder3);
						return bm.getUnion();
		}
}
