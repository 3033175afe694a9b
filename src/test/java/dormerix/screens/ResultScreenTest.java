/*
 * Ends story levels and follows the result screen's soft keys: a won level leads to the next
 * world, to the end of the game or to level selection, and a lost level is played again. Levels
 * run 0 to 44, fifteen to a world.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import dormerix.Player;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.core.Game;

public class ResultScreenTest {
	/** Starts the story level (0..44) as the level selection does. */
	private static Player start(int level) throws Exception {
		Player player = new Player().frames(3);
		GameController.mode = 1;
		// Level 29, for example, lies in world 29 / 15 = 1.
		GameController.world = level / 15;
		GameController.difficulty = level;
		Game.getEngine().prepareLoading();
		for (int step = 0; step < 4; ++step) {
			Game.getEngine().loadLevel("/level_" + GameController.world + ".lrs");
		}
		Game.getEngine().start();
		return player;
	}

	/** Wins the story level and presses the right soft key on its result. */
	private static Player winAndGoOn(int level) throws Exception {
		Player player = start(level);
		// Reaching the level's own target exactly is enough to win.
		Stats.score = GameController.scoreTargets[level];
		GameController.remaining = 0;
		player.frames(40);
		assertTrue(player.screen() instanceof ResultScreen);
		return player.right();
	}

	@Test
	public void afterLevelsFifteenAndThirtyComesTheNextWorld() throws Exception {
		assertTrue(winAndGoOn(14).screen() instanceof StoryWorldMenu);
		// Winning 29, the last level of world 1, moves on to world 2, where the left soft key
		// opens level selection.
		assertTrue(winAndGoOn(29).left().screen() instanceof LevelSelectScreen);
		assertEquals(2, GameController.world);
	}

	@Test
	public void afterTheLastLevelComesTheEndOfTheGameAndThenTheMenus() throws Exception {
		Player player = winAndGoOn(44);
		assertTrue(player.screen() instanceof EndGameScreen);
		assertTrue(player.left().screen() instanceof MainMenu);
	}

	@Test
	public void aLostLevelIsPlayedAgainEvenAtTheStartOfAWorldAndSelectLevelLeadsToItsWorld() throws Exception {
		Player player = start(15);
		// The moves run out with no score set, and the right soft key replays level 15 although it
		// is the first of a world.
		GameController.remaining = 0;
		player.frames(40).right();
		assertTrue("level 16 again, not the world menu", player.screen() instanceof GameHud);
		assertEquals(15, GameController.difficulty);
		GameController.remaining = 0;
		player.frames(40).left();
		assertTrue(player.screen() instanceof LevelSelectScreen);
	}
}
