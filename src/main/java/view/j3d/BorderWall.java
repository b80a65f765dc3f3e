package view.j3d;

import com.sun.j3d.utils.geometry.Box;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.TexCoordGeneration;
import javax.media.j3d.Texture;
import javax.media.j3d.Texture2D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.TextureCubeMap;
import javax.media.j3d.TextureUnitState;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3d;

/**
 * 
 * Klasse für die Wände am Rand des Labyrinths.<br><br>	
 * 
 *
 */
public class BorderWall extends BranchGroup  {

    //Texturen
    private TexCoordGeneration genSphereMap;
    private TextureCubeMap texCmap; 
    private Texture2D texSmap;
	
    /**
     * Half-extents for Box, so the wall measures 2x by 2y by 2z.
     */
    private float x;
	private float y;
	private float z;
    
	/**
	 * 
	 * Konstruktor. Über die Parameter ladet man die Wand an die gewünschte Position und wird festgelegt, welche Größe die Wand haben soll.<br><br>
	 * 
	 * @param x Größe der Wand
	 * @param y Großer der Wand
	 * @param z Größe der Wand
	 * @param tx x-Side
	 * @param ty y-Side
	 * @param tz z-Side
	 */
	public BorderWall(float x, float y, float z, float tx, float ty, float tz){
		// Must be set before createScenegraph, which reads them to size the Box.
		this.x = x;
		this.y = y;
		this.z = z;
		Transform3D t3d = new Transform3D();
        // Puts the wall centre at (tx, ty, tz); the box itself is centred at its own origin.
        t3d.setTranslation(new Vector3d(tx, ty, tz));
        TransformGroup tg = new TransformGroup(t3d);
		// createScenegraph calls buildTextures, so each call loads the texture file again.
		tg.addChild(createScenegraph());
	    this.addChild(tg);
	}
    
    /* (non-Javadoc)
     * Methode, um einen Szenengraph mitsamt dem texturierten Würfel der Wand zu erzeugen.
     * @return Branchgroup
     */
    @SuppressWarnings("boxing")
	public BranchGroup createScenegraph() {
        BranchGroup objRoot = new BranchGroup();

        //Texturen erstellen
        buildTextures(); 

        //Erstelle die Appearance der Wand und setze Material und Textur fest.
        Appearance newAppearance = new Appearance();
     
        Material newMaterial = new Material(new Color3f(0.0f, 0.0f, 0.0f),
                new Color3f(0.3f, 0.3f, 0.3f), new Color3f(0.5f, 0.5f, 0.5f),
                new Color3f(0.4f, 0.4f, 0.4f), 12.0f); //Material für die Wand

        //stelle das Material ein, damit richtige Reflektion erfolgen kann.
        newAppearance.setMaterial(newMaterial);
        
        PolygonAttributes polyAttr = new PolygonAttributes(PolygonAttributes.POLYGON_FILL,
                                         PolygonAttributes.CULL_NONE, 0.0f);
        newAppearance.setPolygonAttributes(polyAttr);
        // Nötig damit das Innere des Würfels sichtbar wird
       
        //Erstelle die TextureAttribute Objekte für die Wand
        TextureAttributes texAttr = new TextureAttributes();

        // A single texture unit holds texSmap, with coordinates from genSphereMap.
        TextureUnitState[] texUnitStates = new TextureUnitState[1]; //für spheremap
        texUnitStates[0] = new TextureUnitState(texSmap, texAttr, genSphereMap);
        newAppearance.setTextureUnitState(texUnitStates);

        // Transformgroup erstellen, um sie zu bewegen
        TransformGroup transformBox = new TransformGroup();
        // Lets the transform change after the group is live.
        transformBox.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        
        //Endlosalpha für die Animation, Timeinerval 5000
        @SuppressWarnings("unused")
		Alpha transitionalpha = new Alpha(-1, 5000);

        // Knotenpunkte für die Quaternionen
        float[] knots = { 0.0f, 0.5f, 1.0f};

        // Quaternion roation
        Quat4f[] quats = new Quat4f[3];

       //Transformation
        Transform3D axisOfRotPos = new Transform3D();
        AxisAngle4f axis = new AxisAngle4f(0.0f, 1.0f, 0.0f, 0.0f);
        axisOfRotPos.set(axis);
        quats[0] = new Quat4f(0.0f, 0.0f, 1.0f, 0.0f);
        quats[1] = new Quat4f(1.0f, 1.0f, 0.0f, 0.0f);
        quats[2] = new Quat4f(0.0f, 0.0f, 0.0f, 0.0f);

        //Einfügen der Würfel.
        Box box = new Box(x, y, z, Box.GENERATE_NORMALS, newAppearance);
        // Lets the appearance be replaced after the box is live.
        box.setCapability(Box.ENABLE_APPEARANCE_MODIFY);
        box.setAppearance(newAppearance);
        
        // Erzeuge zunächst den Baum. Danach setze die Geometrie des Würfels an richtige stelle.
        objRoot.addChild(transformBox);
        transformBox.addChild(box);

        return objRoot;
    }
	
	/* Hilfsmethode zum erzeugen der gewünschten Effekte.
	 * Die Methode erstellt / lädt die Position und SpereMap, damit man entsprechende Reflektionen smoth darstellen kann.
	 */
	private void buildTextures(){
		
	        // 2 klassen Variablen TEXTURCoordination
	        genSphereMap = new TexCoordGeneration(TexCoordGeneration.SPHERE_MAP, TexCoordGeneration.TEXTURE_COORDINATE_2);
	       
	        //sphere mapping, um eine runde Form in der Reflektion mit gleichmäßigen Farben zu erzeugen.
	        texCmap = new TextureCubeMap(Texture.BASE_LEVEL, Texture.RGB, 1024);
	        // Level 0 is 1024 by 1024; the image set below must match that size.
	        texSmap = new Texture2D(Texture.BASE_LEVEL, Texture.RGB, 1024, 1024);

	        // Texture mit intensivem Reflektionsbild belegen
	       
	        LabTextureLoader ltl = new LabTextureLoader("images/Spheremap1.jpg");
	        // Relative path, resolved against the working directory.
	        ImageComponent2D image = ltl.getImg().getImage();

	        texSmap.setImage(0, image);
	        texCmap.setImage(0, 0, image);
	        texCmap.setImage(0, 1, image);
	        texCmap.setImage(0, 2, image);
	        texCmap.setImage(0, 3, image);
	        texCmap.setImage(0, 4, image);
	        texCmap.setImage(0, 5, image);

	}


}
