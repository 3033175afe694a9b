package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.SceneManager;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;

/**
 * BackgroundScreen - A scene manager that draws a tiled background with an optional logo.
 */
public class BackgroundScreen extends SceneManager {

    protected boolean deferLayout = true;
    protected boolean showHeader = true;
    protected boolean showLogo = true;

    //Base class draws the entire screen
    public void drawBackground()
    {
        //any image
        final int imageWidth = Resources.backgroundTile.getWidth();
        final int imageHeight = Resources.backgroundTile.getHeight();

        final int maxWidth = (int)(Game.screenWidth/imageWidth);
        final int maxHeight = (int)(Game.screenHeight/imageHeight);

        for(int i = 0; i<=maxWidth; ++i)
        {
            for(int j = 0; j<=maxHeight; ++j)
            {
                Graphics.drawImage(Resources.backgroundTile, i*imageWidth, j*imageHeight, 20);
            }
        }

        if( showLogo && (Resources.logo != null) )
        { // draw logo
            Graphics.drawImage(Resources.logo, Game.screenWidth/2, Game.screenHeight/20, 17);
        }
    }

    public void drawContent() {}
}
