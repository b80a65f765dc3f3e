/*
 * Ersatz (stubs/) fuer die nicht erhaeltliche Mesh-Boolean-Bibliothek "unbboolean": ein Zylinder.
 */
package view.j3d.treasureGraphics.unbboolean;

import eu.mihosoft.jcsg.Cylinder;
import eu.mihosoft.vvecmath.Transform;
import eu.mihosoft.vvecmath.Vector3d;

import javax.vecmath.Color3f;

/**
 * Zylinder um den Ursprung entlang y mit der Laenge hoehe und den Radien x und z.
 */
public class CylinderSolid extends Solid {

	public CylinderSolid(String name, double hoehe, double x, double z, Color3f farbe) {
		super(new Cylinder(Vector3d.y(-hoehe / 2), Vector3d.y(hoehe / 2), 1, 24).toCSG()
				.transformed(Transform.unity().scale(x, 1, z)), farbe);
	}
}
