package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextPack;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;
import dormerix.system.Strings;

/**
 * LanguageMenu - lets the player pick the language of the game texts.
 */


public final class LanguageMenu extends MenuBase {

    /**
     * Set only when the player confirms with the left soft key, not when moving through the list.
     */
    public static boolean languageChosen = false;

	// This class is laid out to fill the entire screen
	public final void layoutMenu()
	{
		// A 180 px list ends 22 px above the bottom. On a 320 px screen boundsY is 118.
		listHeight = 180;

		//place the menu above a fixed margin at the bottom of the screen
		int menuMargin = Game.screenHeight - 22;

		boundsX = 0;
		boundsY = menuMargin - listHeight;
		boundsWidth = Game.screenWidth;
		boundsHeight = listHeight;
	}

	/**
	 * Create the menu components.
	 */

	public LanguageMenu() {

		showLogo = false;
		drawBackground();

		//set menu items
		addItem(Game.texts.getText( Strings.languageId,"TID_ENG"));
		addItem(Game.texts.getText( Strings.languageId,"TID_GER"));
		addItem(Game.texts.getText( Strings.languageId,"TID_SPA"));
		addItem(Game.texts.getText( Strings.languageId,"TID_ITA"));
		addItem(Game.texts.getText( Strings.languageId,"TID_FRA"));
		addItem(Game.texts.getText( Strings.languageId,"TID_POR"));

		// Set the softkey bar
		setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, null, null);

		// Selecting item 0 here switches to language 0 whenever another language is current.
		onItemSelected(0);
	}

	public final void drawBackground()
	{
		//any image
		final int imageWidth = Resources.headerTiles[0].getWidth();
		final int maxWidth = (int )(Game.screenWidth/imageWidth);
		for(int i = 0; i<=maxWidth; ++i)
		{
			Graphics.drawImage(Resources.headerTiles[0], i*imageWidth, 0, 20);
		}
	}


	/**
	 * Switch to the language with the selected index; index 0 keeps the loaded texts.
	 */
	@Override
	public final void onItemSelected(int id) {

		// The text pack is reloaded only when the index changes. Item order must match the
		// language ids in the pack.
		if( id != Strings.languageId )
		{
			// Load the selected language text file.
			Game.texts = TextPack.load("/gameTexts.EEE", id);
		}

		Strings.languageId = id;

		// Runs every time, even when the language did not change.
		Game.reloadTexts();
	}

	/**
	 * Handle key presses bound to menu items (ids offset by 1000).
	 */
	public final boolean handleKeyPress(int id, boolean pressed)
	{
		boolean handled = true;

		// Ids of 1000 and above are menu items offset by 1000. They move the cursor and switch the
		// language at once.
		if( id >= 1000 )
		{
			selectedIndex = id - 1000;
			onItemSelected( id - 1000 );
		}
		else
		{
			handled = super.handleKeyPress(id, pressed);
		}

		return handled;
	}

	public final boolean onBack()
	{
		// Back is not handled on this screen.
		return false;
	}

	public final boolean onLeftSoftKey()
	{
		//we have selected a language
		languageChosen = true;

		onItemSelected( selectedIndex );
		return true;
	}

}
