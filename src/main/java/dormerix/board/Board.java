/*
 * Runs a 5 × 5 match-three board. It spawns tiles and drops them, finds runs of three or more,
 * clears them along with any special-tile effects, scores them and refills the gaps. update is the
 * per-frame driver: it advances the line reversal started by swapSelected and moves every tile.
 * Only when isSettled holds does it scan for runs and clear the selected tiles, then it drops
 * columns and refills once everything rests again. Much of the state is static and shared, such as
 * grid size, tile size, combo multiplier, combo timer and the queued special spawn. The grid and
 * the tile list belong to the instance and are created by resetBoard, which must run before update
 * or drawSelection. The player's drag line, read from GameController, becomes a row or column
 * selection that drawSelection shows and swapSelected reverses.
 */
package dormerix.board;

import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;
import dormerix.core.MathUtil;
import java.util.Vector;

public final class Board {
   /**
    * Milliseconds the board may stay full and settled before comboMultiplier falls back to 1.
    */
   private static int   comboWindowMs;
   /**
    * Share of each cleared jewel's points added to GameController.multiplier in mode 2; with 0.01,
    * a jewel worth 10 points adds 0.1.
    */
   private static float chargeRate;
   /**
    * Side of one cell in pixels; cell (c, r) is centred at ((c + 0.5) * tileSize, (r + 0.5) *
    * tileSize), so with 80 cell (2, 1) sits at (200, 120).
    */
   public static float  tileSize;
   public static float  boardOffsetX;
   public static float  boardTopY;
   /**
    * Count of regular tile types; any type at or above this value is treated as a special that
    * matches any run.
    */
   public static int    tileTypeCount;
   /**
    * End cells of the selected line as (col, row); -10 in any of them means there is no selection
    * this frame.
    */
   private static int   selectStartCol;
   private static int   selectStartRow;
   private static int   selectEndCol;
   private static int   selectEndRow;
   static GameImage[]   selectImages;
   /**
    * Spawns made so far in the current refill, counting up from 0, compared with pendingSpawnType
    * to pick which new tile is special.
    */
   private static int   spawnCount;
   /**
    * Index within the current refill of the spawn that receives pendingSpecialType; -1 when no
    * special is queued.
    */
   private static int   pendingSpawnType;
   private static int   pendingSpecialType;
   /**
    * Progress of the line reversal: 0 when idle, set to 1 by swapSelected and raised to 180 by
    * update before the move is counted.
    */
   public static float  swapProgress;
   /**
    * Midpoint of the reversed line in board pixels, subtracted from each tile's old position to
    * give its targetX or targetY offset.
    */
   public static float  swapCenterX;
   public static float  swapCenterY;
   /**
    * Tiles removed in the latest clearing pass, checked against the five-tile achievement.
    */
   private int          clearedCount;
   /**
    * Every live Jewel in spawn order, moved each frame and updated in drawSelection; cleared tiles
    * are removed by identity when they leave the grid.
    */
   private Vector       tiles;
   /**
    * Cells indexed [col][row]; null marks an empty cell, or a tile lifted out by dropColumn while
    * it falls.
    */
   public Jewel[][]     grid;
   static GameImage     markerImage;
   /**
    * Factor applied to each cleared jewel's points; it starts at 1 and rises by at most one per
    * clear wave that starts within comboWindowMs.
    */
   private static int   comboMultiplier;
   private static boolean comboPending;
   /**
    * Runs found since the board was last full; more than 5 unlocks an achievement.
    */
   private static int   streakCounter;
   /**
    * Milliseconds the board has been full and settled; reset to 0 whenever a cell is empty or a
    * tile moves.
    */
   private static long  elapsedMs;
   /**
    * Allows one multiplier step per clear wave: it is set false after the first cleared tile and
    * true again once the board is full.
    */
   private static boolean firstClearFlag;
   public static int    gridCols;
   public static int    gridRows;
   /**
    * These flags are set when a clear held a four- or five-tile line, a crossing, a junction or an
    * overlap. In mode 1 they make a later refill carry a special tile, and they are cleared only
    * after that refill.
    */
   private boolean      lineOfFourPending;
   private boolean      lineOfFivePending;
   private boolean      crossingPending;
   private boolean      junctionPending;
   private boolean      overlapPending;
   /**
    * Scratch list of free cell indices for markRandomTile, sized once at class load from the grid
    * dimensions (25 cells for 5 × 5).
    */
   private static int[] scratchIndices;

   static {
      selectImages = null;
      markerImage = null;
      swapCenterY = swapCenterX = swapProgress = 0.0F;
      comboWindowMs = 3000;
      chargeRate = 0.01F;
      tileSize = 80.0F;
      tileTypeCount = 7;
      spawnCount = -1;
      pendingSpawnType = -1;
      pendingSpecialType = -1;
      comboMultiplier = 1;
      comboPending = false;
      streakCounter = 0;
      elapsedMs = 0L;
      firstClearFlag = true;
      gridCols = 5;
      gridRows = 5;
      scratchIndices = new int[Board.gridCols * Board.gridRows];
   }

