/*
 * Holds one player's state: board row x, column z, name, visibility, colour and the treasure
 * currently sought. The constructor picks the colour from a static count of constructions, and
 * getFarbe maps that colour to a name string.
 */
package model;

import javax.vecmath.Color3f;

public class Spieler {

	/**
	 * Counts every Spieler ever constructed and is never reset, so the 1st to 4th players get
	 * blue, red, green and yellow, and a 5th keeps the default black.
	 */
	private static int anzSpieler = 0;
	private int x, z;
	private boolean visible = true;
	private Color3f color = new Color3f(0, 0, 0);
	private String name;
	private Schatz schatz = new Schatz("Leer");

	final protected static Color3f RED = new Color3f(1, 0, 0), YELLOW = new Color3f(
			1, 1, 0), BLUE = new Color3f(0, 0, 1), GREEN = new Color3f(0, 1, 0);

	protected Spieler(int x, int z, String name) {
		super();
		anzSpieler += 1;
		this.x = x;
		this.z = z;
		if (anzSpieler == 1)
			this.color = BLUE;
		if (anzSpieler == 2)
			this.color = RED;
		if (anzSpieler == 3)
			this.color = GREEN;
		if (anzSpieler == 4)
			this.color = YELLOW;
		this.name = name;
		
	}

	protected void setPosition(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	protected void setSchatz(Schatz s) {
		this.schatz = s;
	}

	public Color3f getColor3f() {
		return this.color;
	}

	public boolean getVisible() {
		return visible;
	}

	public String getFarbe() {
		if (color.equals(BLUE))
			return "blue";
		if (color.equals(RED))
			return "red";
		if (color.equals(GREEN))
			return "green";
		if (color.equals(YELLOW))
			return "yellow";
		// Reached for any colour outside the four, such as the default black.
		return null;
	}

	/**
	 * Builds a new array on each call, so writing into it does not move the player; setPosition
	 * does.
	 */
	public int[] getPosition() {
		int[] pos = new int[2];
		pos[0] = x;
		pos[1] = z;
		return pos;
	}
	
	public String getName() {
		return name;
	}
	
	public Schatz getSchatz() {
		return schatz;
	}
	
	@Override
	public String toString() {
		return name;
	}

}
