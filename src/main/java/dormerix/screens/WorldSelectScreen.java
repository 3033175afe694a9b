/*
 * Lets the player pick one of three worlds before starting a game. For an unlocked world it shows
 * the world icon, a page label and the best survival score; for a locked one it shows a locked
 * icon and an unlock hint. Arrow buttons 100 and 101 step through prevPage and nextPage, which
 * clamp at the ends and call updateLabels to refresh the text, the arrow states and the soft keys.
 * paintContent stores in canStart whether the drawn world is unlocked, and onLeftSoftKey, also
 * reached through onSelect, reads it before configuring GameController, loading the level and
 * starting play.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.board.Board;
import dormerix.board.CareerStore;
import dormerix.board.GameController;
import dormerix.board.Jewel;
import dormerix.graphics.GameImage;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.system.Strings;
import dormerix.system.Resources;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.ScrollList;

public final class WorldSelectScreen extends BackgroundScreen {
	/**
	 * This field is static and shared across instances; the constructor resets it to world 0.
	 */
	private static int world = 0;
	private int listTop;
	private int listBottom;
	private int listWidth;
	private ScrollList worldList;
	private String worldLabel;
	/**
	 * Holds one text key per world, indexed by world, for the hint that updateLabels puts in
	 * worldList.
	 */
	private String unlockHints[] = { "",
			"TID_INFO_STORY_W2_UNLOCK", "TID_INFO_STORY_W3_UNLOCK" };
	private boolean canStart;
	private GameImage worldIcons[] = null;

	public WorldSelectScreen() {
		listTop = 0;
		listBottom = 0;
		listWidth = 0;
		canStart = true;
		world = 0;
		interactive = true;
		showLogo = false;
		worldIcons = new GameImage[4];
		worldIcons[0] = ImageLoader.load("/menu/ico_world_1.png");
		worldIcons[1] = ImageLoader.load("/menu/ico_world_2.png");
		worldIcons[2] = ImageLoader.load("/menu/ico_world_3.png");
		worldIcons[3] = ImageLoader.load("/menu/ico_world_locked.png");
		canStart = false;
		// The icon spans from H/2 - iconHeight to H/2, and this centres the arrow on it; for
		// example, height 320, a 64-pixel icon and a 16-pixel arrow give arrowY 120, so both
		// centres are at 128.
		int arrowY = Game.screenHeight / 2
				- worldIcons[0].getHeight()
				/ 2;
		arrowY += -Resources.arrowLeft.getHeight() / 2;
		final int leftSpace = Game.screenWidth / 2
				- worldIcons[0].getWidth()
				/ 2;
		final int leftCenter = leftSpace / 2;

		int leftArrowX = leftCenter
				- Resources.arrowLeft.getWidth()
				/ 2;

		if (leftArrowX < 0) {
			leftArrowX = 0;
		}

		final int iconRight = Game.screenWidth / 2 + worldIcons[0].getWidth() / 2;
		final int rightCenter = iconRight + (Game.screenWidth - iconRight) / 2;
		int rightArrowX = rightCenter
				- Resources.arrowLeft.getWidth() / 2;

		if (rightArrowX > Game.screenWidth - Resources.arrowLeft.getWidth()) {
			rightArrowX = Game.screenWidth - Resources.arrowLeft.getWidth();
		}

		Button arrow = new Button(rightArrowX,
				arrowY, Resources.arrowRight, Resources.arrowRightPressed, 101);
		arrow.setListener(this);
		arrow.setDirection(1.0F);
		addItem(arrow);
		arrow = new Button(leftArrowX, arrowY,
				Resources.arrowLeft, Resources.arrowLeftPressed, 100);
		arrow.setListener(this);
		arrow.setDirection(-1F);
		addItem(arrow);
		// The list runs from mid-screen to the top of the soft key; for example, height 320 and a
		// 20-pixel soft key give top 160 and height 140, and x is 0 because listWidth equals the
		// screen width.
		listTop = Game.screenHeight / 2;
		listBottom = Game.screenHeight - Resources.softKeyRight.getHeight();
		listWidth = Game.screenWidth;
		worldList = new ScrollList(false,
				(Game.screenWidth - listWidth) / 2, listTop,
				listWidth, listBottom - listTop);
		// This call must follow both addItem calls, because updateLabels calls setEnabled directly
		// on the results of findItem(100) and findItem(101).
		updateLabels();
	}

	public final void loadIcons() {
		super.loadIcons();
		if (worldIcons == null) {
			worldIcons = new GameImage[4];
			worldIcons[0] = ImageLoader.load("/menu/ico_world_1.png");
			worldIcons[1] = ImageLoader.load("/menu/ico_world_2.png");
			worldIcons[2] = ImageLoader.load("/menu/ico_world_3.png");
			worldIcons[3] = ImageLoader.load("/menu/ico_world_locked.png");
		}
	}

	private void updateLabels() {
		// For example, world 1 gives the label "2/3".
		worldLabel = Game.font.format(
				(world + 1) + "/3");
		worldList.setText(Game.texts.getText(Strings.languageId,
				unlockHints[world]));
		// The arrows are disabled at the ends, matching the clamping in prevPage and nextPage. A
		// career below 15 locks world 1 and a career below 30 locks world 2, while world 0 never
		// locks.
		findItem(100).setEnabled(world > 0);
		findItem(101).setEnabled(world < 2);
		// a locked world gets no start soft key
		if ((CareerStore.getCareer() < 15 && world == 1)
				|| (CareerStore.getCareer() < 30 && world == 2)) {
			setSoftKeyImages(null, null,
					Resources.softKeyRight, Resources.softKeyRightPressed);
		} else {
			setSoftKeyImages(
					Resources.softKeyLeft,
					Resources.softKeyLeftPressed,
					Resources.softKeyRight, Resources.softKeyRightPressed);
		}
	}

	public final void paintContent() {
		final int iconX = Game.screenWidth / 2
				- worldIcons[0].getWidth() / 2;
		final int iconY = Game.screenHeight / 2
				- worldIcons[0].getHeight();
		// This is the same lock test as in updateLabels; for example, career 20 opens world 1 but
		// keeps world 2 locked. canStart is set here, so starting follows the world most recently
		// painted.
		if ((CareerStore.getCareer() < 15 && world == 1)
				|| (CareerStore.getCareer() < 30 && world == 2)) {
			Graphics.drawImage(worldIcons[3], iconX,
					iconY, 20);
			canStart = false;
			worldList.draw();
		} else {
			Graphics
					.drawImage(worldIcons[world], iconX, iconY,
							20);

			// The best survival score for this world is drawn at the icon's bottom edge.
			TextRenderer.drawString(
					Game.font
							.format("" + CareerStore.survivalBestScores[world]), Game.screenWidth >> 1, iconY
							+ worldIcons[world].getHeight(), 17, 0);
			
			canStart = true;
		}

		// The label is drawn two font heights above the top of the icon.
		TextRenderer.drawString(worldLabel,
				Game.screenWidth >> 1, iconY - 2
						* Game.font.getHeight(), 3, 0);
	}

	public final boolean onBack() {
		if (worldIcons != null) {
			for (int i = 0; i < 4; i++) {
				ImageLoader.release(worldIcons[i]);
				worldIcons[i] = null;
			}

			// Nulling the array lets loadIcons reload all four images later.
			worldIcons = null;
		}
		if (parent != null) {
			finished = true;
			return true;

		} else {
			// With no parent, a new GameModeMenu becomes the parent so that finishing has a screen
			// to return to; back is always consumed.
			parent = new GameModeMenu();
			finished = true;
			return true;
		}

	}

	public final boolean onLeftSoftKey() {
		if (canStart) {
			GameController.mode = 2;
			// The assignment stores the chosen world in GameController and switches on it: worlds
			// 0, 1 and 2 start with 30, 60 and 120 remaining, and use 5, 6 and 7 jewel and tile
			// kinds.
			switch (GameController.world = world) {
				case 0:
		
					GameController.startRemaining = 30;
					Jewel.jewelKinds = 5;
					Board.tileTypeCount = 5;
					break;
				case 1:
					GameController.startRemaining = 60;
					Jewel.jewelKinds = 6;
					Board.tileTypeCount = 6;
					break;
				case 2:
					GameController.startRemaining = 120;
					Jewel.jewelKinds = 7;
					Board.tileTypeCount = 7;
					break;
			}
		
			// For example, world 1 loads "/level_1.lrs".
			final String levelFile = "/level_"+GameController.world+".lrs";
			Game.getEngine().prepareLoading();
			
			Game.getEngine().loadLevel(levelFile);
			Game.getEngine().loadLevel(levelFile);
			Game.getEngine().loadLevel(levelFile);
			Game.getEngine().loadLevel(levelFile);
			Game.getEngine().start();
			
			Game.gameState = 4;
			GameController.running = true;
			// Setting finished closes this screen once the engine has started.
			finished = true;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An empty override, so no reset work runs for this screen.
	 */
	public final void reset() {
	}

	public final boolean pressLeft() {
		MenuItem mi = findItem(100);
		if (mi != null) {
			mi.setPressed(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean pressRight() {
		MenuItem mi = findItem(101);
		if (mi != null) {
			mi.setPressed(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean nextPage() {
		world++;
		// Clamps rather than wraps, keeping world within 0 to 2, the valid indexes of unlockHints
		// and the first three worldIcons.
		if (world >= 2) {
			world = 2;
		}
		updateLabels();
		return true;
	}

	public final boolean prevPage() {
		world--;
		if (world < 0) {
			world = 0;
		}
		updateLabels();
		return true;
	}

	public final boolean onSelect() {
		return onLeftSoftKey();
	}

	public final boolean handleKeyPress(int id, boolean pressed) {
		if (super.handleKeyPress(id, pressed)) {
			return true;
		}
		// Only releases change the world; releaseButtons clears the pressed state, then the left
		// arrow (100) goes back and the right arrow (101) goes forward.
		if (!pressed) {
			releaseButtons();
			switch (id) {
			case 100:
				return prevPage();
			case 101:
				return nextPage();
			}
		}
		return false;
	}

	public final void drawTiles() {
		
		int tileWidth = Resources.headerTiles[0].getWidth();
		// The inclusive bound adds one tile so the header row reaches the right edge when the
		// width is not a whole number of tiles.
		for(int tile = 0; tile <= Game.screenWidth / tileWidth; tile++){
			Graphics.drawImage(Resources.headerTiles[0], tile * tileWidth, 0, 20);
		}
		
	}
}