   // the combo, streak and spawn state a new session or level starts with
   public static void init() {
      // Resets only static state; the grid and the tile list are rebuilt by resetBoard.
      comboMultiplier = 1;
      comboPending = false;
      streakCounter = 0;
      elapsedMs = 0L;
      firstClearFlag = true;
      spawnCount = -1;
      pendingSpawnType = -1;
      pendingSpecialType = -1;
      swapProgress = 0.0F;
   }

   /**
    * Loads the nine selection frames select_1 to select_9 and the marker. Then it places the board
    * so its five columns are centred on x = 240: 240 - 80 * 2.5 = 40.
    */
   public static void loadImages() {
      ImageLoader.load("/gameplay/select.png");
      selectImages = new GameImage[9];

      for(int i = 0; i < selectImages.length; ++i) {
         selectImages[i] = ImageLoader.load("/gameplay/select_" + (i + 1) + ".png");
      }

      markerImage = ImageLoader.load("/gameplay/marker.png");
      boardOffsetX = 240.0F - tileSize * 2.5F;
      boardTopY = 180.0F;
   }

   /**
    * Empties the grid, creating it on first call, and starts a new tile list. Then it spawns one
    * tile for every cell, row by row from the top.
    */
   public final void resetBoard() {
      if (this.grid == null) {
         this.grid = new Jewel[gridCols][gridRows];
      }

      for(int col = 0; col < gridCols; ++col) {
         for(int row = 0; row < gridRows; ++row) {
            this.grid[col][row] = null;
         }
      }

      this.tiles = new Vector();

      for(int row = 0; row < gridRows; ++row) {
         for(int col = 0; col < gridCols; ++col) {
            this.spawnTile(col, row);
         }
      }

      // Cancels any reversal so the fresh board can count as settled once its tiles land.
      swapProgress = 0.0F;
   }

   /**
    * Creates a tile for cell (col, row), starts it above the board so it falls to the cell centre,
    * and appends it to the tile list; each call adds one to spawnCount.
    */
   private void spawnTile(int col, int row) {
      float x = (float)col * tileSize + tileSize / 2.0F;
      float y = (float)row * tileSize + tileSize / 2.0F;
      Jewel tile = new Jewel();
      // how many tiles above its landing spot the new tile starts
      float dropRows = 6.0F;
      // Higher rows start further up, so a freshly filled column arrives staggered. With 80-pixel
      // tiles, row 0 starts at 40 - 8 * 80 = -600, and row 4 keeps the default 6, starting at 360
      // - 480 = -120.
      switch(row) {
      case 0:
         dropRows = 8.0F;
         break;
      case 1:
         dropRows = 7.5F;
         break;
      case 2:
         dropRows = 7.0F;
         break;
      case 3:
         dropRows = 6.5F;
      }

      int type = MathUtil.randomInt(tileTypeCount);
      // A tile spawned into the top-left cell starts as type 0, though the special override and
      // the re-rolls below can still change it.
      if (col == 0 && row == 0) {
         type = 0;
      }

      // The special replaces the random type only on the spawn whose zero-based index in this
      // refill equals pendingSpawnType, and only when a special type above 0 is queued.
      if (pendingSpawnType >= 0 && pendingSpecialType > 0 && spawnCount == pendingSpawnType) {
         type = pendingSpecialType;
      }

      tile.setup(type, x, y - dropRows * tileSize);
      tile.land(y);
      // The neighbour checks use the cell the tile reports for itself after land, not the col and
      // row arguments.
      int tileCol = tile.column();
      int tileRow = tile.row();
      // re-roll the type while it equals the neighbour's
      if (tileCol - 1 >= 0 && tileCol - 1 <= 4 && this.grid[tileCol - 1][tileRow] != null && this.grid[tileCol - 1][tileRow].type == tile.type) {
         while(this.grid[tileCol - 1][tileRow].type == tile.type) {
            tile.type = MathUtil.randomInt(Jewel.jewelKinds);
         }
      }

      if (tileRow - 1 >= 0 && tileRow - 1 <= 4 && this.grid[tileCol][tileRow - 1] != null && this.grid[tileCol][tileRow - 1].type == tile.type) {
         while(this.grid[tileCol][tileRow - 1].type == tile.type) {
            tile.type = MathUtil.randomInt(Jewel.jewelKinds);
         }
      }

      if (tileCol + 1 >= 0 && tileCol + 1 <= 4 && this.grid[tileCol + 1][tileRow] != null && this.grid[tileCol + 1][tileRow].type == tile.type) {
         while(this.grid[tileCol + 1][tileRow].type == tile.type) {
            tile.type = MathUtil.randomInt(Jewel.jewelKinds);
         }
      }

      if (tileRow + 1 >= 0 && tileRow + 1 <= 4 && this.grid[tileCol][tileRow + 1] != null && this.grid[tileCol][tileRow + 1].type == tile.type) {
         while(this.grid[tileCol][tileRow + 1].type == tile.type) {
            tile.type = MathUtil.randomInt(Jewel.jewelKinds);
         }
      }

      this.tiles.addElement(tile);
      // Counting after the checks means the next spawn is compared against the following index.
      ++spawnCount;
   }

