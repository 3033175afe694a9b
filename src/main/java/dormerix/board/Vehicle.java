/*
 * Models an animated sprite that may scroll sideways and wrap around. Each update call moves it,
 * picks a frame from either a linked one-shot cycle or a free-running cycle with a hidden pause,
 * and then draws it through SceneRenderer.drawAnimated.
 */
package dormerix.board;

import dormerix.graphics.GameImage;

public final class Vehicle
{
    public float x;
    public int y;
    public int height;
    public int width;
    public int kind;
    public int frameCount;
    public int cols;
    public int rows;
    public int period;
    public int delay;
    public int shift;
    public GameImage[] images;
    public String[] names;
    public int timer;
    public int frame;
    public int loops;
    public float speed;
    public int link;
    /**
     * A negative phase means the linked animation is idle and shows frame 0. Once set to 0 or
     * more, it advances with frameDelta.
     */
    private int phase;
    
    public Vehicle() {
        this.frameCount = 1;
        this.cols = 1;
        this.rows = 1;
        this.period = 40;
        this.delay = 0;
        this.shift = 0;
        this.timer = 0;
        this.frame = 0;
        this.loops = 0;
        this.speed = 0.0f;
        this.link = -1;
        this.phase = -1;
    }
    
    public final void update() {
        if (this.speed != 0.0f) {
            // Move horizontally and wrap around the screen edges.
            final float dx = this.speed * GameController.frameDelta / 1000.0f;
            this.x = this.x + dx;
            // The left-edge limit is 100 beyond the sprite's width, while the right edge wraps at
            // 580.
            if (dx > 0.0f && this.x > 580) {
                this.x = -this.width;
            }
            else if (dx < 0.0f && this.x < -this.width - 100) {
                this.x = 580;
            }
        }
        if (this.frameCount > 1) {
            if (this.link >= 0) {
                if (this.phase < 0) {
                    this.frame = 0;
                }
                else {
                    this.phase += GameController.frameDelta;
                    // When the phase runs past the last frame, loops 0 rewinds to frame 0 and goes
                    // idle. Any other value holds the last frame.
                    this.frame = this.phase / this.period;
                    if (this.frame >= this.frameCount) {
                        if (this.loops == 0) {
                            this.frame = 0;
                            this.phase = -1;
                        }
                        else {
                            this.frame = this.frameCount - 1;
                        }
                    }
                }
            }
            else {
                this.timer += GameController.frameDelta;
                this.frame = this.timer / this.period;
                this.frame += this.shift;
                // The frame is (timer / period + shift) mod (frameCount + delay), and results of
                // frameCount or more form a pause that returns before drawing. Example: 4 frames,
                // delay 2, period 40, timer 200 gives 5 mod 6 = 5, so the sprite is hidden.
                this.frame %= this.frameCount + this.delay;
                if (this.frame >= this.frameCount) {
                    return;
                }
            }
        }
        // Position has already been updated, so a hidden sprite keeps moving. Single-frame sprites
        // skip the animation block and are always drawn.
        SceneRenderer.drawAnimated(this);
    }
}
