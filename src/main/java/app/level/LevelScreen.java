/*
 * Runs one level of a path-drawing puzzle on a shared scene2d Stage, plus the pause and
 * level-complete overlays. show() builds the header and calls buildBoard(), which loads the level
 * into Board.levelGrid, lays out the tiles and seeds path with the pre-filled cells. Dragging over
 * tiles goes through extendPath(), which calls addToPath() to grow the path one orthogonal step,
 * or pops the last step when the finger returns to the previous cell. On release, the path is cut
 * back to the released cell, and once no grid cell holds 0 the complete overlay slides in.
 * inputLocked and the touchable flags on the groups keep the pause menu, the complete overlay and
 * board input from running at the same time.
 */
package app.level;

import com.badlogic.gdx.math.Interpolation;

import app.pattern.PatternTile;
import app.pattern.TintedImage;
import app.pattern.UiFactory;
import app.pattern.LevelTable;
import app.pattern.PatternSource;
import app.pattern.LevelData;
import app.pattern.Cell;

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

import java.util.ArrayList;

import app.velvador.Board;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;

/**
 * Level play screen. Board tiles and path cells go in tileGroup, connectors in lineGroup and path
 * dots in circleGroup. path holds the cells of the drawn path in order, starting with the level's
 * pre-filled cells. circles and lines hold the matching dot and connector images, so their order
 * has to follow path.
 */
public class LevelScreen extends InputAdapter implements Screen { ArrayList<TintedImage> path = new ArrayList<>();
	ArrayList<Image> circles = new ArrayList<>();
	ArrayList<Image> lines = new ArrayList<>();
	
	public Stage stage; public AssetManager assets;
	
	Group boardGroup, completeGroup, tileGroup, lineGroup, circleGroup, pauseGroup;
	private Group backGroup;
	/**
	 * completeShade is kept as a field because the complete listener hides it before acting on a
	 * button, and the slide-in callback shows it once the overlay is in place.
	 */
	Image completeShade; private Label levelNumberLabel;
	/**
	 * Chosen again on each buildBoard(). circleColor tints the path cells, dotColor the dots, and
	 * connectorColor the connectors between dots.
	 */
	private Color circleColor, dotColor, connectorColor;
	/**
	 * paused stops render() from advancing actions while the app is paused. inputLocked is set
	 * while a menu or overlay is open or a screen change is under way, so keyDown cannot open a
	 * second pause menu.
	 */
	boolean paused; boolean inputLocked;
	
	/**
	 * The groups are added to the stage in this order, which is also their draw order: board,
	 * tiles, connectors, then dots on top. The background goes to the separate Board.uiStage, which
	 * render() draws first.
	 */
	public LevelScreen (Stage stage, AssetManager assets) {		
		this.stage = stage; this.assets = assets;		 
		 
		boardGroup = new Group(); stage.addActor(boardGroup);
		backGroup = new Group(); Board.uiStage.addActor(backGroup);
		tileGroup = new Group(); stage.addActor(tileGroup);
		lineGroup = new Group(); stage.addActor(lineGroup);
		circleGroup = new Group(); stage.addActor(circleGroup); 
	}
	
