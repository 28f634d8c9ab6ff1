/*
 * Turns a level number into a fixed grid of byte cells and installs it as the current board.
 * loadPattern matches the level against a switch of literal arrays and keeps the chosen array in
 * the static pattern field. It then sets Board.rows from the grid's height and Board.columns from
 * the length of its first row, and fills a newly allocated Board.levelGrid cell by cell. All of
 * this is shared static state, so whichever call ran last decides what PatternSource.pattern and
 * the three Board fields hold. Every grid shown uses only the cell values 0, 1 and -10.
 */
package app.pattern;

import app.velvador.Board;

/**
 * Has no instance state: the one field and the one method are static, so callers use the class
 * directly and never need an instance.
 */
public class PatternSource {
    /**
     * Holds the grid that loadPattern selected most recently. It stays null until the first call.
     * Board.levelGrid is a separate copy, so changing one does not change the other.
     */
    public static byte[][] pattern;

    /**
     * Selects the grid for the given level, then rebuilds Board.rows, Board.columns and
     * Board.levelGrid from it. The grid size grows in bands: 0 to 10 are 3x3, 11 to 20 are 4 rows by 3
     * columns, 21 to 30 are 4x4, 31 to 50 are 4 rows by 5 columns, 51 to 60 are 5 rows by 3
     * columns, 61 to 90 are 5x5, and 91 to 100 are 6x6. Any other value, including negative
     * numbers, falls to the default 8 by 6 grid.
     */
    public static void loadPattern(int level) {
        // The switch matches the exact integer, with no ranges or clamping. Each branch evaluates
        // an array literal, so every call allocates a new pattern array, even when the same level
        // is loaded twice in a row. Edits made earlier through PatternSource.pattern are therefore
        // dropped at the next load rather than carried over.
        switch (level) {
            // Level 0 gives a 3 by 3 grid whose only nonzero cell is the 1 at row 0, column 2.
            // After the copy, Board.levelGrid[0][2] is 1 and the other eight cells are 0.
            case 0:
                // The literal builds a new outer array and three new row arrays. Assigning it
                // replaces the reference in the static field, and the array held before is no
                // longer reachable through PatternSource.pattern.
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                // Each branch ends with break because Java cases fall through. Without it, level 0
                // would go on to assign the level 1 grid and so on, until a later break or the
                // default branch, leaving the wrong grid in pattern.
                break;
            case 1:
                // Level 1 places -10 at row 0, column 0 and 1 at row 2, column 2, the opposite
                // corners of the 3 by 3 grid.
                pattern = new byte[][]{
                    {-10, 0, 0},
                    {0, 0, 0},
                    {0, 0, 1}
                };
                break;
            case 2:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {-10, -10, 0}
                };
                break;
            case 3:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 4:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            // Level 5 puts both its -10 cells in column 2, at rows 1 and 2, directly below the 1
            // at row 0, column 2.
            case 5:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, -10},
                    {0, 0, -10}
                };
                break;
            case 6:
                pattern = new byte[][]{
                    {-10, -10, 1},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            case 7:
                pattern = new byte[][]{
                    {-10, 0, 0},
                    {0, 1, 0},
                    {0, 0, 0}
                };
                break;
            // Level 8 has the 1 at row 0, column 0 and -10 at row 2, column 0, both in the same
            // column.
            case 8:
                pattern = new byte[][]{
                    {1, 0, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 9:
                pattern = new byte[][]{
                    {-10, 0, 0},
                    {0, 0, -10},
                    {0, 0, 1}
                };
                break;
            // Level 10 is the last 3 by 3 grid: row 1, columns 1 and 2 hold -10, and the
            // bottom-right cell at row 2, column 2 holds 1.
            case 10:
                pattern = new byte[][]{
                    {0, 0, 0},
                    {0, -10, -10},
                    {0, 0, 1}
                };
                break;
            // Level 11 starts the 4 by 3 band: pattern.length is 4 and pattern[0].length is 3, so
            // Board.rows becomes 4, Board.columns becomes 3 and the copy loop writes 12 cells.
            case 11:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 12:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 13:
                pattern = new byte[][]{
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, 1}
                };
                break;
            case 14:
                pattern = new byte[][]{
                    {0, 0, -10},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 1}
                };
                break;
            case 15:
                pattern = new byte[][]{
                    {0, 0, 0},
                    {0, 0, 0},
                    {-10, 1, 0},
                    {0, 0, 0}
                };
                break;
            // Level 16 has three -10 cells, at [0][2], [1][0] and [3][0], around the 1 at row 2,
            // column 0. Only level 20 matches that count in the 4 by 3 band.
            case 16:
                pattern = new byte[][]{
                    {0, 0, -10},
                    {-10, 0, 0},
                    {1, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 17:
                pattern = new byte[][]{
                    {1, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 18:
                pattern = new byte[][]{
                    {0, 0, 0},
                    {-10, 0, 0},
                    {0, 0, -10},
                    {0, 0, 1}
                };
                break;
            case 19:
                pattern = new byte[][]{
                    {-10, 1, 0},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            // Level 20 closes the 4 by 3 band. Board.columns changes from 3 to 4 between level 20
            // and level 21, so any value read from Board.columns before a load no longer matches
            // the grid after it.
            case 20:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, -10, -10},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            // Level 21 is the first 4 by 4 grid, 16 cells in all. It has -10 at rows 0 and 3 of
            // column 0 and at row 2, column 2, and a 1 at row 1, column 2.
            case 21:
                pattern = new byte[][]{
                    {-10, 0, 0, 0},
                    {0, 0, 1, 0},
                    {0, 0, -10, 0},
                    {-10, 0, 0, 0}
                };
                break;
            case 22:
                pattern = new byte[][]{
                    {0, 0, 0, 1},
                    {0, -10, 0, -10},
                    {0, 0, 0, 0},
                    {-10, 0, 0, 0}
                };
                break;
            case 23:
                pattern = new byte[][]{
                    {0, 0, 0, 0},
                    {0, -10, 0, 0},
                    {1, 0, 0, -10},
                    {-10, 0, 0, 0}
                };
                break;
            case 24:
                pattern = new byte[][]{
                    {1, 0, -10, 0},
                    {0, 0, 0, 0},
                    {0, -10, 0, 0},
                    {0, 0, 0, 0}
                };
                break;
            // In level 25 the 1 is at the bottom-right, row 3, column 3, and four -10 cells are
            // spread over rows 0, 2 and 3.
            case 25:
                pattern = new byte[][]{
                    {0, 0, 0, -10},
                    {0, 0, 0, 0},
                    {-10, 0, -10, 0},
                    {0, 0, -10, 1}
                };
                break;
            case 26:
                pattern = new byte[][]{
                    {0, 0, 1, -10},
                    {0, 0, 0, 0},
                    {-10, 0, -10, 0},
                    {-10, 0, 0, 0}
                };
                break;
            case 27:
                pattern = new byte[][]{
                    {0, 0, 0, 0},
                    {1, -10, -10, 0},
                    {0, 0, 0, 0},
                    {0, 0, 0, -10}
                };
                break;
            case 28:
                pattern = new byte[][]{
                    {0, 0, -10, 0},
                    {1, 0, -10, 0},
                    {0, 0, -10, 0},
                    {0, 0, 0, 0}
                };
                break;
            case 29:
                pattern = new byte[][]{
                    {0, 0, 0, 1},
                    {0, 0, 0, -10},
                    {-10, -10, 0, 0},
                    {0, 0, 0, 0}
                };
                break;
            case 30:
                pattern = new byte[][]{
                    {1, -10, 0, 0},
                    {0, 0, 0, 0},
                    {-10, 0, 0, 0},
                    {-10, 0, 0, -10}
                };
                break;
            // From level 31 the grid is wider than tall, with 4 rows of 5 cells, so Board.rows is
            // 4 and Board.columns is 5. Rows index the outer array and columns the inner one, so
            // pattern[0][3] here is the 1 on the top row.
            case 31:
                pattern = new byte[][]{
                    {0, 0, 0, 1, -10},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 32:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 33:
                pattern = new byte[][]{
                    {1, 0, -10, 0, 0},
                    {-10, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            // Level 34 puts all three -10 cells in the top-left area around the 1 at row 0, column
            // 0: two on the top row at columns 1 and 2, and one at row 1, column 2.
            case 34:
                pattern = new byte[][]{
                    {1, -10, -10, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 35:
                pattern = new byte[][]{
                    {1, -10, 0, 0, 0},
                    {0, -10, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 36:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, 1, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 37:
                pattern = new byte[][]{
                    {0, -10, 0, 0, 0},
                    {0, 1, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 38:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 1},
                    {0, -10, -10, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            // Level 39 has just one -10, at row 1, column 0, and its 1 at row 2, column 4, on the
            // right edge of the 4 by 5 grid.
            case 39:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 1},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 40:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, -10, -10}
                };
                break;
            case 41:
                pattern = new byte[][]{
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 1, 0}
                };
                break;
            case 42:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {-10, 0, -10, 0, 0},
                    {-10, 0, 0, 0, -10}
                };
                break;
            case 43:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, 1, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 44:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 1, -10, 0, 0},
                    {0, 0, 0, -10, -10}
                };
                break;
            // Level 45 puts the 1 on the right edge at row 1, column 4. A -10 sits directly above
            // and below it at rows 0 and 2 of the same column, plus one more at row 1, column 2.
            case 45:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 1},
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 46:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {0, -10, 0, 1, 0},
                    {0, 0, 0, -10, 0}
                };
                break;
            case 47:
                pattern = new byte[][]{
                    {0, 1, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 48:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, 1},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 49:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 1, 0},
                    {0, -10, -10, 0, 0},
                    {0, 0, 0, 0, -10}
                };
                break;
            // Level 50 is the last 4 by 5 grid, with 20 cells. The next level drops to 5 rows by 3
            // columns, 15 cells, so the board gets taller and narrower rather than larger at this
            // step.
            case 50:
                pattern = new byte[][]{
                    {-10, 0, 0, 1, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            // Level 51 starts the 5 by 3 band, the first where rows outnumber columns: Board.rows
            // becomes 5 and Board.columns becomes 3.
            case 51:
                pattern = new byte[][]{
                    {0, 0, 0},
                    {0, 1, 0},
                    {0, -10, -10},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            case 52:
                pattern = new byte[][]{
                    {1, 0, -10},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 53:
                pattern = new byte[][]{
                    {-10, 0, 0},
                    {1, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 54:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, 0, -10},
                    {0, 0, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 55:
                pattern = new byte[][]{
                    {1, 0, 0},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 56:
                pattern = new byte[][]{
                    {0, 0, 1},
                    {0, -10, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 57:
                pattern = new byte[][]{
                    {-10, -10, 0},
                    {0, 0, 0},
                    {0, 1, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 58:
                pattern = new byte[][]{
                    {-10, 0, 0},
                    {0, 0, 1},
                    {0, -10, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 59:
                pattern = new byte[][]{
                    {0, 0, -10},
                    {1, 0, 0},
                    {0, -10, 0},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 60:
                pattern = new byte[][]{
                    {1, -10, -10},
                    {0, 0, 0},
                    {0, 0, -10},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            // Level 61 starts the 5 by 5 band of 25 cells each. It runs for thirty levels up to
            // 90, the longest band in the switch.
            case 61:
                pattern = new byte[][]{
                    {0, 0, 0, 1, -10},
                    {0, -10, 0, 0, -10},
                    {-10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 62:
                pattern = new byte[][]{
                    {1, 0, 0, -10, 0},
                    {-10, -10, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 63:
                pattern = new byte[][]{
                    {0, 0, 1, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 64:
                pattern = new byte[][]{
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, -10, 0, 0}
                };
                break;
            // In level 65 the first three rows are all 0. The 1 sits at row 3, column 0, and the
            // three -10 cells are in rows 3 and 4.
            case 65:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {1, -10, 0, -10, 0},
                    {0, 0, 0, -10, 0}
                };
                break;
            case 66:
                pattern = new byte[][]{
                    {-10, 1, 0, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 67:
                pattern = new byte[][]{
                    {-10, 0, 1, -10, -10},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0}
                };
                break;
            case 68:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, -10, 1, 0},
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 69:
                pattern = new byte[][]{
                    {1, 0, 0, 0, 0},
                    {-10, -10, 0, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 70:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 1, 0, 0},
                    {0, 0, -10, -10, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            // Level 71 sets -10 in both top corners and in the cells below them, rows 0 and 1 of
            // columns 0 and 4, with the 1 at row 3, column 1.
            case 71:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, -10},
                    {-10, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 72:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, -10, -10, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 73:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0},
                    {1, 0, 0, 0, 0},
                    {0, 0, -10, 0, -10},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 74:
                pattern = new byte[][]{
                    {1, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, -10, -10}
                };
                break;
            case 75:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, -10, -10, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 76:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, -10, 1, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 77:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 1, -10, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 78:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 1, -10, 0, 0},
                    {0, 0, -10, -10, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 79:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 1, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 80:
                pattern = new byte[][]{
                    {0, -10, -10, 0, 0},
                    {0, 0, -10, 1, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 81:
                pattern = new byte[][]{
                    {0, 0, -10, 0, 0},
                    {0, 1, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 82:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, -10},
                    {1, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            // Level 83 holds only two nonzero cells out of its 25: the 1 at row 1, column 4 and a
            // single -10 at row 4, column 4, both in the last column.
            case 83:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 1},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10}
                };
                break;
            // Level 84 has six -10 cells, three of them stacked in column 4 at rows 2 to 4, with
            // the 1 at row 2, column 2.
            case 84:
                pattern = new byte[][]{
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 1, 0, -10},
                    {0, -10, -10, 0, -10},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 85:
                pattern = new byte[][]{
                    {-10, -10, 0, 0, 0},
                    {0, 0, 0, 1, 0},
                    {0, -10, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 86:
                pattern = new byte[][]{
                    {0, 0, -10, -10, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 87:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, -10, 0},
                    {0, -10, -10, 0, 0},
                    {0, 0, -10, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 88:
                pattern = new byte[][]{
                    {0, 0, 0, -10, -10},
                    {0, 1, 0, 0, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 89:
                pattern = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 90:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 1, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, -10}
                };
                break;
            // Level 91 starts the 6 by 6 band: Board.rows and Board.columns both become 6 and the
            // copy loop writes 36 cells, the most of any numbered level.
            case 91:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {-10, 0, 0, -10, 0, -10},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 1},
                    {0, 0, 0, 0, 0, -10}
                };
                break;
            case 92:
                pattern = new byte[][]{
                    {0, 0, 0, 1, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0, 0},
                    {0, 0, 0, -10, 0, 0},
                    {0, 0, 0, -10, -10, 0},
                    {0, -10, 0, 0, 0, 0}
                };
                break;
            case 93:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0, -10},
                    {-10, 0, 1, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            case 94:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0, 1},
                    {0, -10, 0, 0, 0, -10},
                    {0, -10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0, 0}
                };
                break;
            case 95:
                pattern = new byte[][]{
                    {0, 1, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, -10},
                    {0, 0, -10, 0, 0, 0},
                    {-10, 0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            case 96:
                pattern = new byte[][]{
                    {-10, 0, 0, 0, -10, 1},
                    {0, 0, 0, 0, 0, 0},
                    {-10, -10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0, 0}
                };
                break;
            // Level 97 has six -10 cells, with the 1 at row 1, column 0 on the left edge of the 6
            // by 6 grid.
            case 97:
                pattern = new byte[][]{
                    {0, 0, 0, 0, 0, -10},
                    {1, -10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {-10, 0, 0, -10, 0, 0}
                };
                break;
            case 98:
                pattern = new byte[][]{
                    {-10, 1, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {-10, 0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            // Level 99 puts the 1 at row 0, column 0 and its six -10 cells in rows 2 to 5.
            case 99:
                pattern = new byte[][]{
                    {1, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 0},
                    {-10, 0, -10, 0, 0, 0},
                    {0, 0, 0, 0, -10, -10},
                    {0, 0, 0, 0, 0, -10}
                };
                break;
            // Level 100 is the highest numbered case. Every level from 101 upward goes to the
            // default branch, so all of them load the same 8 by 6 board.
            case 100:
                pattern = new byte[][]{
                    {1, 0, -10, 0, 0, 0},
                    {-10, 0, 0, 0, -10, 0},
                    {-10, 0, 0, -10, 0, 0},
                    {0, 0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            // This grid is used for every level outside 0 to 100, so a bad or negative value
            // still loads a playable board. At 8 rows by 6 columns it is the only grid with more
            // than 6 rows. As the last branch it needs no break.
            default:
                // Worked case: loadPattern(-1) or loadPattern(101) lands here, sets Board.rows to
                // 8 and Board.columns to 6, and copies 48 cells. This grid holds one 1, at row 0,
                // column 1, and seven -10 cells.
                pattern = new byte[][]{
                    {0, 1, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 0},
                    {-10, 0, 0, 0, 0, 0},
                    {-10, -10, 0, 0, 0, 0},
                    {0, 0, 0, -10, 0, 0}
                };
        }

        // Copy the selected pattern into the board's grid
        Board.rows = pattern.length;
        // The width is taken from row 0 alone, so every row of a grid must be as long as the
        // first. A shorter later row would throw ArrayIndexOutOfBoundsException in the copy, and a
        // longer one would be cut to the first row's width. An empty outer array would fail here
        // on pattern[0]; every grid in the switch has at least 3 rows.
        Board.columns = pattern[0].length;
        // A fresh array is allocated on every load. Any reference to the previous Board.levelGrid
        // keeps the old grid, and the new board never shares storage with the static pattern.
        Board.levelGrid = new byte[Board.rows][Board.columns];
        // Board.rows and Board.columns are assigned before this loop because both the allocation
        // and the loop bounds read them. The byte counters stay correct only while a grid has at
        // most 127 rows and columns; past that, r++ or c++ would wrap from 127 to -128 and the
        // loop would not end. The largest grid here is 8 by 6.
        for (byte r = 0; r < Board.rows; r++) {
            // Cells are visited row by row, left to right, and since each write is independent the
            // order does not change the result. For level 2, pattern[2][0] and pattern[2][1] are
            // -10, so Board.levelGrid[2][0] and [2][1] end up -10 and [0][2] ends up 1.
            for (byte c = 0; c < Board.columns; c++) {
                // The cells are copied one by one rather than sharing the row arrays. Later writes
                // to Board.levelGrid during play therefore leave the pattern data untouched for the
                // next reload.
                Board.levelGrid[r][c] = pattern[r][c];
            }
        }
    }
}
