/*
 * Shows the three game-mode choices and starts the flow that matches the choice. A choice can come
 * from an item event, a released command key or the left soft key. Each choice sets
 * GameController.mode to 1, 2 or 3 and hands over to the story, survival or sequence world screen,
 * and the scene SceneManager reports as current is given this menu as its parent. Back finishes
 * the menu, and first gives it a MainMenu parent when none is set.
 */
package dormerix.screens;

import dormerix.board.GameController;
import dormerix.core.Game;
import dormerix.system.Resources;
import dormerix.system.Strings;
import dormerix.ui.SceneManager;

public final class GameModeMenu extends MenuBase {
    /**
     * These three indices follow the order of the addItem calls in the constructor, so reordering
     * the items means updating them too.
     */
    private int storyIndex = 0;
    private int survivalIndex = 1;
    private int sequenceIndex = 2;

    public GameModeMenu() {
        showHeader = true;
        addItem(Game.texts.getText(Strings.languageId, "TID_STORY"));
        addItem(Game.texts.getText(Strings.languageId, "TID_SURVIVAL"));
        addItem(Game.texts.getText(Strings.languageId, "TID_SEQUENCE"));
        setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);
    }

    public final void reset() {
        super.reset();
        selectedIndex = 0;
    }

    /**
     * Each branch sets the mode, schedules the next scene and marks this menu finished. The
     * indices are distinct, so at most one branch runs, and an index outside 0..2 does nothing.
     */
    public final void onItemSelected(int index) {
        if (index == storyIndex) {
            GameController.mode = 1;
            SceneManager.setNextScene(new StoryWorldMenu());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }

        if (index == survivalIndex) {
            GameController.mode = 2;
            SceneManager.setNextScene(new WorldSelectScreen());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }

        if (index == sequenceIndex) {
            GameController.mode = 3;
            SceneManager.setNextScene(new WorldPlayMenu());
            SceneManager.getCurrent().setParent(this);
            finished = true;
        }

    }

    public final boolean handleKeyPress(int id, boolean pressed) {
        if (!pressed) {
            // command ids from 1000 on stand for the menu items
            if (id >= 1000) {
                // For example, a release of id 1002 selects index 2, which is sequence mode.
                this.onItemSelected(id - 1000);
                return true;
            } else {
                return super.handleKeyPress(id, pressed);
            }
        } else {
            return super.handleKeyPress(id, pressed);
        }
    }

    public final boolean onLeftSoftKey() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }

    public final boolean onBack() {
        if (this.parent != null) {
            this.finished = true;
        } else {
            this.parent = new MainMenu();
            this.finished = true;
        }

        return true;
    }
}
