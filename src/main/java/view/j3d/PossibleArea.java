/*
 * A flat, semi-transparent, coloured slab that marks a possible move. The colour name picks the
 * material colour, and the slab is raised 3.3 units above the group's origin. ALLOW_DETACH lets
 * the group be removed from a live scene.
 */
package view.j3d;

import com.sun.j3d.utils.geometry.Box;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

/**	
 * Halbtransparenter farbiger 3D-Kasten, der den Zug verdeutlicht.	
 * 	
 * 	
 */
@SuppressWarnings("boxing")
public class PossibleArea extends BranchGroup {

	Box b;
	
	private static final Color3f RED = new Color3f(1,0,0);
	private static final Color3f YELLOW = new Color3f(1,1,0);
	private static final Color3f BLUE = new Color3f(0,0,1);
	private static final Color3f GREEN = new Color3f(0,1,0);
	

	/**
	 * Erzeugt einen neuen Box-Mesh
	 * 
	 * @param color	Farbe der Verdeutlichung
	 */
	protected PossibleArea(String color) {
		Appearance ap = new Appearance();
		TransparencyAttributes alpha = new TransparencyAttributes();
		alpha.setTransparencyMode(TransparencyAttributes.BLENDED);
		// Transparency 0.8 in blended mode leaves the slab mostly see-through.
		alpha.setTransparency(0.8f);
	
		ap.setTransparencyAttributes(alpha);
		
		// Calling equals on the literals means a null or unknown name is harmless and keeps the
		// dark grey default.
		Color3f farbe = new Color3f(.1f,.1f,.1f);
		if("blue".equals(color)){
			farbe = BLUE;
		}
		else if("red".equals(color)){
			farbe = RED;
		}
		else if("yellow".equals(color)){
			farbe = YELLOW;
		}
		else if("green".equals(color)){
			farbe = GREEN;
		}
		Color3f dunkelgrau = new Color3f(.1f, .1f, .1f);
		float shininess = 70.0f;
		// The chosen colour is used for ambient and diffuse, and dark grey for emissive and
		// specular.
		Material material = new Material(farbe, dunkelgrau, farbe, dunkelgrau, shininess);
		ap.setMaterial(material); 
		
		Transform3D t3d = new Transform3D();
        t3d.setTranslation(new Vector3d(0, 3.3, 0));
        TransformGroup tg = new TransformGroup(t3d);
		// Half-extents 10, 0, 10 make a 20 x 20 slab with no thickness.
		b = new Box(10, 0, 10, ap); 
		
		tg.addChild(b);
		this.addChild(tg);
		this.setCapability(ALLOW_DETACH);
	}
	

}
