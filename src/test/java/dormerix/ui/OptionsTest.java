/*
 * Tests the options screen, whose class here is Strings, as reached from the main menu. The tests
 * cover switching sound off and on, changing the language, opening the credits, and resetting the
 * career. Only the reset test gives Player a save folder, because it must check that the wiped
 * career is still wiped after a restart. The options helper asserts arrival on the options screen,
 * so a change in the main menu's item order fails there first.
 */
package dormerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import dormerix.Player;
import dormerix.board.AchievementTracker;
import dormerix.board.CareerStore;
import dormerix.screens.CreditsDialog;
import dormerix.screens.LanguageMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.ResetConfirm;
import dormerix.system.SoundSettings;
import dormerix.system.Strings;

public class OptionsTest {
	/** From the main menu (trial: demo, play, achievements, help, options, exit) to the options. */
	private static Player options(Player player) {
		// These key presses move from the first main menu item to the options item and select it.
		player.key(50).key(50).key(53);
		assertTrue(player.screen() instanceof Strings);
		return player;
	}

	@Test
	public void soundGoesOffAndOn() throws Exception {
		Player player = options(new Player().toMainMenu());
		assertFalse("the sound question was answered no", Strings.soundEnabled);
		assertEquals("Sound: off", player.screen().findItem(1000).text);
		// Turning sound on restores the default volume, and turning it off sets the volume to 0.
		player.key(53);
		assertTrue(Strings.soundEnabled);
		assertEquals(SoundSettings.defaultVolume, SoundSettings.volume);
		assertEquals("Sound: on", player.screen().findItem(1000).text);
		player.key(53);
		assertFalse(Strings.soundEnabled);
		assertEquals(0, SoundSettings.volume);
	}

	@Test
	public void anotherLanguageChangesTheMenusTexts() throws Exception {
		Player player = options(new Player().toMainMenu()).key(56).key(53);
		assertTrue(player.screen() instanceof LanguageMenu);
		// After two steps down the language list, the left soft key picks language 2, and the
		// options screen redraws in Spanish.
		player.key(56).key(56).left();
		assertTrue(player.screen() instanceof Strings);
		assertEquals(2, Strings.languageId);
		assertEquals("Idioma", player.screen().findItem(1001).text);
		// Going back to the main menu shows that the language change reaches other screens too.
		player.right();
		assertTrue(player.screen() instanceof MainMenu);
		assertEquals("Salir", player.screen().findItem(1005).text);
	}

	@Test
	public void theCreditsOpenAndGoBack() throws Exception {
		Player player = options(new Player().toMainMenu()).key(56).key(56).key(53);
		assertTrue(player.screen() instanceof CreditsDialog);
		player.right();
		assertTrue(player.screen() instanceof Strings);
		// A second back leaves options for the main menu, so the credits dialog returns to options
		// and not straight to the menu.
		player.right();
		assertTrue(player.screen() instanceof MainMenu);
	}

	@Test
	public void resetGivesANewCareerAndKeepsIt() throws Exception {
		File saves = Files.createTempDirectory("dormerix").toFile();
		Player player = new Player(saves).toMainMenu();
		// The career and the achievement are set first so the reset has something to clear.
		CareerStore.setCareer(20);
		AchievementTracker.unlock(5);
		options(player).key(50).key(53);
		assertTrue(player.screen() instanceof ResetConfirm);
		// Declining on the confirm screen leaves the career untouched.
		player.right();
		assertEquals(20, CareerStore.getCareer());
		// Accepting the reset returns to options with career 0.
		player.key(53).left();
		assertTrue(player.screen() instanceof Strings);
		assertEquals(0, CareerStore.getCareer());
		// After a restart from the same folder, the career is still 0 and the achievement is still
		// locked, so the reset was saved.
		new Player(saves).toMainMenu();
		assertEquals(0, CareerStore.getCareer());
		assertFalse(AchievementTracker.isUnlocked(5));
	}
}
