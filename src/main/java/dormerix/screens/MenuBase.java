package dormerix.screens;

import dormerix.core.Game;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;

/**
 * MenuBase - a menu screen with a tiled header strip, an optional logo and the soft key setup.
 */

public class MenuBase extends MenuScreen {

	private boolean needsBackground = true;
	protected boolean showLogo = true;

	public void drawBackground()
	{
		needsBackground = false;

		//any image
		final int imageWidth = Resources.headerTiles[0].getWidth();
		final int maxWidth = (int )(Game.screenWidth/imageWidth);
		for(int i = 0; i<=maxWidth; ++i)
		{
			Graphics.drawImage(Resources.headerTiles[0], i*imageWidth, 0, 20);
		}

		if( showLogo && (Resources.logo != null) )
		{ // draw logo
			Graphics.drawImage(Resources.logo, Game.screenWidth/2, Game.screenHeight/20, 17);
		}
	}

	public final void setSoftKeyImages(GameImage nLeftIm, GameImage nMidIm, GameImage nRightIm, GameImage nSpecIm)
	{
		if(!Game.touchScreen)
		{
			super.setSoftKeyImages(nLeftIm, nMidIm, nRightIm, nSpecIm);
		}
		else
		{
			// only the right-hand images are used
			super.setSoftKeyImages(null, null, nRightIm, nSpecIm);
		}
	}


	/**
	 * Override to do actions upon a menu item being pressed.
	 */

	public void onItemSelected(int id) {}



}
