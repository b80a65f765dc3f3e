/*
 * Ersatz (stubs/) fuer die nicht erhaeltliche Mesh-Boolean-Bibliothek "unbboolean": ein Ellipsoid.
 */
package view.j3d.treasureGraphics.unbboolean;

import eu.mihosoft.jcsg.Sphere;
import eu.mihosoft.vvecmath.Transform;

import javax.vecmath.Color3f;

/**
 * Ellipsoid um den Ursprung mit den Halbachsen x, y und z.
 */
public class SphereSolid extends Solid {

	public SphereSolid(String name, double x, double y, double z, Color3f farbe) {
		super(new Sphere(1, 24, 12).toCSG().transformed(Transform.unity().scale(x, y, z)), farbe);
	}
}
