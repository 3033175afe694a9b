/*
 * Shows a logo splash and then moves on to the main menu. Each frame is drawn centred on a screen
 * filled with the colour indexed by the same frameIndex. The frame advances on an unconsumed
 * touch, on a key release, or once the elapsed time passes nine, and each advance restarts the
 * timer. When the index passes the last image, the logo is released, the scene is cleared and the
 * main menu is shown.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.ui.SceneManager;

public final class SplashScreen2 extends SceneManager {
    /**
     * Only one image is held, so the first advance already ends the splash.
     */
    private GameImage[] splashImages = new GameImage[1];
    private int[] backgroundColors = new int[]{-1, -1, -1};
    private float elapsed = 0.0F;
    private int frameIndex;

    public SplashScreen2() {
        this.splashImages[0] = ImageLoader.load("/menu/logo_baltoro.png");
        this.elapsed = 0.0F;
        this.frameIndex = 0;
    }

    public final void drawBackground() {
    }

    /**
     * frameIndex picks both the fill colour and the image, and a null image leaves only the fill.
     */
    public final void paintContent() {
        Graphics.setColor(backgroundColors[frameIndex]);
        Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        if (splashImages[frameIndex] != null) {
            Graphics.drawImage(splashImages[frameIndex], Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }
    }

    public final boolean onTouch(TouchEvent event) {
        // A touch that another handler already consumed is swallowed without advancing.
        if (event.consumed) {
            return true;
        } else {
            this.elapsed = 0.0F;
            ++this.frameIndex;
            if (this.frameIndex >= splashImages.length) {
                this.finished = true;
                if (this.splashImages[0] != null) {
                    ImageLoader.release(this.splashImages[0]);
                }

                SceneManager.setScene(null);
                Game.showMainMenu();
            }

            return true;
        }
    }

    public final boolean handleKeyEvent(KeyEvent event) {
        // Only key releases advance the splash. Presses return false, so they are not reported as
        // handled.
        if (!event.pressed) {
            this.elapsed = 0.0F;
            ++this.frameIndex;
            if (this.frameIndex >= splashImages.length) {
                this.finished = true;
                if (this.splashImages[0] != null) {
                    ImageLoader.release(this.splashImages[0]);
                }

                SceneManager.setScene(null);
                Game.showMainMenu();
            }

            return true;
        } else {
            return false;
        }
    }

    public final void update(float delta) {
        // delta adds into elapsed, which is compared against 9, so the splash ends by itself once
        // more than nine of delta's units have passed. An elapsed value of exactly 9.0 does not
        // trigger it, but 9.01 does.
        this.elapsed += delta;
        int timeToSkipSplashInSeconds = 9;
        if (this.elapsed > (float) timeToSkipSplashInSeconds) {
            this.elapsed = 0.0F;
            ++this.frameIndex;
            if (this.frameIndex >= splashImages.length) {
                this.finished = true;
                if (this.splashImages[0] != null) {
                    ImageLoader.release(this.splashImages[0]);
                }

                SceneManager.setScene(null);
                Game.showMainMenu();
            }

        }
    }
}
