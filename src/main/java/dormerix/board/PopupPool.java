/*
 * Manages 64 preallocated score popups held in two static lists, free and active. init loads the
 * point images and fills the free list. Each update call ages every active popup, moves it along a
 * straight offset and picks its animation frame, and it returns expired popups to the free list.
 * draw renders only popups whose age is non-negative, so a negative age delays a popup's
 * appearance.
 */
package dormerix.board;

import java.util.Vector;
import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;

public final class PopupPool {
    /**
     * A 0-1-2-3-2-1 ping-pong cycle, repeated, with 25 entries.
     */
    private static int[] frameSequence = { 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0};
    /**
     * The total drift in each axis over one lifetime.
     */
    private float maxX = 10.0f;
    private float maxY = 10.0f;

    public float offsetX;
    public float offsetY;
    /**
     * 1000000 marks a popup as expired. A negative age counts up toward 0 before the popup moves
     * or is drawn.
     */
    private int age = 1000000;
    private int lifetime = 300;
    int frame;
    float scale;
    public static GameImage[] pointImages;
    public static GameImage[] minusImages;
    private static Vector freePool;
    private static Vector activePool;

    public PopupPool() {
        this.scale = 1.0f;
    }

    public static void init() {
        pointImages = new GameImage[4];
        pointImages[0] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_1.png");
        pointImages[1] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_2.png");
        pointImages[2] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_3.png");
        pointImages[3] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_4.png");
        minusImages = new GameImage[4];
        minusImages[0] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
        minusImages[1] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
        minusImages[2] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
        minusImages[3] = ImageLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
        PopupPool.freePool = new Vector();
        PopupPool.activePool = new Vector();
        for (int i = 0; i < 64; ++i) {
            PopupPool.freePool.addElement(new PopupPool());
        }
    }

    /**
     * Returns every active popup to the free list at once, for example between rounds.
     */
    public static void releaseAll() {
        final int count;
        if ((count = PopupPool.activePool.size()) > 0) {
            for (int i = count - 1; i >= 0; --i) {
                PopupPool.freePool.addElement(PopupPool.activePool.elementAt(i));
            }
            PopupPool.activePool.removeAllElements();
        }
    }

    // Advances every active popup; finished ones go back to the free pool.
    public static void update(final int frameDelta) {
        // Walks backward so that removeElementAt(i) does not shift a popup that has not been
        // visited yet.
        for (int i = PopupPool.activePool.size() - 1; i >= 0; --i) {
            final PopupPool popup = (PopupPool) PopupPool.activePool.elementAt(i);
            popup.age += frameDelta;
            if (popup.age >= 0) {
                if (popup.age > popup.lifetime) {
                    // Setting the expiry marker lets the check below recycle the popup in this
                    // same pass.
                    popup.age = 1000000;
                } else {
                    // Example: at age 150 with lifetime 300, progress is 0.5, the offset is (5, 5)
                    // and the frame index is 3, giving image 3. At age 200 the index is 4, giving
                    // image 2. The age never exceeds 300 here, so the index stays at most 6 and
                    // the modulo does not wrap.
                    final float progress = popup.age / (float) popup.lifetime;
                    popup.offsetX = 0.0f + progress * popup.maxX;
                    popup.offsetY = 0.0f + progress * popup.maxY;
                    popup.frame = popup.age / 50;
                    popup.frame %= PopupPool.frameSequence.length;
                    popup.frame = PopupPool.frameSequence[popup.frame];
                }
            }
            // This also catches a popup that was already at the marker before this update.
            if (popup.age >= 1000000) {
                PopupPool.activePool.removeElementAt(i);
                PopupPool.freePool.addElement(popup);
            }
        }
    }

    public static void draw() {
        for (int i = PopupPool.activePool.size() - 1; i >= 0; --i) {
            final PopupPool popup;
            if ((popup = (PopupPool) PopupPool.activePool.elementAt(i)).age >= 0) {
                SceneRenderer.drawSprite(popup);
            }
        }
    }
}
