package model;

import exceptions.GangfeldNotFoundException;
import exceptions.NoRandfeldException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

/**
 * Game state for one board of 9x9 tiles: rows and columns 0 and 8 are border tiles, 1..7 the
 * playing field. The free tile and everything held outside felder are kept in step on each push.
 */
public class SpielMgr extends Observable {

	private Vector<Gangfeld> felder;
	private Vector<Schatz> treasures;
	private Vector<Spieler> spieler;
	private Gangfeld freiesGangfeld;
	private Gangfeld verschiebung;
	private Schatz freierSchatz;
	private boolean wayCoordsSet = false;

	private boolean animationSet = true;
	private int currentPhase;
	private int currentPlayer;
	private boolean movable;

	public static final int VERSCHIEBEN_PHASE = 1;
	public static final int GEHEN_PHASE = 2;
	// Feste Felder: Reihe, Spalte, Typ, Orientierung
	private static final int[][] staticFields = {
			{ 1, 1, 0, 2 },
			{ 1, 3, 2, 0 },
			{ 1, 5, 2, 0 },
			{ 1, 7, 0, 3 },

			{ 3, 1, 2, 3 },
			{ 3, 3, 2, 0 },
			{ 3, 5, 2, 1 },
			{ 3, 7, 2, 1 },

			{ 5, 1, 2, 3 },
			{ 5, 3, 2, 3 },
			{ 5, 5, 2, 2 },
			{ 5, 7, 2, 1 },

			{ 7, 1, 0, 1 },
			{ 7, 3, 2, 2 },
			{ 7, 5, 2, 2 },
			{ 7, 7, 0, 0 }
	};

