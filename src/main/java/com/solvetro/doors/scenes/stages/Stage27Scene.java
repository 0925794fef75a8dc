/*
 * Builds a stage where a key sits over a column among four eye objects, and handles its touches.
 * The constructor swaps in this stage's textures, creates the stairs, exit arrow, two doors,
 * backdrop, column, key and eyes, attaches them to the shared GameScene, registers the touchable
 * ones and installs this object as the scene's area-touch listener. A press goes first to the
 * inventory, then to the eye, key, door and arrow checks in that order; a release only restores an
 * eye. The key can be taken only while all four eyes are held down, and the key then opens both
 * doors and hides the column.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage27Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage27Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	
	/**
	 * The four eyes, which by their coordinates are top-left, top-right, bottom-left and
	 * bottom-right; the key check scans this list and the return value of onAreaTouched tests
	 * membership in it.
	 */
	private ArrayList<StageObject> objects;
	private StageSprite column;
	private StageSprite key;
	
	public Stage27Scene(GameScene gs) {
		super();

		mainScene = gs;
		
		// Releases the previous stage's textures and loads this stage's; every TexturesEnum lookup
		// below comes after this call.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage27();

		levelComplete = false;


		stairs = new StageSprite(StagePosition.applyH(118f), StagePosition.applyV(170f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// The arrow's left edge is the scaled 118 plus the doors texture width minus half the
		// arrow width, so the arrow's centre lies one doors-texture width right of that edge.
		arrow = new StageSprite(StagePosition.applyH(118f) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		door = new Door(StagePosition.applyH(120f), StagePosition.applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// Both door halves carry the same requirement, so the door check below can read it from
		// whichever half was pressed.
		door.setUserData(new RequiredItem(ItemKeys.KEY));
		
		door2 = new Door(StagePosition.applyH(120f) + door.getWidth(), StagePosition.applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		door2.setUserData(new RequiredItem(ItemKeys.KEY));

		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		objects = new ArrayList<StageObject>() {
			{
				add(new StageObject(StagePosition.applyH(11f), StagePosition.applyV(79f), StagePosition.applyH(139f), StagePosition.applyV(65f), TexturesEnum.STAGE_27_EYE.getTiledTextureRegion().deepCopy(), 0, 5));
				add(new StageObject(StagePosition.applyH(319f), StagePosition.applyV(83f), StagePosition.applyH(139f), StagePosition.applyV(65f), TexturesEnum.STAGE_27_EYE.getTiledTextureRegion().deepCopy(), 0, 6));
				add(new StageObject(StagePosition.applyH(11f), StagePosition.applyV(479f), StagePosition.applyH(139f), StagePosition.applyV(65f), TexturesEnum.STAGE_27_EYE.getTiledTextureRegion().deepCopy(), 0, 7));
				add(new StageObject(StagePosition.applyH(308f), StagePosition.applyV(479f), StagePosition.applyH(139f), StagePosition.applyV(65f), TexturesEnum.STAGE_27_EYE.getTiledTextureRegion().deepCopy(), 0, 8));
			}
		};
		
		column = new StageSprite(StagePosition.applyH(193f), StagePosition.applyV(339f), StagePosition.applyH(112f), StagePosition.applyV(191f), TexturesEnum.STAGE_27_COLUMN.getTextureRegion(), 9);
		key = new StageSprite(StagePosition.applyH(221f), StagePosition.applyV(296f), StagePosition.applyH(50f), StagePosition.applyV(33f), TexturesEnum.STAGE_27_KEY.getTextureRegion(), 10);
		// The false flag marks the key as not yet in the inventory; the key check below accepts a
		// press only while this flag is false.
		key.setUserData(new ItemData(ItemKeys.KEY, false));
		
		// Eyes 0 and 2 sit at x 11, on the left side, and are mirrored.
		objects.get(0).setFlippedHorizontal(true);
		objects.get(2).setFlippedHorizontal(true);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(column);
		mainScene.attachChild(key);

		// Attaching eyes and registering touch areas
		for (StageObject eye : objects) {
			mainScene.attachChild(eye);
			mainScene.registerTouchArea(eye);
		}

		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(key);
		mainScene.registerTouchArea(door);
		mainScene.registerTouchArea(door2);
		// An eye takes the press (see the end of onAreaTouched), so binding hands it the release
		// of that finger even when the finger has slid off it.
		mainScene.setTouchAreaBindingEnabled(true);

		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			
			for (StageObject eye : objects) {
				if (eye.equals(pTouchArea)) {
					// Tile 1 is the pressed frame. The release branch raises the eye by 5 again,
					// so a press and its release leave the eye where it started.
					eye.setCurrentTileIndex(1);
					eye.setPosition(eye.getX(), eye.getY() + 5);
				}
			}

			// the key was clicked and wasn't taken yet
			if (key.equals(pTouchArea) && !((ItemData) key.getUserData()).isInventoryItem) {
				// Any eye still on tile 0, meaning it is not held down at this moment, blocks the
				// key: all four eyes must be held while the key is pressed.
				boolean isCanTakeKey = true;

				for (int i = 0; i < objects.size(); i++) {
					if (objects.get(i).getCurrentTileIndex() == 0) {
						isCanTakeKey = false;
					}
				}

				if (isCanTakeKey) {
					// Add key to inventory
					mainScene.getInventory().addItem(key);
				}
			}
			
			// door click handling
			if (!door.isOpen() && (door.equals(pTouchArea) || door2.equals(pTouchArea))) {
				// The cast holds because this branch is entered only when the pressed area is one
				// of the two Door fields.
				Door clickedDoor = (Door) pTouchArea;
				
				RequiredItem requiredItem = (RequiredItem) clickedDoor.getUserData();
				
				// The inventory's selected item must match the door's required key; on a match
				// both halves open together, the column is hidden and the used item leaves the
				// inventory.
				if (requiredItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
					door.openDoor();
					door2.openDoor();
					
					column.hide();
					
					mainScene.getInventory().removeSelectedItem();
				}
			}
			
			// level complete listener
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				// Once the doors are open the arrow starts the fade-in; sortChildren re-sorts the
				// scene's children after the new fade is attached, and the arrow is hidden.
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();

				arrow.setVisible(false);
			}
		}

		if (pSceneTouchEvent.isActionUp()) {
			for (StageObject eye : objects) {
				if (eye.equals(pTouchArea)) {
					// Mirrors the press branch: the eye goes back to tile 0 and up by 5, which
					// blocks the key again until it is pressed anew.
					eye.setCurrentTileIndex(0);
					eye.setPosition(eye.getX(), eye.getY() - 5);
				}
			}
		}

		// An eye consumes its touches, so that with binding on its release comes back here. Every
		// other area leaves the event unconsumed.
		return objects.contains(pTouchArea);
	}
}
