/*
 * Builds the main menu on the shared stage: a title, three mode buttons, and sound, theme and exit
 * buttons, with a theme-coloured tint on Board.uiStage behind them. Every button is named, and a
 * single listener on menuGroup plays a press animation and then branches on that name. A mode sets
 * Board.gameMode and the per-mode level values and fades to MainMenuScreen, sound and theme change
 * global settings in place, and exit opens a dialog. showExitDialog builds that dialog, which
 * slides in from the left and has its own listener for yes, rate and no. The busy flag and the
 * groups' touchable states allow one action at a time, and the back key opens or closes the same
 * dialog.
 */
package app.level;

import com.badlogic.gdx.math.Interpolation;
import app.pattern.UiFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import app.velvador.AdService;
import app.velvador.Board;

public class MenuScreen extends InputAdapter implements Screen {
    public Stage stage;
    public AssetManager assets;
    /**
     * Holds the title and every menu button; the one listener added in show handles taps for all
     * of them.
     */
    Group menuGroup;
    /**
     * Non-null only while the exit dialog exists; keyDown and showExitDialog use that null check
     * to tell open from closed.
     */
    Group dialogGroup;
    boolean paused;
    /**
     * True from a tap or back key until the action it started is finished; while set, the back key
     * cannot open a dialog.
     */
    boolean busy;
    /**
     * Created together with the dialog; the slide-in shows it and every close path hides it.
     */
    Image dimImage;
    /**
     * Sits on the shared UI stage and holds the full-screen background tint.
     */
    private Group overlayGroup;


    public MenuScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        menuGroup = new Group();
        // menuGroup goes on the same stage LoadingScreen used and passed on.
        this.stage.addActor(menuGroup);

