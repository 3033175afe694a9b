package dormerix.screens;

import dormerix.board.GameController;
import dormerix.core.Game;
import dormerix.system.Resources;
import dormerix.system.Strings;
import dormerix.ui.SceneManager;

/* This class is final */
public final class GameModeMenu extends MenuBase {
    private int storyIndex = 0;
    private int survivalIndex = 1;
    private int sequenceIndex = 2;

    public GameModeMenu() {
        showHeader = true;
        addItem(Game.strings.getString(Strings.textTable, "TID_STORY"));
        addItem(Game.strings.getString(Strings.textTable, "TID_SURVIVAL"));
        addItem(Game.strings.getString(Strings.textTable, "TID_SEQUENCE"));
        setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);
    }

    public final void reset() {
        super.reset();
        selectedIndex = 0;
    }

    public final void onItemSelected(int index) {
        if (index == storyIndex) {
            GameController.mode = 1;
            SceneManager.showScreen(new StoryWorldMenu());
            SceneManager.currentScreen().setBackScreen(this);
            finished = true;
        }

        if (index == survivalIndex) {
            GameController.mode = 2;
            GameController.mode = 3;
            SceneManager.showScreen(new WorldSelectScreen());
            SceneManager.currentScreen().setBackScreen(this);
            finished = true;
        }

        if (index == sequenceIndex) {
            GameController.mode = 3;
            SceneManager.showScreen(new WorldPlayMenu());
            SceneManager.currentScreen().setBackScreen(this);
            finished = true;
        }

    }

    public final boolean onCommand(int commandId, boolean pressed) {
        if (!pressed) {
            // command ids from 1000 on stand for the menu items
            if (commandId >= 1000) {
                this.onItemSelected(commandId - 1000);
                return true;
            } else {
                return super.onCommand(commandId, pressed);
            }
        } else {
            return super.onCommand(commandId, pressed);
        }
    }

    public final boolean onLeftSoftKey() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }

    public final boolean onRightSoftKey() {
        if (this.backMenu != null) {
            this.finished = true;
        } else {
            this.backMenu = new MainMenu();
            this.finished = true;
        }

        return true;
    }
}
