package dormerix.ui;

import java.util.Vector;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;

/**
 * A screen of the game, and the manager of the active one.
 * <p>
 * One screen is active. setNextScene names the next one and getCurrent returns it, so the
 * caller can set its parent; a screen that sets finished is replaced by that next screen or,
 * with none named, by its parent. setScene replaces the active screen at once.
 * The left soft key is the screen's left action, the right soft key goes back, fire selects;
 * up and down move a menu's selection, left and right press the arrow buttons. Items report
 * their id to their listener through handleKeyPress(id, pressed), acting on release.
 */
public class SceneManager {
	/**
	 * active is the screen shown. next, when set, replaces it on finishing, ahead of its parent.
	 */
	private static SceneManager active;
	private static SceneManager next;

	public boolean finished;
	public SceneManager parent;
	public int boundsX = 0;
	public int boundsY = 0;
	public int boundsWidth = Game.screenWidth;
	public int boundsHeight = Game.screenHeight;
	public int contentY;
	public int contentHeight;
	public boolean hasBackground = true;
	public boolean interactive = true;
	public GameImage rightCommand;
	protected Vector items = new Vector();
	private GameImage leftCommand;
	private GameImage leftPressedImage;
	private GameImage rightPressedImage;
	private boolean leftPressed;
	private boolean rightPressed;

	public static void setScene(SceneManager scene) {
		// A pending next screen is dropped, so a later finish goes to the parent.
		next = null;
		activate(scene);
	}

	public static void setNextScene(SceneManager scene) {
		next = scene;
	}

	public static SceneManager getCurrent() {
		// The pending screen is returned so the caller can set its parent before it is activated.
		return next != null ? next : active;
	}

	private static void activate(SceneManager scene) {
		active = scene;
		if (scene != null) {
			// Cleared so a parent shown again is not replaced at once.
			scene.finished = false;
			// Runs on every activation, also when a parent is shown again.
			scene.reset();
		}
	}

	private static void replaceFinished() {
		if (active != null && active.finished) {
			// A named next screen wins over the parent. With neither, active becomes null and
			// nothing is updated or drawn.
			SceneManager scene = next != null ? next : active.parent;
			next = null;
			activate(scene);
		}
	}

	public static void updateScreen(float seconds) {
		if (active != null) {
			active.update(seconds);
			// The replacement comes straight after the screen's own step, so a finished screen is
			// never drawn.
			replaceFinished();
		}
	}

	public static void drawScreen() {
		if (active != null) {
			active.draw();
		}
	}

	public static void keyEvent(KeyEvent event) {
		if (active != null) {
			active.handleKeyEvent(event);
			replaceFinished();
		}
	}

	/** Gives the pointer to the active screen; event.consumed tells whether it took it. */
	public static void touchEvent(TouchEvent event) {
		if (active != null) {
			// Kept because handlePointer may replace the active screen; onTouch then goes to
			// nobody.
			SceneManager scene = active;
			event.consumed = scene.handlePointer(event);
			if (scene == active && scene.onTouch(event)) {
				event.consumed = true;
			}
			replaceFinished();
		}
	}

	public void setParent(SceneManager parent) {
		this.parent = parent;
	}

	public SceneManager getParent() {
		return parent;
	}

	/** Gets the screen ready each time it becomes active. */
	public void reset() {
		init();
		loadIcons();
	}

	/** Lays the screen out. */
	public void init() {
		contentY = boundsY;
		contentHeight = boundsHeight;
	}

	/** Loads again what the screen released when it was left. */
	public void loadIcons() {
	}

	public void update(float seconds) {
	}

	public void draw() {
		drawBackground();
		drawTiles();
		drawContent();
		paintContent();
		for (int i = 0; i < items.size(); ++i) {
			MenuItem item = (MenuItem) items.elementAt(i);
			if (item.isEnabled()) {
				item.draw();
			}
		}
		Graphics.drawImage(leftPressed ? leftPressedImage : leftCommand, 0, Game.screenHeight, 36);
		Graphics.drawImage(rightPressed ? rightPressedImage : rightCommand, Game.screenWidth, Game.screenHeight, 40);
	}

	public void drawBackground() {
	}

	public void drawTiles() {
	}

	public void drawContent() {
	}

	public void paintContent() {
	}

	public void setSoftKeyImages(GameImage left, GameImage leftPressed, GameImage right, GameImage rightPressed) {
		leftCommand = left;
		leftPressedImage = leftPressed;
		rightCommand = right;
		rightPressedImage = rightPressed;
	}

	public void addItem(MenuItem item) {
		// A listener set before addItem is kept, so an item's ids can go to another screen.
		if (item.listener == null) {
			item.setListener(this);
		}
		items.addElement(item);
	}

