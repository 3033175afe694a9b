/*
 * Runs a level's rules and frame timing from shared static state. startLevel loads the per-level
 * tables at index difficulty and builds a fresh board and cursor. update splits each frame into
 * logic steps of at most 30 ms, and each step applies the current mode's rule before advancing the
 * board and effects. Mode 1 ends when remaining drops to zero or below, mode 3 when it is exactly
 * zero, and mode 2 when its decaying multiplier hits zero. Any ending waits endDelay ms, then
 * swaps to a result scene, awards stars on success and saves. update and render skip level logic
 * until startLevel sets running.
 */
package dormerix.board;

import dormerix.core.Game;
import dormerix.ui.SceneManager;
import dormerix.screens.ResultScreen;
import dormerix.screens.ResultsMenu;
import dormerix.screens.ResultsMenu2;

public final class GameController {
	
    public static int pointsPerJewel = 5;
    /**
     * Milliseconds between an outcome being decided and the result scene appearing.
     */
    private static int endDelay = 500;
    public static int world = 0;
    /**
     * Selects the rule set in updateStep: 1 counts down remaining and checks targetScore, 2 drains
     * multiplier over time, 3 ends when remaining hits zero.
     */
    public static int mode = 1;
    public static int flag = 0;
    private static int tickCount = 0;
    /**
     * Level index into all four per-level tables, each of which holds 45 entries, so it must be 0
     * to 44 when startLevel or a successful ending runs.
     */
    public static int difficulty = 0;
    /**
     * Score needed to pass each level; the success path also derives star thresholds from it at 1,
     * 1.5 and 2 times this value.
     */
    public static int[] scoreTargets = {140, 190, 350, 510, 570, 640, 660, 670, 710, 720, 750, 770, 830, 1100, 1400, 320, 340,
            400, 620, 710, 920, 850, 860, 900, 950, 1000, 900, 1200, 1340, 1740, 350, 380, 400, 640, 760, 1000, 900,
            940, 930, 950, 1050, 950, 1250, 1350, 1850};
    /**
     * Parallel per-level table of 6s and 7s, with the same 45-entry indexing.
     */
    public static int[] levelJewelKinds = {6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 7,
            6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 7};
    /**
     * Seconds per level; startLevel multiplies the entry by 1000 into timeLeft.
     */
    private static int[] timeLimits = {40, 55, 65, 80, 90, 90, 110, 120, 120, 130, 140, 150, 160, 170, 180, 90, 120, 110, 120,
            100, 110, 100, 90, 120, 110, 130, 120, 110, 140, 200, 90, 120, 110, 120, 100, 110, 100, 90, 120, 110, 130,
            120, 110, 140, 200};
    /**
     * Moves per level; in mode 1 the entry becomes the starting remaining count.
     */
    private static int[] levelMoves = {10, 15, 20, 25, 25, 30, 30, 35, 35, 40, 40, 45, 45, 50, 50, 25, 25, 30, 30, 35, 35, 40,
            40, 45, 45, 50, 50, 55, 55, 55, 25, 25, 30, 30, 35, 40, 40, 45, 45, 45, 50, 50, 55, 55, 60};
    public static int targetScore = 60;
    private static int timeLeft = 60000;
    /**
     * Level countdown checked each step; in mode 1 it starts at levelMoves, and the level resolves
     * once it is zero or below.
     */
    public static int remaining = -1;
    /**
     * Initial remaining for modes other than 1; in mode 3 a value of 0 ends the level on the first
     * step.
     */
    public static int startRemaining = 0;
    public static int movesAllowed = 0;
    /**
     * Mode 2 gauge that starts at 1.0 and loses decayRate per second; the level fails when it
     * reaches 0.
     */
    public static float multiplier = 1.0F;
    /**
     * Current per-second drain of multiplier; each mode 2 step moves it linearly from minDecay
     * toward maxDecay as progress nears fullScale seconds.
     */
    private static float decayRate = 0.01F;
    private static float minDecay = 0.01F;
    private static float maxDecay = 0.4F;
    /**
     * Seconds of mode 2 progress after which decay stays at maxDecay; progress is compared against
     * this times 1000 ms.
     */
    private static int fullScale = 600;
    public static boolean running = false;
    public static float offsetX = 0.0F;
    public static float offsetY = 0.0F;
    /**
     * Far-offscreen sentinel meaning no touch; startLevel restores it together with the line
     * endpoints.
     */
    public static float touchX = -1E06F;
    public static float touchY = -1E06F;
    public static float lineStartX;
    public static float lineStartY;
    public static float lineEndX;
    public static float lineEndY;
    public static GridCursor cursor;
    public static Board board;
    public static float scale;
    public static boolean paused;
    /**
     * Set once an outcome is decided; blocks a second outcome and stops playTime from growing.
     */
    private static boolean ending;
    private static int endTimer;
    /**
     * Outcome of the pending ending, 1 for success and -1 for failure, which chooses the result
     * scene.
     */
    private static int endResult;
    protected static int frameDelta;
    private static int totalTime;
    /**
     * Counter that update advances while it is non-negative and resets to -1 past 1250 ms;
     * startLevel sets it to -1.
     */
    private static int comboTimer;

