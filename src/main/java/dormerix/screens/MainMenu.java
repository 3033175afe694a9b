package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.SceneManager;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * MainMenu - the title screen menu.
 */


public final class MainMenu extends MenuBase {

    /**
     * -1 marks an item that is absent. No item index is negative, so it never matches a selection.
     */
    private int buyIndex = -1;

    private int upsellIndex = -1;

    /**
     * These are the positions with neither the demo entry nor the upsell item. Each inserted item
     * shifts every later index by one.
     */
    private int playIndex = 0;

    private int achievementsIndex = 1;
    private int helpIndex = 2;
    private int optionsIndex = 3;
    private int exitIndex = 4;

    /**
     * MainMenu - Contructor sets up the default buttons.
     */
    public MainMenu() {
        menuActive = true;

        showLogo = true;
        drawBackground();

        //check if we have a free version or not...
        if(Game.trialMode)
        {
            addItem(Game.texts.getText(Strings.languageId, "ID_DEMO_VERSION"));
            buyIndex = 0;

            // The demo entry takes slot 0, so every other item moves down one.
            playIndex++;
            achievementsIndex++;
            helpIndex++;
            optionsIndex++;
            exitIndex++;
        }

        addItem(Game.texts.getText(Strings.languageId, Game.trialMode ? "ID_TRIAL_INFO_HEADER": "TID_PLAY"));

        // Upsell in Full version
        if ( Game.upsellEnabled )
        {
            addItem(Game.texts.getText(Strings.languageId, "ID_UPSELL_GAME"),true); // sets text etc.
            // The upsell item comes directly after play, pushing the remaining items down one.
            upsellIndex = playIndex + 1;

            achievementsIndex++;
            helpIndex++;
            optionsIndex++;
            exitIndex++;
        }

        // Add achievements button
        addItem(Game.texts.getText(Strings.languageId, "TID_ACHIEVEMENTS"));

        // Add help button
        addItem(Game.texts.getText(Strings.languageId, "TID_HELP"));

        // Add options button
        addItem(Game.texts.getText(Strings.languageId, "TID_OPTIONS"));

        //get exit button
        addItem(Game.texts.getText(Strings.languageId, "TID_EXIT"));

        // Set the softkey bar
        setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, null, null);
    }

    /** Reset the menu cursor **/
    public final void reset() {
        // super class will move selection to top of menu.
        super.reset();
        selectedIndex = 0;
    }


    /**
     * MainMenu - Called from base class when menu item is selected.
     */
    public final void onItemSelected(int id) {
        // These are separate ifs rather than else-ifs. The indices are distinct, so at most one
        // branch runs.
        if( id == playIndex )
        {
            SceneManager.setNextScene(new GameModeMenu());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }
        if( id == achievementsIndex )
        {
            SceneManager.setNextScene(new AchievementsScreen());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }
        if( id == helpIndex )
        {
            SceneManager.setNextScene(new HelpMenu());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }
        if( id == optionsIndex )
        {
            SceneManager.setNextScene(new Strings());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }
        if( id == exitIndex )
        {
            // Unlike the branches above, exit and buy replace the scene directly and set no
            // parent.
            SceneManager.setScene( new ExitConfirmScreen() );
        }

        if( id == buyIndex )
        {
            SceneManager.setScene( new ConfirmDialog() );
        }
    }

    public final boolean handleKeyPress(int id, boolean pressed)
    {
        // Presses go to the base class. Only a release of an id of 1000 or more selects item id -
        // 1000.
        if( pressed )
            return super.handleKeyPress(id,pressed);

        // menu item ids are offset by 1000
        if( id >= 1000 )
        {
            onItemSelected( id - 1000 );
            return true;
        }

        return super.handleKeyPress(id,pressed);
    }

    public final boolean onLeftSoftKey()
    {
        onItemSelected(selectedIndex);
        return true;
    }

    /**
     * Set true by the constructor and never reset in this class.
     */
    public static boolean menuActive = false;
}
