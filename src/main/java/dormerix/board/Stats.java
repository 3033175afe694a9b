/*
 * Level counters reset by GameController.startLevel and advanced each step.
 */
package dormerix.board;

public final class Stats {
	
    public static int progress;
    public static int playTime;
    public static int score;
    public static int moves;

    public Stats(){
    }

}
