/*
 * Walks the help screens from the main menu and checks their paging, which wraps both ways, by
 * reading each screen's static page number.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;
import dormerix.Player;
import dormerix.ui.MenuItem;

public class HelpTest {
	private static int page(Class screen) throws Exception {
		Field page = screen.getDeclaredField("page");
		page.setAccessible(true);
		// getInt(null) reads the field without an instance, which works because page is static.
		return page.getInt(null);
	}

	@Test
	public void theHelpPagesOpenFromTheMainMenuAndPageRound() throws Exception {
		Player player = new Player().toMainMenu().key(56).key(56).key(56).key(53);
		assertTrue(player.screen() instanceof HelpMenu);
		player.key(53);
		assertTrue(player.screen() instanceof HelpGeneralScreen);
		player.right();
		assertTrue(player.screen() instanceof HelpMenu);

		player.key(56).left();
		assertTrue(player.screen() instanceof HelpModesScreen);
		player.key(54).key(54);
		assertEquals(2, page(HelpModesScreen.class));
		player.key(54);
		assertEquals("after the last page the first", 0, page(HelpModesScreen.class));
		player.key(52);
		assertEquals("before the first page the last", 2, page(HelpModesScreen.class));
		MenuItem left = player.screen().findItem(111);
		// A click on item 111, the left arrow, pages back from 2 to 1 when it is released.
		player.click(left.x + 2, left.y + 2);
		assertEquals(1, page(HelpModesScreen.class));
		player.right().key(56).key(56).key(53);
		assertTrue(player.screen() instanceof HelpSpecialScreen);
		player.key(52);
		// One press of 52 from the screen's opening page gives page 4.
		assertEquals(4, page(HelpSpecialScreen.class));
		player.right().right();
		assertTrue(player.screen() instanceof MainMenu);
	}
}
