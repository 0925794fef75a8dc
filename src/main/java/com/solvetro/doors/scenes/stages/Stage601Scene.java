/*
 * Builds a stage where six pairs of doors must be tapped open one pair at a time. After that, a
 * keypad of nine buttons takes a digit code that opens a final pair of doors. The constructor
 * attaches every door, the keypad and the background, but registers touch areas only for the first
 * door pair and the arrow. onAreaTouched then moves that registration forward pair by pair and
 * hands it to the keypad when the last pair opens. Each keypad press appends its digit to
 * clickedData. Once clickedData contains wonPhrase, the final doors open, and only then does
 * tapping the arrow attach a FadeInScene.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage601Scene implements Scene.IOnAreaTouchListener, GameScenes {

	@SuppressWarnings("unused")
	private static final String TAG = Stage601Scene.class.getSimpleName();

	/**
	 * Index of the outer door pair that is currently touchable. It only grows, from 0 up to
	 * leftdoors.size() - 1, and stays at that last index once the final pair has opened.
	 */
	private int currentDoors = 0;

	private GameScene mainScene = null;

	// code entered on the keypad and the code that opens the final door
	private String clickedData;
	private String wonPhrase;

	// /////////////////////////////////////////
	// OBJECTS
	private boolean levelComplete;
	private boolean isDigitalDoorReady;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door finaldoor;
	private Door finaldoor2;

	/**
	 * Parallel lists: entry i of each list shares a texture, and the two open together. Both lists
	 * must keep the same size and order, because the handler indexes them with the same
	 * currentDoors.
	 */
	private ArrayList<Door> leftdoors;
	private ArrayList<Door> rightdoors;

	private ArrayList<UnseenButton> objects;

	public Stage601Scene(GameScene main) {
		mainScene = main;

		TexturesEnum.clearLastTextures();

		TexturesEnum.initStage60();

		clickedData = "";
		// The handler checks with contains, so the code may appear anywhere in the input. Entering
		// 5 and then 1,3,2,2,1,1 gives "5132211", which already matches.
		wonPhrase = "132211";

		levelComplete = false;

		stairs = new StageSprite(//
				StagePosition.applyH(118f), //
				StagePosition.applyV(170f), //
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), //
				0);

		// Half the arrow's width is subtracted, so its centre falls at applyH(118) plus the scaled
		// width of the final door texture.
		arrow = new StageSprite(//
				// x
				StagePosition.applyH(118f) //
						+ StagePosition
								.applyH(TexturesEnum.STAGE_60_DOOR_DIGITAL
										.getTextureWidth()) //
						- StagePosition.applyH(TexturesEnum.MOVE_ARROW
								.getTextureWidth() / 2),//
				// y
				StagePosition.applyV(230f),//
				TexturesEnum.MOVE_ARROW.getTextureRegion(), //
				1);

		finaldoor = new Door(//
				StagePosition.applyH(118f), //
				StagePosition.applyV(170f), //
				TexturesEnum.STAGE_60_DOOR_DIGITAL.getTiledTextureRegion()
						.deepCopy(), //
				2,//
				0,//
				Door.LEFT_DOOR);

		// Each right door is offset by the left final door's actual width, and the right outer
		// doors below use the same offset.
		finaldoor2 = new Door(//
				StagePosition.applyH(118f) //
						+ finaldoor.getWidth(), //
				StagePosition.applyV(170f), //
				TexturesEnum.STAGE_60_DOOR_DIGITAL.getTiledTextureRegion()
						.deepCopy(), //
				3,//
				1,//
				Door.RIGHT_DOOR);

		leftdoors = new ArrayList<Door>() {
			{
				add(new Door(//
						StagePosition.applyH(118f), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_1_7.getTiledTextureRegion()
								.deepCopy(), //
						15,//
						0,//
						Door.LEFT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_2CIRC_1RECT
								.getTiledTextureRegion().deepCopy(), //
						13,//
						0,//
						Door.LEFT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_2ROMB.getTiledTextureRegion()
								.deepCopy(), //
						11,//
						0,//
						Door.LEFT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_57.getTiledTextureRegion()
								.deepCopy(), //
						9,//
						0,//
						Door.LEFT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_CIRCLE.getTiledTextureRegion()
								.deepCopy(), //
						7,//
						0,//
						Door.LEFT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_RECTANGLE
								.getTiledTextureRegion().deepCopy(), //
						5,//
						0,//
						Door.LEFT_DOOR));
			}
		};

		rightdoors = new ArrayList<Door>() {
			{
				add(new Door(//
						StagePosition.applyH(118f) //
								+ finaldoor.getWidth(), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_1_7.getTiledTextureRegion()
								.deepCopy(), //
						14,//
						1,//
						Door.RIGHT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f) //
								+ finaldoor.getWidth(), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_2CIRC_1RECT
								.getTiledTextureRegion().deepCopy(), //
						12,//
						1,//
						Door.RIGHT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f) //
								+ finaldoor.getWidth(), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_2ROMB.getTiledTextureRegion()
								.deepCopy(), //
						10,//
						1,//
						Door.RIGHT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f) //
								+ finaldoor.getWidth(), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_57.getTiledTextureRegion()
								.deepCopy(), //
						8,//
						1,//
						Door.RIGHT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f) //
								+ finaldoor.getWidth(), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_CIRCLE.getTiledTextureRegion()
								.deepCopy(), //
						6,//
						1,//
						Door.RIGHT_DOOR));

				add(new Door(//
						StagePosition.applyH(118f) //
								+ finaldoor.getWidth(), //
						StagePosition.applyV(170f), //
						TexturesEnum.STAGE_60_DOOR_RECTANGLE
								.getTiledTextureRegion().deepCopy(), //
						4,//
						1,//
						Door.RIGHT_DOOR));
			}
		};

		// The full-screen background is attached but never registered as a touch area in this
		// stage.
		StageSprite back = new StageSprite(//
				0, 0,//
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,//
				TexturesEnum.STAGE_BACK.getTextureRegion(), //
				16);

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(finaldoor);
		mainScene.attachChild(finaldoor2);

		for (Door door : leftdoors) {
			mainScene.attachChild(door);
		}
		// Only the first pair is registered. Each later pair becomes touchable only after the pair
		// in front of it has opened.
		mainScene.registerTouchArea(leftdoors.get(0));

		for (Door door : rightdoors) {
			mainScene.attachChild(door);
		}
		// Index 0 of rightdoors is registered with its partner in leftdoors, keeping the pair
		// touchable together.
		mainScene.registerTouchArea(rightdoors.get(0));

		mainScene.attachChild(back);

		// keypad buttons "1".."9", laid out in a 3x3 grid
		objects = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(//
						// x
						StagePosition.applyH(155f),//
						// y
						StagePosition.applyV(226f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						17).setData(new ObjectData("1")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(219f),//
						// y
						StagePosition.applyV(226f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						18).setData(new ObjectData("2")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(283f),//
						// y
						StagePosition.applyV(226f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						19).setData(new ObjectData("3")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(155f),//
						// y
						StagePosition.applyV(286f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						20).setData(new ObjectData("4")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(219f),//
						// y
						StagePosition.applyV(286f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						21).setData(new ObjectData("5")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(283f),//
						// y
						StagePosition.applyV(286f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						22).setData(new ObjectData("6")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(155f),//
						// y
						StagePosition.applyV(346f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						23).setData(new ObjectData("7")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(219f),//
						// y
						StagePosition.applyV(346f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						24).setData(new ObjectData("8")));

				add(new UnseenButton(//
						// x
						StagePosition.applyH(283f),//
						// y
						StagePosition.applyV(346f),//
						// width
						StagePosition.applyH(38f),//
						// height
						StagePosition.applyV(38f),//
						25).setData(new ObjectData("9")));
			}
		};

		// The keypad buttons are attached now but registered only after the last outer pair opens,
		// so presses before that reach no button.
		for (UnseenButton o : objects) {
			mainScene.attachChild(o);
		}

		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);

		// Added last, after the keypad, so the fade is the final child attached.
		mainScene.attachChild(new FadeOutScene());

	}

	@Override
	public boolean onAreaTouched(//
			TouchEvent event, Scene.ITouchArea area, float sourceX, float sourceY) {

		if (event.isActionDown()) {
			// Runs first on every touch-down, so inventory taps are handled before the stage's own
			// checks.
			mainScene.getInventory().processItemClick(area);

			// Once the code has been entered, further presses are ignored and clickedData stops
			// growing.
			if (!clickedData.contains(wonPhrase)) {
				for (UnseenButton object : objects) {
					if (object.equals(area)) {
						// Appends the button's single-digit code, so the string grows by one
						// character per press.
						clickedData += object.getData().getObjectCode();
						Log.i(TAG, " clickedData = " + clickedData);
						SoundsEnum.CLICK_2.play();
					}
				}
			}

			// Only the current pair is registered, so only it can match. get(currentDoors) stays
			// in range because currentDoors never passes size - 1.
			if (leftdoors.get(currentDoors).equals(area) || rightdoors.get(currentDoors).equals(area)) {
				Log.i(TAG, "DOOR");

				leftdoors.get(currentDoors).openDoor();
				rightdoors.get(currentDoors).openDoor();

				// The previous pair is already open, so it is taken out of the touch areas. Index
				// 0 has no previous pair.
				if (currentDoors > 0) {
					mainScene.unregisterTouchArea(leftdoors.get(currentDoors - 1));
					mainScene.unregisterTouchArea(rightdoors.get(currentDoors - 1));
				}

				// With six pairs, taps one to five open a pair and move currentDoors from 0 to 5.
				// The sixth tap, at index 5, opens the last pair and takes the else branch.
				if (currentDoors < leftdoors.size() - 1) {
					mainScene.registerTouchArea(leftdoors.get(currentDoors + 1));
					mainScene.registerTouchArea(rightdoors.get(currentDoors + 1));

					currentDoors++;
				} else {
					// all outer doors are open: the last pair is dropped, so the keypad becomes
					// usable once and each press adds one digit
					mainScene.unregisterTouchArea(leftdoors.get(currentDoors));
					mainScene.unregisterTouchArea(rightdoors.get(currentDoors));
					for (UnseenButton obj : objects) {
						mainScene.registerTouchArea(obj);
					}
				}
			}

			// This is checked after the keypad has appended its digit in the same event, so the
			// press that completes the code opens the final doors at once. levelComplete stops the
			// doors from being opened again.
			if (clickedData.contains(wonPhrase) && !levelComplete) {
				finaldoor.openDoor();
				finaldoor2.openDoor();
				levelComplete = true;
			}

			if (arrow.equals(area)) {
				// The arrow does nothing until the final doors are open, and it hides itself so
				// the fade is attached only once.
				if (finaldoor.isOpen()) {
					mainScene.attachChild(new FadeInScene());

					mainScene.sortChildren();

					arrow.setVisible(false);
				}
			}

		}

		// Returning false leaves the event unconsumed, so AndEngine keeps offering it to other
		// registered areas under the touch point.
		return false;
	}

}
