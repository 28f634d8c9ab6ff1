package app.pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds one path that starts on the grid's 1 and passes through every 0 once, moving left, right,
 * up or down, as a player draws it.
 */
public final class PathSolver {
    private static final int[][] STEPS = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};

    /** Returns the path's cells as {row, column}, or null when no such path exists. */
    public static List<int[]> solve(byte[][] grid) {
        // grid[0] is read before any check, so an empty grid throws rather than giving null.
        int rows = grid.length, columns = grid[0].length, free = 0;
        boolean[][] used = new boolean[rows][columns];
        List<int[]> path = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // Every nonzero cell, the start included, counts as used, so the search never
                // steps onto it.
                used[r][c] = grid[r][c] != 0;
                if (grid[r][c] == 0) free++;
                if (grid[r][c] == 1) path.add(new int[]{r, c});
            }
        }
        // Zero starts or several starts give null rather than picking one.
        if (path.size() != 1) return null;
        return extend(used, path, free) ? path : null;
    }

    /**
     * left counts the 0 cells still to visit; a grid with one 1 and no 0 returns the one-cell path
     * at once.
     */
    private static boolean extend(boolean[][] used, List<int[]> path, int left) {
        if (left == 0) return true;
        int[] last = path.get(path.size() - 1);
        List<int[]> next = open(used, last[0], last[1]);
        // Fewest onward moves first, which finds a path quickly on these grids.
        next.sort((a, b) -> open(used, a[0], a[1]).size() - open(used, b[0], b[1]).size());
        for (int[] cell : next) {
            used[cell[0]][cell[1]] = true;
            path.add(cell);
            if (extend(used, path, left - 1)) return true;
            // Undone in reverse so that path and used agree again before the next candidate is
            // tried.
            path.remove(path.size() - 1);
            used[cell[0]][cell[1]] = false;
        }
        return false;
    }

    private static List<int[]> open(boolean[][] used, int row, int column) {
        List<int[]> cells = new ArrayList<>();
        for (int[] step : STEPS) {
            int r = row + step[0], c = column + step[1];
            // The bounds use the width of row 0, so every row must have the same length.
            if (r >= 0 && r < used.length && c >= 0 && c < used[0].length && !used[r][c]) cells.add(new int[]{r, c});
        }
        return cells;
    }
}