    static {
        scale = 1.0F;
        paused = false;
        ending = false;
        endTimer = 0;
        endResult = 0;
        frameDelta = 0;
        totalTime = 0;
    }

    public GameController() {
    }
    
    //calculates the scale
    public static void updateScale() {
	    // Fit factors for a 480x800 design area; the smaller one keeps the whole area on screen.
	    float scaleX = ((float) Game.screenWidth) / 480f;
	    float scaleY = ((float) Game.screenHeight) / 800f;
	    if(scaleX < scaleY) {
	    	scale = scaleX;
	    }
	    else {
	    scale = scaleY;
	    }
	    scale = 0.40f;
	    // Centers the scaled 480x800 area; for example, width 480 at scale 0.4 gives (480 - 192) /
	    // 2 = 144 px of left margin.
	    SceneRenderer.offsetX = (((float) Game.screenWidth) - scale * ((float) 480)) / 2f;
	    SceneRenderer.offsetY = (((float) Game.screenHeight) - scale * ((float) 800)) / 2f;
    }
    
    /**
     * Resets stats, timers and the ending state, loads this level's limits from the tables, then
     * builds a new board. HitEffect.loadHitFrames must have run first, because recycleEffects
     * reads the active list that it creates.
     */
    public static void startLevel(){
	    Stats.progress = 0;
	    Stats.playTime = 0;
	    Stats.score = 0;
	    Stats.moves = 0;
	    CareerStore.bonus = 0;
	    paused = false;
	    totalTime = 0;
	    ending = false;
	    endTimer = 0;
	    endResult = 0;
	    frameDelta = 0;
	    running = true;
	    // Other modes keep startRemaining; just below, mode 1 replaces it with the level's move
	    // count.
	    remaining = startRemaining;
	    multiplier = 1.0f;
	    timeLeft = GameController.timeLimits[GameController.difficulty] * 1000;
	    movesAllowed = GameController.levelMoves[GameController.difficulty];
	    targetScore = GameController.scoreTargets[GameController.difficulty];
	    if (GameController.mode == 1) {
	        remaining = movesAllowed;
	    }
	    running = true;
	    touchX = -1000000.0F;
	    touchY = -1000000.0F;
	    lineStartX = -1000000.0F;
	    lineStartY = -1000000.0F;
	    lineEndX = -1000000.0F;
	    lineEndY = -1000000.0F;
	    // Returns leftover hit effects and popups to their pools, so nothing from the previous
	    // level is updated or drawn.
	    HitEffect.recycleEffects();
	    PopupPool.releaseAll();
	    flag = 0;
	    tickCount = 0;
	    comboTimer = -1;
	    // board object creation
	    board = new Board();
	    board.resetBoard();
	    // Cursor creation;
	    cursor = new GridCursor();
	    cursor.col = 0;
	    cursor.row = 0;
    }
    
