/*
 * Ersatz (stubs/) fuer die nicht erhaeltliche Mesh-Boolean-Bibliothek "unbboolean": ein Koerper,
 * dessen Netz JCSG haelt; nur die Mitglieder, die Diamond und Key aufrufen.
 */
package view.j3d.treasureGraphics.unbboolean;

import eu.mihosoft.jcsg.CSG;
import eu.mihosoft.jcsg.Polygon;
import eu.mihosoft.vvecmath.Transform;
import eu.mihosoft.vvecmath.Vector3d;

import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Color3f;

/**
 * Ein Koerper als Shape3D: seine Geometrie ist ein TriangleArray aus den Polygonen des Netzes.
 */
public class Solid extends Shape3D {

	private CSG netz;
	private Color3f farbe;

	Solid(CSG netz, Color3f farbe) {
		this.farbe = farbe;
		setNetz(netz);
	}

	CSG getNetz() {
		return netz;
	}

	Color3f getFarbe() {
		return farbe;
	}

	/**
	 * Skaliert den Koerper entlang x, y und z.
	 */
	public void scale(double x, double y, double z) {
		setNetz(netz.transformed(Transform.unity().scale(x, y, z)));
	}

	/**
	 * Verschiebt den Koerper um x und y.
	 */
	public void translate(double x, double y) {
		setNetz(netz.transformed(Transform.unity().translate(x, y, 0)));
	}

	/**
	 * Dreht den Koerper um die x-Achse, danach um die y-Achse (Winkel im Bogenmass).
	 */
	public void rotate(double x, double y) {
		setNetz(netz.transformed(Transform.unity().rotX(Math.toDegrees(x)))
				.transformed(Transform.unity().rotY(Math.toDegrees(y))));
	}

	/**
	 * Uebernimmt das Netz und baut daraus Dreiecke mit den Normalen ihrer Polygone.
	 */
	private void setNetz(CSG netz) {
		this.netz = netz;
		int anzahl = 0;
		for (Polygon p : netz.getPolygons())
			anzahl += 3 * (p.vertices.size() - 2);
		TriangleArray dreiecke = new TriangleArray(Math.max(anzahl, 3),
				GeometryArray.COORDINATES | GeometryArray.NORMALS | GeometryArray.COLOR_3);
		int i = 0;
		for (Polygon p : netz.getPolygons()) {
			Vector3d n = p.getPlane().getNormal();
			// Facher um die erste Ecke; die Polygone von JCSG sind konvex
			for (int k = 1; k < p.vertices.size() - 1; k++) {
				for (int e : new int[] { 0, k, k + 1 }) {
					Vector3d v = p.vertices.get(e).pos;
					dreiecke.setCoordinate(i, new double[] { v.x(), v.y(), v.z() });
					dreiecke.setNormal(i, new float[] { (float) n.x(), (float) n.y(), (float) n.z() });
					dreiecke.setColor(i, farbe);
					i++;
				}
			}
		}
		setGeometry(dreiecke);
	}
}
