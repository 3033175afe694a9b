package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.Layout;
import dormerix.system.TextSets;
import dormerix.system.UiImages;
import dormerix.ui.SceneManager;

public final class ExitConfirmScreen extends TiledScreen {
	public ExitConfirmScreen() {
		super(Layout.dialogMargin, Layout.dialogTop, Game.screenWidth - 2
				* Layout.dialogMargin, Layout.dialogHeight, false);
		reset();
		Game.texts.get(TextSets.menu, "TID_SURE_EXIT");
		setText(Game.texts.get(TextSets.menu, "TID_SURE_EXIT"));
		setSoftKeyImages(
				UiImages.softKeyOk,
				UiImages.softKeyOkPressed,
				UiImages.softKeyCancel,
				UiImages.softKeyCancelPressed);
	}

	public final boolean onBack() {
		SceneManager.show(new MainMenu());
		return true;
	}

	public final boolean onAccept() {
		Game.quit();
		return true;
	}
}
