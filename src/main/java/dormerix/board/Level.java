/*
 * Holds ten section lists read from a level stream right after a shared object-definition table.
 * load first releases any previous sections, so a Level can be reloaded. update passes an index
 * range to a span of those lists.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;

public final class Level
{
    private SectionList[] sections;
    
    public Level() {
        this.sections = null;
    }
    
    /**
     * The object table is filled before the ten SectionList.load calls and cleared right after, so
     * it holds definitions only while the sections are read. Read errors propagate as IOException.
     * Otherwise the result is always 1.
     */
    public final int load(final DataInputStream reader) throws IOException {
        if (this.sections != null) {
            for (int i = 0; i < 10; ++i) {
                if (this.sections[i] != null) {
                    this.sections[i].clear();
                    this.sections[i] = null;
                }
            }
            this.sections = null;
        }
        ObjectTable.clear();
        ObjectTable.load(reader);
        this.sections = new SectionList[10];
        for (int j = 0; j < 10; ++j) {
            (this.sections[j] = new SectionList()).load(reader);
        }
        ObjectTable.clear();
        return 1;
    }
    
    /**
     * Both list bounds are inclusive, and load must have run first. List numbers outside 0 to 9
     * throw.
     */
    public final void update(final int firstList, final int lastList, final int startIndex, final int endIndex) {
        for (int list = firstList; list <= lastList; ++list) {
            this.sections[list].update(startIndex, endIndex);
        }
    }
}
