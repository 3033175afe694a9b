package dormerix.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import dormerix.Player;
import dormerix.screens.ResultScreen;
import dormerix.ui.SceneManager;

public class GameControllerTest {
	/** Story level 1 (target 140) ended with the score, at 0 moves. */
	private static SceneManager endStoryLevel(int score) {
		GameController.mode = 1;
		GameController.difficulty = 0;
		GameController.startLevel();
		Stats.score = score;
		GameController.remaining = 0;
		GameController.update(1000);
		return SceneManager.getCurrent();
	}

	@Test
	public void aStoryLevelIsWonAtItsTargetWithStarsAtOneAndAHalfAndTwiceIt() throws Exception {
		new Player().frames(3);
		assertTrue(endStoryLevel(140) instanceof ResultScreen);
		assertEquals(1, CareerStore.levelStars[0]);
		assertEquals(1, CareerStore.getCareer());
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
}
