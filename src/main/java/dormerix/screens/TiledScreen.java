/*
 * Fills the whole game screen, not just the dialog's own bounds, with a grid of copies of one
 * shared tile image whenever the background is drawn; both constructors only pass their arguments
 * on to Dialog.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Dialog;
import dormerix.ui.SceneManager;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;

/**
 * A dialog drawn over a tiled background.
 */

public class TiledScreen extends Dialog {

	private boolean showTiles = true;
	protected boolean interactive = true;

	public TiledScreen(int x, int y, int w, int h, boolean bRelative, int titleText, boolean bLayout, SceneManager parentScreen)
	{
		super(x,y,w,h,bRelative, titleText, bLayout, parentScreen);
	}

	public TiledScreen(int x, int y, int w, int h, boolean bRelative)
	{
		super(x,y,w,h,bRelative);
	}

	//Base class draws the entire screen
	public void drawBackground()
	{
		//any image
		final int imageWidth = Resources.backgroundTile.getWidth();
		final int imageHeight = Resources.backgroundTile.getHeight();

		// Integer division rounds the count down, so the loops run up to it inclusively to cover
		// the leftover pixels: an 800-pixel width with 64-pixel tiles gives 12, which draws 13
		// columns reaching 832 pixels.
		final int maxWidth = (int)(Game.screenWidth/imageWidth);
		final int maxHeight = (int)(Game.screenHeight/imageHeight);

		for(int i = 0; i<=maxWidth; ++i)
		{
			for(int j = 0; j<=maxHeight; ++j)
			{
				Graphics.drawImage(Resources.backgroundTile, i*imageWidth, j*imageHeight, 20);
			}
		}
	}

}
