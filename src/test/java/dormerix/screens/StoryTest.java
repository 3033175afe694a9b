/*
 * Drives a story run through the Player harness on a temporary save folder. It walks the menus to
 * world and level selection, checks that locked entries refuse to open, and plays level one by
 * keys and by mouse until its moves run out. It then checks the result screen and the career
 * values. Finally, a fresh Player on the same folder confirms that level two stays unlocked after
 * a restart.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import dormerix.Player;
import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.core.Game;

public class StoryTest {
	@Test
	public void playsStoryLevelOneToItsResultAndKeepsTheCareer() throws Exception {
		// The same folder is handed to the second Player below, so it reads back what this run
		// saved.
		File saves = Files.createTempDirectory("dormerix").toFile();
		Player player = new Player(saves).toMainMenu();
		player.key(56).key(53);
		assertTrue(player.screen() instanceof GameModeMenu);
		player.key(53);
		assertTrue(player.screen() instanceof StoryWorldMenu);
		player.key(54).left();
		assertTrue("world 2 is locked", player.screen() instanceof StoryWorldMenu);
		player.key(52).left();
		assertTrue(player.screen() instanceof LevelSelectScreen);
		player.key(54).left();
		assertTrue("level 2 is locked", player.screen() instanceof LevelSelectScreen);
		int target = GameController.scoreTargets[0];
		// The target array is static and shared, so it is zeroed only inside the try and restored
		// in the finally, even when an assertion fails.
		GameController.scoreTargets[0] = 0;
		try {
			player.key(52).left();
			assertTrue(player.screen() instanceof GameHud);
			assertEquals(4, Game.gameState);
			// The level starts with 10 moves, and one successful line takes it to 9.
			assertEquals(10, GameController.remaining);
			player.frames(100);
			// a line by keys: fire at the cursor, two steps right, fire again
			player.key(53).key(54).key(54).key(53).frames(100);
			assertEquals(9, GameController.remaining);
			// a column by mouse: press on the first jewel, drag down two jewels, release
			for (int move = 0; move < 20 && GameController.remaining > 0; ++move) {
				player.app.touchEvent(1, 56, 88);
				player.frames(1);
				player.app.touchEvent(2, 56, 152);
				player.frames(1);
				player.app.touchEvent(0, 56, 152);
				player.frames(100);
			}
			assertEquals(0, GameController.remaining);
			// The extra frames give the game time to leave the board for the result screen.
			player.frames(30);
			assertTrue(player.screen() instanceof ResultScreen);
			assertEquals(3, CareerStore.levelStars[0]);
			assertEquals(1, CareerStore.getCareer());
			assertEquals(Stats.score, CareerStore.bestScores[0]);
		} finally {
			GameController.scoreTargets[0] = target;
		}
		// From the result screen, the right soft key starts the next level, which runs at
		// difficulty 1.
		player.right();
		assertTrue("on to level 2", player.screen() instanceof GameHud);
		assertEquals(1, GameController.difficulty);

		player = new Player(saves).toMainMenu();
		assertEquals(1, CareerStore.getCareer());
		// This replays the menu path that was refused before the run, but now it opens level two.
		player.key(56).key(53).key(53).left().key(54).left();
		assertTrue("level 2 is unlocked after a restart", player.screen() instanceof GameHud);
	}
}
