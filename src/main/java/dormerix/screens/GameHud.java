/*
 * The in-game heads-up display draws a time icon at the top left and a score icon at the top
 * right, then puts text beside them that depends on GameController.mode. Mode 1 shows moves
 * remaining against moves allowed and score against target. Mode 2 shows progress divided by 1000,
 * the score and a timer bar scaled by the multiplier. Mode 3 shows the remaining count against the
 * starting count. update advances a tick counter that drives blinking in modes 2 and 3. Cursor
 * keys and select go to GameController.cursor, while back or the right soft key opens the pause
 * menu with this HUD as parent. When a mode's end condition is met, the screen is covered with
 * background tiles.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.TextRenderer;
import dormerix.ui.SceneManager;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;

/**
 * The play screen HUD that displays current score, time/moves left, etc
 * @see GameController
 */
public final class GameHud extends SceneManager {

    //----------------------------------------------
    //	private members
    //----------------------------------------------

    private GameImage scoreIcon, timeIcon, timeFill, timeBg;

    /**
     * fillWidth is the drawn width of the timer fill. tick runs from 0 to 1000 in steps of 20, and
     * values below 500 are the visible half of a blink.
     */
    private int fillWidth, tick;

    private String timeText, scoreText;

    /** Instantiates the game hud **/
    public GameHud() {
        scoreIcon = null;
        timeIcon = null;
        timeFill = null;
        timeBg = null;
        fillWidth = 0;

        timeText = null;
        scoreText = null;
        tick = 0;

        // The fill image must load before fillWidth reads its width.
        timeFill = ImageLoader.load("/menu/time_fill.png");
        timeBg = ImageLoader.load("/menu/time_bg.png");

        fillWidth = timeFill.getWidth();

        hasBackground = false;

        scoreIcon = ImageLoader.load("/menu/hud_score_ico.png");
        timeIcon = ImageLoader.load("/menu/hud_time_ico.png");

        // init the softkey bar
        setSoftKeyImages(null, null, Resources.pauseKeyImage, Resources.pauseKeyImage);
    }

    //----------------------------------------------
    //	public methods
    //----------------------------------------------

    @Override
    public final void drawBackground() {
        //display the time icon
        Graphics.drawImage(timeIcon, 0, 0, 20);

        //display the score icon
        Graphics.drawImage(scoreIcon, Game.screenWidth, 0, 24);
    }

    @Override
    public final void drawContent() {
        //icon width
        int iconOffset = 2 + Game.font.getHeight();
        // Takes the taller of the font and the score icon, plus 2 pixels: a font of 14 and an icon
        // of 20 give 22.
        if(iconOffset < 2 + scoreIcon.getHeight())
            iconOffset = 2 + scoreIcon.getHeight();

        if(GameController.mode == 1)
        {
            //display the current number of moves left and the target score
            timeText =  Game.font.format("" + GameController.remaining + "/" + GameController.movesAllowed);
            scoreText =  Game.font.format("" + Stats.score + "/" + GameController.targetScore);

            // Tiles cover the board once no moves remain, but the texts below are still drawn on
            // top.
            if(GameController.remaining == 0)
            {
                fillTiles();
            }
        }
        else if(GameController.mode == 2)
        {
            timeText =  Game.font.format("" + Stats.progress/1000);
            scoreText =  Game.font.format("" + Stats.score);

            // The timer background is centred horizontally at the bottom edge of the screen.
            Graphics.drawImage(timeBg, Game.screenWidth / 2, Game.screenHeight - timeBg.getHeight()/2, 33);

            // The fill is scaled by the multiplier: 0.5 of a 120-pixel image gives 60 pixels, and
            // the cast truncates fractions.
            fillWidth = (int) (GameController.multiplier * (float) timeFill.getWidth());

            // Above 0.25 the bar is drawn every frame. At or below 0.25 it is drawn only while
            // tick is under 500, so it blinks.
            if(GameController.multiplier > 0.25f )
                Graphics.drawRegion(timeFill, 0, 0, fillWidth, timeFill.getHeight(), 0, (Game.screenWidth / 2) - timeBg.getWidth()/2, Game.screenHeight - timeFill.getHeight()/2, 36);
            else if(tick < 500)
                Graphics.drawRegion(timeFill, 0, 0, fillWidth, timeFill.getHeight(), 0, (Game.screenWidth / 2) - timeBg.getWidth()/2, Game.screenHeight - timeFill.getHeight()/2, 36);

            // A negative multiplier means the time is up, so the board is covered.
            if(GameController.multiplier < 0)
                fillTiles();
        }

        if(GameController.mode == 3)
        {
            //display the remaining count, blinking when it runs low
            if(GameController.remaining <= 10)
            {
                // At 10 or fewer remaining the count blinks: it is shown while tick is under 500
                // and replaced by an empty string otherwise.
                if(tick < 500)
                    timeText =  Game.font.format("" + GameController.remaining + "/" + GameController.startRemaining);
                else
                    timeText =  "";
            }
            else
                timeText =  Game.font.format("" + GameController.remaining + "/" + GameController.startRemaining);

            scoreText =  Game.font.format("" + Stats.score);

            if(GameController.remaining == 0)
            {
                fillTiles();
            }
        }

        //display the left text
        TextRenderer.drawString(timeText, 0, 0, 20, 0);

        //display the right text
        TextRenderer.drawString(scoreText, Game.screenWidth, 0, 24, 0);
    }

