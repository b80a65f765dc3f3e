package view.j3d;

import exceptions.GangfeldNotFoundException;
import exceptions.NoRandfeldException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.PositionPathInterpolator;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.media.j3d.TransparencyInterpolator;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import model.Gangfeld;
import model.MoveTimer;
import model.Schatz;
import model.SpielMgr;
import model.Spieler;

public class Spielbrett extends BranchGroup implements Observer
{
	private float length; 				/* Gesamtlänge des Spiefeldes in X- bzw. Z-Richtung */
	private float lengthOfOneSquare; 	/* Die Länge eines Feldes (Achtung, Zwischenraum enthalten!) */
	private float height; 				/* Das "Aufstandniveau" der Felder */
	/* Felder */
	private Vector<GangfeldBG> squares =  new Vector<GangfeldBG>(); /* Ein Vektor, mit allen Gangfeldern. */
	/* Figuren */
	private Vector<Spielfigur> figures =  new Vector<Spielfigur>();	/* Ein Vektor mit allen Spielfiguren. */
	/* Schätze */
	private Vector<SchatzBG> treasures = new Vector<SchatzBG>(); /* Ein Vektor mit allen Schätzen */
	/* Mittelpunktskoordinaten der auf dem Brett befindlichen Felder. Sie werden für die Animationspfade gebraucht. */
	private Vector3f[][] coords = new Vector3f[9][9];
	private Transform3D[][] transformationen = new Transform3D[9][9]; /* Enthält alle Matritzen für die Translation von Feldern */
	
	/* Mein Spiel-Manager */
	private SpielMgr game;
	/* Spielfigur für Animationen */
	private Spielfigur spielfigurAnimation;
	/* Spielfigurtransformgruppe für translations */
	private TransformGroup figurTG;
			
	/**
	 * Diese Klasse, die von BranchGroup erbt, generiert den Spielplan mit Gangfeldern,
	 * Schätzen, Spielfiguren und der Umrandung.
	 */
	protected Spielbrett(float length, float height, SpielMgr game)
	{
		/* verändern der Kapazitäten */
		setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		// Needed because update adds animation groups to this board after it is live.
		setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		
		/* Speichere meinen Game Manager */
		this.game = game;
		/* Setze meine 'länge' */
		setLength(length);
		/* Setze meine 'höhe' */
		setHeight(height);
		/* Ein Feld ist halb so lang wie ein Rasterabschnitt 'length/9' */
		lengthOfOneSquare = ( (length/9f) - ( (length/9f)/2f ) ); 
		
		/* Aufbau des Spielplans 4mal positiv und 4mal negativ */
		for(int x = 4; x>=-4; x--)
		{
			// Centers are shifted back by half a step. With length 90, x from 4 down to -4 gives X
			// from 35 down to -45.
			float X = (x*(length/9f) - ((length/9f)/2f)); 
			// z runs from -3 to 5 so that z+3, like x+4, covers the indices 0 to 8. With length
			// 90, Z goes from -35 to 45.
			for(int z = -3; z<6; z++) 
			{ 
				this.transformationen[x+4][z+3] = new Transform3D();
				
				float Z = (z*(length/9f) - ((length/9f)/2f)); 
				
				// coords keeps the board height as y, while the tile translation below uses y 0.
				coords[x+4][z+3] = new Vector3f(X,height,Z); 

				transformationen[x+4][z+3].setTranslation(new Vector3f(X,0f,Z));
				
				TransformGroup transGroup = new TransformGroup(transformationen[x+4][z+3]);
				// These capabilities must be set before the board becomes live, because later code
				// rewrites the transform and removes and adds children.
				transGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
				transGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
				transGroup.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
				transGroup.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
				transGroup.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
				
				// Each TransformGroup holds its square as the first child, and getTrans relies on
				// that.
				squares.add(new GangfeldBG(getGangfeld(x+4,z+3), (length/9f), height));
				/* Rotiere die Gangfelder in ihre gewünschte Lage */
				squares.lastElement().rotate(getGangfeld(x+4, z+3).getOrientation());

				transGroup.addChild(squares.lastElement());
				/* Hinzufügen der Transgruppe */
				addChild(transGroup);
			}
		}
		
		/* Fügt die Schätze hinzu */
		for(Schatz s  : game.getSchatzList())
		{
			// transformationen must already be filled, so the tile loop has to run first. Treasure
			// positions must lie between 0 and 8, or the indexing fails.
			TransformGroup tg = new TransformGroup(transformationen[s.getPosition()[0]][s.getPosition()[1]]);
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			tg.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
			tg.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
			tg.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);

			SchatzBG schatz = new SchatzBG(s, lengthOfOneSquare, height);
			treasures.add(schatz);
			tg.addChild(schatz);
			addChild(tg);
		}
		
