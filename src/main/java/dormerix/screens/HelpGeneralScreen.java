package dormerix.screens;

import dormerix.core.Game;
import dormerix.graphics.Graphics;
import dormerix.system.Layout;
import dormerix.system.TextSets;
import dormerix.system.UiImages;

public final class HelpGeneralScreen extends TiledScreen {
	public HelpGeneralScreen() {
		super(Layout.dialogMargin, Layout.dialogTop, Game.screenWidth - 2
				* Layout.dialogMargin, Layout.dialogHeight, true, 0, false, null);
		reset();
		Game.texts.get(TextSets.menu,
				"TID_HELP_GENERAL");
		if (Game.touchScreen) {
			setText(Game.texts.get(TextSets.menu,
					"TID_HELP_GENERAL_DESC_TOUCH"));
			setSoftKeyImages(null, null,
					UiImages.softKeyBack, UiImages.softKeyBackPressed);
		} else {
			setText(Game.texts.get(TextSets.menu,
					"TID_HELP_GENERAL_DESC"));
			setSoftKeyImages(null, null,
					UiImages.softKeyBack, UiImages.softKeyBackPressed);
		}
	}

	public final boolean onBack() {
		if (nextScreen != null) {
			closed = true;
			return true;
		} else {
			return false;
		}
	}

	public final boolean onAccept() {
		return false;
	}

	public final void drawTiles()
	{
		int tileWidth = UiImages.headerTiles[0].getWidth();
		for(int tile = 0; tile <= Game.screenWidth / tileWidth; tile++)
		{
			Graphics.drawImage(UiImages.headerTiles[0], tile * tileWidth, 0, 20);
		}

	}
}
