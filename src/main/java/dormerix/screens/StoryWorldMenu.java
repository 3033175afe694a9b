/*
 * Lets the player pick one of three story worlds before choosing a level. Arrow buttons with ids
 * 100 and 101, or the matching keys, step a static world index between 0 and 2. After each step,
 * refreshMenu updates the "n/3" label, the unlock hint, which arrows are enabled and the soft
 * keys. paintContent draws either the world icon or a locked icon with its hint, and stores which
 * one it drew in worldUnlocked. The left soft key checks that flag before opening
 * LevelSelectScreen in story mode. Back releases the icons and returns to the parent, or to a new
 * GameModeMenu.
 */
package dormerix.screens;

import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;
import dormerix.system.Strings;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.SceneManager;
import dormerix.ui.ScrollList;

public final class StoryWorldMenu extends BackgroundScreen {
    /**
     * On which step of Story mode user is.
     * <pre>
     * <b>0</b> - world 1
     * <b>1</b> - world 2
     * <b>2</b> - world 3
     * </pre>
     */
    private static int currentWorld = 0;
    /**
     * These three place the hint panel: it spans the full screen width, from the vertical middle
     * down to the top of the right soft key image.
     */
    private int menuCenterY = 0;
    private int menuBottomY = 0;
    private int menuWidth = 0;
    private ScrollList panel;
    private String worldLabel;
    /**
     * Text keys for the unlock hint, indexed by world, so the world index must stay within 0..2.
     */
    private String[] unlockHints = new String[]{"", "TID_INFO_STORY_W2_UNLOCK", "TID_INFO_STORY_W3_UNLOCK"};
    /**
     * Only paintContent sets this flag, so it reflects the last frame drawn. The constructor sets
     * it to false, so selecting is refused until the screen has been painted once.
     */
    private boolean worldUnlocked = true;
    /**
     * Slots 0 to 2 hold the world icons and slot 3 holds the locked icon.
     */
    private GameImage[] worldIcons = null;

    /**
     * Reloads the icons when onBack has released and nulled them, so this menu can be shown again
     * after going back.
     */
    public final void reset() {
        super.reset();
        if (worldIcons == null) {
            worldIcons = new GameImage[4];
            worldIcons[0] = ImageLoader.load("/menu/ico_world_1.png");
            worldIcons[1] = ImageLoader.load("/menu/ico_world_2.png");
            worldIcons[2] = ImageLoader.load("/menu/ico_world_3.png");
            worldIcons[3] = ImageLoader.load("/menu/ico_world_locked.png");
        }
    }

