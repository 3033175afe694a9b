/*
 * Ends levels by hand and checks what the controller makes of them: stars, career and next screen
 * in story mode, the drain and refill of the survival bar, and the sub-pixel motion of a scenery
 * object. The story and survival cases first start a headless game and step it three frames.
 */
package dormerix.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import dormerix.Player;
import dormerix.graphics.GameImage;
import dormerix.screens.ResultScreen;
import dormerix.screens.ResultsMenu;
import dormerix.ui.SceneManager;

public class GameControllerTest {
	/** Story level 1 (target 140) ended with the score, at 0 moves. */
	private static SceneManager endStoryLevel(int score) {
		GameController.mode = 1;
		GameController.difficulty = 0;
		GameController.startLevel();
		Stats.score = score;
		GameController.remaining = 0;
		// With no moves left, one update of 1000 ends the level and opens the screen returned
		// here.
		GameController.update(1000);
		return SceneManager.getCurrent();
	}

	@Test
	public void aStoryLevelIsWonAtItsTargetWithStarsAtOneAndAHalfAndTwiceIt() throws Exception {
		new Player().frames(3);
		assertTrue(endStoryLevel(140) instanceof ResultScreen);
		assertEquals(1, CareerStore.levelStars[0]);
		assertEquals(1, CareerStore.getCareer());
		// 210 is 1.5 times the target of 140 and gives two stars; 280, twice the target, gives
		// three.
		endStoryLevel(210);
		assertEquals(2, CareerStore.levelStars[0]);
		endStoryLevel(280);
		assertEquals(3, CareerStore.levelStars[0]);
		endStoryLevel(150);
		assertEquals("the best stars stay", 3, CareerStore.levelStars[0]);
	}

	@Test
	public void aStoryLevelBelowItsTargetIsLost() throws Exception {
		new Player().frames(3);
		assertTrue(endStoryLevel(139) instanceof ResultScreen);
		assertEquals(0, CareerStore.levelStars[0]);
		assertEquals(0, CareerStore.getCareer());
		assertTrue(AchievementTracker.isUnlocked(1));
		assertTrue(!GameController.running);
	}

	@Test
	public void aSlowSceneryObjectMovesByFractionsOfAPixel() {
		Vehicle vehicle = new Vehicle();
		vehicle.images = new GameImage[2];
		vehicle.speed = 10.0F;
		GameController.frameDelta = 20;
		for (int frame = 0; frame < 50; ++frame) {
			vehicle.update();
		}
		// Reaching 10 in 50 updates means 0.2 a step, which adds up only if the fractions are kept
		// between steps.
		assertEquals(10.0F, vehicle.x, 0.01F);
	}

	@Test
	public void theSurvivalBarDrainsFasterAsTimeGoesOnAndClearsRefillItUpToFull() throws Exception {
		new Player().frames(3);
		GameController.mode = 2;
		GameController.world = 0;
		Jewel.jewelKinds = Board.tileTypeCount = 7;
		GameController.startLevel();
		GameController.update(1000);
		float firstSecond = 1.0F - GameController.multiplier;
		assertTrue(firstSecond > 0.0F);
		Stats.progress = 300000;
		float before = GameController.multiplier;
		GameController.update(1000);
		assertTrue(before - GameController.multiplier > 10 * firstSecond);

		GameController.multiplier = 0.98F;
		for (int row = 2; row < 5; ++row) {
			for (int col = 0; col < 5; ++col) {
				GameController.board.grid[col][row].type = (col + 2 * row) % 4;
			}
		}
		for (int col = 0; col < 3; ++col) {
			// Rows 2 to 4 now carry the run-free pattern, so these three type 6 jewels make the
			// run; clearing it fills the bar from 0.98 to exactly 1.
			GameController.board.grid[col][4].type = 6;
		}
		GameController.board.update(0);
		assertEquals(1.0F, GameController.multiplier, 0.0F);

		GameController.multiplier = 0.0F;
		GameController.update(1000);
		assertTrue(SceneManager.getCurrent() instanceof ResultsMenu);
	}
}
