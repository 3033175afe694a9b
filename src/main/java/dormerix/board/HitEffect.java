/*
 * Keeps a fixed pool of 32 short-lived sprite effects. spawn moves one from the pool to the active
 * list, updateEffects ages active effects and picks each one's frame on an ease-out curve,
 * drawEffects hands live ones to SceneRenderer, and recycleEffects returns them all. No effects
 * are allocated after loadHitFrames, which must run before the other methods because it creates
 * both lists. When the pool is empty, spawn drops the request.
 */
package dormerix.board;

import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;
import java.util.Vector;

public final class HitEffect {
	
    private float posX;
    private float posY;
    /**
     * Milliseconds since spawn, starting at 1; -1 marks an expired effect.
     */
    private int timer = -1;
    private int duration = 500;
    int frame;
    int type = -1;
    /**
     * Frame sets indexed by effect type: type 0 has four frames, types 1 to 6 have one each, and
     * slots 7 to 9 stay null.
     */
    public static GameImage[][] hitFrames = null;
    private static Vector pool = null;
    private static Vector active = null;

    public static void loadHitFrames(){
        HitEffect.hitFrames = new GameImage[10][];
        HitEffect.hitFrames[0] = new GameImage[4];

        for (int i = 0; i < 4; ++i){
            HitEffect.hitFrames[0][i] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/bug_hit_" + (i + 1) + ".png");
        }

        HitEffect.hitFrames[1] = new GameImage[1];
        HitEffect.hitFrames[1][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x2.png");
        HitEffect.hitFrames[2] = new GameImage[1];
        HitEffect.hitFrames[2][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x3.png");
        HitEffect.hitFrames[3] = new GameImage[1];
        HitEffect.hitFrames[3][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x4.png");
        HitEffect.hitFrames[4] = new GameImage[1];
        HitEffect.hitFrames[4][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x5.png");
        HitEffect.hitFrames[5] = new GameImage[1];
        HitEffect.hitFrames[5][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/good.png");
        HitEffect.hitFrames[6] = new GameImage[1];
        HitEffect.hitFrames[6][0] = ImageLoader.load("/gameplay/NORMALOBJECTS/HIT/bad.png");
        HitEffect.pool = new Vector();
        HitEffect.active = new Vector();

        for (int i = 0; i < 32; ++i){
            HitEffect.pool.addElement(new HitEffect());
        }
    }

    public static void recycleEffects(){
        int size = HitEffect.active.size();

        if (size <= 0){
            return;
        }

        // Copies in reverse, so the first active effect ends up last in the pool, which is where
        // spawn takes from.
        for (int i = size - 1; i >= 0; --i){
            HitEffect.pool.addElement(HitEffect.active.elementAt(i));
        }

        HitEffect.active.removeAllElements();
    }

    public static void spawn(int type, float x, float y, long duration){
        final int size = HitEffect.pool.size();

        if (size <= 0){
            return;
        }

        // Taking from the end means the Vector has no later elements to shift.
        final HitEffect effect = (HitEffect)HitEffect.pool.elementAt(size - 1);
        HitEffect.pool.removeElementAt(size - 1);
        effect.type = type;
        effect.timer = 1;
        effect.duration = (int)duration;
        effect.frame = 0;
        effect.posX = x;
        effect.posY = y;
        HitEffect.active.addElement(effect);
    }

    public static void updateEffects(int deltaMs){
        final int size = HitEffect.active.size();

        // Iterates backwards, so removing index i does not skip the next element.
        for (int i = size - 1; i >= 0; --i){
            final HitEffect effect = (HitEffect)HitEffect.active.elementAt(i);
            effect.timer += deltaMs;

            if (effect.timer > effect.duration){
                effect.timer = -1;
            }

            // ease-out curve: 1 - (1 - t)^4
            final float rest = 1.00F - (float)effect.timer / effect.duration;
            final float restSquared = rest * rest;
            final float progress = 1.00F - restSquared * restSquared;
            final int length = HitEffect.hitFrames[effect.type].length;
            effect.frame = (int)(length * progress);
            // At timer == duration, progress is 1 and the index would equal length; the modulo
            // wraps it to 0.
            effect.frame %= length;

            // Expired effects return to the pool only after their frame index has been computed.
            if (effect.timer < 0){
                HitEffect.active.removeElementAt(i);
                HitEffect.pool.addElement(effect);
            }
        }
    }

    public static void drawEffects(){
        int size = HitEffect.active.size();
        
        for (int i = size - 1; i >= 0; --i){
            HitEffect effect = (HitEffect)HitEffect.active.elementAt(i);

            if (effect.timer < 0){
                continue;
            }

            SceneRenderer.drawHit(effect, effect.posX, effect.posY);
        }
    }

    public HitEffect(){
        
    	this.timer = -1;
        this.duration = 500;
        this.type = -1;
    }

}
