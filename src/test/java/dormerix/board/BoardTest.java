/*
 * Plays single moves on a real story board. Each case starts a headless game, builds a settled 5
 * by 5 board of seven kinds, paints it with a pattern holding no run, then draws a line or plants
 * a run and checks the grid, the moves left and the score, all held in statics of GameController,
 * Board and Stats.
 */
package dormerix.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import dormerix.Player;

public class BoardTest {
	private Board board;

	/** A settled story board whose jewels make no run: type (col + 2 row) % 4. */
	@Before
	public void setUp() throws Exception {
		new Player().frames(3);
		GameController.mode = 1;
		GameController.difficulty = 0;
		Jewel.jewelKinds = Board.tileTypeCount = 7;
		Board.init();
		GameController.startLevel();
		board = GameController.board;
		settle();
		for (int col = 0; col < 5; ++col) {
			for (int row = 0; row < 5; ++row) {
				// Rows read 0 1 2 3 0, then 2 3 0 1 2, repeating; each column alternates two
				// types, so no three alike ever line up.
				board.grid[col][row].type = (col + 2 * row) % 4;
			}
		}
		// Points earned while the board settled are dropped, so each case scores from zero.
		Stats.score = 0;
	}

	private void settle() {
		for (int i = 0; i < 200; ++i) {
			board.update(20);
		}
	}

	private int type(int col, int row) {
		return board.grid[col][row].type;
	}

	private void line(int startCol, int startRow, int endCol, int endRow) {
		GameController.lineStartX = Board.columnCenter(startCol);
		GameController.lineStartY = Board.rowCenter(startRow);
		GameController.lineEndX = Board.columnCenter(endCol);
		GameController.lineEndY = Board.rowCenter(endRow);
		board.update(0);
		board.swapSelected();
		// The start is put far off after the swap, so the updates that follow find no line to
		// play.
		GameController.lineStartX = GameController.lineStartY = -1000000.0F;
	}

	@Test
	public void aLineIsReversedAndCountsAMove() {
		int remaining = GameController.remaining;
		// Row 0 holds 1, 2, 3 in columns 1 to 3; reversed to 3, 2, 1, neither the row nor those
		// columns form a run, so no points come.
		line(1, 0, 3, 0);
		settle();
		assertEquals(3, type(1, 0));
		assertEquals(2, type(2, 0));
		assertEquals(1, type(3, 0));
		assertEquals(0, type(0, 0));
		assertEquals(remaining - 1, GameController.remaining);
		assertEquals(0, Stats.score);
	}

	@Test
	public void aLineOfTwoIsLeftAlone() {
		int remaining = GameController.remaining;
		line(0, 0, 1, 0);
		settle();
		assertEquals(0, type(0, 0));
		assertEquals(1, type(1, 0));
		assertEquals(remaining, GameController.remaining);
	}

	@Test
	public void aRunOfThreeClearsScoresAndTheColumnsDropAndRefill() {
		Jewel above = board.grid[0][3];
		for (int col = 0; col < 3; ++col) {
			// Type 5 lies outside the pattern's 0 to 3, so only these three cells match one
			// another.
			board.grid[col][4].type = 5;
		}
		board.update(20);
		assertNull("the column dropped by one", board.grid[0][0]);
		assertNotNull(board.grid[3][0]);
		// the points of a jewel (5) times the combo (1: the board stood still longer than the combo window) a jewel
		assertEquals(3 * 5, Stats.score);
		settle();
		assertEquals(above, board.grid[0][4]);
		for (int col = 0; col < 5; ++col) {
			for (int row = 0; row < 5; ++row) {
				assertNotNull(board.grid[col][row]);
			}
		}
	}

	@Test
	public void aSpecialJewelMatchesAnyColourAndClearsItsSurroundings() {
		board.grid[0][4].type = 5;
		board.grid[1][4].type = Jewel.bombType;
		board.grid[2][4].type = 5;
		// The bomb completes the run and takes row 3, columns 0 to 2, with it: six cells, two per
		// column.
		board.update(20);
		// the run and the jewels around the special one: two rows of three drop away
		for (int col = 0; col < 3; ++col) {
			assertNull(board.grid[col][0]);
			assertNull(board.grid[col][1]);
			assertNotNull(board.grid[col][2]);
		}
		assertNotNull(board.grid[3][0]);
	}

	@Test
	public void aRunOfFourInStoryModeBringsASpecialJewel() {
		for (int col = 0; col < 4; ++col) {
			board.grid[col][4].type = 5;
		}
		// until the refill has come: before the new jewels rest, nothing clears them
		board.update(20);
		while (board.grid[0][0] == null) {
			board.update(20);
		}
		int specials = 0;
		for (int col = 0; col < 5; ++col) {
			for (int row = 0; row < 5; ++row) {
				if (type(col, row) == Jewel.bombType) {
					++specials;
				}
			}
		}
		assertEquals(1, specials);
	}
}
