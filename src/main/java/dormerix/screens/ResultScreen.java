/*
 * Shows the outcome of a finished level: a win or loss line, the score, the best score for the
 * level and up to three stars. All bookkeeping happens once in the constructor: it raises the
 * stored best score, pauses the game, raises the career when the target is met, unlocks
 * achievements and chooses between play and restart images. onLeftSoftKey tears the game down.
 * onBack resets the score and, depending on the result, shows the end screen, loads the next or
 * the same level, or opens the world menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.SceneManager;
import dormerix.ui.ScrollList;
import dormerix.board.Board;
import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Jewel;
import dormerix.board.Stats;
import dormerix.board.AchievementTracker;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;
import dormerix.system.Strings;

public final class ResultScreen extends BackgroundScreen {
   private String scoreText = null;
   private String bestScoreText = null;
   private ScrollList scoreBox;
   private ScrollList resultBox;
   private ScrollList bestScoreBox;
   private int targetScore;
   private int score;
   private int starY;
   /**
    * Set when the level passed has difficulty 44 or above, so onBack moves to EndGameScreen
    * instead of another level.
    */
   private boolean lastLevel = false;
   private GameImage[] starIcons;
   /**
    * A negative value shows the loss text; zero or positive shows the win text.
    */
   private int outcome;

   public ResultScreen(int outcome) {
      this.outcome = outcome;
      this.init();
      this.starIcons = new GameImage[2];
      this.starIcons[0] = ImageLoader.load("/menu/star_empty.png");
      this.starIcons[1] = ImageLoader.load("/menu/star_full.png");
      this.showLogo = false;
      // Worked case: screenHeight 320 and font height 16 give top 64 and boxHeight 48, placing
      // resultBox at 16, scoreBox at 64, bestScoreBox at 96 and starY at 160.
      int top = Game.screenHeight / 2 - 6 * Game.font.getHeight();
      if(top < 0) {
         top = 0;
      }

      int boxHeight = 3 * Game.font.getHeight();
      int boxWidth = Game.screenWidth - 2;
      this.scoreBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, top, boxWidth, boxHeight);
      this.resultBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, top - boxHeight, boxWidth, boxHeight);
      this.bestScoreBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, top + 2 * Game.font.getHeight(), boxWidth, boxHeight);
      // The score is kept here because onBack sets Stats.score back to 0.
      this.score = Stats.score;
      this.targetScore = GameController.scoreTargets[GameController.difficulty];
      // The comparison is strict, so a tie leaves the stored best unchanged.
      if(Stats.score > CareerStore.bestScores[GameController.difficulty]) {
         CareerStore.bestScores[GameController.difficulty] = Stats.score;
      }

      this.starY = top + boxHeight + boxHeight;
      this.setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);
      this.scoreText = Game.texts.getText(Strings.languageId, "TID_RESULTS_WHACKED") + Game.font.format(" " + Stats.score);
      this.scoreBox.setText(this.scoreText);
      this.bestScoreText = Game.texts.getText(Strings.languageId, "TID_SCORE_HEADER") + Game.font.format(": " + CareerStore.bestScores[GameController.difficulty]);
      this.bestScoreBox.setText(this.bestScoreText);
      if(this.outcome < 0) {
         this.resultBox.setText(Game.texts.getText(Strings.languageId, "TID_RESULT_LOST"));
      } else {
         this.resultBox.setText(Game.texts.getText(Strings.languageId, "TID_RESULT_WIN"));
      }

      GameController.paused = true;
      GameController.running = false;
      GameImage levelsImage = ImageLoader.load("/menu/selectlevel.png");
      GameImage levelsImageSel = ImageLoader.load("/menu/selectlevel_s.png");
      AchievementTracker.unlock(0);
      GameImage actionImage;
      GameImage actionImageSel;
      if(this.score >= this.targetScore) {
         // The career is only ever raised. Passing difficulty 7 with career 5 sets it to 8, which
         // lets LevelSelectScreen start global level 8.
         if(CareerStore.getCareer() < GameController.difficulty + 1) {
            CareerStore.setCareer(GameController.difficulty + 1);
         }

         if(GameController.difficulty + 1 >= 45) {
            AchievementTracker.unlock(6);
            this.lastLevel = true;
         }

         actionImage = ImageLoader.load("/menu/play.png");
         actionImageSel = ImageLoader.load("/menu/play_s.png");
      } else {
         actionImage = ImageLoader.load("/menu/restart.png");
         actionImageSel = ImageLoader.load("/menu/restart_s.png");
      }

      this.setSoftKeyImages(levelsImage, levelsImageSel, actionImage, actionImageSel);
   }

   public final void update(float delta) {
      super.update(delta);
   }

   public final void drawBackground() {
      super.drawBackground();
      this.scoreBox.draw();
      this.resultBox.draw();
      this.bestScoreBox.draw();
      // Three empty stars are drawn 5/4 of a star width apart, and full stars are then drawn over
      // them one threshold at a time.
      int y = this.starY + this.starIcons[0].getHeight();
      int centerX = Game.screenWidth / 2;
      Graphics.drawImage(this.starIcons[0], centerX - 5 * this.starIcons[0].getWidth() / 4, y, 3);
      Graphics.drawImage(this.starIcons[0], centerX, y, 3);
      Graphics.drawImage(this.starIcons[0], centerX + 5 * this.starIcons[0].getWidth() / 4, y, 3);
      // One star for reaching the target, two for 1.5x, three for 2x
      if(this.score >= this.targetScore) {
         Graphics.drawImage(this.starIcons[1], centerX - 5 * this.starIcons[0].getWidth() / 4, y, 3);
      }

      // Integer division rounds the 1.5x threshold down: a target of 1001 needs 1001 + 500 = 1501.
      if(this.score >= this.targetScore + this.targetScore / 2) {
         Graphics.drawImage(this.starIcons[1], centerX, y, 3);
      }

      if(this.score >= 2 * this.targetScore) {
         Graphics.drawImage(this.starIcons[1], centerX + 5 * this.starIcons[0].getWidth() / 4, y, 3);
         // This runs on every repaint while the score is at least twice the target.
         AchievementTracker.unlock(5);
      }

   }

   /**
    * Clears the scene, stops the sound and clears the level, leaving the game neither paused nor
    * running.
    */
   public final boolean onLeftSoftKey() {
      this.releaseButtons();
      GameController.paused = false;
      GameController.running = false;
      SceneManager.setScene(null);
      Game.sound.stop();
      Game.clearLevel();
      this.finished = true;
      return true;
   }

   public final boolean onBack() {
      Stats.score = 0;
      if(this.lastLevel) {
         SceneManager.setNextScene(new EndGameScreen());
         SceneManager.getCurrent().setParent(this);
         this.finished = true;
      } else {
         if(this.score >= this.targetScore) {
            // A pass moves to the next global level; a failure keeps the same difficulty, so it
            // replays.
            ++GameController.difficulty;
         }

         // After a pass, difficulty 15 or 30 opens the world menu for difficulty / 15 (15 gives
         // 1). Every other case reloads the current world's level file and starts play.
         if(this.score < this.targetScore || GameController.difficulty != 15 && GameController.difficulty != 30) {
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
         } else {
            SceneManager.setNextScene(new StoryWorldMenu(GameController.difficulty / 15));
            SceneManager.getCurrent().setParent(this);
            this.finished = true;
         }
      }

      return true;
   }

   public final boolean onSelect() {
      return this.onLeftSoftKey();
   }
}
