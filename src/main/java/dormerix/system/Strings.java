package dormerix.system;

import dormerix.ui.SceneManager;

/**
 * The options: the chosen language (the table the texts are read with) and the sound.
 */
public final class Strings extends SceneManager {
	public static int languageId = 0;
	public static boolean soundEnabled = true;

	public static void resetOptions() {
		languageId = 0;
		soundEnabled = true;
	}
}
