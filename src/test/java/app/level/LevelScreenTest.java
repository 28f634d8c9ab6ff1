/*
 * Drives LevelScreen through real touch input on the shared game and checks the path, the grid and
 * the screens the level opens. open sets the mode and level on the game thread before building the
 * screen, cell turns a tile's row and column into a screen point, and drag turns a list of cells
 * into one press, drag and release. The tests read Board.levelGrid, where they expect cells on the
 * path to hold 1 and free cells 0, along with the screen's path, circles and lines.
 */
package app.level;

import static app.level.GameDriver.board;
import static app.level.GameDriver.find;
import static app.level.GameDriver.onGl;
import static app.level.GameDriver.run;
import static app.level.GameDriver.stage;
import static app.level.GameDriver.tap;
import static app.level.GameDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.pattern.PathSolver;
import app.pattern.PatternTile;
import app.velvador.Board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.Test;

import java.util.List;

class LevelScreenTest {

    private static LevelScreen open(int mode, int level) throws Exception {
        GameDriver.showScreen(() -> {
            // These are set inside the callable so they change on the game thread just before the
            // LevelScreen constructor reads them.
            Board.gameMode = mode;
            Board.selectedLevel = level;
            return new LevelScreen(stage(), board.assets);
        });
        waitFor(GameDriver::settled);
        return screen();
    }

    private static LevelScreen screen() throws Exception {
        return onGl(() -> (LevelScreen) board.getScreen());
    }

    private static Vector2 cell(LevelScreen screen, int row, int column) {
        for (Actor actor : screen.tileGroup.getChildren()) {
            // Tiles are matched by their own row and column fields, so the test does not depend on
            // the order of the tile group's children.
            if (actor instanceof PatternTile && ((PatternTile) actor).row == row && ((PatternTile) actor).column == column) {
                return GameDriver.screenPoint(actor);
            }
        }
        throw new AssertionError("no tile " + row + "," + column);
    }

