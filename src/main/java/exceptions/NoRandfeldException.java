/*
 * Checked exception that Gangfeld.setHighlighted throws when the field's type is not RAND.
 */
package exceptions;

public class NoRandfeldException extends Exception {

	private static final long serialVersionUID = 2987014497004630151L;

	public NoRandfeldException() {}
	
}
