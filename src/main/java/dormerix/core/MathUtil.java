package dormerix.core;

import java.util.Random;

/**
 * The game's random numbers.
 */
public final class MathUtil {
	private static Random random = new Random();

	public static void init() {
		random = new Random();
	}

	public static void setSeed(int seed) {
		random.setSeed(seed);
	}

	/** A number from 0 to bound - 1. */
	public static int randomInt(int bound) {
		return random.nextInt(bound);
	}

	public static int random() {
		return random.nextInt();
	}
}
