package app.level;

import app.util.Easing;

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

import app.game.Board;
import app.core.GameContext;
import app.core.BaseScreen;
import app.core.InputHandlerGroup;
import app.core.InputHandler;
import app.core.LifecycleScreen;
import app.assets.AssetCache;

/**
 * Level play screen. Board tiles and path cells go in dotGroup, connectors in lineGroup and path
 * dots in circleGroup. path holds the cells of the drawn path in order, starting with the level's
 * pre-filled cells. circles and lines hold the matching dot and connector images, so their order
 * has to follow path.
 */
public class LevelScreen extends BaseScreen implements LifecycleScreen { ArrayList<TintedImage> path = new ArrayList<>();
	ArrayList<Image> circles = new ArrayList<>();
	ArrayList<Image> lines = new ArrayList<>();
	
	public Stage stage; public AssetCache assets;
	
	Group boardGroup, completeGroup, dotGroup, lineGroup, circleGroup, pauseGroup;
	private Group backGroup;
	Image completeShade; private Label levelNumberLabel;
	private Color circleColor, dotColor, connectorColor;
	boolean paused; boolean inputLocked;
	
	/**
	 * The groups are added to the stage in this order, which is also their draw order: board,
	 * tiles, connectors, then dots on top. The background goes to the separate effect stage, which
	 * render() draws first.
	 */
	public LevelScreen (Stage stage, AssetCache assets) {		
		this.stage = stage; this.assets = assets;		 
		 
		boardGroup = new Group(); stage.addActor(boardGroup);
		backGroup = new Group(); Board.effectStage.addActor(backGroup);
		dotGroup = new Group(); stage.addActor(dotGroup);
		lineGroup = new Group(); stage.addActor(lineGroup);
		circleGroup = new Group(); stage.addActor(circleGroup); 
	}
	
