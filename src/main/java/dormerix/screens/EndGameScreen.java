package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.ScrollList;
import dormerix.board.GameController;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * End-of-game screen displaying the end game text.
 */
public final class EndGameScreen extends BackgroundScreen {

    private ScrollList textList;

    /** Builds the endgame screen. */
    public EndGameScreen() {
        init();
        deferLayout = false;
        showLogo = false;

        // Gameplay stays paused and stopped while the text shows; onLeftSoftKey unpauses it.
        GameController.paused = true;
        GameController.running = false;

        // The text uses the full width, so x is 0, and the height above the soft key bar.
        int textHeight = Game.screenHeight - Resources.softKeyLeft.getHeight();
        int textTop = 0;
        int textWidth = Game.screenWidth;
        textList = new ScrollList(false, (Game.screenWidth - textWidth) / 2, textTop,
                textWidth, textHeight);

        textList.setText(Game.texts.getText(Strings.languageId, "TID_ENDGAME"));

        setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, null, null);
    }

    @Override
    /**
     * Updates the endgame screen state.
     *
     * @param delta Time elapsed since last frame.
     */
    public final void update(final float delta) {
        super.update(delta);
    }

    @Override
    /**
     * Draws the endgame screen background and text.
     */
    public final void drawBackground() {
        super.drawBackground();

        // Drawn after the background so the text paints over it.
        textList.draw();
    }

    /**
     * Leaves the endgame screen.
     *
     * @return True after leaving.
     */
    public final boolean onLeftSoftKey() {
        Game.sound.stop();
        GameController.paused = false;
        GameController.running = false;
        Game.clear();
        finished = true;
        return true;
    }

    /**
     * Back does nothing on this screen.
     *
     * @return False.
     */
    public final boolean onBack() {
        // Back is not consumed; only the left soft key or select leaves.
        return false;
    }

    /**
     * Handles selection the same way as the left softkey.
     *
     * @return True after leaving.
     */
    public final boolean onSelect() {
        return onLeftSoftKey();
    }
}
