package dormerix.system;

import dormerix.core.Game;
import dormerix.core.TextPack;
import dormerix.screens.CreditsDialog;
import dormerix.screens.LanguageMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.MenuBase;
import dormerix.screens.ResetConfirm;
import dormerix.ui.SceneManager;

/**
 * The options: the chosen language (the table the texts are read with) and the sound, and the
 * screen that sets them: sound on or off, language, credits and reset game.
 */
public final class Strings extends MenuBase {
	public static int languageId = 0;
	public static boolean soundEnabled = true;

	public Strings() {
		showLogo = false;
		// Four items with no text yet. reset fills them in and finds them by ids 1000 to 1003.
		for (int i = 0; i < 4; ++i) {
			addItem("");
		}
		setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);
	}

	/** English and the sound on. */
	public static void resetOptions() {
		languageId = 0;
		Game.texts = TextPack.load("/gameTexts.EEE", languageId);
		soundEnabled = true;
		SoundSettings.volume = SoundSettings.defaultVolume;
		Game.sound.enable();
	}

	/** The items in the chosen language, the sound item as it is set. */
	public void reset() {
		super.reset();
		// reset runs each time the screen becomes active, so the items show the language just
		// chosen.
		findItem(1000).setText(Game.texts.getText(languageId, soundEnabled ? "TID_SOUND_ON" : "TID_SOUND_OFF"));
		findItem(1001).setText(Game.texts.getText(languageId, "TID_LANGUAGE"));
		findItem(1002).setText(Game.texts.getText(languageId, "TID_HEADER_CREDITS"));
		findItem(1003).setText(Game.texts.getText(languageId, "TID_RESET_GAME"));
	}

	public void onItemSelected(int id) {
		if (id == 0) {
			soundEnabled = !soundEnabled;
			if (soundEnabled) {
				// The sound is turned on with the default volume. applyMode runs after
				// soundEnabled is set, which it checks.
				SoundSettings.volume = SoundSettings.defaultVolume;
				Game.sound.enable();
				Game.applyMode();
			} else {
				// Volume 0 also keeps SoundSettings.play silent.
				SoundSettings.volume = 0;
				Game.sound.disable();
			}
			reset();
			return;
		}
		// 1 opens the language menu, 2 the credits, any other id the reset confirmation.
		SceneManager.setNextScene(id == 1 ? new LanguageMenu() : id == 2 ? new CreditsDialog(false, 0, false, this) : (SceneManager) new ResetConfirm());
		// getCurrent returns the screen just named, so these options become its parent. finished
		// hands over to it after this event.
		SceneManager.getCurrent().setParent(this);
		finished = true;
	}

	public boolean handleKeyPress(int id, boolean pressed) {
		// Items act on release; ids 1000..1003 become choices 0..3.
		if (!pressed && id >= 1000) {
			onItemSelected(id - 1000);
			return true;
		}
		return super.handleKeyPress(id, pressed);
	}

	public boolean onLeftSoftKey() {
		// The left soft key chooses the selected item.
		onItemSelected(selectedIndex);
		return true;
	}

	/** Back where the options were opened; a main menu anew, in the chosen language. */
	public boolean onBack() {
		if (parent instanceof MainMenu) {
			parent = new MainMenu();
		}
		return super.onBack();
	}
}
