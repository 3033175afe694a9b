/*
 * A filled, outlined box whose wrapped text sits 4 pixels inside its top and bottom.
 */
package dormerix.ui;

import dormerix.graphics.Graphics;

/**
 * A framed box with a text in it.
 */
public class Panel extends ScrollList {
	private int x;
	private int y;
	private int width;
	private int height;

	public Panel(int x, int y, int width, int height) {
		super(false, x, y + 4, width, height - 8);
		// The super constructor's setBounds call reaches this override with already inset values,
		// and this call restores both: y 100, height 60 puts the text at 104, height 52.
		setBounds(x, y, width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y + 4, width, height - 8);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void draw() {
		Graphics.setColor(0x202048);
		Graphics.fillRect(x, y, width, height);
		Graphics.setColor(0xC0C0FF);
		Graphics.drawRect(x, y, width - 1, height - 1);
		super.draw();
	}
}
