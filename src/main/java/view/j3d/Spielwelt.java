/*
 * Builds the Java3D world for the game and hands out its canvas for placing in a window. The
 * constructor creates the canvas and universe, then a scene branch in which sceneTransformGroup
 * holds rootTransformGroup, a 1/100 scale group carrying the background, the board and a pick
 * highlight box, while the lights sit above it, unscaled. Mouse zoom and rotate write only
 * rootTransformGroup's transform, so the board turns and zooms while the lights stay fixed. The
 * set-up helpers run before the scene is compiled and made live; only the camera flight is
 * attached afterwards.
 */
package view.j3d;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseWheelZoom;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.SimpleUniverse;

import controler.behavior.AuswahlVerhalten;

import java.awt.Component;

import javax.media.j3d.Alpha;
import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Material;
import javax.media.j3d.RotPosPathInterpolator;
import javax.media.j3d.SpotLight;
import javax.media.j3d.Texture;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3f;

import model.SpielMgr;

public class Spielwelt
{
  /**
   * Scratch references reused while building the board; after createSpielbrett this one holds the
   * plain group wrapping the pick box, not the board's group.
   */
  private TransformGroup		tmpTransformGroup;
  private Transform3D			tmpTransform3d;
  private BranchGroup			scene;
  private TransformGroup		rootTransformGroup;
  private TransformGroup		sceneTransformGroup;
  private TransformGroup		pickTransformGroup;
  private Spielbrett			  board;
  private SpielMgr				  game;
  private Canvas3D				  canvas;
  private SimpleUniverse	simpleU;

  public Spielwelt(SpielMgr spiel)
  {
    game			= spiel;

    this.canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());

    this.simpleU =  new SimpleUniverse(this.canvas);
    // Moves the viewer back along +z so the region around the origin fits the window; the camera
    // flight later writes this same view platform transform.
    simpleU.getViewingPlatform().setNominalViewingTransform();

    this.scene		= new BranchGroup();

