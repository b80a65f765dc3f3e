/*
 * Checked exception, without a message, for a field lookup by row and column that finds no field.
 */
package exceptions;

public class GangfeldNotFoundException extends Exception {

	private static final long serialVersionUID = -8414151735219826878L;

	public GangfeldNotFoundException() {}
	
}
