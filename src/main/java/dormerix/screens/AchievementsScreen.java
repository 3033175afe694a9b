/*
 * Shows one of fifteen achievements at a time: an icon that reflects whether the achievement is
 * unlocked, a counter and title above it, and a scrolling description below. The constructor lays
 * out the icon, the two arrow buttons and the list, all relative to the screen centre. Moving
 * between achievements goes through the shared index `current`, which wraps at both ends. Each
 * move calls refreshText, which rebuilds the cached strings that paintContent then draws on every
 * frame. Key handling runs in two steps: pressLeft/pressRight only mark an arrow as pressed, and
 * handleKeyPress changes the achievement when the key is released.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.ScrollList;
import dormerix.board.AchievementTracker;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * Achievements screen showing unlocked and locked achievements.
 */
public final class AchievementsScreen extends BackgroundScreen {

    /**
     * Number of achievements. Zero-based ids 0 to 14 are used for the text keys and the tracker,
     * and the counter shows this as its total.
     */
    private static final int ACHIEVEMENTS = 15;

    /**
     * Static, so every instance shares it, but the constructor resets it to 0 so each new screen
     * opens on the first achievement.
     */
    private static int current = 0;
    /**
     * Item ids of the arrow buttons. findItem looks them up, and handleKeyPress matches incoming
     * ids against them.
     */
    private static final int ID_PREVIOUS = 100;
    private static final int ID_NEXT = 101;
    /**
     * Vertical span and width of the description list, set once in the constructor.
     */
    private int listTop = 0;
    private int listBottom = 0;
    private int listWidth = 0;
    private ScrollList descriptionList;
    /**
     * Cached strings, rebuilt only when the index changes so painting does no text formatting.
     */
    private String counterText;
    private String titleText;

    /**
     * Loads achievement icon images.
     */
    public final void loadIcons() {
        // Reloads the icons only when they are null, which is the case after onBack has released
        // them.
        super.loadIcons();

        if (icons == null) {
            icons = new GameImage[2];
            icons[0] = ImageLoader.load("/menu/achi_ico.png");
            icons[1] = ImageLoader.load("/menu/achi_ico_n.png");
        }
    }
    /**
     * Element 0 is drawn for an unlocked achievement and element 1 for a locked one. Java runs
     * this initializer before the constructor body, so the constructor's assignment is not undone.
     */
    private GameImage[] icons = null;

