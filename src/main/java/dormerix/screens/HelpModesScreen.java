/*
 * Presents the game-mode help as three pages, each with an icon, a header and a description, and
 * turns the pages with two arrow buttons. The constructor loads the icons, places the arrows
 * beside the icon and fills in the text. When arrow ids 111 or 112 are released, prevPage or
 * nextPage runs; both wrap around and refresh the text through updateHeader. draw paints the base
 * content first, then the current page's icon and header, and onBack frees the icons before
 * returning to the parent.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Strings;
import dormerix.system.Resources;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;

public final class HelpModesScreen extends TiledScreen {
	/**
	 * This field is static, so all instances share it, but each constructor resets it to 0.
	 */
	private static int page = 0;
	private String header;
	private GameImage icons[] = null;

	public final void loadIcons() {
		super.loadIcons();
		if (icons == null) {
			icons = new GameImage[3];
			icons[0] = ImageLoader.load("/menu/ico_arcade.png");
			icons[1] = ImageLoader.load("/menu/ico_survival.png");
			icons[2] = ImageLoader.load("/menu/ico_sequence.png");
		}
	}

	public HelpModesScreen() {
		// Division binds tighter than the shift, so the height is two thirds of the screen minus
		// the soft key; for example, height 320 and a 20-pixel soft key give top 106 and height
		// 192.
		super(0, Game.screenHeight / 3, Game.screenWidth, (Game.screenHeight / 3 << 1)
				- Resources.softKeyLeft.getHeight(), true, 0, false, null);
		reset();
		page = 0;
		interactive = false;
		setSoftKeyImages(null, null,
				Resources.softKeyRight, Resources.softKeyRightPressed);
		icons = new GameImage[3];
		icons[0] = ImageLoader.load("/menu/ico_arcade.png");
		icons[1] = ImageLoader.load("/menu/ico_survival.png");
		icons[2] = ImageLoader.load("/menu/ico_sequence.png");
		// The icon's bottom edge sits at a quarter of the screen height, and the offset centres
		// each arrow vertically on the icon; for example, height 320 and a 48-pixel icon give
		// iconTop 32.
		int iconTop = Game.screenHeight / 4
				- icons[0].getHeight();
		int arrowOffset = icons[0].getHeight() / 2
				- Resources.arrowLeft.getHeight() / 2;
		final int arrowY = iconTop + arrowOffset;
		final int leftSpace = Game.screenWidth / 2
				- icons[0].getWidth() / 2;
		// Each arrow is centred in the gap beside the icon, and both are clamped using arrowLeft's
		// width; for example, width 240, a 64-pixel icon and a 16-pixel arrow put the left arrow
		// at x 36 and the right arrow at x 188.
		final int leftCenter = leftSpace / 2;

		int leftArrowX = leftCenter
				- Resources.arrowLeft.getWidth()
				/ 2;

		if (leftArrowX < 0) {
			leftArrowX = 0;
		}

		final int iconRight = Game.screenWidth / 2 + icons[0].getWidth() / 2;
		final int rightCenter = iconRight + (Game.screenWidth - iconRight) / 2;
		int rightArrowX = rightCenter
				- Resources.arrowLeft.getWidth() / 2;

		if (rightArrowX > Game.screenWidth - Resources.arrowLeft.getWidth()) {
			rightArrowX = Game.screenWidth - Resources.arrowLeft.getWidth();
		}

		Button arrow = new Button(rightArrowX,
				arrowY, Resources.arrowRight, Resources.arrowRightPressed, 112);
		arrow.setListener(this);
		arrow.setDirection(1.0F);
		addItem(arrow);
		arrow = new Button(leftArrowX, arrowY,
				Resources.arrowLeft, Resources.arrowLeftPressed, 111);
		arrow.setListener(this);
		arrow.setDirection(-1F);
		addItem(arrow);
		updateHeader();
	}

	private void updateHeader() {
		header = Game.texts
				.getText(Strings.languageId,
						"TID_HELP_MODES_HEADER_" + (page + 1));
		// Text keys are numbered page + 1, so pages 0 to 2 read the keys ending in 1 to 3.
		setText(Game.font.format(" ")
				+ Game.texts.getText(Strings.languageId,
						"TID_HELP_MODES_DESC_" + (page + 1)));
	}

	public final void draw() {
		super.draw();
		final int iconX = Game.screenWidth / 2
				- icons[0].getWidth() / 2;
		final int iconY = Game.screenHeight / 4
				- icons[0].getHeight();
		Graphics.drawImage(icons[page], iconX, iconY, 20);
		TextRenderer.drawString(header,
				Game.screenWidth >> 1, iconY, 33, 0);
	}

	public final boolean pressLeft() {
		MenuItem mi = findItem(111);
		if (mi != null) {
			mi.setPressed(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean pressRight() {
		MenuItem mi = findItem(112);
		if (mi != null) {
			mi.setPressed(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean nextPage() {
		page++;
		// Wraps forward, so page 2 goes to 0; prevPage wraps the other way, from 0 to 2.
		if (page >= 3) {
			page = 0;
		}
		updateHeader();
		return true;
	}

	public final boolean prevPage() {
		page--;
		if (page < 0) {
			page = 2;
		}
		updateHeader();
		return true;
	}

	public final boolean onBack() {
		if (icons != null) {
			for (int i = 0; i < 3; i++) {
				ImageLoader.release(icons[i]);
				icons[i] = null;
			}

		}
		if (parent != null) {
			finished = true;
			return true;
		} else {
			return false;
		}
	}

	public final boolean handleKeyPress(int id, boolean pressed) {
		if (super.handleKeyPress(id, pressed)) {
			return true;
		}
		// Pages turn only on key release, after releaseButtons clears the pressed look that
		// pressLeft or pressRight set; 111 and 112 are the left and right arrows.
		if (!pressed) {
			releaseButtons();
			switch (id) {
			case 111:
				return prevPage();
			case 112:
				return nextPage();
			}
		}
		return false;
	}

	public final boolean onLeftSoftKey() {
		return false;
	}

	public final void drawTiles()
	{
		int tileWidth = Resources.headerTiles[0].getWidth();
		for(int tile = 0; tile <= Game.screenWidth / tileWidth; tile++)
		{
			Graphics.drawImage(Resources.headerTiles[0], tile * tileWidth, 0, 20);
		}

	}
}
