/*
 * Saves achievements into a fresh folder named by a system property and loads them back, and
 * checks that a save file of three arbitrary bytes leaves achievement 0 locked.
 */
package dormerix.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class AchievementTrackerTest {
	@Test
	public void theAchievementsAreSavedAndLoadedAgain() throws Exception {
		System.setProperty("dormerix.save.dir", Files.createTempDirectory("dormerix").toString());
		// The tracker's state is static, so it is cleared before unlocking and again before
		// loading, and the later checks then depend on the file alone.
		AchievementTracker.reset();
		AchievementTracker.unlock(3);
		AchievementTracker.unlock(14);
		AchievementTracker.save();
		AchievementTracker.reset();
		AchievementTracker.load();
		assertTrue(AchievementTracker.isUnlocked(3));
		assertTrue(AchievementTracker.isUnlocked(14));
		assertFalse(AchievementTracker.isUnlocked(0));
	}

	@Test
	public void anUnreadableSaveUnlocksNothing() throws Exception {
		File folder = Files.createTempDirectory("dormerix").toFile();
		System.setProperty("dormerix.save.dir", folder.toString());
		Files.write(new File(folder, "Achievements").toPath(), new byte[] { 1, 1, 1 });
		AchievementTracker.load();
		assertFalse(AchievementTracker.isUnlocked(0));
	}
}
