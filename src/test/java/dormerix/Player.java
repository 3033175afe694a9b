package dormerix;

import java.io.File;
import java.nio.file.Files;
import dormerix.core.Game;
import dormerix.system.GameApplication;
import dormerix.ui.SceneManager;

/** Starts the game headless as main() does, with its saves in a new folder, and plays it with the window's events. */
public final class Player {
	public final GameApplication app;

	public Player() throws Exception {
		this(Files.createTempDirectory("dormerix").toFile());
	}

	public Player(File saveFolder) {
		// Set before the application starts, so every save goes to this folder.
		System.setProperty("dormerix.save.dir", saveFolder.getPath());
		app = new GameApplication();
	}

	public Player frames(int count) {
		for (int i = 0; i < count; ++i) {
			// Steps of 20 ms, as main's FRAME_MS.
			app.step(20);
		}
		return this;
	}

	public Player key(int code) {
		app.keyEvent(code, true);
		// Press and release fall in one frame; the release is what acts.
		app.keyEvent(code, false);
		return frames(1);
	}

	public Player click(int x, int y) {
		app.touchEvent(1, x, y);
		app.touchEvent(0, x, y);
		return frames(1);
	}

	public Player left() {
		return key(Game.leftSoftKey);
	}

	public Player right() {
		return key(Game.rightSoftKey);
	}

	public SceneManager screen() {
		return SceneManager.getCurrent();
	}

	/** From the main menu to story level 1, played a little. */
	public Player toStoryLevel() {
		return key(56).key(53).key(53).left().left().frames(50);
	}

	/** In a level: a line of three from the left of the cursor's row, reversed. */
	public Player move() {
		return key(52).key(52).key(53).key(54).key(54).key(53).frames(60);
	}

	/** Through the splash, the language (English), the sound question (no) and the logo to the main menu. */
	public Player toMainMenu() {
		// 220 frames are 4.4 s, enough to pass the splash. The left soft key then takes English,
		// the right one answers no, and fire skips the logo.
		frames(220).left().right().key(53);
		return this;
	}
}
