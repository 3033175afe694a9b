/*
 * Shown after a level. The constructor unlocks achievements by play time and, when the
 * controller's mode is 2, raises the stored best score for the current world. It fills up to four
 * stacked text boxes and pauses the controller. The left softkey and select both stop sound, save,
 * clear and finish. onBack instead resets the controller and makes the engine load and start the
 * current world's level file again.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.ui.ScrollList;
import dormerix.board.AchievementTracker;
import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.graphics.ImageLoader;
import dormerix.system.Strings;

/**
 * Results menu displayed after a level.
 * Shows score and time.
 */
public final class ResultsMenu extends BackgroundScreen {

    /**
     * Box texts, built once in the constructor.
     */
    private String bestScoreText = null;
    private String scoreText= null;
    private String timeText = null;
    /**
     * Four boxes of equal size, stacked from top to bottom in the order best score, score, time,
     * footer.
     */
    private ScrollList scoreBox;
    private ScrollList bestScoreBox;
    private ScrollList footerBox;
    private ScrollList timeBox;

    /** Creates results menu and evaluates achievements. */
    public ResultsMenu() {
        init();

        // Achievements for reaching each threshold
        AchievementTracker.unlock(7);
        // Checks are independent, not else-if, so every threshold passed is unlocked. A playTime
        // of 125000 gives 125 after integer division and unlocks 8 and 9 but not 10.
        if (Stats.playTime / 1000 >= 60) {
            AchievementTracker.unlock(8);
        }
        if (Stats.playTime / 1000 >= 120) {
            AchievementTracker.unlock(9);
        }
        if (Stats.playTime / 1000 >= 300) {
            AchievementTracker.unlock(10);
        }
        if (Stats.playTime / 1000 >= 600) {
            AchievementTracker.unlock(11);
        }
        if (Stats.playTime / 1000 >= 1200) {
            AchievementTracker.unlock(12);
        }

        showLogo = false;
        // Each box is three font lines tall, and the stack starts six lines above the centre, so
        // the twelve lines are centred. With font 16 and height 320, the boxes start at 64, 112,
        // 160 and 208.
        int boxHeight = Game.font.getHeight() * 3;
        // Two pixels narrower than the screen, which puts each box at x = 1.
        int boxWidth = Game.screenWidth - 2;
        int fieldTop = Game.screenHeight / 2 - 6 * Game.font.getHeight();
        // On short screens the stack starts at the top instead of above it.
        if (fieldTop < 0) {
            fieldTop = 0;
        }
        bestScoreBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, fieldTop, boxWidth, boxHeight);
        int scoreTop = fieldTop + boxHeight;
        scoreBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, scoreTop, boxWidth, boxHeight);
        int timeTop = scoreTop + boxHeight;
        timeBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, timeTop, boxWidth, boxHeight);
        footerBox = new ScrollList(false, (Game.screenWidth - boxWidth) / 2, timeTop + boxHeight, boxWidth, boxHeight);

        // The best score is kept per world index and replaced only by a strictly higher score; a
        // tie leaves it unchanged.
        if (GameController.mode == 2) {
            if (Stats.score > CareerStore.survivalBestScores[GameController.world]) {
                CareerStore.survivalBestScores[GameController.world] = Stats.score;
            }
            bestScoreText = Game.texts.getText(Strings.languageId, "TID_SCORE_HEADER") + Game.font.format(" " + CareerStore.survivalBestScores[GameController.world]);
            bestScoreBox.setText(bestScoreText);
        }

        scoreText = Game.texts.getText(Strings.languageId, "TID_RESULTS_WHACKED")
                + Game.font.format(" " + Stats.score);
        scoreBox.setText(scoreText);

        // Both branches build the same text. In mode 2 it goes into the third box; otherwise it
        // goes into the footer, and the best-score and time boxes stay empty.
        if (GameController.mode == 2) {
            timeText = Game.texts.getText(Strings.languageId, "TID_TIME")
                    + Game.font.format(" " + TextRenderer.formatTime(Stats.playTime));
            timeBox.setText(timeText);
        } else {
            timeText = Game.texts.getText(Strings.languageId, "TID_TIME")
                    + Game.font.format(" " + TextRenderer.formatTime(Stats.playTime));
            footerBox.setText(timeText);
        }

        // Leaves the controller paused and not running while the results are shown.
        GameController.paused = true;
        GameController.running = false;
        setSoftKeyImages(ImageLoader.load("/menu/selectlevel.png"), ImageLoader.load("/menu/selectlevel_s.png"),
                ImageLoader.load("/menu/restart.png"), ImageLoader.load("/menu/restart_s.png"));
    }

    @Override
    /**
     * Update logic for results screen.
     *
     * @param delta Time elapsed since last frame.
     */
    public final void update(final float delta) {
        super.update(delta);
    }

    @Override
    /**
     * Draws the results screen background and score panels.
     */
    public final void drawBackground() {
        // Boxes are drawn after the base background so they appear on top of it.
        super.drawBackground();
        bestScoreBox.draw();
        scoreBox.draw();
        timeBox.draw();
        footerBox.draw();
    }

    /**
     * Leaves results and saves progress.
     *
     * @return True after leaving.
     */
    public final boolean onLeftSoftKey() {
        // save is called before clear, so the best score updated in the constructor is part of
        // what is saved.
        Game.sound.stop();
        GameController.paused = false;
        GameController.running = false;
        Game.save();
        Game.clear();
        finished = true;
        return true;
    }

    /**
     * Restarts the current level.
     *
     * @return True after restart is triggered.
     */
    public final boolean onBack() {
        // Resets the controller before the engine starts. GameController.running is set back to
        // true only at the end, after the level is loaded.
        GameController.startLevel();
        Game.getEngine().start();
        // Path built from the world index, e.g. world 3 gives "/level_3.lrs".
        String levelFile = "/level_" + GameController.world + ".lrs";
        Game.getEngine().prepareLoading();
        Game.getEngine().loadLevel(levelFile);
        Game.getEngine().loadLevel(levelFile);
        Game.getEngine().loadLevel(levelFile);
        Game.getEngine().loadLevel(levelFile);
        Game.getEngine().start();
        Game.gameState = 4;
        GameController.running = true;
        finished = true;
        return true;
    }

    /**
     * Handles selection the same way as the left softkey.
     *
     * @return True after leaving.
     */
    public final boolean onSelect() {
        return onLeftSoftKey();
    }
}