   /**
    * The order of steps matters. Runs are only sought on a settled board, and drops follow the
    * clear in the same frame so emptied cells are filled from above. Refills wait until isSettled
    * holds again.
    */
   public final void update(int deltaMs) {
      if (swapProgress > 0.0F) {
         if (swapProgress < 180.0F) {
            // At 480 per second the count climbs from 1 to the 180 cap in about 373 ms; a 50 ms
            // frame adds 24.
            swapProgress += 480.0F * (float)deltaMs / 1000.0F;
            if (swapProgress >= 180.0F) {
               swapProgress = 180.0F;
            }
         } else {
            // After the cap is reached, the next frame finishes the move. Tiles get the -1000
            // target sentinel back, one move is spent from GameController.remaining (never below
            // 0), and the move is counted in Stats.moves.
            for(int row = 0; row < gridRows; ++row) {
               for(int col = 0; col < gridCols; ++col) {
                  if (this.grid[col][row] != null) {
                     this.grid[col][row].targetX = -1000.0F;
                     this.grid[col][row].targetY = -1000.0F;
                  }
               }
            }

            if (--GameController.remaining < 0) {
               GameController.remaining = 0;
            }

            ++Stats.moves;
            swapProgress = 0.0F;
         }
      }

      int tileCount = this.tiles.size();

      for(int i = 0; i < tileCount; ++i) {
         ((Jewel)this.tiles.elementAt(i)).move(deltaMs);
      }

      if (this.isSettled()) {
         // The segment set is rebuilt and every selected flag is cleared, so only runs present now
         // are marked.
         SegmentSet.clear();

         for(int row = 0; row < gridRows; ++row) {
            for(int col = 0; col < gridCols; ++col) {
               if (this.grid[col][row] != null) {
                  this.grid[col][row].selected = false;
               }
            }
         }

         for(int row = 0; row < gridRows; ++row) {
            for(int col = 0; col < gridCols; ++col) {
               // horizontal run starting at (col, row)
               int hAroundCol = -1;
               int hAroundRow = -1;
               int hCrossCol = -1;
               int hCrossRow = -1;
               int hDiagonalCol = -1;
               int hDiagonalRow = -1;
               int hClearType = -1;
               int hRandomClears = -1;
               int hLength = 0;
               int hType;
               // special tiles (type >= tileTypeCount) match anything; the run takes the first regular type
               if ((hType = this.tileTypeAt(col, row)) >= tileTypeCount && (hType = this.tileTypeAt(col + 1, row)) >= tileTypeCount) {
                  hType = this.tileTypeAt(col + 2, row);
               }

               // Negative codes from tileTypeAt end a run. hLength counts the matching or special
               // cells after the first one, so a run of N tiles has hLength N - 1.
               if (hType >= 0) {
                  for(int step = 1; step < 10 && (this.tileTypeAt(col + step, row) == hType || this.tileTypeAt(col + step, row) >= tileTypeCount); ++step) {
                     ++hLength;
                  }

                  // a run is counted once, from its first cell
                  if (hLength >= 2 && this.tileTypeAt(col - 1, row) != hType && this.tileTypeAt(col - 1, row) < tileTypeCount) {
                     // hLength 4 means five tiles and 3 means four. For example, types 2, 2, 9, 2
                     // from column 0, with 9 as a special, give hLength 3 and set
                     // lineOfFourPending.
                     if (hLength >= 4) {
                        this.lineOfFivePending = true;
                     } else if (hLength >= 3) {
                        this.lineOfFourPending = true;
                     }

                     // Passes orientation 1 for horizontal, then the row, then the first and last
                     // column of the run.
                     SegmentSet.add(1, row, col, col + hLength);

                     // Every tile of the run is selected. For each special kind only the last one
                     // found is remembered, and its effect is applied after the loop.
                     for(int step = 0; step <= hLength; ++step) {
                        this.grid[col + step][row].selected = true;
                        if (this.grid[col + step][row].type == Jewel.bombType) {
                           hAroundCol = col + step;
                           hAroundRow = row;
                        } else if (this.grid[col + step][row].type == Jewel.destroyType) {
                           hCrossCol = col + step;
                           hCrossRow = row;
                        } else if (this.grid[col + step][row].type == Jewel.starType) {
                           hDiagonalCol = col + step;
                           hDiagonalRow = row;
                        } else if (this.grid[col + step][row].type == Jewel.colorType) {
                           // A colour special takes the type of its right neighbour, or of its
                           // left one at the right edge, and later selects every tile of that
                           // type.
                           if (col + step < gridCols - 1 && this.grid[col + step + 1][row] != null) {
                              hClearType = this.grid[col + step + 1][row].type;
                           } else if (col + step - 1 >= 0 && this.grid[col + step - 1][row] != null) {
                              hClearType = this.grid[col + step - 1][row].type;
                           }
                        } else if (this.grid[col + step][row].type == Jewel.randType) {
                           // Any random special leads to one markRandomTile call, which selects up
                           // to seven extra tiles.
                           hRandomClears = 7;
                        }
                     }

                     countStreak();
                  }
               }

               // Effects run straight after their run, so their selections are in place before the
               // vertical check of the same cell.
               if (hAroundCol >= 0 && hAroundRow >= 0) {
                  this.markAround(hAroundCol, hAroundRow);
               }

               if (hCrossCol >= 0 && hCrossRow >= 0) {
                  this.markRowAndColumn(hCrossCol, hCrossRow);
               }

               if (hDiagonalCol >= 0 && hDiagonalRow >= 0) {
                  this.markDiagonals(hDiagonalCol, hDiagonalRow);
               }

               if (hClearType >= 0) {
                  this.markType(hClearType);
               }

               if (hRandomClears >= 0) {
                  this.markRandomTile();
               }

               // vertical run starting at (col, row)
               int vAroundCol = -1;
               int vAroundRow = -1;
               int vCrossCol = -1;
               int vCrossRow = -1;
               int vDiagonalCol = -1;
               int vDiagonalRow = -1;
               int vClearType = -1;
               int vRandomClears = -1;
               int vLength = 0;
               int vType;
               // The vertical pass mirrors the horizontal one, going down column col.
               if ((vType = this.tileTypeAt(col, row)) >= tileTypeCount && (vType = this.tileTypeAt(col, row + 1)) >= tileTypeCount) {
                  vType = this.tileTypeAt(col, row + 2);
               }

               if (vType >= 0) {
                  for(int step = 1; step < 10 && (this.tileTypeAt(col, row + step) == vType || this.tileTypeAt(col, row + step) >= tileTypeCount); ++step) {
                     ++vLength;
                  }

                  if (vLength >= 2 && this.tileTypeAt(col, row - 1) != vType && this.tileTypeAt(col, row - 1) < tileTypeCount) {
                     if (vLength >= 4) {
                        this.lineOfFivePending = true;
                     } else if (vLength >= 3) {
                        this.lineOfFourPending = true;
                     }

                     // Orientation 0 for vertical, then the column, then the first and last row of
                     // the run.
                     SegmentSet.add(0, col, row, row + vLength);

                     for(int step = 0; step <= vLength; ++step) {
                        this.grid[col][row + step].selected = true;
                        if (this.grid[col][row + step].type == Jewel.bombType) {
                           vAroundCol = col;
                           vAroundRow = row + step;
                        } else if (this.grid[col][row + step].type == Jewel.destroyType) {
                           vCrossCol = col;
                           vCrossRow = row + step;
                        } else if (this.grid[col][row + step].type == Jewel.starType) {
                           vDiagonalCol = col;
                           vDiagonalRow = row + step;
                        } else if (this.grid[col][row + step].type == Jewel.colorType) {
                           // A vertical colour special looks at the tile below first, then at the
                           // one above when it sits on the bottom row.
                           if (row + step < gridRows - 1 && this.grid[col][row + step + 1] != null) {
                              vClearType = this.grid[col][row + step + 1].type;
                           } else if (row + step - 1 >= 0 && this.grid[col][row + step - 1] != null) {
                              vClearType = this.grid[col][row + step - 1].type;
                           }
                        } else if (this.grid[col][row + step].type == Jewel.randType) {
                           vRandomClears = 7;
                        }
                     }

                     countStreak();
                  }
               }

               if (vAroundCol >= 0 && vAroundRow >= 0) {
                  this.markAround(vAroundCol, vAroundRow);
               }

               if (vCrossCol >= 0 && vCrossRow >= 0) {
                  this.markRowAndColumn(vCrossCol, vCrossRow);
               }

               if (vDiagonalCol >= 0 && vDiagonalRow >= 0) {
                  this.markDiagonals(vDiagonalCol, vDiagonalRow);
               }

               if (vClearType >= 0) {
                  this.markType(vClearType);
               }

               if (vRandomClears >= 0) {
                  this.markRandomTile();
               }
            }
         }

         // Clearing pass: each selected tile spawns a hit effect and leaves both the tile list and
         // the grid. It scores pointsPerJewel times the current multiplier.
         this.clearedCount = 0;

         for(int row = 0; row < gridRows; ++row) {
            for(int col = 0; col < gridCols; ++col) {
               if (this.grid[col][row] != null && this.grid[col][row].selected) {
                  HitEffect.spawn(0, columnCenter(col) + 42.0F, boardTopY + rowCenter(row), 300L);
                  Jewel removed = this.grid[col][row];
                  int listSize = this.tiles.size();

                  for(int i = 0; i < listSize; ++i) {
                     if (this.tiles.elementAt(i) == removed) {
                        this.tiles.removeElementAt(i);
                        break;
                     }
                  }

                  this.grid[col][row] = null;
                  // Within the window, the first tile of a wave scores at the old multiplier and
                  // then raises it, so later tiles score at the new one. With 10 points and
                  // multiplier 1, a three-tile clear gives 10 + 20 + 20.
                  int gained = GameController.pointsPerJewel * comboMultiplier;
                  if (GameController.mode == 1 && GameController.remaining < 0) {
                     gained = 0;
                  }

                  if (Stats.moves >= 0) {
                     Stats.score += gained;
                  }

                  // elapsedMs still holds the time the board sat full, because the reset for a
                  // non-full board comes later in this frame.
                  if (elapsedMs <= (long)comboWindowMs && firstClearFlag) {
                     ++comboMultiplier;
                     elapsedMs = 0L;
                     comboPending = true;
                  }

                  // In mode 2, each cleared tile charges GameController.multiplier by
                  // pointsPerJewel * chargeRate, capped at 1.0.
                  if (GameController.mode == 2 && (GameController.multiplier += (float)GameController.pointsPerJewel * chargeRate) > 1.0F) {
                     GameController.multiplier = 1.0F;
                  }

                  firstClearFlag = false;
                  ++this.clearedCount;
               }
            }
         }

         // Achievements unlock for five or more tiles in one pass, and for combo levels above 2, 5
         // and 10, with only the highest reached unlocked in a frame. Another unlocks for more
         // than five runs since the board was last full.
         if (this.clearedCount >= 5) {
            AchievementTracker.unlock(13);
         }

         if (comboMultiplier > 10 && this.clearedCount > 0) {
            AchievementTracker.unlock(4);
         } else if (comboMultiplier > 5 && this.clearedCount > 0) {
            AchievementTracker.unlock(3);
         } else if (comboMultiplier > 2 && this.clearedCount > 0) {
            AchievementTracker.unlock(2);
         }

         if (streakCounter > 5) {
            AchievementTracker.unlock(14);
         }

         // Combo levels 3 to 6 each show their own effect once, at x = 200 and y = 180 * 1.5 + 360
         // = 630 with the default sizes. Other levels leave comboPending set until one of these
         // levels is reached or init runs.
         if (comboPending) {
            switch(comboMultiplier) {
            case 3:
               HitEffect.spawn(1, columnCenter(2), boardTopY * 3.0F / 2.0F + rowCenter(4), 800L);
               comboPending = false;
               break;
            case 4:
               HitEffect.spawn(2, columnCenter(2), boardTopY * 3.0F / 2.0F + rowCenter(4), 800L);
               comboPending = false;
               break;
            case 5:
               HitEffect.spawn(3, columnCenter(2), boardTopY * 3.0F / 2.0F + rowCenter(4), 800L);
               comboPending = false;
               break;
            case 6:
               HitEffect.spawn(4, columnCenter(2), boardTopY * 3.0F / 2.0F + rowCenter(4), 800L);
               comboPending = false;
            }
         }

         System.out.println(comboMultiplier);
         // Flags already set by the run scan are kept; the others are asked of the segment set,
         // and none is reset here.
         if (!this.lineOfFourPending) {
            this.lineOfFourPending = SegmentSet.hasSegmentOfLength3();
         }

         if (!this.lineOfFivePending) {
            this.lineOfFivePending = SegmentSet.hasSegmentOfLength4();
         }

         if (!this.crossingPending) {
            this.crossingPending = SegmentSet.hasCrossing();
         }

         if (!this.junctionPending) {
            this.junctionPending = SegmentSet.hasJunction();
         }

         if (!this.overlapPending) {
            this.overlapPending = SegmentSet.hasOverlap();
         }
      }

      // Combo timer: any empty cell, or a board still moving, restarts it. A full settled board
      // re-arms firstClearFlag and clears the streak, and time builds until, past comboWindowMs,
      // the multiplier returns to 1.
      if (!this.isBoardFull()) {
         elapsedMs = 0L;
      } else {
         firstClearFlag = true;
         streakCounter = 0;
         elapsedMs += (long)deltaMs;
         if (elapsedMs > (long)comboWindowMs) {
            comboMultiplier = 1;
         }
      }

      // Each column lets its resting tiles with a gap below fall; new tiles are added later, once
      // everything rests.
      for(int col = 0; col < gridCols; ++col) {
         this.dropColumn(col);
      }

      if (this.isSettled()) {
         // Outside mode 1, or with no flag set, the refill is plain and drops any queued special.
         // In mode 1 with a flag set, one random new tile becomes a special chosen by priority:
         // five-line, four-line, crossing, junction, overlap.
         if (!this.lineOfFourPending && !this.lineOfFivePending && !this.crossingPending && !this.junctionPending && !this.overlapPending || GameController.mode != 1) {
            pendingSpawnType = -1;
            pendingSpecialType = -1;
            spawnCount = 0;

            for(int col = 0; col < gridCols; ++col) {
               this.fillColumn(col);
            }
         } else {
            // Only the leading empty cells of each column are counted, the same cells fillColumn
            // fills, so a pick below this count names one of this refill's spawns. Empties of 2,
            // 0, 3, 0, 0 give 5, and a pick of 3 is the fourth spawn, column 2 row 1.
            int emptyCount = 0;

            for(int col = 0; col < gridCols; ++col) {
               emptyCount += this.countEmptyAbove(col);
            }

            if (emptyCount > 0) {
               // one of the refilled tiles becomes a special tile
               pendingSpawnType = MathUtil.randomInt(emptyCount);
               pendingSpecialType = 7 + MathUtil.randomInt(5);
               if (this.lineOfFivePending) {
                  pendingSpecialType = Jewel.destroyType;
               } else if (this.lineOfFourPending) {
                  pendingSpecialType = Jewel.bombType;
               } else if (this.crossingPending) {
                  pendingSpecialType = Jewel.starType;
               } else if (this.junctionPending) {
                  pendingSpecialType = Jewel.colorType;
               } else if (this.overlapPending) {
                  pendingSpecialType = Jewel.randType;
               }

               spawnCount = 0;

               for(int col = 0; col < gridCols; ++col) {
                  this.fillColumn(col);
               }

               // The flags are cleared only once a special has been queued; if no cell is empty,
               // they wait for a later frame.
               this.lineOfFourPending = this.lineOfFivePending = this.crossingPending = this.junctionPending = this.overlapPending = false;
            }
         }
      }

      // The selection is rebuilt every frame; without an active drag line it stays at -10, and
      // nothing is shown or swapped.
      selectStartCol = selectStartRow = selectEndCol = selectEndRow = -10;
      if (GameController.lineStartX > 0.0F && GameController.lineStartY > 0.0F) {
         // Pixel coordinates are divided by the integer tile size, so with 80-pixel tiles a point
         // at (100, 50) falls in column 1, row 0.
         int startCol = (int)GameController.lineStartX / (int)tileSize;
         int startRow = (int)GameController.lineStartY / (int)tileSize;
         int endCol = (int)GameController.lineEndX / (int)tileSize;
         int endRow = (int)GameController.lineEndY / (int)tileSize;
         // The longer axis of the drag decides, so a drag from column 1 row 0 to column 1 row 3 is
         // vertical; equal spans count as horizontal. Ends are ordered and clamped to 0..4 only
         // along that axis.
         if (Math.abs(endCol - startCol) < Math.abs(endRow - startRow)) {
            if (startRow > endRow) {
               int swap = startRow;
               startRow = endRow;
               endRow = swap;
            }

            selectStartCol = startCol;
            selectStartRow = startRow;
            if (startRow < 0) {
               selectStartRow = 0;
            }

            selectEndCol = startCol;
            selectEndRow = endRow;
            if (endRow > 4) {
               selectEndRow = 4;
            }
         } else {
            if (startCol > endCol) {
               int swap = startCol;
               startCol = endCol;
               endCol = swap;
            }

            selectStartCol = startCol;
            if (startCol < 0) {
               selectStartCol = 0;
            }

            selectStartRow = startRow;
            selectEndCol = endCol;
            if (endCol > 4) {
               selectEndCol = 4;
            }

            selectEndRow = startRow;
         }
      }

   }

