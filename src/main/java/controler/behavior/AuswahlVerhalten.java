package controler.behavior;

import com.sun.j3d.utils.picking.PickResult;
import com.sun.j3d.utils.picking.PickTool;
import com.sun.j3d.utils.picking.behaviors.PickMouseBehavior;

import exceptions.GangfeldNotFoundException;
import exceptions.NoRandfeldException;

import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.TransformGroup;

import model.Gangfeld;
import model.Schatz;
import model.SpielMgr;

import view.j3d.GangfeldBG;
import view.j3d.SchatzBG;

/**
 * Das Auswahlverhalten Klasse. Diese Klasse Implementiert die Methoden für das auswählen der Gangfelder.
 * @see Behavior
 */
public class AuswahlVerhalten extends PickMouseBehavior {
	
	private PickResult pickResult = null;
	private TransformGroup transformGroup;
	
	private Gangfeld gangfeld;
	private SchatzBG schatz;
	
	private SpielMgr game;
	
	private boolean goalNotFound = true;
	private int[][] wayCoords;
	
	private Gangfeld goal = null;

	/**
	 *  AuswahlVerhalten Konstruktor, der ein gegebenen Canvas, Gruppe, Bounds der Node und eine Referenz auf SpielMgr benötigt.
	 */
	public AuswahlVerhalten(Canvas3D canvas, BranchGroup root, Bounds bounds, SpielMgr game) {
		super(canvas, root, bounds);

		// The same bounds serve as picking bounds and as scheduling bounds, so clicks are only
		// handled while the view lies inside them.
		setSchedulingBounds(bounds);
		this.game = game;
		
		// The behaviour adds itself to root, so callers should not add it again.
		root.addChild(this);
		// setzt den Pick-Modus des pickCanvas auf die Geometrie; nach den Hüllen (BOUNDS) träfe ein
		// Klick oft den Boden unter dem Brett statt des Feldes
		pickCanvas.setMode(PickTool.GEOMETRY);
	}

	/**
	 * Diese Methode wird wenn Mouseklick passiert ist aufgerufen. Permantente oder temperäre höhern der Gangfelder beim Auswählen hervorrufen.
	 */
	public void updateScene(int xpos, int ypos) {
		pickCanvas.setShapeLocation(xpos, ypos);
		// Ein Klick ohne Feld wählt keines; das Feld eines früheren Klicks gilt nicht weiter
		gangfeld = null;

		pickResult = pickCanvas.pickClosest();

		if (pickResult != null) {
			// Only the first child of the picked transform group decides whether a field was
			// clicked.
			this.transformGroup = (TransformGroup) pickResult
					.getNode(PickResult.TRANSFORM_GROUP);

			Enumeration<?> e = transformGroup.getAllChildren();

			if (e.hasMoreElements()) {
				Object o = e.nextElement();

				if (o instanceof GangfeldBG) {
						setGangfeld((GangfeldBG) o);
				} else if (o instanceof SchatzBG) {
					setSchatz((SchatzBG) o);
				}
			}
		}

		// highlight nur randfelder
				if (gangfeld != null) {
					if (game.getCurrentPhase() == SpielMgr.VERSCHIEBEN_PHASE) {
							// In phase 1 only border fields (type 4) with an even row and an even
							// column count, minus the four corners. For example, (0,2) and (8,4)
							// qualify, but (0,8) and (1,0) do not.
							if (gangfeld.getRow() % 2 == 0 && gangfeld.getColumn() % 2 == 0 && gangfeld.getTyp() == Gangfeld.RAND && !(gangfeld.getRow() == 0 && gangfeld.getColumn() == 0)  && !(gangfeld.getRow() == 0 && gangfeld.getColumn() == 8) && !(gangfeld.getRow() == 8 && gangfeld.getColumn() == 0) && !(gangfeld.getRow() == 8 && gangfeld.getColumn() == 8)) {
								highlightRandfeld();
							}
					} else if (game.getCurrentPhase() == SpielMgr.GEHEN_PHASE) {
						moveFigur();
					}
				}
	}

	/**
	 * Diese Methode holt einen Randfeld perm. Highlighted.
	 */
	private void highlightRandfeld() {
		
		// All border fields are first unhighlighted and then the chosen one is highlighted, so at
		// most one stays highlighted. setHighlighted throws for any field that is not type 4.
		try {
			for (Gangfeld gf : game.getAllGangfelder()) {
				if (gf.getTyp() == Gangfeld.RAND) {
					game.highlightingRandfeld(gf, false);
				}
			}
			
			
			game.highlightingRandfeld(gangfeld, true);
		} catch (NoRandfeldException e2) {
			e2.printStackTrace();
		}
		// Observers are notified even when the highlighting threw.
		game.notifyObservers(gangfeld);

	}

