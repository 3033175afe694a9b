package dormerix.graphics;

import java.awt.image.BufferedImage;

/**
 * An image the game draws.
 */
public final class GameImage {
	BufferedImage image;

	public GameImage(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Turns the pixels into the premultiplied form that draws fastest. */
	public void prepare() {
		if (image.getType() != BufferedImage.TYPE_INT_ARGB_PRE) {
			BufferedImage prepared = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
			prepared.createGraphics().drawImage(image, 0, 0, null);
			image = prepared;
		}
	}
}
