/*
 * Holds Section objects read from a binary stream and runs update or clear over them. load clears
 * previous contents first, then reads an int count and loads that many sections in order from the
 * same stream.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;

public final class SectionList
{
    private Section[] sections;
    private int count;
    
    public SectionList() {
        this.sections = null;
        this.count = 0;
    }
    
    public final int load(final DataInputStream stream) throws IOException {
        this.clear();
        this.count = stream.readInt();
        this.sections = new Section[this.count];
        for (int i = 0; i < this.count; ++i) {
            (this.sections[i] = new Section()).load(stream);
        }
        return 1;
    }
    
    /**
     * Clamps the inclusive range to loaded sections: with count 3, update(-5, 100) updates indices
     * 0 to 2; with count 0 the end becomes -1 and nothing runs.
     */
    public final void update(final int startIndex, final int endIndex) {
        int idxStart = startIndex;
        int idxEnd = endIndex;
        if (idxStart < 0) {
            idxStart = 0;
        }
        if (idxEnd >= this.count) {
            idxEnd = this.count - 1;
        }
        for (int i = idxStart; i <= idxEnd; ++i) {
            this.sections[i].update();
        }
    }
    
    public final void clear() {
        if (this.sections != null) {
            for (int i = 0; i < this.count; ++i) {
                if (this.sections[i] != null) {
                    this.sections[i].clear();
                    this.sections[i] = null;
                }
            }
            this.sections = null;
        }
        this.count = 0;
    }
}
