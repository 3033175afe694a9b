/*
 * Holds two class-wide boolean flags, both starting false; reset() leaves them unchanged.
 */
package dormerix.screens;

public final class ScreenHelper {
    private static boolean removedEscapeToAdmin = false;
    private static boolean removedTrapVictoryOptional = false;

    public static void reset() {
    }
}
