package dormerix.engine;

import dormerix.core.TouchEvent;

/**
 * The game's engine: it loads a level step by step, then updates and draws it in game state 4.
 */
public abstract class EngineBase {
	public abstract int initialize();

	/** Gets ready to load a level. */
	public abstract int prepareLoading();

	/** Loads the level one step a call; 0 when it fails. */
	public abstract int loadLevel(String levelName);

	/** Starts the loaded level. */
	public abstract int start();

	public abstract void update(long elapsed);

	public abstract void render();

	public abstract void handleTouch(TouchEvent event);
}
