package dormerix.board;

public final class Stats {
	
    public static int progress;
    public static int bonus;
    public static int score;
    public static int misses;

    public Stats(){
        return;
    }

}
