package dormerix.screens;

import dormerix.core.Game;
import dormerix.board.GameController;
import dormerix.system.Resources;
import dormerix.system.Strings;
import dormerix.ui.SceneManager;

/**
 * The in-game pause menu: resume, options, help and quit.
 */
public final class PauseMenu extends MenuBase {

	/**
	 * The pause state from before this menu opened. Resume clears the pause only if the game was
	 * not already paused.
	 */
	private boolean savedPaused;

	/** Instantiate the pause menu **/
	public PauseMenu() {

		showLogo = false;

		// Read before forcing the pause, or the original state would be lost.
		savedPaused = GameController.paused;
		GameController.paused = true;

		// stop the sound
		Game.sound.stop();

		addItem(Game.texts.getText(Strings.languageId, "TID_RESUME"));
		addItem(Game.texts.getText(Strings.languageId, "TID_OPTIONS"));
		addItem(Game.texts.getText(Strings.languageId, "TID_HELP"));
		addItem(Game.texts.getText(Strings.languageId, "TID_QUIT"));

		setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, null, null);

	}

	//This class is laid out to fill the entire screen
	public final void layoutMenu() {
		// Same placement as the language menu: a 180 px list ending 22 px above the bottom.
		listHeight = 180;

		//place the menu above a fixed margin at the bottom of the screen
		int menuMargin = Game.screenHeight - 22;

		boundsX = 0;
		boundsY = menuMargin - listHeight;
		boundsWidth = Game.screenWidth;
		boundsHeight = listHeight;
	}


	@Override
	public final void reset() {
		// super class will move selection to top of menu.
		super.reset();
		selectedIndex = 0;
	}


	@Override
	public final void onItemSelected(int id) {

		switch(id) {
		case 0:
			// Resume
			Game.sound.stop();
			Game.applyMode();
			// With no parent, a fresh GameHud is attached as the parent before finishing.
			if( getParent() == null ) {
				setParent(new GameHud());
			}

			SceneManager.setNextScene(null);
			finished = true;
			if (!savedPaused)
				GameController.paused = false;
			break;
		case 1:
			//options
		{
			SceneManager.setNextScene(new Strings());
			SceneManager.getCurrent().setParent(this);
			finished = true;
		}
		break;
		case 2: {
			//help
			SceneManager.setNextScene(new HelpMenu());
			SceneManager.getCurrent().setParent(this);
			finished = true;
		}
		break;

		case 3:
			//Quit
		{
			SceneManager.setNextScene(new QuitDialog());
			SceneManager.getCurrent().setParent(this);
			finished = true;
		}
		break;
		}

	}

	public final boolean handleKeyPress(int id, boolean pressed)
	{
		if( pressed )
			return super.handleKeyPress(id,pressed);

		// menu item ids are offset by 1000
		onItemSelected(id - 1000);

		return true;
	}

	public final boolean onLeftSoftKey()
	{
		onItemSelected(selectedIndex);
		return true;
	}
}
