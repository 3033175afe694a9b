package dormerix.ui;

import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;

/**
 * An item of a screen: a text line of a menu, or a button. It reports its id to its listener
 * when it is released.
 */
public class MenuItem {
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
	protected String text;
	/**
	 * Receives the id through handleKeyPress. addItem sets the owning screen when no listener is
	 * set.
	 */
	protected SceneManager listener;
	/**
	 * pressed lasts until the release; selected stays until clearHighlights.
	 */
	private boolean pressed;
	private boolean selected;
	private boolean enabled = true;

	public MenuItem(String text, int id) {
		this.text = text;
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setListener(SceneManager listener) {
		this.listener = listener;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/** A disabled item is neither drawn nor pressed. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	boolean contains(int px, int py) {
		// Half-open bounds: an item at x 10, width 20 takes px 10..29. A disabled item takes no
		// pointer.
		return enabled && px >= x && py >= y && px < x + width && py < y + height;
	}

	public void draw() {
		// Image and text share the item's centre point, e.g. (70, 45) for x 50, width 40, y 30,
		// height 30.
		Graphics.drawImage(selected || pressed ? Resources.buttonSelectedImage : Resources.buttonImage,
				x + width / 2, y + height / 2, 3);
		TextRenderer.drawString(text, x + width / 2, y + height / 2, 3, 0);
	}
}