    /** Builds the achievements screen and its navigation buttons. */
    public AchievementsScreen() {
        current = 0;
        deferLayout = true;
        this.showLogo = false;
        this.setSoftKeyImages(null, null, Resources.softKeyRight,
                Resources.softKeyRightPressed);

        // Loaded here and not left to loadIcons, because the layout below needs the icon size.
        icons = new GameImage[2];
        icons[0] = ImageLoader.load("/menu/achi_ico.png");
        icons[1] = ImageLoader.load("/menu/achi_ico_n.png");
        int iconWidth = icons[0].getWidth();
        int iconHeight = icons[0].getHeight();
        int centerY = Game.screenHeight / 2;
        // The icon's bottom edge sits on the vertical centre. For example, with screen height 320
        // and icon height 64, centerY is 160 and the icon spans 96 to 160.
        int fieldTop = centerY - iconHeight;

        // Centres the arrow vertically on the icon. With fieldTop 96, icon height 64 and arrow
        // height 20, arrowY is 96 + 32 - 10 = 118.
        int arrowY = fieldTop + (iconHeight / 2) - (Resources.arrowLeft.getHeight() / 2);
        int screenCenterX = Game.screenWidth / 2;
        // The left arrow is centred in the gap between the screen's left edge and the icon. With
        // width 240, icon 64 and arrow 20: the gap is 88, its midpoint is 44, and arrowLeftX is
        // 34.
        int leftRegion = screenCenterX - (iconWidth / 2);
        int leftEdge = leftRegion / 2;
        int arrowLeftX = leftEdge - (Resources.arrowLeft.getWidth() / 2);

        // Keeps the arrow on screen when the icon is too wide to leave a gap.
        if (arrowLeftX < 0) {
            arrowLeftX = 0;
        }

        // Mirror of the left side, measured from the icon's right edge, and it uses the left
        // arrow's width. With the same numbers the gap is 88, the offset is 34, and arrowRightX is
        // 152 + 34 = 186, which leaves 34 pixels at the right as on the left.
        int rightRegionWidth = Game.screenWidth - (Game.screenWidth/2 + iconWidth / 2);
        int rightEdge = (rightRegionWidth / 2);
        int rightArrowOffset = rightEdge - (Resources.arrowLeft.getWidth() / 2);

        int arrowRightX = Game.screenWidth/2 + iconWidth / 2 + rightArrowOffset;

        // Clamps the arrow so it ends inside the right screen edge.
        if ((arrowRightX > (Game.screenWidth - (Resources.arrowLeft.getWidth())))) {
            arrowRightX = (Game.screenWidth - (Resources.arrowLeft.getWidth()));
        }

        Button buttonNext = new Button(arrowRightX, arrowY, Resources.arrowRight, Resources.arrowRightPressed, ID_NEXT);

        buttonNext.setListener(this);
        buttonNext.setDirection(1.0f);
        addItem(buttonNext);

        Button buttonPrevious = new Button(arrowLeftX, arrowY, Resources.arrowLeft, Resources.arrowLeftPressed, ID_PREVIOUS);
        buttonPrevious.setListener(this);
        buttonPrevious.setDirection(-1.0f);
        addItem(buttonPrevious);

        // The list starts where the icon ends, at the vertical centre.
        listTop = fieldTop + iconHeight;
        // Leaves room below the list for the softkey bar plus one and a quarter font lines.
        listBottom = Game.screenHeight - Resources.softKeyLeft.getHeight() - Game.font.getHeight() - Game.font.getHeight() / 4;

        // The list takes the width of the second banner, which paintContent draws at the list's
        // top; without that banner it uses the full screen width.
        if (Resources.banners[1] != null) {
            listWidth = Resources.banners[1].getWidth();
        } else {
            listWidth = Game.screenWidth;
        }

        // Centred horizontally, so the list starts at x = 0 when it is full width.
        descriptionList =
                new ScrollList(false,
                (Game.screenWidth - listWidth) / 2,
                listTop,
                listWidth,
                listBottom - listTop);
        // Fills the strings for achievement 0 before the first paint. This must come after
        // descriptionList exists.
        refreshText();
    }

    /**
     * Updates header and body text for the current achievement.
     */
    private void refreshText() {
        // One-based counter text, e.g. "1 / 15" for index 0.
        counterText = Game.font.format("" + (current + 1) +
                " / " + ACHIEVEMENTS);
        // Text keys use the zero-based index.
        titleText =
                Game.texts.getText(Strings.languageId,
                "TID_ACHIEVEMENT_HEADER_" + current);

        // The description is prefixed with two formatted spaces.
        descriptionList.setText(Game.font.format("  ") + Game.texts.getText(Strings.languageId,
                "TID_ACHIEVEMENT_LONG_DESCRIPTION_" + current));
    }

    /**
     * Does nothing on this screen.
     */
    public final void init() {
    }

    @Override
    /**
     * Draws the achievement icon, titles, and description list.
     */
    public final void paintContent() {

        // Same placement as in the constructor, so startY equals the constructor's fieldTop and
        // the icon's bottom meets the list's top.
        int startX = Game.screenWidth / 2 - icons[0].getWidth() / 2;
        int startY = Game.screenHeight / 2 - icons[0].getHeight();

        // The tracker is queried on every paint, so an unlock shows without rebuilding the screen.
        boolean unlocked = AchievementTracker.isUnlocked(current);

        if (unlocked) {
            Graphics.drawImage(icons[0], startX, startY, 20);
        } else {
            Graphics.drawImage(icons[1], startX, startY, 20);
        }

        // The first banner is placed at the icon's top and the second at its bottom edge. Both are
        // drawn only when the first banner exists.
        if (Resources.banners[0] != null) {
                Graphics.drawImage(Resources.banners[0],
                        Game.screenWidth / 2,
                        startY,
                        33);
                Graphics.drawImage(Resources.banners[1],
                        Game.screenWidth >> 1,
                        startY + icons[0].getHeight(),
                        17);
        }

        // The title sits just above the icon, raised by an eighth of a font line plus a quarter of
        // the banner height; the counter sits one full font line higher. Without banners, a fixed
        // 16 pixels replaces the banner term.
        if (Resources.banners[0] != null) {
            TextRenderer.drawString(this.titleText,
                    Game.screenWidth >> 1,
                    startY - Game.font.getHeight() / 8 -
                            Resources.banners[0].getHeight() / 4,
                    33,
                    0);
            TextRenderer.drawString(this.counterText,
                    Game.screenWidth >> 1,
                    startY - Game.font.getHeight() -
                            Game.font.getHeight() / 8 -
                            Resources.banners[0].getHeight() / 4,
                    33,
                    0);
        } else {
            TextRenderer.drawString(this.titleText,
                    Game.screenWidth >> 1,
                    startY - Game.font.getHeight() / 8 - 16,
                    33,
                    0);
            TextRenderer.drawString(this.counterText,
                    Game.screenWidth >> 1,
                    startY - Game.font.getHeight() -
                            Game.font.getHeight() / 8 - 16,
                    33,
                    0);
        }

                // Drawn last so the description is drawn over the banners.
                descriptionList.draw();
            }

