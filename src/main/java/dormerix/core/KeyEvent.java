package dormerix.core;

/**
 * A key of the phone's keypad pressed or released (codes: 50 up, 56 down, 52 left, 54 right,
 * 53 fire, Game.leftSoftKey, Game.rightSoftKey).
 */
public final class KeyEvent {
	public int keyCode;
	public boolean pressed;

	public KeyEvent(int keyCode, boolean pressed) {
		this.keyCode = keyCode;
		this.pressed = pressed;
	}
}