	/**
	 * Der SpielMgr ist nicht Thread-sicher (turnBased)
	 */
	public SpielMgr(Vector<String> spielernamen) {
		currentPhase = VERSCHIEBEN_PHASE;
		currentPlayer = 0;
		movable = true;
		felder = new Vector<Gangfeld>();
		treasures = new Vector<Schatz>();
		spieler = new Vector<>();

		// Vector must be filled with fields :-)
		int counter = 0;
		// Inner field: 49 cells, 16 from staticFields and 33 random movable tiles.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// Randfelder (Typ 4) am Rand des 9x9-Feldes
				if (i == 0 || j == 0 || i == 8 || j == 8)
					felder.add(new Gangfeld(i, j, Gangfeld.RAND));
				else {
					if (i % 2 == 1 && j % 2 == 1) {
						// Coordinates come from the table, not from i/j; they agree only while the
						// table order matches the loop order.
						felder.add(new Gangfeld(staticFields[counter][0],
								staticFields[counter][1], staticFields[counter][2]));
						felder.lastElement().setOrientation(
								staticFields[counter][3]);
						felder.lastElement().setWayConnections();
						counter++;
					} else {
						felder.add(new Gangfeld(i, j, randomType()));
						felder.lastElement().setOrientation(randomOrientation());
						felder.lastElement().setWayConnections();
					}
				}
			}
		}

		// Freies Spielfeld wird gesetzt und mit Zufallsattributen befuellt
		Gangfeld fg = new Gangfeld(randomType());
		fg.setWayConnections();
		setFreiesGangfeld(fg);

		// Spieler werden eingesetzt
		for (int i = 0; i < spielernamen.size(); i++) {
			if (i == 0)
				addSpieler(1, 1, spielernamen.elementAt(i));
			if (i == 1)
				addSpieler(1, 7, spielernamen.elementAt(i));
			if (i == 2)
				addSpieler(7, 7, spielernamen.elementAt(i));
			if (i == 3)
				addSpieler(7, 1, spielernamen.elementAt(i));
		}

		// Schaetze platzieren
		treasures.add(new Schatz("Schatzkiste"));
		treasures.add(new Schatz("Ring"));
		treasures.add(new Schatz("Diamant"));
		treasures.add(new Schatz("Krone"));
		treasures.add(new Schatz("Zauberstab"));
		treasures.add(new Schatz("Buch"));
		treasures.add(new Schatz("Schlüssel"));
		// Players must be placed first so that the free-cell check skips their start fields.
		placeTreasuresOnBoard();
		for (Spieler s: spieler)
			s.setSchatz(getRandomTreasure());
		printSpielzustand();
	}
	
	/**
	 * Waehlt einen Schatz aus dem Vektor 'treasures'.
	 * @return einen zufaelligen Schatz
	 */
	private Schatz getRandomTreasure() {
		// Range is 1..size, minus 1 gives 0..size-1. Example: size 7, random 0.99 gives 7, index
		// 6. Any treasure may be drawn, including one already held.
		int rand = (int) (Math.random() * treasures.size() + 1);
		return treasures.elementAt(rand-1);
	}

	/**
	 * set Treasures on the board
	 */
	private void placeTreasuresOnBoard() {
		for (int i = 0; i < treasures.size(); i++) {
			boolean isSet = false;
			do {
				// Only inner cells 1..7. The loop retries until a cell has neither a player nor a
				// treasure.
				int col = (int) (Math.random() * 7 + 1); // col == column == Spalte
				int row = (int) (Math.random() * 7 + 1); // row == Reihe
				try {
					if (!getGangfeld(row, col).isSpielfigurSet()	// case: Spielfigur steht auf dem Feld.
							&& !(getGangfeld(row, col).getTreasure()))	// case: Es ist schon ein Schatz gesetzt.
					{
						treasures.elementAt(i).setPosition(row, col);
						getGangfeld(row, col).setTreasureName(
								treasures.elementAt(i).getName());
						getGangfeld(row, col).setTreasure(true);
						isSet = true;
					}
				} catch (GangfeldNotFoundException e) {
					e.printStackTrace();
				}
			} while (!isSet);
		}
	}

	/**
	 * 
	 * @param x
	 * @param z
	 * @param name
	 */
	private void addSpieler(int x, int z, String name) {
		Spieler s = new Spieler(x, z, name);
		spieler.add(s);
		try {
			getGangfeld(x, z).setSpielfigur(true);
			getGangfeld(x, z).setPlayerColor(s.getFarbe());
		} catch (GangfeldNotFoundException e) {
			e.printStackTrace();
		} // END:catch
	}

	/**
	 * setzt ein mögliches Feld Weg am Feld x/z frei
	 * 
	 * @param x
	 * @param z
	 */
	private void setPossibleWay(int x, int z)
	{
		Gangfeld g = null;
		try {
			g = getGangfeld(x, z);
			g.setWaymark(true);
		} // END:try
		catch (GangfeldNotFoundException e) {
			e.printStackTrace();
		} // END:catch
	}

	/**
	 * Dieser Algorithmus markiert rekursiv alle von g aus erreichbaren Felder
	 * 
	 * @param g
	 * @param color
	 */
	private void findWays(Gangfeld g, String color) {
		// Aktuelle Koordinaten des Feldes g ermitteln
		int x = g.getRow();
		int z = g.getColumn();
		// möglichen Weg markieren
		setPossibleWay(x, z);
		g.setWaymarkColor(color);

		// Feld nach Norden untersuchen
		if (g.getWays()[0]) {
			Gangfeld gang = null;
			try {
				gang = getGangfeld(x, z - 1);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			// A step needs both sides open: this tile's exit and the neighbour's opposite side.
			if (getOppositeFree(x, z - 1, 0) && !gang.getWaymark()) {
				findWays(gang, color);
			} // END:if

		} // END:if getWays[0]

		// Feld nach Osten untersuchen
		if (g.getWays()[1]) {
			Gangfeld gang = null;
			try {
				gang = getGangfeld(x + 1, z);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			if (getOppositeFree(x + 1, z, 1) && !gang.getWaymark()) {
				findWays(gang, color);
			} // END:if

		} // END:if getWays[1]

		// Feld nach Sueden untersuchen
		if (g.getWays()[2]) {
			Gangfeld gang = null;
			try {
				gang = getGangfeld(x, z + 1);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			if (getOppositeFree(x, z + 1, 2) && !gang.getWaymark()) {
				findWays(gang, color);
			} // END:if

		} // END:if getWays[2]

		// Feld nach Westen untersuchen
		if (g.getWays()[3]) {
			Gangfeld gang = null;
			try {
				gang = getGangfeld(x - 1, z);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			if (getOppositeFree(x - 1, z, 3) && !gang.getWaymark()) {
				findWays(gang, color);
			} // END:if


		} // END:if getWays[3]

	}

	/**
	 * 
	 * @param x
	 * @param z
	 * @param site
	 * @return
	 */
	private boolean getOppositeFree(int x, int z, int site) {
		if (site == 0) // wir gehen nach Norden
		{
			Gangfeld g = null;
			try {
				g = getGangfeld(x, z);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			return g.getWays()[2]; // ist im naechsten Gangfeld Sueden offen?
		} // END:if norden

		if (site == 1) // wir gehen nach osten
		{
			Gangfeld g = null;
			try {
				g = getGangfeld(x, z);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			return g.getWays()[3]; // ist im naechsten Gangfeld Westen offen?
		} // END:if osten

		if (site == 2) // wir gehen nach sueden
		{
			Gangfeld g = null;
			try {
				g = getGangfeld(x, z);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			return g.getWays()[0]; // ist im naechsten Gangfeld Norden offen?
		} // END:if sueden

		if (site == 3) // wir gehen nach westen
		{
			Gangfeld g = null;
			try {
				g = getGangfeld(x, z);
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
			return g.getWays()[1]; // ist im naechsten Gangfeld Osten offen?
		} // END:if westen
		return false;
	}

	/**
	 * generiert einen Zufallswert um ein freies Gangfeld zu synthetisieren
	 * 
	 * @return int Zufallswert
	 */
	private int randomType() {
		return (int) (Math.random() * 3);
	}

	/**
	 * 
	 * @return
	 */
	private int randomOrientation() {
		return ((int) (Math.random() * 4));
	}

	/**
	 * 
	 */
	private void nextPlayer() {
		// Wraps from the last player back to 0.
		if (currentPlayer == spieler.size() - 1)
			currentPlayer = 0;
		else
			currentPlayer++;
		this.setChanged();
	}

	/**
	 * Verschiebe das Gangfeld position auf das freie Gangfeld
	 * 
	 * @param position
	 */
	private void verschieben(Gangfeld position) throws NoRandfeldException {

		position.setHighlighted(false);

		// freiesGangfeld wird auf die Position von position gesetzt
		freiesGangfeld.setRow(position.getRow());
		freiesGangfeld.setColumn(position.getColumn());
		// The carried treasure gets the insertion coordinates before the shift, so the loop below
		// moves it onto the field, e.g. insert at (0,2) ends at (1,2).
		if(freierSchatz != null)
			freierSchatz.setPosition(position.getRow(), position.getColumn());
		// Cleared here; it is set again only if a treasure is pushed out on this move.
		this.setFreierSchatz(null);

		// Gangfeld freiesGangfeld wird in die Teilmenge felder[] eingefuegt
		// und das Gangfeld position rausgeloescht
		this.felder.add(freiesGangfeld);
		this.felder.remove(position);

		Vector<Gangfeld> toSwitch = new Vector<Gangfeld>();

		// Obere Reihe wurde verschoben
		if (position.getRow() == 0) {
			// Alle Felder in positon.getCol() eins Runterschieben
			for (Gangfeld g : felder) {
				// Immer wenn das Feld row col hat, die der position gleicht,
				if (g.getColumn() == position.getColumn()) {
					// row++
					g.setRow(g.getRow() + 1);
					if (g.getRow() > 7)
						toSwitch.add(g);
				}
			} // END:for

			for (Spieler s : spieler) {
				if (s.getPosition()[1] == position.getColumn()) {
					s.setPosition(s.getPosition()[0] + 1, s.getPosition()[1]);
					// A player pushed off the field wraps to the opposite end, onto the newly
					// inserted tile.
					if (s.getPosition()[0] > 7)
						s.setPosition(1, s.getPosition()[1]);
				}
			}// END: for spielerliste

			for (Schatz t : treasures) {
				if (t.getPosition()[1] == position.getColumn()) {
					t.setPosition(t.getPosition()[0] + 1, t.getPosition()[1]);
					// A pushed-out treasure travels with the free tile until the next push.
					if(t.getPosition()[0] > 7)
						this.setFreierSchatz(t);
				}
			}

		} // END:if 0
		else if (position.getRow() == 8) {
			// Alle Felder in positon.getCol() eins Hochschieben
			for (Gangfeld g : felder) {
				// Alle Gangfelder mit gleicher Spalte werden
				// um eins nach minus verschoben
				if (g.getColumn() == position.getColumn()) {
					g.setRow(g.getRow() - 1);
					if (g.getRow() < 1)
						toSwitch.add(g);
				}
			}

			for (Spieler s : spieler) {
				if (s.getPosition()[1] == position.getColumn()) {
					s.setPosition(s.getPosition()[0] - 1, s.getPosition()[1]);
					if (s.getPosition()[0] < 1)
						s.setPosition(7, s.getPosition()[1]);
				}
			}// END: for spielerliste

			for (Schatz t : treasures) {
				if (t.getPosition()[1] == position.getColumn()) {
					t.setPosition(t.getPosition()[0] - 1, t.getPosition()[1]);
					if(t.getPosition()[0] < 1)
						this.setFreierSchatz(t);
				}
			}

		} // END:if 8

		else if (position.getColumn() == 0) {
			// Alle Felder sollen in dieser row nach rechts verschoben werden
			for (Gangfeld g : felder) {
				// In der gleichen Zeile
				if (g.getRow() == position.getRow()) {
					g.setColumn(g.getColumn() + 1);
					if (g.getColumn() > 7)
						toSwitch.add(g);
				}
			}

			for (Spieler s : spieler) {
				if (s.getPosition()[0] == position.getRow()) {
					s.setPosition(s.getPosition()[0], s.getPosition()[1] + 1);
					if (s.getPosition()[1] > 7)
						s.setPosition(s.getPosition()[0], 1);
				}
			}// END: for spielerliste

			for (Schatz t : treasures) {
				if (t.getPosition()[0] == position.getRow()) {
					t.setPosition(t.getPosition()[0], t.getPosition()[1] + 1);
					if(t.getPosition()[1] > 7)
						this.setFreierSchatz(t);
				}
			}
		} // END:if 0
		else if (position.getColumn() == 8) {

			for (Gangfeld g : felder)
				if (g.getRow() == position.getRow()) {
					g.setColumn(g.getColumn() - 1);
					if (g.getColumn() < 1)
						toSwitch.add(g);
				}

			for (Spieler s : spieler) {
				if (s.getPosition()[0] == position.getRow()) {
					s.setPosition(s.getPosition()[0], s.getPosition()[1] - 1);
					if (s.getPosition()[1] < 1)
						s.setPosition(s.getPosition()[0], 7);
				}
			}// END: for spielerliste

			for (Schatz t : treasures) {
				if (t.getPosition()[0] == position.getRow()) {
					t.setPosition(t.getPosition()[0], t.getPosition()[1] - 1);
					if(t.getPosition()[1] < 1)
						this.setFreierSchatz(t);
				}
			}
		} // END:if 8

		// Herausgeschobenes Feld wird freies Gangfeld, verschobene Randfelder
		// werden zurueckgesetzt
		for (Gangfeld g : toSwitch) {
			if (g.getRow() == 0) {
				setFreiesGangfeld(g);
				felder.remove(g);
			} else if (g.getRow() == 8) {
				setFreiesGangfeld(g);
				felder.remove(g);
			} else if (g.getColumn() == 0) {
				setFreiesGangfeld(g);
				felder.remove(g);
			} else if (g.getColumn() == 8) {
				setFreiesGangfeld(g);
				felder.remove(g);
			} else if (g.getRow() == -1)
				g.setRow(0);
			else if (g.getRow() == 9)
				g.setRow(8);
			else if (g.getColumn() == -1)
				g.setColumn(0);
			else if (g.getColumn() == 9)
				g.setColumn(8);
		}
		
		// Position wird wieder richtig angehaengt
		this.felder.add(position);
	}

	/**
	 * 
	 */
	private void deleteWaymarks() {
		for (Gangfeld g : felder) {
			g.setWaymark(false);
			g.setSpielfigur(false);
			g.setWaymarkColor(null);
		}
		updatePlayerPosition();
	}

	private void updatePlayerPosition() {
		for (Spieler s : spieler) {
			int[] pos = s.getPosition();
			try {
				Gangfeld g = getGangfeld(pos[0], pos[1]);
				g.setSpielfigur(true);
				g.setWaymarkColor(s.getFarbe());
			} // END:try
			catch (GangfeldNotFoundException e) {
				e.printStackTrace();
			} // END:catch
		}
		
	}

	/**
	 * Gibt aktuelle Phase zurueck.
	 * 
	 * @return aktuelle Phase
	 */
	public int getCurrentPhase() {
		return currentPhase;
	}

	public Spieler getCurrentPlayer() {
		return spieler.get(currentPlayer);
	}

	/**
	 * Return a field with defined row and column.
	 * 
	 * @param row
	 * @param col
	 * @return
	 * @throws GangfeldNotFoundException
	 */
	public Gangfeld getGangfeld(int row, int col)
			throws GangfeldNotFoundException {
		Iterator<Gangfeld> iter = felder.iterator();
		Gangfeld erg;
		do {
			if (iter.hasNext())
				erg = iter.next();
			else {
				throw new GangfeldNotFoundException();
			}
		} while (erg.getRow() != row || erg.getColumn() != col);
		return erg;
	} // END:getGang..

	/**
	 * Return game field.
	 * 
	 * @return
	 */
	public Vector<Gangfeld> getAllGangfelder() {
		return felder;
	}

	public Gangfeld getFreiesGangfeld() {
		return freiesGangfeld;
	}
	
	public Vector<Schatz> getSchatzList() {
		return treasures;
	}
	
	public Vector<Spieler> getAllSpieler() {
		return spieler;
	}
	
	public Gangfeld getVerschiebung() {
		return verschiebung;
	}
	
	public Schatz getFreierSchatz() {
		return freierSchatz;
	}

	/**
	 * Sets a (beweglichen) Gangfeld,
	 * das als manuelles Einschubfeld
	 * fungiert.
	 * 
	 * @param g
	 */
	public void setFreiesGangfeld(Gangfeld g) {
		this.freiesGangfeld = g;
	}

	/**
	 * 
	 * @param g
	 */
	public void setVerschiebung(Gangfeld g) {
		verschiebung = g;
	} // END:setVerschiebung

	public void setFreierSchatz(Schatz s) {
		this.freierSchatz = s;
	}
	
	/**
	 * 
	 * @param child
	 * @param parent
	 */
	public void relationship(Gangfeld child, Gangfeld parent) {
		child.setParent(parent);
	} // END:relationsh..

	/**
	 * Dieser Algorithmus sucht alle wege, die fuer den aktuellen spieler
	 * moeglich sind
	 */
	public void markingPossibleWays() {
		// Erstmal muss der Startpunkt festgelegt werden. Dieser ist live
		// aus dem Spieler_Objekt zu holen
		Spieler s = getCurrentPlayer();
		
		try {
			Gangfeld g = getGangfeld(s.getPosition()[0], s.getPosition()[1]);
			findWays(g, s.getFarbe());
		} // END:try
		catch (GangfeldNotFoundException e) {
			e.printStackTrace();
		} // END:catch


	} // END:markingPossi...

	public void highlightingRandfeld(Gangfeld g, boolean value)
			throws NoRandfeldException {
		g.setHighlighted(value);
		this.setChanged();
	}

	/**
	 * Verschiebe den aktuellen Spieler auf das Feld [x][z]
	 * 
	 * @param x
	 * @param z
	 */
	public void movePlayer(int x, int z) {
		getCurrentPlayer().setPosition(x, z);
		getCurrentPlayer().setVisible(false);
		for (Gangfeld g: felder) {
			if (g.getRow() == x && g.getColumn() == z)
				if(g.getTreasureName().equals(getCurrentPlayer().getSchatz().getName())) {
					System.out.println("Schatz gefunden.");
					getCurrentPlayer().setSchatz(getRandomTreasure());
					System.out.println("Naechster Schatz: " + getCurrentPlayer().getSchatz().getName());
				}
		}
		this.setChanged();
	} // END:movePlayer

	/**
	 * Einstiegspunkt der Verschiebung
	 */
	public HashMap<String, Gangfeld> verschieben() {

		// Verschiebung und Einschub in einer Hashmap speichern, damit GUI
		// korrekt animieren kann
		HashMap<String, Gangfeld> erg = new HashMap<String, Gangfeld>();
		erg.put("Position", verschiebung);
		erg.put("Einschub", freiesGangfeld);
		
		try {
			this.verschieben(verschiebung);
		} // END:try
		catch (NoRandfeldException e) {

			e.printStackTrace();
		} // END:catch
		// Reachable fields are computed on the board after the push; marks of an earlier push
		// are cleared first, so every marked field stays reachable.
		this.deleteWaymarks();
		this.markingPossibleWays();

		this.setChanged();
		return erg;
	} // END:verschieben

	/**
	 * Rotiert das Gangfeld g um 90 Grad weiter
	 * 
	 * @param g
	 *            Gangfeld, dessen Orientierung [0][1][2][3] <=> [0][90][180][270]
	 *            erhoeht wird
	 */
	public void rotate(Gangfeld g) {
		// Wraps 3 -> 0, e.g. 3+1=4, 4%4=0.
		g.setOrientation((g.getOrientation() + 1) % 4);
		this.setChanged();
	} // END:rotate

	/**
	 * Vergleicht den Schatz des
	 * gegenwaertigen Spielers mit
	 * allen Schaetzen
	 */
	private void checkTreasures()
	{
		Spieler aktSpieler = getCurrentPlayer();
		
		for (Schatz s: treasures) {
			if(aktSpieler.getSchatz().equals(s)) {
							
			}
		}
		
		}
	
	/**
	 * Der gegenwaertige Spieler 
	 * kann seinen aktuellen Zug 
	 * beenden
	 */
	public void weiter() {
		switch (currentPhase) {
		case VERSCHIEBEN_PHASE:
			System.out.println("verschieben phase ist beendet");
			currentPhase = GEHEN_PHASE;
			break;
		case GEHEN_PHASE:
			System.out.println("gehen phase ist beendet");
			this.checkTreasures();
			currentPhase = VERSCHIEBEN_PHASE;
			this.deleteWaymarks();
			this.nextPlayer();
			break;
		} // END:switch
		this.setChanged();
		System.out.println(this.printSpielzustand());
	}
	
	
	/**
	 * 
	 */
	public String printSpielzustand() {
		String phase = "Verschieben";
		if (this.getCurrentPhase() == GEHEN_PHASE)
			phase = "Gehen";
		return "Phase: " + phase + ", Spieler: " + this.getCurrentPlayer().getName() +", Position: " + this.getCurrentPlayer().getPosition()[0] + "/" + getCurrentPlayer().getPosition()[1];
	}

	public void setWayCoords(boolean b) {
		this.setChanged();
		wayCoordsSet = b;		
	}
	
	public boolean isWayCoordsSet() {
		return wayCoordsSet;
	}
	
	/**
	 * Animationsoptionen setzen
	 * 
	 * @param b
	 */
	public void setAnimation(boolean b) {
		animationSet = b;
	} // END:setAnimation

	/**
	 * 
	 * @return aktuelle Animationseinstellung (true=aktiv, false=inaktiv)
	 */
	public boolean getAnimationSet() {
		return animationSet;
	}

	/**
	 * Abfragen, ob man gerade
	 * in Zugmodo ist oder nicht
	 * 
	 * @return
	 */
	public boolean getMovable() {
		return movable;
	}

	/**
	 * Zugmodus umschalten /
	 * Nach 'pauseZeit' wird der
	 * Zugmodus wieder aktiviert
	 * 
	 * @param b
	 * @param pauseZeit
	 */
	public void setMovable(boolean b, int pauseZeit) {
		movable = b;
		// A MoveTimer is created only when movement is switched off.
		if(!b)
			new MoveTimer(pauseZeit, this, null);
	}

}
