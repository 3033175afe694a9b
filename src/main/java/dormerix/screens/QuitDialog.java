package dormerix.screens;

import dormerix.ui.SceneManager;
import dormerix.board.GameController;
import dormerix.core.Game;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * Dialog asking the player whether to quit to the menu.
 */
public final class QuitDialog extends TiledScreen {

    /** Creates the exit confirmation dialog. */
    public QuitDialog() {
        // Spans the screen minus a menuX margin on each side.
        super(Layout.menuX, Layout.menuY, Game.screenWidth - 2 *
                Layout.menuX, Layout.menuHeight,
                false);
        init();
        setText(Game.texts.getText(Strings.languageId, "TID_SURE_QUIT"));
        setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed,
                Resources.softKeyRight, Resources.softKeyRightPressed);
    }

    /**
     * Exits the game and returns to the main menu.
     *
     * @return True after exit handling.
     */
    public final boolean onLeftSoftKey() {
        // Drops the current scene, sets game state 3 and stops play, then saves before Game.clear.
        SceneManager.setScene(null);
        Game.gameState = 3;
        GameController.paused = false;
        GameController.running = false;
        Game.save();
        Game.clear();
        return true;
    }
}
