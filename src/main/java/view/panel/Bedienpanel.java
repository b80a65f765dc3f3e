package view.panel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.Color3f;

import model.Gangfeld;
import model.SpielMgr;
import model.Spieler;

/**
 * Bedienfeld rechts neben der Darstellung.<br>
 * <br>
 * Zeigt den Spielstand ({@link model.SpielMgr}) und bietet Drehen, Verschieben und Weiter.
 */
public class Bedienpanel extends JPanel implements Observer {

	private static final long serialVersionUID = 4182960312775042301L;
	private static final String[] RICHTUNGEN = { "Norden", "Osten", "Süden", "Westen" };

	private SpielMgr spiel;
	JLabel spieler = new JLabel();
	JLabel phase = new JLabel();
	JLabel schatz = new JLabel();
	JLabel oeffnungen = new JLabel();
	JLabel freierSchatz = new JLabel();
	JLabel meldung = new JLabel();
	JButton drehen = new JButton("Drehen");
	JButton verschieben = new JButton("Verschieben");
	JButton weiter = new JButton("Weiter");

	/**
	 * Erzeugt das Bedienfeld und meldet es als Beobachter am Spiel an.
	 * 
	 * @param spiel
	 *            Bindung an Model
	 */
	public Bedienpanel(SpielMgr spiel) {
		this.spiel = spiel;
		setLayout(new GridLayout(0, 1));
		add(spieler);
		add(phase);
		add(schatz);
		add(new JLabel("Freies Gangfeld:"));
		add(oeffnungen);
		add(freierSchatz);
		add(drehen);
		add(verschieben);
		add(weiter);
		add(meldung);

		drehen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Bedienpanel.this.spiel.rotate(Bedienpanel.this.spiel.getFreiesGangfeld());
				Bedienpanel.this.spiel.notifyObservers();
			}
		});
		verschieben.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ohne gewähltes Randfeld scheitert verschieben an einer leeren Verschiebung
				if (Bedienpanel.this.spiel.getVerschiebung() == null)
					meldung.setText("Erst ein Randfeld wählen.");
				else
					Bedienpanel.this.spiel.notifyObservers(Bedienpanel.this.spiel.verschieben());
			}
		});
		weiter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Erst danach zeigt Spielbrett.update die Figuren gegangener Spieler wieder
				Bedienpanel.this.spiel.setAnimation(false);
				Bedienpanel.this.spiel.weiter();
				Bedienpanel.this.spiel.notifyObservers();
			}
		});

		spiel.addObserver(this);
		anzeigen();
	}

	/**
	 * Schreibt den Spielstand in die Beschriftungen.
	 */
	private void anzeigen() {
		Spieler s = spiel.getCurrentPlayer();
		Color3f c = s.getColor3f();
		spieler.setText("Am Zug: " + s.getName() + " (" + s.getFarbe() + ")");
		spieler.setForeground(new Color(c.x, c.y, c.z));
		if (spiel.getCurrentPhase() == SpielMgr.VERSCHIEBEN_PHASE)
			phase.setText("Phase: Verschieben");
		else
			phase.setText("Phase: Gehen");
		schatz.setText("Gesuchter Schatz: " + s.getSchatz().getName());

		String offen = "Offen:";
		boolean[] wege = spiel.getFreiesGangfeld().getWays();
		for (int i = 0; i < wege.length; i++)
			if (wege[i])
				offen += " " + RICHTUNGEN[i];
		oeffnungen.setText(offen);
		if (spiel.getFreierSchatz() != null)
			freierSchatz.setText("Schatz darauf: " + spiel.getFreierSchatz().getName());
		else
			freierSchatz.setText("Kein Schatz darauf");
	}

	/**
	 * Wird bei jeder Änderung des Spiels aufgerufen; ein Gangfeld als Argument ist das per Klick
	 * gewählte Randfeld.
	 */
	@Override
	public void update(Observable obs, Object obj) {
		if (obj instanceof Gangfeld)
			spiel.setVerschiebung((Gangfeld) obj);
		meldung.setText("");
		anzeigen();
	}
}
