/*
 * Keeps a static list of ObjectDef records, where each record's id is its position in read order.
 * load appends records from a stream, getObject looks one up by id, and clear empties the list.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectTable
{
    private static Vector objects;
    
    static {
        ObjectTable.objects = new Vector();
    }
    
    static void clear() {
        ObjectTable.objects.removeAllElements();
    }
    
    /**
     * Returns null instead of throwing for any id outside 0 to size-1.
     */
    static ObjectDef getObject(final int id) {
        if (id >= 0 && id < ObjectTable.objects.size()) {
            return (ObjectDef)ObjectTable.objects.elementAt(id);
        }
        return null;
    }
    
    /**
     * Appends rather than replaces, so without clear first, the new records get ids that start
     * after the old ones. Stream layout: an int count, then for each object a length-prefixed
     * name, a length-prefixed image path, width, height, kind, frames, cols, rows, period, delay,
     * shift, speed, link, loops and bonus.
     */
    public static int load(final DataInputStream reader) throws IOException {
        final int total = reader.readInt();
        System.out.println("TmpObjects = " + total);
        for (int i = 0; i < total; ++i) {
            String objName = "";
            String objFile = "";
            final int nameLen;
            // Each byte is widened to one char. A length of zero or less reads no bytes and gives
            // an empty string.
            if ((nameLen = reader.readInt()) > 0) {
                final char[] buf = new char[nameLen];
                for (int j = 0; j < nameLen; ++j) {
                    buf[j] = (char)reader.readByte();
                }
                objName = new String(buf);
            }
            else {
                objName = "";
            }
            final int fileLen;
            if ((fileLen = reader.readInt()) > 0) {
                final char[] buf = new char[fileLen];
                for (int j = 0; j < fileLen; ++j) {
                    buf[j] = (char)reader.readByte();
                }
                objFile = new String(buf);
            }
            else {
                objFile = "";
            }
            final ObjectDef newObject;
            (newObject = new ObjectDef()).name = objName;
            newObject.image = objFile;
            newObject.width = reader.readInt();
            newObject.height = reader.readInt();
            // kind is read as a single signed byte, so it ranges from -128 to 127, while its
            // neighbors are 4-byte ints.
            newObject.kind = reader.readByte();
            newObject.frames = reader.readInt();
            newObject.cols = reader.readInt();
            newObject.rows = reader.readInt();
            newObject.period = reader.readInt();
            newObject.delay = reader.readInt();
            newObject.shift = reader.readInt();
            // speed is the only float in the record, and it comes before link even though the
            // fields are declared in a different order.
            newObject.speed = reader.readFloat();
            newObject.link = reader.readInt();
            newObject.loops = reader.readInt();
            newObject.bonus = reader.readInt();
            ObjectTable.objects.addElement(newObject);
        }
        return 1;
    }
}
