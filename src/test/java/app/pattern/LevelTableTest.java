/*
 * Loads each level index from -1 up to Board.modeTargets[1] through LevelTable. For each one it
 * checks that the Board grid is 6 or 7 cells on each side and holds only 0, 1 and -10. It also
 * checks that PathSolver can walk from the single 1 through every 0 once.
 */
package app.pattern;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.velvador.Board;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class LevelTableTest {

    @Test
    @Timeout(60)
    void everyLayoutIsAChallengeGridWithOneStartThatOnePathFills() {
        // -1 reaches the default layout.
        for (int level = -1; level < Board.modeTargets[1]; level++) {
            LevelTable.loadLevel(level);
            assertTrue(Board.rows >= 6 && Board.rows <= 7 && Board.columns >= 6 && Board.columns <= 7, "size of " + level);
            for (byte[] row : Board.levelGrid) {
                for (byte value : row) {
                    assertTrue(value == 0 || value == 1 || value == -10, "value in " + level);
                }
            }
            // PathSolver returns null both when the grid has no 1 or several 1s and when no walk
            // covers the 0s, so this one check covers both faults.
            assertNotNull(PathSolver.solve(Board.levelGrid), "no single path fills level " + level);
        }
    }
}
