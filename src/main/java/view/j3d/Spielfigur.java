package view.j3d;

import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import model.Spieler;

/**
 * repräsentiert eine Spielfigur.
 */
public class Spielfigur extends BranchGroup{

	private double breite = 1.0;
	private Color3f farbe = new Color3f(0f,0f,1f);
	private double hoehe;
	private double radius;
	private Spieler spieler;
	private Appearance app;
	private BranchGroup main = new BranchGroup();
	private Cone kegel;
	private Sphere kugel;
	private TransparencyAttributes alpha;
	
	/**
	 * Konstruktormethode, keine Parameter notwendig.
	 */
	protected Spielfigur(){
		// setGroesse has to run before createFigur, which reads hoehe and radius. With the default
		// width 1.0 it gives width 0.9, height 1.8 and head radius 0.35.
		setGroesse(breite);
		createFigur();
	}
	
	/**
	 * Konstruktormethode für den farbigen Aufbau.
	 * @param farbe 3-Color, welche die Farbe der Spielfigur bestimmt.
	 */
	protected Spielfigur(Color3f farbe){
		this.farbe = farbe;
		setGroesse(breite);
		createFigur();
	}
	
	/**
	 * Konstruktor mit Spieler, um die Spielerfigur mit dem Spieler zu assoziieren.
	 * @param s ein Spieler, auf den die Figur reagieren soll.
	 */
	protected Spielfigur(Spieler s)
	{
		// Spieler stays null for figures built only with a colour.
		this(s.getColor3f());
		this.spieler = s;
		
	}
	
	/**
	 * Macht die Figur vollständig transparent.
	 */
	protected void setDeleted()
	{
		TransparencyAttributes alpha = new TransparencyAttributes();
		alpha.setTransparencyMode(TransparencyAttributes.SCREEN_DOOR);
		alpha.setTransparency(1.0f);
		// The shared appearance gets new attributes, so cone and head vanish together while the
		// figure stays in the scene.
		app.setTransparencyAttributes(alpha);
	}
	
	/**
	 * Diese Methode erzeugt die Figur unter Verwendung einer Kugel für den Kopf und eines Kegels für den Rest.
	 * Das Ganze wird anschließend skaliert.
	 */
	private void createFigur(){
		
		this.setCapability(BranchGroup.ALLOW_DETACH);
		
		// The cone's radius is half the width, and its height leaves room for the head. With the
		// defaults that is radius 0.45 and height 1.45.
		kegel = new Cone((float) (breite/2f), (float) (hoehe-radius));
		kugel = new Sphere((float) radius);
		
		app = new Appearance();
		
		alpha = new TransparencyAttributes();
		alpha.setTransparencyMode(TransparencyAttributes.SCREEN_DOOR);
		
		alpha.setTransparency(0.0f);
		alpha.setCapability(11);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		
		app.setTransparencyAttributes(alpha);
		app.setMaterial(new Substanz(Substanz.PLASTIK, farbe));
		
		kegel.setAppearance(app);
		kugel.setAppearance(app);
		
		Transform3D verschieben = new Transform3D();
		// With the defaults the head sits 0.755×0.9 ≈ 0.68 above the cone's center.
		verschieben.setTranslation(new Vector3d(0,0.755*(hoehe/2f),0));
		TransformGroup kegelspitze = new TransformGroup(verschieben);
		kegelspitze.addChild(kugel);
		
		 // verschiebt die Gruppe etwas hoch.
		Transform3D t3d = new Transform3D();
	    // The figure is raised by half its height plus 0.3, which is 1.2 with the defaults. The
	    // whole figure is then scaled by 6.
	    t3d.setTranslation(new Vector3d(0,(hoehe/2f)+0.3,0));
	    TransformGroup figur = new TransformGroup(t3d);
	    
		figur.addChild(kegel);

	    figur.addChild(kegelspitze);
	    Transform3D scale = new Transform3D();
	    scale.setScale(6);
	    TransformGroup tg = new TransformGroup(scale);
	    tg.addChild(figur);
	    main.addChild(tg);
		addChild(main);
	}
	
	/**
	 * Setzt die Werte der Figur, davon ausgehend das sie innerhalb der Breite liegt.
	 * @param d Die Breite der Figur
	 */
	private void setGroesse(double d){
		this.breite = 0.9*d;
		this.hoehe = 2f*this.breite;
		this.radius = 0.35*d;
	}
	
	/**
	 * Diese Methode vergleicht sich mit dem angegebenen Objekt.
	 * Ist obj ein Spieler, wird er mit dem Spieler dieser Figur verglichen,
	 * ansonsten wird Object.equals verwendet.
	 * @param obj
	 * @return true wenn gleich
	 */
	public boolean equals(Object obj) {
		// Spielbrett uses both paths: getSpieler compares with a Spieler, and getTrans with scene
		// nodes, which then compare by identity.
		if(obj instanceof Spieler)
			return spieler.equals(obj);
		else
			return super.equals(obj);
	}

}