    /** Presses on the first cell, drags through the others and releases on the last. */
    private static void drag(LevelScreen screen, int[]... cells) throws Exception {
        run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            Vector2 point = cell(screen, cells[0][0], cells[0][1]);
            input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            for (int[] next : cells) {
                point = cell(screen, next[0], next[1]);
                // The first cell is dragged over as well as pressed, and the release happens on
                // the last cell, where the final drag left the pointer.
                input.touchDragged((int) point.x, (int) point.y, 0);
            }
            input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        });
    }

    private static int pathSize(LevelScreen screen) throws Exception {
        return onGl(() -> screen.path.size());
    }

    @Test
    void draggingExtendsThePathAndDraggingBackTakesTheLastCellOff() throws Exception {
        LevelScreen screen = open(0, 0);
        // Three cells to the left along row 0 give a path of three, and (0,0) is marked 1.
        drag(screen, new int[]{0, 2}, new int[]{0, 1}, new int[]{0, 0});
        assertEquals(3, pathSize(screen));
        assertEquals(1, Board.levelGrid[0][0]);
        // Starting on the path's last cell and dragging back to (0,1) removes (0,0), leaving two
        // circles and the one line between them.
        drag(screen, new int[]{0, 0}, new int[]{0, 1});
        assertEquals(2, pathSize(screen));
        assertEquals(0, Board.levelGrid[0][0]);
        assertEquals(2, (int) onGl(() -> screen.circles.size()));
        assertEquals(1, (int) onGl(() -> screen.lines.size()));
    }

    @Test
    void releasingOnAPathCellCutsThePathAfterIt() throws Exception {
        LevelScreen screen = open(0, 0);
        drag(screen, new int[]{0, 2}, new int[]{0, 1}, new int[]{0, 0}, new int[]{1, 0});
        // Pressing and releasing on (0,1), the second path cell, drops (0,0) and (1,0) after it,
        // leaving two cells and one line.
        drag(screen, new int[]{0, 1});
        assertEquals(2, pathSize(screen));
        assertEquals(0, Board.levelGrid[0][0]);
        assertEquals(0, Board.levelGrid[1][0]);
        assertEquals(1, (int) onGl(() -> screen.lines.size()));
    }

    @Test
    void diagonalAndBlockedCellsAreRefused() throws Exception {
        LevelScreen screen = open(0, 1);
        // The diagonal step from (2,2) to (1,1) is refused, so the path keeps only the single cell
        // it starts with.
        drag(screen, new int[]{2, 2}, new int[]{1, 1});
        assertEquals(1, pathSize(screen));
        // The orthogonal steps are taken, but (0,0) is refused, so the path stops at four cells
        // and (0,0) keeps its layout value of -10.
        drag(screen, new int[]{2, 2}, new int[]{1, 2}, new int[]{1, 1}, new int[]{1, 0}, new int[]{0, 0});
        assertEquals(4, pathSize(screen));
        assertEquals(-10, Board.levelGrid[0][0]);
    }

    private static void solve(LevelScreen screen) throws Exception {
        // The grid is read on the game thread and solved; a null result would mean the layout has
        // no path through it.
        List<int[]> path = PathSolver.solve(onGl(() -> Board.levelGrid));
        assertNotNull(path);
        drag(screen, path.toArray(new int[0][]));
    }

    @Test
    void fillingEveryCellCompletesTheLevelUnlocksTheNextAndNextOpensIt() throws Exception {
        GameDriver.start();
        // Starting from a best of 0 shows the unlock: after solving level 0, both the selected
        // level and the best for mode 0 become 1.
        run(() -> Board.modeBest[0] = 0);
        LevelScreen screen = open(0, 0);
        solve(screen);
        // Waiting until the completion group's actions end means its buttons have finished moving
        // before they are tapped.
        waitFor(() -> screen.completeGroup != null && screen.completeGroup.getActions().size == 0);
        assertNotNull(find("home"));
        assertEquals(1, (int) onGl(() -> Board.selectedLevel));
        assertEquals(1, (int) onGl(() -> Board.modeBest[0]));
        tap("next");
        waitFor(() -> board.getScreen() != screen && GameDriver.settled());
        // The next screen holds level 1's layout, whose blocked (0,0) and start cell (2,2) match
        // the diagonal test.
        assertEquals(-10, Board.levelGrid[0][0]);
        assertEquals(1, Board.levelGrid[2][2]);
    }

    private static boolean shows(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            // Label text is trimmed before comparing, so padding in the label does not matter.
            if (actor instanceof Label && ((Label) actor).getText().toString().trim().equals(text)) return true;
        }
        return false;
    }

    @Test
    void theLastLevelShowsHomeAloneAndHomeOpensTheGrid() throws Exception {
        // Level 99 is used as the last level: completing it keeps the selected level at 99 and
        // shows no next button.
        LevelScreen screen = open(0, 99);
        solve(screen);
        waitFor(() -> screen.completeGroup != null && screen.completeGroup.getActions().size == 0);
        assertTrue(onGl(() -> shows(screen.completeGroup, "LEVEL COMPLETED")));
        assertNull(find("next"));
        assertEquals(99, (int) onGl(() -> Board.selectedLevel));
        tap("home");
        waitFor(() -> board.getScreen() instanceof MainMenuScreen && GameDriver.settled());
    }

    @Test
    void resetRestartsTheLevel() throws Exception {
        LevelScreen screen = open(0, 0);
        drag(screen, new int[]{0, 2}, new int[]{0, 1});
        tap("reset");
        waitFor(() -> board.getScreen() != screen && GameDriver.settled());
        // Reset builds a new screen, so the path is read from the current screen and is back to
        // its one starting cell.
        assertEquals(1, pathSize(screen()));
        assertEquals(0, Board.levelGrid[0][1]);
    }

    private static void waitForPauseDialog(LevelScreen screen) throws Exception {
        // The dialog counts as open once its group becomes childrenOnly touchable.
        waitFor(() -> screen.pauseGroup != null && screen.pauseGroup.getTouchable() == Touchable.childrenOnly);
        assertTrue(onGl(() -> shows(screen.pauseGroup, "End Current Round ?")));
    }

    @Test
    void backButtonOpensThePauseDialogWhereSoundTogglesAndNoCloses() throws Exception {
        GameDriver.start();
        // Sound is switched on first so the dialog shows the son button the test taps.
        run(() -> Board.soundOn = true);
        LevelScreen screen = open(0, 0);
        tap("back");
        waitForPauseDialog(screen);
        tap("son");
        // Toggling waits both for the renamed button and for the pause group to become fully
        // touchable again.
        waitFor(() -> find("soff") != null && screen.pauseGroup.getTouchable() == Touchable.enabled);
        assertFalse(onGl(() -> Board.soundOn));
        tap("soff");
        waitFor(() -> find("son") != null);
        assertTrue(onGl(() -> Board.soundOn));
        tap("no");
        // No must remove the dialog and unlock input, handing touches back to the board's
        // children.
        waitFor(() -> screen.pauseGroup == null && !screen.inputLocked);
        assertEquals(Touchable.childrenOnly, onGl(() -> screen.boardGroup.getTouchable()));
    }

    @Test
    void escapeOpensThePauseDialogAndYesEndsTheRound() throws Exception {
        LevelScreen screen = open(0, 0);
        GameDriver.key(Input.Keys.ESCAPE);
        waitForPauseDialog(screen);
        tap("yes");
        waitFor(() -> board.getScreen() instanceof MainMenuScreen && GameDriver.settled());
    }

    @Test
    void aResumedLevelAdvancesAgain() throws Exception {
        LevelScreen screen = open(0, 0);
        run(() -> {
            // Pause and resume run on the game thread, as the backend would call them, and the
            // BACK key must still open the pause dialog afterwards.
            board.pause();
            board.resume();
        });
        GameDriver.key(Input.Keys.BACK);
        waitForPauseDialog(screen);
    }
}
