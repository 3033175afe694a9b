/*
 * A confirmation screen for resetting the game. The left soft key resets options, career data and
 * achievements, then saves. Back cancels. Both close the screen only when it has a parent;
 * otherwise they return false.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.board.CareerStore;
import dormerix.board.AchievementTracker;
import dormerix.graphics.Graphics;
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
    // The width leaves a menuX margin on each side: with menuX 10 on a 240-pixel screen it is 220.
    super(Layout.menuX, Layout.menuY, Game.screenWidth - (Layout.menuX << 1),  Layout.menuHeight, false);
    interactive = false;

    // the layout is built while interactive is off
    init();

    // Interaction is switched back on only after init has built the layout.
    interactive = true;

    setText(Game.texts.getText( Strings.languageId,"TID_SURE_RESETGAME"));

    // Set the softkey bar
    setSoftKeyImages( Resources.softKeyLeft, Resources.softKeyLeftPressed,
	Resources.softKeyRight, Resources.softKeyRightPressed);
  }

  public final boolean onBack() // cancel
  {
    if( parent != null )
    {
	finished = true;
	return true;
    }
    return false;
  }

  public final boolean onLeftSoftKey() // reset the game
  {
	Strings.resetOptions();

	CareerStore.reset();

	AchievementTracker.reset();

	// The save runs after all three resets, so the cleared state is what gets stored.
	Game.save();

    if( parent != null )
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
	// The inclusive bound adds one more tile so the strip reaches the right edge.
	for(int i = 0; i<=maxWidth; ++i)
	{
		Graphics.drawImage(Resources.headerTiles[0], i*imageWidth, 0, 20);
	}
  }
}
