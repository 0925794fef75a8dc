/*
 * Builds a stage whose exit is a pair of doors opened by swiping both at once with two fingers,
 * and drives the whole stage from one area-touch handler. The constructor loads the stage
 * textures, creates and attaches the sprites, registers their touch areas and installs itself as
 * the listener. After that, all state lives in fields that onAreaTouched updates. The intended
 * order is: pick up the fish, feed it to the evil bear while the left door is open, tap the happy
 * bear, then tap the arrow, which attaches a FadeInScene. Devices without multi-touch get a skip
 * button instead of the swipe.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage5Scene implements Scene.IOnAreaTouchListener, GameScenes {

	@SuppressWarnings("unused")
	private static final String TAG = Stage5Scene.class.getSimpleName();

	private GameScene mainScene = null;

	// two-finger door swipe state
	private float startDoor1 = 0;
	/**
	 * Id of the finger that went down on the left door, or -1 when there is none. Each move event
	 * is matched against it, so each door follows only its own finger.
	 */
	private float door1Pointer = -1;
	private float startDoor2 = 0;
	private float door2Pointer = -1;
	/**
	 * Set once the matching finger has moved more than 10 units away from its start. Both flags
	 * must be true within the same gesture for the doors to open.
	 */
	private boolean isDoor1Open = false;
	private boolean isDoor2Open = false;

	// /////////////////////////////////////////
	// OBJECTS
	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private StageSprite bearHappy;
	private StageSprite bearEvil;
	private Door door;
	private Door door2;
	private StageSprite back;
	private StageSprite fish;
	private StageSprite skipButton;

	public Stage5Scene(GameScene main) {
		mainScene = main;

		TexturesEnum.clearLastTextures();

		TexturesEnum.initStage5();

		levelComplete = false;

		stairs = new StageSprite(//
				StagePosition.applyH(118f), //
				StagePosition.applyV(170f), //
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), //
				0);

		// Half the arrow's width is subtracted from its left edge, so its horizontal centre falls
		// at applyH(118) plus the scaled door texture width.
		arrow = new StageSprite(//
				// x
				StagePosition.applyH(118f) //
						+ StagePosition
								.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) //
						- StagePosition.applyH(TexturesEnum.MOVE_ARROW
								.getTextureWidth() / 2),//
				// y
				StagePosition.applyV(230f),//
				TexturesEnum.MOVE_ARROW.getTextureRegion(), //
				1);

		bearHappy = new StageSprite(//
				// x
				StagePosition.applyH(48f), //
				// y
				StagePosition.applyV(161f), //
				// width
				StagePosition.applyH(373f), //
				// height
				StagePosition.applyV(280f), //
				TexturesEnum.STAGE_5_BEAR_HAPPY.getTextureRegion(), //
				2);

		bearEvil = new StageSprite(//
				// x
				StagePosition.applyH(48f), //
				// y
				StagePosition.applyV(161f), //
				// width
				StagePosition.applyH(373f), //
				// height
				StagePosition.applyV(280f), //
				TexturesEnum.STAGE_5_BEAR_EVIL.getTextureRegion(), //
				3);
		// The evil bear carries the item key it needs, which the touch handler compares with the
		// inventory's selected key.
		bearEvil.setUserData(new RequiredItem(ItemKeys.FISH));

		door = new Door(//
				StagePosition.applyH(118f), //
				StagePosition.applyV(170f), //
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), //
				4, 0, Door.LEFT_DOOR);

		// The right door starts at the left door's actual width rather than at a fixed offset.
		door2 = new Door(//
				StagePosition.applyH(118f) //
						+ door.getWidth(), //
				StagePosition.applyV(170f), //
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), //
				3, 1, Door.RIGHT_DOOR);

		back = new StageSprite(//
				0, 0, //
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, //
				TexturesEnum.STAGE_BACK.getTextureRegion(), //
				6);

		fish = new StageSprite(//
				// x
				StagePosition.applyH(445f),//
				// y
				StagePosition.applyV(109f),//
				StagePosition.applyH(68f),//
				StagePosition.applyV(49f),//
				TexturesEnum.STAGE_5_FISH.getTextureRegion(), //
				7);
		// The flag starts false, and the touch handler adds the fish only while it reads false.
		fish.setUserData(new ItemData(ItemKeys.FISH, false));

		// Centred horizontally. For example, a camera 800 wide with applyH(146) = 146 gives x =
		// 400 - 73 = 327.
		skipButton = new StageSprite(//
				//x
				Constants.CAMERA_WIDTH / 2f
						- StagePosition
								.applyH(146f) / 2f,
						//y
						0,//
				// width
				StagePosition.applyH(146f),//
				// height
				StagePosition.applyV(38f),//
				TexturesEnum.STAGE_8_SKIP.getTextureRegion(), 11);

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(bearEvil);
		mainScene.attachChild(bearHappy);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(fish);

		// The two-finger swipe needs multi-touch, so the skip button is attached and made
		// touchable only when multi-touch is unavailable.
		if (!Constants.IS_MULTI_TOUCH) {
			mainScene.attachChild(skipButton);
			mainScene.registerTouchArea(skipButton);
		}

		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(door);
		mainScene.registerTouchArea(door2);
		mainScene.registerTouchArea(bearEvil);
		mainScene.registerTouchArea(bearHappy);
		mainScene.registerTouchArea(back);
		mainScene.registerTouchArea(fish);
		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());

		// Reorders the children by z-index. It runs after the last attach so that the fade is
		// placed too.
		mainScene.sortChildren();

	}

	@Override
	public boolean onAreaTouched(//
			TouchEvent event, Scene.ITouchArea area, float sourceX, float sourceY) {

		if (event.isActionDown()) {
			// Runs first on every touch-down, so inventory taps are handled before the stage's own
			// checks.
			mainScene.getInventory().processItemClick(area);

			if (fish.equals(area) && !((ItemData) fish.getUserData()).isInventoryItem) {
				mainScene.getInventory().addItem(fish);
			}

			// The fish only works while the left door is open and the inventory's selected key
			// equals the key stored on the bear.
			if (bearEvil.equals(area) && door.isOpen()) {
				RequiredItem require = (RequiredItem) bearEvil.getUserData();
				if (require.getRequiredKey() == mainScene.getInventory()
						.getSelectedItemKey()) {
					bearEvil.hide();
					mainScene.getInventory().removeSelectedItem();

					SoundsEnum.CLICK_1.play();
				}
			}

			// The levelComplete guard stops the skip button from reopening the doors after the
			// level is done.
			if (skipButton.equals(area) && !levelComplete) {

				door.openDoor();
				door2.openDoor();

				bearEvil.hide();
				bearHappy.hide();

				levelComplete = true;
			}

			if (bearHappy.equals(area)) {

				// The happy bear reacts only after the evil bear's alpha has dropped below 0.5,
				// and only while its own alpha is still above zero.
				if (bearEvil.getAlpha() < 0.5f && bearHappy.getAlpha() > 0.0f) {
					bearHappy.hide();

					SoundsEnum.CLICK_1.play();
				}
			}

			// Records the start x and pointer of each door's own finger. A start x of 0 counts as
			// "not touched" in the move check.
			if (door.equals(area)) {
				startDoor1 = event.getX();
				door1Pointer = event.getPointerID();
			}
			if (door2.equals(area)) {
				startDoor2 = event.getX();
				door2Pointer = event.getPointerID();
			}

			if (arrow.equals(area)) {

				// The arrow works only once the happy bear's alpha is below 0.5, and it hides
				// itself so the fade is attached just once.
				if (bearHappy.getAlpha() < 0.5f) {

					mainScene.attachChild(new FadeInScene());

					mainScene.sortChildren();

					arrow.setVisible(false);
				}
			}

		}
		if (event.isActionMove()) {
			// Both doors need a recorded start. For example, left finger down at x=200 and moved
			// to 185 gives 200-185=15 > 10; right finger down at 300 and moved to 312 gives
			// 312-300=12 > 10. The doors move apart, so both flags set.
			if (startDoor1 > 0 && startDoor2 > 0) {
				if (event.getPointerID() == door1Pointer) {
					if (startDoor1 - event.getX() > 10f) {
						isDoor1Open = true;
					}
				}
				if (event.getPointerID() == door2Pointer) {
					if (event.getX() - startDoor2 > 10f) {
						isDoor2Open = true;
					}
				}

			}

			// levelComplete keeps later move events from calling openDoor again.
			if (isDoor1Open && isDoor2Open && !levelComplete) {

				levelComplete = true;

				door.openDoor();
				door2.openDoor();

			}

		}

		if (event.isActionUp()) {
			// Clears both starts, both pointers and both flags, so the next swipe has to begin
			// with fresh touch-downs on both doors.
			if (!door.equals(area) || !door2.equals(area) || back.equals(area)) {
				startDoor1 = 0;
				startDoor2 = 0;
				door1Pointer = -1;
				door2Pointer = -2;

				isDoor1Open = false;
				isDoor2Open = false;
			}
		}

		// Returning false leaves the event unconsumed, so AndEngine keeps offering it to other
		// registered areas under the touch point.
		return false;
	}

}
