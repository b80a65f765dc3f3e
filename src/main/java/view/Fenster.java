/*
 * Builds the main window: player count and names are gathered through modal dialogs, then the game
 * is set up and laid out. The model, a SpielMgr built from the names, is created first, because
 * both the Spielwelt and the Bedienpanel take it. The world's canvas fills the centre and the
 * panel sits on the east side.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.SpielMgr;

import view.j3d.Spielwelt;
import view.panel.Bedienpanel;

/**
 * Hauptfenster.<br>
 * <br>
 * Enthält die Darstellung ({@link view.j3d.Spielwelt}) und erzeugt
 * {@link model.SpielMgr}
 * 
 */
public class Fenster extends JFrame {

	private static final long serialVersionUID = 551357613837798666L;

	/**
	 * Standardkonstruktor
	 */
	public Fenster() {
		super("Das verrückte Labyrinth");

		String input = "";
		Object[] possibilities;
		// Cancelling returns null, which is mapped to "", so the dialog repeats until one of the
		// three offered choices is picked.
		while (input.equals("")) {
			possibilities = new Object[3];
			possibilities[0] = "2";
			possibilities[1] = "3";
			possibilities[2] = "4";

			input = (String) JOptionPane.showInputDialog(this, "Spieler:",
					"Anzahl der Spieler:", JOptionPane.QUESTION_MESSAGE, null,
					possibilities, "2");
			if (input == null)
				input = "";
		}
		// Input can only be "2", "3" or "4" here, so the loop below runs two to four times.
		int anzPlayer = Integer.parseInt(input);
		Vector<String> spielernamen = new Vector<String>();
		for (int i = 1; i <= anzPlayer; i++) {
			input = "";
			// An empty or cancelled entry asks again, so every stored name is non-empty; duplicate
			// names are accepted.
			while (input.equals("")) {
				input = JOptionPane.showInputDialog(this, "Spieler " + i + ":",
						"Name des " + i + ". Spielers:",
						JOptionPane.QUESTION_MESSAGE);
				if (input == null)
					input = "";
			}
			spielernamen.add(input);
		}

		SpielMgr spiel = new SpielMgr(spielernamen); // Neues Spiel				
		Spielwelt world = new Spielwelt(spiel); // Welt-Objekt

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(world.getCanvas(), BorderLayout.CENTER);
		this.setSize(1024, 600);
		JPanel bp = new Bedienpanel(spiel);
		// setSize ran first, so this uses 1024 and 600: the width is 1024 - 600 - 160 = 264 pixels
		// and the height is 600.
		bp.setMinimumSize(new Dimension(this.getWidth() - this.getHeight()
				- (155 + 5), this.getHeight()));
		bp.setPreferredSize(new Dimension(this.getWidth() - this.getHeight()
				- (155 + 5), this.getHeight()));
		this.getContentPane().add(bp, BorderLayout.EAST);

		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Made visible only after all components are added.
		this.setVisible(true);
	}

	/**
	 * Startet das Hauptfenster.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		new Fenster();
	}
}