   /**
    * Pixel centre of a column measured from the grid's left edge, without boardOffsetX; column 2
    * gives 200 with 80-pixel tiles.
    */
   public static float columnCenter(int col) {
      return ((float)col + 0.5F) * tileSize;
   }

   /**
    * Row counterpart of columnCenter, measured from the top of the grid; row 4 gives 360.
    */
   public static float rowCenter(int row) {
      return ((float)row + 0.5F) * tileSize;
   }

   // -3 off the board, -2 empty cell, -1 tile still moving
   private int tileTypeAt(int col, int row) {
      // Bounds are fixed at 0..4 for the 5 × 5 grid. All three codes are negative, so they never
      // equal a tile type or reach tileTypeCount.
      if (col >= 0 && col <= 4 && row >= 0 && row <= 4) {
         if (this.grid[col][row] == null) {
            return -2;
         } else {
            return !this.grid[col][row].isResting() ? -1 : this.grid[col][row].type;
         }
      } else {
         return -3;
      }
   }

   /**
    * Selects the 3 × 3 block around (col, row), clipped at the edges; at a corner only four cells
    * remain.
    */
   private void markAround(int col, int row) {
      for(int c = col - 1; c <= col + 1; ++c) {
         for(int r = row - 1; r <= row + 1; ++r) {
            if (c >= 0 && r >= 0 && c < gridCols && r < gridRows && this.grid[c][r] != null) {
               this.grid[c][r].selected = true;
            }
         }
      }

   }

