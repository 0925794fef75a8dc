/*
 * Builds the title menu and, on request, a scrollable level-select grid inside the same scene, and
 * turns touches into scene switches, dialogs, sharing and ad calls. onAreaTouched acts only for
 * the two ad sprites, on release. onSceneTouchEvent handles every touch: it highlights a menu
 * button on press and acts on release, handles level tiles, back and share on press, and scrolls
 * the grid while a scroll button is held. Both layouts share the buttons, objects and scroll
 * fields, so each builder resets them to match what it attaches.
 */
package com.solvetro.doors.scenes;

import com.solvetro.doors.MainActivity;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnSceneTouchListener,
		Scene.IOnAreaTouchListener {

	private TiledSprite levelsButton;
	private TiledSprite hintsButton;
	private TiledSprite continueButton;
	private TiledSprite getGuideButton;
	private TiledSprite exitButton;

	private StageObject back;
	private StageObject tellFriend;

	private StageObject scrollLevelsUp;
	private StageObject scrollLevelsDown;

	private StageSprite rooms100;
	private StageSprite spymissions;

	/**
	 * Level tiles of the grid; this list stays empty in the menu layout, which turns off the tile
	 * and scroll checks there.
	 */
	private ArrayList<StageObject> objects;

	/**
	 * Press-and-release buttons that onSceneTouchEvent checks by bounds; the array is empty in the
	 * level layout.
	 */
	private TiledSprite[] buttons;

	/**
	 * Button hit by the last press; it acts only if the release also lands inside it.
	 */
	private TiledSprite currentClickedButton;

	private float startScrollY = 0;
	/**
	 * Net upward shift of the layout in pixels, changed in steps of 5; the scroll-down check keeps
	 * it at 0 or above.
	 */
	private float totalScrolled = 0;
	/**
	 * Set when a press lands on a scroll button and cleared on release; every move event in
	 * between shifts the layout by 5.
	 */
	private boolean startScrollUp = false;
	private boolean startScrollDown = false;

	/**
	 * The background covers the whole camera, so it stays behind both layouts built later.
	 */
	public MenuScene() {
		setBackground(new SpriteBackground(new Sprite(0, 0,
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TexturesEnum.MENU_BACK.getTextureRegion())));

		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);

		createMenuScene();

	}

	/**
	 * Touches on any registered area arrive here, level tiles included, but only the two ad
	 * sprites act. Returning false lets the event go on to onSceneTouchEvent.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float x, float y) {
		if (touchEvent.isActionUp()) {
			if (rooms100.equals(touchArea)) {
				Constants.mainActivity.showAdRooms();
			}
			if (spymissions.equals(touchArea)) {
				Constants.mainActivity.showAdMissions();
			}
		}
		return false;
	}

	private void createMenuScene() {
		this.detachChildren();
		objects = new ArrayList<StageObject>();
		TexturesEnum.clearLastTextures();

		currentClickedButton = null;


		// Each button is centred by taking half its scaled texture width from the camera midpoint.
		// deepCopy gives it its own tiled region, so switching its frame on press leaves other
		// sprites that use the texture unchanged.
		levelsButton = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(TexturesEnum.LEVELS_BUTTON
						.getTextureWidth() / 2), StagePosition.applyV(400),
				TexturesEnum.LEVELS_BUTTON.getTiledTextureRegion()
						.deepCopy(), 0, 1);

		continueButton = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(TexturesEnum.CONTINUE_BUTTON
						.getTextureWidth() / 2), StagePosition.applyV(500),
				TexturesEnum.CONTINUE_BUTTON.getTiledTextureRegion()
						.deepCopy(), 0, 2);

		exitButton = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(TexturesEnum.EXIT_BUTTON
						.getTextureWidth() / 2), StagePosition.applyV(600),
				TexturesEnum.EXIT_BUTTON.getTiledTextureRegion()
						.deepCopy(), 0, 3);

		// The hints and guide buttons take their half-width from the fixed values 137 and 203, not
		// from their texture width.
		hintsButton = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(137) / 2, StagePosition
				.applyV(20), TexturesEnum.HELP_BUTTON.getTiledTextureRegion()
				.deepCopy(), 0, 4);

		getGuideButton = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(203) / 2, StagePosition
				.applyV(90), TexturesEnum.GET_GUIDE_BUTTON
				.getTiledTextureRegion().deepCopy(), 0, 5);

		rooms100 = new StageSprite(StagePosition.applyH(17),
				StagePosition.applyV(404), TexturesEnum.ROOMS_100
						.getTextureRegion(), 11);

		spymissions = new StageSprite(StagePosition.applyH(17),
				StagePosition.applyV(234), TexturesEnum.MISSIONS
						.getTextureRegion(), 11);

		Text moreLevels = new Text(StagePosition.applyH(17),
				StagePosition.applyV(478), FontsEnum.AC_BLUE, "100 Escapers\n We made it\n---> FUN <---");
		
		Text spymissionsText = new Text(StagePosition.applyH(17),
				StagePosition.applyV(308), FontsEnum.AC_WHITE, "100 Missions\n*NEW* Generation\nof Escape Games!");
		
		// The looped 0.5 s fade-out makes the missions sprite fade again and again, so it blinks.
		spymissions.registerEntityModifier(new LoopEntityModifier(
				new FadeOutModifier(0.5f)));

		moreLevels.setZIndex(14);

		// Add our new button to an array so we can check touches
		buttons = new TiledSprite[] { levelsButton, continueButton,
				exitButton, hintsButton, getGuideButton };

		attachChild(levelsButton);
		attachChild(continueButton);
		attachChild(exitButton);
		attachChild(hintsButton);
		attachChild(getGuideButton);
		attachChild(moreLevels);
		
		attachChild(spymissionsText);
		// Only the ad sprites become touch areas here; the buttons are found by the bounds checks
		// in onSceneTouchEvent instead.
		attachChild(rooms100);
		registerTouchArea(rooms100);
		attachChild(spymissions);
		registerTouchArea(spymissions);
	}

	/**
	 * Replaces the menu with the level grid in place, without making a new scene. Emptying buttons
	 * stops the press/release logic from reacting to the detached menu buttons.
	 */
	private void createLevelsScene() {
		this.detachChildren();
		// The menu's tiles and buttons are gone from the grid, so they must not take its touches.
		this.clearTouchAreas();
		buttons = new TiledSprite[] {};

		back = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(TexturesEnum.BACK_BUTTON
						.getTextureWidth() / 2), StagePosition.applyV(640),
				TexturesEnum.BACK_BUTTON.getTiledTextureRegion()
						.deepCopy(), 0, 1);

		tellFriend = new StageObject(Constants.CAMERA_WIDTH / 2.0f
				- StagePosition.applyH(TexturesEnum.SHARE_BUTTON
						.getTextureWidth() / 2), StagePosition.applyV(560), TexturesEnum.SHARE_BUTTON
				.getTiledTextureRegion().deepCopy(), 0, 2);

		scrollLevelsUp = new StageObject(StagePosition.applyH(5),
				StagePosition.applyV(120), TexturesEnum.SCROLL_LEVELS_BUTTON
						.getTiledTextureRegion().deepCopy(), 0, 3);

		scrollLevelsDown = new StageObject(StagePosition.applyH(5),
				StagePosition.applyV(200),
				TexturesEnum.SCROLL_LEVELS_BUTTON.getTiledTextureRegion()
						.deepCopy(), 1, 4);

		// The grid spans four cell-plus-gap widths centred on the screen: startX sits two of them
		// left of the midpoint. Rows grow upward, starting one cell plus a gap above the share
		// button.
		float cellSize = StagePosition.applyH(70);
		float startX = Constants.CAMERA_WIDTH / 2.0f - 2
				* (StagePosition.applyH(10) + cellSize);
		float startY = tellFriend.getY() - StagePosition.applyH(10) - cellSize;

		int depth = 0;
		float gap = StagePosition.applyH(10);
		int row = (int) Math.floor((tellFriend.getY() - StagePosition.applyH(30)) / (cellSize + gap));
		// The width minus twice startX equals four cell-plus-gap widths, so col comes out as 4
		// apart from float rounding. row is used only to set the z-index of the number labels.
		int col = (int) Math.floor((Constants.CAMERA_WIDTH - 2 * startX)
				/ (cellSize + gap));
		int xIndex = -1;
		int yIndex = -1;

		attachChild(back);
		attachChild(tellFriend);
		attachChild(scrollLevelsUp);
		attachChild(scrollLevelsDown);

		objects = new ArrayList<StageObject>();

		// The grid has 86 tiles, one per stage in GameScene's list. Each time i is a multiple of col, a new row starts, so yIndex
		// goes from -1 to 0 on the first tile.
		for (int i = 0; i < 86; i++) {
			// Example with col 4: tile 5 gets xIndex 1 and yIndex 1, which is the second cell of
			// the second row, drawn one cell-plus-gap higher than the first row.
			if (i % col == 0) {
				xIndex = 0;
				yIndex++;
			}
			String data = "";
			int frame = 1;
			// Tiles up to and including COMPLETED_LEVELS are unlocked and get frame 0 with their
			// index as data. Later tiles keep frame 1 and empty data, and the touch handler skips
			// them.
			if (i <= Constants.COMPLETED_LEVELS) {
				data = new Integer(i).toString();
				frame = 0;
			}
			StageObject lvl = new StageObject((cellSize + gap) * xIndex
					+ startX, startY - yIndex * (cellSize + gap),
					TexturesEnum.LEVEL_BACK.getTiledTextureRegion().deepCopy(),
					frame, depth + i).setData(new ObjectData(data));

			if (frame == 0) {
				// Labels count from one, so tile 0 shows 1. Each label is centred on the tile's
				// own size because child positions are relative to the parent tile.
				Text levelNum = new Text(0, 0, FontsEnum.AC_WHITE,
						new Integer(i + 1).toString());
				levelNum.setPosition(lvl.getWidth() / 2 - levelNum.getWidth()
						/ 2, lvl.getHeight() / 2 - levelNum.getHeight() / 2);
				levelNum.setZIndex(row * col + depth);
				lvl.attachChild(levelNum);
			}

			objects.add(lvl);
			this.attachChild(lvl);
			registerTouchArea(lvl);
			xIndex++;
			depth++;
		}

		// Register the scene to listen for touches on the button
		registerTouchArea(back);
		registerTouchArea(tellFriend);
		registerTouchArea(scrollLevelsUp);
		registerTouchArea(scrollLevelsDown);

		// Asks the VM for a collection now that the menu sprites have been dropped.
		System.gc();
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Is the touch down?
		if (touchEvent.isActionDown()) {
			startScrollY = touchEvent.getY();
			// Loop through all buttons & see if one's been touched
			currentClickedButton = null;
			// Only the first button that contains the point is highlighted and remembered.
			for (TiledSprite b : buttons) {
				if (b.contains(touchEvent.getX(), touchEvent.getY())) {
					// Change the frame so the player gets visual feedback their
					// button was pushed
					b.setCurrentTileIndex(1);
					currentClickedButton = b;
					break;
				}
			}


			// back and tellFriend stay null until the grid has been built. Back acts on press, not
			// release, and replaces this scene with a fresh menu.
			if ((back != null)
					&& (back.contains(touchEvent.getX(), touchEvent.getY()))) {
				back.setCurrentTileIndex(1);
				Constants.sceneManager.setMainMenuScreen();
				try {
					SoundsEnum.MENU_CLICK.play();
				} catch (Exception e) {
				}
			}

			if ((tellFriend != null)
					&& (tellFriend.contains(touchEvent.getX(), touchEvent.getY()))) {
				// Sharing also fires on press.
				Constants.mainActivity.shareWithSms();
				try {
					SoundsEnum.MENU_CLICK.play();
				} catch (Exception e) {
				}
			}

			// A press on an unlocked tile parses its stored index into CURRENT_LEVEL and resets
			// REFRESH_COUNT before the game screen is shown.
			for (StageObject obj : objects) {
				if ((obj.contains(touchEvent.getX(), touchEvent.getY()))
						&& (obj.getData().getObjectCode() != "")) {
					Constants.CURRENT_LEVEL = new Integer(obj.getData()
							.getObjectCode());
					Constants.REFRESH_COUNT = 0;
					Constants.sceneManager.setGameScreen();
					try {
						SoundsEnum.MENU_CLICK.play();
					} catch (Exception e) {
					}
				}
			}

			// The size check keeps the menu layout, where the scroll buttons are still null, away
			// from these contains calls.
			if ((objects.size() > 0)) {
				if ((scrollLevelsUp.contains(touchEvent.getX(),
						touchEvent.getY()))) {
					startScrollUp = true;
				}

				if ((scrollLevelsDown.contains(touchEvent.getX(),
						touchEvent.getY()))) {
					startScrollDown = true;
				}
			}
		}

		// Each move event shifts every child except the two scroll buttons by 5 pixels, so tiles,
		// back and share move while the scroll controls stay in place.
		if ((objects.size() > 0)
				&& ((touchEvent.isActionMove()))) {
			if (startScrollUp) {

				for (int i = 0; i < this.getChildCount(); i++) {
					if (!this.getChild(i).equals(scrollLevelsUp)
							&& !this.getChild(i).equals(scrollLevelsDown)) {
						this.getChild(i).setPosition(
								this.getChild(i).getX(),
								this.getChild(i).getY()
										+ 5);
					}
				}
				totalScrolled += 5;
			}

			// Scrolling down works only while totalScrolled is positive, so the layout never goes
			// below where it was built. For example, after three up moves (15), only three down
			// moves take effect.
			if ((startScrollDown) && (totalScrolled > 0)) {

				for (int i = 0; i < this.getChildCount(); i++) {
					if (!this.getChild(i).equals(scrollLevelsDown)
							&& !this.getChild(i).equals(scrollLevelsUp)) {
						this.getChild(i).setPosition(
								this.getChild(i).getX(),
								this.getChild(i).getY()
										- 5);
					}
				}
				totalScrolled -= 5;
			}
		}

		// Touch is up(finger isn't on the screen)
		if (touchEvent.isActionUp()) {
			// Releasing ends any scroll in progress.
			startScrollDown = false;
			startScrollUp = false;
			// Reset all the buttons back to normal(frame index 0)

			for (TiledSprite b : buttons) {
				b.setCurrentTileIndex(0);
			}

			// Check if we have a button to compare (need to press first, then
			// release; can't press outside the button, drag over it, then let
			// go
			if ((currentClickedButton != null)
					&& (currentClickedButton.contains(touchEvent.getX(),
							touchEvent.getY()))) {
				// Check if they hit continue to play the game!
				if (currentClickedButton.equals(continueButton)) {
					// Continue never moves the player back. CURRENT_LEVEL rises to
					// COMPLETED_LEVELS only when it is behind: 3 with 7 becomes 7, while 9 stays
					// 9.
					if (Constants.COMPLETED_LEVELS > Constants.CURRENT_LEVEL) {
						Constants.CURRENT_LEVEL = Constants.COMPLETED_LEVELS;
					}
					SceneManager.getManager().setGameScreen();
					// Any exception from the click sound is ignored; by this point the screen
					// change has already been requested.
					try {
						SoundsEnum.MENU_CLICK.play();
					} catch (Exception e) {
					}
				} else if (currentClickedButton.equals(levelsButton)) {
					// Levels rebuilds this same scene as the grid rather than switching scenes.
					createLevelsScene();
					try {
						SoundsEnum.MENU_CLICK.play();
					} catch (Exception e) {
					}
				} else if (currentClickedButton.equals(exitButton)) {
					Constants.mainActivity.showMenuDialog(MainActivity.DIALOG_EXIT);
					try {
						SoundsEnum.MENU_CLICK.play();
					} catch (Exception e) {
					}

				}  else if (currentClickedButton.equals(hintsButton)) {
					Constants.mainActivity.showMenuDialog(MainActivity.DIALOG_HELP);
					try {
						SoundsEnum.MENU_CLICK.play();
					} catch (Exception e) {
					}

				} else if (currentClickedButton.equals(getGuideButton)) {
					Constants.mainActivity.showMenuDialog(MainActivity.DIALOG_GUIDE);
					try {
						SoundsEnum.MENU_CLICK.play();
					} catch (Exception e) {
					}

				}

			}
		}

		return false;
	}

}
