/*
 * A two-button dialog asks about the full version over a full-screen panel, with button ids 200
 * for No and 201 for Yes. The selection field (0 or 1) tracks which button is highlighted, and the
 * highlighted button's id is always 200 + selection. Up and down both flip the selection, and key
 * presses go to the base class first, after which selection is resynced from whichever button it
 * left highlighted. The left soft key, select, and a release on either button all end in
 * onLeftSoftKey, which returns to the main menu only when No is chosen.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.Resources;
import dormerix.system.Strings;
import dormerix.ui.Button;
import dormerix.ui.Panel;
import dormerix.ui.SceneManager;

/**
 * Asks whether to get the full version, with a No and a Yes button.
 */
public final class ConfirmDialog extends BackgroundScreen
{
  /**
   * 0 means the No button (id 200) and 1 means the Yes button (id 201).
   */
  private int selection = 0;
  private final Panel panel = new Panel(0, 0, Game.screenWidth, Game.screenHeight);

  public final boolean onBack() // go back to the main menu
  {
	SceneManager.setScene(new MainMenu());
	return true;
  }

  public ConfirmDialog()
  {
	//set up softkeys
	setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, Resources.softKeyRight, Resources.softKeyRightPressed);

	panel.setText(Game.texts.getText(Strings.languageId, "ID_GET_FULL_VERSION_HEADER"));

	//create the "no" button
	int noButtonX = Game.screenWidth/2 - Resources.buttonImage.getWidth() / 2;
	// No sits one button height below centre and Yes sits two heights below, so they stack edge to
	// edge: with a height of 40 and a centre of 160, No is at 200 and Yes at 240.
	int noButtonY = Game.screenHeight/2 + Resources.buttonImage.getHeight();
	Button noButton = new Button(noButtonX, noButtonY, Resources.buttonImage, Resources.buttonSelectedImage, Resources.buttonImage, 200);
	noButton.setText(Game.texts.getText( Strings.languageId,"ID_NO"));
	addItem(noButton);

	//create the "yes" button
	int yesButtonX = Game.screenWidth/2 - Resources.buttonImage.getWidth() / 2;
	int yesButtonY = Game.screenHeight/2 + 4 * Resources.buttonImage.getHeight() / 2;
	Button yesButton = new Button(yesButtonX, yesButtonY, Resources.buttonImage, Resources.buttonSelectedImage, Resources.buttonImage, 201);
	yesButton.setText(Game.texts.getText( Strings.languageId,"ID_YES"));
	addItem(yesButton);

	// Start on No, so selection and the highlighted button agree from the first frame.
	selection = 0;
	findItem(200).setSelected(true);
  }

  public final void init()
  {
	contentY = 0;
	contentHeight = boundsHeight;
  }

  public final void drawContent()
  {
	panel.draw();
  }

  public final boolean onLeftSoftKey()
  {
	if( selection == 0 )
		onBack();
	return true;
  }

  public final boolean moveSelectionDown()
  {
	// 1 - selection toggles between 0 and 1, so with two buttons up and down behave the same.
	selection = 1 - selection;
	clearHighlights();
	findItem(200 + selection).setSelected(true);
	return true;
  }

  public final boolean moveSelectionUp()
  {
	selection = 1 - selection;
	clearHighlights();
	findItem(200 + selection).setSelected(true);
	return true;
  }

  public final boolean onSelect()
  {
	return onLeftSoftKey();
  }

  public final boolean handleKeyPress(int id, boolean pressed)
  {
	// Highlights are cleared on press so that only the button the base class marks afterwards
	// stays selected.
	if( pressed )
		clearHighlights();

	if( super.handleKeyPress(id, pressed) )
	{
		// keep the selection in step with the highlighted button
		if( findItem(200).isSelected() )
			selection = 0;
		else if( findItem(201).isSelected() )
			selection = 1;
		return true;
	}

	if( !pressed )
	{
		releaseButtons();
		// An unhandled release on either button acts like the left soft key.
		if( id >= 200 && id <= 201 )
			return onLeftSoftKey();
	}
	return false;
  }
}
