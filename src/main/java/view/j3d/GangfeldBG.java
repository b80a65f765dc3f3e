/*
 * Builds the Java 3D subgraph for one Gangfeld. The main constructor makes a textured floor box of
 * side laenge and height hoehe, then adds brick wall boxes according to the model's type, and the
 * RAND type instead gets a blended transparent floor. The second constructor accepts only RAND
 * fields and builds just a transparent floor. rotate wraps the current content in a Y rotation,
 * samePos and equals compare through the bound model, and getAllAppearence collects the
 * appearances of all primitives beneath a group.
 */
package view.j3d;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Primitive;

import exceptions.NoRandfeldException;

import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.Texture;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Color4f;
import javax.vecmath.Vector3d;

import model.Gangfeld;

/**
 * 3D-Darstellung eines Gangfelds.<br>
 * Gebunden an das Model ({@link model.Gangfeld})
 * 
 * 
 */
public class GangfeldBG extends BranchGroup {
	private float length;
	private float height;
	/**
	 * Wall thickness, fixed at a fifth of the side length; length 10 gives 2.
	 */
	private float thickness;
	private Box grundflaeche;
	private Gangfeld gangfeld;
	private Material mat;
	private Appearance app;
	private Texture texture;
	/**
	 * Set to true only at the end of the first constructor; the second leaves it false, so
	 * setShining does nothing for those objects.
	 */
	private boolean visibleGangfeld = false;

	/**
	 * Erzeugt einen Gangfeld-BranchGroup.
	 * 
	 * @param gangfeld
	 *            Bindung an Model
	 * @param laenge
	 *            float Seitenlänge
	 * @param hoehe
	 *            float Höhe
	 */
	protected GangfeldBG(Gangfeld gangfeld, float laenge, float hoehe) {
		this.length = laenge;
		this.height = hoehe;
		this.thickness = length / 5;
		this.gangfeld = gangfeld;

		// Capabilities must be set before the group is live or compiled. The children write and
		// extend rights let rotate swap the children afterwards.
		this.setCapability(ALLOW_DETACH);
		this.setCapability(18);
		this.setCapability(ENABLE_PICK_REPORTING);
		this.setCapability(ALLOW_CHILDREN_WRITE);
		this.setCapability(ALLOW_CHILDREN_EXTEND);

		texture = getTexture("images/steine1.jpg");
		TextureAttributes texAttr = getTextureAttributes();

		app = new Appearance();
		app.setTexture(texture);
		app.setTextureAttributes(texAttr);

		// These allow the material, texture attributes and transparency of the floor appearance to
		// be changed once the shape is live.
		app.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		app.setCapability(Appearance.ALLOW_TEXTURE_ATTRIBUTES_WRITE);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);

		// The flags are distinct bits, so the sum equals a bitwise or: normals for lighting, and
		// texture coordinates so the stone texture maps onto the box.
		int primflags = Primitive.GENERATE_NORMALS
				+ Primitive.GENERATE_TEXTURE_COORDS;
		mat = new Material(new Color3f(0.0f, 0.0f, .1f), new Color3f(.01f,
				.01f, .01f), new Color3f(.01f, .01f, .01f), new Color3f(.3f,
				.3f, .3f), 10.0f);
		app.setMaterial(mat);
		// Box takes half-extents and is centred at the origin; with length 10 and height 1 it
		// spans -5..5 in x and z and -0.5..0.5 in y.
		grundflaeche = new Box(length / 2, height / 2, length / 2, primflags,
				app);
		addChild(grundflaeche);

