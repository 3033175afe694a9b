/*
 * Asks the player to confirm leaving the game, in a dialog over the menu area: the left soft key
 * quits and back returns to a new main menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.Layout;
import dormerix.system.Strings;
import dormerix.system.Resources;
import dormerix.ui.SceneManager;

public final class ExitConfirmScreen extends TiledScreen {
	public ExitConfirmScreen() {
		// The width leaves a menuX margin on each side; for example, screen width 240 and menuX 20
		// give a 200-pixel dialog.
		super(Layout.menuX, Layout.menuY, Game.screenWidth - 2
				* Layout.menuX, Layout.menuHeight, false);
		reset();
		setText(Game.texts.getText(Strings.languageId, "TID_SURE_EXIT"));
		setSoftKeyImages(
				Resources.softKeyLeft,
				Resources.softKeyLeftPressed,
				Resources.softKeyRight,
				Resources.softKeyRightPressed);
	}

	public final boolean onBack() {
		SceneManager.setScene(new MainMenu());
		return true;
	}

	public final boolean onLeftSoftKey() {
		Game.quit();
		return true;
	}
}
