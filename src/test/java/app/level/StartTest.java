/*
 * Checks that GameDriver.start ends with startTheme 2 and startLevel 7, with a LoadingScreen at
 * progress 1f first on the screen list and a MenuScreen second, and that find returns a button for
 * each of the five menu names.
 */
package app.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startLoadsSettingsThenLoadingFillsItsBarAndOpensTheMenu() throws Exception {
        GameDriver.start();
        assertEquals(2, GameDriver.startTheme);
        assertEquals(7, GameDriver.startLevel);
        LoadingScreen loading = assertInstanceOf(LoadingScreen.class, GameDriver.screens.get(0));
        assertEquals(1f, loading.progress);
        assertInstanceOf(MenuScreen.class, GameDriver.screens.get(1));
        for (String button : new String[]{"classic", "challenge", "master", "theme", "exit"}) {
            assertNotNull(GameDriver.find(button), button);
        }
    }
}
