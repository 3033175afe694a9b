package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;

public final class Level
{
    private SectionList[] sections;
    
    public Level() {
        this.sections = null;
    }
    
    public final int load(final DataInputStream reader) throws IOException {
        final Level level = this;
        if (this.sections != null) {
            for (int i = 0; i < 10; ++i) {
                if (level.sections[i] != null) {
                    level.sections[i].clear();
                    level.sections[i] = null;
                }
            }
            level.sections = null;
        }
        ObjectTable.clear();
        ObjectTable.load(reader);
        this.sections = new SectionList[10];
        this.sections[0] = new SectionList();
        for (int j = 0; j < 10; ++j) {
            (this.sections[j] = new SectionList()).load(reader);
        }
        ObjectTable.clear();
        return 1;
    }
    
    public final void update(final int dirBottomTop, final int dirTopBottom, final int startIndex, final int endIndex) {
        for (int dirUpdate = 1; dirUpdate <= 9; ++dirUpdate) {
            this.sections[dirUpdate].update(0, 100);
        }
    }
}