    @Override
    /**
     * Exits the screen and releases icons.
     *
     * @return True when navigation is consumed.
     */
    public final boolean onBack() {

        // Releases both icons and nulls the array, so a later loadIcons call loads them again.
        if (icons != null) {
            for (int i = 0; i < 2; i++) {
                ImageLoader.release(icons[i]);
                icons[i] = null;
            }
        }
        icons = null;

        // The icons are already released even when this returns false without finishing the
        // screen.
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
     * Activates the previous arrow.
     *
     * @return True when the arrow is triggered.
     */
    public final boolean pressLeft() {
        // Only sets the button's pressed state. The index changes in handleKeyPress when an
        // ID_PREVIOUS release arrives.
        MenuItem buttonPrevious = findItem(ID_PREVIOUS);

        if (buttonPrevious != null) {
            buttonPrevious.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * Activates the next arrow.
     *
     * @return True when the arrow is triggered.
     */
    public final boolean pressRight() {
        MenuItem buttonNext = findItem(ID_NEXT);

        if (buttonNext != null) {
            buttonNext.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * Moves to the next achievement.
     *
     * @return True after advancing.
     */
    public final boolean nextAchievement() {
        current++;
        // Wraps forward, so index 14 goes to 0.
        if (current >= ACHIEVEMENTS) {
            current = 0;
        }
        refreshText();

        return true;
    }

    /**
     * Moves to the previous achievement.
     *
     * @return True after advancing.
     */
    public final boolean previousAchievement() {
        current--;

        // Wraps backward, so index 0 goes to 14.
        if (current < 0) {
            current = AchievementsScreen.ACHIEVEMENTS - 1;
        }

        refreshText();



        return true;
    }

    /**
     * No selection action available on this screen.
     *
     * @return False to indicate no selection was handled.
     */
    public final boolean onSelect() {
        return false;
    }

    @Override
    /**
     * Handles the arrow buttons for achievement browsing.
     *
     * @param id          Key or item code to handle.
     * @param pressed     Key state flag; arrows are handled only when false.
     * @return True when the key is consumed.
     */
    public final boolean handleKeyPress(final int id, final boolean pressed) {
        // The superclass gets the key first; if it consumes it, the arrow ids are not checked.
        if (super.handleKeyPress(id, pressed)) {
            return true;
        }
        // Acts only on release. releaseButtons clears the pressed state that pressLeft/pressRight
        // set.
        if (!pressed) {
            releaseButtons();

            if (id == ID_PREVIOUS) {
                previousAchievement();
                return true;
            }
            if (id == ID_NEXT) {
                nextAchievement();
                return true;
            }
        }
        return false;
    }

    @Override
    /**
     * Draws the tiled background pattern.
     */
    public final void drawBackground() {

        super.drawBackground();

        int tw = Resources.headerTiles[0].getWidth();

        // The inclusive loop bound adds one tile to cover the remainder. With width 240 and tile
        // 64, tx is 3 and tiles are drawn at 0, 64, 128 and 192, covering 256 pixels.
        int tx = Game.screenWidth / tw;

        for (int x = 0; x <= tx; x++) {
            Graphics.drawImage(Resources.headerTiles[0], x * tw, 0, 20);
        }

    }
}
