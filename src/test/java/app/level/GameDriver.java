/*
 * Gives the screen tests one shared running game and helpers that act on it from the test thread.
 * start launches the game once and returns early after that, so all tests share Board's static
 * state and each must set the values it relies on. Calls that touch the scene go through onGl onto
 * the game thread, and waitFor polls a condition that way, most often settled. showScreen and
 * showMenu swap screens only after running transitions end, while tap and key send input through
 * the current input processor.
 */
package app.level;

import app.velvador.Board;
import app.velvador.ConsoleAdService;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs the real Board in an LWJGL3 window (under Xvfb in CI), once per test JVM, and drives it
 * through the input processor the current screen sets. Settings start from a seeded preferences
 * file; exit and opened addresses are recorded instead of carried out.
 */
final class GameDriver {
    /**
     * Filled on the game thread by the setScreen override and safe to read from the test thread.
     */
    static final List<Screen> screens = new CopyOnWriteArrayList<>();
    /**
     * Addresses handed to openURI, recorded by the Net proxy in place of opening them.
     */
    static final List<String> opened = new CopyOnWriteArrayList<>();
    static volatile boolean exitAsked;
    /**
     * Stay at -1 until the first setScreen call records the values the game started with.
     */
    static volatile int startTheme = -1, startLevel = -1;
    static File prefsDir;
    static Board board;
    /**
     * The real application, kept because Gdx.app is later replaced by a proxy; postRunnable goes
     * to it.
     */
    private static Application app;
    /**
     * Lets onGl tell when it is already running on the game thread.
     */
    private static Thread game;

    static synchronized void start() throws Exception {
        // A second call returns at once, so one game serves all tests in the JVM.
        if (board != null) return;
        // Sets the property holding the rate address, so the rate test can compare what was opened
        // with a known value.
        System.setProperty("velvador.rateUrl", "http://localhost/rate");
        prefsDir = java.nio.file.Files.createTempDirectory("velvador-prefs").toFile();
        Properties seeded = new Properties();
        seeded.setProperty("theme", "2");
        seeded.setProperty("open", "7");
        // The file is named after the game's preferences and written as XML properties, the format
        // the desktop backend reads, so theme and open start from these seeded values.
        try (OutputStream out = new FileOutputStream(new File(prefsDir, "velvador"))) {
            seeded.storeToXML(out, null);
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(540, 960);
        config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
        board = new Board(new ConsoleAdService()) {
            @Override
            public void setScreen(Screen screen) {
                // Only the first screen records theme and level, capturing them after the seeded
                // preferences are loaded and before any test changes them.
                if (screens.isEmpty()) {
                    startTheme = Board.themeIndex;
                    startLevel = Board.selectedLevel;
                }
                screens.add(screen);
                super.setScreen(screen);
            }
        };
        // The Lwjgl3Application constructor runs the render loop and does not return, so it gets
        // its own daemon thread that will not keep the JVM alive.
        game = new Thread(() -> new Lwjgl3Application(board, config), "game");
        game.setDaemon(true);
        game.start();
        long end = System.currentTimeMillis() + 20000;
        while (Gdx.app == null && System.currentTimeMillis() < end) Thread.sleep(20);
        app = Gdx.app;
        // Waits for the first menu to finish its transitions before the proxies go in.
        waitFor(() -> board.getScreen() instanceof MenuScreen && settled());
        Gdx.app = (Application) Proxy.newProxyInstance(GameDriver.class.getClassLoader(), new Class[]{Application.class},
                (proxy, method, args) -> {
                    // exit is only recorded, so a test can press Yes without closing the window;
                    // every other call goes on to the real application.
                    if (method.getName().equals("exit")) { exitAsked = true; return null; }
                    return method.invoke(app, args);
                });
        Gdx.net = (Net) Proxy.newProxyInstance(GameDriver.class.getClassLoader(), new Class[]{Net.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("openURI")) opened.add((String) args[0]);
                    // Methods that return boolean report true, so openURI looks successful; the
                    // rest return null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    /** Runs the call on the game thread between frames and returns its result. */
    static <T> T onGl(Callable<T> call) throws Exception {
        // Running directly here is needed because a task posted from the game thread would wait on
        // itself and time out.
        if (Thread.currentThread() == game) return call.call();
        FutureTask<T> task = new FutureTask<>(call);
        app.postRunnable(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    static void run(Runnable step) throws Exception {
        onGl(() -> { step.run(); return null; });
    }

    /** Lets frames pass until the condition holds on the game thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // Each check runs on the game thread, then sleeps 30 ms so frames can pass, giving up
        // after 15 seconds.
        while (!onGl(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(30);
        }
    }

    /** No stage-wide fade or move is running. */
    static boolean settled() {
        // Both the screen stage and the shared UI stage must have no actions on their roots.
        return stage().getRoot().getActions().size == 0 && Board.uiStage.getRoot().getActions().size == 0;
    }

    static Stage stage() {
        // The screen stage is found among the multiplexer's processors, so this fails if the
        // current processor is not an InputMultiplexer.
        for (InputProcessor processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors()) {
            if (processor instanceof Stage) return (Stage) processor;
        }
        throw new AssertionError("no stage in the input processor");
    }

    static <T extends Actor> T find(String name) throws Exception {
        return onGl(() -> stage().getRoot().findActor(name));
    }

    /** Opens a fresh menu on the shared stage, as leaving a level does. */
    static void showMenu() throws Exception {
        showScreen(() -> {
            // Both root alphas go back to 1 so the new menu is visible whatever alpha an earlier
            // screen left.
            stage().getRoot().getColor().a = 1;
            Board.uiStage.getRoot().getColor().a = 1;
            return new MenuScreen(stage(), board.assets);
        });
    }

    static void showScreen(Callable<Screen> screen) throws Exception {
        start();
        // Waiting for the current screen to settle first keeps its transition from running on
        // after the swap.
        waitFor(GameDriver::settled);
        run(() -> {
            try {
                board.setScreen(screen.call());
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions, so a failing screen constructor is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    static Vector2 screenPoint(Actor actor) {
        // The centre is mapped to stage coordinates and then to screen coordinates, the y-down
        // space the input processor expects.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return stage().stageToScreenCoordinates(point);
    }

    /** Presses and releases the first pointer on the actor's centre. */
    static void tap(String name) throws Exception {
        run(() -> {
            Vector2 point = screenPoint(stage().getRoot().findActor(name));
            InputProcessor input = Gdx.input.getInputProcessor();
            // Pointer 0 goes down and up at the same point within one call, so no frame passes
            // between the two.
            input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        });
    }

    static void key(int keycode) throws Exception {
        // Only keyDown is sent; no key release follows.
        run(() -> Gdx.input.getInputProcessor().keyDown(keycode));
    }
}
