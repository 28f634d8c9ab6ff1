/*
 * Checks the mode menu: picking a mode, toggling sound, cycling themes, saving settings on pause
 * and the exit dialog. Each test opens a fresh menu through showMenu and reads the current
 * MenuScreen on the game thread. The dialog helpers wait for the dialog to finish moving in, or to
 * be gone with the menu touchable again, before the test goes on.
 */
package app.level;

import static app.level.GameDriver.board;
import static app.level.GameDriver.find;
import static app.level.GameDriver.onGl;
import static app.level.GameDriver.run;
import static app.level.GameDriver.tap;
import static app.level.GameDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.velvador.AdService;
import app.velvador.Board;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

class MenuScreenTest {

    private static MenuScreen menu() throws Exception {
        return onGl(() -> (MenuScreen) board.getScreen());
    }

    private static Color labelColor(Actor button) {
        // A button's user object is the container holding its label, so the label colour can be
        // read from the button.
        return ((Label) ((Container<?>) button.getUserObject()).getActor()).getColor();
    }

    @Test
    void modePickSetsTheModeAndOpensItsLevelGrid() throws Exception {
        GameDriver.showMenu();
        // The unlocked count shown for a mode comes from its best value, so 4 here should reach
        // unlockedLevels after picking the second mode.
        run(() -> Board.modeBest[1] = 4);
        tap("challenge");
        waitFor(() -> board.getScreen() instanceof MainMenuScreen && GameDriver.settled());
        assertEquals(1, (int) onGl(() -> Board.gameMode));
        assertEquals(125, (int) onGl(() -> Board.levelCount));
        assertEquals(4, (int) onGl(() -> Board.unlockedLevels));
    }

    @Test
    void soundButtonTogglesItsNameColoursAndTheFlag() throws Exception {
        GameDriver.start();
        run(() -> Board.soundOn = true);
        GameDriver.showMenu();
        // Tapping renames the button to soff, so the test then waits for the new name before
        // reading it.
        tap("son");
        waitFor(() -> find("soff") != null);
        Actor off = find("soff");
        assertFalse(onGl(() -> Board.soundOn));
        assertEquals(Color.DARK_GRAY, off.getColor());
        assertEquals(Color.GRAY, labelColor(off));
        tap("soff");
        waitFor(() -> find("son") != null);
        assertTrue(onGl(() -> Board.soundOn));
        // The same actor, kept from before, is recoloured in place when sound comes back on, which
        // shows the button is renamed rather than replaced.
        assertEquals(Board.paletteColors[4], off.getColor());
        assertEquals(Color.WHITE, labelColor(off));
    }

    @Test
    void themeCyclesAndRecoloursTheBackground() throws Exception {
        GameDriver.start();
        run(() -> Board.themeIndex = 0);
        GameDriver.showMenu();
        // Starting at theme 0, three taps step through 1, 2 and back to 0.
        for (int expected : new int[]{1, 2, 0}) {
            int before = onGl(() -> Board.themeIndex);
            tap("theme");
            // Waiting for the menu to stop being busy keeps the next tap from landing during the
            // recolour.
            waitFor(() -> Board.themeIndex != before && !menu().busy);
            assertEquals(expected, (int) onGl(() -> Board.themeIndex));
            // The background is taken as the first child of the first child of the UI stage root,
            // and must carry the new theme's colour.
            Actor background = onGl(() -> ((Group) Board.uiStage.getRoot().getChild(0)).getChild(0));
            assertEquals(Board.themeBackgroundColors[expected], background.getColor());
        }
    }

    @Test
    void settingsAreSavedOnPauseAndReadBackOnResume() throws Exception {
        GameDriver.showMenu();
        run(() -> {
            Board.soundOn = true;
            Board.themeIndex = 1;
            Board.openLevel = 6;
            Board.modeBest[2] = 9;
            // Values are saved by pause and then cleared, so only a read from the preferences file
            // can bring them back on resume.
            board.pause();
            Board.soundOn = false;
            Board.themeIndex = 0;
            Board.openLevel = 0;
            Board.modeBest[2] = 0;
        });
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(new File(GameDriver.prefsDir, "velvador"))) {
            saved.loadFromXML(in);
        }
        assertEquals("1", saved.getProperty("theme"));
        // The best value of mode 2 is saved under mode2 and the theme under theme.
        assertEquals("9", saved.getProperty("mode2"));
        run(board::resume);
        assertTrue(onGl(() -> Board.soundOn));
        assertEquals(1, (int) onGl(() -> Board.themeIndex));
        assertEquals(6, (int) onGl(() -> Board.openLevel));
        assertEquals(9, (int) onGl(() -> Board.modeBest[2]));
    }

    private static void waitForDialogIn() throws Exception {
        // The dialog counts as in once its group exists, has no running actions and the dim image
        // shows.
        waitFor(() -> menu().dialogGroup != null && menu().dialogGroup.getActions().size == 0 && menu().dimImage.isVisible());
    }

    private static void waitForDialogGone() throws Exception {
        waitFor(() -> menu().dialogGroup == null && !menu().busy);
        // Closing must hand touches back to the menu's children.
        assertEquals(Touchable.childrenOnly, onGl(() -> menu().menuGroup.getTouchable()));
    }

    @Test
    void escapeOpensTheExitDialogAndNoClosesItLeavingTheMenuUsable() throws Exception {
        GameDriver.showMenu();
        GameDriver.key(Input.Keys.ESCAPE);
        waitForDialogIn();
        tap("no");
        waitForDialogGone();
        int before = onGl(() -> Board.themeIndex);
        // A theme tap that changes the theme proves the menu takes input after the dialog closes.
        tap("theme");
        waitFor(() -> Board.themeIndex != before);
    }

    @Test
    void exitButtonOpensTheDialogAndBackClosesIt() throws Exception {
        GameDriver.showMenu();
        tap("exit");
        waitForDialogIn();
        // BACK closes an open dialog, as No does.
        GameDriver.key(Input.Keys.BACK);
        waitForDialogGone();
    }

    @Test
    void rateOpensTheAdServicePageAndClosesTheDialog() throws Exception {
        GameDriver.showMenu();
        // Earlier tests may have left addresses in the shared list, so it is cleared first.
        GameDriver.opened.clear();
        GameDriver.key(Input.Keys.BACK);
        waitForDialogIn();
        tap("rate");
        waitForDialogGone();
        // The first address opened must be the one start set in the system property.
        assertEquals("http://localhost/rate", GameDriver.opened.get(0));
        // Without an ad service there is no page to open; Rate still just closes the dialog.
        AdService service = onGl(() -> board.adService);
        // With no ad service, Rate only closes the dialog and opens nothing, so the list keeps its
        // one entry.
        run(() -> board.adService = null);
        try {
            GameDriver.key(Input.Keys.BACK);
            waitForDialogIn();
            tap("rate");
            waitForDialogGone();
            assertEquals(1, GameDriver.opened.size());
        } finally {
            // The service is put back even if an assertion fails, since later tests share the same
            // board.
            run(() -> board.adService = service);
        }
    }

    @Test
    void yesQuits() throws Exception {
        GameDriver.showMenu();
        GameDriver.key(Input.Keys.ESCAPE);
        waitForDialogIn();
        tap("yes");
        // Yes asks the application to exit, which the proxy records instead of closing the window.
        waitFor(() -> GameDriver.exitAsked);
    }
}
