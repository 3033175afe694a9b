/*
 * Collects axis-aligned line segments in a static list and answers shape questions about them.
 * Each segment has a kind, a fixed coordinate pos, and a span from start to end along the other
 * axis. The length checks ask whether any span reaches 3 or 4. The other checks pair every kind 0
 * segment with every kind 1 segment and compare one segment's pos with the other's span. add only
 * appends, so clear must run before each new set.
 */
package dormerix.board;

import java.util.Vector;

public final class SegmentSet {
    private int kind = -1;
    private int start = -1;
    private int end = -1;
    private int pos = -1;
    private static Vector segments;

    static {
        segments = new Vector();
    }

    public static void clear() {
        SegmentSet.segments.removeAllElements();
    }

    /**
     * The input is not checked. The crossing, junction and overlap tests assume start < end, while
     * the length tests accept either order.
     */
    public static void add(final int kind, final int pos, final int start, final int end) {
        final SegmentSet s;
        (s = new SegmentSet()).kind = kind;
        s.pos = pos;
        s.start = start;
        s.end = end;
        SegmentSet.segments.addElement(s);
    }

    /**
     * Length is |end - start|, so start 1 and end 4 passes. An empty list gives false.
     */
    public static boolean hasSegmentOfLength3() {
        final int lineCount;
        if ((lineCount = SegmentSet.segments.size()) > 0) {
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet s;
                if (Math.abs((s = (SegmentSet) SegmentSet.segments.elementAt(i)).end - s.start) >= 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same as the length-3 test with a threshold of 4, so start 0 and end 4 passes but start 1 and
     * end 4 does not.
     */
    public static boolean hasSegmentOfLength4() {
        final int lineCount;
        if ((lineCount = SegmentSet.segments.size()) > 0) {
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet s;
                if (Math.abs((s = (SegmentSet) SegmentSet.segments.elementAt(i)).end - s.start) >= 4) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasCrossing() {
        final int lineCount;
        if ((lineCount = SegmentSet.segments.size()) > 0) {
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet vertical;
                if ((vertical = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet horizontal;
                        if ((horizontal = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            // A crossing needs both comparisons to be strict. Example: kind 0 at
                            // pos 2 spanning 0 to 4, and kind 1 at pos 1 spanning 0 to 3. Since 2
                            // lies inside (0,3) and 1 lies inside (0,4), the result is true.
                            // Touching at an endpoint does not count.
                            if (vertical.pos > horizontal.start && vertical.pos < horizontal.end) {
                                if (horizontal.pos > vertical.start && horizontal.pos < vertical.end) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasJunction() {
        final int lineCount;
        if ((lineCount = SegmentSet.segments.size()) > 0) {
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet vertical;
                if ((vertical = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet horizontal;
                        if ((horizontal = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            // A corner: each segment's pos equals an end of the other's span.
                            // Example: kind 0 at pos 2 spanning 1 to 4, and kind 1 at pos 4
                            // spanning 2 to 5, meet at (2,4).
                            if (horizontal.pos == vertical.start || horizontal.pos == vertical.end) {
                                if (horizontal.start == vertical.pos || horizontal.end == vertical.pos) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasOverlap() {
        final int lineCount;
        if ((lineCount = SegmentSet.segments.size()) > 0) {
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet vertical;
                if ((vertical = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet horizontal;
                        if ((horizontal = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            // First pass: the kind 1 pos lies strictly inside the kind 0 span, and
                            // one end of the kind 1 span sits on the kind 0 pos. Example: kind 0
                            // at pos 3 spanning 0 to 4, and kind 1 at pos 2 spanning 3 to 6.
                            if (horizontal.pos > vertical.start && horizontal.pos < vertical.end) {
                                if (horizontal.start == vertical.pos || horizontal.end == vertical.pos) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            // The second pass swaps the roles and catches a kind 0 segment that ends on the inside
            // of a kind 1 segment.
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet vertical;
                if ((vertical = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet horizontal;
                        if ((horizontal = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            if (vertical.pos > horizontal.start && vertical.pos < horizontal.end) {
                                if (vertical.start == horizontal.pos || vertical.end == horizontal.pos) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