        overlayGroup = new Group();
        Board.uiStage.addActor(overlayGroup);
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        // Only stops render's act calls; drawing continues.
        paused = true;
    }

    @Override
    public void show() {

        AdService adService = Board.instance.adService;
        if (adService != null) {
            // Called only when Board.instance has an ad service.
            adService.setInteractive(false, true);
        }

        // Kept in a local so the theme branch of the listener can recolour the background later.
        Image overlay = UiFactory.addTintedImage(overlayGroup,
                Board.assetDir + "rect.png",
                Board.themeBackgroundColors[Board.themeIndex],
                0, 0, Board.designWidth, Board.designHeight,
                1, true, Touchable.disabled,
                assets);

        // The title is untouchable and unnamed, so the listener never acts on it.
        UiFactory.addImage(menuGroup,
                Board.assetDir + "title.png",
                Board.designWidth * 0.125f,
                Board.designHeight * 0.75f,
                Board.designWidth * 0.75f, Board.designWidth * 0.4f,
                1f, true, Touchable.disabled, assets);
        // The lowercased form of each entry is the button's name, and the uppercased form is its
        // label.
        String[] btnText = new String[]{"Classic", "Challenge", "Master"};
        // b runs over 0..2 only, so Board.paletteColors indices 0..2 go to the mode buttons.
        // Indices 4 and 5 go to the sound and theme buttons.
        for (byte b = 0; b < 3; b++) {
            // Buttons stack downward: y starts at 0.6 of the height and drops by 0.26 of the width
            // per index, so Master at b = 2 sits 0.52 of the width below Classic. For these b the
            // name is the lowercased text, for example "Challenge" becomes "challenge", which is
            // the string the listener matches.
            final Actor mBtn = UiFactory.addButton(menuGroup,
                    Board.assetDir + "rbtn.png",
                    Board.paletteColors[b],
                    Board.designWidth * 0.3f,
                    Board.designHeight * (0.6f) - b * Board.designWidth * 0.26f,
                    Board.designWidth * (0.4f),
                    Board.designWidth * (0.175f),
                    1f, true, Touchable.enabled,
                    // "son" / "soff" name the sound on / off states
                    b == 3 ? !Board.soundOn ? "soff" : "son" : btnText[b].toLowerCase(),
                    assets);

            // The label container becomes the button's user object; the listener reads it to
            // animate the label with the button and to recolour the sound label.
            mBtn.setUserObject(
                    UiFactory.addLabelContainer(menuGroup, btnText[b].toUpperCase(),
                            Board.fontSmaller,
                            Color.WHITE,
                            mBtn.getX() + mBtn.getWidth() * 0.425f,
                            mBtn.getY() + mBtn.getHeight() * 0.38f,
                            Board.designWidth * 0.05f,
                            true, Touchable.disabled, false,
                            2,
                            ""));


        }
        // Named after the current sound state, so its first tap takes the matching toggle branch.
        final Actor soundBtn = UiFactory.addButton(menuGroup,
                Board.assetDir + "rbtn.png",
                Board.paletteColors[4],
                Board.designWidth * 0.05f,
                Board.designHeight * 0.2f,
                Board.designWidth * (0.2f),
                Board.designWidth * (0.11f),
                1f, true, Touchable.enabled,
                !Board.soundOn ? "soff" : "son",
                assets);

        soundBtn.setUserObject(
                UiFactory.addLabelContainer(menuGroup, "sound".toUpperCase(),
                        Board.fontMedium,
                        Color.WHITE,
                        soundBtn.getX() + soundBtn.getWidth() * 0.37f,
                        soundBtn.getY() + soundBtn.getHeight() * 0.275f,
                        Board.designWidth * 0.05f,
                        true, Touchable.disabled, false,
                        2,
                        ""));
        // Starts in the same colours the "son" branch sets when sound is switched off, so the look
        // matches the flag on entry.
        if (!Board.soundOn) {
            soundBtn.setColor(Color.DARK_GRAY);
            ((Label) ((Container) soundBtn.getUserObject()).getActor()).setColor(Color.GRAY);
        }

        // Named "theme"; each tap steps Board.themeIndex and recolours the background.
        final Actor themeBtn = UiFactory.addButton(menuGroup,
                Board.assetDir + "rbtn.png",
                Board.paletteColors[5],
                Board.designWidth * 0.75f,
                Board.designHeight * 0.2f,
                Board.designWidth * (0.2f),
                Board.designWidth * (0.11f),
                1f, true, Touchable.enabled,
                "theme",
                assets);

        themeBtn.setUserObject(
                UiFactory.addLabelContainer(menuGroup, "theme".toUpperCase(),
                        Board.fontMedium,
                        Color.WHITE,
                        themeBtn.getX() + themeBtn.getWidth() * 0.37f,
                        themeBtn.getY() + themeBtn.getHeight() * 0.275f,
                        Board.designWidth * 0.05f,
                        true, Touchable.disabled, false, 2,
                        ""));


        // Its tap opens the same exit dialog that the back key opens.
        final Actor exitBtn = UiFactory.addButton(menuGroup,
                Board.assetDir + "rbtn.png",
                Color.GRAY,
                Board.designWidth * 0.4f,
                Board.designHeight * 0.2f,
                Board.designWidth * (0.2f),
                Board.designWidth * (0.11f),
                1f, true, Touchable.enabled,
                "exit",
                assets);
        exitBtn.setUserObject(
                UiFactory.addLabelContainer(menuGroup, "EXIT",
                        Board.fontMedium,
                        Color.WHITE,
                        exitBtn.getX() + exitBtn.getWidth() * 0.37f,
                        exitBtn.getY() + exitBtn.getHeight() * 0.275f,
                        Board.designWidth * 0.05f,

                        true, Touchable.disabled, false,
                        2,
                        ""));


        // Labels and the title are untouchable, so only the named buttons reach a branch.
        menuGroup.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Only the first pointer counts, so a second finger is ignored.
                        if (pointer == 0) {
                            // x and y are local to menuGroup, the listener's actor; hit with true
                            // skips untouchable actors.
                            final Actor target = menuGroup.hit(x, y, true);
                            if (target != null && target.getName() != null) {
                                // Every menu button gets a container above, so c is the label to
                                // animate alongside its button.
                                final Container c = (Container) target.getUserObject();
                                if (c != null) {
                                    // The label shrinks and restores over 0.24 s, in step with the
                                    // button.
                                    c.addAction(Actions.sequence(
                                            Actions.scaleTo(0.947f, 0.947f, 0.12f),
                                            Actions.scaleTo(1, 1, 0.12f)
                                    ));
                                }
                                // Touch is disabled for the whole menu from the tap on, so a
                                // second tap or the back key cannot start another action during
                                // the press animation. Every branch that stays on this screen must
                                // re-enable it and clear busy, or the menu freezes.
                                busy = true;
                                menuGroup.setTouchable(Touchable.disabled);
                                if (Board.soundOn)
                                    Board.clickSound.play();
                                System.out.println(" touch down common group actor " + target.getName());

                                // The branch runs only after the button's 0.24 s press animation
                                // ends, so the feedback is seen before anything changes.
                                target.addAction(
                                        Actions.sequence(
                                                Actions.scaleTo(0.947f, 0.947f, 0.12f),
                                                Actions.scaleTo(1, 1, 0.12f),
                                                Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if ("classic".equals(target.getName())) {
                                                            Board.gameMode = 0;
                                                            // The level count and unlocked level are copied from
                                                            // per-mode tables indexed by gameMode, so both
                                                            // tables need an entry for each of 0, 1 and 2.
                                                            Board.levelCount = Board.modeTargets[Board.gameMode];
                                                            Board.unlockedLevels = Board.modeBest[Board.gameMode];
                                                            // nextInt(4) == 0 gives a one in four chance, per
                                                            // mode choice, of resetting the ad service.
                                                            if (Board.instance.adService != null && (Board.random.nextInt(4)) == 0)
                                                                Board.instance.adService.reset();

                                                            // Fades out over 0.35 s, switches screens, then
                                                            // fades in; the fadeIn runs on the same shared
                                                            // stage, which by then carries the next screen.
                                                            stage.addAction(Actions.sequence(
                                                                    Actions.fadeOut(0.35f),
                                                                    Actions.run(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            menuGroup.setTouchable(Touchable.enabled);
                                                                            busy = false;
                                                                            Board.instance.setScreen(
                                                                                    new MainMenuScreen(stage, assets));

                                                                        }
                                                                    }),
                                                                    Actions.fadeIn(0.35f)
                                                            ));


                                                        } else if ("challenge".equals(target.getName())) {
                                                            // Same path as Classic with mode 1.
                                                            Board.gameMode = 1;
                                                            Board.levelCount = Board.modeTargets[Board.gameMode];
                                                            Board.unlockedLevels = Board.modeBest[Board.gameMode];
                                                            if (Board.instance.adService != null && (Board.random.nextInt(4)) == 0)
                                                                Board.instance.adService.reset();

                                                            stage.addAction(Actions.sequence(
                                                                            Actions.fadeOut(0.35f),
                                                                            Actions.run(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    menuGroup.setTouchable(Touchable.enabled);
                                                                                    busy = false;
                                                                                    Board.instance.setScreen(
                                                                                            new MainMenuScreen(stage, assets));

                                                                                }
                                                                            }),
                                                                            Actions.fadeIn(0.35f)
                                                                    )
                                                            );

                                                        } else if ("master".equals(target.getName())) {
                                                            // Same path as Classic with mode 2.
                                                            Board.gameMode = 2;
                                                            Board.levelCount = Board.modeTargets[Board.gameMode];
                                                            Board.unlockedLevels = Board.modeBest[Board.gameMode];
                                                            if (Board.instance.adService != null && (Board.random.nextInt(4)) == 0)
                                                                Board.instance.adService.reset();


                                                            stage.addAction(Actions.sequence(
                                                                            Actions.fadeOut(0.35f),
                                                                            Actions.run(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    menuGroup.setTouchable(Touchable.enabled);
                                                                                    busy = false;
                                                                                    Board.instance.setScreen(
                                                                                            new MainMenuScreen(stage, assets));

                                                                                }
                                                                            }),
                                                                            Actions.fadeIn(0.35f)
                                                                    )
                                                            );
                                                        } else if ("soff".equals(target.getName())) {
                                                            // Renaming the actor flips which branch the next tap
                                                            // takes. The name, the soundOn flag and the colours
                                                            // must change together.
                                                            target.setName("son");
                                                            Board.soundOn = true;
                                                            target.setColor(Board.paletteColors[4]);
                                                            ((Label) c.getActor()).setColor(Color.WHITE);
                                                            // This branch stays on the screen, so busy and touch
                                                            // are restored at once.
                                                            busy = false;
                                                            menuGroup.setTouchable(Touchable.enabled);
                                                        } else if ("son".equals(target.getName())) {
                                                            target.setName("soff");
                                                            Board.soundOn = false;
                                                            target.setColor(Color.DARK_GRAY);
                                                            ((Label) c.getActor()).setColor(Color.GRAY);
                                                            busy = false;
                                                            menuGroup.setTouchable(Touchable.enabled);
                                                        } else if ("rate".equalsIgnoreCase(target.getName())) {
                                                            // Opens the URI that the ad service returns from
                                                            // getName, then unlocks the menu.
                                                            Gdx.net.openURI(Board.instance.adService.getName());
                                                            busy = false;
                                                            menuGroup.setTouchable(Touchable.enabled);
                                                        } else if ("theme".equals(target.getName())) {
                                                            // Cycles 0 to 1 to 2 and back to 0; any other index
                                                            // is left as it is.
                                                            if (Board.themeIndex == 0) {
                                                                Board.themeIndex = 1;
                                                            } else if (Board.themeIndex == 1) {
                                                                Board.themeIndex = 2;
                                                            } else if (Board.themeIndex == 2) {
                                                                Board.themeIndex = 0;
                                                            }
                                                            // Recolours the background tint captured in show to
                                                            // the new theme's colour.
                                                            overlay.setColor(Board.themeBackgroundColors[Board.themeIndex]);
                                                            busy = false;
                                                            menuGroup.setTouchable(Touchable.enabled);
                                                        } else if ("exit".equalsIgnoreCase(target.getName())) {
                                                            // busy and the menu's disabled touch stay set here;
                                                            // the dialog's close path clears them.
                                                            showExitDialog();
                                                        }

                                                    }
                                                })
                                        )
                                );
                            }


                        }
                        // Returning false leaves the touch unclaimed, so no touchUp or drag
                        // follows to this listener.
                        return false;
                    }


                }
        );


        // This screen comes first, so keyDown sees BACK and ESCAPE before the stage; since it
        // returns false, the stage still gets them.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

    }


    @Override
    public void resize(int width, int height) {

        stage.getViewport().update(width, height);
        // Same fixed camera point as LoadingScreen, so the shared stage stays aligned across the
        // switch.
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640f;
        stage.getCamera().update();

    }

    @Override
    public void dispose() {

        // dialogGroup is null unless the exit dialog is open; the other two groups always exist
        // after construction.
        if (menuGroup != null) {
            menuGroup.clear();
            menuGroup.remove();
        }
        if (dialogGroup != null) {
            dialogGroup.clear();
            dialogGroup.remove();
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

        // Only the stages act here; unlike LoadingScreen there is no asset update.
        if (!paused) {
            Board.uiStage.act();
            stage.act();
        }
        Board.uiStage.draw();
        stage.draw();


    }


    @Override
    public void hide() {
        // Hook with an empty body, run before busy is cleared and the groups are dropped.
        onHide();
        busy = false;
        dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Both keys act the same: they open the dialog when the menu is idle and close it when it
        // is open and still.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            // Opens only when no dialog exists and no tap action is running.
            if (dialogGroup == null && !busy) {
                busy = true;
                showExitDialog();
            } else if (busy && dialogGroup != null && dialogGroup.getActions().size == 0) {
                dimImage.setVisible(false);
                // Slides back over 0.51 s to the same offscreen spot it came from, then is removed
                // and the menu unlocked.
                dialogGroup.addAction(Actions.sequence(
                        Actions.moveTo(-Board.designWidth * Board.uiScale, 0f, 0.51f, Interpolation.smooth),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dialogGroup.clear();
                                dialogGroup.remove();
                                dialogGroup = null;
                                // childrenOnly lets taps reach the buttons, and those taps bubble
                                // up to the group's listener.
                                menuGroup.setTouchable(Touchable.childrenOnly);
                                busy = false;


                            }
                        })

                ));
            }

        }
        return false;
    }

    public void onHide() {

    }


    public void showExitDialog() {
        // A second call while the dialog exists does nothing, so dialogs never stack.
        if (dialogGroup == null) {

            dialogGroup = new Group();
            stage.addActor(dialogGroup);
            // Both groups stay locked until the slide-in ends, so nothing takes taps mid-slide.
            menuGroup.setTouchable(Touchable.disabled);
            dialogGroup.setTouchable(Touchable.disabled);
            // Starts one scaled world width to the left, off screen, and slides to x = 0.
            dialogGroup.setPosition(-Board.designWidth * Board.uiScale, 0);
            // The dim image is twice the world size and offset negatively, so it covers the screen
            // whatever the UI scale. It stays hidden until the dialog has arrived.
            dimImage = UiFactory.addOverlay(dialogGroup,
                    Board.assetDir + "dark.png",
                    -Board.designWidth * Board.uiScale, -Board.designHeight * Board.uiScale,
                    2 * Board.designWidth * Board.uiScale, 2 * Board.designHeight * Board.uiScale,
                    1, false, Touchable.disabled,
                    null,
                    assets);
            // Panel behind the question; it is untouchable and unnamed, so it never triggers the
            // listener.
            UiFactory.addButton(dialogGroup,
                    Board.assetDir + "rect.png",
                    Board.themeIndex < 5 ? Color.GRAY : Board.themeBackgroundColors[Board.themeIndex],
                    Board.designWidth * 0.05f,
                    Board.designHeight * 0.425f,
                    Board.designWidth * (0.9f), Board.designWidth * 0.45f,
                    1, true, Touchable.disabled,
                    null,
                    assets);
            UiFactory.addLabel(dialogGroup,
                    " Do You Want To Exit ? ",
                    Board.fontMedium,
                    Color.WHITE,
                    Board.designWidth * 0.47f,
                    Board.designHeight * 0.6f,
                    Board.designWidth * 0.05f,
                    1,
                    true, Touchable.disabled);

            // The three buttons sit at 0.1, 0.4 and 0.7 of the width, each 0.2 wide, leaving 0.1
            // gaps between them; their names yes, rate and no pick the branch.
            final Actor yesBtn = UiFactory.addButton(dialogGroup,
                    Board.assetDir + "rbtn.png",
                    Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE,
                    Board.designWidth * 0.1f,
                    Board.designHeight * 0.46f,
                    Board.designWidth * 0.2f,
                    Board.designWidth * 0.1f,
                    1, true, Touchable.enabled,
                    "yes",
                    assets);
            yesBtn.setUserObject(
                    UiFactory.addLabelContainer(dialogGroup, "Yes",
                            Board.fontMedium,
                            Color.GRAY,
                            yesBtn.getX() + yesBtn.getWidth() * 0.38f,
                            yesBtn.getY() + yesBtn.getHeight() * 0.25f,
                            Board.designWidth * 0.05f,
                            true, Touchable.disabled, false, 2,
                            ""));

            final Actor rateBtn = UiFactory.addButton(dialogGroup,
                    Board.assetDir + "rbtn.png",
                    Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE,
                    Board.designWidth * 0.4f,
                    Board.designHeight * 0.46f,
                    Board.designWidth * 0.2f, Board.designWidth * 0.1f,
                    1, true, Touchable.enabled,
                    "rate",
                    assets);
            rateBtn.setUserObject(
                    UiFactory.addLabelContainer(dialogGroup, "Rate",
                            Board.fontMedium,
                            Color.GRAY,
                            rateBtn.getX() + rateBtn.getWidth() * 0.38f,
                            rateBtn.getY() + rateBtn.getHeight() * 0.25f,
                            Board.designWidth * 0.05f, true, Touchable.disabled, false, 2,
                            ""));
            final Actor noBtn = UiFactory.addButton(dialogGroup,
                    Board.assetDir + "rbtn.png",
                    Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE,
                    Board.designWidth * 0.7f,
                    Board.designHeight * 0.46f,
                    Board.designWidth * 0.2f,
                    Board.designWidth * 0.1f,
                    1, true, Touchable.enabled,
                    "no",
                    assets);
            noBtn.setUserObject(
                    UiFactory.addLabelContainer(dialogGroup,
                            "No",
                            Board.fontMedium,
                            Color.GRAY,
                            noBtn.getX() + noBtn.getWidth() * 0.38f,
                            noBtn.getY() + noBtn.getHeight() * 0.25f,
                            Board.designWidth * 0.05f, true, Touchable.disabled, false, 2,
                            ""));

            // Works like the menu listener: only pointer 0 counts, and the hit actor's name picks
            // the branch.
            dialogGroup.addListener(
                    new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final Actor target = dialogGroup.hit(x, y, true);
                                if (target != null && target.getName() != null) {
                                    // The dialog is locked at once so a double tap cannot start
                                    // two actions. It stays locked until it is gone, since every
                                    // action closes it.
                                    dialogGroup.setTouchable(Touchable.disabled);
                                    if (Board.soundOn)
                                        Board.clickSound.play();
                                    // Each dialog button was given a label container, so c is that
                                    // label.
                                    Container c = (Container) target.getUserObject();
                                    if (c != null) {
                                        c.addAction(Actions.sequence(
                                                Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                                Actions.scaleTo(1, 1, 0.1f)
                                        ));
                                    }

                                    target.addAction(
                                            Actions.sequence(
                                                    Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                                    Actions.scaleTo(1, 1, 0.1f),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The dim layer disappears at once on every choice,
                                                            // before any slide or fade.
                                                            dimImage.setVisible(false);
                                                            if ("yes".equals(target.getName())) {
                                                                // Both stages fade to transparent over 0.25 s, and
                                                                // the app exits when the stage's fade ends.
                                                                Board.uiStage.addAction(Actions.sequence(
                                                                        Actions.alpha(0f, 0.25f)
                                                                ));

                                                                stage.addAction(Actions.sequence(
                                                                        Actions.alpha(0f, 0.25f),
                                                                        Actions.run(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                busy = false;
                                                                                Gdx.app.exit();

                                                                            }
                                                                        })

                                                                ));
                                                            } else {
                                                                // Rate opens a URI only when an ad service exists;
                                                                // without one it just closes the dialog, the same as
                                                                // No.
                                                                if ("rate".equals(target.getName()) && Board.instance.adService != null) {

                                                                    Gdx.net.openURI(
                                                                            Board.instance.adService.getName());
                                                                }

                                                                // No and Rate both slide the dialog out and restore
                                                                // the menu, the same way the back key does.
                                                                dialogGroup.addAction(Actions.sequence(
                                                                        Actions.moveTo(-Board.designWidth * Board.uiScale, 0f, 0.51f, Interpolation.smooth),
                                                                        Actions.run(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                // Guards against dialogGroup having been cleared
                                                                                // already by the time the slide ends.
                                                                                if (dialogGroup != null) {
                                                                                    dialogGroup.clear();
                                                                                    dialogGroup.remove();
                                                                                    dialogGroup = null;
                                                                                }
                                                                                menuGroup.setTouchable(Touchable.childrenOnly);
                                                                                busy = false;


                                                                            }
                                                                        })

                                                                ));
                                                            }
                                                            // Kept locked while it slides out. This runs right
                                                            // after the close slide is queued,
                                                            // while dialogGroup is still non-null, since the
                                                            // slide's callback nulls it only later.
                                                            dialogGroup.setTouchable(Touchable.disabled);

                                                        }
                                                    })
                                            )
                                    );
                                }
                            }
                            return false;
                        }


                    }
            );


            // The slide-in takes 0.51 s with smooth easing; after it, the dim layer shows and the
            // buttons become tappable.
            dialogGroup.addAction(Actions.sequence(
                    Actions.moveTo(0f, 0f, 0.51f, Interpolation.smooth),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            dimImage.setVisible(true);
                            // With childrenOnly the group itself takes no hits, but its enabled
                            // buttons do.
                            dialogGroup.setTouchable(Touchable.childrenOnly);
                        }
                    })

            ));
        }


    }

}
