/*
 * Converts board and design coordinates to screen positions and issues the draw calls for the
 * background, hit effects, popup sprites, cursor, selection indicators, jewels and vehicles. Every
 * position is scaled by GameController.scale and shifted by the margins that updateScale stores
 * here. Board-space items also add Board's origin and subtract half a tile, so an item given by
 * its cell center is drawn from half a tile up and to the left. loadBackground must run before
 * drawBackground.
 */
package dormerix.board;

import dormerix.core.Game;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;

public final class SceneRenderer {

    /**
     * Screen margin that centers the scaled 480x800 area; written by GameController.updateScale.
     */
    public static float offsetX = 0.00F;
    public static float offsetY = 0.00F;
    private static GameImage background = null;

    public SceneRenderer() {
    }

    public static void loadBackground() {
    	// Worlds 0 to 2 choose a background; any other value leaves the previous image in place.
    	if (GameController.world == 0)
        {
            SceneRenderer.background = ImageLoader.load("/gameplay/NORMALOBJECTS/BG1/lvl1_bg.png");
            return;
        }
    	if(GameController.world == 1)
    	{
    		SceneRenderer.background = ImageLoader.load("/gameplay/NORMALOBJECTS/BG1/lvl2_bg.png");
    		return;
    	}
    	if(GameController.world == 2)
    	{
    		SceneRenderer.background = ImageLoader.load("/gameplay/NORMALOBJECTS/BG1/lvl3_bg.png");
    	}
    }

    public static void drawBackground() {
        Graphics.drawImage(SceneRenderer.background, 0.00F, 0.00F, 0.00F, 0.00F, 1.00F, 1.00F);
    }

    public static void drawHit(HitEffect effect, float x, float y) {
        GameImage image = HitEffect.hitFrames[effect.type][effect.frame];
        if (image == null) {
            return;
        }
        // Adding 0.5 before truncating rounds non-negative positions to the nearest pixel; the
        // offset is truncated separately.
        Graphics.drawImage(image, (int) (0.50F + x * GameController.scale) + (int) SceneRenderer.offsetX,
                (int) (0.50F + y * GameController.scale) + (int) SceneRenderer.offsetY, 3);
    }

    public static void drawSprite(PopupPool sprite) {
        GameImage image = PopupPool.pointImages[sprite.frame];
        if (image == null) {
            return;
        }

        // The sprite is shifted left and up by 96 units times its own scale before the global
        // scale is applied.
        float half = 96.00F * sprite.scale;
        float drawScale = 1.00F * GameController.scale;
        float spriteX = sprite.offsetX;
        float spriteY = sprite.offsetY;
        Graphics.drawImage(image, SceneRenderer.offsetX + (spriteX - half) * drawScale,
                SceneRenderer.offsetY + (spriteY - half) * drawScale, 0.00F, 0.00F, 1.00F, 1.00F);
    }

    public static void drawCursor(float x, float y) {
        float drawScale = 1.00F * GameController.scale;
        // Example: tileSize 60, boardOffsetX 20, x 90 and scale 0.4 give offsetX + (20 + 90 - 30)
        // * 0.4 = offsetX + 32.
        Graphics.drawImage(Board.markerImage,
                SceneRenderer.offsetX + (Board.boardOffsetX + x - Board.tileSize / 2.00F) * drawScale,
                SceneRenderer.offsetY + (Board.boardTopY + y - Board.tileSize / 2.00F) * drawScale,
                0.00F, 0.00F, 1.00F, 1.00F);
    }

    public static void drawIndicator(float x, float y, int length, boolean horizontal) {
        int frame = length;
        float drawScale = 1.00F * GameController.scale;
        float drawX = SceneRenderer.offsetX + (Board.boardOffsetX + x - Board.tileSize / 2.00F) * drawScale;
        float drawY = SceneRenderer.offsetY + (Board.boardTopY + y - Board.tileSize / 2.00F) * drawScale;

        // vertical lines use the second set of images
        if (length > 0 && !horizontal) {
            // Example: length 2 drawn vertically uses selectImages[6]; length 0 uses index 0
            // either way.
            frame += 4;
        }

        Graphics.drawImage(Board.selectImages[frame], drawX, drawY, 0.00F, 0.00F, 1.00F, 1.00F, 0.00F);
    }

