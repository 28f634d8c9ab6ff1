/*
 * Checks the level grid screen for each game mode: tile count, locked and unlocked looks, opening
 * a level, leaving, and scrolling. open sets the mode and that mode's best level on the game
 * thread before the screen is built, then waits until it settles. Tiles are named by their
 * zero-based level index, which is how the tests find and count them.
 */
package app.level;

import static app.level.GameDriver.board;
import static app.level.GameDriver.onGl;
import static app.level.GameDriver.run;
import static app.level.GameDriver.stage;
import static app.level.GameDriver.tap;
import static app.level.GameDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.pattern.LevelTable;
import app.velvador.Board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

class MainMenuScreenTest {

    private static MainMenuScreen open(int mode, int unlocked) throws Exception {
        GameDriver.showScreen(() -> {
            Board.gameMode = mode;
            // The mode's best value decides which tiles are unlocked; the first test shows tiles
            // up to and including this index open.
            Board.modeBest[mode] = unlocked;
            return new MainMenuScreen(stage(), board.assets);
        });
        waitFor(GameDriver::settled);
        return onGl(() -> (MainMenuScreen) board.getScreen());
    }

    @Test
    void theGridHasATilePerLevelOfTheModeWithUnlockedOnesColouredAndNumbered() throws Exception {
        GameDriver.start();
        // A Classic round leaves Classic's count behind; the grid must follow the mode it opens.
        run(() -> Board.levelCount = Board.modeTargets[0]);
        MainMenuScreen screen = open(1, 2);
        int tiles = onGl(() -> {
            int count = 0;
            for (Actor actor : ((Group) screen.scrollPane.getActor()).getChildren()) {
                // Only children whose names are all digits are level tiles, so other actors in the
                // scroll content are not counted.
                if (actor.getName() != null && actor.getName().matches("\\d+")) count++;
            }
            return count;
        });
        // Mode 1 shows 125 tiles even though levelCount was set to mode 0's target just before.
        assertEquals(125, tiles);
        Actor unlocked = GameDriver.find("2");
        Actor locked = GameDriver.find("3");
        assertEquals(Board.modeColorsA[1], unlocked.getColor());
        // The unlocked tile's user object is the container of its label, which shows the one-based
        // level number padded to three digits, so tile 2 reads 003.
        assertEquals("003", onGl(() -> ((Label) ((Container<?>) unlocked.getUserObject()).getActor()).getText().toString()));
        assertEquals(Color.GRAY, locked.getColor());
        // A locked tile is grey, has no label container and no listeners, so tapping it does
        // nothing.
        assertNull(locked.getUserObject());
        assertTrue(locked.getListeners().isEmpty());
    }

    @Test
    void tappingAnUnlockedTileOpensThatLevel() throws Exception {
        open(0, 3);
        tap("1");
        waitFor(() -> board.getScreen() instanceof LevelScreen && GameDriver.settled());
        assertEquals(1, (int) onGl(() -> Board.selectedLevel));
        // Tile 1 opens level 1, whose layout has the value -10 at (0,0), as the level screen tests
        // also expect.
        assertEquals(-10, Board.levelGrid[0][0]);
    }

    @Test
    void aChallengeTileOpensItsOwnLevelTableLayout() throws Exception {
        open(1, 5);
        tap("4");
        waitFor(() -> board.getScreen() instanceof LevelScreen && GameDriver.settled());
        // The opened grid is copied on the game thread so that reloading layouts below can be
        // compared with it.
        byte[][] opened = onGl(() -> Board.levelGrid.clone());
        run(() -> LevelTable.loadLevel(4));
        // Loading challenge layout 4 reproduces the opened grid, while layout 3 differs, so the
        // tile opened its own layout.
        assertArrayEquals(Board.levelGrid, opened);
        run(() -> LevelTable.loadLevel(3));
        assertFalse(Arrays.deepEquals(Board.levelGrid, opened));
    }

    @Test
    void backButtonAndEscapeReturnToTheMenu() throws Exception {
        open(0, 0);
        tap("back");
        // The back button and the escape key each return to the mode menu, and the screen is
        // reopened between the two checks.
        waitFor(() -> board.getScreen() instanceof MenuScreen && GameDriver.settled());
        open(0, 0);
        GameDriver.key(Input.Keys.ESCAPE);
        waitFor(() -> board.getScreen() instanceof MenuScreen && GameDriver.settled());
    }

    @Test
    void draggingTheGridScrollsIt() throws Exception {
        MainMenuScreen screen = open(2, 0);
        run(() -> {
            Vector2 point = GameDriver.screenPoint(screen.scrollPane);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            // The pointer moves up the screen in ten 30-pixel steps, 300 pixels in all, which must
            // leave a vertical scroll amount above 0.
            for (int step = 1; step <= 10; step++) input.touchDragged((int) point.x, (int) point.y - step * 30, 0);
            input.touchUp((int) point.x, (int) point.y - 300, 0, Input.Buttons.LEFT);
        });
        assertTrue(onGl(() -> screen.scrollPane.getScrollY()) > 0);
    }
}
