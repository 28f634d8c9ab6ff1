/*
 * Runs the libGDX game. It holds most game state in static fields, so screens can reach fonts,
 * sounds, colors, layout values and settings without passing the instance around. On creation it
 * loads saved settings, builds theme colors, fonts and sounds, and sets up a main stage and a
 * separate UI stage. It then hands control to a loading screen. Settings are reloaded on resume
 * and written back on pause, and dispose releases the stages, sounds and asset manager.
 */
package app.velvador;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import app.level.LoadingScreen;
import app.pattern.UiFactory;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class Board extends Game {
    public static int unlockedLevels;
    public static int currentLevel;
    public static byte[][] levelGrid;
    public static int openLevel;
    public static int selectedLevel;
    public static int hintCount;
    public static int undoCount;
    public static int moveCount;
    public static int themeIndex;
    public static Color[] themeBackgroundColors;
    public static Color[] themeHighlightColors;
    public static Color gridLineColor;
    public static Color[] themeTileColors;
    public static Stage uiStage;
    /**
     * Defaults to 2; nothing in this class changes it.
     */
    public static float uiScale = 2.0F;
    public static Board instance;
    public static boolean musicOn;
    public static boolean soundOn;
    public static Random random;
    public static BitmapFont fontLarge;
    public static BitmapFont fontMedium;
    public static BitmapFont fontSmall;
    public static BitmapFont fontTiny;
    public static BitmapFont fontSmaller;
    public AdService adService;
    /**
     * Prefix for the font file paths built in create.
     */
    public static String assetDir= "velvador/";
    public static Sound clickSound;
    public static Sound passSound;
    public static Sound placeSound;
    public static float offsetX;
    public static float offsetY;
    public static float cellWidth;
    public static float cellHeight;
    /**
     * Per-mode arrays sharing one index: the name, best score, color and target for mode 0, 1 or
     * 2; modeBest is persisted under the keys mode0 to mode2.
     */
    public static String[] modeNames = {"Classic", "Challenge", "Master"};
    public static int[] modeBest = new int[] {0, 0, 0};
    public static Color[] modeColorsA = new Color[] {Color.ORANGE, Color.GREEN, Color.GRAY};
    public static int[] modeTargets = new int[] {100, 125, 125};
    /**
     * The eight colors here are replaced in create by six other colors.
     */
    public static Color[] paletteColors = new Color[] {Color.PINK,
            Color.CYAN, Color.GREEN, Color.ORANGE, Color.RED, Color.ROYAL, Color.GOLD, Color.GOLDENROD
    };
    public AssetManager assets;
    private Stage stage;
    private OrthographicCamera uiCamera;
    /**
     * The design resolution is 720 by 1280; the stages and cameras are built around it, and its
     * center (360, 640) is where resize places the camera.
     */
    public static final float designHeight = 1280.0F;
    public static final float designWidth = 720.0F;
    public static int gameMode;
    public static int levelCount;
    public static int rows;
    public static int columns;
    public static float gap;
    public static int levelsPerRow;
    public static int rowCount;
    public static float sideMargin;
    public static float tileSpacing;
    public static float gridTopY;
    public static int colorMode;

    /**
     * adService may be null; create only calls it when present.
     */
    public Board(AdService adService) {
        this.assets = new AssetManager();
        this.adService = adService;
    }
    
    /**
     * Reads the "velvador" preferences, falling back to false for the sound flags and 0 for the
     * level and scores; getInteger without a default also yields 0 for the theme.
     */
    public static void loadSettings() {
        Preferences prefs = Gdx.app.getPreferences("velvador");
        if (prefs != null) {
            soundOn = prefs.getBoolean("sound", false);
            musicOn = prefs.getBoolean("music", false);
            openLevel = prefs.getInteger("open", 0);
            modeBest[0] = prefs.getInteger("mode0", 0);
            modeBest[1] = prefs.getInteger("mode1", 0);
            modeBest[2] = prefs.getInteger("mode2", 0);
            themeIndex = prefs.getInteger("theme");
        }
    }

    /**
     * Writes the same keys that loadSettings reads; flush is needed for the values to be
     * persisted.
     */
    public static void saveSettings() {
        Preferences prefs = Gdx.app.getPreferences("velvador");
        prefs.putBoolean("sound", soundOn);
        prefs.putBoolean("music", musicOn);
        prefs.putInteger("open", openLevel);
        prefs.putInteger("mode0", modeBest[0]);
        prefs.putInteger("mode1", modeBest[1]);
        prefs.putInteger("mode2", modeBest[2]);
        prefs.putInteger("theme", themeIndex);
        prefs.flush();
    }

    /**
     * Reloads the settings so the statics match what was last saved on pause.
     */
    @Override
    public void resume() {
        super.resume();
        loadSettings();
    }

    @Override
    public void pause() {
        super.pause();
        saveSettings();
    }

    @Override
    public void resize(int width, int height) {
    	// After the viewport update, the camera is moved back to the design center (360, 640) and
    	// updated so the new position takes effect.
    	this.stage.getViewport().update(width, height);
		  this.stage.getCamera().position.x = 360.0F;
      this.stage.getCamera().position.y = 640.0F;
      this.stage.getCamera().update();
    }

    @Override
    public void dispose() {
        // Game.dispose runs first so the active screen is hidden before the shared stage and
        // sounds it may use are released.
        super.dispose();
        this.stage.clear();
        this.stage.dispose();
        this.passSound.dispose();
        this.clickSound.dispose();
        this.placeSound.dispose();
        this.uiStage.dispose();
        this.assets.dispose();
    }

    @Override
    public void create() {
        // Set before anything else so code run later during create can reach the game through the
        // static instance.
        instance = this;
        loadSettings();
        // Loading comes first so the selection starts at the saved open level.
        selectedLevel = openLevel;
        // The three background colors, three tile colors and three highlight colors below form
        // parallel arrays.
        this.themeBackgroundColors = new Color[] {new Color(0.96862745F, 0.94509804F, 0.92156863F, 1.0F),
            new Color(0.92941177F, 0.90588236F, 0.8352941F, 1.0F),
            new Color(0.17254902F, 0.23529412F, 0.27058825F, 1.0F)};
        this.themeTileColors = new Color[] {new Color(0.8784314F, 0.85490197F, 0.78039217F, 1.0F),
            new Color(0.8784314F, 0.85490197F, 0.78039217F, 1.0F),
            new Color(0.14509805F, 0.20392157F, 0.23921569F, 1.0F)};
        Color buttonColor = new Color(0.32156864F, 0.39215687F, 0.43529412F, 1.0F);
        Color buttonColorLight = new Color(0.4117647F, 0.48235294F, 0.5294118F, 1.0F);
        this.themeHighlightColors = new Color[] {Color.DARK_GRAY, buttonColor, buttonColorLight};
        this.gridLineColor = new Color(0.49019608F, 0.47843137F, 0.4392157F, 1.0F);
        paletteColors = new Color[] {
            new Color(0.7764706F, 0.23921569F, 0.46666667F, 1.0F),
            new Color(0.89411765F, 0.49411765F, 0.13725491F, 1.0F),
            new Color(0.32941177F, 0.67058825F, 0.65882355F, 1.0F),
            new Color(0.14509805F, 0.61960787F, 0.79607844F, 1.0F),
            new Color(0.59607846F, 0.6745098F, 0.14901961F, 1.0F),
            new Color(0.6117647F, 0.43137255F, 0.25882354F, 1.0F)
        };
        // Font scale factors are multiplied by the design width; for example 0.00185 × 720 gives
        // 1.332, and 0.001 × 720 gives 0.72 for fontTiny.
        this.fontLarge = UiFactory.createFont(assetDir + "nfont.fnt", 0.00185F * designWidth);
       	this.fontSmaller = UiFactory.createFont(assetDir + "nfont.fnt", 0.0016F * designWidth);
        this.fontMedium = UiFactory.createFont(assetDir + "nfont.fnt", 0.00125F * designWidth);
        this.fontSmall = UiFactory.createFont(assetDir + "nfont.fnt", 0.0015F * designWidth);
        this.fontTiny = UiFactory.createFont(assetDir + "nfont.fnt", 0.001F * designWidth);
		this.random = new Random();
       	// The ad service is optional; it is only switched if present.
       	if (this.adService != null) {
            this.adService.setInteractive(false, true);
        }
    	this.clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/click.ogg"));
        this.passSound = Gdx.audio.newSound(Gdx.files.internal("sound/pass.ogg"));
        this.placeSound = Gdx.audio.newSound(Gdx.files.internal("sound/place.ogg"));
        // The main stage keeps the 720 by 1280 design size, and the first update applies that size
        // before any real resize arrives.
        this.stage = new Stage(new ExtendViewport(designWidth, designHeight));
        this.stage.getViewport().update((int)designWidth, (int)designHeight);
      this.stage.getCamera().update();
        // A separate stage whose viewport uses the camera set up below.
        this.uiStage = new Stage();
        this.uiCamera = new OrthographicCamera(designWidth, designHeight);
        // Center the UI camera on the design area.
        this.uiCamera.position.set(this.uiCamera.viewportWidth / 2.0F, this.uiCamera.viewportHeight / 2.0F, 0.0F);
		this.uiCamera.update();
		this.uiStage.getViewport().setCamera(this.uiCamera);
        // Runs last because the loading screen receives the asset manager and the stage, which
        // must already exist.
        this.setScreen(new LoadingScreen(this.assets, this.stage));
    }
}
