/*
 * Shows a vertically scrolling grid of level tiles for the current game mode, under a header with
 * a blinking mode title and a back button. show() works out the grid layout into shared Board
 * fields, fills levelGroup with tiles and wraps it in a ScrollPane on the shared stage; a
 * background rectangle goes onto Board.uiStage. Tapping an unlocked tile stores its index in
 * Board.selectedLevel and switches to LevelScreen, while the back button or Escape/Back switches
 * to MenuScreen, each by fading both stages out and in around setScreen. hide() tears the groups
 * down through dispose().
 */
package app.level;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

import app.pattern.UiFactory;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import app.velvador.AdService;
import app.velvador.Board;

public class MainMenuScreen extends InputAdapter  implements Screen {
	
	/**
	 * Set by pause() and cleared by resume(); while true, render() skips act() on both stages, so
	 * actions freeze but the last frame is still drawn.
	 */
	boolean paused;
	/**
	 * Set once a return to MenuScreen starts; keyDown ignores Escape and Back while it is true.
	 */
	private boolean exiting;


	ScrollPane scrollPane;
	private Group darkGroup, backgroundGroup, levelGroup;
	private Stage stage;
	private AssetManager resources;

	/**
	 * darkGroup joins the given stage and backgroundGroup joins Board.uiStage at once, while
	 * levelGroup is attached only when show() wraps it in the scroll pane.
	 */
	public MainMenuScreen(Stage stage, AssetManager  resources) {
		this.stage = stage;
		this.resources = resources;
        levelGroup = new Group();
        stage.addActor(darkGroup = new Group());
		backgroundGroup = new Group();
		Board.uiStage.addActor(backgroundGroup);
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

		AdService adService = Board.instance.adService;
		if(adService != null)
		adService.setInteractive(false, true);

		Board.levelsPerRow = 4; 			// levels per row
		Board.levelCount = Board.modeTargets[Board.gameMode];
        // Integer division plus one: 30 levels give 30 / 4 + 1 = 8 rows and 32 give 9, and the
        // skip check below drops any position at or past levelCount.
        Board.rowCount = Board.levelCount / Board.levelsPerRow + 1; 	// rows required
        System.out.println(" total row found " + Board.rowCount);

        Board.sideMargin  	= 0.085f *Board.designWidth;
        Board.tileSpacing = 0.275f * Board.designWidth / (Board.levelsPerRow + 1);          // spacing between tiles
        // Tile side left after two margins and levelsPerRow + 1 gaps: with a designWidth of 720,
        // sideMargin is 61.2, tileSpacing 39.6 and btnSize (720 - 122.4 - 198) / 4 = 99.9.
        float btnSize = (Board.designWidth - 2 * Board.sideMargin - Board.tileSpacing * (Board.levelsPerRow + 1))  / Board.levelsPerRow;
        // groups
        levelGroup .setSize(Board.designWidth,  (Board.gameMode==0 ? 3.0f  : 3.65f )* Board.designHeight);
		// Rows are laid out downward from 96.5% of the grid height, so index 0 takes the highest
		// row.
		Board.gridTopY = levelGroup.getHeight() * 0.965f;


		/***
		 * set modes data for reference
		 */
		Board.unlockedLevels = Board.modeBest[Board.gameMode];

	
		// Background rectangle in the theme colour, as tall as the level grid, placed on uiStage
		// so it draws behind the main stage.
		UiFactory.addButton(backgroundGroup, Board.assetDir+"rect.png", Board.themeBackgroundColors[Board.themeIndex], 0, 0, Board.designWidth, 
		levelGroup.getHeight() , 1, true, Touchable.disabled, null, resources);
		

        // TOP HEADER
		UiFactory.addButton(darkGroup, Board.assetDir+"dark.png", Color.WHITE, 0, Board.designHeight * 0.905f, Board.designWidth,
                Board.designWidth * 0.175f, 1, true, Touchable.disabled, null, resources);
		

        String msg = (Board.modeNames[Board.gameMode] + " Mode").toUpperCase();
		Actor label = UiFactory.addLabelContainer(darkGroup, msg, Board.fontLarge, Board.modeColorsA[Board.gameMode] ,
				Board.designWidth * 0.49f,Board.designHeight * 0.945f, 
				Board.designWidth * 0.02f, true, Touchable.disabled, false, 2, "");
		
		label.addAction(forever(sequence(fadeOut(0.3f), fadeIn(0.3f))));




        // BACK BUTTON
		msg = "Back";
		final Image backButton = UiFactory.addButton(darkGroup, Board.assetDir+"rbtn.png", Color.GRAY, Board.designWidth * 0.01f, 
			Board.designHeight * 0.93f, Board.designWidth * 0.16f, Board.designWidth * 0.09f, 1, true, Touchable.enabled, "back", resources);
		// back button width is 0.16f * Board.designWidth

		final Actor backtxt 
		= (UiFactory.addLabelContainer(darkGroup, msg, Board.fontMedium, Color.WHITE, backButton.getX() + (0.34f * backButton.getWidth()),
				backButton.getY()  + (0.22f * backButton.getHeight()), Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));

		// The label is kept as the button's user object so the press animation below can scale the
		// text with the button.
		backButton.setUserObject(backtxt);	
		
		backButton.addListener(
        new InputListener()   {
		// Returning false means this listener does not claim the touch, so the whole reaction
		// happens on touch down rather than on release.
		@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (pointer == 0) {
				if (Board.soundOn ) 
				{
					Board.clickSound.play();
				}
				
				// inactive screen while exiting 
				exiting = true;
				// Disabling touch on the grid and on the header, which holds this button, blocks
				// further taps while the fade runs.
				levelGroup.setTouchable(Touchable.disabled);
				darkGroup.setTouchable(Touchable.disabled);
				backButton.addAction(Actions.sequence(
					scaleTo(0.95F, 0.95F,0.1f), scaleTo(1, 1,0.1f),Actions.run(new Runnable() {
				@Override public void run() {
					// Both stages fade out over 0.35 s together; setScreen runs between the main
					// stage's fade out and fade in, so the next screen's actors on that same stage
					// are the ones that fade back in.
					Board.uiStage.addAction(sequence(fadeOut(0.35f), fadeIn(0.35f)));
					stage.addAction(
					sequence(fadeOut(0.35f), Actions.run(new Runnable() {
						@Override public void run() {
							Board.instance.setScreen(new MenuScreen(stage, resources));

						}}), fadeIn(0.35f)));
				}})));
				
				// The cast assumes addLabelContainer returned a Container; the null check covers a
				// button with no label attached.
				Container<Widget> uo = (Container<Widget>) backButton.getUserObject();
				if(uo!=null) // scale user object if any
				{
					uo.addAction(Actions.sequence(
						Actions.scaleTo(0.95f, 0.95f, 0.1F),
						Actions.scaleTo(1.0f, 1.0f, 0.1F)
					));
				}
			}
			
			return false;
		}
		});


