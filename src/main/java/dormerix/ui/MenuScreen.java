package dormerix.ui;

import dormerix.core.Game;

/**
 * A screen with a list of text items, one of them selected; item i reports the id 1000 + i.
 */
public class MenuScreen extends SceneManager {
	private static final int ROW_HEIGHT = 28;
	public int selectedIndex = 0;
	public int listHeight;
	public boolean showHeader = true;
	private int itemCount = 0;

	public void addItem(String text) {
		addItem(new MenuItem(text, 1000 + itemCount++));
	}

	/** An item that stands out: its text is marked. */
	public void addItem(String text, boolean marked) {
		addItem(marked ? "* " + text + " *" : text);
	}

	/** Places the list: by default above the soft keys at the bottom of the screen. */
	public void layoutMenu() {
		listHeight = itemCount * ROW_HEIGHT;
		boundsX = 0;
		boundsY = Game.screenHeight - 22 - listHeight;
		boundsWidth = Game.screenWidth;
		boundsHeight = listHeight;
	}

	public void draw() {
		layoutMenu();
		int rowHeight = itemCount > 0 ? Math.min(ROW_HEIGHT, listHeight / itemCount) : ROW_HEIGHT;
		for (int i = 0; i < itemCount; ++i) {
			MenuItem item = findItem(1000 + i);
			item.x = boundsX;
			item.y = boundsY + i * rowHeight;
			item.width = boundsWidth;
			item.height = rowHeight;
			item.setSelected(i == selectedIndex);
		}
		super.draw();
	}

	public boolean handleKeyPress(int id, boolean pressed) {
		if (pressed && id >= 1000 && id < 1000 + itemCount) {
			selectedIndex = id - 1000;
			return true;
		}
		return false;
	}

	public boolean moveSelectionUp() {
		selectedIndex = (selectedIndex + itemCount - 1) % itemCount;
		return true;
	}

	public boolean moveSelectionDown() {
		selectedIndex = (selectedIndex + 1) % itemCount;
		return true;
	}
}
