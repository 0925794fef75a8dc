/*
 * Builds the stage where a key hidden behind a painting must be uncovered, taken and used on the
 * doors. The constructor loads this stage's textures, attaches stairs, arrow, doors, backdrop, key
 * and painting to the shared GameScene, and registers all but the key for touches. A press on the
 * painting drops it, plays a sound and only then registers the key. With the key selected, a press
 * on either door opens both, and the arrow then starts the fade-in.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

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

/**
 * Second stage scene: the key hides behind a painting that falls when clicked.
 */

public class Stage2Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage2Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private Boolean isPaintClicked;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door, door2;
	private StageSprite key, paint;

	public Stage2Scene(GameScene gs) {
		super();

		mainScene = gs;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage2();

		isPaintClicked = false;

		stairs = new StageSprite(
				StagePosition.applyH(118f),
				StagePosition.applyV(170f),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(),
				0);
		// Both texture widths pass through applyH like the 118 edge, so the arrow's centre lies
		// one scaled doors-texture width right of the doors' left edge.
		arrow = new StageSprite(
				StagePosition.applyH(118f)
						+ StagePosition
								.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())
						- StagePosition
								.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2),
				StagePosition.applyV(230f),
				TexturesEnum.MOVE_ARROW.getTextureRegion(),
				1);

		door = new Door(StagePosition.applyH(118f),
				StagePosition.applyV(170f),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
				2, 0, Door.LEFT_DOOR);
		// Both halves require the key, so the door check can read the requirement from whichever
		// half is pressed.
		door.setUserData(new RequiredItem(ItemKeys.KEY));
		door2 = new Door(StagePosition.applyH(118f) + door.getWidth(),
				StagePosition.applyV(170f),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
				3, 1, Door.RIGHT_DOOR);
		door2.setUserData(new RequiredItem(ItemKeys.KEY));

		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
						.getTextureRegion(), 4);

		key = new StageSprite(StagePosition.applyH(424f),
				StagePosition.applyV(232f),
				TexturesEnum.STAGE_2_KEY.getTextureRegion(), 5);
		// The key starts outside the inventory; it is attached now but receives no touches until
		// the painting falls.
		key.setUserData(new ItemData(ItemKeys.KEY, false));

		paint = new StageSprite(StagePosition.applyH(400f),
				StagePosition.applyV(210f),
				TexturesEnum.STAGE_2_PAINT.getTextureRegion(), 6);

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);

		mainScene.attachChild(key);
		mainScene.attachChild(paint);

		mainScene.registerTouchArea(paint);
		mainScene.registerTouchArea(door);
		mainScene.registerTouchArea(door2);
		mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			
			Log.i(TAG, "ACTION DOWN");

			// The key also needs the painting to have fallen; since the key is registered only
			// when the painting falls, the flag and the registration agree.
			if (key.equals(pTouchArea)
					&& !((ItemData) key.getUserData()).isInventoryItem
					&& isPaintClicked) {
				mainScene.getInventory().addItem(key);
				
				Log.i(TAG, "Key Clicked");
			}

			if (paint.equals(pTouchArea) && !isPaintClicked) {
				// The painting keeps its x and drops to scaled y 364; the flag set below stops a
				// second press from moving it or replaying the sound.
				paint.setPosition(paint.getX(), StagePosition.applyV(364f));

				SoundsEnum.PAINT_FALL.play();
				
				isPaintClicked = true;

				mainScene.registerTouchArea(key);
				
				Log.i(TAG, "Paint Clicked");
			}

			if (!door.isOpen()
					&& (door.equals(pTouchArea) || door2.equals(pTouchArea))) {
				// The cast holds because only the two Door fields pass the condition above.
				Door clickedDoor = (Door) pTouchArea;

				RequiredItem requiredItem = (RequiredItem) clickedDoor
						.getUserData();

				// The selected inventory item must equal the door's required key; on a match both
				// halves open and the item is removed.
				if (requiredItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
					door.openDoor();
					door2.openDoor();

					mainScene.getInventory().removeSelectedItem();
				}
			}

			// level complete listener
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				// sortChildren re-sorts the scene's children once the fade is attached, and the
				// arrow is then hidden.
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();

				arrow.setVisible(false);
			}
		}

		return false;
	}
}
