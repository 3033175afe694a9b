package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Draws on the game's 240 x 320 screen with the phone's anchors: HCENTER 1, VCENTER 2,
 * LEFT 4, RIGHT 8, TOP 16, BOTTOM 32 (20 top-left, 3 centre, 17 top-centre, 33 bottom-centre).
 */
public final class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int RIGHT = 8;
	public static final int BOTTOM = 32;
	public static Graphics2D target;

	public static void setColor(int rgb) {
		target.setColor(new Color(rgb & 0xFFFFFF));
	}

	public static void fillRect(int x, int y, int width, int height) {
		target.fillRect(x, y, width, height);
	}

	public static void drawRect(int x, int y, int width, int height) {
		target.drawRect(x, y, width, height);
	}

	public static void drawImage(GameImage image, int x, int y, int anchor) {
		if (image != null) {
			drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
		}
	}

	/** Draws a part of the image (transform 0: as it is) with its anchor at x, y. */
	public static void drawRegion(GameImage image, int sx, int sy, int width, int height, int transform, int x, int y, int anchor) {
		if (image == null || width <= 0 || height <= 0) {
			return;
		}
		if ((anchor & HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & VCENTER) != 0) {
			y -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= height;
		}
		target.drawImage(image.image, x, y, x + width, y + height, sx, sy, sx + width, sy + height, null);
	}

	/**
	 * Draws the image's texture corners u0 v0 to u1 v1 (0 0 1 1 the whole image, u0 > u1 a mirror)
	 * at its own pixel size with the top-left corner at x, y.
	 */
	public static void drawImage(GameImage image, float x, float y, float u0, float v0, float u1, float v1) {
		drawImage(image, x, y, u0, v0, u1, v1, 0.0F);
	}

	/** The same, turned by the rotation in degrees around the drawn part's centre. */
	public static void drawImage(GameImage image, float x, float y, float u0, float v0, float u1, float v1, float rotation) {
		if (image == null) {
			return;
		}
		int w = image.getWidth();
		int h = image.getHeight();
		int left = Math.round(x);
		int top = Math.round(y);
		int right = left + Math.round(Math.abs(u1 - u0) * w);
		int bottom = top + Math.round(Math.abs(v1 - v0) * h);
		AffineTransform saved = target.getTransform();
		target.rotate(Math.toRadians(rotation), (left + right) / 2.0, (top + bottom) / 2.0);
		target.drawImage(image.image, left, top, right, bottom,
				Math.round(u0 * w), Math.round(v0 * h), Math.round(u1 * w), Math.round(v1 * h), null);
		target.setTransform(saved);
	}
}