	/**
	 * Builds the menu only while pauseGroup is null. The "no" branch sets it back to null after
	 * sliding out, so the next call builds a fresh menu and repeated back presses do nothing while
	 * one is open.
	 */
	public void showPauseMenu() {
		if(pauseGroup == null) {
			pauseGroup = new Group();			
			stage.addActor(pauseGroup);
			
			// The board ignores touches while the menu is up, and the menu itself ignores them
			// until its slide-in finishes.
			boardGroup.setTouchable(Touchable.disabled); pauseGroup.setTouchable(Touchable.disabled);
			// Starts one scaled design width to the left, off screen. The moveTo at the end of
			// this block slides it to 0.
			pauseGroup.setPosition(-Board.designWidth * Board.uiScale, 0);
			
			// The overlay is twice the design size and offset by minus one design size, so it
			// covers past every screen edge. It starts hidden and is shown after the slide-in. It
			// has no name, so the listener below ignores taps on it.
			Image dark = UiFactory.addOverlay(pauseGroup, Board.assetDir+"dark.png", -Board.designWidth * Board.uiScale, -Board.designHeight * Board.uiScale, Board.designWidth * 2*Board.uiScale, Board.designHeight * 2*Board.uiScale, 1, false, Touchable.enabled, null, assets);
			
			// The panel is gray for theme indices below 5 and takes the theme background color
			// otherwise.
			UiFactory.addButton(pauseGroup, Board.assetDir+"rect.png", Board.themeIndex < 5 ? Color.GRAY : Board.themeBackgroundColors[Board.themeIndex], Board.designWidth * 0.05f, Board.designHeight * 0.425f, Board.designWidth * 0.9f, Board.designWidth * 0.45f, 1, true, Touchable.disabled, null, assets);
			UiFactory.addLabel(pauseGroup, "End Current Round ? ", Board.fontLarge, Color.WHITE, Board.designWidth * 0.47f, Board.designHeight * 0.6f, Board.designWidth * 0.05f, 1, true, Touchable.disabled);
			
			Actor button = UiFactory.addButton(pauseGroup, Board.assetDir+"rbtn.png", Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.designWidth * 0.1f, Board.designHeight * 0.46f, Board.designWidth * 0.2f, Board.designWidth * 0.1f, 1, true, Touchable.enabled, "yes", assets);
			// The label container is stored as the button's user object, so the press handler can
			// scale the caption together with the button.
			button.setUserObject(UiFactory.addLabelContainer(pauseGroup, "Yes", Board.fontMedium, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
			
			// The button's name records the current sound state ("son" or "soff"), and the
			// listener toggles it in place.
			button = UiFactory.addButton(pauseGroup, Board.assetDir+"rbtn.png", Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.designWidth * 0.4f, Board.designHeight * 0.46f, Board.designWidth * 0.2f, Board.designWidth * 0.1f, 1, true, Touchable.enabled, !Board.soundOn ? "soff" : "son", assets);
			button.setUserObject(UiFactory.addLabelContainer(pauseGroup, "Sound", Board.fontMedium, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
			// When sound is off, the sound button starts dimmed, with the same colors the toggle
			// uses.
			if(!Board.soundOn) {
				button.setColor(Color.DARK_GRAY); ((Label)((Container)button.getUserObject()).getActor()).setColor(Color.LIGHT_GRAY);
			}
			
			button = UiFactory.addButton(pauseGroup, Board.assetDir+"rbtn.png", Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.designWidth * 0.7f, Board.designHeight * 0.46f, Board.designWidth * 0.2f, Board.designWidth * 0.1f, 1, true, Touchable.enabled, "no", assets);
			button.setUserObject(UiFactory.addLabelContainer(pauseGroup, "No", Board.fontMedium, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
			
			pauseGroup.addListener(new InputListener() {@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer is handled, so a second finger cannot trigger a second
				// button.
				if(pointer == 0) {
					// x and y arrive in pauseGroup's local coordinates, so hit() finds the child
					// under the touch directly.
					final Actor hit = pauseGroup.hit(x, y, true);
					if(hit != null && hit.getName() != null) {
						// Touch is disabled until the press animation and its action finish, so
						// repeated taps cannot queue the same action twice.
						pauseGroup.setTouchable(Touchable.disabled);
						if(Board.soundOn) Board.clickSound.play();
						
						final Container t = (Container) hit.getUserObject();
						if(t != null) t.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
						
						// The button's action runs only after the 0.2-second press-and-release
						// scale finishes.
						hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() { @Override public void run() {
							if("yes".equalsIgnoreCase(hit.getName())) {
								dark.setVisible(false);
								
								// Both stages fade out over 0.35 s. The screen change happens at
								// the midpoint of the main stage's sequence, and the fade-in then
								// reveals the main menu on the shared stage.
								Board.uiStage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.fadeIn(0.35f)));
								stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() { @Override public void run() {
									// Board touch is restored before leaving, because the groups
									// are shared through the stage until dispose() removes them.
									boardGroup.setTouchable(Touchable.enabled); 									
									Board.instance.setScreen(new MainMenuScreen(stage, assets));
								}}), Actions.fadeIn(0.35f)));
							}
							else {
								// The sound toggle swaps the name, the global flag and the colors,
								// then re-enables the menu, which stays open.
								if("soff".equals(hit.getName())) {
									hit.setName("son"); Board.soundOn = true;
									hit.setColor(Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE);
									((Label)t.getActor()).setColor(Color.WHITE);
									pauseGroup.setTouchable(Touchable.enabled);
								}
								else if("son".equals(hit.getName())) {
									hit.setName("soff"); Board.soundOn = false;
									hit.setColor(Color.DARK_GRAY);
									((Label)t.getActor()).setColor(Color.LIGHT_GRAY);
									pauseGroup.setTouchable(Touchable.enabled);
								}
								else {
									// Any other named button ("no") hides the shade and slides the
									// menu back off to the left.
									dark.setVisible(false);
									
									pauseGroup.addAction(Actions.sequence(Actions.moveTo(-Board.designWidth * Board.uiScale, 0, 0.51f, Interpolation.smooth), Actions.run(new Runnable() { @Override public void run() {
										// The callback checks pauseGroup for null because
										// dispose() may already have removed the group.
										if(pauseGroup != null) {																	
											pauseGroup.clear(); pauseGroup.remove();
											pauseGroup = null;														
										}
	
										// childrenOnly lets tiles and buttons receive touches
										// without the group itself taking them, and clearing
										// inputLocked lets the back key open the menu again.
										boardGroup.setTouchable(Touchable.childrenOnly); inputLocked = false;
									}})));								
								}
							}
						}})));
					}
				}
				// Returning false means this listener does not claim the touch, so it gets no drag
				// or up events for it.
				return false;
			}});
			
			// The slide-in takes 0.51 s with smooth easing. Only after it ends do the shade appear
			// and the buttons become touchable.
			pauseGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Interpolation.smooth), Actions.run(new Runnable() { @Override public void run() {
				dark.setVisible(true);
				pauseGroup.setTouchable(Touchable.childrenOnly);
			}})));
		}
	}
	
	/**
	 * Loads the level for the current mode, then lays out the grid and tiles. Board.rows,
	 * Board.columns and Board.levelGrid must be filled by the loader before any sizing is done.
	 */
	public void buildBoard() {
		// The lists are cleared before loading so path holds only this level's pre-filled cells.
		path.clear(); circles.clear(); lines.clear();
		
		// Modes 0 and 1 each have their own loader, and every other mode value uses LevelData.
		// Each loader fills Board.rows, Board.columns and Board.levelGrid.
		if(Board.gameMode == 0) PatternSource.loadPattern(Board.selectedLevel);
		else if(Board.gameMode == 1) LevelTable.loadLevel(Board.selectedLevel);
		else LevelData.loadLevel(Board.selectedLevel);
		
		// Pads the one-based level number to three digits. For example, selectedLevel 8 gives "00"
		// + 9 = "009", 9 gives "0" + 10 = "010", and 99 gives "" + 100 = "100".
		levelNumberLabel.setText((Board.selectedLevel < 9 ? "00" : (Board.selectedLevel < 99 ? "0" : ""))+ (Board.selectedLevel + 1));
		
		// Narrower grids get wider side margins. The gap is a share of the design width split over
		// columns + 1 gaps. With a design width of 720 and 4 columns, offsetX is 108 and gap is 36
		// / 5 = 7.2.
		if(Board.columns == 3) { Board.offsetX = Board.designWidth * 0.2f; Board.gap = Board.designWidth * 0.05f / (Board.columns+1); }
		else if(Board.columns == 4) { Board.offsetX = Board.designWidth * 0.15f; Board.gap = Board.designWidth * 0.05f / (Board.columns+1); }
		else if(Board.columns == 5) { Board.offsetX = Board.designWidth * 0.1f; Board.gap = Board.designWidth * 0.1f / (Board.columns+1); }
		else { Board.offsetX = Board.designWidth * 0.025f; Board.gap = Board.designWidth * 0.1f / (Board.columns+1); }

		// Cell width is what is left after both margins and all gaps, divided by the column count.
		// Continuing the example: (720 - 216 - 36) / 4 = 117.
		Board.cellWidth = (Board.designWidth - Board.offsetX * 2 - Board.gap * (Board.columns+1)) / Board.columns;
		// offsetY is the bottom edge of row 0. Half the grid height above the screen centre, minus
		// one cell, centres the grid vertically, because rows are placed downward from it.
		Board.offsetY = Board.designHeight * 0.5f + Board.cellWidth * Board.rows / 2f + Board.gap * (Board.rows+1) / 2f - Board.cellWidth;
		
		// The dark board background spans the whole grid including the outer gaps. Its y is the
		// bottom of the last row, found by subtracting the grid height and adding back one cell.
		UiFactory.addTintedImage(boardGroup, Board.assetDir+"rect.png", Color.DARK_GRAY, Board.offsetX, Board.offsetY - (Board.cellWidth * Board.rows + Board.gap * (Board.rows+1)) + Board.cellWidth, Board.cellWidth * Board.columns + Board.gap * (Board.columns+1), Board.cellWidth * Board.rows + Board.gap * (Board.rows+1), 1, true, Touchable.disabled, assets);

		// A random palette entry is copied with cpy(), so changing its alpha below leaves the
		// shared palette unchanged.
		circleColor = Board.paletteColors[Board.random.nextInt(Board.paletteColors.length)].cpy();
		// Color mode 1 draws white dots. Other modes use the path color at 0.9 alpha.
		if(Board.colorMode != 1) { dotColor = circleColor.cpy(); dotColor.a = 0.9f; }
		else dotColor = Color.WHITE;
		connectorColor = Color.LIGHT_GRAY;
		
		// Tiles are created in row-major order, so pre-filled cells enter path top row first, left
		// to right.
		for(byte i = 0; i < Board.rows; i++)
			for(byte j = 0; j < Board.columns; j++) {
				// Column j sits at offsetX + j cells + (j + 1) gaps. Row i is placed downward from
				// offsetY in the same way. The base tile is touchable only when its grid value is
				// 0 or above.
				new PatternTile(tileGroup, UiFactory.loadTexture(Board.assetDir+"rect.png", assets), Board.themeTileColors[Board.themeIndex], i, j, Board.levelGrid[i][j], Board.offsetX + Board.cellWidth * j + Board.gap * (j+1), Board.offsetY - Board.cellWidth * i - Board.gap * (i+1), Board.cellWidth, Board.cellWidth, 1, true, Board.levelGrid[i][j] >= 0 ? Touchable.enabled : Touchable.disabled);
				// A -10 cell gets a second, touchable tile in the theme highlight color, inset by
				// 2.5% of a cell on each side.
				if(Board.levelGrid[i][j] == -10) new PatternTile(tileGroup, UiFactory.loadTexture(Board.assetDir+"rect.png", assets), Board.themeHighlightColors[Board.themeIndex], i, j, Board.levelGrid[i][j], Board.offsetX + Board.cellWidth * j + Board.gap * (j+1) + Board.cellWidth * 0.025f, Board.offsetY - Board.cellWidth * i - Board.gap * (i+1) + Board.cellWidth * 0.025f, Board.cellWidth * 0.95f, Board.cellWidth * 0.95f, 1, true, Touchable.enabled);
				// A positive grid value marks a pre-filled cell. It is drawn inset in the path
				// color and added to path, so the path begins there.
				if(Board.levelGrid[i][j] > 0) {
					TintedImage img = new TintedImage(tileGroup, UiFactory.loadTexture(Board.assetDir+"rect.png", assets), circleColor, i, j, Board.levelGrid[i][j], Board.offsetX + Board.cellWidth * j + Board.gap * (j+1) + Board.cellWidth * 0.025f, Board.offsetY - Board.cellWidth * i - Board.gap * (i+1) + Board.cellWidth * 0.025f, Board.cellWidth * 0.95f, Board.cellWidth * 0.95f, 1, true, Touchable.disabled);
					path.add(img);
				}
			}
		
		// inputLocked is cleared and the tile listener attached only after every tile exists.
		inputLocked = false;
		attachBoardListener();
	}

	/**
	 * Linear scan over the path cells, comparing both row and column.
	 */
	public boolean isOnPath(byte i, byte j) {
		for(int k = 0; k < path.size(); k++) {
			Cell cell = path.get(k).gridCell;
			
			if(cell.row == i && cell.column == j) return true;
		}
		return false;
	}
	
	/**
	 * The board counts as complete when no cell holds 0. addToPath() writes 1 into every cell it
	 * adds, and removals write 0 back.
	 */
	public boolean isBoardComplete() {
		for(byte i = 0; i < Board.rows; i++)
			for(byte j = 0; j < Board.columns; j++) {
				if(Board.levelGrid[i][j] == 0) return false;
			}
		return true;
	}
	
	/**
	 * Only tile actors reach this method, from the tile group's drag and up handlers.
	 */
	public void extendPath(Actor actor) {				
		PatternTile tile = (PatternTile) actor;

		// A forward step is accepted only onto an empty (0) cell that is not already on the path
		// and is directly right, left, below or above the path's last cell. Each branch returns
		// after adding, so one touch adds at most one cell.
		if(path.size() > 0) {
			TintedImage current = path.get(path.size()-1);
			//cell to the right
			if(current.gridCell.column+1 < Board.columns) {
				if(!isOnPath(tile.row, tile.column) && Board.levelGrid[tile.row][tile.column] == 0 && current.gridCell.row == tile.row && current.gridCell.column+1 == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
			//cell to the left
			if(current.gridCell.column-1 >= 0) {
				if(!isOnPath(tile.row, tile.column) && Board.levelGrid[tile.row][tile.column] == 0 && current.gridCell.row == tile.row && current.gridCell.column-1 == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
			//cell to the lower row
			if(current.gridCell.row+1 < Board.rows) {
				if(!isOnPath(tile.row, tile.column) && Board.levelGrid[tile.row][tile.column] == 0 && current.gridCell.row+1 == tile.row && current.gridCell.column == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
			//cell to the upper row
			if(current.gridCell.row-1 >= 0) {
				if(!isOnPath(tile.row, tile.column) && Board.levelGrid[tile.row][tile.column] == 0 && current.gridCell.row-1 == tile.row && current.gridCell.column == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
		}
		
		// When no forward step applied, touching the second-to-last cell backtracks: the last
		// cell, its dot and its connector are removed together, keeping the three lists in step.
		if(path.size() > 1) {
			TintedImage current = path.get(path.size()-2);
			if(isOnPath(tile.row, tile.column) && current.gridCell.row == tile.row && current.gridCell.column == tile.column) {
				System.out.println(" removing last ");
				TintedImage lastTile = path.get(path.size()-1);				
				path.remove(lastTile); lastTile.remove();
				
				System.out.println(" removing last circle "+circles.size());
				Actor lastActor = circles.get(circles.size()-1);
				lastActor.remove(); circles.remove(lastActor);
				
				lastActor = lines.get(lines.size()-1);
				lastActor.remove(); lines.remove(lastActor);
					
				// If only the start's dot is left, it is removed as well, so a bare start cell has
				// no dot, matching the state before the first step.
				if(circles.size() == 1) {
					lastActor = circles.get(circles.size()-1);
					lastActor.remove(); circles.remove(lastActor);
				}
				
					
				// Clearing the grid value makes the cell count as empty again, both for stepping
				// and for isBoardComplete().
				Board.levelGrid[lastTile.gridCell.row][lastTile.gridCell.column] = 0;
			}
		}
	}
	
	/**
	 * buildBoard() attaches this listener once per build, after all tiles exist.
	 */
	public void attachBoardListener() {
		tileGroup.addListener(new InputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {				
				// Only the first pointer is considered, here and in the drag and up handlers.
				if(pointer == 0) {
					Actor hit = tileGroup.hit(x, y, true);
					if(hit != null) {
						if(hit instanceof PatternTile) {
							System.out.println(" touch down on "+hit);
						}
					}
				}
				
				// Returning true claims the touch, which scene2d requires before it delivers
				// touchDragged and touchUp to this listener.
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if(pointer == 0) {
					Actor hit = tileGroup.hit(x, y, true);
					if(hit != null) {
						if(hit instanceof PatternTile) {
							// Every drag event tries one step. A fast drag that skips a cell is
							// rejected, because only neighbours of the last path cell are
							// accepted.
							extendPath(hit);
						}
					}
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {		
				if(pointer == 0) {
					Actor hit = tileGroup.hit(x, y, true);
					if(hit != null) {
						if(hit instanceof PatternTile) {
							System.out.println(" touch up on "+hit);
							// The release cell gets one more step attempt before the cut-back
							// below.
							extendPath(hit);
							System.out.println(" size img circle lien "+path.size() + "  "+circles.size()+ "   "+ lines.size());
							final PatternTile tile = (PatternTile) hit;
							// Releasing on a cell that is already on the path cuts the path back
							// so that cell becomes the end.
							if(isOnPath(tile.row, tile.column)) {								
								byte index = -1;
								for(byte i = 0; i < path.size(); i++) {
									Cell cell = path.get(i).gridCell;
									
									if(cell.row == tile.row && cell.column == tile.column) {
										index = i;
										break;
									}
								}
								
								if(index != -1) {
									System.out.println(" found index "+index + "  "+path.size() );									
									// each removal shifts the following entries down, so the index stays put
									for(byte i = (byte) (index+1); i < path.size();) {
										TintedImage lastTile = path.get(i);										
										path.remove(lastTile); lastTile.remove();
										
										Actor lastActor = circles.get(i);
										lastActor.remove(); circles.remove(lastActor);
										
										// The connector is removed only if one exists at i - 1.
										if((i-1) < lines.size()) {
											lastActor = lines.get(i-1);
											lastActor.remove(); lines.remove(lastActor);
										}
										
										Board.levelGrid[lastTile.gridCell.row][lastTile.gridCell.column] = 0;
									}
									
									// As in backtracking, a lone remaining start dot is removed.
									if(circles.size() == 1) {
										Actor lastActor = circles.get(circles.size()-1);
										lastActor.remove(); circles.remove(lastActor);				
									}
								}
							}
						}
					}
					
					// The completion check runs after every release. Otherwise tile touch is
					// re-enabled.
					if(isBoardComplete()) {
						System.out.println(" game has been over ");
						showLevelComplete();
					}
					else {
						tileGroup.setTouchable(Touchable.enabled);
						System.out.println("game is  normally working ");
					}
				}				
			}
		});
	}
			
	/**
	 * Runs once per screen, because completeGroup stays set afterwards. It disables board and tile
	 * touch and sets inputLocked, so neither the board nor the back key can act under the overlay.
	 */
	public void showLevelComplete() { 		
		if(completeGroup == null) {
			completeGroup = new Group();			
			stage.addActor(completeGroup);
			
			boardGroup.setTouchable(Touchable.disabled); completeGroup.setTouchable(Touchable.disabled);
			tileGroup.setTouchable(Touchable.disabled);
			
			// Starts off screen to the left and slides in the same way as the pause menu.
			completeGroup.setPosition(-Board.designWidth*Board.uiScale, 0); inputLocked = true;
			if(Board.soundOn) Board.passSound.play();
			
			// Shade as in the pause menu, but it never takes touches itself.
			completeShade = UiFactory.addOverlay(completeGroup, Board.assetDir+"dark.png", -Board.designWidth * Board.uiScale, -Board.designHeight * Board.uiScale, Board.designWidth * 2*Board.uiScale, Board.designHeight * 2*Board.uiScale, 1, false, Touchable.disabled, null, assets);
			
			UiFactory.addButton(completeGroup, Board.assetDir+"rect.png", Board.themeIndex < 5 ? Color.GRAY : Board.themeBackgroundColors[Board.themeIndex], Board.designWidth * 0.05f, Board.designHeight * 0.4f, Board.designWidth * 0.9f, Board.designWidth * 0.5f, 1, true, Touchable.disabled, null, assets);
			UiFactory.addLabel(completeGroup, " Level Completed ".toUpperCase(), Board.fontLarge, Color.WHITE, Board.designWidth * 0.49f, Board.designHeight * 0.625f, Board.designWidth * 0.02f, 1, true, Touchable.disabled).addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.3f), Actions.alpha(1f, 0.3f))));
			
			Actor button;	
			// When another level exists in this mode, Home and Next are shown. On the last level,
			// only a centred Home is shown.
			if(Board.selectedLevel + 1 < Board.modeTargets[Board.gameMode]) {
				button = UiFactory.addButton(completeGroup, Board.assetDir+"rbtn.png", Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.designWidth * 0.1f, Board.designHeight * 0.46f, Board.designWidth * 0.2f, Board.designWidth * 0.1f, 1, true, Touchable.enabled, "home", assets);
				button.setUserObject(UiFactory.addLabelContainer(completeGroup, "Home", Board.fontMedium, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
				
				button = UiFactory.addButton(completeGroup, Board.assetDir+"rbtn.png", Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.designWidth * 0.7f, Board.designHeight * 0.46f, Board.designWidth * 0.2f, Board.designWidth * 0.1f, 1f, true, Touchable.enabled, "next", assets);
				button.setUserObject(UiFactory.addLabelContainer(completeGroup, "Next", Board.fontMedium, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
			}
			else {
				button = UiFactory.addButton(completeGroup, Board.assetDir+"rbtn.png", Board.themeIndex == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.designWidth * 0.4f, Board.designHeight * 0.46f, Board.designWidth * 0.2f, Board.designWidth * 0.1f, 1, true, Touchable.enabled, "home", assets);
				button.setUserObject(UiFactory.addLabelContainer(completeGroup, "Home", Board.fontMedium, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
			}
						
			// Advances selectedLevel so that Next, which builds a new LevelScreen, loads the
			// following level. For example, with a target of 30 and level index 4 completed,
			// selectedLevel becomes 5, and modeBest rises from 4 to 5 if 5 is beyond it. On index
			// 29 nothing changes.
			if(Board.selectedLevel + 1 < Board.modeTargets[Board.gameMode]) {
				Board.selectedLevel++;
				if(Board.selectedLevel > Board.modeBest[Board.gameMode]) Board.modeBest[Board.gameMode]++;
			}
			
			System.out.println(" total "+Board.modeTargets[Board.gameMode]+ "   open "+ Board.modeBest[Board.gameMode]);
			
			completeGroup.addListener(new InputListener() {@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer == 0) {
					final Actor hit = completeGroup.hit(x, y, true);
					// Only named actors (buttons) react. Touch is disabled until the press
					// animation ends.
					if(hit != null && hit.getName() != null) {
						completeGroup.setTouchable(Touchable.disabled);
						if(Board.soundOn) Board.clickSound.play();
						
						final Container t = (Container) hit.getUserObject();
						if(t != null) t.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
						
						hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() { @Override public void run() {
							// The shade is hidden before any screen change so it does not show
							// during the fade.
							completeShade.setVisible(false);
							if("rate".equals(hit.getName())) {
								if(Board.instance.adService != null) Gdx.net.openURI(Board.instance.adService.getName());																								
								stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() { @Override public void run() {										
									Board.instance.setScreen(new MenuScreen(stage, assets));
								}}), Actions.fadeIn(0.25f)));
							}
							else if("home".equals(hit.getName())) {								
								stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() { @Override public void run() {
									Board.instance.setScreen(new MainMenuScreen(stage, assets));
								}}), Actions.fadeIn(0.25f)));
							}
							else if("next".equals(hit.getName())) {
								stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() { @Override public void run() {									
									Board.instance.setScreen(new LevelScreen(stage, assets));
								}}), Actions.fadeIn(0.25f)));
							}
							
							// Touch is re-enabled after any named hit, including one that matches
							// none of the branches.
							completeGroup.setTouchable(Touchable.enabled);
						}})));
					}
				}
				return false;
			}});
			
			// When the slide-in ends, the shade and buttons become active. nextInt(3) == 1 calls
			// reset on the ad service for about one completion in three.
			completeGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Interpolation.smooth), Actions.run(new Runnable() { @Override public void run() {
				completeShade.setVisible(true);					
				completeGroup.setTouchable(Touchable.childrenOnly);
				if(Board.instance.adService != null && Board.random.nextInt(3) == 1) Board.instance.adService.reset();
			}})));
		}
	}
	
	@Override
	public void pause() {
		// Only freezes the act() calls in render(). Drawing goes on.
		paused = true;
	}

	@Override
	public void resume() {
		paused = false;		
	}
	
	@Override
	public void show() {
		if(Board.instance.adService != null) Board.instance.adService.setInteractive(false, true);
		
		// The full-screen background goes to Board.uiStage, which is drawn beneath the main
		// stage.
		UiFactory.addTintedImage(backGroup, Board.assetDir+"rect.png", Board.themeBackgroundColors[Board.themeIndex], 0, 0, Board.designWidth, Board.designHeight, 1, true, Touchable.disabled, assets);
		
		// Header strip along the top of boardGroup, under the labels and buttons.
		UiFactory.addButton(boardGroup, Board.assetDir+"dark.png", Color.WHITE, 0, Board.designHeight * 0.905f, Board.designWidth, Board.designWidth * 0.175f, 1, true, Touchable.disabled, null, assets);
		
		UiFactory.addText(boardGroup, "LEVEL", Board.fontTiny, Board.themeBackgroundColors[1], Board.designWidth * 0.35f, Board.designHeight * 0.98f, Board.designWidth * 0.02f, Board.designWidth * 0.02f, true, Touchable.disabled, false, 2);		
		// levelNumberLabel must exist before buildBoard() runs, because buildBoard() sets its
		// text.
		levelNumberLabel = UiFactory.addText(boardGroup, "", Board.fontTiny, Board.themeBackgroundColors[1], Board.designWidth * 0.35f, Board.designHeight * 0.94f, Board.designWidth * 0.02f, Board.designWidth * 0.02f, true, Touchable.disabled, false, 2);
		
		UiFactory.addText(boardGroup, "Mode", Board.fontTiny, Color.LIGHT_GRAY, Board.designWidth * 0.6f, Board.designHeight * 0.98f, Board.designWidth * 0.02f, Board.designWidth * 0.02f, true, Touchable.disabled, false, 2);
		UiFactory.addText(boardGroup, Board.modeNames[Board.gameMode], Board.fontTiny, Color.LIGHT_GRAY, Board.designWidth * 0.6f, Board.designHeight * 0.94f, Board.designWidth * 0.02f, Board.designWidth * 0.02f, true, Touchable.disabled, false, 2);
		
		buildBoard();
		
		// The header buttons are added after buildBoard(), so they come after the board background
		// in boardGroup's child order.
		Actor button = UiFactory.addButton(boardGroup, Board.assetDir+"rbtn.png", Color.GRAY, Board.designWidth * 0.83f, Board.designHeight * 0.932f, Board.designWidth * 0.16f, Board.designWidth * 0.09f, 1f, true, Touchable.enabled, "reset", assets);
		button.setUserObject(UiFactory.addLabelContainer(boardGroup, "Reset", Board.fontTiny, Color.WHITE, button.getX()+button.getWidth() * 0.34f, button.getY()+button.getHeight() * 0.22f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
		
		button = UiFactory.addButton(boardGroup, Board.assetDir+"rbtn.png", Color.GRAY, Board.designWidth * 0.01f, Board.designHeight * 0.932f, Board.designWidth * 0.16f, Board.designWidth * 0.09f, 1f, true, Touchable.enabled, "back", assets);
		button.setUserObject(UiFactory.addLabelContainer(boardGroup, "Back", Board.fontTiny, Color.WHITE, button.getX()+button.getWidth() * 0.34f, button.getY()+button.getHeight() * 0.22f, Board.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
		
		// Handles the Reset and Back buttons in boardGroup. Board input stays disabled and
		// inputLocked stays set until the next screen or the pause menu's "no" branch restores
		// them.
		boardGroup.addListener(new InputListener() {@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if(pointer == 0) {
				final Actor hit = boardGroup.hit(x, y, true);
				if(hit != null && hit.getName() != null) {
					// The stored caption container is scaled with its button.
					Container c = (Container) hit.getUserObject();
					if(c != null) c.addAction(Actions.sequence(Actions.scaleTo(0.947f, 0.947f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
					
					if(Board.soundOn) Board.clickSound.play();
					System.out.println(" touch down common group actor "+hit.getName());
					
					hit.addAction(Actions.sequence(Actions.scaleTo(0.947f, 0.947f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() { @Override public void run() {
						inputLocked = true;																							
						boardGroup.setTouchable(Touchable.disabled);
						
						// Reset builds a fresh LevelScreen on the same stage. selectedLevel is
						// unchanged, so the same level reloads.
						if("reset".equalsIgnoreCase(hit.getName())) {							
							Board.uiStage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.fadeIn(0.35f)));
							stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() { @Override public void run() {									
								Board.instance.setScreen(new LevelScreen(stage, assets));
							}}), Actions.fadeIn(0.35f)));
						} 
						else if("back".equalsIgnoreCase(hit.getName())) {							
							showPauseMenu();
						}
						else if("rate".equals(hit.getName())) {
							Gdx.net.openURI(Board.instance.adService.getName());
							inputLocked = false;							
							boardGroup.setTouchable(Touchable.enabled);
						}
					}})));
				}
			}
			return false;
		}});
		
		// This screen comes first in the multiplexer, so keyDown sees key presses before the stage
		// does.
		Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
		// Catching the back key stops the platform from closing the app, and
		// keyDown handles it instead.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}
	
	@Override
	public void resize(int width, int height) {
		// Updates the viewport, then pins the camera centre to (360, 640) in world units.
		stage.getViewport().update(width, height);
		stage.getCamera().position.x = 360;
		stage.getCamera().position.y = 640;
		stage.getCamera().update();
	}
	@Override
	public void dispose() {
		// The stage and uiStage are shared with other screens, so every group this screen added is
		// cleared and detached. Otherwise the next screen would draw on top of them. pauseGroup
		// and completeGroup may be null if never shown.
		if(boardGroup != null) { boardGroup.clear(); boardGroup.remove(); }
		if(completeGroup != null) { completeGroup.clear(); completeGroup.remove(); }
		if(tileGroup != null) { tileGroup.clear(); tileGroup.remove(); }
		if(lineGroup != null) { lineGroup.clear(); lineGroup.remove(); }
		if(circleGroup != null) { circleGroup.clear(); circleGroup.remove(); }
		if(backGroup != null) { backGroup.clear(); backGroup.remove(); }
		if(pauseGroup != null) { pauseGroup.clear(); pauseGroup.remove(); }
	}

	@Override
	public void render(float delta) {
		// Clears to black each frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// While paused, neither stage acts, so running actions stop, but the last frame is still
		// drawn.
		if(!paused) {
			Board.uiStage.act();
			stage.act();
		}
		
		// uiStage is drawn first, so the background stays beneath the board.
		Board.uiStage.draw();
		stage.draw();
	}

	@Override
	public void hide() {
		// Hiding tears the screen down, so a hidden LevelScreen is not meant to be shown again.
		// Each revisit builds a new instance.
		cleanup(); inputLocked = false;
		dispose();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Back and Escape open the pause menu only while input is not locked. The menu's "no"
		// branch clears the lock again.
		if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			if(!inputLocked) {
				inputLocked = true;
				showPauseMenu();
			}
		}
		// Returning false passes the key on to the stage.
		return false;
	}
	
	/**
	 * Called only from extendPath() after it has checked adjacency, so the new cell always borders
	 * the previous last cell and one connector is always added.
	 */
	public void addToPath(byte row, byte column) {	
		System.out.println(path.size() + " adding "+row+column+"   in the list ");
		
		// On the first step from a single-cell path, the start cell gets its dot first, so circles
		// holds one dot per path cell from then on.
		if(path.size() == 1) { TintedImage img = path.get(0);
			Image circle = UiFactory.addTintedImage(circleGroup, Board.assetDir + "circle.png", dotColor, Board.offsetX + Board.cellWidth * img.gridCell.column + Board.gap * (img.gridCell.column + 1) + Board.cellWidth * 0.4f, Board.offsetY - Board.cellWidth * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellWidth * 0.4f, Board.cellWidth * 0.2f, Board.cellWidth * 0.2f, 1, true, Touchable.disabled, assets);
			circles.add(circle);
		}
		
		TintedImage img = new TintedImage(tileGroup, UiFactory.loadTexture(Board.assetDir+"rect.png", assets), circleColor, row, column, Board.levelGrid[row][column], Board.offsetX + Board.cellWidth * column + Board.gap * (column+1) + Board.cellWidth * 0.025f, Board.offsetY - Board.cellWidth * row - Board.gap * (row+1) + Board.cellWidth * 0.025f, Board.cellWidth * 0.95f, Board.cellWidth * 0.95f, 1, true, Touchable.disabled);
		// Writing 1 into the grid marks the cell as filled for isBoardComplete() and blocks
		// stepping onto it again.
		path.add(img); Board.levelGrid[row][column] = 1;
		
		if(Board.soundOn) Board.placeSound.play();
		
		TintedImage current = path.get(path.size()-1);
		// Dot origin at 0.4 of a cell with size 0.2, so it sits at the cell centre.
		Image circle = UiFactory.addTintedImage(circleGroup, Board.assetDir + "circle.png", dotColor, Board.offsetX + Board.cellWidth * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellWidth * 0.4f, Board.offsetY - Board.cellWidth * current.gridCell.row - Board.gap * (current.gridCell.row + 1) + Board.cellWidth * 0.4f, Board.cellWidth * 0.2f, Board.cellWidth * 0.2f, 1, true, Touchable.disabled, assets);
		circles.add(circle);
		
		// The connector starts from the previous cell. Horizontal connectors start at its centre x
		// (0.5 of a cell), with y at 0.425 and a thickness of 0.15, so they are centred
		// vertically.
		current = path.get(path.size()-2);
		if(current.gridCell.row == img.gridCell.row && current.gridCell.column + 1 == img.gridCell.column) {
			Image line = UiFactory.addTintedImage(lineGroup, Board.assetDir + "lh.png", connectorColor, Board.offsetX + Board.cellWidth * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellWidth * 0.5f, Board.offsetY - Board.cellWidth * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellWidth * 0.425f, Board.cellWidth * 1.1f, Board.cellWidth * 0.15f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}
		if(current.gridCell.row == img.gridCell.row && current.gridCell.column - 1 == img.gridCell.column) {
			// A negative width draws the connector leftward from the previous cell's centre toward
			// the new cell.
			Image line = UiFactory.addTintedImage(lineGroup, Board.assetDir + "lh.png", connectorColor, Board.offsetX + Board.cellWidth * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellWidth * 0.5f, Board.offsetY - Board.cellWidth * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellWidth * 0.425f, Board.cellWidth * -1.1f, Board.cellWidth * 0.15f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}

		if(current.gridCell.row + 1 == img.gridCell.row && current.gridCell.column == img.gridCell.column) {
			// For a downward step, the connector starts at the new, lower cell's centre y and
			// extends 1.1 cells upward to the previous cell.
			Image line = UiFactory.addTintedImage(lineGroup, Board.assetDir + "lv.png", connectorColor, Board.offsetX + Board.cellWidth * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellWidth * 0.425f, Board.offsetY - Board.cellWidth * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellWidth * 0.5f, Board.cellWidth * 0.15f, Board.cellWidth * 1.1f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}
		
		if(current.gridCell.row - 1 == img.gridCell.row && current.gridCell.column == img.gridCell.column) {
			// For an upward step, it starts at the new, upper cell's centre y, and the negative
			// height extends it downward to the previous cell.
			Image line = UiFactory.addTintedImage(lineGroup, Board.assetDir + "lv.png", connectorColor, Board.offsetX + Board.cellWidth * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellWidth * 0.425f, Board.offsetY - Board.cellWidth * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellWidth * 0.5f, Board.cellWidth * 0.15f, Board.cellWidth * -1.1f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}
	}
	
	/**
	 * Called from hide() just before dispose(). It currently does nothing.
	 */
	public void cleanup() {
		
	}
}
