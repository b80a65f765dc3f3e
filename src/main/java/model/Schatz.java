/*
 * Treasure with a name and a two-element position (row, column); equality and toString both use
 * the name and the two coordinates.
 */
package model;

/**
 * Diese Klasse stellt ein Schatz. Dieser Klasse bildet das Schatz ausführlich ab, dessen Gegenstände Position und Gegenstände Name.
 */
public class Schatz {
	private int[] position;
	private String name;
	
	protected Schatz(int row, int column, String name){
		position = new int[2];
		position[0] = row;
		position[1] = column;
		this.name = name;
	}
	
	/**
	 * The position stays at row 0, column 0 until setPosition is called.
	 */
	protected Schatz(String name){
		position = new int[2];
		this.name = name;
	}
	
	/**
	 * Replaces the array rather than writing into it, so an array returned earlier by getPosition
	 * keeps the old coordinates.
	 */
	protected void setPosition(int row, int column){
		int[] pos= new int[2];
		pos[0] = row;
		pos[1] = column;
		position = pos;
	}
	
	public int[] getPosition(){
		return position;
	}
	
	public String getName(){
		return name;
	}
	
	public boolean equals(Object vergleich){
		if(vergleich instanceof Schatz){
			Schatz s = (Schatz)vergleich;
			if(name.equals(s.getName()) && position[0] == s.getPosition()[0] && position[1] == s.getPosition()[1]){
				return true;
			}
			
		}
		return false;
	}
	
	public String toString(){
		return getName()+" ("+position[0]+"|"+position[1]+")";
	}
}
