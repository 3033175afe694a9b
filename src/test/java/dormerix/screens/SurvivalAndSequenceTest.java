/*
 * Plays survival and sequence modes from the main menu, each on its own temporary save folder.
 * Each test checks that the mode ends on its results screen and that the best score is written to
 * CareerStore. It also checks that the right soft key starts a new round with the mode's starting
 * values. A fresh Player on the same folder then proves that the best score was saved.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import dormerix.Player;
import dormerix.board.AchievementTracker;
import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Jewel;
import dormerix.board.Stats;

public class SurvivalAndSequenceTest {
	@Test
	public void survivalEndsWhenTheBarIsEmptyKeepsItsBestAndPlaysAgain() throws Exception {
		File saves = Files.createTempDirectory("dormerix").toFile();
		Player player = new Player(saves).toMainMenu().key(56).key(53).key(56).key(53);
		assertTrue(player.screen() instanceof WorldSelectScreen);
		assertEquals("Survival is chosen", 2, GameController.mode);
		player.left();
		assertTrue(player.screen() instanceof GameHud);
		assertEquals(2, GameController.mode);
		assertEquals(5, Jewel.jewelKinds);
		player.frames(50).key(53).key(56).key(56).key(53).frames(50);
		// The score is forced to a known value so the saved best can be checked exactly. The
		// near-zero multiplier lets the round end within the next sixty frames.
		Stats.score = 42;
		GameController.multiplier = 0.0001F;
		player.frames(60);
		assertTrue(player.screen() instanceof ResultsMenu);
		assertEquals(42, CareerStore.survivalBestScores[0]);
		assertTrue(AchievementTracker.isUnlocked(7));
		// Playing again restores the multiplier to 1 and restarts the round.
		player.right();
		assertTrue(player.screen() instanceof GameHud);
		assertEquals(1.0F, GameController.multiplier, 0.01F);
		assertTrue(GameController.running);

		// A new Player on the same folder reloads the career, so the best score must come from
		// disk.
		new Player(saves).toMainMenu();
		assertEquals(42, CareerStore.survivalBestScores[0]);
	}

	@Test
	public void sequenceEndsAfterItsMovesKeepsItsBestAndPlaysAgain() throws Exception {
		File saves = Files.createTempDirectory("dormerix").toFile();
		Player player = new Player(saves).toMainMenu().key(56).key(53).key(56).key(56).key(53);
		assertTrue(player.screen() instanceof WorldPlayMenu);
		player.left();
		assertEquals(3, GameController.mode);
		// A sequence round allows 30 moves.
		assertEquals(30, GameController.remaining);
		player.frames(50);
		// The expected 1020 is 51 frames at 20 each, one frame more than the 50 advanced here.
		assertEquals("the time played", 51 * 20, Stats.playTime);
		// The loop is capped at 60 tries so it cannot spin forever if moves stop counting down,
		// and it ends once none remain.
		for (int move = 0; move < 60 && GameController.remaining > 0; ++move) {
			player.key(52).key(52).key(53).key(54).key(54).key(53).frames(60);
		}
		player.frames(30);
		assertTrue(player.screen() instanceof ResultsMenu2);
		// Whatever score the moves produced becomes the expected saved best.
		int score = Stats.score;
		assertEquals(score, CareerStore.sequenceBestScores[0]);
		player.right();
		assertTrue(player.screen() instanceof GameHud);
		assertEquals(30, GameController.remaining);

		new Player(saves).toMainMenu();
		assertEquals(score, CareerStore.sequenceBestScores[0]);
	}
}
