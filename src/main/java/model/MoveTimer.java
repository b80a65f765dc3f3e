/*
 * One-shot timer that waits the given delay plus 100 ms, then sets the game movable again and
 * removes the board animation.
 */
package model;

import java.util.Timer;
import java.util.TimerTask;

import view.j3d.Spielbrett;

public class MoveTimer {
	Timer timer;
	SpielMgr game;
	Spielbrett board;
	
	public MoveTimer(int milliseconds,SpielMgr g, Spielbrett b) {
		this.game = g;
		this.board = b;
        timer = new Timer();
        timer.schedule(new RemindTask(), milliseconds+100);
    }

    class RemindTask extends TimerTask {
        public void run() {
            
        	if (game != null) {
        		game.setMovable(true, 0);
        	}
        	if (board != null) {
        		board.deleteAnimation();
        	}
        	// Cancelling ends the timer's background thread, since only one task was scheduled.
        	timer.cancel(); //Terminate the timer thread
        }
    }
}
