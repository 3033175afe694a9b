package dormerix.screens;

import dormerix.ui.SceneManager;
import dormerix.system.Resources;
import dormerix.system.Strings;
import dormerix.core.Game;

/**
 * Help menu listing the instruction topics.
 */
public final class HelpMenu extends MenuBase {

    /**
     * These indices follow the order of the addItem calls below.
     */
    private int generalOption = 0;
    private int modesOption = 1;
    private int specialOption = 2;

    /** Builds the help menu options and softkey labels. */
    public HelpMenu() {
        this.showHeader = false;
        drawBackground();

        addItem(Game.texts.getText(Strings.languageId, "TID_HELP_GENERAL"));
        addItem(Game.texts.getText(Strings.languageId, "TID_HELP_MODES"));
        addItem(Game.texts.getText(Strings.languageId, "TID_HELP_SPECIAL"));

        setSoftKeyImages(Resources.softKeyLeft,
                Resources.softKeyLeftPressed,
                Resources.softKeyRight,
                Resources.softKeyRightPressed);
    }

    @Override
    /**
     * Opens the selected help screen.
     *
     * @param index Selected menu entry index.
     */
    public final void onItemSelected(final int index) {

        // Each entry schedules its screen, sets the current scene's parent to this menu and closes
        // the menu.
        if (index == generalOption) {
            SceneManager.setNextScene(new HelpGeneralScreen());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }

        if (index == modesOption) {

            SceneManager.setNextScene(new HelpModesScreen());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }

        if (index == specialOption) {

            SceneManager.setNextScene(new HelpSpecialScreen());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }

    }

    @Override
    /**
     * Handles input for the help menu; item codes from 1000 up open an entry.
     *
     * @param id           Key or item code to handle.
     * @param pressed      Key state flag; items are handled only when false.
     * @return True when the key is consumed.
     */
    public final boolean handleKeyPress(final int id, final boolean pressed) {
        // Pressed events go to the base class; on release, codes from 1000 map to entries, so 1001
        // opens the modes topic.
        if (pressed) {
            return super.handleKeyPress(id, pressed);
        }
        if (id >= 1000) {
            onItemSelected(id - 1000);
            return true;
        }
        return super.handleKeyPress(id, pressed);
    }

    @Override
    /**
     * Triggers the selected help option.
     *
     * @return True after opening the entry.
     */
    public final boolean onLeftSoftKey() {
        // Opens the highlighted entry, as selecting it would.
        onItemSelected(selectedIndex);
        return true;
    }

    @Override
    /**
     * Closes the help menu when back is requested.
     *
     * @return True when the back action is consumed.
     */
    public final boolean onBack() {
        // Without a right command back is not consumed.
        if (rightCommand == null) {
            return false;
        }
        finished = true;
        return true;
    }

    @Override
    /**
     * Resets the selection to the first entry.
     */
    public final void loadIcons() {
        super.loadIcons();
        // The highlight returns to the first entry each time icons load.
        selectedIndex = 0;
    }
}
