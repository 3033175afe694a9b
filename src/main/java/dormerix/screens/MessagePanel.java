/*
 * Full-screen message panel: it word-wraps the message to the screen width and draws the lines
 * vertically centred, with an image just below them. The constructor tries to load numberOfFrames
 * images named from the prefix plus the frame index plus ".png". If any frame is missing, it keeps
 * only a reloaded frame 0. paintContent always shows the first frame.
 */
package dormerix.screens;

import java.util.Vector;

import dormerix.core.TextRenderer;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.core.Game;
import dormerix.system.Resources;

public class MessagePanel extends BackgroundScreen {

    private Vector lines;
    private GameImage img;
    private int currentFrame = 0;
    private GameImage[] animationFramesArray;

    public MessagePanel(String header, String message, int dialogStyle,
            String animationFrames, int numberOfFrames) {
        lines = new Vector();
        deferLayout = false;
        showLogo = false;
        boundsWidth = Game.screenWidth;
        boundsHeight = Game.screenHeight;

        // wrap text
        lines = TextRenderer.wrap(message, "+", this.boundsWidth, 0);

        this.setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed,
                Resources.softKeyRight, Resources.softKeyRightPressed);

        // handle animation parameter
        animationFramesArray = new GameImage[numberOfFrames];
        // Exceptions while loading are caught here, and missing frames are detected by the null
        // check that follows.
        try {
            for (int i = 0; i < numberOfFrames; i++) {
                animationFramesArray[i] = ImageLoader.load(animationFrames + i + ".png");
            }
        } catch (Exception e) {
        }

        // With zero frames this loop does nothing, so allLoaded stays true and the array remains
        // empty.
        boolean allLoaded = true;
        for (int i = 0; i < numberOfFrames; i++) {
            if (animationFramesArray[i] == null) {
                allLoaded = false;
                break;
            }
        }

        if (!allLoaded) {
            animationFramesArray = new GameImage[1];
            animationFramesArray[0] = ImageLoader.load(animationFrames + 0 + ".png");
        }
    }

    @Override
    public final void init() {
    }

    @Override
    public final void drawBackground() {
        // Draws nothing; it only turns the header off.
        showHeader = false;
    }

    @Override
    public void paintContent() {
        // With an empty array, img stays null and no space is reserved for an image.
        if (animationFramesArray.length > 0) {
            img = animationFramesArray[0];
        }

        // compute starting y so that the text group is vertically centered
        int lh = Game.font.getHeight();
        // The whole block of lines plus the image is centred. With height 320, line height 16,
        // three lines and a 64-pixel image: (320 - 48 - 64) / 2 = 104.
        int startY = (boundsHeight - lh * lines.size() - (img != null ? img.getHeight() : 0)) / 2;
        int h = 0;

        // paint lines
        for (int i = 0; i < lines.size(); i++) {
            h = i * lh + startY;
            TextRenderer.drawString((String) lines.elementAt(i), boundsWidth >> 1, h,
                    17, 0);
        }

        if (img != null) {
            // The image goes one line below the last line's y; in the example that is 136 + 16 =
            // 152. With no lines, h stays 0 and the image is drawn at lh.
            Graphics.drawImage(img, boundsWidth >> 1, h + lh, 17);
        }
    }
}