   /**
    * Selects every tile in the row and in the column through (col, row).
    */
   private void markRowAndColumn(int col, int row) {
      for(int c = 0; c < gridCols; ++c) {
         if (this.grid[c][row] != null) {
            this.grid[c][row].selected = true;
         }
      }

      for(int r = 0; r < gridRows; ++r) {
         if (this.grid[col][r] != null) {
            this.grid[col][r].selected = true;
         }
      }

   }

   /**
    * Selects along the four diagonals from (col, row) out to distance 5, which reaches every edge
    * of a 5 × 5 board; the centre cell itself is not touched here.
    */
   private void markDiagonals(int col, int row) {
      for(int d = 1; d < 6; ++d) {
         if (col - d >= 0 && row - d >= 0 && this.grid[col - d][row - d] != null) {
            this.grid[col - d][row - d].selected = true;
         }

         if (col - d >= 0 && row + d < gridRows && this.grid[col - d][row + d] != null) {
            this.grid[col - d][row + d].selected = true;
         }

         if (col + d < gridCols && row - d >= 0 && this.grid[col + d][row - d] != null) {
            this.grid[col + d][row - d].selected = true;
         }

         if (col + d < gridCols && row + d < gridRows && this.grid[col + d][row + d] != null) {
            this.grid[col + d][row + d].selected = true;
         }
      }

   }

