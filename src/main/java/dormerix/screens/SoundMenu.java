/*
 * A startup prompt asks whether sound should be on, drawn as a black screen with the header strip
 * and the sound icon. Accepting enables sound and restores the default volume if it was 0.
 * Declining, via back or select, disables sound and sets the volume to 0. Either answer sets
 * Strings.soundEnabled and then replaces the scene with SplashScreen2.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.SceneManager;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;
import dormerix.system.SoundSettings;
import dormerix.system.Strings;

/**
 * The sound menu - asks whether sound should be enabled.
 */

public final class SoundMenu extends MessagePanel
{
    private GameImage soundIcon = null;

    public SoundMenu(String headerText, String bodyCopy, int iconId, String animationFrames, int backOption, long gameId)
    {
        // Call base constructor to setup the header title, text and buttons.
        super( headerText, bodyCopy, iconId, animationFrames, 1 );

        // Sound counts as off until the player accepts.
        Strings.soundEnabled = false;
        soundIcon = ImageLoader.load("/menu/sound_ico_1.png");
    }

    @Override
    public final boolean onLeftSoftKey() {

        Game.sound.enable();
        // A volume of 0 would leave accepted sound silent, so it is reset to the default.
        if(SoundSettings.volume == 0) SoundSettings.volume = SoundSettings.defaultVolume;
        Strings.soundEnabled = true;

        goOn();
        return true;
    }

    @Override
    public final boolean onBack() {

        Game.sound.disable();
        if(SoundSettings.volume != 0) SoundSettings.volume = 0;
        Strings.soundEnabled = false;

        goOn();
        return true;
    }

    public final boolean onLeftKey()
    {
        // The left key does what pressing the right soft key does.
        return rightSoftKeyPressed();
    }

    public final boolean onSelect()
    {
        // Select counts as declining sound.
        return onBack();
    }



    // Go on to the next screen
    private static void goOn()
    {
        SceneManager.setScene(new SplashScreen2());
    }
    /**
     * Clear the screen, then draw the header strip and the sound icon.
     */
    public final void drawContent() {
        // The screen is painted with colour 0 every frame before the strip and icon are drawn.
        Graphics.setColor(0);
        Graphics.fillRect( 0,0, Game.screenWidth, Game.screenHeight );

        final int imageWidth = Resources.headerTiles[0].getWidth();
        final int maxWidth = (int )(Game.screenWidth/imageWidth);
        for(int i = 0; i<=maxWidth; ++i)
        {
            Graphics.drawImage(Resources.headerTiles[0], i*imageWidth, 0, 20);
        }

        if(soundIcon != null)
            Graphics.drawImage(soundIcon, Game.screenWidth/2, Game.screenHeight /2, 3 );


    }

}
