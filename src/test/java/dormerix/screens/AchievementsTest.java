/*
 * Earns an achievement by playing story level 1 until its moves run out, then starts a new game on
 * the same save folder and checks that the achievements screen shows the saved state.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;
import dormerix.Player;
import dormerix.board.AchievementTracker;
import dormerix.board.GameController;

public class AchievementsTest {
	private static int iconColour(String name) throws Exception {
		// Masking with 0xFFFFFF drops the alpha, so only the colour is compared with the window's
		// pixel.
		return ImageIO.read(AchievementsTest.class.getResource("/menu/" + name)).getRGB(0, 0) & 0xFFFFFF;
	}

	@Test
	public void anAchievementEarnedInPlayIsShownUnlockedAfterARestart() throws Exception {
		File saves = Files.createTempDirectory("dormerix").toFile();
		Player player = new Player(saves).toMainMenu().toStoryLevel();
		for (int move = 0; move < 40 && GameController.remaining > 0; ++move) {
			player.move();
		}
		player.frames(30);
		assertTrue(player.screen() instanceof ResultScreen);

		// The same folder lets the new game load what the first one saved; down twice and fire
		// open the achievements.
		player = new Player(saves).toMainMenu().key(56).key(56).key(53);
		assertTrue(player.screen() instanceof AchievementsScreen);
		assertTrue(AchievementTracker.isUnlocked(0));
		player.frames(1);
		assertEquals("the first result's icon is the unlocked one", iconColour("achi_ico.png"), player.app.screen.getRGB(120, 140) & 0xFFFFFF);
		player.key(52);
		assertEquals("round to the last, which is locked", iconColour("achi_ico_n.png"), player.app.screen.getRGB(120, 140) & 0xFFFFFF);
		// Key 52 went from the first entry round to the last; two presses of 54 pass the first and
		// stop on the second.
		player.key(54).key(54);
		assertEquals(AchievementTracker.isUnlocked(1) ? iconColour("achi_ico.png") : iconColour("achi_ico_n.png"),
				player.app.screen.getRGB(120, 140) & 0xFFFFFF);
		player.right();
		assertTrue(player.screen() instanceof MainMenu);
	}
}
