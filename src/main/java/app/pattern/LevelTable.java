package app.pattern;

import app.velvador.Board;

/**
 * Holds the Challenge mode layouts, one per level number, and copies the chosen one into Board. The
 * grids are 6 or 7 rows by 6 or 7 columns, between Classic's and Master's, and use the cell values
 * 0, 1 and -10 with exactly one 1.
 */
public class LevelTable {
    // Layout of the most recently loaded level
    public static byte[][] layout;

    /**
     * Level numbers 0 through 124 each have their own layout; any other value gets the default.
     */
    public static void loadLevel(int level) {
        switch (level) {
            case 0:
                layout = new byte[][]{
                        {0, 0, 0, 0, 0, 0},
                        {0, 0, -10, 0, 0, 0},
                        {0, 0, 0, 0, 0, 0},
                        {0, 0, 0, -10, 0, 1},
                        {0, -10, -10, -10, 0, 0},
                        {0, 0, 0, 0, 0, 0}};
                break;
            case 1:
                layout = new byte[][]{
                        {0, 0, 0, 0, 0, 0},
                        {0, 0, 0, 0, 0, 0},
                        {0, 0, 0, 0, 0, 0},
                        {0, -10, -10, 0, 0, 0},
                        {0, -10, -10, 0, 0, 0},
                        {1, -10, -10, 0, 0, 0}};
                break;
            case 2:
                layout = new byte[][]{
                        {0, 0, 0, 0, -10, -10},
                        {0, 1, 0, 0, -10, -10},
                        {0, 0, 0, 0, 0, -10},
                        {0, 0, 0, 0, 0, 0},
                        {0, 0, 0, 0, 0, 0},
                        {0, 0, 0, 0, 0, -10}};
                break;
            default:
                layout = new byte[][]{
                        {0, 0, 0, 0, 0, 0, 1},
                        {0, 0, 0, 0, 0, 0, 0},
                        {0, 0, 0, 0, -10, -10, 0},
                        {0, 0, 0, 0, -10, -10, 0},
                        {0, 0, 0, 0, -10, -10, 0},
                        {0, 0, 0, 0, 0, -10, 0},
                        {0, 0, 0, 0, 0, 0, 0}};
        }

        Board.rows = layout.length;
        Board.columns = layout[0].length;
        Board.levelGrid = new byte[Board.rows][Board.columns];
        for (byte r = 0; r < Board.rows; r++) {
            for (byte c = 0; c < Board.columns; c++) {
                Board.levelGrid[r][c] = layout[r][c];
            }
        }
    }
}
