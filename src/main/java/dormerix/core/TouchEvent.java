package dormerix.core;

/**
 * A pointer event in screen coordinates: action 1 press, 2 drag, 0 release.
 */
public final class TouchEvent {
	public int action;
	public int x;
	public int y;
	public boolean consumed;

	public TouchEvent(int action, int x, int y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}
}