		/* Einzeichnen der Spielfiguren */
		for(Spieler s : game.getAllSpieler())
		{
			// As with treasures, each figure gets its own group, with the figure as the first
			// child.
			TransformGroup tg = new TransformGroup(transformationen[s.getPosition()[0]][s.getPosition()[1]]);
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			tg.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
			tg.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
			tg.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);

			Spielfigur f = new Spielfigur(s);
			figures.add(f);
			tg.addChild(f);
			addChild(tg);
		}

		/* Färbe mögliche Wege */
		showWaymarks();
		
		/* erzeuge meine Umgebung */
		BorderWall floor  = new BorderWall( 70f,  1f, 70f, -10f, -4f,  10f);
		BorderWall wall1  = new BorderWall(  1f,  4f, 70f, -80f, -1f,  10f);
		BorderWall wall2  = new BorderWall(  1f,  4f, 70f,  60f, -1f,  10f);
		BorderWall wall3  = new BorderWall( 70f, 4f,   1f, -10f, -1f,  80f);
		BorderWall wall4  = new BorderWall( 70f, 4f,   1f, -10f, -1f, -60f);
					
		addChild(floor);
		addChild(wall1);
		addChild(wall2);
		addChild(wall3);
		addChild(wall4);
			
		/* Ich will ab sofort erfahren, wenn sich was ändert */
		game.addObserver(this);
	}
	
	/* ------------------------------------------------------------------------------------------
	 * Hilfsmethode:
	 * ------------------------------------------------------------------------------------------ */
		
		/**
		 * Diese Methode versucht das Game aufzurufen und erwiedert das Gangfeld mit den jeweiligen
		 * Koordinaten, sollte es dabei Probleme geben, wird ein neues Gangfeld vom Typ 3 erzeugt und zurückgeliefert.
		 * @param i Die Reihe des gewünschtes Feldes.
		 * @param j Die Spalte des gewünschten Feldes.
		 * @return das passende Feld aus dem Game.
		 */
		private Gangfeld getGangfeld(int i, int j)
		{
			try {
				return game.getGangfeld(i, j);
			} catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			}
			// This keeps the 9×9 grid complete when the game has no field here. The result is a
			// new type-3 Gangfeld at the requested row and column.
			return new Gangfeld(i, j, Gangfeld.FEST);
		}
		
		/**
		 * Diese Methode vergleicht ein GangfeldBG auf Gleichheit mit echen Gangfeldern.
		 * Sollte es ohne Probleme zutreffen wird das entsprechende Gangfeld zurückgeliefert.
		 * Fall nicht wird ein GangfeldNotFoundException ausgelöst.
		 * @param bg
		 * @return
		 */
		private Gangfeld getGangfeld(GangfeldBG bg) throws GangfeldNotFoundException
		{
			for(Gangfeld sqr : game.getAllGangfelder())
			{
				// This relies on GangfeldBG.equals accepting a Gangfeld. If that fails, a field
				// still matches when its board node is at the same position; getGangfeldBG may
				// build a fresh node just for this comparison.
				if(bg.equals(sqr))
					return sqr;
				else if(getGangfeldBG(sqr).samePos(bg))
					return sqr;
			}
			throw new GangfeldNotFoundException();
		}
		
		/**
		 * Diese Methode vergleicht eine Spielfigur mit allen Spielern im Spiel.
		 * Wenn der entsprechende gefunden wurde, so wird dieser zurückgeliefert.
		 * Sollte der Spieler NICHT gefunden werden, so wird null zurückgeliefert.
		 * @param bg
		 * @return
		 */
		private Spieler getSpieler(Spielfigur bg)
		{
			for(Spieler s : game.getAllSpieler())
			{
				if(bg.equals(s))
					return s;
			}
			// Callers in this class dereference the result without a null check, so every figure
			// must belong to a player the game still lists.
			return null;
		}
	
		/**
		 * Diese Methode vergleicht einen SchatzBG mit allen echten Schätzen des Games.
		 * Wenn der entsprechende Schatz gefunden wurde, so wird dieser zurückgeliefert.
		 * Wurde der Schatz NICHT gefunden, so wird  null zurückgeliefert.
		 * @param bg
		 * @return
		 */
		private Schatz getSchatz(SchatzBG bg)
		{
			for(Schatz s : game.getSchatzList())
			{
				if(bg.equals(s))
					return s;
			}
			return null;
		}
		
		/**
		 * Diese Methode vergleicht ein Gangfeld mit allen Gangfeldern auf dem Spielbrett.
		 * Wenn das entsprechende gefunden wurde, so wird dieses zurückgeliefert.
		 * Sollte das Gangfeld NICHT gefunden werden, so wird ein neues zurückgeliefert.
		 * @param bg
		 * @return
		 */
		private GangfeldBG getGangfeldBG(Gangfeld g)
		{
			for(GangfeldBG sqr : squares)
			{
				if(sqr.equals(g))
					return sqr;
			}
			// The new node is neither put into squares nor into the scene, and rebuild uses that
			// to find fields with no board node yet.
			return new GangfeldBG(g, (length/9f), height);
		}
			
	/* ------------------------------------------------------------------------------------------
	 * private Methoden:
	 * ------------------------------------------------------------------------------------------ */
		
		/**
		 * Diese Methode geht den Vektor mit den Gangfeldern des Games durch und vergleicht diesen mit
		 * den Feldern die aktuell im Spiel sind. Wenn einer der in dieser Brettdarstellung enthalten ist,
		 * nicht mehr im Spiel enthalten sein sollte, wird er aus 'squares' gelöscht und anschließend
		 * auch als Kindsknoten aus seiner Transgruppe entfernt, die damit frei wird.
		 */
		private void collapse()
		{
			/* Hilfsvektor */
			Vector<GangfeldBG> toKeep = new Vector<GangfeldBG>();
			/* Alle Felder die in 'game' enthalten sind, werden hinzugefügt */
			for(Gangfeld g : game.getAllGangfelder())
			{
				// A square is kept when it equals some field of the game, and retainAll then drops
				// every other square.
				for(GangfeldBG gBG : squares)
				{
					if(gBG.equals(g))
						toKeep.add(gBG);
				}
			}
			/* aussortieren, um nicht mehr gebrauchte Felder zu löschen. */
			squares.retainAll(toKeep);
			
			for(Enumeration children = this.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				if(i instanceof TransformGroup)
				{
					TransformGroup tg = (TransformGroup) i;
					
					for(Enumeration transGroup  = tg.getAllChildren();transGroup.hasMoreElements();)
					{
						Object o = transGroup.nextElement();
						if (o instanceof GangfeldBG)
						{
							GangfeldBG gBG = (GangfeldBG) o;
							// A group whose square was dropped is left without children, which
							// makes it free for getFreeTrans.
							if(!squares.contains(gBG))
								tg.removeChild(gBG);
						}
					}
				}
			}
		}
		
		/**
		 * Diese Methode geht den Vektor mit den Gangfeldern dieses Spiels durch und setzt jede Transgruppe
		 * eines GangfeldBG an die Stelle, an der das zugehörige Gangfeld sein sollte. Wenn ein Gangfeld im Spiel
		 * hinzugekommen ist, so wird mit 'getFreeTrans' nach einer unbenutzten Transformgruppe Ausschau gehalten
		 * und das Feld dort eingehängt. Danach werden Spielfiguren und Schätze neu positioniert.
		 */
		private void rebuild()
		{
			for(GangfeldBG sqr : squares)
			{				
				try {
					TransformGroup tg = getTrans(sqr);
					Gangfeld g = getGangfeld(sqr);
					// The group, not the square itself, moves to the cell the game now gives for
					// its field.
					tg.setTransform(transformationen[g.getRow()][g.getColumn()]);
				} catch (GangfeldNotFoundException e) {
					e.printStackTrace();
				}
			}
			
			for(Gangfeld g : game.getAllGangfelder())
			{
				GangfeldBG gBG = getGangfeldBG(g);
				// Only fields without a node in squares get a new one. It is rotated and placed
				// into the first group without children.
				if(!squares.contains(gBG))
				{
					gBG.rotate(g.getOrientation());
					TransformGroup tg = getFreeTrans();
					tg.setTransform(transformationen[g.getRow()][g.getColumn()]);
					tg.addChild(gBG);
					squares.add(gBG);
				}
			}
			
			for(Spielfigur f : figures)
			{
				TransformGroup tg = getTrans(f);
				Spieler s = getSpieler(f);
				// A hidden player's group stays where it was.
				if(s.getVisible())
					tg.setTransform(transformationen[s.getPosition()[0]][s.getPosition()[1]]);
			}
			
			for(SchatzBG t : treasures)
			{
				TransformGroup tg = getTrans(t);
				Schatz s = getSchatz(t);
				tg.setTransform(transformationen[s.getPosition()[0]][s.getPosition()[1]]);
				/* Schätze außerhalb des inneren Bereichs werden aus dem Sichtfeld geschoben */
				if( !(s.getPosition()[0]>=1 && s.getPosition()[0]<=7 && s.getPosition()[1]>=1 && s.getPosition()[1]<=7) )
				{
					Transform3D t3d = new Transform3D();
					t3d.setTranslation(new Vector3d(1000,0,0));
					tg.setTransform(t3d);
				}
			}
		}
		
		/**
		 * Ersetzt rekursiv jedes GangfeldBG vom Typ 4 durch ein neues, dessen Transparenz angibt,
		 * ob das Gangfeld hervorgehoben ist.
		 */
		private void highlight(Group g)
		{
			for(Enumeration children = g.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				if(i instanceof GangfeldBG)
				{
					GangfeldBG gbg = (GangfeldBG) i;
					try {
						Gangfeld gf = getGangfeld(gbg);
						// Type-4 tiles are rebuilt rather than changed in place, with transparency
						// 0.5 when highlighted and 1 otherwise. The new node replaces the old one
						// both in the group and in squares.
						if(gf.getTyp() == Gangfeld.RAND) {
							g.removeChild(gbg);
							squares.remove(gbg);
							GangfeldBG neu;
							if(gf.isHighlighted())
								neu = new GangfeldBG(gf,(length/9f),height,0.5f);
							else
								neu = new GangfeldBG(gf,(length/9f),height,1f);
							g.addChild(neu);
							squares.add(neu);
						}
					} catch (GangfeldNotFoundException e) {
						e.printStackTrace();
					} catch (NoRandfeldException e) {
						e.printStackTrace();
					}
				}
				else if (i instanceof Group)
					highlight((Group) i);
			}
		}
		
		/**
		 * Die Positionen werden an den Transgruppen und nicht an den Objekten selber geändert.
		 * Daher werden die Kindsknoten dieses Spielbretts durchsucht; bei jeder Transgruppe wird ihr erstes Kind
		 * über equals mit dem gesuchten Objekt verglichen.
		 * Wenn abschließend keine Übereinstimmung gefunden wird, wird null zurückgeliefert.
		 * @param from Das Objekt, dessen Transgruppe gesucht wird.
		 * @return die TransformGroup
		 */
		private TransformGroup getTrans(GangfeldBG from)
		{
			TransformGroup erg;
			Object vgl;
			for(Enumeration children = this.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				if(i instanceof TransformGroup)
				{
					erg = (TransformGroup) i;
					if(erg.getAllChildren().hasMoreElements())
					{
						// Only the first child is compared, so every group must keep its object in
						// first place.
						vgl = erg.getAllChildren().nextElement();
						if(vgl.equals(from))
							return erg;
					}
				}
			}
			return null;		
		}
		
		/**
		 * Die Positionen werden an den Transgruppen und nicht an den Objekten selber geändert.
		 * Daher werden die Kindsknoten dieses Spielbretts durchsucht; bei jeder Transgruppe wird ihr erstes Kind
		 * über equals mit dem gesuchten Objekt verglichen.
		 * Wenn abschließend keine Übereinstimmung gefunden wird, wird null zurückgeliefert.
		 * @param from Das Objekt, dessen Transgruppe gesucht wird.
		 * @return die TransformGroup
		 */
		private TransformGroup getTrans(Spielfigur from)
		{
			TransformGroup erg;
			Object vgl;
			for(Enumeration children = this.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				if(i instanceof TransformGroup)
				{
					erg = (TransformGroup) i;
					if(erg.getAllChildren().hasMoreElements())
					{
						vgl = erg.getAllChildren().nextElement();
						if(vgl.equals(from))
							return erg;
					}
				}
			}
			return null;		
		}
		
		/**
		 * Die Positionen werden an den Transgruppen und nicht an den Objekten selber geändert.
		 * Daher werden die Kindsknoten dieses Spielbretts durchsucht; bei jeder Transgruppe wird ihr erstes Kind
		 * über equals mit dem gesuchten Objekt verglichen.
		 * Wenn abschließend keine Übereinstimmung gefunden wird, wird null zurückgeliefert.
		 * @param from Das Objekt, dessen Transgruppe gesucht wird.
		 * @return die TransformGroup
		 */
		private TransformGroup getTrans(SchatzBG from)
		{
			TransformGroup erg;
			Object vgl;
			for(Enumeration children = this.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				if(i instanceof TransformGroup)
				{
					erg = (TransformGroup) i;
					if(erg.getAllChildren().hasMoreElements())
					{
						vgl = erg.getAllChildren().nextElement();
						if(vgl.equals(from))
							return erg;
					}
				}
			}
			return null;		
		}
		
		
		/**
		 * Diese Methode soll eine unbenötigte Transgruppe zurückliefern, wenn vorhanden. Eine unbenötigte TransGruppe
		 * ist eine, die keine Kindsknoten besitzt. Diese Methode wird von 'rebuild' aufgerufen.
		 * @return die erste freie Transgruppe oder null.
		 */
		private TransformGroup getFreeTrans()
		{
			TransformGroup erg;
			for(Enumeration children = this.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				if(i instanceof TransformGroup)
				{
					erg = (TransformGroup) i;
					// A group counts as free only when it has no children at all.
					if(!erg.getAllChildren().hasMoreElements())
						return erg;
				}
			}
			return null;		
		}
		
		
		/**
		 * Diese Methode löscht die Wegmarkierungen. Eine Rekursionen geht das Szenario Brett durch und ruft sich immer
		 * selber auf, wenn die Unterstruktur einer Gruppe bearbeitet wird. Ansonsten wird das Objekt remove aufgerufen.
		 */
		private void delWaymarks(Group g)
		{
			for(Enumeration children = g.getAllChildren();children.hasMoreElements();)
			{
				Object i = children.nextElement();
				// Marks are removed at any depth, including those hung under squares by
				// showWaymarks.
				if(i instanceof PossibleArea) {
					PossibleArea pa = (PossibleArea) i;
					g.removeChild(pa);
				}
				else if (i instanceof Group) {
					Group c = (Group) i;
					delWaymarks(c);
				}
			}
		}
		
		
		/**
		 * Diese Methode zeigt Spielern wo sie hinsollen. Vorab werden mit delWaymarks alle Markierungen gelöscht.
		 * Danach wird auf jedes markierte Gangfeld eine PossibleArea in seiner Markierungsfarbe gesetzt.
		 */
		private void showWaymarks()
		{
			delWaymarks(this);
			
			for(GangfeldBG gbg : squares)
			{
				try {
					Gangfeld g = getGangfeld(gbg);
					if(g.getWaymark())
				 		gbg.addChild(new PossibleArea(g.getWaymarkColor()));
				} catch (GangfeldNotFoundException e) {
					e.printStackTrace();
				}
			}	
		}
		
		
		/**
		 * Diese Methode ist Hauptbestandteil der Animation. Sie bewegt eine Figur in der Farbe des aktuellen
		 * Spielers mit einem PositionPathInterpolator entlang des Weges.
		 * @param path Wege Koordinaten als Array, Feld für Feld.
		 */
		private void playFigureAnimation(int[][] path)
		{
			BranchGroup objRoot = new BranchGroup();
			// Each step between two cells takes 1250 ms, so a path of three cells moves for 2500
			// ms and a single cell for 0 ms.
			int increasingAlphaDuration = 1250*(path.length-1);
			
			new MoveTimer(increasingAlphaDuration,null,this);
			
			long increasingAlphaRampDuration = 1000;

			// The value named as a ramp is passed in the trigger-time slot; the motion then rises
			// for increasingAlphaDuration with no decrease phase, and the final 10000 is the time
			// at zero.
			Alpha increasingAlpha =  new Alpha(1,
					   Alpha.INCREASING_ENABLE,
					   increasingAlphaRampDuration,
					   0,
					   increasingAlphaDuration,
					   0, 0, 0, 0, 10000);
			
			 // Backdating the start by the trigger time lets the motion begin at once instead of
			 // after the 1000 ms trigger delay.
			 increasingAlpha.setStartTime(System.currentTimeMillis() - increasingAlpha.getTriggerTime());
			
			TransformGroup target = new TransformGroup();
			target.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			Transform3D axisOfRotPos = new Transform3D();
			AxisAngle4f axis = new AxisAngle4f(0f,0f,0f,0);
		
			axisOfRotPos.set(axis);
			
			//Animation path
			float[] knots = new float[path.length];
			float knotDivider = 1f / (path.length-1);
			for(int i=0;i<path.length;i++)
			{
				// For a one-cell path the divider is infinite, so the explicit zero keeps the
				// first knot from becoming NaN. The interpolator needs the first knot at 0 and the
				// last at 1; three cells give the knots 0, 0.5 and 1.
				if(i!=0)
					knots[i] = knotDivider*i;
				else
					knots[i] = 0f;
			}
									
			// Set up the rotational path
			Quat4f [] quats = new Quat4f[path.length];
			for(int i=0;i<quats.length;i++)
			{
				quats[i] = new Quat4f(0f, 0f, 0f, 0f);
			}
									
			// Set up the translational path
			Point3f[] positions = new Point3f[path.length];
			for(int i=0;i<positions.length;i++)
			{
				// The path uses the stored X and Z centers with y 0, matching the tile
				// translations rather than the stored height.
				positions[i] = new Point3f(coords[path[i][0]][path[i][1]].x, 0f, coords[path[i][0]][path[i][1]].z);
			}
			
			PositionPathInterpolator posPath =  new PositionPathInterpolator(increasingAlpha, target, axisOfRotPos, knots, positions);		
			posPath.setSchedulingBounds(new BoundingSphere());
			
			objRoot.addChild(target);
			objRoot.addChild(posPath);
			
			// A new figure in the current player's colour is built for each move.
			// spielfigurAnimation keeps only the latest one, and that is the figure setDeleted
			// later hides.
			spielfigurAnimation = new Spielfigur(new Color3f(game.getCurrentPlayer().getColor3f()));
			spielfigurAnimation.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			spielfigurAnimation.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			spielfigurAnimation.setCapability(BranchGroup.ALLOW_BOUNDS_WRITE);
			spielfigurAnimation.setCapability(BranchGroup.ALLOW_DETACH);
			
		
			figurTG = new TransformGroup();
			figurTG.addChild(spielfigurAnimation);
			target.addChild(figurTG);
			// Adding to this live board needs the child-extend capability set in the constructor.
			addChild(objRoot);
		}
		
		
		/**
		 * Auf die Position des Einschubs wird das Einschub-Feld gesetzt, während das dortige Feld
		 * unsichtbar gemacht wird. Das Einschub-Feld wird nach und nach von transparent zu sichtbar
		 * überblendet; nachdem dies vollbracht ist, wird es wieder entfernt.
		 * @param gangfelder Positionen und Einschub
		 * @throws GangfeldNotFoundException wenn ein Feld nicht gefunden wurde.
		 */
		private void playGangfeldAnimation(HashMap<String,Gangfeld> gangfelder) throws GangfeldNotFoundException 
		{
			BranchGroup objRoot = new BranchGroup();
			objRoot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			objRoot.setCapability(BranchGroup.ALLOW_DETACH);
			
			GangfeldBG pos = getGangfeldBG(gangfelder.get("Position"));
			GangfeldBG field = getGangfeldBG(gangfelder.get("Einschub"));
			/* Rotiere die Gangfelder in ihre gewünschte Lage */
			field.rotate(getGangfeld(field).getOrientation());
			
			/* unsichtbar machen */
			for(Appearance app : pos.getAllAppearence(pos))
			{
				// The tile at the insertion position is hidden so that only the fading overlay is
				// seen there.
				app.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.SCREEN_DOOR, 1.0f));
			}
			
			Alpha a1 = new Alpha(1, Alpha.INCREASING_ENABLE,
		             10000,    // trigger time
		             0,       // no phase delay
		             3000,    // large increase time
		             0,       // no acceleration
		             1000,       // constant time
		             0,       // no decrease (fade out) time
		             0,       // no deceleration
		             0);      // no time at zero
			// Backdating by the trigger time starts the fade at once rather than after 10000 ms.
			a1.setStartTime(System.currentTimeMillis()-a1.getTriggerTime());
			
			TransparencyAttributes t1 = new TransparencyAttributes();
			t1.setTransparencyMode(TransparencyAttributes.SCREEN_DOOR);
			t1.setTransparency(1.0f);
			t1.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
			
			TransparencyInterpolator transInt = new TransparencyInterpolator(a1, t1);
			transInt.setSchedulingBounds(new BoundingSphere());
			// Alpha 0 maps to the minimum and alpha 1 to the maximum, so the inserted tile fades
			// from fully transparent to opaque.
			transInt.setMinimumTransparency(1.0f);
			transInt.setMaximumTransparency(0.0f);
			
			for(Appearance app : field.getAllAppearence(field))
				app.setTransparencyAttributes(t1);
			
			objRoot.addChild(transInt);
			objRoot.addChild(field);
			
			// The overlay hangs under the group of the position tile, so it appears at that tile's
			// place. Adding it relies on the child capabilities set on that group in the
			// constructor.
			getTrans(pos).addChild(objRoot);
			
			/* warten, bis die Überblendung abgeschlossen ist */
			while(!a1.finished())
			{
			}
			
			getTrans(pos).removeChild(objRoot);
			
		}
		
	/* ------------------------------------------------------------------------------------------
	 * protected Methoden:
	 * ------------------------------------------------------------------------------------------ */
	
		/**
		 * Liefer die Koordinaten des Mittelpunktes des abgefragten Kachelobjektes.
		 * @param row Reihe des Feldes.
		 * @param column Spalte des Feldes.
		 * @return Koordinaten des Mittelpunktes des Feldes.
		 */
		protected Vector3f getCoordOf(int row, int column)
		{
			// Any row or column outside 0 to 8 yields null.
			if(row<9 && row>=0 && column<9 && column >=0)
				return coords[row][column];
			else
				return null;
		}
		
		
		/**
		 * Setzt die Länge.
		 */
		protected void setLength(float length) { this.length = length; }
		
		/** 
		 * Liefert die Länge.
		 * @return L
		 */
		protected float getLength() { return length; }
		
		/**
		 * Setzt die Höhe, auf welcher sich alle Objekte befinden.
		 */
		protected void setHeight(float height) { this.height= height; }
		
		/**
		 * Liefert diese Höhe zurück.
		 * @return h
		 */
		protected float getHeight() { return height; }

	
	/* ------------------------------------------------------------------------------------------
	 * public Methoden:
	 * ------------------------------------------------------------------------------------------ */
	
		/**
		 * Diese Methode wird immer von dem Observable aufgerufen, wenn es sich ändert.
		 */
		@Override
		public void update(Observable obs, Object obj) {
			if(obs.equals(game)) {
				if(obj != null && game.isWayCoordsSet()) {
					// A non-null argument counts as a path only while the game's way flag is set.
					// Otherwise a HashMap means an insertion, and anything else triggers a full
					// rebuild.
					playFigureAnimation((int[][])obj);
					// Clearing the flag first means only a new setWayCoords lets the next non-null
					// argument count as a path. If the game has marked itself changed,
					// notifyObservers re-enters update with a null argument and takes the rebuild
					// branch.
					game.setWayCoords(false);
					game.notifyObservers();
				}
				else if (obj instanceof HashMap<?, ?>)
				{
					try {
						playGangfeldAnimation((HashMap<String, Gangfeld>) obj);
						game.setWayCoords(false);
						game.notifyObservers();
					} catch (GangfeldNotFoundException e) {
						e.printStackTrace();
					}
				}
				else {
					// The order matters. collapse frees the groups of vanished tiles, and rebuild
					// moves the rest and fills free groups with new tiles. showWaymarks then marks
					// the final set, and highlight swaps type-4 tiles last.
					collapse();
					rebuild();
					showWaymarks();
					highlight(this);
					// This block runs only while the animation flag is false and sets it to true
					// at the end, so the figures are restored once per reset of that flag.
					if(!game.getAnimationSet())
					{
						game.getCurrentPlayer().setVisible(true);
						Vector<Spieler> s = game.getAllSpieler();
						for(int i=0; i<s.size(); i++)
						{
							s.get(i).setVisible(true);
						}
						
						for(Spielfigur f : figures)
						{
							TransformGroup tg = getTrans(f);
							Spieler p = getSpieler(f);
							tg.setTransform(transformationen[p.getPosition()[0]][p.getPosition()[1]]);
						}
						/* Animationsfigur unsichtbar machen */
						if(spielfigurAnimation != null)
							spielfigurAnimation.setDeleted();
							
						game.setAnimation(true);
					}
				}
			}
		}

		/**
		 * Setzt die Figuren an ihre Positionen und blendet die Animationsfigur aus.
		 */
		public void deleteAnimation()
		{
			// Every figure is put back on its player's cell, and the animation figure is made
			// transparent rather than detached.
			for(Spielfigur f : figures)
			{
				TransformGroup tg = getTrans(f);
				Spieler p = getSpieler(f);
				tg.setTransform(transformationen[p.getPosition()[0]][p.getPosition()[1]]);
			}
			/* Animationsfigur unsichtbar machen */
			if(spielfigurAnimation != null)
				spielfigurAnimation.setDeleted();
		}
}
