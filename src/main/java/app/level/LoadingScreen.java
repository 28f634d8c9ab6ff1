/*
 * Shows a loading bar while the shared AssetManager loads the game's textures, then fades to the
 * menu. show() first loads the bar's own textures synchronously, builds the bar, and then queues
 * the rest. While not paused, render() advances loading one step per frame and passes the fraction
 * loaded to the bar. When progress reaches 1, a fade sequence on the shared stage builds a
 * MenuScreen with the same stage and assets and hands it to Board.instance.setScreen. The
 * background tint goes on Board.uiStage, and the bar goes on this screen's own group in the stage.
 */
package app.level;

import app.pattern.AnimatedSprite;
import app.pattern.UiFactory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import app.velvador.Board;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class LoadingScreen extends InputAdapter implements Screen {
    /**
     * Queued by show() only after the bar exists, so these are the textures whose loading the bar
     * tracks.
     */
    public static String[] imageNames = new String[]{"dark.png", "rect.png", "rbtn.png", "title.png", "lbtn.png", "circle.png", "lh.png", "lv.png"};
    /**
     * Public and never assigned in this class; while it is null, render skips the percentage text.
     */
    public Label progressLabel;
    float progress;
    boolean paused;
    private AssetManager assets;
    private Stage stage;

    private Group bgGroup;
    private AnimatedSprite progressBar;
    private Group overlayGroup;
    /**
     * Set once progress reaches 1, so the fade-and-switch sequence is queued only once even though
     * render keeps running during the fade.
     */
    private boolean transitioning;
    private InputMultiplexer inputMultiplexer;

    public LoadingScreen(AssetManager assets, Stage stage) {
        this.stage = stage;
        this.assets = assets;
        bgGroup = new Group();
        this.stage.addActor(bgGroup);
        inputMultiplexer = new InputMultiplexer();
        // The stage is added first, so it sees each event before this screen's keyDown does.
        inputMultiplexer.addProcessor(this.stage);
        inputMultiplexer.addProcessor(this);


        overlayGroup = new Group();
        // Lives on the shared UI stage rather than this screen's stage, so render must act and
        // draw both stages.
        Board.uiStage.addActor(overlayGroup);

    }

    /**
     * Each name is prefixed with dir and queued as a texture. An empty array queues nothing.
     */
    public static void loadTextures(String dir, String[] assetNames, AssetManager assets) {
        for (int i = 0; i < assetNames.length; i++) {
            assets.load(dir + assetNames[i], Texture.class);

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
        // Queues a move of the shared stage's root back to the origin, applied on its next act.
        stage.addAction(Actions.moveTo(0, 0));
        Gdx.input.setInputProcessor(inputMultiplexer);
        // BACK is caught so the platform does not act on it; keyDown here returns false and does
        // nothing with it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        assets.load(Board.assetDir + "rect.png", Texture.class);
        assets.load(Board.assetDir + "poutside.png", Texture.class);
        assets.load(Board.assetDir + "pinside.png", Texture.class);

        // Blocks until these three are loaded, because the bar images built just below need their
        // textures now, before the stepwise load starts.
        assets.finishLoading();
        assets.update();

        UiFactory.addTintedImage(overlayGroup, Board.assetDir + "rect.png",
                Board.themeBackgroundColors[Board.themeIndex],
                0, 0, Board.designWidth, Board.designHeight, 1f, true, Touchable.disabled, assets);

        UiFactory.addScaledImage(bgGroup, Board.assetDir + "pinside.png", Board.designWidth * 0.255f, Board.designHeight * 0.55f, Board.designWidth * 0.49f, Board.designWidth * 0.08f, 1f, 1f, true, Touchable.disabled, assets);
        progressBar = new AnimatedSprite(bgGroup, UiFactory.loadTexture(Board.assetDir + "poutside.png", assets), Board.designWidth * 0.26f, Board.designHeight * 0.554f, Board.designWidth * 0.48f, Board.designWidth * 0.07f);

        // From here on, render's assets.update() loads these step by step while the bar shows
        // progress.
        loadTextures(Board.assetDir, imageNames, assets);
    }


    @Override
    public void resize(int width, int height) {

        stage.getViewport().update(width, height);
        // The camera is pinned at a fixed point whatever width and height arrive, so a resize
        // never recentres the scene.
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640f;
        stage.getCamera().update();

    }

    @Override
    public void dispose() {

        // clear() drops the children and remove() detaches each group from its stage, since both
        // stages outlive this screen.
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
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (!paused) {
            // Actions, including the exit fade, and asset loading both stop while paused; drawing
            // goes on so the last frame stays on screen.
            Board.uiStage.act();
            stage.act();
            assets.update();

        }
        Board.uiStage.draw();
        stage.draw();


        progress = assets.getProgress();
        if (progressLabel != null)
            progressLabel.setText((int) (assets.getProgress() * 100) + " % ");

        // For example, progress 0.375 shows "37 % ", because the int cast truncates.
        if (progressBar != null)
            progressBar.offsetX(progress * progressBar.getWidth(), progressBar.getY());

        // getProgress returns 1 once every queued asset is loaded.
        if (assets.getProgress() == 1 && !transitioning) {
            transitioning = true;
            stage.addAction(
                    Actions.sequence(
                            Actions.fadeOut(0.35f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops the bar before the switch; the stage itself is handed
                                    // on to MenuScreen, so the fadeIn that follows brings in the
                                    // new menu.
                                    bgGroup.clear();

                                    Board.instance.setScreen(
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

        // Blocks until every queued texture is loaded before the groups are dropped, so the assets
        // are complete whatever point loading had reached.
        assets.finishLoading();
        dispose();
    }

    @Override
    public boolean keyDown(int keycode) {

        // Returns false so key events are not consumed here.
        return false;
    }
}
