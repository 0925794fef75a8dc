/*
 * Runs the simplest stage: tapping a lever sprite opens both doors, and tapping the exit arrow
 * afterwards starts the fade out of the stage. The constructor loads this stage's textures, resets
 * the shared level-complete flag, attaches stairs, arrow, doors, background and lever to the
 * shared GameScene, and registers the lever and arrow as touch areas with this class as the area
 * listener. Every touch-down is first handed to the inventory.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * User need click lever to open doors
 */
public class Stage1Scene implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage1Scene.class.getSimpleName();
	private GameScene mainScene;

	private Door door;
	private Door door2;	

	private StageSprite stairs;
	private StageSprite arrow;
	private StageSprite controller;

	public Stage1Scene(GameScene pMainScene){
		mainScene = pMainScene;		

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage1();
		// This global flag lives in Constants, so each stage must reset it when it is constructed.
		Constants.isLevelComplete = false;

		door = new Door(
				StagePosition.applyH(118),
				StagePosition.applyV(170), 
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(
				StagePosition.applyH(118)+door.getWidth(), 
				StagePosition.applyV(170), 
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

		stairs = new StageSprite(
				StagePosition.applyH(118), 
				StagePosition.applyV(170), 
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);		

		arrow = new StageSprite(StagePosition.applyH(118)
				+door.getWidth()
				-StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), 
				StagePosition.applyV(230),
				TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		StageSprite back = new StageSprite(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, 
				TexturesEnum.STAGE_BACK.getTextureRegion(), 5);

		controller = new StageSprite(StagePosition.applyH(50),StagePosition.applyV(200),TexturesEnum.CONTROLLER.getTextureRegion(), 6);

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(controller);

		mainScene.registerTouchArea(controller);
		mainScene.registerTouchArea(arrow);		
		// With touch-area binding on, the engine keeps sending the move and up events of a gesture
		// to the area that got its down event.
		mainScene.setTouchAreaBindingEnabled(true);
		mainScene.setOnAreaTouchListener(this);		
		mainScene.attachChild(new FadeOutScene());
	}


	/**
	 * Does nothing and always reports the touch as unhandled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {		
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {						
			mainScene.getInventory().processItemClick(pTouchArea);
			// Tapping the lever again replays the click and calls openDoor on doors that may
			// already be open.
			if(controller.equals(pTouchArea)){
				SoundsEnum.CLICK_1.play();
				door.openDoor();
				door2.openDoor();
			}			
			// The arrow acts only once the left door reports open. It attaches a fade-in, re-sorts
			// the children so the fade follows z-index order, and hides the arrow so it cannot
			// start a second fade.
			if(arrow.equals(pTouchArea) && door.isOpen()){
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		return false;
	}
}
