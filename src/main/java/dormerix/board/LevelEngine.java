/*
 * Runs the gameplay scene through the EngineBase lifecycle. initialize reads saved career and
 * achievement data and seeds the random generator, and prepareLoading resets the board. loadLevel
 * is then called repeatedly and does one step per call, from opening the resource to starting the
 * level, and start installs the HUD. After that, update and render forward each frame to
 * GameController. handleTouch turns screen touches into board-relative coordinates for a drag
 * line, which it keeps in GameController's static fields.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.InputStream;
import dormerix.core.ErrorLog;
import dormerix.core.Game;
import dormerix.core.MathUtil;
import dormerix.core.TouchEvent;
import dormerix.engine.EngineBase;
import dormerix.ui.SceneManager;
import dormerix.screens.GameHud;
import dormerix.system.ResourceLoader;

public final class LevelEngine extends EngineBase
{
    public Level level;
    private DataInputStream reader;
    /**
     * Step 0 opens the stream, 1 parses the level, 2 updates the scale, 3 starts the level, and 4
     * is done. Further calls at 4 just return 1.
     */
    private int loadStep;
    
    public LevelEngine() {
        this.level = null;
        this.reader = null;
        this.loadStep = 0;
    }
    
    @Override
    public final int initialize() {
        CareerStore.reset();
        CareerStore.load();
        AchievementTracker.load();
        Board.init();
        MathUtil.init();
        // The cast binds before %, so the millisecond count is first cut to an int and the seed
        // can be negative, anywhere from -999 to 999. For example, an int of -1234567 gives -567.
        MathUtil.setSeed((int)System.currentTimeMillis() % 1000);
        return 1;
    }
    
    @Override
    public final int prepareLoading() {
        SceneRenderer.loadBackground();
        Board.init();
        // Clearing these makes the next loadLevel call start again at step 0.
        this.reader = null;
        this.loadStep = 0;
        return 1;
    }
    
    // Loads the level one step per call.
    @Override
    public final int loadLevel(final String levelName) {
        try {
            if (this.loadStep == 0) {
                InputStream levelStream = null;
                // On failure loadStep stays 0, so a later call tries to open the resource again.
                if ((levelStream = ResourceLoader.open(levelName)) == null) {
                    System.out.println("ERROR WHILE READING LEVEL " + levelName + " !!!!");
                    return 0;
                }
                this.reader = new DataInputStream(levelStream);
                this.loadStep = 1;
            }
            else if (this.loadStep == 1) {
                System.out.println("START READING LEVEL " + levelName + " 1");
                if (this.reader != null) {
                    // The finally block closes the stream whether or not parsing succeeds. The
                    // reader field still refers to it, and steps 2 and 3 only test that it is
                    // non-null.
                    try {
                        (this.level = new Level()).load(this.reader);
                    }
                    finally {
                        this.reader.close();
                    }
                    System.out.println("START READING LEVEL " + levelName + " 2");
                }
                this.loadStep = 2;
            }
            else if (this.loadStep == 2) {
                if (this.reader != null) {
                    GameController.updateScale();
                }
                this.loadStep = 3;
            }
            else if (this.loadStep == 3) {
                if (this.reader != null) {
                    GameController.startLevel();
                }
                this.loadStep = 4;
            }
            return 1;
        }
        catch (Exception ex) {
            ErrorLog.report(16, "Engine " + levelName + " loading error!!!");
            return 0;
        }
    }
    
    @Override
    public final int start() {
        SceneManager.setScene(Game.hud = new GameHud());
        Game.gameState = 4;
        Game.applyMode();
        // -1.0E6f is the "no position" sentinel, far outside any board area. The line endpoints
        // below use it too.
        GameController.touchX = -1.0E6f;
        GameController.touchY = -1.0E6f;
        return 1;
    }
    
    @Override
    public final void update(final long elapsed) {
        GameController.update((int)elapsed);
    }
    
    @Override
    public final void render() {
        SceneRenderer.drawBackground();
        if (this.level != null) {
            // Updates section lists 1 through 9 over indexes 0 to 100. List 0 is not updated here.
            this.level.update(1, 9, 0, 100);
        }
        GameController.render();
    }
    
    @Override
    public final void handleTouch(final TouchEvent event) {
        if (GameController.running) {
            // Actions 1 and 3 are handled as the start of a line, action 2 as a move, and any
            // other action as the end.
            if (event.action == 1 || event.action == 3) {
                // Converts screen pixels to scene units by removing the renderer offset and
                // dividing by the scale. For example, x 250 with offset 10 and scale 2 gives 120.
                final float drawScale = 1.0f * GameController.scale;
                final float x = (event.x - SceneRenderer.offsetX) / drawScale;
                final float y = (event.y - SceneRenderer.offsetY) / drawScale;
                GameController.touchX = x;
                GameController.touchY = y;
                // While the board is not settled, the line start is set to the sentinel, so moves
                // do not record an end.
                if (!GameController.board.isSettled()) {
                    GameController.lineStartX = -1.0E6f;
                    GameController.lineStartY = -1.0E6f;
                    return;
                }
                GameController.lineStartX = x - Board.boardOffsetX;
                GameController.lineStartY = y - Board.boardTopY;
                // A start is kept only if it lies strictly inside the 5 by 5 tile area measured
                // from the board origin. With a tileSize of 40, that accepts 0 < x < 200 and 0 < y
                // < 200, and points on an edge are rejected.
                if (!(GameController.lineStartX > 0.0f) || !(GameController.lineStartX < 5.0f * Board.tileSize) || !(GameController.lineStartY > 0.0f) || !(GameController.lineStartY < 5.0f * Board.tileSize)) {
                    GameController.lineStartX = -1.0E6f;
                    GameController.lineStartY = -1.0E6f;
                }
                GameController.lineEndX = GameController.lineStartX;
                GameController.lineEndY = GameController.lineStartY;
            }
            else if (event.action == 2) {
                final float drawScale = 1.0f * GameController.scale;
                final float x = (event.x - SceneRenderer.offsetX) / drawScale;
                final float y = (event.y - SceneRenderer.offsetY) / drawScale;
                final float dx = x - GameController.touchX;
                final float dy = y - GameController.touchY;
                System.out.println("Flick: DX = " + dx + "  DY =" + dy);
                GameController.touchX = x;
                GameController.touchY = y;
                // Accepted starts are always strictly positive, so this test reads a sentinel
                // start as "no line".
                if (GameController.lineStartX > 0.0f && GameController.lineStartY > 0.0f) {
                    GameController.lineEndX = x - Board.boardOffsetX;
                    GameController.lineEndY = y - Board.boardTopY;
                }
            }
            else {
                // swapSelected runs only on a settled board. All four line coordinates then go
                // back to the sentinel, so the next touch starts fresh.
                if (GameController.board.isSettled()) {
                    GameController.board.swapSelected();
                }
                GameController.lineStartX = -1.0E6f;
                GameController.lineStartY = -1.0E6f;
                GameController.lineEndX = -1.0E6f;
                GameController.lineEndY = -1.0E6f;
            }
        }
    }
}
