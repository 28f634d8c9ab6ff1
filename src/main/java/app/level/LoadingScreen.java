package app.level;

import app.pattern.AnimatedSprite;
import app.pattern.UiFactory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import core.BaseScreen;
import core.GameContext;
import core.InputHandlerGroup;
import core.LifecycleScreen;
import resources.AssetCache;
import game.Board;
import graphics.TextureRef;

/**
 * Shows a progress bar while the queued textures load. Once loading progress reaches 1 it fades
 * the shared stage out, switches to MenuScreen and fades back in.
 */
public class LoadingScreen extends BaseScreen implements LifecycleScreen {
    public static String[] imageNames = new String[]{"dark.png", "rect.png", "rbtn.png", "title.png", "lbtn.png", "circle.png", "lh.png", "lv.png"};
    public Label progressLabel;
    float progress;
    boolean paused;
    private AssetCache assets;
    private Stage stage;

    private Group bgGroup;
    private AnimatedSprite progressBar;
    private Group overlayGroup;
    private boolean transitioning;
    private InputHandlerGroup screenManager;

    public LoadingScreen(AssetCache assets, Stage stage) {
        this.stage = stage;
        this.assets = assets;
        bgGroup = new Group();
        this.stage.addActor(bgGroup);
        screenManager = new InputHandlerGroup();
        // The stage is added before this screen, so stage actors get each input event first and
        // keyDown here only sees what they pass on.
        screenManager.addProcessor(this.stage);
        screenManager.addProcessor(this);


        overlayGroup = new Group();
        // The overlay goes on the shared background stage, which render draws before this screen's
        // stage. It outlives this screen unless dispose removes it.
        Board.backgroundStage.addActor(overlayGroup);

    }

    /**
     * Each name is prefixed with face and queued as a texture. An empty array queues nothing.
     */
    public static void loadTextures(String face, String[] assetNames, AssetCache assets) {
        for (int b = 0; b < assetNames.length; b++) {
            assets.load(face + assetNames[b], TextureRef.class);

        }
    }

    @Override
    public void resume() {

        paused = false;
    }

    @Override
    public void pause() {

        paused = true;
    }

    @Override
    public void show() {
        stage.addAction(Actions.moveTo(0, 0));
        GameContext.input.setInputProcessor(screenManager);
        // 4 is the Android back key
        GameContext.input.setCatchKey(4, true);

        assets.load(Board.assetPath + "rect.png", TextureRef.class);
        assets.load(Board.assetPath + "poutside.png", TextureRef.class);
        assets.load(Board.assetPath + "pinside.png", TextureRef.class);

        // This blocks until the three bar textures are ready, because the images created just
        // below fetch them from the cache straight away.
        assets.finishLoading();
        assets.update();

        Group g = overlayGroup;
        UiFactory.addTintedImage(g, Board.assetPath + "rect.png",
                Board.themeColors[Board.themeIndex],
                0, 0, Board.worldWidth, Board.worldHeight, 1f, true, Touchable.disabled, assets);

        UiFactory.addScaledImage(bgGroup, Board.assetPath + "pinside.png", Board.worldWidth * 0.255f, Board.worldHeight * 0.55f, Board.worldWidth * 0.49f, Board.worldWidth * 0.08f, 1f, 1f, true, Touchable.disabled, assets);
        progressBar = new AnimatedSprite(bgGroup, UiFactory.getRegion(Board.assetPath + "poutside.png", assets), Board.worldWidth * 0.26f, Board.worldHeight * 0.554f, Board.worldWidth * 0.48f, Board.worldWidth * 0.07f);

        // The menu textures are queued only after the bar exists, so they load a bit at a time
        // through update in render and move the bar.
        loadTextures(Board.assetPath, imageNames, assets);
    }


    @Override
    public void resize(int width, int height) {

        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640f;
        stage.getCamera().update();

    }

    @Override
    public void dispose() {

        if (bgGroup != null) {
            bgGroup.clear();
            bgGroup.remove();
        }
        if (overlayGroup != null) {
            overlayGroup.clear();
            overlayGroup.remove();
        }

    }

    @Override
    public void render(float delta) {
        GameContext.gl.glClearColor(0, 0, 0, 1);
        // clear the color buffer
        GameContext.gl.glClear(16384);

        // While paused, neither stage acts and loading does not advance, but the last frame is
        // still drawn.
        if (!paused) {
            Board.backgroundStage.act();
            stage.act();
            assets.update();

        }
        Board.backgroundStage.draw();
        stage.draw();


        progress = assets.getProgress();
        if (progressLabel != null)
            progressLabel.setText((int) (assets.getProgress() * 100) + " % ");

        if (progressBar != null)
            progressBar.offsetX(progress * progressBar.getWidth(), progressBar.getY());

        // Progress stays at 1 on every later frame, so the flag ensures the fade and screen switch
        // are scheduled only once.
        if (assets.getProgress() == 1 && !transitioning) {
            transitioning = true;
            stage.addAction(
                    Actions.sequence(
                            Actions.fadeOut(0.35f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs between the fade-out and the fade-in, so the menu
                                    // is built while the stage is invisible and then fades in on
                                    // the same stage.
                                    bgGroup.clear();

                                    Board.game.setScreen(
                                            new MenuScreen(stage, assets)

                                    );

                                }
                            }),

                            Actions.fadeIn(0.35f)
                    )
            );
        }


    }


    @Override
    public void hide() {

        // Any textures still queued are forced to finish before the groups are torn down, so
        // MenuScreen can use every image.
        assets.finishLoading();
        dispose();
    }

    @Override
    public boolean keyDown(int keycode) {

        return false;
    }
}
