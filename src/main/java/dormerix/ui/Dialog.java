/*
 * A screen with a framed Panel of text at the given bounds. init fits the panel to the box's left
 * edge and width and to contentY and contentHeight.
 */
package dormerix.ui;

/**
 * A screen with a framed box of text.
 */
public class Dialog extends SceneManager {
	private Panel panel;

	public Dialog(int x, int y, int w, int h, boolean bRelative, int titleText, boolean bLayout, SceneManager parentScreen) {
		this(x, y, w, h, bRelative);
		parent = parentScreen;
	}

	public Dialog(int x, int y, int w, int h, boolean bRelative) {
		boundsX = x;
		boundsY = y;
		boundsWidth = w;
		boundsHeight = h;
		panel = new Panel(x, y, w, h);
	}

	public void init() {
		// super.init runs first, because the panel takes contentY and contentHeight after it.
		super.init();
		panel.setBounds(boundsX, contentY, boundsWidth, contentHeight);
	}

	public void setText(String text) {
		panel.setText(text);
	}

	public void drawContent() {
		panel.draw();
	}
}
