package dormerix.system;

import java.io.InputStream;

/**
 * Opens the files the game ships (src/main/resources) by their path.
 */
public final class ResourceLoader {
	/** The file at the path, or null where there is none. */
	public static InputStream open(String path) {
		return ResourceLoader.class.getResourceAsStream(path);
	}
}
