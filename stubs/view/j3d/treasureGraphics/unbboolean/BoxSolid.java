/*
 * Ersatz (stubs/) fuer die nicht erhaeltliche Mesh-Boolean-Bibliothek "unbboolean": ein Quader.
 */
package view.j3d.treasureGraphics.unbboolean;

import eu.mihosoft.jcsg.Cube;

import javax.vecmath.Color3f;

/**
 * Quader um den Ursprung mit den Kantenlaengen x, y und z.
 */
public class BoxSolid extends Solid {

	public BoxSolid(String name, double x, double y, double z, Color3f farbe) {
		super(new Cube(x, y, z).toCSG(), farbe);
	}
}