	/**
	 * Builds the pause dialog only once. pauseGroup stays non-null until the dialog has slid out
	 * and been removed, so repeated calls while it is open do nothing.
	 */
	public void showPauseMenu() {
		if(pauseGroup == null) {
			pauseGroup = new Group();			
			stage.addActor(pauseGroup);
			
			// Input is blocked on the board and on the dialog until the slide-in finishes. The
			// completion action then enables the dialog's children.
			boardGroup.setTouchable(Touchable.disabled); pauseGroup.setTouchable(Touchable.disabled);
			// The dialog starts one scaled screen width to the left and slides in to x = 0.
			pauseGroup.setPosition(-Board.width * Board.scale, 0);
			
			// The shade is twice the board size and offset by minus one board size, so it covers
			// the screen wherever the group is during the slide. It stays hidden until the slide
			// ends.
			Image dark = UiFactory.addOverlay(pauseGroup, Board.imagePath+"dark.png", -Board.width * Board.scale, -Board.height * Board.scale, Board.width * 2*Board.scale, Board.height * 2*Board.scale, 1, false, Touchable.enabled, null, assets);
			
			UiFactory.addButton(pauseGroup, Board.imagePath+"rect.png", Board.theme < 5 ? Color.GRAY : Board.themeColors[Board.theme], Board.width * 0.05f, Board.height * 0.425f, Board.width * 0.9f, Board.width * 0.45f, 1, true, Touchable.disabled, null, assets);
			UiFactory.addLabel(pauseGroup, "End Current Round ? ", Board.titleFont, Color.WHITE, Board.width * 0.47f, Board.height * 0.6f, Board.width * 0.05f, 1, true, Touchable.disabled);
			
			Actor button = UiFactory.addButton(pauseGroup, Board.imagePath+"rbtn.png", Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.width * 0.1f, Board.height * 0.46f, Board.width * 0.2f, Board.width * 0.1f, 1, true, Touchable.enabled, "yes", assets);
			button.setUserObject(UiFactory.addCaption(pauseGroup, "Yes", Board.buttonFont, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
			
			button = UiFactory.addButton(pauseGroup, Board.imagePath+"rbtn.png", Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.width * 0.4f, Board.height * 0.46f, Board.width * 0.2f, Board.width * 0.1f, 1, true, Touchable.enabled, Board.soundOff ? "soff" : "son", assets);
			button.setUserObject(UiFactory.addCaption(pauseGroup, "Sound", Board.buttonFont, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
			if(Board.soundOff) {
				button.setColor(Color.DARK_GRAY); ((Label)((Container)button.getUserObject()).getActor()).setColor(Color.LIGHT_GRAY);
			}
			
			button = UiFactory.addButton(pauseGroup, Board.imagePath+"rbtn.png", Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.width * 0.7f, Board.height * 0.46f, Board.width * 0.2f, Board.width * 0.1f, 1, true, Touchable.enabled, "no", assets);
			button.setUserObject(UiFactory.addCaption(pauseGroup, "No", Board.buttonFont, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
			
			// Only the first pointer counts. Returning false means this listener gets no drag or
			// up events for the touch.
			pauseGroup.addListener(new InputListener() {@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer == 0) {
					final Actor hit = pauseGroup.hit(x, y, true);
					if(hit != null && hit.getName() != null) {
						// Disabling the group stops a second tap while the press animation runs.
						// Only the sound toggles turn it back on, because the other choices leave
						// the dialog.
						pauseGroup.setTouchable(Touchable.disabled);
						if(!Board.soundOff) Board.clickSound.play();
						
						// Each button's user object is its caption container, so the caption
						// scales together with the button.
						final Container t = (Container) hit.getUserObject();
						if(t != null) t.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
						
						hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() { @Override public void run() {
							// Ending the round fades both stages out and back in. The screen
							// switch happens at the low point of the stage fade.
							if("yes".equalsIgnoreCase(hit.getName())) {
								dark.setVisible(false);
								
								Board.effectStage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.fadeIn(0.35f)));
								stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() { @Override public void run() {
									boardGroup.setTouchable(Touchable.enabled); 									
									Board.game.setScreen(new MainMenuScreen(stage, assets));
								}}), Actions.fadeIn(0.35f)));
							}
							else {
								// The button name holds the current sound state. Tapping it flips
								// the name, the global flag and the colours together, so the next
								// tap undoes it.
								if("soff".equals(hit.getName())) {
									hit.setName("son"); Board.soundOff = false;
									hit.setColor(Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE);
									((Label)t.getActor()).setColor(Color.WHITE);
									pauseGroup.setTouchable(Touchable.enabled);
								}
								else if("son".equals(hit.getName())) {
									hit.setName("soff"); Board.soundOff = true;
									hit.setColor(Color.DARK_GRAY);
									((Label)t.getActor()).setColor(Color.LIGHT_GRAY);
									pauseGroup.setTouchable(Touchable.enabled);
								}
								else {
									dark.setVisible(false);
									
									// Any other named button closes the dialog by sliding it back
									// out to the left. After that it is removed and unlocked, so
									// showPauseMenu can build it again.
									pauseGroup.addAction(Actions.sequence(Actions.moveTo(-Board.width * Board.scale, 0, 0.51f, Easing.slide), Actions.run(new Runnable() { @Override public void run() {
										// The null check keeps this from failing if the group has
										// already been removed by dispose() before the slide ends.
										if(pauseGroup != null) {																	
											pauseGroup.clear(); pauseGroup.remove();
											pauseGroup = null;														
										}
	
										// inputLocked is cleared here, not when the dialog opens,
										// so the back key cannot stack a second dialog while this
										// one is showing.
										boardGroup.setTouchable(Touchable.childrenOnly); inputLocked = false;
									}})));								
								}
							}
						}})));
					}
				}
				return false;
			}});
			
			pauseGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Easing.slide), Actions.run(new Runnable() { @Override public void run() {
				dark.setVisible(true);
				pauseGroup.setTouchable(Touchable.childrenOnly);
			}})));
		}
	}
	
	/**
	 * Loads the level for the current mode, then lays out the grid and tiles. Board.rows,
	 * Board.columns and Board.cells must be filled by the loader before any sizing is done.
	 */
	public void buildBoard() {
		path.clear(); circles.clear(); lines.clear();
		
		if(Board.mode == 0) PatternSource.loadPattern(Board.levelIndex);
		else if(Board.mode == 1) LevelTable.loadLevel(Board.levelIndex);
		else LevelData.loadLevel(Board.levelIndex);
		
		// Pads the 1-based level number to three digits. For example, index 8 gives "009", index 9
		// gives "010", and index 99 gives "100".
		levelNumberLabel.setText((Board.levelIndex < 9 ? "00" : (Board.levelIndex < 99 ? "0" : ""))+ (Board.levelIndex + 1));
		
		// Wider grids get a smaller margin so the cells stay usable. Gaps are one share of the
		// spare width per column plus one.
		if(Board.columns == 3) { Board.margin = Board.width * 0.2f; Board.gap = Board.width * 0.05f / (Board.columns+1); }
		else if(Board.columns == 4) { Board.margin = Board.width * 0.15f; Board.gap = Board.width * 0.05f / (Board.columns+1); }
		else if(Board.columns == 5) { Board.margin = Board.width * 0.1f; Board.gap = Board.width * 0.1f / (Board.columns+1); }
		else { Board.margin = Board.width * 0.025f; Board.gap = Board.width * 0.1f / (Board.columns+1); }

		// Cell size is whatever width is left after margins and gaps. For example, width 360 with
		// 4 columns gives margin 54 and gap 18/5 = 3.6, so the cell is (360 - 108 - 18) / 4 =
		// 58.5.
		Board.cellSize = (Board.width - Board.margin * 2 - Board.gap * (Board.columns+1)) / Board.columns;
		// This is the y of the top row's cells. It centres the whole grid vertically, and each
		// later row sits one cell plus one gap lower.
		Board.originY = Board.height * 0.5f + Board.cellSize * Board.rows / 2f + Board.gap * (Board.rows+1) / 2f - Board.cellSize;
		
		// The backing panel's bottom is the top-row y minus the grid height plus one cell, because
		// cells are positioned by their lower edge.
		UiFactory.addPanel(boardGroup, Board.imagePath+"rect.png", Color.DARK_GRAY, Board.margin, Board.originY - (Board.cellSize * Board.rows + Board.gap * (Board.rows+1)) + Board.cellSize, Board.cellSize * Board.columns + Board.gap * (Board.columns+1), Board.cellSize * Board.rows + Board.gap * (Board.rows+1), 1, true, Touchable.disabled, assets);

		circleColor = Board.pathColors[Board.random.nextInt(Board.pathColors.length)].cpy();
		if(Board.colorMode != 1) { dotColor = circleColor.cpy(); dotColor.a = 0.9f; }
		dotColor = Color.WHITE;
		connectorColor = Color.LIGHT_GRAY;
		
		for(byte i = 0; i < Board.rows; i++)
			for(byte j = 0; j < Board.columns; j++) {
				// One tile per cell. Cells with a negative value cannot be touched, so they can
				// never join the path.
				new PatternTile(dotGroup, UiFactory.loadTexture(Board.imagePath+"rect.png", assets), Board.tileColors[Board.theme], i, j, Board.cells[i][j], Board.margin + Board.cellSize * j + Board.gap * (j+1), Board.originY - Board.cellSize * i - Board.gap * (i+1), Board.cellSize, Board.cellSize, 1, true, Board.cells[i][j] >= 0 ? Touchable.enabled : Touchable.disabled);
				// Cells marked -10 get a second, slightly inset tile on top in the theme's
				// highlight colour.
				if(Board.cells[i][j] == -10) new PatternTile(dotGroup, UiFactory.loadTexture(Board.imagePath+"rect.png", assets), Board.tileHighlights[Board.theme], i, j, Board.cells[i][j], Board.margin + Board.cellSize * j + Board.gap * (j+1) + Board.cellSize * 0.025f, Board.originY - Board.cellSize * i - Board.gap * (i+1) + Board.cellSize * 0.025f, Board.cellSize * 0.95f, Board.cellSize * 0.95f, 1, true, Touchable.enabled);
				// Cells with a positive value are pre-filled and seed the path, in row-major
				// order, before any touch.
				if(Board.cells[i][j] > 0) {
					TintedImage img = new TintedImage(dotGroup, UiFactory.loadTexture(Board.imagePath+"rect.png", assets), circleColor, i, j, Board.cells[i][j], Board.margin + Board.cellSize * j + Board.gap * (j+1) + Board.cellSize * 0.025f, Board.originY - Board.cellSize * i - Board.gap * (i+1) + Board.cellSize * 0.025f, Board.cellSize * 0.95f, Board.cellSize * 0.95f, 1, true, Touchable.disabled);
					path.add(img);
				}
			}
		
		inputLocked = false;
		attachBoardListener();
	}

	/**
	 * Linear scan over the path; it returns true if the cell is already part of it.
	 */
	public boolean isOnPath(byte i, byte j) {
		for(int k = 0; k < path.size(); k++) {
			Cell cell = path.get(k).gridCell;
			
			if(cell.row == i && cell.column == j) return true;
		}
		return false;
	}
	
	/**
	 * The board counts as complete only when no cell is still 0 (empty). Blocked negative cells do
	 * not count against completion.
	 */
	public boolean isBoardComplete() {
		for(byte i = 0; i < Board.rows; i++)
			for(byte j = 0; j < Board.columns; j++) {
				if(Board.cells[i][j] == 0) return false;
			}
		return true;
	}
	
	/**
	 * Called for every tile under the finger while dragging and again on release. A tile joins the
	 * path only if it is empty, not already on the path, and directly left, right, above or below
	 * the last cell. Diagonal moves are ignored.
	 */
	public void extendPath(Actor actor) {				
		PatternTile tile = (PatternTile) actor;

		if(path.size() > 0) {
			TintedImage current = path.get(path.size()-1);
			//cell to the right
			if(current.gridCell.column+1 < Board.columns) {
				if(!isOnPath(tile.row, tile.column) && Board.cells[tile.row][tile.column] == 0 && current.gridCell.row == tile.row && current.gridCell.column+1 == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
			//cell to the left
			if(current.gridCell.column-1 >= 0) {
				if(!isOnPath(tile.row, tile.column) && Board.cells[tile.row][tile.column] == 0 && current.gridCell.row == tile.row && current.gridCell.column-1 == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
			//cell to the lower row
			if(current.gridCell.row+1 < Board.rows) {
				if(!isOnPath(tile.row, tile.column) && Board.cells[tile.row][tile.column] == 0 && current.gridCell.row+1 == tile.row && current.gridCell.column == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
			//cell to the upper row
			if(current.gridCell.row-1 >= 0) {
				if(!isOnPath(tile.row, tile.column) && Board.cells[tile.row][tile.column] == 0 && current.gridCell.row-1 == tile.row && current.gridCell.column == tile.column) {
					addToPath(tile.row, tile.column);
					return;
				}
			}
		}
		
		// Dragging back onto the second-to-last cell takes off the last cell, together with its
		// dot and connector, and marks that cell empty again.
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
					
				// The start dot is added only when the second cell joins the path (see addToPath).
				// Once the path is back to one cell, the start dot goes too, so an empty connector
				// chain shows no dots.
				if(circles.size() == 1) {
					lastActor = circles.get(circles.size()-1);
					lastActor.remove(); circles.remove(lastActor);
				}
				
					
				Board.cells[lastTile.gridCell.row][lastTile.gridCell.column] = 0;
			}
		}
	}
	
	public void attachBoardListener() {
		dotGroup.addListener(new InputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {				
				if(pointer == 0) {
					Actor hit = dotGroup.hit(x, y, true);
					if(hit != null) {
						if(hit instanceof PatternTile) {
							System.out.println(" touch down on "+hit);
						}
					}
				}
				
				// Returning true claims the touch, which is what lets touchDragged and touchUp
				// reach this listener.
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if(pointer == 0) {
					Actor hit = dotGroup.hit(x, y, true);
					if(hit != null) {
						if(hit instanceof PatternTile) {
							extendPath(hit);
						}
					}
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {		
				if(pointer == 0) {
					Actor hit = dotGroup.hit(x, y, true);
					if(hit != null) {
						if(hit instanceof PatternTile) {
							System.out.println(" touch up on "+hit);
							extendPath(hit);
							System.out.println(" size img circle lien "+path.size() + "  "+circles.size()+ "   "+ lines.size());
							final PatternTile tile = (PatternTile) hit;
							if(isOnPath(tile.row, tile.column)) {								
								// index is a byte, so this search assumes the path has at most 127
								// cells.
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
										
										// There is one connector fewer than dots, so the connector
										// that leads into cell i is at i - 1.
										if((i-1) < lines.size()) {
											lastActor = lines.get(i-1);
											lastActor.remove(); lines.remove(lastActor);
										}
										
										Board.cells[lastTile.gridCell.row][lastTile.gridCell.column] = 0;
									}
									
									// As in extendPath, a single remaining dot is the start dot
									// with nothing attached to it, so it is removed.
									if(circles.size() == 1) {
										Actor lastActor = circles.get(circles.size()-1);
										lastActor.remove(); circles.remove(lastActor);				
									}
								}
							}
						}
					}
					
					// Completion is checked on every release, so filling the last cell by dragging
					// takes effect when the finger is lifted.
					if(isBoardComplete()) {
						System.out.println(" game has been over ");
						showLevelComplete();
					}
					else {
						dotGroup.setTouchable(Touchable.enabled);
						System.out.println("game is  normally working ");
					}
				}				
			}
		});
	}
			
	/**
	 * Built once per screen. It locks input on the board and tiles and sets inputLocked, so
	 * neither the back key nor touches reach the board underneath.
	 */
	public void showLevelComplete() { 		
		if(completeGroup == null) {
			completeGroup = new Group();			
			stage.addActor(completeGroup);
			
			boardGroup.setTouchable(Touchable.disabled); completeGroup.setTouchable(Touchable.disabled);
			dotGroup.setTouchable(Touchable.disabled);
			
			completeGroup.setPosition(-Board.width*Board.scale, 0); inputLocked = true;
			if(!Board.soundOff) Board.completeSound.play();
			
			completeShade = UiFactory.addOverlay(completeGroup, Board.imagePath+"dark.png", -Board.width * Board.scale, -Board.height * Board.scale, Board.width * 2*Board.scale, Board.height * 2*Board.scale, 1, false, Touchable.disabled, null, assets);
			
			UiFactory.addButton(completeGroup, Board.imagePath+"rect.png", Board.theme < 5 ? Color.GRAY : Board.themeColors[Board.theme], Board.width * 0.05f, Board.height * 0.4f, Board.width * 0.9f, Board.width * 0.5f, 1, true, Touchable.disabled, null, assets);
			UiFactory.addLabel(completeGroup, " Level Completed ".toUpperCase(), Board.titleFont, Color.WHITE, Board.width * 0.49f, Board.height * 0.625f, Board.width * 0.02f, 1, true, Touchable.disabled).addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.3f), Actions.alpha(1f, 0.3f))));
			
			Actor button;	
			// The Next button only appears when a later level exists in this mode. Otherwise a
			// single centred Home button is shown.
			if(Board.levelIndex + 1 < Board.levelCounts[Board.mode]) {
				button = UiFactory.addButton(completeGroup, Board.imagePath+"rbtn.png", Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.width * 0.1f, Board.height * 0.46f, Board.width * 0.2f, Board.width * 0.1f, 1, true, Touchable.enabled, "home", assets);
				button.setUserObject(UiFactory.addCaption(completeGroup, "Home", Board.buttonFont, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
				
				button = UiFactory.addButton(completeGroup, Board.imagePath+"rbtn.png", Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.width * 0.7f, Board.height * 0.46f, Board.width * 0.2f, Board.width * 0.1f, 1f, true, Touchable.enabled, "next", assets);
				button.setUserObject(UiFactory.addCaption(completeGroup, "Next", Board.buttonFont, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
			}
			else {
				button = UiFactory.addButton(completeGroup, Board.imagePath+"rbtn.png", Board.theme == 1 ? Color.LIGHT_GRAY : Color.WHITE, Board.width * 0.4f, Board.height * 0.46f, Board.width * 0.2f, Board.width * 0.1f, 1, true, Touchable.enabled, "home", assets);
				button.setUserObject(UiFactory.addCaption(completeGroup, "Home", Board.buttonFont, Color.GRAY, button.getX()+button.getWidth() * 0.38f, button.getY()+button.getHeight() * 0.25f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
			}
						
			// The level index moves forward here, before any button is pressed. This way Next's
			// new LevelScreen, and any later start, loads the following level. The unlock count
			// grows by at most one, and only when the new index goes past it.
			if(Board.levelIndex + 1 < Board.levelCounts[Board.mode]) {
				Board.levelIndex++;
				if(Board.levelIndex > Board.unlockedLevels[Board.mode]) Board.unlockedLevels[Board.mode]++;
			}
			
			System.out.println(" total "+Board.levelCounts[Board.mode]+ "   open "+ Board.unlockedLevels[Board.mode]);
			
			completeGroup.addListener(new InputListener() {@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer == 0) {
					final Actor hit = completeGroup.hit(x, y, true);
					if(hit != null && hit.getName() != null) {
						completeGroup.setTouchable(Touchable.disabled);
						if(!Board.soundOff) Board.clickSound.play();
						
						final Container t = (Container) hit.getUserObject();
						if(t != null) t.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
						
						// The shade is hidden before leaving so it does not linger during the
						// fade.
						hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() { @Override public void run() {
							completeShade.setVisible(false);
							if("rate".equals(hit.getName())) {
								if(Board.game.ads != null) GameContext.platform.openUrl(Board.game.ads.getStoreUrl());																								
								stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() { @Override public void run() {										
									Board.game.setScreen(new MenuScreen(stage, assets));
								}}), Actions.fadeIn(0.25f)));
							}
							else if("home".equals(hit.getName())) {								
								stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() { @Override public void run() {
									Board.game.setScreen(new MainMenuScreen(stage, assets));
								}}), Actions.fadeIn(0.25f)));
							}
							else if("next".equals(hit.getName())) {
								stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() { @Override public void run() {									
									Board.game.setScreen(new LevelScreen(stage, assets));
								}}), Actions.fadeIn(0.25f)));
							}
							
							completeGroup.setTouchable(Touchable.enabled);
						}})));
					}
				}
				return false;
			}});
			
			completeGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Easing.slide), Actions.run(new Runnable() { @Override public void run() {
				completeShade.setVisible(true);					
				completeGroup.setTouchable(Touchable.childrenOnly);
				// Once the dialog is in place, an interstitial is shown on roughly one completion
				// in three.
				if(Board.game.ads != null && Board.random.nextInt(3) == 1) Board.game.ads.showInterstitial();
			}})));
		}
	}
	
	@Override
	public void pause() {
		paused = false;
	}

	@Override
	public void resume() {
		paused = true;		
	}
	
	@Override
	public void show() {
		if(Board.game.ads != null) Board.game.ads.showBanner(false, true);
		
		// The full-screen background goes to the effect stage, which is drawn beneath the main
		// stage.
		UiFactory.addPanel(backGroup, Board.imagePath+"rect.png", Board.themeColors[Board.theme], 0, 0, Board.width, Board.height, 1, true, Touchable.disabled, assets);
		
		UiFactory.addButton(boardGroup, Board.imagePath+"dark.png", Color.WHITE, 0, Board.height * 0.905f, Board.width, Board.width * 0.175f, 1, true, Touchable.disabled, null, assets);
		
		UiFactory.addText(boardGroup, "LEVEL", Board.smallFont, Board.themeColors[1], Board.width * 0.35f, Board.height * 0.98f, Board.width * 0.02f, Board.width * 0.02f, true, Touchable.disabled, false, 2);		
		// This label is filled in by buildBoard, so it has to exist before buildBoard is called
		// below.
		levelNumberLabel = UiFactory.addText(boardGroup, "", Board.smallFont, Board.themeColors[1], Board.width * 0.35f, Board.height * 0.94f, Board.width * 0.02f, Board.width * 0.02f, true, Touchable.disabled, false, 2);
		
		UiFactory.addText(boardGroup, "Mode", Board.smallFont, Color.LIGHT_GRAY, Board.width * 0.6f, Board.height * 0.98f, Board.width * 0.02f, Board.width * 0.02f, true, Touchable.disabled, false, 2);
		UiFactory.addText(boardGroup, Board.modeNames[Board.mode], Board.smallFont, Color.LIGHT_GRAY, Board.width * 0.6f, Board.height * 0.94f, Board.width * 0.02f, Board.width * 0.02f, true, Touchable.disabled, false, 2);
		
		buildBoard();
		
		Actor button = UiFactory.addButton(boardGroup, Board.imagePath+"rbtn.png", Color.GRAY, Board.width * 0.83f, Board.height * 0.932f, Board.width * 0.16f, Board.width * 0.09f, 1f, true, Touchable.enabled, "reset", assets);
		button.setUserObject(UiFactory.addCaption(boardGroup, "Reset", Board.smallFont, Color.WHITE, button.getX()+button.getWidth() * 0.34f, button.getY()+button.getHeight() * 0.22f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
		
		button = UiFactory.addButton(boardGroup, Board.imagePath+"rbtn.png", Color.GRAY, Board.width * 0.01f, Board.height * 0.932f, Board.width * 0.16f, Board.width * 0.09f, 1f, true, Touchable.enabled, "back", assets);
		button.setUserObject(UiFactory.addCaption(boardGroup, "Back", Board.smallFont, Color.WHITE, button.getX()+button.getWidth() * 0.34f, button.getY()+button.getHeight() * 0.22f, Board.width * 0.05f, true, Touchable.disabled, false, 2, ""));
		
		boardGroup.addListener(new InputListener() {@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if(pointer == 0) {
				final Actor hit = boardGroup.hit(x, y, true);
				if(hit != null && hit.getName() != null) {
					Container c = (Container) hit.getUserObject();
					if(c != null) c.addAction(Actions.sequence(Actions.scaleTo(0.947f, 0.947f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
					
					if(!Board.soundOff) Board.clickSound.play();
					System.out.println(" touch down common group actor "+hit.getName());
					
					hit.addAction(Actions.sequence(Actions.scaleTo(0.947f, 0.947f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() { @Override public void run() {
						// This runs after the press animation. Locking here blocks the back key
						// while a reset fade or the pause dialog is in progress.
						inputLocked = true;																							
						boardGroup.setTouchable(Touchable.disabled);
						
						if("reset".equalsIgnoreCase(hit.getName())) {							
							Board.effectStage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.fadeIn(0.35f)));
							stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() { @Override public void run() {									
								Board.game.setScreen(new LevelScreen(stage, assets));
							}}), Actions.fadeIn(0.35f)));
						} 
						else if("back".equalsIgnoreCase(hit.getName())) {							
							showPauseMenu();
						}
						else if("rate".equals(hit.getName())) {
							GameContext.platform.openUrl(Board.game.ads.getStoreUrl());
							inputLocked = false;							
							boardGroup.setTouchable(Touchable.enabled);
						}
					}})));
				}
			}
			return false;
		}});
		
		// The screen itself gets key events before the stage does, so keyDown sees the back key.
		GameContext.input.setHandler(new InputHandlerGroup(new InputHandler[] {this, stage}));
		// Key code 4 is the back key. Catching it stops the platform from closing the app, and
		// keyDown handles it instead.
		GameContext.input.setCatchKey(4, true);
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().p(width, height);
		stage.getCamera().a.g = 360;
		stage.getCamera().a.h = 640;
		stage.getCamera().c();
	}
	@Override
	public void dispose() {
		if(boardGroup != null) { boardGroup.clear(); boardGroup.remove(); }
		if(completeGroup != null) { completeGroup.clear(); completeGroup.remove(); }
		if(dotGroup != null) { dotGroup.clear(); dotGroup.remove(); }
		if(lineGroup != null) { lineGroup.clear(); lineGroup.remove(); }
		if(circleGroup != null) { circleGroup.clear(); circleGroup.remove(); }
		if(backGroup != null) { backGroup.clear(); backGroup.remove(); }
		if(pauseGroup != null) { pauseGroup.clear(); pauseGroup.remove(); }
	}

	@Override
	public void render(float delta) {
		GameContext.gl.glClearColor(0, 0, 0, 1);
		// 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared.
		GameContext.gl.glClear(16384);
		
		// When paused is set, actions stop advancing, but both stages are still drawn.
		if(!paused) {
			Board.effectStage.act();
			stage.act();
		}
		
		Board.effectStage.draw();
		stage.draw();
	}

	@Override
	public void hide() {
		// cleanup runs before dispose tears down the groups.
		cleanup(); inputLocked = false;
		dispose();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// 4 is the back key, 111 the escape key
		if(keycode == 4 || keycode == 111) {
			// inputLocked stops the pause menu from opening over itself, over the complete dialog,
			// or during a reset.
			if(!inputLocked) {
				inputLocked = true;
				showPauseMenu();
			}
		}
		return false;
	}
	
	/**
	 * Appends a cell to the path, marks it filled (1), and draws its dot plus a connector from the
	 * previous cell. The caller must already have checked that the new cell is next to the last
	 * one.
	 */
	public void addToPath(byte row, byte column) {	
		System.out.println(path.size() + " adding "+row+column+"   in the list ");
		
		// When the path has only its first cell, that cell gets its dot now. This makes dots and
		// path cells line up from here on.
		if(path.size() == 1) { TintedImage img = path.get(0);
			Image circle = UiFactory.addPanel(circleGroup, Board.imagePath + "circle.png", dotColor, Board.margin + Board.cellSize * img.gridCell.column + Board.gap * (img.gridCell.column + 1) + Board.cellSize * 0.4f, Board.originY - Board.cellSize * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellSize * 0.4f, Board.cellSize * 0.2f, Board.cellSize * 0.2f, 1, true, Touchable.disabled, assets);
			circles.add(circle);
		}
		
		TintedImage img = new TintedImage(dotGroup, UiFactory.loadTexture(Board.imagePath+"rect.png", assets), circleColor, row, column, Board.cells[row][column], Board.margin + Board.cellSize * column + Board.gap * (column+1) + Board.cellSize * 0.025f, Board.originY - Board.cellSize * row - Board.gap * (row+1) + Board.cellSize * 0.025f, Board.cellSize * 0.95f, Board.cellSize * 0.95f, 1, true, Touchable.disabled);
		path.add(img); Board.cells[row][column] = 1;
		
		if(!Board.soundOff) Board.lineSound.play();
		
		TintedImage current = path.get(path.size()-1);
		// Dots are centred in the cell: offset 0.4 of a cell and 0.2 of a cell wide.
		Image circle = UiFactory.addPanel(circleGroup, Board.imagePath + "circle.png", dotColor, Board.margin + Board.cellSize * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellSize * 0.4f, Board.originY - Board.cellSize * current.gridCell.row - Board.gap * (current.gridCell.row + 1) + Board.cellSize * 0.4f, Board.cellSize * 0.2f, Board.cellSize * 0.2f, 1, true, Touchable.disabled, assets);
		circles.add(circle);
		
		// The connector starts at the previous cell's centre and is 1.1 cells long, so it reaches
		// across the gap. For left and up moves the length is negative, so it extends back toward
		// the new cell.
		current = path.get(path.size()-2);
		if(current.gridCell.row == img.gridCell.row && current.gridCell.column + 1 == img.gridCell.column) {
			Image line = UiFactory.addPanel(lineGroup, Board.imagePath + "lh.png", connectorColor, Board.margin + Board.cellSize * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellSize * 0.5f, Board.originY - Board.cellSize * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellSize * 0.425f, Board.cellSize * 1.1f, Board.cellSize * 0.15f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}
		if(current.gridCell.row == img.gridCell.row && current.gridCell.column - 1 == img.gridCell.column) {
			Image line = UiFactory.addPanel(lineGroup, Board.imagePath + "lh.png", connectorColor, Board.margin + Board.cellSize * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellSize * 0.5f, Board.originY - Board.cellSize * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellSize * 0.425f, Board.cellSize * -1.1f, Board.cellSize * 0.15f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}

		if(current.gridCell.row + 1 == img.gridCell.row && current.gridCell.column == img.gridCell.column) {
			Image line = UiFactory.addPanel(lineGroup, Board.imagePath + "lv.png", connectorColor, Board.margin + Board.cellSize * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellSize * 0.425f, Board.originY - Board.cellSize * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellSize * 0.5f, Board.cellSize * 0.15f, Board.cellSize * 1.1f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}
		
		if(current.gridCell.row - 1 == img.gridCell.row && current.gridCell.column == img.gridCell.column) {
			Image line = UiFactory.addPanel(lineGroup, Board.imagePath + "lv.png", connectorColor, Board.margin + Board.cellSize * current.gridCell.column + Board.gap * (current.gridCell.column + 1) + Board.cellSize * 0.425f, Board.originY - Board.cellSize * img.gridCell.row - Board.gap * (img.gridCell.row + 1) + Board.cellSize * 0.5f, Board.cellSize * 0.15f, Board.cellSize * -1.1f, 1, true, Touchable.disabled, assets);
			lines.add(line);
			return;
		}
	}
	
	public void cleanup() {
		
	}
}
