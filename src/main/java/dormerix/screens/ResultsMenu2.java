package dormerix.screens;

import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Stats;
import dormerix.core.Game;
import dormerix.graphics.ImageLoader;
import dormerix.system.Strings;
import dormerix.ui.ScrollList;

/* This class is final */
public final class ResultsMenu2 extends BackgroundScreen {

    private String scoreText = null;
    private String resultText = null;
    private ScrollList resultPanel;
    private ScrollList restartPanel;
    private ScrollList headerPanel;
    private ScrollList buttonPanel;

    public ResultsMenu2() {
        this.onPause();
        this.showLogo = false;
        int menuHeight = 3 * Game.textHelper.getLineHeight();
        int menuWidth = Game.screenWidth - 2;
        int menuYCoord = Game.screenHeight / 2 - 6 * Game.getFont(0).getHeight();
        if (menuYCoord < 0) {
            menuYCoord = 0;
        }

        headerPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        menuYCoord += menuHeight;
        resultPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        menuYCoord += menuHeight;
        restartPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        menuYCoord += menuHeight;
        buttonPanel = new ScrollList(false, (Game.screenWidth - menuWidth) / 2, menuYCoord, menuWidth, menuHeight);
        if (GameController.mode == 3) {
            if (Stats.score > CareerStore.usedSlots[GameController.levelId]) {
                CareerStore.usedSlots[GameController.levelId] = Stats.score;
            }

            this.scoreText = Game.strings.getString(Strings.textTable, "TID_SCORE_HEADER") + Game.textHelper.format(" " + CareerStore.usedSlots[GameController.levelId]);
            this.headerPanel.setText(this.scoreText);
        }

        this.resultText = Game.strings.getString(Strings.textTable, "TID_RESULTS_WHACKED") + Game.textHelper.format(" " + Stats.score);
        this.resultPanel.setText(this.resultText);
        GameController.paused = true;
        GameController.running = false;
        this.setSoftKeyImages(ImageLoader.load("/menu/selectlevel.png"), ImageLoader.load("/menu/selectlevel_s.png"), ImageLoader.load("/menu/restart.png"), ImageLoader.load("/menu/restart_s.png"));
    }

    public final void update(float delta) {
        super.update(delta);
    }

    public final void drawBackground() {
        super.drawBackground();
        headerPanel.paint();
        this.resultPanel.paint();
        this.restartPanel.paint();
        this.buttonPanel.paint();
    }

    public final boolean onLeftSoftKey() {
        Game.stopLevel();
        GameController.paused = false;
        GameController.running = false;
        Game.startMenu();
        Game.resetGame();
        finished = true;
        return true;
    }

    public final boolean onRightSoftKey() {
        GameController.startLevel();
        Game.getLevelLoader().finish();
        String levelName = "level_" + GameController.levelId + ".lrs";
        Game.getLevelLoader().reset();
        Game.getLevelLoader().load(levelName);
        Game.getLevelLoader().load(levelName);
        Game.getLevelLoader().load(levelName);
        Game.getLevelLoader().load(levelName);
        Game.getLevelLoader().finish();
        Game.gameState = 4;
        GameController.running = true;
        finished = true;
        return true;
    }

    public final boolean onSelect() {
        return onLeftSoftKey();
    }
}
