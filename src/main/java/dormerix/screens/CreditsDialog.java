package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.SceneManager;
import dormerix.graphics.Graphics;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * Simple dialog for displaying credits.
 */
public final class CreditsDialog extends TiledScreen {

    /**
 * Creates a credits dialog.
 *
 * @param parent     Parent screen to return to when this dialog exits.
 */
public CreditsDialog(boolean tab, int n, boolean noBack, SceneManager parent) {
        super(Layout.menuX, Layout.menuY, Game.screenWidth - 2 *
                Layout.menuX, Layout.menuHeight,
                true, 0, false, parent);
        init();

        String s = "" + '\u00ff';
        s += "" + '\u00ff';
        s += "" + '\u00ff';

        setText(s + Game.texts.getText(Strings.languageId, "TID_CREDITS_TEXT"));

        setSoftKeyImages(null, null, Resources.softKeyRight,
                Resources.softKeyRightPressed);

    }

    /**
     * Closes the dialog when a right command is set.
     *
     * @return True when the back command is accepted.
     */
    public final boolean onBack() {
        if (rightCommand == null) {
            return false;
        }
        finished = true;
        return true;
    }

    /**
     * The left softkey has no action here.
     *
     * @return False.
     */
    public final boolean onLeftSoftKey() {
        return false;
    }

    /**
     * Draws the tiled background pattern for the credits overlay.
     */
    public final void drawBackground() {

        int tw = Resources.headerTiles[0].getWidth();

        int tx = Game.screenWidth / tw;

        for (int x = 0; x <= tx; x++) {
            Graphics.drawImage(Resources.headerTiles[0], x * tw, 0, 20);
        }

    }
}
