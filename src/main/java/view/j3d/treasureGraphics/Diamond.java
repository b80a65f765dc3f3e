/*
 * Builds a faceted gem by intersecting two cubes with a constructive-solid-geometry modeller, then
 * spins it forever about its vertical axis. The resulting solid node gets a grey material
 * appearance. It hangs under a TransformGroup whose transform a RotationPathInterpolator, a
 * sibling under this branch, rewrites every frame.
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
import view.j3d.treasureGraphics.unbboolean.BoxSolid;
import view.j3d.treasureGraphics.unbboolean.Solid;

public class Diamond extends BranchGroup {

    Shape3D shape  = null;
    Shape3D shape1 = null;
    Shape3D shape2 = null;
    Shape3D shape3 = null;

    public Diamond() {
        getTreasure();
    }

		private void getTreasure() {
      Solid field1 = createSolid1();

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
      // CULL_NONE draws both sides of every polygon, so the solid shows from either side of each
      // face.
      newAppearance.setPolygonAttributes(polyAttr);

      /* Teil zum Rotieren */

      TransformGroup transformBox = new TransformGroup();
      transformBox.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
      // Endless loop, with one 5000 ms sweep from alpha 0 to 1 per cycle.
      Alpha alpha = new Alpha(-1, 5000);


      float[] knots = {0.0f, 0.5f, 1.0f};

      Quat4f[] quats = new Quat4f[3];

      Transform3D axisOfRotPos = new Transform3D();
      AxisAngle4f  axis = new AxisAngle4f(0.0f, 0.0f, 1.0f, 0.0f);
      axisOfRotPos.set(axis);
      quats[0] = new Quat4f(0.0f, 0.0f, 0.0f, 1.0f);
      quats[1] = new Quat4f(0.0f, 1.0f, 0.0f, 0.0f);
      // The keys go from identity through a half turn about Y to the negated identity, which the
      // interpolation reaches as a full turn, so the gem turns once every 5 s.
      quats[2] = new Quat4f(0.0f, 0.0f, 0.0f, -1.0f);

      RotationPathInterpolator rotPath = new RotationPathInterpolator(alpha, transformBox, axisOfRotPos, knots, quats);
      rotPath.setSchedulingBounds(new BoundingSphere());

      /* Teil vom Puzzle zusammensetzen */

      field1.setAppearance(newAppearance);

      addChild(transformBox);
      addChild(rotPath);
      transformBox.addChild(field1);

		}

       private Solid createSolid1() {

           BoxSolid b1 = new BoxSolid("x", 1, 1, 1, new Color3f(0.5f, 1.0f, 0.0f));
           BoxSolid b2 = new BoxSolid("x", 1, 1, 1, new Color3f(Color.green));
           // Turning the second cube by a quarter pi on both rotate angles makes it cut across the
           // first, so their intersection has more faces than either cube.
           b2.rotate(.25 * Math.PI, .25 * Math.PI);

           BooleanModeller bm = new BooleanModeller(b1, b2);
           return bm.getIntersection();
       }

}
