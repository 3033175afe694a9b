/*
 * Builds the end-of-round results screen and halts play while it is shown. The constructor lays
 * out four equal panels stacked down the screen. It records a new sequence-mode best for the
 * current world, then fills the header and result panels with the best and current scores. The
 * left soft key or select saves and clears the game and leaves. Back restarts the current world's
 * level and sets the controller running again.
 */
package dormerix.screens;

import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.core.Game;
import dormerix.graphics.ImageLoader;
import dormerix.system.Strings;
import dormerix.ui.ScrollList;

public final class ResultsMenu2 extends BackgroundScreen {

    private String scoreText = null;
    private String resultText = null;
    private ScrollList resultPanel;
    private ScrollList restartPanel;
    private ScrollList headerPanel;
    private ScrollList buttonPanel;

    public ResultsMenu2() {
        this.init();
        this.showLogo = false;
        // Each panel is three font lines tall, and the stack starts six font lines above the
        // middle, clamped to zero. With screenHeight 320 and font height 16, the panels start at y
        // 64, 112, 160 and 208.
        int menuHeight = 3 * Game.font.getHeight();
        int menuWidth = Game.screenWidth - 2;
        int menuYCoord = Game.screenHeight / 2 - 6 * Game.font.getHeight();
        if (menuYCoord < 0) {
            menuYCoord = 0;
        }

        // The width is screenWidth - 2, so x works out to 1, which leaves one pixel on each side
        // of every panel.
        headerPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        menuYCoord += menuHeight;
        resultPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        menuYCoord += menuHeight;
        restartPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        menuYCoord += menuHeight;
        buttonPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        // Only sequence mode (mode 3) keeps a per-world best score. The comparison runs before the
        // header text is built, so a score that beats the old best shows up as the new best.
        if (GameController.mode == 3) {
            if (Stats.score > CareerStore.sequenceBestScores[GameController.world]) {
                CareerStore.sequenceBestScores[GameController.world] = Stats.score;
            }

            this.scoreText = Game.texts.getText(Strings.languageId, "TID_SCORE_HEADER") + Game.font.format(" " + CareerStore.sequenceBestScores[GameController.world]);
            this.headerPanel.setText(this.scoreText);
        }

        this.resultText = Game.texts.getText(Strings.languageId, "TID_RESULTS_WHACKED") + Game.font.format(" " + Stats.score);
        this.resultPanel.setText(this.resultText);
        // With paused true and running false, the controller is left idle while the results are on
        // screen.
        GameController.paused = true;
        GameController.running = false;
        this.setSoftKeyImages(ImageLoader.load("/menu/selectlevel.png"), ImageLoader.load("/menu/selectlevel_s.png"), ImageLoader.load("/menu/restart.png"), ImageLoader.load("/menu/restart_s.png"));
    }

    public final void update(float delta) {
        super.update(delta);
    }

    public final void drawBackground() {
        super.drawBackground();
        headerPanel.draw();
        this.resultPanel.draw();
        this.restartPanel.draw();
        this.buttonPanel.draw();
    }

    public final boolean onLeftSoftKey() {
        Game.sound.stop();
        GameController.paused = false;
        GameController.running = false;
        Game.save();
        Game.clear();
        finished = true;
        return true;
    }

    public final boolean onBack() {
        // Restarts play for GameController.world. The file name is built from the world number, so
        // world 1 loads "/level_1.lrs". Game state 4 and running=true are then set before this
        // screen finishes.
        GameController.startLevel();
        Game.getEngine().start();
        String levelName = "/level_" + GameController.world + ".lrs";
        Game.getEngine().prepareLoading();
        Game.getEngine().loadLevel(levelName);
        Game.getEngine().loadLevel(levelName);
        Game.getEngine().loadLevel(levelName);
        Game.getEngine().loadLevel(levelName);
        Game.getEngine().start();
        Game.gameState = 4;
        GameController.running = true;
        finished = true;
        return true;
    }

    public final boolean onSelect() {
        return onLeftSoftKey();
    }
}
