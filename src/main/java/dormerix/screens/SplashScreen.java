/*
 * A startup splash shows an image, a loading line and, in trial mode, a free-trial line. Heavy
 * resource loading is deferred to the second drawContent call, so the splash is on screen before
 * loading starts. update sums deltaTime into elapsed. Once it passes 4.0 and drawing has moved
 * past the loading frame, update clears the scene, sets up sound from platform support and the
 * sound setting, and starts the game.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.ui.SceneManager;
import dormerix.board.Board;
import dormerix.board.HitEffect;
import dormerix.board.Jewel;
import dormerix.board.PopupPool;
import dormerix.board.SceneRenderer;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.Strings;

/**
 * The Startup Splash screen displayed when the app first launches.  Display was delayed while the resources are loaded.
 */

public final class SplashScreen extends SceneManager {

    //---------------------------------------------------------
    //	Private members
    //---------------------------------------------------------

    private GameImage splashImage = null;

    private float elapsed = 0.0f;
    /**
     * Counts drawContent calls and decides both when loading runs and when leaving is allowed.
     */
    private int frames = 0;

    //---------------------------------------------------------
    //	Public methods
    //---------------------------------------------------------

    /** Splash screen constructor **/
    public SplashScreen()
    {
        splashImage = ImageLoader.load("/menu/splash.png");
        elapsed = 0.0f;
    }

    @Override
    public final void drawBackground() {
        //intentionally do nothing.  Keeps the default black color.
    }

    @Override
    public final void drawContent()
    {
        if(splashImage != null)
            Graphics.drawImage(splashImage, Game.screenWidth/2,Game.screenHeight/2, 3);

        int height = Game.font.getHeight();

        // The loading text sits one and a half font heights above the bottom edge, centred on the
        // screen bounds.
        TextRenderer.drawString(Game.texts.getText(Strings.languageId, "TID_LOADING"),  boundsWidth>>1,  Game.screenHeight - ((height*3)/2), 17, 0);

        if(Game.trialMode)
        {
            TextRenderer.drawString(Game.texts.getText(Strings.languageId, "ID_FREE_TRIAL"),  boundsWidth>>1,  height*5, 17, 0);
        }

        //delay loading for, update and draw
        ++frames;
        // Equality makes loading run once only, on the second draw. The first draw shows the
        // splash without loading.
        if( frames == 2 )
        {
            // load the graphics and what not
            Game.loadResources();
            Board.loadImages();
            Jewel.loadImages();
            SceneRenderer.loadBackground();
            HitEffect.loadHitFrames();
            PopupPool.init();
        }
    }

    @Override
    public final void update(float deltaTime) {

        elapsed += deltaTime;
        // Both conditions must hold: with elapsed at 4.5 but frames still 2, the screen waits for
        // another draw after loading.
        if( (elapsed > 4.0f) && (frames > 2) )
        {
            SceneManager.setScene(null);

            // Without sound support audio is muted. Otherwise music plays only if the player
            // enabled sound, and useMenuMusic picks the menu track or the other track.
            if( !((GameApplication) Application.instance).soundSupported )
            {
                Game.sound.mute();
            }
            else
            {

                if(Strings.soundEnabled)
                {
                    if(Game.useMenuMusic())
                        Game.sound.play("/mainmenu.mid");
                    else
                        Game.sound.play("/galaxy_3.mid");
                }
            }


            // The game starts last, after the scene is cleared and the music is chosen.
            Game.startGame();
        }
    }

}
