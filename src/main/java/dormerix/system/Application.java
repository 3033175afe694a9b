package dormerix.system;

/**
 * The running program; it runs while running is true.
 */
public abstract class Application {
	public static Application instance;
	public volatile boolean running = true;
}