   /**
    * Selects every tile on the board of the given type, including ones still moving.
    */
   private void markType(int type) {
      for(int col = 0; col < gridCols; ++col) {
         for(int row = 0; row < gridRows; ++row) {
            if (this.grid[col][row] != null && this.grid[col][row].type == type) {
               this.grid[col][row].selected = true;
            }
         }
      }

   }

   // selects up to seven random tiles that are not selected yet
   private void markRandomTile() {
      // Each pass rebuilds the list of unselected tiles as row * gridCols + col, picks one and
      // decodes it, so index 13 means column 3, row 2. It stops early once every tile is selected.
      for(int pass = 0; pass < 7; ++pass) {
         int freeCount = 0;

         for(int col = 0; col < gridCols; ++col) {
            for(int row = 0; row < gridRows; ++row) {
               if (this.grid[col][row] != null && !this.grid[col][row].selected) {
                  scratchIndices[freeCount] = row * gridCols + col;
                  ++freeCount;
               }
            }
         }

         if (freeCount <= 0) {
            break;
         }

         int pick = MathUtil.randomInt(freeCount);
         int col = scratchIndices[pick] % gridCols;
         int row = scratchIndices[pick] / gridCols;
         this.grid[col][row].selected = true;
      }

   }

   /**
    * Called once for each counted run, horizontal or vertical.
    */
   private static void countStreak() {
      ++streakCounter;
   }

