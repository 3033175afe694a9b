package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import dormerix.core.MathUtil;
import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;

public final class Section
{
    private Vector vehicles;
    
    public Section() {
        this.vehicles = new Vector();
    }
    
    public final int load(final DataInputStream reader) throws IOException {
        final Section section = this;
        section.vehicles.removeAllElements();
        for (int i = reader.readInt(), j = 0; j < i; ++j) {
            final byte objectType;
            final ObjectDef object;
            if ((object = ObjectTable.getObject(objectType = reader.readByte())) == null) {
                System.out.println("ERROR: Bad object ID (" + objectType + ")");
                reader.skipBytes(8);
            }
            else {
                final String loadingPackKey = new String(object.name);
                final Vehicle obj = new Vehicle();
                final byte objectId = objectType;
                final DataInputStream rdr = reader;
                final Vehicle tmp = obj;
                final ObjectDef def;
                if ((def = ObjectTable.getObject(objectId)) == null) {
                    System.out.println("ERROR: Bad object ID (" + objectId + ")");
                }
                tmp.x = rdr.readInt();
                tmp.y = rdr.readInt();
                tmp.names = new String[2];
                tmp.names[0] = def.name;
                tmp.names[1] = def.image;
                tmp.width = def.width;
                tmp.height = def.height;
                tmp.kind = def.kind;
                tmp.frameCount = def.frames;
                tmp.cols = def.cols;
                tmp.rows = def.rows;
                tmp.period = def.period;
                tmp.delay = def.delay;
                tmp.shift = 0;
                if (def.shift > 0) {
                    tmp.shift = MathUtil.randomInt(tmp.frameCount);
                }
                tmp.speed = def.speed;
                tmp.link = def.link;
                tmp.loops = def.loops;
                tmp.images = new GameImage[2];
                final String s = "/gameplay/" + tmp.names[0];
                tmp.images[0] = ImageLoader.load(s);
                final String s2 = "/gameplay/" + tmp.names[1];
                tmp.images[1] = ImageLoader.load(s2);
                // Kinds 1 and 2 swap; any other non-zero kind becomes 3.
                if (tmp.kind == 0) {
                    tmp.kind = 0;
                }
                else if (tmp.kind == 1) {
                    tmp.kind = 2;
                }
                else if (tmp.kind == 2) {
                    tmp.kind = 1;
                }
                else {
                    tmp.kind = 3;
                }
                tmp.timer = MathUtil.random() % 1000;
                if (tmp.images[0] != null) {
                    tmp.images[0].prepare();
                }
                else if (tmp.images[1] != null) {
                    tmp.images[1].prepare();
                }
                // The results of these name checks are not used.
                if (!tmp.names[0].equalsIgnoreCase("bus_stop_1.png") && !tmp.names[1].equalsIgnoreCase("bus_stop_1.png") && !tmp.names[0].equalsIgnoreCase("bus_stop_1_s.png")) {
                    tmp.names[1].equalsIgnoreCase("bus_stop_1_s.png");
                }
                if (!tmp.names[0].equalsIgnoreCase("bus_stop_2.png") && !tmp.names[1].equalsIgnoreCase("bus_stop_2.png") && !tmp.names[0].equalsIgnoreCase("bus_stop_2_s.png")) {
                    tmp.names[1].equalsIgnoreCase("bus_stop_2_s.png");
                }
                if (!tmp.names[0].equalsIgnoreCase("bus_stop_1_city.png")) {
                    tmp.names[1].equalsIgnoreCase("bus_stop_1_city.png");
                }
                if (!tmp.names[0].equalsIgnoreCase("bus_stop_2_city.png")) {
                    tmp.names[1].equalsIgnoreCase("bus_stop_2_city.png");
                }
                section.vehicles.addElement(obj);
            }
        }
        return 1;
    }
    
    public final void clear() {
        this.vehicles.removeAllElements();
    }
    
    public final void update() {
        for (int vcount = this.vehicles.size(), i = 0; i < vcount; ++i) {
            final Vehicle obj = (Vehicle)this.vehicles.elementAt(i);
            obj.update();
        }
    }
}
