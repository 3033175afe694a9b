/*
 * In trial mode the first main menu entry opens a dialog with a no item (200) and a yes item
 * (201); keys, clicks and back all lead from it to the main menu, while yes changes nothing.
 * Without trial mode the same entry opens the game mode menu.
 */
package dormerix.screens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import dormerix.Player;
import dormerix.core.Game;
import dormerix.ui.MenuItem;

public class FullVersionDialogTest {
	@Test
	public void theTrialsDialogOffersNoAndYesAndYesBuysNothing() throws Exception {
		Player player = new Player().toMainMenu().key(53);
		assertTrue(player.screen() instanceof ConfirmDialog);
		assertTrue(player.screen().findItem(200).isSelected());
		player.key(56);
		assertTrue(player.screen().findItem(201).isSelected());
		player.key(53);
		assertTrue("yes buys nothing", player.screen() instanceof ConfirmDialog);
		assertTrue(Game.trialMode);
		player.key(50).key(53);
		assertTrue(player.screen() instanceof MainMenu);

		player.key(53);
		MenuItem yes = player.screen().findItem(201);
		// Two pixels inside the item's corner, so the press and the release both land on it and
		// the release reports its id.
		player.click(yes.x + 2, yes.y + 2);
		assertTrue(player.screen() instanceof ConfirmDialog);
		MenuItem no = player.screen().findItem(200);
		player.click(no.x + 2, no.y + 2);
		assertTrue(player.screen() instanceof MainMenu);
		player.key(53).right();
		assertTrue(player.screen() instanceof MainMenu);
	}

	@Test
	public void theFullVersionHasNoSuchItem() throws Exception {
		Game.trialMode = false;
		try {
			Player player = new Player().toMainMenu().key(53);
			assertTrue(player.screen() instanceof GameModeMenu);
		} finally {
			Game.trialMode = true;
		}
	}
}
