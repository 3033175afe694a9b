/*
 * Holds one board piece's kind, position and animation state. A piece either falls toward groundY
 * at a fixed speed or, while targetX or targetY holds something other than the -1000 sentinel, is
 * placed around Board's swap center by rotating with Board.swapProgress. land registers the piece
 * in the board grid at the cell derived from x and groundY, and update draws it each frame, using
 * the swap position when a target is set. loadImages must run first so the image table exists.
 */
package dormerix.board;

import dormerix.core.MathUtil;
import dormerix.core.Point2D;
import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;

public final class Jewel {
	
    /**
     * Count of ordinary kinds 0 to 6; special kinds follow at 7 to 11, matching bombType through
     * starType and the rows filled in loadImages.
     */
    public static int jewelKinds = 7;
    private static int specialKinds = 5;
    public static int bombType = 7;
    public static int colorType = 8;
    public static int destroyType = 9;
    public static int randType = 10;
    public static int starType = 11;
    public static int frameCount = 1;
    /**
     * update returns at once for types at or above this, so they are neither animated nor drawn
     * there.
     */
    public static int blockType = 100;
    static boolean animate = true;
    /**
     * Units per second; a 30 ms step moves 22.5.
     */
    private static float fallSpeed = 750.00F;
    static GameImage[][] images = null;
    /**
     * -1000 in both targets means no swap; setup resets both to that sentinel.
     */
    public float targetX;
    public float targetY;
    public int frame = 0;
    public boolean idle = true;
    public float x;
    public float y;
    public float screenX;
    public float screenY;
    /**
     * Resting y for the current fall, and the source of row().
     */
    public float groundY;
    public int type = -1;
    public boolean selected = false;

    public static void loadImages(){
        // Rows 0 to jewelKinds-1 hold ordinary kinds and five more rows hold specials; with the
        // defaults that is 12 rows of frameCount images each.
        Jewel.images = new GameImage[Jewel.jewelKinds + Jewel.specialKinds][Jewel.frameCount];

        for (int kind = 0; kind < Jewel.jewelKinds; ++kind){
            int frameIndex = 0;

            while (frameIndex < Jewel.frameCount){
                // File names number both kind and frame from 1.
                Jewel.images[kind][frameIndex] = ImageLoader.load("/gameplay/jewel/jewel_" + (kind + 1) + "_" + (frameIndex + 1) + ".png");
                ++frameIndex;
            }
        }

        for (int frameIndex = 0; frameIndex < Jewel.frameCount; ++frameIndex){
            Jewel.images[Jewel.jewelKinds][frameIndex] = ImageLoader.load("/gameplay/jewel/jewel_bomb.png");
            Jewel.images[Jewel.jewelKinds + 1][frameIndex] = ImageLoader.load("/gameplay/jewel/jewel_color.png");
            Jewel.images[Jewel.jewelKinds + 2][frameIndex] = ImageLoader.load("/gameplay/jewel/jewel_destroy.png");
            Jewel.images[Jewel.jewelKinds + 3][frameIndex] = ImageLoader.load("/gameplay/jewel/jewel_rand.png");
            Jewel.images[Jewel.jewelKinds + 4][frameIndex] = ImageLoader.load("/gameplay/jewel/jewel_star.png");
        }
    }

    public final void setup(int type, float x, float y){
        this.x = x;
        this.y = y;
        this.type = type;
        this.targetX = -1000.00F;
        this.targetY = -1000.00F;
    }

    /**
     * Writes this jewel into the board grid at [column][row] before it has fallen, since row()
     * reads groundY rather than y.
     */
    public final void land(float groundY){
        this.groundY = groundY;
        GameController.board.grid[this.column()][this.row()] = this;
    }

    public final void move(int deltaMs){
        Point2D input;
        Point2D output;

        // With no swap target the jewel falls, clamped at groundY so it never overshoots.
        if (this.targetX == -1000.00F && this.targetY == -1000.00F){
            final float step = Jewel.fallSpeed * deltaMs / 1000.00F;
            if (this.y < this.groundY){
                this.y += step;
                if (this.y >= this.groundY){
                    this.y = this.groundY;
                }
            }
            return;
        }

        // while swapping, the jewel is rotated around the swap center
        if (this.targetX != -1000.00F){
            // Point2D.scratchIn and scratchOut are shared, so the result is copied out right after
            // rotate; an X target takes priority over a Y target.
            input = Point2D.scratchIn;
            input.x = this.targetX;
            input.y = 0.0;
            output = Point2D.scratchOut;
            Point2D.rotate(input, Board.swapProgress, output);
            this.screenX = Board.swapCenterX + (float)output.x;
            this.screenY = Board.swapCenterY + (float)output.y;
            return;
        }

        if (this.targetY != -1000.00F){
            input = Point2D.scratchIn;
            input.x = 0.0;
            input.y = this.targetY;
            output = Point2D.scratchOut;
            Point2D.rotate(input, Board.swapProgress, output);
            this.screenX = Board.swapCenterX + (float)output.x;
            this.screenY = Board.swapCenterY + (float)output.y;
        }
    }

    public final void update(){
        if (this.type >= Jewel.blockType){
            return;
        }

        if (this.targetX == -1000.00F && this.targetY == -1000.00F){
            if (this.isResting()){
                // idle is turned on only when a random draw equals this jewel's type.
                if (this.type == MathUtil.randomInt(800)){
                    this.idle = true;
                }

                // Past the last frame, the cycle restarts and idle switches off; with frameCount 1
                // this branch runs every time, so frame stays 0.
                if (this.frame >= Jewel.frameCount - 1){
                    this.frame = 0;
                    this.idle = false;
                }
                else if (System.currentTimeMillis() % 2L == 0L){
                    ++this.frame;
                }
            }
            SceneRenderer.drawJewel(this);
            return;
        }
        // With a swap target set, the jewel is drawn at screenX/screenY instead of x/y.
        SceneRenderer.drawFallingJewel(this);
    }

    /**
     * Both operands are truncated to int first; with tileSize 60, x 130 gives column 2.
     */
    final int column(){
        return (int)this.x / (int)Board.tileSize;
    }

    final int row(){
        return (int)this.groundY / (int)Board.tileSize;
    }

    final boolean isResting(){
        if (this.y < this.groundY){
            return false;
        }
        return true;
    }

    public Jewel(){
        this.frame = 0;
        this.idle = true;
        this.type = -1;
        this.selected = false;
    }

}