	public MenuItem findItem(int id) {
		for (int i = 0; i < items.size(); ++i) {
			MenuItem item = (MenuItem) items.elementAt(i);
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}

	/** Releases the pressed soft keys and items. */
	public void releaseButtons() {
		leftPressed = false;
		rightPressed = false;
		for (int i = 0; i < items.size(); ++i) {
			((MenuItem) items.elementAt(i)).setPressed(false);
		}
	}

	public void clearHighlights() {
		for (int i = 0; i < items.size(); ++i) {
			((MenuItem) items.elementAt(i)).setSelected(false);
		}
	}

	public boolean handleKeyEvent(KeyEvent event) {
		if (!event.pressed) {
			// Found before releaseButtons clears the pressed flag.
			MenuItem pressed = pressedItem();
			releaseButtons();
			if (event.keyCode == Game.leftSoftKey) {
				return onLeftSoftKey();
			} else if (event.keyCode == Game.rightSoftKey) {
				return onBack();
			}
			// A release of any other key acts on the item it pressed, if any; with none, it is not
			// taken.
			return pressed != null && pressed.listener.handleKeyPress(pressed.id, false);
		}
		// On press the soft key is only marked; its action comes on release.
		if (event.keyCode == Game.leftSoftKey) {
			return leftSoftKeyPressed();
		} else if (event.keyCode == Game.rightSoftKey) {
			return rightSoftKeyPressed();
		}
		return handleKeyCode(event.keyCode);
	}

	public boolean handleKeyCode(int keyCode) {
		switch (keyCode) {
		case 50:
			return moveSelectionUp();
		case 56:
			return moveSelectionDown();
		case 52:
			return pressLeft();
		case 54:
			return pressRight();
		case 53:
			return onSelect();
		}
		return false;
	}

	/** An item's id, pressed or released: a pressed item is selected; the screens act on the ids they know. */
	public boolean handleKeyPress(int id, boolean pressed) {
		MenuItem item = findItem(id);
		// A press selects the item. A release is not taken here; subclasses act on the ids they
		// know.
		if (pressed && item != null) {
			item.setSelected(true);
			return true;
		}
		return false;
	}

	public boolean leftSoftKeyPressed() {
		leftPressed = true;
		return true;
	}

	public boolean rightSoftKeyPressed() {
		rightPressed = true;
		return true;
	}

	public boolean onLeftSoftKey() {
		return false;
	}

	/** Back: to the parent, where there is one. */
	public boolean onBack() {
		// A screen without a parent ignores back, since finishing it would leave no screen.
		if (parent != null) {
			finished = true;
			return true;
		}
		return false;
	}

	public boolean onSelect() {
		return onLeftSoftKey();
	}

	public boolean moveSelectionUp() {
		return false;
	}

	public boolean moveSelectionDown() {
		return false;
	}

	public boolean pressLeft() {
		return pressArrow(-1.0F);
	}

	public boolean pressRight() {
		return pressArrow(1.0F);
	}

	private boolean pressArrow(float direction) {
		for (int i = 0; i < items.size(); ++i) {
			MenuItem item = (MenuItem) items.elementAt(i);
			// The first enabled button of that direction is pressed; it acts on the key's release.
			if (item instanceof Button && ((Button) item).direction == direction && item.isEnabled()) {
				item.setPressed(true);
				return true;
			}
		}
		return false;
	}

	/** The platform hides the game: a level pauses. */
	public void openPauseMenu() {
	}

	/** The screen's own use of the pointer, after its soft keys and items. */
	public boolean onTouch(TouchEvent event) {
		return false;
	}

	private MenuItem pressedItem() {
		for (int i = 0; i < items.size(); ++i) {
			MenuItem item = (MenuItem) items.elementAt(i);
			if (item.isPressed()) {
				return item;
			}
		}
		return null;
	}

	private MenuItem itemAt(int x, int y) {
		for (int i = 0; i < items.size(); ++i) {
			MenuItem item = (MenuItem) items.elementAt(i);
			if (item.contains(x, y)) {
				return item;
			}
		}
		return null;
	}

	private static boolean onSoftKey(GameImage image, int x, TouchEvent event) {
		// A soft key is hit within its image's box at the bottom edge. With no image there is no
		// soft key.
		return image != null && event.y >= Game.screenHeight - image.getHeight() && event.x >= x && event.x < x + image.getWidth();
	}

	/** Soft keys and items under the pointer: pressed on press, acting on release. */
	private boolean handlePointer(TouchEvent event) {
		boolean onLeft = onSoftKey(leftCommand, 0, event);
		boolean onRight = onSoftKey(rightCommand, Game.screenWidth - (rightCommand == null ? 0 : rightCommand.getWidth()), event);
		MenuItem item = itemAt(event.x, event.y);
		// Action 3 counts as a press as well as 1.
		if (event.action == 1 || event.action == 3) {
			if (onLeft) {
				return leftSoftKeyPressed();
			} else if (onRight) {
				return rightSoftKeyPressed();
			} else if (item != null) {
				item.setPressed(true);
				item.listener.handleKeyPress(item.id, true);
				return true;
			}
			return false;
		} else if (event.action == 2) {
			return leftPressed || rightPressed || pressedItem() != null;
		}
		// On release a soft key acts only if the pointer is still over it. An item acts only if
		// the release is over that same item.
		boolean left = leftPressed && onLeft;
		boolean right = rightPressed && onRight;
		MenuItem pressed = pressedItem();
		boolean wasPressed = leftPressed || rightPressed || pressed != null;
		releaseButtons();
		if (left) {
			return onLeftSoftKey();
		} else if (right) {
			return onBack();
		} else if (pressed != null && pressed == item) {
			return pressed.listener.handleKeyPress(pressed.id, false);
		}
		// A release that cancels a press is still taken, so it does not reach the engine.
		return wasPressed;
	}
}
