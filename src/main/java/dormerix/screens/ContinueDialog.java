package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * Dialog with a continue message that leads to the main menu.
 */
public final class ContinueDialog extends TiledScreen {

    /** Creates the continue dialog and updates HUD state. */
    public ContinueDialog() {
        // Spans the screen minus a menuX margin on each side.
        super(Layout.menuX, Layout.menuY, Game.screenWidth - 2 * Layout.menuX, Layout.menuHeight, true);
        init();

        if (Game.hud != null) {
            Game.hud.reset();
        }

        setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, null, null);

        setText(Game.texts.getText(Strings.languageId, "ID_CONTINUE2"));
    }

    /**
     * Consumes the back action without closing the dialog.
     *
     * @return True to consume the back event.
     */
    public final boolean onBack() {
        // Back is consumed and ignored; only the left soft key leaves.
        return true;
    }


    /**
     * Returns to the main menu.
     *
     * @return True after handling the action.
     */
    public final boolean onLeftSoftKey() {
        // Progress is saved before Game.clear runs.
        Game.save();
        Game.clear();
        return true;
    }
}
