package model;

import exceptions.NoRandfeldException;

/**
 * Diese Klasse dient zum Darstellung ein Feld auf dem Spielbrett.
 */
public class Gangfeld {
	public final static int KURVE = 0;
	public final static int GERADE = 1;
	public final static int TSTUECK = 2;
	public final static int FEST = 3;
	public final static int RAND = 4;
	
	/**
	 * The orientation selects the row in the opening tables, so it must stay within 0..3.
	 */
	public final static int ORIGINAL = 0;
	public final static int LINKS = 1;
	public final static int WENDE = 2;
	public final static int RECHTS = 3;
	
	private int row, column;
	private int orientation;
	private int typ;
	private boolean highlighted;
	private boolean north, east ,south,west;
	private boolean spielfigurSet,treasureSet=false;
	private String treasureName = ""; 
	private String spielfigurColor= "";
	private boolean waymarkSet = false;
	private String waymarkColor = "";
	private Gangfeld parent = null;
	
	
	/**
	 * Each row lists the openings in the order {north, east, south, west}, as setWayConnections
	 * reads them.
	 */
	public static final boolean[][] oeffnungenKurve = {
		{true,false,false,true}, //Rechts unten
		{false,false, true, true},   //Rechts oben
		{false,true, true,false},   //Links oben
		{true,true,false,false}};  //Links unten
		
	/**
	 * For straight pieces, orientations 0 and 2 are identical, and so are 1 and 3.
	 */
	public final static boolean[][] oeffnungenGerade = {
		{true,false, true ,false}, //Vertikal
		{false,true, false,true}, //Horizontal
		{true,false, true,false}, //Vertikal
		{false,true, false,true}}; //Horizontal
	
	public final static boolean[][] oeffnungenTStueck = {
		{true,true, true, false},//ohne links
		{true,true,false,true},  //ohne unten
		{true,false,true, true},     //ohne rechts
		{false,true, true, true}};   //ohne oben
	
	
	public Gangfeld(int row, int column, int typ){
		this.row = row;
		this.column = column;
		this.typ = typ;
		this.orientation = ORIGINAL;
		setWayConnections();
	}
	
	/**
	 * With this constructor, row and column stay 0 and every opening stays false until
	 * setOrientation is called.
	 */
	public Gangfeld(int type){
		this.typ = type;
		this.orientation = LINKS;
	}
	
	 /**
	  * Getter Methode für die Zeile des Gangfeldes
	  * @return die Zeile
	  */
	public int getRow(){
		return row;
	}
	
	/**
	  * Getter Methode für die Spalte des Gangfeldes
	  * @return die Spalte
	  */
	public int getColumn(){
		return column;
	}
	
	/**
	  * Getter Methode für die Orientierung des Gangfeldes
	  * @return die Orientierung
	  */
	public int getOrientation(){
		return orientation;
	}
	
	/**
	  * Getter Methode für den Typen des Gangfeldes
	  * @return den Typen
	  */
	public int getTyp() {
		return typ;
	}
	
	/**
	 * Gibt zurück ob das Gangfeld hervorgehoben ist
	 * @return Ein boolean ob das Gangfeld hervorgehoben ist
	 */
	public boolean isHighlighted() {
		return highlighted; 		
	}
	
	/**
	 * Getter Methode für die Wege des Gangfeldes
	 * @return die Wege
	 */
	public boolean[] getWays(){
		// A fresh array is returned each time, so changes made by the caller do not affect the
		// field.
		boolean[] ways = new boolean[4];
		ways[0] = north;
		ways[1] = east;
		ways[2] = south;
		ways[3] = west;
		return ways;
	}
	
	/**
	  * Getter Methode für der Variable spielfigurSet des Gangfeldes
	  * @return der Boolean ob die Spielfigur drauf liegen soll
	  */
	public boolean isSpielfigurSet() {
		return spielfigurSet;
	}
	
	public boolean getTreasure() {
		return treasureSet;
	}
	
	public String getTreasureName() {
		return treasureName;
	}

	public boolean getWaymark() {
		return waymarkSet;
	}
	public String getWaymarkColor() {
		return waymarkColor;
	}
	public String getPlayerColor() {
		return spielfigurColor;
	}
	public Gangfeld getParent() {
		return parent;
	}
	public void removeParent() {
		this.parent = null;
	}
	
	protected void setRow(int row){
		this.row = row;
	}
	
	protected void setColumn(int column){
		this.column = column;
	}
	
	protected void setOrientation(int orientation){
		this.orientation = orientation;
		setWayConnections();
	}
	
	protected void setHighlighted(boolean highlighted) throws NoRandfeldException {
		if (getTyp() != RAND) {
			throw new NoRandfeldException();
		}
		// Only border fields can be highlighted; any other type throws before the flag changes.
		this.highlighted = highlighted;
	}
	
	protected void setSpielfigur(boolean setSpielfigur) {
		this.spielfigurSet = setSpielfigur;
	}
	
	protected void setWaymark(boolean setWaymark) {
		this.waymarkSet = setWaymark;
	}
	protected void setPlayerColor(String spielerColor) {
		this.spielfigurColor = spielerColor;
	}

	protected void setTreasure(boolean setTreasure) {
		this.treasureSet = setTreasure;
		
	}
	protected void setTreasureName(String name) {
		this.treasureName = name;
	}
	protected void setWaymarkColor(String co) {
		this.waymarkColor = co;
	}
	protected void setParent(Gangfeld g) {
		this.parent = g;
	}
	
	protected void setWayConnections(){
		boolean[] wayConnections = new boolean[4];
		switch (typ){
		// The table row is only read; its values are copied into the four flags below, so the
		// shared tables are never changed.
		case(KURVE): wayConnections = oeffnungenKurve[getOrientation()];
		break;
		case(GERADE): wayConnections = oeffnungenGerade[getOrientation()];
		break;
		case(TSTUECK): wayConnections = oeffnungenTStueck[getOrientation()];
		break;
		// FEST, RAND and any unknown type get no openings at all.
		default: wayConnections[0] = false;
				 wayConnections[1] = false;
				 wayConnections[2] = false;
				 wayConnections[3] = false;
		break;
		}
		north = wayConnections[0];
		east = wayConnections[1];
		south = wayConnections[2];
		west = wayConnections[3];
	}
	
	public String toString(){
		// The column is printed before the row.
		return "Gangfeld - " +this.typ+" - "+ this.getColumn()+";"+ this.getRow();
	}
	public boolean equals(Object vergleich){
		if(vergleich instanceof Gangfeld){
			Gangfeld g = (Gangfeld) vergleich;
			// Equality covers type, position and orientation only. Highlighting, figure, treasure
			// and waymark are ignored.
			if(typ == g.getTyp() && row == g.getRow()&& column == g.getColumn()&& orientation == g.getOrientation()){
				return true;
			}
		}
		return false;
	}
	
}