    /**
     * Advances one frame of dt milliseconds: totalTime and comboTimer take the whole dt, while
     * game logic runs in sub-steps.
     */
    public static void update(int dt) {
	    frameDelta = dt;
	    totalTime += frameDelta;
	    if(comboTimer >= 0) {
	    	comboTimer += dt;
	    	if(comboTimer > 1250) {
	    		comboTimer = -1;
	    	}
	    }
	    
	    // long frames are simulated in steps of at most 30 ms
	    if(frameDelta <= 30) {
	    	updateStep(frameDelta);
	    }
	    else {
	    	// Example: dt 75 runs steps of 30 and 30, then the remainder 15; dt 60 runs exactly
	    	// two steps and no remainder.
	    	int stepped = 30;
	    	while(stepped <= frameDelta) {
	    		updateStep(30);
	    		stepped += 30;
	    	}
	    	int rest = frameDelta % 30;
	    	if(rest > 0) {
	    		updateStep(rest);
	    	}
	    }
    }
    
    /**
     * One logic step: the mode rule first, then board and effect updates, then the delayed ending
     * countdown, which switches scenes when it expires.
     */
    private static void updateStep(int dt) {
    	flag = 0;
    	if ((Game.trialMode) && (GameController.mode == 1) && (GameController.difficulty >= 0xf)) {
            flag = 0;
        }
    	
	    // Paused steps freeze everything, including tickCount; a level that is not running still
	    // counts ticks.
	    if (paused) {
	    	return;
	    }
	    tickCount++;
	    if (running != true) {
	    	return;
	    }
	    if (GameController.mode == 1) {
	        if (remaining <= 0) {
	        	// A target of zero or less always passes; otherwise the score must reach the
	        	// target.
	        	int passed = 1;
	        	if (targetScore > 0) {
	        		if (targetScore > Stats.score) {
	        			passed = 0;
        				AchievementTracker.unlock(1);
	        		}
	        	}
	        	if (passed == 1) {
	        		if (!ending) {
	                    ending = true;
	                    endTimer = endDelay;
	                    endResult = 1;
	        		}
	        	}
	        	else {
	        		// Failure goes through endLevel, whose guard keeps whichever outcome came
	        		// first.
	        		endLevel(false);
	        	}
	        }
	        else {
	            timeLeft -= dt;
	            if (timeLeft < 0) {
	            	timeLeft = 0;
	            }
	        }
	    }
	    else 
	    if(GameController.mode == 3) {
	    	// Mode 3 ends only on exactly zero; otherwise progress counts elapsed milliseconds.
	    	if (remaining == 0) {
	    		endLevel(false);
	    	}
	    	else {
	    		Stats.progress += dt;
	    	}
	    }
	    else 
	    if(GameController.mode == 2) {
	    	if(multiplier <= 0.0f) {
	    		endLevel(false);
	    	}
	    	else {
	    		Stats.progress += dt;
	            // Example: at decayRate 0.01, a 30 ms step removes 0.0003 from multiplier.
	            multiplier -= ((float)dt) / 1000f * ((float)decayRate);
	            if (multiplier < 0.0f) {
	                multiplier = 0.0f;
	            }
	            // ramp is the fraction of fullScale seconds played; at 300000 ms it is 0.5, giving
	            // decayRate 0.01 * 0.5 + 0.5 * 0.4 = 0.205 per second.
	            float ramp = Stats.progress / (fullScale * 1000.0f);
	            if (ramp >= 1.0f) {
	                ramp = 1.0f;
	            }
	            decayRate = minDecay * (1.0f - ramp) + ramp * maxDecay;
	    	}
	    }
	    
	    if (!ending) {
	    	Stats.playTime += dt;
	    }
	    
	    // Board and effects freeze once the mode's end condition holds; in mode 1 a remaining
	    // below zero still lets them update.
	    if ((GameController.mode != 2) && (remaining != 0)) {
	        board.update(dt);
	        HitEffect.updateEffects(dt);
	        PopupPool.update(dt);
	    }
	    else if ((GameController.mode == 2) && (GameController.multiplier > 0.0f)) {
	        board.update(dt);
	        HitEffect.updateEffects(dt);
	        PopupPool.update(dt);
	    }
    
    	// The rest counts down the end delay; endTimer stays at 0 after it expires, so the scene
    	// switch and save happen once.
    	if (running == false)
    	{
    	    return;
    	}
    	if (ending == false)
    	{
    	    return;
    	}
    	if (endTimer <= 0)
    	{
    	    return;
    	}
    	endTimer -= dt;
    	if (endTimer > 0)
    	{
    	    return;
    	}
    	else
    	{
    		endTimer = 0;
    		// Failure picks a result scene by mode; success shows ResultScreen and records stars.
    		if (endResult < 0)
    		{
    			if (GameController.mode == 1)
    			{
    				SceneManager.setScene(null);
    				SceneManager.setNextScene(null);
    				SceneManager.setScene(new ResultScreen(-1));
    			}
    			else
    			{
    				if (GameController.mode == 2)
    				{
    					SceneManager.setScene(null);
    					SceneManager.setNextScene(null);
    					SceneManager.setScene(new ResultsMenu());
    				}
    				else
    				{
    					SceneManager.setScene(null);
    					SceneManager.setNextScene(null);
    					SceneManager.setScene(new ResultsMenu2());
    				}
    			}
    			
    		}
    		else
    		{
    			SceneManager.setScene(null);
    			SceneManager.setNextScene(null);
    			SceneManager.setScene(new ResultScreen(999));
    			final int previousStars = CareerStore.levelStars[GameController.difficulty];
    			// Stars compare score with the target: twice the target gives 3, the target plus
    			// half of it (integer division) gives 2, and the target itself gives 1. With
    			// target 140, the thresholds are 280, 210 and 140.
    			int stars = 0;
    			if (Stats.score >= GameController.scoreTargets[GameController.difficulty] * 2)
    			{
    				stars = 3;
    			}
    			else
    			{
    				if (Stats.score >= GameController.scoreTargets[GameController.difficulty] + GameController.scoreTargets[GameController.difficulty] / 2)
    				{
    					stars = 2;
    				}
    				else
    				{
    					if (Stats.score >= GameController.scoreTargets[GameController.difficulty])
    					{
    						stars = 1;
    					}
    				}
    			}
    			
    			// Stored stars only rise, so replaying with a lower score keeps the best result.
    			if (stars > previousStars)
    			{
    				CareerStore.levelStars[GameController.difficulty] = stars;
    			}
    		}
    		// Saves after either outcome.
    		Game.save();
    	}
	}
    
    /**
     * Starts the failure ending if none is pending; an ending that is already set, including a
     * success, is kept.
     */
    private static void endLevel(boolean won){
	    if (!ending) {
	        ending = true;
	        endTimer = endDelay;
	        endResult = -1;
	    }
	}
    
    /**
     * Draws the level overlays only while running, in the order selection, cursor, popups, hit
     * effects and finally the scene manager's screen.
     */
    public static void render(){	    
	    if (running) {
	        board.drawSelection();
	        // The cursor sits at its cell's center and is not drawn in keyboard mode.
	        float centerX = Board.columnCenter(cursor.col);
	        float centerY = Board.rowCenter(cursor.row);
	        if (!Game.keyboardMode) {
	            SceneRenderer.drawCursor(centerX, centerY);
	        }
	        PopupPool.draw();
	        HitEffect.drawEffects();
	        SceneManager.drawScreen();
	    }
	}
    
}
