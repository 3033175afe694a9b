/*
 * Holds a public int index that starts at -1.
 */
package dormerix.board;

final class Marker {
    public int index;

    Marker() {
        this.index = -1;
    }
}
