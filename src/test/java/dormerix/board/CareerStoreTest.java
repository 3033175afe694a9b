/*
 * Writes a career with some stars and scores into a fresh save folder, clears it and reads it
 * back; a five-byte file the loader cannot use must give career 0 and no stars.
 */
package dormerix.board;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class CareerStoreTest {
	@Test
	public void theCareerIsWrittenAndReadBack() throws Exception {
		System.setProperty("dormerix.save.dir", Files.createTempDirectory("dormerix").toString());
		CareerStore.load();
		CareerStore.setCareer(17);
		CareerStore.levelStars[16] = 2;
		CareerStore.bestScores[16] = 345;
		CareerStore.sequenceBestScores[1] = 99;
		CareerStore.save();
		// The reset between saving and loading means the checked values can only have come from
		// the file.
		CareerStore.reset();
		CareerStore.load();
		assertEquals(17, CareerStore.getCareer());
		assertEquals(2, CareerStore.levelStars[16]);
		assertEquals(345, CareerStore.bestScores[16]);
		assertEquals(99, CareerStore.sequenceBestScores[1]);
	}

	@Test
	public void anUnreadableSaveGivesANewCareer() throws Exception {
		File folder = Files.createTempDirectory("dormerix").toFile();
		System.setProperty("dormerix.save.dir", folder.toString());
		Files.write(new File(folder, "UserCareer").toPath(), new byte[] { 0, 0, 0, 9, 1 });
		CareerStore.load();
		assertEquals(0, CareerStore.getCareer());
		assertEquals(0, CareerStore.levelStars[0]);
	}
}
