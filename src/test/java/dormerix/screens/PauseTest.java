/*
 * Pauses a story level in the ways the game offers: the right soft key opening the pause menu, the
 * quit and help entries in it, and the platform hiding the window. Each case checks the screen
 * that follows and the controller's paused, running and state flags.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import dormerix.Player;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.core.Game;
import dormerix.ui.SceneManager;

public class PauseTest {
	@Test
	public void thePauseMenuFreezesTheLevelAndResumesIt() throws Exception {
		Player player = new Player().toMainMenu().toStoryLevel();
		SceneManager hud = player.screen();
		// Fire and two 54 presses start a line during play; the right soft key then opens the
		// pause menu on top of it.
		player.key(53).key(54).key(54).right();
		assertTrue(player.screen() instanceof PauseMenu);
		assertTrue(GameController.paused);
		int playTime = Stats.playTime;
		player.frames(50);
		assertEquals("the level stands still", playTime, Stats.playTime);
		player.key(53);
		// The first entry resumes the very same HUD instance rather than a new one.
		assertSame(hud, player.screen());
		assertFalse(GameController.paused);
		player.key(53).frames(50);
		// Finishing that line leaves 9 moves.
		assertEquals("the line started before the pause is played", 9, GameController.remaining);
	}

	@Test
	public void quitAsksAndLeadsToTheMainMenu() throws Exception {
		Player player = new Player().toMainMenu().toStoryLevel().right();
		player.key(50).key(53);
		// Key 50 and fire reach the quit dialog; back returns to the pause menu, and confirming
		// with the left soft key ends the level on the main menu.
		assertTrue(player.screen() instanceof QuitDialog);
		player.right();
		assertTrue(player.screen() instanceof PauseMenu);
		player.key(50).key(53).left();
		assertTrue(player.screen() instanceof MainMenu);
		assertEquals(3, Game.gameState);
		assertFalse(GameController.running);
	}

	@Test
	public void helpOpensFromThePauseMenuAndGoesBackToIt() throws Exception {
		Player player = new Player().toMainMenu().toStoryLevel().right();
		player.key(56).key(56).key(53);
		assertTrue(player.screen() instanceof HelpMenu);
		player.right();
		assertTrue(player.screen() instanceof PauseMenu);
	}

	@Test
	public void aLevelHiddenByThePlatformIsLeftThroughTheContinueDialog() throws Exception {
		Player player = new Player().toMainMenu().toStoryLevel();
		// Hiding and one step pause the level; showing it again brings the continue dialog, which
		// the left soft key leaves for the main menu.
		player.app.visibilityEvent(false);
		player.frames(1);
		assertTrue(GameController.paused);
		player.app.visibilityEvent(true);
		player.frames(1);
		assertTrue(player.screen() instanceof ContinueDialog);
		player.right();
		assertTrue("back is swallowed", player.screen() instanceof ContinueDialog);
		player.left();
		assertTrue(player.screen() instanceof MainMenu);
		assertEquals(3, Game.gameState);
	}
}
