package dormerix.graphics;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import dormerix.core.ErrorLog;
import dormerix.system.ResourceLoader;

/**
 * Loads the game's PNG images.
 */
public final class ImageLoader {
	/** The image at the path, or null where there is none. */
	public static GameImage load(String path) {
		InputStream in = ResourceLoader.open(path);
		if (in == null) {
			ErrorLog.report(2, "missing image " + path);
			return null;
		}
		try (InputStream stream = in) {
			return new GameImage(ImageIO.read(stream));
		} catch (IOException e) {
			ErrorLog.report(2, "unreadable image " + path);
			return null;
		}
	}

	/** Frees what the image holds. */
	public static void release(GameImage image) {
		if (image != null) {
			image.image.flush();
		}
	}
}