    public static void drawJewel(Jewel jewel) {
        float drawScale = 1.00F * GameController.scale;
        // Only idle jewels, with animation on and more than one frame, use their current frame;
        // all others draw frame 0.
        if (jewel.idle && Jewel.animate && Jewel.frameCount > 1) {
            Graphics.drawImage(Jewel.images[jewel.type][jewel.frame],
                    SceneRenderer.offsetX + (Board.boardOffsetX + jewel.x - Board.tileSize / 2.00F) * drawScale,
                    SceneRenderer.offsetY + (Board.boardTopY + jewel.y - Board.tileSize / 2.00F) * drawScale,
                    0.00F, 0.00F, 1.00F, 1.00F);
            return;
        }

        Graphics.drawImage(Jewel.images[jewel.type][0],
                SceneRenderer.offsetX + (Board.boardOffsetX + jewel.x - Board.tileSize / 2.00F) * drawScale,
                SceneRenderer.offsetY + (Board.boardTopY + jewel.y - Board.tileSize / 2.00F) * drawScale,
                0.00F, 0.00F, 1.00F, 1.00F);
    }

    /**
     * Uses screenX/screenY, which Jewel.move sets while a swap target is active.
     */
    public static void drawFallingJewel(Jewel jewel) {
        float drawScale = 1.00F * GameController.scale;
        Graphics.drawImage(Jewel.images[jewel.type][0],
                SceneRenderer.offsetX + (Board.boardOffsetX + jewel.screenX - Board.tileSize / 2.00F) * drawScale,
                SceneRenderer.offsetY + (Board.boardTopY + jewel.screenY - Board.tileSize / 2.00F) * drawScale,
                0.00F, 0.00F, 1.00F, 1.00F);
    }

    public static void drawAnimated(Vehicle vehicle) {
        GameImage image = vehicle.images[0];
        if (image == null) {
            return;
        }

        float drawScale = 1.00F * GameController.scale;
        float x = vehicle.x;
        float y = vehicle.y;

        // skip anything fully outside the screen
        float left = SceneRenderer.offsetX + x * drawScale;
        if (left > Game.screenWidth) {
            return;
        }
        float right = SceneRenderer.offsetX + (x + vehicle.width) * drawScale;
        if (right < 0.00F) {
            return;
        }
        float top = SceneRenderer.offsetY + y * drawScale;
        if (top > Game.screenHeight) {
            return;
        }
        float bottom = SceneRenderer.offsetY + (y + vehicle.height) * drawScale;
        if (bottom < 0.00F) {
            return;
        }

        // Single-frame images use the full 0..1 range; kind 1 swaps the first and third coordinate
        // arguments, kind 2 the second and fourth, and kind 3 both.
        if (vehicle.frameCount <= 1) {
            if (vehicle.kind == 1) {
                Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                        1.00F, 0.00F, 0.00F, 1.00F);
                return;
            }
            if (vehicle.kind == 2) {
                Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                        0.00F, 1.00F, 1.00F, 0.00F);
                return;
            }
            if (vehicle.kind == 3) {
                Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                        1.00F, 1.00F, 0.00F, 0.00F);
                return;
            }
            Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                    0.00F, 0.00F, 1.00F, 1.00F);
            return;
        }

        float u0 = 0.00F;
        float v0 = 0.00F;
        float u1 = 1.00F;
        float v1 = 1.00F;

        // texture coordinates of the current frame within the sprite sheet
        if (vehicle.frameCount > 1) {
            // Frames run left to right, then down; frame 5 with 4 columns and 2 rows gives col 1,
            // row 1, u 0.25 to 0.5 and v 0.5 to 1.0.
            int frame = vehicle.frame;
            int col = frame % vehicle.cols;
            int row = frame / vehicle.cols;
            u0 = (float) col / vehicle.cols;
            v0 = (float) row / vehicle.rows;
            u1 = u0 + 1.00F / vehicle.cols;
            v1 = v0 + 1.00F / vehicle.rows;
        }

        // Same per-kind argument swaps as the single-frame case, applied to this frame's cell.
        if (vehicle.kind == 1) {
            Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                    u1, v0, u0, v1);
            return;
        }
        if (vehicle.kind == 2) {
            Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                    u0, v1, u1, v0);
            return;
        }
        if (vehicle.kind == 3) {
            Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                    u1, v1, u0, v0);
            return;
        }
        Graphics.drawImage(image, SceneRenderer.offsetX + x * drawScale, SceneRenderer.offsetY + y * drawScale,
                u0, v0, u1, v1);
    }

}
