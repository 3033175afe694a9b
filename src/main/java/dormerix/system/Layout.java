package dormerix.system;

import dormerix.core.Game;

/**
 * Where the dialogs stand on the screen.
 */
public final class Layout {
	public static int menuX = 8;
	public static int menuY = 48;
	public static int menuHeight = Game.screenHeight - 48 - 32;
}
