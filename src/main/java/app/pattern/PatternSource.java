package app.pattern;

import app.velvador.Board;

/**
 * Holds the fixed level grids and copies the grid chosen by loadPattern into Board. Every grid
 * uses only the cell values 0, 1 and -10, and each holds exactly one cell set to 1.
 */
public class PatternSource {
    /**
     * Holds the grid that loadPattern selected most recently. It stays null until the first call.
     * Board.levelGrid is a separate copy, so changing one does not change the other.
     */
    public static byte[][] patterns;

    /**
     * Selects the grid for the given difficulty, then rebuilds Board.rows, Board.columns and
     * Board.levelGrid from it. The grid size grows in bands: 0 to 10 are 3x3, 11 to 20 are 4 rows by 3
     * columns, 21 to 30 are 4x4, 31 to 50 are 4 rows by 5 columns, 51 to 60 are 5 rows by 3
     * columns, 61 to 90 are 5x5, and 91 to 100 are 6x6. Any other value, including negative
     * numbers, falls to the default 8 by 6 grid.
     */
    public static void loadPattern(int difficulty) {
        // Every case must end in break. Without it, control falls into the next case and that
        // case's grid replaces the one just assigned.
        switch (difficulty) {
            case 0:
                // The smallest grids have a single 1 and at most one -10. Later bands add more -10
                // cells as the grid grows.
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            case 1:
                patterns = new byte[][]{
                    {-10, 0, 0},
                    {0, 0, 0},
                    {0, 0, 1}
                };
                break;
            case 2:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {-10, -10, 0}
                };
                break;
            case 3:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 4:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 5:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, -10},
                    {0, 0, -10}
                };
                break;
            case 6:
                patterns = new byte[][]{
                    {-10, -10, 1},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            case 7:
                patterns = new byte[][]{
                    {-10, 0, 0},
                    {0, 1, 0},
                    {0, 0, 0}
                };
                break;
            case 8:
                patterns = new byte[][]{
                    {1, 0, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 9:
                patterns = new byte[][]{
                    {-10, 0, 0},
                    {0, 0, -10},
                    {0, 0, 1}
                };
                break;
            // Case 10 is the last 3x3 grid. Case 11 begins the four row, three column band.
            case 10:
                patterns = new byte[][]{
                    {0, 0, 0},
                    {0, -10, -10},
                    {0, 0, 1}
                };
                break;
            case 11:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 12:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 13:
                patterns = new byte[][]{
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, 1}
                };
                break;
            case 14:
                patterns = new byte[][]{
                    {0, 0, -10},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 1}
                };
                break;
            case 15:
                patterns = new byte[][]{
                    {0, 0, 0},
                    {0, 0, 0},
                    {-10, 1, 0},
                    {0, 0, 0}
                };
                break;
            case 16:
                patterns = new byte[][]{
                    {0, 0, -10},
                    {-10, 0, 0},
                    {1, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 17:
                patterns = new byte[][]{
                    {1, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 18:
                patterns = new byte[][]{
                    {0, 0, 0},
                    {-10, 0, 0},
                    {0, 0, -10},
                    {0, 0, 1}
                };
                break;
            case 19:
                patterns = new byte[][]{
                    {-10, 1, 0},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 20:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, -10, -10},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            // Case 21 starts the first band with as many columns as rows, 4 by 4.
            case 21:
                patterns = new byte[][]{
                    {-10, 0, 0, 0},
                    {0, 0, 1, 0},
                    {0, 0, -10, 0},
                    {-10, 0, 0, 0}
                };
                break;
            case 22:
                patterns = new byte[][]{
                    {0, 0, 0, 1},
                    {0, -10, 0, -10},
                    {0, 0, 0, 0},
                    {-10, 0, 0, 0}
                };
                break;
            case 23:
                patterns = new byte[][]{
                    {0, 0, 0, 0},
                    {0, -10, 0, 0},
                    {1, 0, 0, -10},
                    {-10, 0, 0, 0}
                };
                break;
            case 24:
                patterns = new byte[][]{
                    {1, 0, -10, 0},
                    {0, 0, 0, 0},
                    {0, -10, 0, 0},
                    {0, 0, 0, 0}
                };
                break;
            case 25:
                patterns = new byte[][]{
                    {0, 0, 0, -10},
                    {0, 0, 0, 0},
                    {-10, 0, -10, 0},
                    {0, 0, -10, 1}
                };
                break;
            case 26:
                patterns = new byte[][]{
                    {0, 0, 1, -10},
                    {0, 0, 0, 0},
                    {-10, 0, -10, 0},
                    {-10, 0, 0, 0}
                };
                break;
            case 27:
                patterns = new byte[][]{
                    {0, 0, 0, 0},
                    {1, -10, -10, 0},
                    {0, 0, 0, 0},
                    {0, 0, 0, -10}
                };
                break;
            case 28:
                patterns = new byte[][]{
                    {0, 0, -10, 0},
                    {1, 0, -10, 0},
                    {0, 0, -10, 0},
                    {0, 0, 0, 0}
                };
                break;
            case 29:
                patterns = new byte[][]{
                    {0, 0, 0, 1},
                    {0, 0, 0, -10},
                    {-10, -10, 0, 0},
                    {0, 0, 0, 0}
                };
                break;
            case 30:
                patterns = new byte[][]{
                    {1, -10, 0, 0},
                    {0, 0, 0, 0},
                    {-10, 0, 0, 0},
                    {-10, 0, 0, -10}
                };
                break;
            // From case 31 the grids are wider than tall: 4 rows by 5 columns. Board.columns
            // therefore differs from Board.rows here.
            case 31:
                patterns = new byte[][]{
                    {0, 0, 0, 1, -10},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 32:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 33:
                patterns = new byte[][]{
                    {1, 0, -10, 0, 0},
                    {-10, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 34:
                patterns = new byte[][]{
                    {1, -10, -10, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 35:
                patterns = new byte[][]{
                    {1, -10, 0, 0, 0},
                    {0, -10, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 36:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, 1, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 37:
                patterns = new byte[][]{
                    {0, -10, 0, 0, 0},
                    {0, 1, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 38:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 1},
                    {0, -10, -10, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 39:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 1},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 40:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, -10, -10}
                };
                break;
            case 41:
                patterns = new byte[][]{
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 1, 0}
                };
                break;
            case 42:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {-10, 0, -10, 0, 0},
                    {-10, 0, 0, 0, -10}
                };
                break;
            case 43:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, 1, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 44:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 1, -10, 0, 0},
                    {0, 0, 0, -10, -10}
                };
                break;
            case 45:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 1},
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 46:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {0, -10, 0, 1, 0},
                    {0, 0, 0, -10, 0}
                };
                break;
            case 47:
                patterns = new byte[][]{
                    {0, 1, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 48:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, 1},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 49:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 1, 0},
                    {0, -10, -10, 0, 0},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 50:
                patterns = new byte[][]{
                    {-10, 0, 0, 1, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            // Cases 51 to 60 switch to tall grids: 5 rows by 3 columns.
            case 51:
                patterns = new byte[][]{
                    {0, 0, 0},
                    {0, 1, 0},
                    {0, -10, -10},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            case 52:
                patterns = new byte[][]{
                    {1, 0, -10},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 53:
                patterns = new byte[][]{
                    {-10, 0, 0},
                    {1, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 54:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, 0, -10},
                    {0, 0, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 55:
                patterns = new byte[][]{
                    {1, 0, 0},
                    {0, 0, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 56:
                patterns = new byte[][]{
                    {0, 0, 1},
                    {0, -10, 0},
                    {0, -10, 0},
                    {0, 0, 0},
                    {0, 0, -10}
                };
                break;
            case 57:
                patterns = new byte[][]{
                    {-10, -10, 0},
                    {0, 0, 0},
                    {0, 1, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 58:
                patterns = new byte[][]{
                    {-10, 0, 0},
                    {0, 0, 1},
                    {0, -10, 0},
                    {0, 0, 0},
                    {-10, 0, 0}
                };
                break;
            case 59:
                patterns = new byte[][]{
                    {0, 0, -10},
                    {1, 0, 0},
                    {0, -10, 0},
                    {0, -10, 0},
                    {0, 0, 0}
                };
                break;
            case 60:
                patterns = new byte[][]{
                    {1, -10, -10},
                    {0, 0, 0},
                    {0, 0, -10},
                    {0, 0, 0},
                    {0, 0, 0}
                };
                break;
            // Cases 61 to 90 are all 5 by 5 grids.
            case 61:
                patterns = new byte[][]{
                    {0, 0, 0, 1, -10},
                    {0, -10, 0, 0, -10},
                    {-10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 62:
                patterns = new byte[][]{
                    {1, 0, 0, -10, 0},
                    {-10, -10, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 63:
                patterns = new byte[][]{
                    {0, 0, 1, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 64:
                patterns = new byte[][]{
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, -10, 0, 0}
                };
                break;
            case 65:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {1, -10, 0, -10, 0},
                    {0, 0, 0, -10, 0}
                };
                break;
            case 66:
                patterns = new byte[][]{
                    {-10, 1, 0, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 67:
                patterns = new byte[][]{
                    {-10, 0, 1, -10, -10},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0}
                };
                break;
            case 68:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, -10, 1, 0},
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 0}
                };
                break;
            case 69:
                patterns = new byte[][]{
                    {1, 0, 0, 0, 0},
                    {-10, -10, 0, 0, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 70:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 1, 0, 0},
                    {0, 0, -10, -10, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 71:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, -10},
                    {-10, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 72:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, -10, -10, 0, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 73:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0},
                    {1, 0, 0, 0, 0},
                    {0, 0, -10, 0, -10},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 74:
                patterns = new byte[][]{
                    {1, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, -10, -10}
                };
                break;
            case 75:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, -10, -10, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 76:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, 0},
                    {0, 0, -10, 1, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 77:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 1, -10, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 78:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 1, -10, 0, 0},
                    {0, 0, -10, -10, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 79:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 1, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 80:
                patterns = new byte[][]{
                    {0, -10, -10, 0, 0},
                    {0, 0, -10, 1, 0},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 81:
                patterns = new byte[][]{
                    {0, 0, -10, 0, 0},
                    {0, 1, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 82:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 0, 0, 0, -10},
                    {1, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 83:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 1},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 84:
                patterns = new byte[][]{
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 1, 0, -10},
                    {0, -10, -10, 0, -10},
                    {0, 0, 0, 0, -10}
                };
                break;
            case 85:
                patterns = new byte[][]{
                    {-10, -10, 0, 0, 0},
                    {0, 0, 0, 1, 0},
                    {0, -10, 0, 0, 0},
                    {0, -10, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 86:
                patterns = new byte[][]{
                    {0, 0, -10, -10, 0},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 87:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 1, 0, -10, 0},
                    {0, -10, -10, 0, 0},
                    {0, 0, -10, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 88:
                patterns = new byte[][]{
                    {0, 0, 0, -10, -10},
                    {0, 1, 0, 0, -10},
                    {0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0}
                };
                break;
            case 89:
                patterns = new byte[][]{
                    {0, 0, 0, 0, -10},
                    {0, 1, 0, 0, 0},
                    {0, 0, 0, -10, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0}
                };
                break;
            case 90:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0},
                    {0, 0, 1, 0, 0},
                    {0, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, -10}
                };
                break;
            // Cases 91 to 100 are the 6 by 6 grids, the largest sizes reached by the numbered
            // cases.
            case 91:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {-10, 0, 0, -10, 0, -10},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 1},
                    {0, 0, 0, 0, 0, -10}
                };
                break;
            case 92:
                patterns = new byte[][]{
                    {0, 0, 0, 1, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, -10, 0, 0, 0, 0},
                    {0, 0, 0, -10, 0, 0},
                    {0, 0, 0, -10, -10, 0},
                    {0, -10, 0, 0, 0, 0}
                };
                break;
            case 93:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0, -10},
                    {-10, 0, 1, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            case 94:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0, 1},
                    {0, -10, 0, 0, 0, -10},
                    {0, -10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0, 0}
                };
                break;
            case 95:
                patterns = new byte[][]{
                    {0, 1, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, -10},
                    {0, 0, -10, 0, 0, 0},
                    {-10, 0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            case 96:
                patterns = new byte[][]{
                    {-10, 0, 0, 0, -10, 1},
                    {0, 0, 0, 0, 0, 0},
                    {-10, -10, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, -10, 0, 0, 0}
                };
                break;
            case 97:
                patterns = new byte[][]{
                    {0, 0, 0, 0, 0, -10},
                    {1, -10, 0, 0, 0, 0},
                    {-10, 0, 0, 0, 0, -10},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {-10, 0, 0, -10, 0, 0}
                };
                break;
            case 98:
                patterns = new byte[][]{
                    {-10, 1, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {-10, 0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            case 99:
                patterns = new byte[][]{
                    {1, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, -10, 0},
                    {-10, 0, -10, 0, 0, 0},
                    {0, 0, 0, 0, -10, -10},
                    {0, 0, 0, 0, 0, -10}
                };
                break;
            case 100:
                patterns = new byte[][]{
                    {1, 0, -10, 0, 0, 0},
                    {-10, 0, 0, 0, -10, 0},
                    {-10, 0, 0, -10, 0, 0},
                    {0, 0, 0, -10, 0, 0},
                    {0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0}
                };
                break;
            // This grid is used for every difficulty outside 0 to 100, so a bad or negative value
            // still loads a playable board. At 8 rows by 6 columns it is the only grid with more
            // than 6 rows. As the last branch it needs no break.
            default:
                patterns = new byte[][]{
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
        Board.rows = patterns.length;
        // The column count comes from row 0, so every row of a grid must have the same length. A
        // grid with no rows would throw here.
        Board.columns = patterns[0].length;
        // A fresh array is allocated on every load. Any reference to the previous Board.levelGrid
        // keeps the old grid, and the new board never shares storage with the static pattern.
        Board.levelGrid = new byte[Board.rows][Board.columns];
        // The indices are bytes, so this loop only works while rows and columns stay at or below
        // 127. Past that, the increment wraps to negative before it reaches the bound. The largest
        // grid here is 8 by 6.
        for (byte a = 0; a < Board.rows; a++) {
            for (byte b = 0; b < Board.columns; b++) {
                // The cells are copied one by one rather than sharing the row arrays. Later writes
                // to Board.levelGrid during play therefore leave the pattern data untouched for the
                // next reload.
                Board.levelGrid[a][b] = patterns[a][b];
            }
        }
    }
}
