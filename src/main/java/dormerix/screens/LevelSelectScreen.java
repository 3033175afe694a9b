/*
 * Lets the player step through the 15 levels of the current world with two arrow buttons, showing
 * a counter, a normal or greyed level icon and a star image, and starts the shown level only if
 * the career progress has reached it. The static levelIndex holds the position and the constructor
 * resets it to 0. After every change, updateLevelText must run so the counter, the arrow enabled
 * states and the soft key images match the new index. Going back releases the images and finishes
 * toward the parent, or toward a new StoryWorldMenu if there is none.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.ScrollList;
import dormerix.board.Board;
import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Jewel;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;

public final class LevelSelectScreen extends BackgroundScreen {
   /**
    * Zero-based position within the world; the global level number is GameController.world * 15 +
    * levelIndex, and nextLevel/prevLevel keep it in 0..14.
    */
   private static int levelIndex = 0;
   private int boxTop = 0;
   private int boxBottom = 0;
   private int boxWidth = 0;
   private ScrollList levelBox;
   private String levelLabel;
   private GameImage[] levelIcons = null;
   private GameImage[] starImages = null;

   /**
    * Reloads only the arrays that are null, such as after onBack released them, so repeated calls
    * do not reload images already held.
    */
   public final void loadIcons() {
      super.loadIcons();
      if(this.levelIcons == null) {
         this.levelIcons = new GameImage[2];
         this.levelIcons[0] = ImageLoader.load("/menu/level_ico.png");
         this.levelIcons[1] = ImageLoader.load("/menu/level_ico_n.png");
      }

      if(this.starImages == null) {
         this.starImages = new GameImage[4];
         this.starImages[0] = ImageLoader.load("/menu/stars0.png");
         this.starImages[1] = ImageLoader.load("/menu/stars1.png");
         this.starImages[2] = ImageLoader.load("/menu/stars2.png");
         this.starImages[3] = ImageLoader.load("/menu/stars3.png");
      }

   }

   public LevelSelectScreen() {
      levelIndex = 0;
      this.deferLayout = true;
      this.showLogo = false;
      this.levelIcons = new GameImage[2];
      this.levelIcons[0] = ImageLoader.load("/menu/level_ico.png");
      this.levelIcons[1] = ImageLoader.load("/menu/level_ico_n.png");
      this.starImages = new GameImage[4];
      this.starImages[0] = ImageLoader.load("/menu/stars0.png");
      this.starImages[1] = ImageLoader.load("/menu/stars1.png");
      this.starImages[2] = ImageLoader.load("/menu/stars2.png");
      this.starImages[3] = ImageLoader.load("/menu/stars3.png");
      // Worked case: with screenHeight 320, an icon 100 high and an arrow 20 high, iconTop is 110
      // and arrowY is 110 + 50 - 10 = 150, so the arrows line up with the icon's middle.
      int iconTop = Game.screenHeight / 2 - this.levelIcons[0].getHeight() / 2;
      int arrowY = iconTop + this.levelIcons[0].getHeight() / 2 - Resources.arrowLeft.getHeight() / 2;
      // Arrows are centred in the free space left and right of the level icon
      int leftArrowX = (Game.screenWidth / 2 - this.levelIcons[0].getWidth() / 2) / 2 - Resources.arrowLeft.getWidth() / 2;
      // A wide icon leaves too little free space and the formula goes negative, so the arrow is
      // pinned to the left edge.
      if(leftArrowX < 0) {
         leftArrowX = 0;
      }

      int iconRight = Game.screenWidth / 2 + this.levelIcons[0].getWidth() / 2;
      // Worked case: screenWidth 240, icon 100 wide and arrow 20 wide give iconRight 170 and
      // rightArrowX 170 + 35 - 10 = 195; the left side gives (120 - 50) / 2 - 10 = 25.
      int rightArrowX = iconRight + (Game.screenWidth - iconRight) / 2 - Resources.arrowLeft.getWidth() / 2;
      if(rightArrowX > Game.screenWidth - Resources.arrowLeft.getWidth()) {
         rightArrowX = Game.screenWidth - Resources.arrowLeft.getWidth();
      }

      Button button;
      (button = new Button(rightArrowX, arrowY, Resources.arrowRight, Resources.arrowRightPressed, 101)).setListener(this);
      button.setDirection(1.0F);
      this.addItem(button);
      (button = new Button(leftArrowX, arrowY, Resources.arrowLeft, Resources.arrowLeftPressed, 100)).setListener(this);
      button.setDirection(-1.0F);
      this.addItem(button);
      // The text box runs from one font line below the top down to the icon's top; since boxWidth
      // equals the screen width, its x offset is 0.
      this.boxTop = Game.font.getHeight();
      this.boxBottom = iconTop;
      this.boxWidth = Game.screenWidth;
      this.levelBox = new ScrollList(false, (Game.screenWidth - this.boxWidth) / 2, this.boxTop, this.boxWidth, this.boxBottom - this.boxTop);
      this.updateLevelText();
   }

   private void updateLevelText() {
      // The counter is one-based, so index 4 shows "5/15".
      this.levelLabel = Game.font.format((levelIndex + 1) + "/15");
      // The left arrow is disabled at index 0 and the right arrow at index 14, matching the clamps
      // in prevLevel and nextLevel.
      this.findItem(100).setEnabled(levelIndex > 0);
      this.findItem(101).setEnabled(levelIndex + 1 < 15);
      // Each world holds 15 levels; only unlocked levels can be started
      if(CareerStore.getCareer() >= GameController.world * 15 + levelIndex) {
         this.setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);
      } else {
         // Dropping the left soft key images hides the start key for a level beyond the career;
         // onLeftSoftKey refuses the same case.
         this.setSoftKeyImages(null, null, Resources.softKeyRight, Resources.softKeyRightPressed);
      }
   }

   public final void init() {
   }

   public final void paintContent() {
      int iconX = Game.screenWidth / 2 - this.levelIcons[0].getWidth() / 2;
      int iconY = Game.screenHeight / 2 - this.levelIcons[0].getHeight() / 2;
      if(CareerStore.getCareer() >= GameController.world * 15 + levelIndex) {
         Graphics.drawImage(this.levelIcons[0], iconX, iconY, 20);
         // Stars are read by global level number, and the value directly picks one of the four
         // star images, so it must stay in 0..3.
         int stars = CareerStore.levelStars[GameController.world * 15 + levelIndex];
         Graphics.drawImage(this.starImages[stars], Game.screenWidth / 2, Game.screenHeight / 2, 3);
      } else {
         Graphics.drawImage(this.levelIcons[1], iconX, iconY, 20);
         Graphics.drawImage(this.starImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3);
      }

      // The counter sits two font lines above the icon's top edge, centred horizontally.
      TextRenderer.drawString(this.levelLabel, Game.screenWidth >> 1, iconY - 2 * Game.font.getHeight(), 3, 0);
      this.levelBox.draw();
   }

   /**
    * Both arrays are released and set to null so loadIcons can reload them later. True is returned
    * in every case, so the back key is always consumed.
    */
   public final boolean onBack() {
      if(this.levelIcons != null) {
         for(int i = 0; i < 2; ++i) {
            ImageLoader.release(this.levelIcons[i]);
            this.levelIcons[i] = null;
         }
      }

      this.levelIcons = null;
      if(this.starImages != null) {
         for(int i = 0; i < 4; ++i) {
            ImageLoader.release(this.starImages[i]);
            this.starImages[i] = null;
         }
      }

      this.starImages = null;
      if(this.parent != null) {
         this.finished = true;
      } else {
         this.parent = new StoryWorldMenu();
         this.finished = true;
      }

      return true;
   }

   /**
    * Difficulty is set to the global level number, which selects the jewel kind count for both
    * Jewel and Board. One level file per world is loaded, whatever the level. Returns false for a
    * level beyond the career, so the key is left unhandled.
    */
   public final boolean onLeftSoftKey() {
      if(CareerStore.getCareer() >= GameController.world * 15 + levelIndex) {
         GameController.mode = 1;
         GameController.difficulty = GameController.world * 15 + levelIndex;
         Jewel.jewelKinds = GameController.levelJewelKinds[GameController.difficulty];
         Board.tileTypeCount = GameController.levelJewelKinds[GameController.difficulty];
         String path = "/level_" + GameController.world + ".lrs";
         Game.getEngine().prepareLoading();
         Game.getEngine().loadLevel(path);
         Game.getEngine().loadLevel(path);
         Game.getEngine().loadLevel(path);
         Game.getEngine().loadLevel(path);
         Game.getEngine().start();
         Game.gameState = 4;
         GameController.running = true;
         this.finished = true;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Only shows the pressed state; the level changes when the key is released, in handleKeyPress.
    */
   public final boolean pressLeft() {
      MenuItem item;
      if((item = this.findItem(100)) != null) {
         item.setPressed(true);
         return true;
      } else {
         return false;
      }
   }

   public final boolean pressRight() {
      MenuItem item;
      if((item = this.findItem(101)) != null) {
         item.setPressed(true);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Clamps at 14, the last of the 15 indices.
    */
   public final boolean nextLevel() {
      ++levelIndex;
      if(levelIndex >= 14) {
         levelIndex = 14;
      }

      this.updateLevelText();
      return true;
   }

   public final boolean prevLevel() {
      --levelIndex;
      if(levelIndex < 0) {
         levelIndex = 0;
      }

      this.updateLevelText();
      return true;
   }

   public final boolean onSelect() {
      return this.onLeftSoftKey();
   }

   /**
    * The superclass gets the first chance. Only releases (pressed false) are acted on here: button
    * visuals are reset, then id 100 steps back and id 101 steps forward.
    */
   public final boolean handleKeyPress(int id, boolean pressed) {
      if(super.handleKeyPress(id, pressed)) {
         return true;
      } else {
         if(!pressed) {
            this.releaseButtons();
            if(id == 100) {
               this.prevLevel();
               return true;
            }

            if(id == 101) {
               this.nextLevel();
               return true;
            }
         }

         return false;
      }
   }

   public final void drawBackground() {
      int tileWidth = Resources.headerTiles[0].getWidth();
      int count = Game.screenWidth / tileWidth;

      // The loop uses <= so one extra tile covers any remainder; width 240 with 50-pixel tiles
      // gives count 4 and five tiles spanning 250 pixels.
      for(int i = 0; i <= count; ++i) {
         Graphics.drawImage(Resources.headerTiles[0], i * tileWidth, 0, 20);
      }

   }
}