        for (byte j = 0; j < Board.rowCount; j++) {
            for (byte i = 0; i < Board.levelsPerRow; i++) {
                if (Board.levelsPerRow * j + i >= Board.levelCount)
					continue;
               // Level indices are zero-based and compared with unlockedLevels inclusively, so
               // the level at index unlockedLevels itself is playable.
               Color tint = Board.levelsPerRow * j + i <= Board.unlockedLevels ? Board.modeColorsA[Board.gameMode] : Color.GRAY;
				// outer button
				final Image tile = UiFactory.addButton(levelGroup, Board.assetDir+"lbtn.png", tint, 
				Board.sideMargin + (i * btnSize) + (Board.tileSpacing * (i + 1)), 
				(Board.gridTopY - (j * btnSize)) - (Board.tileSpacing * (j + 1)),
				btnSize, btnSize, 1, true, Touchable.enabled, (""+(Board.levelsPerRow*j+i)), resources);

                // Zero-pads the one-based level number to three digits: index 6 shows 007, index
                // 41 shows 042, index 122 shows 123.
                String lpref = (Board.levelsPerRow * j + i + 1) < 10 ? "00" : (Board.levelsPerRow * j + i + 1) < 100 ? "0" : "";
				msg = lpref + (Board.levelsPerRow * j + i + 1);

				
            // Only unlocked tiles get a number label and a tap listener; locked ones stay grey and
            // blank.
            if (Board.levelsPerRow * j + i <= Board.unlockedLevels) {
					// inner label
                final Actor tileTxt   = UiFactory.addLabelContainer(levelGroup, msg, Board.fontSmall ,
						Color.WHITE, 
						tile.getX() + (0.33f * tile.getWidth()), tile.getY()  +(0.34f * tile.getHeight()),
						Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, "");

					tile.setUserObject(tileTxt);	

					tile.addListener(
						new InputListener()   {
						@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							return true;
						}

						@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							
							if (pointer == 0) 
							{
								Container<Widget> uo = (Container<Widget>) tile.getUserObject();
								if(uo!=null)
								{
									uo.addAction(Actions.sequence(
										Actions.scaleTo(0.95f, 0.95f, 0.1F),
										Actions.scaleTo(1.0f, 1.0f, 0.1F)
									));
								}
								tile.addAction(
								sequence(
								scaleTo(0.95F, 0.95F,0.1f), scaleTo(1, 1,0.1f),Actions.run(new Runnable() {
								@Override public void run() {
									// Relies on the tile's name holding the zero-based index
									// string passed to addButton; parseInt throws if it does not.
									Board.selectedLevel = Integer.parseInt(tile.getName());
									Board.uiStage.addAction(sequence(fadeOut(0.35f), fadeIn(0.35f)));
									stage.addAction(
									sequence(fadeOut(0.35f), Actions.run(new Runnable() {
										@Override public void run() {
											Board.instance.setScreen(new LevelScreen(stage, resources));

										}}), fadeIn(0.35f)));
								}})));
							}

						}
					});

                }
            }
        }

		/***
		 * Make the level grid scrollable by touch
		 */

		float  scrollHeight = Board.designHeight * 0.78f, scrollStartY = Board.designHeight * 0.125f;
		// Only the grid scrolls, and only vertically; the pane spans 12.5% to 90.5% of the design
		// height, ending where the header image begins.
		scrollPane = new ScrollPane(levelGroup);
		scrollPane.setSize(Board.designWidth, scrollHeight);
		scrollPane.setPosition(0, scrollStartY);
		scrollPane.setSmoothScrolling(true);
		scrollPane.setFlickScroll(true);
		scrollPane.setScrollingDisabled(true, false);

		stage.addActor(scrollPane);
		
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

	}

	/****
	 * LIFE CYCLE MONITOR
	 */

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		Camera camera = stage.getCamera();
		camera.position.x = 360f ;
		camera.position.y=640f;
		camera.update();
	}


	@Override
	public void dispose() {
		// Each group is cleared and detached, and the null checks let a second call skip the
		// fields already released.
		if(levelGroup!=null){
			levelGroup.clear();
			levelGroup.remove();
			levelGroup = null;
		}
		if(darkGroup!=null){
			darkGroup.clear();
			darkGroup.remove();
			darkGroup = null;
		}
		if(scrollPane!=null){
			scrollPane.clear();
			scrollPane.remove();
			scrollPane = null;
		}
		if(backgroundGroup !=null)
		{
			backgroundGroup.clear();
			backgroundGroup.remove();
		}
		exiting = false;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0,0,0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 

		// update
		if (!paused) {
			// uiStage is acted on and drawn before the main stage, so the background is painted
			// beneath the grid and header.
			Board.uiStage.act();
			stage.act();
		}
		// render 
		Board.uiStage.draw();
		stage.draw();
	}


	@Override
	public void hide() {
		dispose();
	}

	// INPUT PROCESSOR INTERFACE HANDLER ******************************
	@Override
	public boolean keyDown(int keycode) {
		// Escape and back both trigger the return; exiting blocks repeats.
		if (((Input.Keys.ESCAPE == keycode || Input.Keys.BACK == keycode ) && !exiting)){
			
			System.out.println("back pressed from main page");
			
			// Set before scheduling the fade so further key presses during it do not queue another
			// switch.
			exiting = true;
			Board.uiStage.addAction(sequence(fadeOut(0.35f), fadeIn(0.35f)));
			stage.addAction(sequence(fadeOut(0.35f), Actions.run(new Runnable() {
				@Override public void run() {
					Board.instance.setScreen(new MenuScreen(stage, resources));
				}
			}), fadeIn(0.35f)));
		}

		return false;
	}
}
