/*
 * Builds stage 15, where the doors can be opened only after a sensor reading has moved a bar out
 * of the way. The constructor loads the stage textures, attaches the doors, the bar and two hooks,
 * registers the arrow and both doors as touch areas, and installs an update handler that calls
 * processLevel on every engine update. Once Constants.ACC_Y drops below -9.5, processLevel slides
 * the bar off the top of the screen and sets barMoved. After that, touching either door opens
 * both, and the arrow then starts the exit fade.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage15Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage15Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private boolean levelComplete;
	/**
	 * Latched once and never cleared, so the bar animation and its sound play a single time.
	 */
	private boolean barMoved;
	
	/* Level components */
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	private StageSprite bar;
	private StageObject hook1;
	private StageObject hook2;
	
	public Stage15Scene(GameScene scene) {
		mainScene = scene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage15();
		levelComplete = false;
		barMoved = false;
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
		
		bar = new StageSprite(StagePosition.applyH(65), StagePosition.applyV(277), StagePosition.applyH(357),
				StagePosition.applyV(37), TexturesEnum.STAGE_15_BAR.getTextureRegion().deepCopy(), 5);
		// The two hooks use different start tiles of the same tiled texture, 0 for the left and 1
		// for the right.
		hook1 = new StageObject(StagePosition.applyH(78), StagePosition.applyV(262),
				StagePosition.applyH(24), StagePosition.applyV(66),
				TexturesEnum.STAGE_15_HOOKS.getTiledTextureRegion()
						.deepCopy(), 0, 6);
		hook2 = new StageObject(StagePosition.applyH(384), StagePosition.applyV(262),
				StagePosition.applyH(24), StagePosition.applyV(66),
				TexturesEnum.STAGE_15_HOOKS.getTiledTextureRegion()
						.deepCopy(), 1, 7);
		
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(bar);
		mainScene.attachChild(hook1);
		mainScene.attachChild(hook2);
		
		mainScene.registerTouchArea(arrow);
		// The doors themselves are touch areas here, because touching them is what opens them.
		mainScene.registerTouchArea(door);
		mainScene.registerTouchArea(door2);
		mainScene.setOnAreaTouchListener(this);
		// The handler runs on every engine update, so the sensor value is polled continuously
		// instead of being pushed by an event.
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
		// The barMoved guard matters because the reading can stay below the threshold for many
		// frames, and each of them would otherwise start a new move and replay the sound.
		if(Constants.ACC_Y < -9.5f && !barMoved) {
			barMoved = true;
			// Keeps x fixed and moves y from the bar's current position to minus its own height
			// over one second, which ends with the bar fully above the top edge.
			bar.registerEntityModifier(new MoveModifier(1, bar.getX(), bar.getX(), bar.getY() ,-bar.getHeight()));
			SoundsEnum.BALL_FALL.play();
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float touchX, float touchY) {
		if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(touchArea);
			if(door.equals(touchArea) || door2.equals(touchArea)) {
				// Touching a door before the bar has moved is ignored, and after completion the
				// doors are not reopened.
				if(!levelComplete && barMoved) {
					door.openDoor();
					door2.openDoor();
					levelComplete = true;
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
