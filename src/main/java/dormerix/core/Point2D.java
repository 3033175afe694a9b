package dormerix.core;

/**
 * A point, and the rotation of a point around the origin.
 */
public final class Point2D {
	public static Point2D scratchIn = new Point2D();
	public static Point2D scratchOut = new Point2D();
	public double x;
	public double y;

	/** Rotates in by the angle in degrees into out. */
	public static void rotate(Point2D in, float degrees, Point2D out) {
		double angle = Math.toRadians(degrees);
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double x = in.x * cos - in.y * sin;
		out.y = in.x * sin + in.y * cos;
		out.x = x;
	}
}
