/*
 * Keeps a cursor on a grid cell and drives a selection line held in GameController's static
 * coordinates. Moves clamp col and row to the board, and while active they move the line's end to
 * the current tile's centre. toggleActive alternates between anchoring the line and, on the next
 * call, ending it.
 */
package dormerix.board;

public final class GridCursor {
	int col;
	int row;
	/**
	 * 0 is idle and 1 is anchored; only toggleActive changes it after construction.
	 */
	private int active = 0;
	
	public GridCursor(){
		this.col = 0;
		this.row = 0;
		this.active = 0;
	}

	public final void moveLeft(){
		this.col--;
		
		if (this.col < 0){
			this.col = 0;
		}
		
		if (this.active > 0){
			// With tileSize 64 and col 2 this gives 2*64+32 = 160 pixels.
			GameController.lineEndX = (float)this.col * Board.tileSize + Board.tileSize / 2.0F;
			GameController.lineEndY = (float)this.row * Board.tileSize + Board.tileSize / 2.0F;	
		}
	}
	
	public final void moveRight(){
		this.col++;
		if (this.col >= Board.gridCols){
			this.col = Board.gridCols - 1;
		}
		
		if (this.active > 0){
			GameController.lineEndX = (float)this.col * Board.tileSize + Board.tileSize / 2.0F;
			GameController.lineEndY = (float)this.row * Board.tileSize + Board.tileSize / 2.0F;
		}
	}
	
	public final void moveUp(){
		this.row--;
		if (this.row < 0){
			this.row = 0;
		}
		
		if (this.active > 0){
			GameController.lineEndX = (float)this.col * Board.tileSize + Board.tileSize / 2.0F;
			GameController.lineEndY = (float)this.row * Board.tileSize + Board.tileSize / 2.0F;
		}
	}
	
	public final void moveDown(){
		this.row++;
		if (this.row >= Board.gridRows){
			this.row = Board.gridRows - 1;
		}
		if (this.active > 0){
			GameController.lineEndX = (float)this.col * Board.tileSize + Board.tileSize / 2.0F;
			GameController.lineEndY = (float)this.row * Board.tileSize + Board.tileSize / 2.0F;
		}
	}
	
	public final void toggleActive(){
		if (this.active == 0){
			GameController.lineStartX = (float)this.col*Board.tileSize + Board.tileSize/2.0f;
			GameController.lineStartY = (float)this.row*Board.tileSize + Board.tileSize/2.0f;
			// Start and end coincide, so a zero-length line shows until the first move.
			GameController.lineEndX = GameController.lineStartX;
			GameController.lineEndY = GameController.lineStartY;
			this.active = 1;
		}
		else {
			// While the board is unsettled the swap is skipped, yet the line still clears.
			if (GameController.board.isSettled()){
				GameController.board.swapSelected();
			}
			// Parks the line far outside the drawable area.
			GameController.lineStartX = -1000000.0F;
			GameController.lineStartY = -1000000.0F;
			GameController.lineEndX = -1000000.0F;
			GameController.lineEndY = -1000000.0F;
			this.active = 0;
		}
	}
}