	/**
	 * Wenn eine gangfeld gefunden wurde, wird es hier gesetzt.
	 */
	private void setGangfeld(GangfeldBG child) {
		for (Gangfeld gf : game.getAllGangfelder()) {
			if (child.equals(gf)) {
				gangfeld = gf;
			}
			pickResult = null;
		}
	}

	/**
	 * Wenn ein Schatz gefunden wurde, wird er hier gesetzt und das Gangfeld, auf dem er liegt, ausgewählt.
	 */
	private void setSchatz(SchatzBG child) {
		schatz = child;
		for (Schatz s : game.getSchatzList()) {
			if (child.equals(s)) {
				try {
					gangfeld = game.getGangfeld(s.getPosition()[0], s.getPosition()[1]);
				} catch (GangfeldNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Lässt eine Spielfigur nach das ausgewählte, markierte Gangfeld gehen.
	 */
	private void moveFigur() {
		
		// A move happens only onto a waymarked field other than the player's own and only while
		// the game allows moving.
		int[] pos = game.getCurrentPlayer().getPosition();
		if (gangfeld.getWaymark() && game.getMovable() && (gangfeld.getRow() != pos[0] || gangfeld.getColumn() != pos[1])) {
		getShortestWay(pos[0],pos[1],gangfeld.getRow(),gangfeld.getColumn());
		game.movePlayer(gangfeld.getRow(), gangfeld.getColumn());
		// Moving stays locked for 1250 per step of the path. For example, a path of 4 fields has 3
		// steps and gives 3750. wayCoords must already hold the new path here.
		game.setMovable(false,1250*(wayCoords.length-1));
		game.setWayCoords(true);
		game.notifyObservers(wayCoords);
		game.printSpielzustand();
		}
	}

	/**
	 * Diese Methode nimmt als Parameter die Start und Zielposition und sucht den kürzesten Weg zwischen Start und Zielposition. 
	 * Der Weg wird in Koordinaten Form in wayCoords abgelegt.
	 */
	private void getShortestWay(int startX, int startZ, int goalX, int goalZ) {
		// This is a breadth-first search restricted to waymarked fields. The start and goal are
		// looked up among those fields only.
		Vector<Gangfeld> ways = new Vector<Gangfeld>();
		Vector<Gangfeld> openList = new Vector<Gangfeld>();
		Vector<Gangfeld> closedList = new Vector<Gangfeld>();
		Vector<Gangfeld> walkingPath = new Vector<Gangfeld>();
		
		for (Gangfeld g : game.getAllGangfelder()) {
			if (g.getWaymark()) {
				ways.add(g);
			}
		}

		for (Gangfeld g : ways) {
			if (g.getRow() == startX && g.getColumn() == startZ) {
				openList.add(g);
				System.out.println("Start:" + g.getRow() +" "+ g.getColumn());
			}
			if (g.getRow()== goalX && g.getColumn()== goalZ) {
				goal = g;
				System.out.println("Goal:" + g.getRow() +" "+ g.getColumn());
			}	
		}
		while (goalNotFound) {
		executeOpenList(openList, ways, closedList);
		for (Gangfeld x : openList) {
			System.out.println("OpenList" + x.getRow() + " " + x.getColumn());
		}
		}
		
		// The path is rebuilt by following the parent links back from the goal until the start
		// coordinates are reached.
		Gangfeld parent = goal.getParent();
		walkingPath.add(goal);
		System.out.println("yadsf"+parent.getRow() +" "+ parent.getColumn());
		while (parent.getRow()!= startX || parent.getColumn()!= startZ) {
			walkingPath.add(parent);
			parent = parent.getParent();
		}
		walkingPath.add(parent);
		Gangfeld[] path = new Gangfeld[walkingPath.size()];
		// This reverses the order so that path[0] is the start and the last entry is the goal. For
		// example, [goal,B,start] becomes [start,B,goal].
		for (int i = path.length-1; i >= 0;i--) {
			path[i] = walkingPath.get(walkingPath.size()-i-1);
		}
		
		wayCoords = new int[path.length][2];
		for (int i = 0; i < path.length; i++) {
			System.out.println("Pfad: " + path[i].getRow() + " " + path[i].getColumn());
			wayCoords[i][0]= path[i].getRow();
			wayCoords[i][1]= path[i].getColumn();
		}
		// The search state is reset and all parent links are cleared, so the next search begins
		// fresh.
		goalNotFound = true;
		goal = null;
		for (Gangfeld g : game.getAllGangfelder()) {
			g.removeParent();
		}
	}

	/**
	 * Diese Methode dient für die Überprüfung der Felder in der Offene-Liste.
	 */
	private void executeOpenList(Vector<Gangfeld> openList, Vector<Gangfeld> ways, Vector<Gangfeld> closedList) {
		// The whole current open list is expanded in one round. Expanded fields move to the closed
		// list, and their neighbours form the next open list.
		Vector<Gangfeld> neighbours = new Vector<Gangfeld>();
		Vector<Gangfeld> openListNote = new Vector<Gangfeld>();
		// The fields are gathered first, because removing from openList while iterating over it
		// would throw ConcurrentModificationException.
		for (Gangfeld open:openList) {
			openListNote.add(open);
			Vector<Gangfeld> neighboursX = findNeighbours(open, ways, closedList);
				for (Gangfeld neighbour:neighboursX) {
					neighbours.add(neighbour);
					game.relationship(neighbour, open);
					System.out.println("Field:"+neighbour.getRow() + " " + neighbour.getColumn() + " Parent:" + open.getRow() + " " + open.getColumn());
				}
			}
		for (Gangfeld open:openListNote) {
			openList.remove(open);
			closedList.add(open);
		}
		for (Gangfeld neighbour:neighbours) {
			openList.add(neighbour);
		}
	}

	/**
	 * Diese Methode sucht die benachbarten Felder.
	 */
	private Vector<Gangfeld> findNeighbours(Gangfeld origin,
			Vector<Gangfeld> ways, Vector<Gangfeld> closedList) {
		Vector<Gangfeld> result = new Vector<Gangfeld>();
		for (Gangfeld g : ways) {
			// Only the four orthogonal neighbours count; diagonal fields are never neighbours.
			if ((g.getRow() == origin.getRow()+1 && g.getColumn() == origin.getColumn()) ||
				(g.getRow() == origin.getRow()-1 && g.getColumn() == origin.getColumn()) ||
				(g.getColumn() == origin.getColumn()+1 && g.getRow() == origin.getRow()) ||
				(g.getColumn() == origin.getColumn()-1 && g.getRow() == origin.getRow())) {
					
				// A neighbour is taken only if it is not yet closed and both fields are open
				// toward each other.
				if (checkClosedList(g, closedList) && checkWalls(origin, g)) {
					if (g.equals(goal)) {
						goalNotFound = false;
						System.out.println("_Ziel gefunden_");
					}
					result.add(g);
					System.out.println("Neighbour:"+g.getRow() +" "+ g.getColumn());
				}							
			}
		}
		return result;
	}

	/*
	 * Methode überprüft das gegebenen Feld nicht in closedList liegt und gibt true zurück wenn nicht
	 */
	private boolean checkClosedList(Gangfeld g, Vector<Gangfeld> closedList) {
		boolean result = true;
		for (Gangfeld closed:closedList) {
			if (closed.equals(g)) {
				result = false;
				System.out.println(g.getRow()+ " " + g.getColumn() + "is in closedList");
			}
		}
		return result;
	}

	/*
	 * Methode überprüft zwischen Parent und Neighbour der Wand
	 * Wenn keine Wand da ist: True
	 * Wenn Wand da ist: False
	 */
	private boolean checkWalls(Gangfeld a, Gangfeld g) {
		boolean result = false;
		
		if (a.getColumn() == g.getColumn()+1) {
			boolean[] aWays = a.getWays();
			boolean[] gWays = g.getWays();
			if (aWays[0] && gWays[2]) {
				result = true;
			}
		}
		if (a.getRow() == g.getRow()-1) {
			boolean[] aWays = a.getWays();
			boolean[] gWays = g.getWays();
			if (aWays[1] && gWays[3]) {
				result = true;
			}
		}
		if (a.getColumn() == g.getColumn()-1) {
			boolean[] aWays = a.getWays();
			boolean[] gWays = g.getWays();
			if (aWays[2] && gWays[0]) {
				result = true;
			}
		}
		if (a.getRow() == g.getRow()+1) {
			boolean[] aWays = a.getWays();
			boolean[] gWays = g.getWays();
			if (aWays[3] && gWays[1]) {
				result = true;
			}
		}
		return result;
	}
}
