package dormerix.core;

import java.awt.Font;
import dormerix.board.AchievementTracker;
import dormerix.board.CareerStore;
import dormerix.engine.EngineBase;
import dormerix.screens.LanguageMenu;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.SoundMenu;
import dormerix.screens.SplashScreen;
import dormerix.system.Application;
import dormerix.system.Resources;
import dormerix.system.SoundSettings;
import dormerix.system.Strings;
import dormerix.ui.SceneManager;

/**
 * The game: its screen, texts, font, sound, state (3 menus, 4 playing) and engine.
 */
public final class Game {
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	/**
	 * Phone codes of the soft keys. GameApplication maps F1 to the left one and F2 or Escape to
	 * the right one.
	 */
	public static int leftSoftKey = -6;
	public static int rightSoftKey = -7;
	/**
	 * 3 while in the menus, 4 while a level is played. The loop updates and draws the engine only
	 * in 4.
	 */
	public static int gameState = 3;
	public static TextPack texts;
	public static TextRenderer font;
	public static SoundSettings sound;
	public static SceneManager hud;
	// the store's answer: the full version is not bought; only a test may set it
	public static boolean trialMode = true;
	public static boolean upsellEnabled = false;
	public static boolean touchScreen = false;
	public static boolean keyboardMode = false;
	private static EngineBase engine;

	/** Creates the game around its engine and shows the splash screen. */
	public static void init(EngineBase levelEngine, SoundSettings soundSettings) {
		texts = TextPack.load("/gameTexts.EEE", 0);
		font = new TextRenderer(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		sound = soundSettings;
		engine = levelEngine;
		// Starts in the menus, so the menu tune is chosen until a level sets 4.
		gameState = 3;
		engine.initialize();
		SceneManager.setScene(new SplashScreen());
	}

	public static EngineBase getEngine() {
		return engine;
	}

	public static void loadResources() {
		Resources.load();
	}

	/** After the splash: the language question. */
	public static void startGame() {
		SceneManager.setScene(new LanguageMenu());
	}

	/**
	 * Goes on once a language is chosen: at the start to the sound question, else back to
	 * the options in that language.
	 */
	public static void reloadTexts() {
		// Acts once per choice: the flag is cleared here, so a second call does nothing until
		// LanguageMenu sets it again.
		if (!LanguageMenu.languageChosen) {
			return;
		}
		LanguageMenu.languageChosen = false;
		// The language menu has a parent only when the options opened it; at the first start it
		// has none.
		SceneManager options = SceneManager.getCurrent().getParent();
		if (options != null) {
			SceneManager.setScene(new Strings());
			// The new options screen takes the old one's parent, so back leads where the options
			// were opened from.
			SceneManager.getCurrent().setParent(options.getParent());
			return;
		}
		SceneManager.setScene(new SoundMenu(texts.getText(Strings.languageId, "TID_SOUND"),
				texts.getText(Strings.languageId, "TID_SOUND_QUESTION"), 0, "/menu/sound_ico_", 0, 0));
	}

	public static void showMainMenu() {
		SceneManager.setScene(new MainMenu());
	}

	public static boolean useMenuMusic() {
		// Every state but 4 (a level in play) uses the menu tune.
		return gameState != 4;
	}

	/** Plays the tune of the game state. */
	public static void applyMode() {
		// With the sound option off the tune is not even handed to SoundSettings, so turning the
		// sound on calls applyMode after enable.
		if (Strings.soundEnabled) {
			sound.play(useMenuMusic() ? "/mainmenu.mid" : "/galaxy_3.mid");
		}
	}

	/** Leaves a level for the main menu. */
	public static void clear() {
		// The state is set before applyMode, which picks the tune from it.
		gameState = 3;
		showMainMenu();
		applyMode();
	}

	/** Leaves a story level for the level selection of its world. */
	public static void clearLevel() {
		gameState = 3;
		SceneManager.setScene(new LevelSelectScreen());
		applyMode();
	}

	public static void save() {
		CareerStore.save();
		AchievementTracker.save();
	}

	public static void quit() {
		// Saves career and achievements before the loop stops; main then ends the process.
		save();
		Application.instance.running = false;
	}
}
