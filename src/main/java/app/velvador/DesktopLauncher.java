/*
 * Starts the Board game in a desktop LWJGL3 window with a console ad service and a fixed portrait
 * window size.
 */
package app.velvador;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // The 720 x 1280 design area at three quarters.
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new Board(new ConsoleAdService()), config);
    }
}
