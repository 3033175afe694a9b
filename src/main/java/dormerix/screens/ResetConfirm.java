package dormerix.screens;

import dormerix.core.Game;
import dormerix.board.CareerStore;
import dormerix.board.GameProgress;
import dormerix.gfx.Graphics;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.Strings;

final public class ResetConfirm extends TiledScreen
{
  /**
   * Asks the player to confirm resetting the game.
   */
  public ResetConfirm()
  {
    super(Layout.marginX, Layout.marginY, Game.screenWidth - (Layout.marginX << 1),  Layout.dialogHeight, false);
    interactive = false;

    // the layout is built while interactive is off
    initLayout();

    interactive = true;

    Game.texts.getText( Strings.languageId,"TID_SURE_RESETGAME");
    setText(Game.texts.getText( Strings.languageId,"TID_SURE_RESETGAME"));

    // Set the softkey bar
    setSoftKeyImages( Resources.selectKeyImage, Resources.selectKeyPressedImage,
	Resources.noKeyImage, Resources.noKeyPressedImage);
  }

  public final boolean onCancel() // cancel
  {
    if( owner != null )
    {
	finished = true;
	return true;
    }
    return false;
  }

  public final boolean onConfirm() // reset the game
  {
	Strings.resetOptions();

	CareerStore.reset();

	GameProgress.reset();

    if( owner != null )
    {
	finished = true;
	return true;
    }
    return false;
  }

  public final void drawBackground()
  {
	final int imageWidth = Resources.headerTiles[0].getWidth();
	final int maxWidth = (int )(Game.screenWidth/imageWidth);
	for(int i = 0; i<=maxWidth; ++i)
	{
		Graphics.drawImage(Resources.headerTiles[0], i*imageWidth, 0, 20);
	}
  }
}