   /**
    * Settled means no reversal is running and every tile in the grid rests; run detection and
    * refills wait for it.
    */
   public final boolean isSettled() {
      if (swapProgress > 0.0F) {
         return false;
      } else {
         for(int row = 0; row < gridRows; ++row) {
            for(int col = 0; col < gridCols; ++col) {
               if (this.grid[col][row] != null && !this.grid[col][row].isResting()) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * True only when settled with every cell filled; it drives the combo timer.
    */
   private boolean isBoardFull() {
      if (!this.isSettled()) {
         return false;
      } else {
         for(int col = 0; col < gridCols; ++col) {
            for(int row = 0; row < gridRows; ++row) {
               if (this.grid[col][row] == null) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Works upward from the second-lowest row, sending a tile to the cell just above the nearest
    * occupied one below it, or to the bottom row when there is none. A tile in row 1 over empty
    * rows 2 and 3 and a filled row 4 gets row 3, y = 3 * 80 + 40 = 280. Tiles of blockType or
    * higher stay put.
    */
   private void dropColumn(int col) {
      for(int row = gridRows - 2; row >= 0; --row) {
         if (this.grid[col][row] != null && this.grid[col][row].type < Jewel.blockType && this.grid[col][row].isResting() && this.grid[col][row + 1] == null) {
            int targetRow = 0;
            boolean found = false;

            for(int below = row + 1; below < gridRows; ++below) {
               if (this.grid[col][below] != null) {
                  targetRow = below - 1;
                  found = true;
                  break;
               }
            }

            if (!found) {
               targetRow = gridRows - 1;
            }

            Jewel tile = this.grid[col][row];
            this.grid[col][row] = null;
            tile.land((float)targetRow * tileSize + tileSize / 2.0F);
         }
      }

   }

   /**
    * Spawns into the empty cells at the top of the column, stopping at the first occupied one.
    */
   private void fillColumn(int col) {
      for(int row = 0; row < gridRows && this.grid[col][row] == null; ++row) {
         this.spawnTile(col, row);
      }

   }

   /**
    * Counts the same leading empty cells that fillColumn fills.
    */
   private int countEmptyAbove(int col) {
      int count = 0;

      for(int row = 0; row < gridRows && this.grid[col][row] == null; ++row) {
         ++count;
      }

      return count;
   }

   /**
    * Updates every tile in two passes, those with the -1000 target sentinel first and those with
    * swap offsets after, so tiles in a reversal come last. Then, for a valid selection, it draws
    * an indicator at the start cell.
    */
   public final void drawSelection() {
      int tileCount = this.tiles.size();

      for(int i = 0; i < tileCount; ++i) {
         Jewel tile;
         if ((tile = (Jewel)this.tiles.elementAt(i)).targetX == -1000.0F && tile.targetY == -1000.0F) {
            tile.update();
         }
      }

      for(int i = 0; i < tileCount; ++i) {
         Jewel tile;
         if ((tile = (Jewel)this.tiles.elementAt(i)).targetX != -1000.0F || tile.targetY != -1000.0F) {
            tile.update();
         }
      }

      // The span passed is the cell difference, so a line over rows 1 to 3 gives 2; true marks a
      // horizontal line.
      if (this.isSelectionValid() && selectStartCol >= 0 && selectStartRow >= 0 && selectEndCol >= 0 && selectEndRow >= 0) {
         if (selectStartCol == selectEndCol) {
            SceneRenderer.drawIndicator(columnCenter(selectStartCol), rowCenter(selectStartRow), Math.abs(selectStartRow - selectEndRow), false);
         } else {
            SceneRenderer.drawIndicator(columnCenter(selectStartCol), rowCenter(selectStartRow), Math.abs(selectEndCol - selectStartCol), true);
         }
      }

   }

   /**
    * A selection is valid only when all four ends are set and every cell along it holds a tile
    * that is not of blockType; a single cell is handled as vertical.
    */
   private boolean isSelectionValid() {
      if (selectStartCol >= 0 && selectStartRow >= 0 && selectEndCol >= 0 && selectEndRow >= 0) {
         if (selectStartCol == selectEndCol) {
            for(int row = selectStartRow; row <= selectEndRow; ++row) {
               if (this.grid[selectStartCol][row] == null || this.grid[selectStartCol][row].type == Jewel.blockType) {
                  return false;
               }
            }
         } else {
            for(int col = selectStartCol; col <= selectEndCol; ++col) {
               if (this.grid[col][selectStartRow] == null || this.grid[col][selectStartRow].type == Jewel.blockType) {
                  return false;
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   // reverses the order of the tiles in the selected line
   public final void swapSelected() {
      // Only lines of three or more cells are reversed. Each swapped pair trades grid cells and
      // jumps to its new centre at once, while targetY keeps its old offset from the midpoint. For
      // column 2, rows 0 to 4, with 80-pixel tiles, the midpoint is (200, 200) and the pair at
      // rows 0 and 4 gets offsets -160 and 160.
      if (this.isSelectionValid()) {
         if (selectStartCol >= 0 && selectStartRow >= 0 && selectEndCol >= 0 && selectEndRow >= 0) {
            if (selectStartCol == selectEndCol && selectEndRow - selectStartRow >= 2) {
               swapCenterX = ((float)selectStartCol + 0.5F) * tileSize;
               swapCenterY = (((float)selectStartRow + 0.5F) * tileSize + ((float)selectEndRow + 0.5F) * tileSize) / 2.0F;
               swapProgress = 1.0F;
               int length = selectEndRow - selectStartRow + 1;

               // Pairs i and length - 1 - i are exchanged for i below length / 2, so an odd line
               // leaves its middle tile in place, and four cells swap 0 with 3 and 1 with 2.
               for(int i = 0; i < length / 2; ++i) {
                  Jewel first = this.grid[selectStartCol][selectStartRow + i];
                  Jewel second = this.grid[selectStartCol][selectStartRow + length - i - 1];
                  first.targetY = (float)(selectStartRow + i) * tileSize + tileSize / 2.0F - swapCenterY;
                  second.targetY = (float)(selectStartRow + length - i - 1) * tileSize + tileSize / 2.0F - swapCenterY;
                  this.grid[selectStartCol][selectStartRow + i] = second;
                  second.x = (float)selectStartCol * tileSize + tileSize / 2.0F;
                  second.y = (float)(selectStartRow + i) * tileSize + tileSize / 2.0F;
                  second.groundY = second.y;
                  this.grid[selectStartCol][selectStartRow + length - i - 1] = first;
                  first.x = (float)selectStartCol * tileSize + tileSize / 2.0F;
                  first.y = (float)(selectStartRow + length - i - 1) * tileSize + tileSize / 2.0F;
                  first.groundY = first.y;
               }
            } else if (selectStartRow == selectEndRow && selectEndCol - selectStartCol >= 2) {
               swapCenterX = (((float)selectStartCol + 0.5F) * tileSize + ((float)selectEndCol + 0.5F) * tileSize) / 2.0F;
               swapCenterY = ((float)selectStartRow + 0.5F) * tileSize;
               swapProgress = 1.0F;
               int length = selectEndCol - selectStartCol + 1;

               for(int i = 0; i < length / 2; ++i) {
                  Jewel first = this.grid[selectStartCol + i][selectStartRow];
                  Jewel second = this.grid[selectStartCol + length - i - 1][selectStartRow];
                  first.targetX = (float)(selectStartCol + i) * tileSize + tileSize / 2.0F - swapCenterX;
                  second.targetX = (float)(selectStartCol + length - i - 1) * tileSize + tileSize / 2.0F - swapCenterX;
                  this.grid[selectStartCol + i][selectStartRow] = second;
                  second.x = (float)(selectStartCol + i) * tileSize + tileSize / 2.0F;
                  second.y = (float)selectStartRow * tileSize + tileSize / 2.0F;
                  second.groundY = second.y;
                  this.grid[selectStartCol + length - i - 1][selectStartRow] = first;
                  first.x = (float)(selectStartCol + length - i - 1) * tileSize + tileSize / 2.0F;
                  first.y = (float)selectStartRow * tileSize + tileSize / 2.0F;
                  first.groundY = first.y;
               }
            }

         }
      }
   }
}
