/*
 * Shows the general help text in the menu area, using the touch wording when Game.touchScreen is
 * set, with images only on the right soft key.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.graphics.Graphics;
import dormerix.system.Layout;
import dormerix.system.Strings;
import dormerix.system.Resources;

public final class HelpGeneralScreen extends TiledScreen {
	public HelpGeneralScreen() {
		super(Layout.menuX, Layout.menuY, Game.screenWidth - 2
				* Layout.menuX, Layout.menuHeight, true, 0, false, null);
		reset();
		if (Game.touchScreen) {
			setText(Game.texts.getText(Strings.languageId,
					"TID_HELP_GENERAL_DESC_TOUCH"));
			setSoftKeyImages(null, null,
					Resources.softKeyRight, Resources.softKeyRightPressed);
		} else {
			setText(Game.texts.getText(Strings.languageId,
					"TID_HELP_GENERAL_DESC"));
			setSoftKeyImages(null, null,
					Resources.softKeyRight, Resources.softKeyRightPressed);
		}
	}

	public final boolean onBack() {
		// Back is consumed only when a parent screen exists, and setting finished hands control
		// back to it; otherwise false leaves the event unhandled.
		if (parent != null) {
			finished = true;
			return true;
		} else {
			return false;
		}
	}

	public final boolean onLeftSoftKey() {
		return false;
	}

	public final void drawTiles()
	{
		int tileWidth = Resources.headerTiles[0].getWidth();
		// The inclusive bound draws one extra tile so the row also covers a partial remainder; for
		// example, width 240 and 50-pixel tiles give tiles 0 to 4, spanning 250 pixels.
		for(int tile = 0; tile <= Game.screenWidth / tileWidth; tile++)
		{
			Graphics.drawImage(Resources.headerTiles[0], tile * tileWidth, 0, 20);
		}

	}
}