    @Override
    public final void openPauseMenu() {
        // The current scene gets this HUD as parent, so PauseMenu's resume finds a parent and does
        // not build a new HUD.
        SceneManager.setNextScene(new PauseMenu());
        SceneManager.getCurrent().setParent(this);
        finished = true;
    }

    @Override
    public final boolean onBack() {
        // Back behaves exactly like opening the pause menu and always reports the key as handled.
        SceneManager.setNextScene(new PauseMenu());
        SceneManager.getCurrent().setParent(this);
        finished = true;
        return true;
    }

    @Override
    public final boolean onSelect()
    {
        System.out.println("CGEngine.m_BoardMarker.onSelect();");

        GameController.cursor.toggleActive();

        return true;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event)
    {
        // Soft keys act on release: left goes to onLeftSoftKey and right goes to onBack. On press
        // they only call the pressed handlers, and other pressed keys go to handleKeyCode.
        if(!event.pressed)
        {
            releaseButtons();

            if(event.keyCode == Game.leftSoftKey)
            {
                return onLeftSoftKey();
            }
            else if(event.keyCode == Game.rightSoftKey)
            {
                return onBack();
            }
            else
            {
                return false;
            }
        }
        else
        {

            if(event.keyCode == Game.leftSoftKey)
            {
                return leftSoftKeyPressed();
            }
            else if(event.keyCode == Game.rightSoftKey)
            {
                return rightSoftKeyPressed();
            }
            else
            {
                return handleKeyCode(event.keyCode);
            }
        }
    }

    @Override
    public final boolean handleKeyCode(int keyCode) {

        // These five codes map to cursor up, down, left, right and toggle.
        if(keyCode == 50)
        {
            System.out.println("CGEngine.m_BoardMarker.onUp();");

            GameController.cursor.moveUp();
        }
        else if(keyCode == 56)
        {
            System.out.println("CGEngine.m_BoardMarker.onDown();");

            GameController.cursor.moveDown();
        }
        else if(keyCode == 52)
        {
            System.out.println("CGEngine.m_BoardMarker.onLeft();");

            GameController.cursor.moveLeft();
        }
        else if(keyCode == 54)
        {
            System.out.println("CGEngine.m_BoardMarker.onRight();");

            GameController.cursor.moveRight();
        }
        else if(keyCode == 53)
        {
            System.out.println("CGEngine.m_BoardMarker.onSelect();");

            GameController.cursor.toggleActive();
        }

        // Returns true for every code, so unmatched keys still count as handled.
        return true;
    }

    @Override
    public final boolean handleKeyPress(int id, boolean pressed) {

        return super.handleKeyPress(id, pressed);
    }

    @Override
    public final void update(float timeElapsed) {

        //basic counter
        tick += 20;
        // timeElapsed is not used, so the blink rate follows the call rate: 51 updates make one
        // cycle.
        if(tick > 1000)
            tick = 0;
    }


    //********************************************* Private methods
    /**
     * Fill the whole screen with tiles
     */
    private static void fillTiles()
    {
        //any image
        final int imageWidth = Resources.backgroundTile.getWidth();
        final int imageHeight = Resources.backgroundTile.getHeight();

        final int maxWidth = (int)(Game.screenWidth/imageWidth);
        final int maxHeight = (int)(Game.screenHeight/imageHeight);

        // The bounds are inclusive, so a partial last row and column reach the edges: a 240-pixel
        // screen with 32-pixel tiles gives maxWidth 7 and 8 columns covering 256 pixels.
        for(int i = 0; i<=maxWidth; ++i)
        {
            for(int j = 0; j<=maxHeight; ++j)
            {
                Graphics.drawImage(Resources.backgroundTile, i*imageWidth, j*imageHeight, 20);
            }
        }
    }
}