    // setUpCameraAnimation adds a branch after the scene is compiled and live; without this
    // capability that addChild throws CapabilityNotSetException.
    scene.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);

    Transform3D tmpTrans = new Transform3D();
    // set(float) makes a uniform scale, so model units shrink by 100: a length of 180 shows as 1.8
    // world units.
    tmpTrans.set(0.01f);
    this.rootTransformGroup = new TransformGroup(tmpTrans);
    this.sceneTransformGroup = new TransformGroup();

    // The outer group has no transform of its own, so lights added to it are neither scaled nor
    // moved by the mouse behaviours, which change only the inner group.
    this.scene.addChild(sceneTransformGroup);
    sceneTransformGroup.addChild(rootTransformGroup);

    // Each helper adds to the groups created above, and the mouse helper sets capabilities that
    // must be in place before compile().
    setUpBackground();
    this.createSpielbrett();
	  setUpLight();
    setUpMouseBehavior();

    scene.compile();
    simpleU.addBranchGraph(this.scene);

    // Runs only after addBranchGraph, so the flight starts once the scene is live.
    this.setUpCameraAnimation();
  }

	/**
	 * Flies the camera once from z = 70 to z = 3 by driving the view platform's transform with a
	 * rotation-and-position path interpolator.
	 */
	private void setUpCameraAnimation()
	{
		BranchGroup bg = new BranchGroup();

		// One loop whose value rises from 0 to 1 over 10000 ms and then stays at 1, leaving the
		// camera at the last knot.
		Alpha alpha = new Alpha( 1, 10000);
		Transform3D axisOfRotPos = new Transform3D();
		// A zero angle means the interpolator's axis frame adds no rotation.
		AxisAngle4f axis = new AxisAngle4f(0,0,0,0);
		axisOfRotPos.set(axis);

		// At alpha 0 the first quaternion and position apply, at alpha 1 the second; in between
		// values are interpolated, e.g. at alpha 0.5 the camera is at z = 36.5.
		float[] knots = { 0.0f, 1.0f};
		Quat4f[] quats = new Quat4f[2];
		quats[0] = new Quat4f(1,1,1,0);
		quats[1] = new Quat4f(0,0,0,1);
		Point3f[] positions = new Point3f[2];
		positions[0] = new Point3f(0,0,70);
		positions[1] = new Point3f(0,0,3);
		RotPosPathInterpolator rotPosPath = new RotPosPathInterpolator(
				alpha, simpleU.getViewingPlatform().getViewPlatformTransform(),
				axisOfRotPos, knots, quats, positions);
		// Bounds as large as the mouse behaviours' keep the flight scheduled from z = 70 on.
		rotPosPath.setSchedulingBounds(new BoundingSphere(new Point3d(0, 0, 0), 100000.0));
		bg.addChild(rotPosPath);
		scene.addChild(bg);
	}

	/**
	 * Uses a textured sphere as background geometry; Background geometry is drawn as if infinitely
	 * far away, so the sphere's radius does not set its apparent size.
	 */
	private void setUpBackground()
  {
    Background bgNode = new Background( new Color3f( 0.0f, 0.0f, 0.0f ) );
    bgNode.setApplicationBounds( new BoundingSphere( new Point3d(), 1000.0 ) );

    BoundingSphere bounds = new BoundingSphere(new Point3d(0.0, 0.0, 0.0),
    		                                     100.0 );
    Background bg = new Background();
    bg.setApplicationBounds( bounds );

    BranchGroup backGeoBranch = new BranchGroup();
    // Inward normals and generated texture coordinates make the image visible from inside the
    // sphere; 100 divisions keep its surface smooth.
    Sphere  sphereObj = new Sphere( 1.1f,
  		                            Primitive.GENERATE_NORMALS
  		                            | Primitive.GENERATE_TEXTURE_COORDS
  		                            | Primitive.GENERATE_NORMALS_INWARD,
  		                            100);

    // The sphere's own appearance receives the texture, so no separate Appearance is built.
    Appearance backgroundApp = sphereObj.getAppearance();
    backGeoBranch.addChild( sphereObj );
    bg.setGeometry(backGeoBranch);

    LabTextureLoader ltl = new LabTextureLoader("images/hawaiianfall_1152.jpg");
    Texture texture = ltl.getImg().getTexture();
    backgroundApp.setTexture(texture);

    this.rootTransformGroup.addChild( bg );
  }

	/**
	 * Lights the scene with a grey ambient light, a grey directional light and four coloured spot
	 * lights.
	 */
	private void setUpLight()
	{
		AmbientLight lightA = new AmbientLight( true, new Color3f( 0.5f, 0.5f, 0.5f));
		// Influencing bounds of radius 10000 reach every shape in the scene.
		lightA.setInfluencingBounds(new BoundingSphere(new Point3d(0, 0, 0), 10000.0 ) );
	    this.sceneTransformGroup.addChild(lightA);

	    DirectionalLight lightD1 = new DirectionalLight();
	    lightD1.setColor( new Color3f( 0.6f, 0.6f, 0.6f ) );
	    lightD1.setInfluencingBounds(new BoundingSphere(new Point3d(0, 0, 0), 10000.0 ) );

    this.sceneTransformGroup.addChild( lightD1 );

	  // Copies a fresh SpotLight's default attenuation into att so all four spots share it.
	  Point3f att = new Point3f();
	  (new SpotLight()).getAttenuation(att);
	  // Red, green, blue and yellow spots sit at the corners (±0.5, ±0.5, 0.5), all aiming down -z
	  // with a PI/4 spread angle; their bounds of radius 10 limit them to the region near the
	  // origin.
	  SpotLight spot1 = new SpotLight(true,
			                          new Color3f(1.0f, 0.0f, 0.0f),
			                          new Point3f(-0.5f, -0.5f, 0.5f),
			                          att,
			                          new Vector3f(0.0f, 0.0f, -1.0f),
			                          (float) Math.PI / 4.0f, 500.0f);

	  spot1.setEnable( true );
	  spot1.setInfluencingBounds( new BoundingSphere(new Point3d(0, 0, 0), 10.0 ) );

	  this.sceneTransformGroup.addChild( spot1 );

	  SpotLight spot2 = new SpotLight(true,
		                                new Color3f(0.0f, 1.0f, 0.0f),
		                                new Point3f( 0.5f, -0.5f, 0.5f),
		                                att,
		                                new Vector3f(0.0f, 0.0f, -1.0f),
		                                (float) Math.PI / 4.0f, 500.0f);

	  spot2.setEnable( true );
	  spot2.setInfluencingBounds(new BoundingSphere(new Point3d(0, 0, 0), 10.0 ) );

	  this.sceneTransformGroup.addChild(spot2);

    SpotLight spot3 = new SpotLight(true,
	                                  new Color3f(0.0f, 0.0f, 1.0f),
	                                  new Point3f( -0.5f, 0.5f, 0.5f),
	                                  att,
	                                  new Vector3f(0.0f, 0.0f, -1.0f),
	                                  (float) Math.PI / 4.0f, 500.0f);

    spot3.setEnable( true );
    spot3.setInfluencingBounds(new BoundingSphere(new Point3d(0, 0, 0), 10.0 ) );

    this.sceneTransformGroup.addChild( spot3 );

    SpotLight spot4 = new SpotLight(true,
		                                new Color3f(1.0f, 1.0f, 0.0f),
		                                new Point3f(0.5f, 0.5f, 0.5f),
		                                att,
		                                new Vector3f(0.0f, 0.0f, -1.0f),
		                                (float) Math.PI / 4.0f, 500.0f);

    spot4.setEnable( true );
    spot4.setInfluencingBounds(new BoundingSphere(new Point3d(0, 0, 0), 10.0 ) );

    this.sceneTransformGroup.addChild( spot4 );
  }

	/**
	 * Lets the mouse wheel zoom and mouse drags rotate rootTransformGroup, and sets up selection.
	 */
	private void setUpMouseBehavior()
	{
    // The behaviours read and write this transform at run time, so both capabilities must be set
    // before compile().
    rootTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
    rootTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

    MouseWheelZoom myMouseZoom = new MouseWheelZoom();
    myMouseZoom.setTransformGroup(rootTransformGroup);
    myMouseZoom.setSchedulingBounds(new BoundingSphere(
    		                        new Point3d(0, 0, 0),
    		                        100000.0 ) );
    this.scene.addChild(myMouseZoom);

    MouseRotate myMouseRotate = new MouseRotate();
    myMouseRotate.setTransformGroup(rootTransformGroup);
    myMouseRotate.setSchedulingBounds(new BoundingSphere(
                                      new Point3d(0, 0, 0),
      		                            100000.0 ) );
    this.scene.addChild( myMouseRotate );

	// The instance is not stored; it receives the canvas, the scene, bounds of radius 1000 and the
	// game manager.
	new AuswahlVerhalten( canvas,
	                      this.scene,
	                      new BoundingSphere( new Point3d( 0.0, 0.0, 0.0 ), 1000.0 ),
                          game);
	}

	/**
	 * Places the board under a pickable transform group and a translucent highlight box under its
	 * own writable transform group, both beneath the scaled root.
	 */
	private void createSpielbrett()
	{
	  this.tmpTransform3d 		= new Transform3D();

	  this.tmpTransformGroup = new TransformGroup(tmpTransform3d);

	  tmpTransformGroup.setCapability	(TransformGroup.ALLOW_TRANSFORM_WRITE);
	  tmpTransformGroup.setCapability	(TransformGroup.ALLOW_TRANSFORM_READ);
    // ENABLE_PICK_REPORTING makes this group appear in the scene graph paths that picking returns,
    // so a pick can be traced to the board's group.
    tmpTransformGroup.setCapability (TransformGroup.ENABLE_PICK_REPORTING);

	  this.rootTransformGroup.addChild(tmpTransformGroup);

	  float boardH = 6.0f;
	  // Values are in model units; under the 0.01 scale 180 shows as 1.8 and 6 as 0.06 world
	  // units.
	  this.board		= new Spielbrett( 180.0f, boardH, this.game );
	  this.tmpTransformGroup.addChild( this.board );

	  Appearance app   	= new Appearance();

	  // Allows the transparency attributes to be read and replaced after compile().
	  app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
	  app.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
	  // Arguments are ambient, emissive, diffuse, specular and shininess: magenta ambient, blue
	  // emission and diffuse, no specular highlight.
	  Material mat = new Material( new Color3f(1.0f, 0.0f, 1.0f),
			                           new Color3f(0.0f, 0.0f, 1.0f),
			                           new Color3f(0.0f, 0.0f, 1.0f),
			                           new Color3f(0.0f, 0.0f, 0.0f),
			                           10);
	  app.setMaterial( mat );

	  TransparencyAttributes TA = new TransparencyAttributes();
	  TA.setTransparencyMode( TransparencyAttributes.FASTEST );
	  // 0.4 lets 40% of what lies behind show through; FASTEST leaves the blending method to the
	  // renderer.
	  TA.setTransparency(0.4f);
	  app.setTransparencyAttributes(TA);


	  // Half-extents of 1 make a 2×2×2 cube in model units, 0.02 wide after scaling.
	  Box pickHighlightBox = new Box( 1.0f, 1.0f, 1.0f, 64, app );

	  tmpTransform3d = new Transform3D();

	  this.pickTransformGroup = new TransformGroup( tmpTransform3d );

	  this.pickTransformGroup.addChild( pickHighlightBox );
	  // Writable so the highlight box can be moved at run time.
	  this.pickTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
	  this.pickTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

	  // A new plain group wraps the pick group; the field now points here instead of at the
	  // board's group.
	  tmpTransformGroup = new TransformGroup();

	  tmpTransformGroup.addChild( this.pickTransformGroup );
	  rootTransformGroup.addChild( tmpTransformGroup );
	}

	/**
	 * Returns the Canvas3D as an AWT Component to place in a window; the scene renders into it.
	 */
	public Component getCanvas()
	{
		return this.canvas;
	}
}
