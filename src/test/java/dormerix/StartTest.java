/*
 * Drives a headless game through its start-up screens with key presses, clicks and steps, checking
 * the active screen after each: the language, the sound question, the logo, the main menu and the
 * exit confirmation, until the application stops. A second case times how long the logo stays on
 * its own.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import org.junit.Test;
import dormerix.core.Game;
import dormerix.screens.ExitConfirmScreen;
import dormerix.screens.LanguageMenu;
import dormerix.screens.MainMenu;
import dormerix.screens.MessagePanel;
import dormerix.screens.SoundMenu;
import dormerix.screens.SplashScreen;
import dormerix.screens.SplashScreen2;
import dormerix.system.Strings;

public class StartTest {
	@Test
	public void startsThroughTheQuestionsToTheMainMenuAndExits() throws Exception {
		Player player = new Player();
		assertTrue(player.screen() instanceof SplashScreen);
		player.frames(220);
		assertTrue(player.screen() instanceof LanguageMenu);
		// a click on Deutsch, then the left soft key confirms it
		player.click(120, 150).left();
		assertTrue(player.screen() instanceof SoundMenu);
		// A panel built with empty text and zero counts must draw without throwing.
		new MessagePanel("", "a panel with no frames is drawn", 0, "/menu/sound_ico_", 0).draw();
		assertEquals(1, Strings.languageId);
		assertEquals("Spielen", Game.texts.getText(Strings.languageId, "TID_PLAY"));
		player.left();
		assertTrue(Strings.soundEnabled);
		assertTrue(player.screen() instanceof SplashScreen2);
		player.left();
		assertTrue("the left soft key skips the logo and opens nothing more", player.screen() instanceof MainMenu);
		assertEquals(0, ((MainMenu) player.screen()).selectedIndex);
		BufferedImage frame = player.app.screen;
		// The two pixels differ only once the menu has been painted into the window's image.
		assertTrue("the menu is drawn", frame.getRGB(120, 200) != frame.getRGB(120, 100));

		// Key 50 moves up from the first entry and 53 fires it, which opens the exit confirmation.
		player.key(50).key(53);
		assertTrue(player.screen() instanceof ExitConfirmScreen);
		player.right();
		assertTrue(player.screen() instanceof MainMenu);
		player.key(50).left().left();
		assertFalse(player.app.running);
	}

	@Test
	public void theLogoGoesOnByItselfAfterNineSeconds() throws Exception {
		Player player = new Player().frames(220).left().right();
		assertTrue(player.screen() instanceof SplashScreen2);
		// At 20 per step, 440 steps add 8800, still under the nine seconds of the name; 20 more
		// steps pass it.
		player.frames(440);
		assertTrue(player.screen() instanceof SplashScreen2);
		player.frames(20);
		assertTrue(player.screen() instanceof MainMenu);
	}
}
