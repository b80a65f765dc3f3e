/*
 * Reads a Wavefront OBJ model and spins it forever about its vertical axis. The loaded scene sits
 * in a plain TransformGroup under a TransformGroup whose transform a RotationPathInterpolator
 * rewrites on every frame. That interpolator is a sibling of the group under this branch, and all
 * of it is built once in the constructor.
 */
package view.j3d.treasureGraphics;

import com.sun.j3d.loaders.IncorrectFormatException;
import com.sun.j3d.loaders.ParsingErrorException;
import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.objectfile.ObjectFile;

import java.io.FileReader;
import java.io.IOException;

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

public class Crown extends BranchGroup {

    Shape3D shape  = null;
    Shape3D shape1 = null;
    Shape3D shape2 = null;
    Shape3D shape3 = null;

    public Crown() {
        loadObject("objects/crown.obj");
    }

		private void loadObject(String filename) {
      // RESIZE centers the model at the origin and scales its coordinates into the cube from -1 to
      // 1, whatever its size in the file.
      ObjectFile loader = new ObjectFile(ObjectFile.RESIZE);

      Scene scene = null;
      // The path resolves against the working directory; the file is closed after loading. On a
      // missing or unparsable file the error is only printed and the crown stays without a model.
      try (FileReader datei = new FileReader(filename)) {
          scene = loader.load(datei);
      }
      catch(IOException e) {
          e.printStackTrace();
      }
      catch(IncorrectFormatException e) {
          e.printStackTrace();
      }
      catch(ParsingErrorException e) {
          e.printStackTrace();
      }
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
      // Needed because the interpolator writes this transform after the graph is live.
      transformBox.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
      // A loop count of -1 repeats without end; within each cycle alpha rises from 0 to 1 over
      // 5000 ms.
      Alpha alpha = new Alpha(-1, 5000);


      float[] knots = {0.0f, 0.5f, 1.0f};

      Quat4f[] quats = new Quat4f[3];

      Transform3D axisOfRotPos = new Transform3D();
      AxisAngle4f  axis = new AxisAngle4f(0.0f, 0.0f, 1.0f, 0.0f);
      axisOfRotPos.set(axis);
      quats[0] = new Quat4f(0.0f, 0.0f, 0.0f, 1.0f);
      quats[1] = new Quat4f(0.0f, 1.0f, 0.0f, 0.0f);
      // Key 1 is a half turn about Y and key 2 is the negated identity. At alpha 0.5 the crown
      // faces backwards, and by alpha 1.0 it has made one full turn instead of turning back.
      quats[2] = new Quat4f(0.0f, 0.0f, 0.0f, -1.0f);

      RotationPathInterpolator rotPath = new RotationPathInterpolator(alpha, transformBox, axisOfRotPos, knots, quats);
      rotPath.setSchedulingBounds(new BoundingSphere());

      /* Teil vom Puzzle zusammensetzen */

      TransformGroup tg = new TransformGroup();

      // On a failed load the spinning group is still added, with no model in it.
      if (scene != null)
          tg.addChild(scene.getSceneGroup());
      addChild(transformBox);
      addChild(rotPath);
      transformBox.addChild(tg);

		}

}
