/*
 * Builds stage 16, where a truck is steered left and right by Constants.ACC_X and has to hold a
 * lit fire under a lock until the lock fades out. The constructor loads the stage textures,
 * attaches the doors, fire, a red and a plain lock layer and the truck, registers the fire, arrow
 * and truck as touch areas, and installs a per-update call to processLevel. Touch handling moves
 * the fire into the inventory and, when the fire is used on the truck, switches the truck to tile
 * 1. From then on processLevel counts down a delay and then fades the lock while the truck stays
 * in the target range, opening the doors once the lock is nearly transparent.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage16Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage16Scene.class.getSimpleName();
	/**
	 * Delay counter that is reset to -50 and counts up by one per update while the truck is in
	 * range; the lock starts to fade only once it reaches 0.
	 */
	private int fireLight = 0;
	private float redLevel = 0;
	private GameScene mainScene = null;
	private boolean levelComplete;
	/* Level components */
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	private StageSprite fire;
	private StageSprite lockRed;
	private StageSprite lock;
	private StageObject truck;
	
	public Stage16Scene(GameScene scene) {
		mainScene = scene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage16();
		levelComplete = false;
		// Gives a 50-update delay before the fading begins.
		fireLight = -50;
		redLevel = 0;
		stairs = new StageSprite(StagePosition.applyH(118),
				StagePosition.applyV(170), TexturesEnum.STAIRS
						.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(
				StagePosition.applyH(118)
						+ TexturesEnum.STAGE_DOORS.getTextureWidth()
						- TexturesEnum.MOVE_ARROW.getTextureWidth() / 2,
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW
						.getTextureRegion(), 1);
		
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion()
						.deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(),
				StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
						.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
						.getTextureRegion(), 4);
		
		fire = new StageSprite(StagePosition.applyH(33), StagePosition.applyV(190),
				StagePosition.applyH(30),
				StagePosition.applyV(101),
				TexturesEnum.STAGE_16_FIRE.getTextureRegion(),5);
		fire.setUserData(new ItemData(ItemKeys.FIRE, false));
		
		lockRed = new StageSprite(StagePosition.applyH(194), StagePosition.applyV(165),
				StagePosition.applyH(86),
				StagePosition.applyV(271),
				TexturesEnum.STAGE_16_LOCK_RED.getTextureRegion(),6);
		lock = new StageSprite(StagePosition.applyH(194), StagePosition.applyV(165),
				StagePosition.applyH(86),
				StagePosition.applyV(271),
				TexturesEnum.STAGE_16_LOCK.getTextureRegion(),7);
		
		truck = new StageObject(StagePosition.applyH(388), StagePosition.applyV(370),
				StagePosition.applyH(80),
				StagePosition.applyV(142),
				TexturesEnum.STAGE_16_TRUCK.getTiledTextureRegion(),0,8);
		// The truck accepts only the item whose key is FIRE.
		truck.setUserData(new RequiredItem(ItemKeys.FIRE));
		
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(fire);
		mainScene.attachChild(lockRed);
		mainScene.attachChild(lock);
		mainScene.attachChild(truck);
		
		
		
		mainScene.registerTouchArea(fire);
		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(truck);
		mainScene.setOnAreaTouchListener(this);
		mainScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			@Override
			public void onUpdate(float pSecondsElapsed) {
				processLevel();
			}
		});
		mainScene.attachChild(new FadeOutScene());
	}
	

	private void processLevel() {
		// The sensor value is added directly to x as a per-update step.
		float stepX = Constants.ACC_X;
		if(truck.getX() + Constants.ACC_X < 0 
				|| truck.getX() + Constants.ACC_X > Constants.CAMERA_WIDTH - truck.getWidth()) stepX = 0;
		truck.setPosition(truck.getX() + stepX, truck.getY());
		// Tile 1 is set only after the fire has been used on the truck, so until then the truck
		// just moves.
		if(truck.getCurrentTileIndex() == 1) {
			// The target range is exclusive at both ends.
			if(truck.getX() > StagePosition.applyH(185) && truck.getX() < StagePosition.applyH(290)) {
				if(fireLight < 0) fireLight++;
				else {
					// Each update in range removes 0.002 alpha. Example: starting from full
					// opacity, the lock needs about 450 updates after the 50-update delay to fall
					// below 0.1.
					lock.setAlpha(lock.getAlpha() - 0.002f);
				}
				// The levelComplete guard makes the doors open and the sprites hide only once,
				// even though updates keep arriving.
				if(lock.getAlpha() < 0.1F && !levelComplete) {
					levelComplete = true;
					door.openDoor();
					door2.openDoor();
					lockRed.hide();
					truck.hide();
				}
			} else {
				// Leaving the range restarts the delay, but the alpha already lost is kept, so
				// progress on the lock is not undone.
				fireLight = -50;
			}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float touchX, float touchY) {
		if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(touchArea);
			if(fire.equals(touchArea)) {
				if(!((ItemData)fire.getUserData()).isInventoryItem)  {
					mainScene.getInventory().addItem(fire);
				}
			}
			// The tile-0 check stops the fire from being used on the truck a second time once the
			// truck is already lit.
			if(truck.equals(touchArea) && truck.getCurrentTileIndex() == 0) {
				RequiredItem item = (RequiredItem) truck.getUserData();
				// Succeeds only when the selected inventory item is the fire; the item is then
				// taken out of the inventory.
				if(item.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
					mainScene.getInventory().removeSelectedItem();
					truck.setCurrentTileIndex(1);
					SoundsEnum.ITEM_CLICK.play();
				}
			}
			if (arrow.equals(touchArea)) {
				if(door.isOpen()) {
					mainScene.attachChild(new FadeInScene());
					// Re-sorts the children so the newly attached fade entity gets its place in
					// draw order.
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		}
		// The touch is never reported as consumed.
		return false;
	}
}
