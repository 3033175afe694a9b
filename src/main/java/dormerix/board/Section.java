package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import dormerix.core.MathUtil;
import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;

/**
 * One section's vehicles, built from object definitions while the level stream is read.
 */
public final class Section
{
    private Vector vehicles;
    
    public Section() {
        this.vehicles = new Vector();
    }
    
    public final int load(final DataInputStream reader) throws IOException {
        this.vehicles.removeAllElements();
        // Stream format: an int count, then for each vehicle a byte object id and ints x and y.
        for (int i = reader.readInt(), j = 0; j < i; ++j) {
            final byte objectType;
            final ObjectDef def;
            if ((def = ObjectTable.getObject(objectType = reader.readByte())) == null) {
                System.out.println("ERROR: Bad object ID (" + objectType + ")");
                // Skips the two position ints of an unknown id so the following records stay
                // aligned.
                reader.skipBytes(8);
            }
            else {
                final Vehicle vehicle = new Vehicle();
                vehicle.x = reader.readInt();
                vehicle.y = reader.readInt();
                vehicle.names = new String[2];
                vehicle.names[0] = def.name;
                vehicle.names[1] = def.image;
                vehicle.width = def.width;
                vehicle.height = def.height;
                vehicle.kind = def.kind;
                vehicle.frameCount = def.frames;
                vehicle.cols = def.cols;
                vehicle.rows = def.rows;
                vehicle.period = def.period;
                vehicle.delay = def.delay;
                // def.shift only acts as a flag; its value is never copied, and a positive value
                // picks a random frame offset instead.
                vehicle.shift = 0;
                if (def.shift > 0) {
                    vehicle.shift = MathUtil.randomInt(vehicle.frameCount);
                }
                vehicle.speed = def.speed;
                vehicle.link = def.link;
                vehicle.loops = def.loops;
                vehicle.images = new GameImage[2];
                vehicle.images[0] = ImageLoader.load("/gameplay/" + vehicle.names[0]);
                vehicle.images[1] = ImageLoader.load("/gameplay/" + vehicle.names[1]);
                // Kinds 1 and 2 swap; any other non-zero kind becomes 3.
                if (vehicle.kind == 0) {
                    vehicle.kind = 0;
                }
                else if (vehicle.kind == 1) {
                    vehicle.kind = 2;
                }
                else if (vehicle.kind == 2) {
                    vehicle.kind = 1;
                }
                else {
                    vehicle.kind = 3;
                }
                vehicle.timer = MathUtil.random() % 1000;
                // images[1] is prepared only when images[0] is null.
                if (vehicle.images[0] != null) {
                    vehicle.images[0].prepare();
                }
                else if (vehicle.images[1] != null) {
                    vehicle.images[1].prepare();
                }
                this.vehicles.addElement(vehicle);
            }
        }
        return 1;
    }
    
    public final void clear() {
        this.vehicles.removeAllElements();
    }
    
    public final void update() {
        // The size is read once, so vehicles added during the loop are not updated this pass.
        for (int vcount = this.vehicles.size(), i = 0; i < vcount; ++i) {
            ((Vehicle)this.vehicles.elementAt(i)).update();
        }
    }
}