    public StoryWorldMenu() {
        // The index is static and shared by every instance, so each new menu starts again at the
        // first world.
        currentWorld = 0;
        deferLayout = true;
        showLogo = false;
        worldIcons = new GameImage[4];
        worldIcons[0] = ImageLoader.load("/menu/ico_world_1.png");
        worldIcons[1] = ImageLoader.load("/menu/ico_world_2.png");
        worldIcons[2] = ImageLoader.load("/menu/ico_world_3.png");
        worldIcons[3] = ImageLoader.load("/menu/ico_world_locked.png");
        worldUnlocked = false;
        int iconWidth = worldIcons[0].getWidth();
        int iconCenterY = Game.screenHeight / 2 - worldIcons[0].getHeight() / 2;
        // arrows sit centred in the free space left and right of the world icon
        int leftSpaceX = Game.screenWidth / 2 - iconWidth / 2;
        int prevButtonX = leftSpaceX / 2 - Resources.arrowLeft.getWidth() / 2;
        if (prevButtonX < 0) {
            prevButtonX = 0;
        }

        int nextButtonX = Game.screenWidth / 2 + iconWidth / 2 + (Game.screenWidth - (Game.screenWidth / 2 + iconWidth / 2)) / 2 - Resources.arrowLeft.getWidth() / 2;
        if (nextButtonX > Game.screenWidth - Resources.arrowLeft.getWidth()) {
            nextButtonX = Game.screenWidth - Resources.arrowLeft.getWidth();
        }

        // The arrow's y centres it on the icon's midpoint, screenHeight/2 - iconHeight/2, because
        // paintContent draws the icon from screenHeight/2 - iconHeight down to the middle.
        Button nextButton = new Button(nextButtonX, iconCenterY - Resources.arrowLeft.getHeight() / 2, Resources.arrowRight, Resources.arrowRightPressed, 101);
        nextButton.setListener(this);
        nextButton.setDirection(1.0F);
        addItem(nextButton);
        Button prevButton = new Button(prevButtonX, iconCenterY - Resources.arrowLeft.getHeight() / 2, Resources.arrowLeft, Resources.arrowLeftPressed, 100);
        prevButton.setListener(this);
        prevButton.setDirection(-1.0F);
        addItem(prevButton);
        menuCenterY = Game.screenHeight / 2;
        menuBottomY = Game.screenHeight - Resources.softKeyRight.getHeight();
        menuWidth = Game.screenWidth;
        panel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuCenterY, menuWidth, menuBottomY - menuCenterY);
        // refreshMenu looks up both buttons by id, so it must run after both have been added.
        refreshMenu();
    }

    /**
     * The caller must pass 0, 1 or 2, because the value indexes unlockHints.
     */
    public StoryWorldMenu(int world) {
        this();
        currentWorld = world;
        refreshMenu();
    }

    /**
     * Worlds are locked by career: index 1 needs at least 15 and index 2 at least 30. With a
     * career of 20 on index 2, the left soft key image is removed and only the right one remains.
     * The previous arrow is disabled at index 0 and the next arrow at index 2.
     */
    private void refreshMenu() {
        this.worldLabel = Game.font.format((currentWorld + 1) + "/3");
        this.panel.setText(Game.texts.getText(Strings.languageId, this.unlockHints[currentWorld]));
        this.findItem(100).setEnabled(currentWorld > 0);
        this.findItem(101).setEnabled(currentWorld < 2);
        if (CareerStore.getCareer() < 15 && currentWorld == 1 || CareerStore.getCareer() < 30 && currentWorld == 2) {
            this.setSoftKeyImages(null, null, Resources.softKeyRight, Resources.softKeyRightPressed);
        } else {
            this.setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);
        }

    }

    public final void init() {
    }

    public final void paintContent() {
        int iconXPivotPoint = Game.screenWidth / 2 - worldIcons[0].getWidth() / 2;
        int iconYPivotPoint = Game.screenHeight / 2 - worldIcons[0].getHeight();
        if (CareerStore.getCareer() < 15 && currentWorld == 1 || CareerStore.getCareer() < 30 && currentWorld == 2) {
            Graphics.drawImage(worldIcons[3], iconXPivotPoint, iconYPivotPoint, 20);
            worldUnlocked = false;
            panel.draw();
        } else {
            Graphics.drawImage(worldIcons[currentWorld], iconXPivotPoint, iconYPivotPoint, 20);
            worldUnlocked = true;
        }
        // The "n/3" label sits one font line above the top of the icon.
        TextRenderer.drawString(worldLabel, Game.screenWidth >> 1, iconYPivotPoint - Game.font.getHeight(), 3, 0);
    }

    public final boolean onBack() {
        System.out.println(">>>1");
        if (worldIcons != null) {
            for (int i = 0; i < 4; i++) {
                ImageLoader.release(worldIcons[i]);
                worldIcons[i] = null;
            }
        }

        worldIcons = null;
        if (parent != null) {
            finished = true;
            System.out.println("<<<<1");
            return true;
        } else {
            parent = new GameModeMenu();
            finished = true;
            System.out.println("<<<<1");
            return true;
        }
    }

    /**
     * Returns false and stays on this screen when the last painted world was locked.
     */
    public final boolean onLeftSoftKey() {
        if (worldUnlocked) {
            GameController.mode = 1;
            GameController.world = currentWorld;
            SceneManager.setNextScene(new LevelSelectScreen());
            SceneManager.getCurrent().setParent(this);
            finished = true;
            return true;
        } else {
            return false;
        }
    }

    public final boolean pressLeft() {
        MenuItem item = this.findItem(100);
        // This only shows the button as pressed; the world changes on the key release, in
        // handleKeyPress.
        if (item != null) {
            item.setPressed(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean pressRight() {
        MenuItem item = this.findItem(101);
        if (item != null) {
            item.setPressed(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clamps at index 2. refreshMenu runs even when the index did not change.
     */
    public final boolean nextWorld() {
        ++currentWorld;
        if (currentWorld >= 2) {
            currentWorld = 2;
        }

        refreshMenu();
        return true;

    }

    public final boolean previousWorld() {
        --currentWorld;
        if (currentWorld < 0) {
            currentWorld = 0;
        }

        refreshMenu();
        return true;
    }

    public final boolean onSelect() {
        return this.onLeftSoftKey();
    }

    public final boolean handleKeyPress(int id, boolean pressed) {
        // The superclass gets the first chance at the key. Only unhandled releases of 100 or 101
        // step the world, and any pressed buttons are released before that.
        if (super.handleKeyPress(id, pressed)) {
            return true;
        } else {
            if (!pressed) {
                releaseButtons();
                if (id == 100) {
                    previousWorld();
                    return true;
                }

                if (id == 101) {
                    nextWorld();
                    return true;
                }
            }

            return false;
        }
    }

    public final void drawBackground() {
        // Draws screenWidth / tileWidth + 1 tiles so that a partial last tile covers the right
        // edge. For example, a width of 240 with 64-pixel tiles draws 4 tiles, which end at 256.
        int tileWidth = Resources.headerTiles[0].getWidth();
        int maxTilesInGameScreenWidth = Game.screenWidth / tileWidth;

        for (int s = 0; s <= maxTilesInGameScreenWidth; ++s) {
            Graphics.drawImage(Resources.headerTiles[0], s * tileWidth, 0, 20);
        }
    }
}
