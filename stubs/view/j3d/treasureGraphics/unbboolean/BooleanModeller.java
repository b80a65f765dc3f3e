/*
 * Ersatz (stubs/) fuer die nicht erhaeltliche Mesh-Boolean-Bibliothek "unbboolean": die
 * Booleschen Operationen zweier Koerper, gerechnet von JCSG.
 */
package view.j3d.treasureGraphics.unbboolean;

/**
 * Vereinigung, Schnitt und Differenz zweier Koerper; das Ergebnis traegt die Farbe des ersten.
 */
public class BooleanModeller {

	private Solid erster;
	private Solid zweiter;

	public BooleanModeller(Solid erster, Solid zweiter) {
		this.erster = erster;
		this.zweiter = zweiter;
	}

	public Solid getUnion() {
		return new Solid(erster.getNetz().union(zweiter.getNetz()), erster.getFarbe());
	}

	public Solid getIntersection() {
		return new Solid(erster.getNetz().intersect(zweiter.getNetz()), erster.getFarbe());
	}

	public Solid getDifference() {
		return new Solid(erster.getNetz().difference(zweiter.getNetz()), erster.getFarbe());
	}
}
