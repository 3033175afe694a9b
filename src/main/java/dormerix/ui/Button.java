/*
 * A MenuItem drawn as an image: the pressed image if pressed, else the selected one if selected,
 * else the plain one, with its text centred on top.
 */
package dormerix.ui;

import dormerix.core.TextRenderer;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;

/**
 * A button drawn with its images; an arrow button has a direction (-1 left, +1 right).
 */
public class Button extends MenuItem {
	public float direction;
	private GameImage image;
	private GameImage selectedImage;
	private GameImage pressedImage;

	/**
	 * Passes the plain image as the selected one too, so only pressing changes the look.
	 */
	public Button(int x, int y, GameImage image, GameImage pressedImage, int id) {
		this(x, y, image, image, pressedImage, id);
	}

	public Button(int x, int y, GameImage image, GameImage selectedImage, GameImage pressedImage, int id) {
		super(null, id);
		this.x = x;
		this.y = y;
		this.image = image;
		this.selectedImage = selectedImage;
		this.pressedImage = pressedImage;
		// The image must not be null, since the button's size is read from it.
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void draw() {
		Graphics.drawImage(isPressed() ? pressedImage : isSelected() ? selectedImage : image, x, y, 20);
		// Anchor 3 centres the text both ways.
		TextRenderer.drawString(text, x + width / 2, y + height / 2, 3, 0);
	}
}
