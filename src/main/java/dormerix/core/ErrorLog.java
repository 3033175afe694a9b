package dormerix.core;

/**
 * Reports errors of the game's layers with their code.
 */
public final class ErrorLog {
	public static void report(int code, String message) {
		System.err.println("ERROR " + code + ": " + message);
	}
}
