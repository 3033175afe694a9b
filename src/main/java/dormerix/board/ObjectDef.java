/*
 * Holds one object definition as read by ObjectTable.load. The constructor's defaults are one
 * frame in a 1 by 1 grid, period 40 and link -1, and load overwrites every field.
 */
package dormerix.board;

public final class ObjectDef
{
    public String name;
    public String image;
    public int height;
    public int width;
    public int kind;
    public int frames;
    public int cols;
    public int rows;
    public int period;
    public int delay;
    public int shift;
    public int link;
    public int bonus;
    public int loops;
    public float speed;
    
    public ObjectDef() {
        this.frames = 1;
        this.cols = 1;
        this.rows = 1;
        this.period = 40;
        this.delay = 0;
        this.shift = 0;
        this.link = -1;
        this.bonus = 0;
        this.loops = 0;
        this.speed = 0.0f;
    }
}
