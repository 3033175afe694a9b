package dormerix.ui;

import java.util.Vector;
import dormerix.core.Game;
import dormerix.core.TextRenderer;

/**
 * A box of text, wrapped to its width and drawn centred line by line from its top; lines
 * below its bottom are left out.
 */
public class ScrollList {
	private int x;
	private int y;
	private int width;
	private int height;
	private Vector lines = new Vector();

	public ScrollList(boolean scrollable, int x, int y, int width, int height) {
		setBounds(x, y, width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setText(String text) {
		lines = TextRenderer.wrap(text, "\u00ff", width - 8, 0);
	}

	public void draw() {
		int lineHeight = Game.font.getHeight();
		for (int i = 0; i < lines.size() && (i + 1) * lineHeight <= height; ++i) {
			TextRenderer.drawString((String) lines.elementAt(i), x + width / 2, y + i * lineHeight, 17, 0);
		}
	}
}
