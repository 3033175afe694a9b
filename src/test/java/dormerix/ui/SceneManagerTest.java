/*
 * Checks how SceneManager swaps screens and routes input, using a Probe menu that records what
 * reaches it. One test sets a current and a next scene, marks the first finished, and follows the
 * back key along the parent link. The other sends keys and clicks and compares the recorded text,
 * including soft key clicks before and after soft key images are set.
 */
package dormerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import dormerix.Player;
import dormerix.core.Game;
import dormerix.system.Resources;

public class SceneManagerTest {
	/** A menu of two items and an arrow button that notes what reaches it. */
	static class Probe extends MenuScreen {
		/**
		 * Each entry is appended with a trailing space, so assertions compare the whole sequence
		 * in order.
		 */
		String seen = "";

		Probe() {
			addItem("one");
			addItem("two");
			Button arrow = new Button(200, 20, Resources.arrowRight, Resources.arrowRightPressed, 101);
			arrow.setDirection(1.0F);
			addItem(arrow);
		}

		public boolean handleKeyPress(int id, boolean pressed) {
			// Only releases are recorded, but presses are still passed to the menu so selection
			// and buttons keep working.
			if (!pressed) {
				seen += "id" + id + " ";
			}
			return super.handleKeyPress(id, pressed);
		}

		public boolean onLeftSoftKey() {
			// The selected index at the moment of the press is recorded, which shows which item
			// the menu considered current.
			seen += "left" + selectedIndex + " ";
			return true;
		}
	}

	@Test
	public void aFinishedScreenGivesWayToTheNamedOneOrElseToItsParent() throws Exception {
		// The first frames start the app before any scene is replaced.
		Player player = new Player().frames(3);
		Probe first = new Probe();
		Probe second = new Probe();
		SceneManager.setScene(first);
		SceneManager.setNextScene(second);
		// The named next scene becomes current right away.
		assertSame(second, SceneManager.getCurrent());
		SceneManager.getCurrent().setParent(first);
		first.finished = true;
		player.frames(1);
		assertSame(second, player.screen());
		// Back on the second scene returns to its parent and clears the parent's finished flag.
		player.right();
		assertSame(first, player.screen());
		assertEquals(false, first.finished);
		player.right();
		assertSame("no parent: back stays", first, player.screen());
	}

	@Test
	public void keysAndClicksReachTheScreensHooksAndItemIds() throws Exception {
		Player player = new Player().frames(3);
		Probe probe = new Probe();
		SceneManager.setScene(probe);
		// Moving to item 1 and then selecting it, or pressing the left soft key, each reaches
		// onLeftSoftKey with index 1.
		player.key(56).key(53).left();
		assertEquals("left1 left1 ", probe.seen);
		player.key(54);
		assertEquals("an arrow button acts on release", "left1 left1 id101 ", probe.seen);
		player.frames(1);
		MenuItem one = probe.findItem(1000);
		// A click inside the first item selects index 0 and reports its id 1000 on release.
		player.click(one.x + 5, one.y + 5);
		assertEquals(0, probe.selectedIndex);
		assertEquals("left1 left1 id101 id1000 ", probe.seen);
		// With no soft key images set, a click in the bottom-left corner reaches no hook.
		player.click(2, Game.screenHeight - 2);
		assertEquals("the left soft key's image is clickable where it is drawn", "left1 left1 id101 id1000 ", probe.seen);
		probe.setSoftKeyImages(Resources.softKeyLeft, Resources.softKeyLeftPressed, null, null);
		// Once the left soft key images are set, the same click reaches onLeftSoftKey with the
		// index that the earlier click selected.
		player.click(2, Game.screenHeight - 2);
		assertEquals("left1 left1 id101 id1000 left0 ", probe.seen);
	}
}
