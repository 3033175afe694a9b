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

    public static void add(final int lineType, final int xPos, final int yStart, final int yEnd) {
        final SegmentSet s;
        (s = new SegmentSet()).kind = lineType;
        s.pos = xPos;
        s.start = yStart;
        s.end = yEnd;
        SegmentSet.segments.addElement(s);
    }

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
                final SegmentSet horiz;
                if ((horiz = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet vert;
                        if ((vert = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            if (horiz.pos > vert.start && horiz.pos < vert.end) {
                                if (vert.pos > horiz.start && vert.pos < horiz.end) {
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
                final SegmentSet horiz;
                if ((horiz = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet vert;
                        if ((vert = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            if (vert.pos == horiz.start || vert.pos == horiz.end) {
                                if (vert.start == horiz.pos || vert.end == horiz.pos) {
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
                final SegmentSet s1;
                if ((s1 = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet s2;
                        if ((s2 = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            if (s2.pos > s1.start && s2.pos < s1.end) {
                                if (s2.start == s1.pos || s2.end == s1.pos) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < lineCount; ++i) {
                final SegmentSet s1;
                if ((s1 = (SegmentSet) SegmentSet.segments.elementAt(i)).kind == 0) {
                    for (int j = 0; j < lineCount; ++j) {
                        final SegmentSet s2;
                        if ((s2 = (SegmentSet) SegmentSet.segments.elementAt(j)).kind == 1) {
                            if (s1.pos > s2.start && s1.pos < s2.end) {
                                if (s1.start == s2.pos || s1.end == s2.pos) {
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