		// ENABLE_APPEARANCE_MODIFY lets the box's appearance be replaced later, as
		// createTransparent does.
		grundflaeche.setCapability(Box.ENABLE_APPEARANCE_MODIFY);
		grundflaeche.setCapability(Box.ALLOW_COLLISION_BOUNDS_READ);
		grundflaeche.setCapability(19);
		// Typ: 0 = Kurve, 1 = Gerade, 2 = T-Stück, 4 = transparent
		switch (gangfeld.getTyp()) {
		// Each wall method adds boxes next to the floor, which is left unchanged. A type matching
		// no case keeps just the floor.
		case Gangfeld.KURVE:
			createKurve();
			break;
		case Gangfeld.GERADE:
			createGerade();
			break;
		case Gangfeld.TSTUECK:
			createTStueck();
			break;
		// RAND gets no walls; its floor appearance is replaced by a blended one with transparency
		// 0.9, which drops the stone texture and material set above.
		case Gangfeld.RAND:
			createTransparent(0.9f);
			break;
		}
		visibleGangfeld = true;
	}

	/**
	 * Erzeugt einen Gangfeld-BranchGroup.<br>
	 * <b>Nur</b>: Wenn richtiges Bezugsobjekt vorhanden ist.<br>
	 * Andernfalls {@link NoRandfeldException}
	 * 
	 * @param g
	 *            Bindung an Model
	 * @param laenge
	 *            float Seitenlänge
	 * @param hoehe
	 *            float Höhe
	 * @throws NoRandfeldException
	 *             Falls kein Randfeld
	 */
	protected GangfeldBG(Gangfeld g, float laenge, float hoehe,
			float transparency) throws NoRandfeldException {
		// Only RAND fields are accepted; any other type throws before any field or child is set.
		// No primitive flags are passed, so the floor has no texture coordinates and only the
		// caller's transparency and the material.
		if (g.getTyp() == Gangfeld.RAND) {

			this.length = laenge;
			this.height = hoehe;
			this.thickness = length / 5;
			this.gangfeld = g;

			this.setCapability(ALLOW_DETACH);
			this.setCapability(18);
			this.setCapability(ENABLE_PICK_REPORTING);
			this.setCapability(ALLOW_CHILDREN_WRITE);
			this.setCapability(ALLOW_CHILDREN_EXTEND);

			mat = new Material(new Color3f(0.0f, 0.0f, .1f), new Color3f(.01f,
					.01f, .01f), new Color3f(.01f, .01f, .01f), new Color3f(.3f,
					.3f, .3f), 10.0f);

			app = new Appearance();
			app.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
			app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
			app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
			app.setTransparencyAttributes(new TransparencyAttributes(
					TransparencyAttributes.BLENDED, transparency));

			grundflaeche = new Box(length / 2, height / 2, length / 2, app);
			addChild(grundflaeche);

			grundflaeche.setCapability(Box.ENABLE_APPEARANCE_MODIFY);
			grundflaeche.setCapability(Box.ALLOW_COLLISION_BOUNDS_READ);
			grundflaeche.setCapability(19);
		} else
			throw new NoRandfeldException();

	}

	/**
	 * Each call loads the file anew through LabTextureLoader. WRAP repeats the image when texture
	 * coordinates leave 0..1.
	 */
	private Texture getTexture(String filename) {
		LabTextureLoader ltl = new LabTextureLoader(filename);
		Texture texture = ltl.getImg().getTexture();
		texture.setBoundaryModeS(Texture.WRAP);
		texture.setBoundaryModeT(Texture.WRAP);
		texture.setBoundaryColor(new Color4f(0.0f, 10.0f, 0.0f, 0.0f));

		return texture;
	}

	private TextureAttributes getTextureAttributes() {
		TextureAttributes texAttr = new TextureAttributes();
		// In REPLACE mode the texture colour takes the place of the lit material colour.
		texAttr.setTextureMode(TextureAttributes.REPLACE);
		return texAttr;
	}

	private void createTransparent(float transperency) {
		Appearance app = new Appearance();
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		app
				.setTransparencyAttributes(new TransparencyAttributes(
						TransparencyAttributes.BLENDED, transperency));
		this.grundflaeche.setAppearance(app);

	}

	// Diese Methoden erzeugen das Gangfeld: Die Tischplatte soll immer gleich
	// sein
	private void createTStueck() {
		Texture texture = getTexture("images/brick.jpg");
		TextureAttributes texAttr = getTextureAttributes();

		Appearance app = new Appearance();
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		app.setTexture(texture);
		app.setTextureAttributes(texAttr);

		int primflags = Primitive.GENERATE_NORMALS
				+ Primitive.GENERATE_TEXTURE_COORDS;
		app.setMaterial(new Material(new Color3f(0.35f, 0.24f, 0.0f),
				new Color3f(0.0f, 0.0f, 0.0f), new Color3f(0.73f, 0.25f, 0.0f),
				new Color3f(0.0f, 0.0f, 0.0f), .2f));

		/* Wand immer Höhe/3 */
		Box wand1 = new Box(thickness / 2, length / 3, length / 2, primflags,
				app);
		Box wand2 = new Box(thickness / 2, length / 3, thickness / 2,
				primflags, app);
		Box wand3 = new Box(thickness / 2, length / 3, thickness / 2,
				primflags, app);

		Transform3D t3d1 = new Transform3D();
		// x = thickness/2 - length/2 puts the wall's outer face flush with the floor's -x edge.
		t3d1.setTranslation(new Vector3d(thickness / 2 - length / 2, length
				/ 1000 + length / 3, 0));
		TransformGroup tg1 = new TransformGroup(t3d1);
		tg1.addChild(wand1);
		addChild(tg1);

		Transform3D t3d2 = new Transform3D();
		t3d2.setTranslation(new Vector3d(length / 2 - thickness / 2, length
				/ 1000 + length / 3, thickness / 2 - length / 2));
		TransformGroup tg2 = new TransformGroup(t3d2);
		tg2.addChild(wand2);
		addChild(tg2);

		Transform3D t3d3 = new Transform3D();
		t3d3.setTranslation(new Vector3d(length / 2 - thickness / 2, length
				/ 1000 + length / 3, length / 2 - thickness / 2));
		TransformGroup tg3 = new TransformGroup(t3d3);
		tg3.addChild(wand3);
		addChild(tg3);
	}

	/**
	 * Two full-depth walls at x = -4 and x = 4 (for length 10, thickness 2) leave an open passage
	 * along z.
	 */
	private void createGerade() {
		Texture texture = getTexture("images/brick.jpg");
		TextureAttributes texAttr = getTextureAttributes();

		Appearance app = new Appearance();
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		app.setTexture(texture);
		app.setTextureAttributes(texAttr);

		int primflags = Primitive.GENERATE_NORMALS
				+ Primitive.GENERATE_TEXTURE_COORDS;
		app.setMaterial(new Material(new Color3f(0.35f, 0.24f, 0.0f),
				new Color3f(0.0f, 0.0f, 0.0f), new Color3f(0.73f, 0.25f, 0.0f),
				new Color3f(0.0f, 0.0f, 0.0f), .2f));

		/* Wand immer Höhe/3 */
		// Linke Wand
		Box wand1 = new Box(thickness / 2, length / 3, length / 2, primflags,
				app);
		// Rechte Wand
		Box wand2 = new Box(thickness / 2, length / 3, length / 2, primflags,
				app);

		Transform3D t3d1 = new Transform3D();
		t3d1.setTranslation(new Vector3d(thickness / 2 - length / 2, length
				/ 1000 + length / 3, 0));
		TransformGroup tg1 = new TransformGroup(t3d1);
		tg1.addChild(wand1);
		addChild(tg1);

		Transform3D t3d2 = new Transform3D();
		t3d2.setTranslation(new Vector3d(length / 2 - thickness / 2, length
				/ 1000 + length / 3, 0));
		TransformGroup tg2 = new TransformGroup(t3d2);
		tg2.addChild(wand2);
		addChild(tg2);
	}

	/**
	 * With length 10 and thickness 2, the result is one full wall on the +x edge, one on the +z
	 * edge, and a 2x2 pillar in the -x/-z corner.
	 */
	private void createKurve() {
		Texture texture = getTexture("images/brick.jpg");
		TextureAttributes texAttr = getTextureAttributes();

		Appearance app = new Appearance();
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		app.setTexture(texture);
		app.setTextureAttributes(texAttr);

		int primflags = Primitive.GENERATE_NORMALS
				+ Primitive.GENERATE_TEXTURE_COORDS;
		app.setMaterial(new Material(new Color3f(0.35f, 0.24f, 0.0f),
				new Color3f(0.0f, 0.0f, 0.0f), new Color3f(0.73f, 0.25f, 0.0f),
				new Color3f(0.0f, 0.0f, 0.0f), .2f));

		/* Wand immer Höhe/3 */
		Box wand1 = new Box(thickness / 2, length / 3, length / 2, primflags,
				app);
		Box wand2 = new Box(thickness / 2, length / 3, length / 2, primflags,
				app);
		Box wand3 = new Box(thickness / 2, length / 3, thickness / 2,
				primflags, app);

		Transform3D t3d1 = new Transform3D();
		t3d1.setTranslation(new Vector3d(length / 2 - thickness / 2, length
				/ 1000 + length / 3, 0));
		TransformGroup tg1 = new TransformGroup(t3d1);
		tg1.addChild(wand1);
		addChild(tg1);

		Transform3D t3d2 = new Transform3D();
		// tg2 only rotates and sits inside tg3, which only translates, so the box is turned first
		// and then moved. The 90° turn makes extents (1, _, 5) into (5, _, 1), and the move to z =
		// 4 gives x -5..5, z 3..5. With the nesting reversed, the offset would be rotated too and
		// the wall would land on another edge.
		t3d2.rotY(Math.toRadians(90));

		TransformGroup tg2 = new TransformGroup(t3d2);
		tg2.addChild(wand2);

		Transform3D t3d3 = new Transform3D();
		t3d3.setTranslation(new Vector3d(0, length / 1000 + length / 3, length
				/ 2 - thickness / 2));
		TransformGroup tg3 = new TransformGroup(t3d3);
		tg3.addChild(tg2);
		addChild(tg3);

		Transform3D t3d4 = new Transform3D();
		t3d4.setTranslation(new Vector3d(thickness / 2 - length / 2, length
				/ 1000 + length / 3, thickness / 2 - length / 2));
		TransformGroup tg4 = new TransformGroup(t3d4);
		tg4.addChild(wand3);
		addChild(tg4);
	}

	protected float getLength() {
		return length;
	}

	protected float getHeight() {
		return height;
	}

	/**
	 * Rotiert das Gangfeld-Objekt.<br>
	 * <br>
	 * <b>AN</b>: Nubmer zw. 0-3. 0 = keine Rotation, 1 = 90° ... 3 = 90°*3
	 * 
	 * @param drehung
	 *            0-3
	 */
	protected void rotate(int drehung) {
		// drehung 3 gives 270°. The current subgraph is cloned into a new rotation group and the
		// old children are removed. Each call wraps everything already there, so two calls with 1
		// add up to 180°.
		Transform3D rotation = new Transform3D();
		rotation.rotY(drehung * Math.toRadians(90));
		TransformGroup tg = new TransformGroup(rotation);
		tg.addChild(this.cloneTree());
		this.removeAllChildren();
		this.addChild(tg);
		this.compile();
	}

	/**
	 * Vergleicht die beiden übergebenen Objekte auf deren Position.
	 * 
	 * @param vgl
	 *            Das zu vergleichendes Objekt
	 * @return <code>true</code> wenn Position gleich
	 */
	protected boolean samePos(GangfeldBG vgl) {
		// Only row and column of the bound models are compared; type and orientation play no part.
		if (vgl.gangfeld.getRow() == this.gangfeld.getRow()
				&& vgl.gangfeld.getColumn() == this.gangfeld.getColumn())
			return true;
		return false;
	}

	/**
	 * Holt sich rekursiv alle Elemente und deren Appearance, über eine
	 * spezialisierung auf Primitive.
	 * 
	 * @param g
	 *            zu durchsuchende Group
	 * @return Vector<Appearance> aller Childs
	 */
	@SuppressWarnings("unchecked")
	public Vector<Appearance> getAllAppearence(Group g) {
		// Depth-first walk. Primitive is tested before Group because Primitive is itself a Group,
		// so a primitive's appearance is recorded without descending into its inner shapes.
		// Children that are neither are skipped.
		Vector<Appearance> erg = new Vector<Appearance>();

		Enumeration children = g.getAllChildren();
		Object child;

		while (children.hasMoreElements()) {
			child = children.nextElement();
			if (child instanceof Primitive) {
				erg.add(((Primitive) child).getAppearance());
			} else if (child instanceof Group)
				erg.addAll(getAllAppearence((Group) child));
		}
		return erg;
	}

	@Override
	public boolean equals(Object o) {
		// A Gangfeld argument matches when it equals the bound model. Any other argument is
		// handled by the superclass.
		if (o instanceof Gangfeld) {
			Gangfeld g = (Gangfeld) o;
			if (g.equals(this.gangfeld))
				return true;
			return false;
		}
		return super.equals(o);
	}

	/**
	 * Only objects built by the first constructor react. The call removes the texture from the
	 * appearance held in app.
	 */
	protected void setShining(boolean shining) {
		/* Wenn nötig könnte man hier ein "leuchtendes Gangfeld" ermöglichen */
		if(this.visibleGangfeld)
			app.setTexture(null);
	}
}
