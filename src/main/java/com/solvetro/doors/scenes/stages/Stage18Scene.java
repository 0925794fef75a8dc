/*
 * Runs a stage solved by tilting the device through two circular motions, with an on-screen skip
 * button that opens the doors directly. The constructor builds the same door, stairs, arrow and
 * background layout as the other stages, adds the skip button centred at the top, and registers an
 * update handler that calls processLevel every frame. processLevel reads the accelerometer values
 * kept in Constants and records the phases of each circle in circlePhases. When both circles are
 * done, it opens the doors. Touches handle only the skip button and the exit arrow.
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Accelerometer
 * Need make two rotations
 */
public class Stage18Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage18Scene.class.getSimpleName();
	private GameScene mainScene = null;

	private boolean levelComplete;

	/**
	 * The first flag picks which circle processLevel is tracking. The second is set together with
	 * the doors opening.
	 */
	private boolean firstCircleComplete;
	private boolean secondCircleComplete;
	/**
	 * Holds two phases for the circle in progress: index 0 for a strong negative Y reading, index
	 * 1 for a later Y above 7. It is replaced with a fresh false pair after each finished circle.
	 */
	private boolean circlePhases[];

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;	
	private StageSprite skipButton;

	public Stage18Scene(GameScene pMainScene){
		mainScene = pMainScene;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage18();

		levelComplete = false;

		firstCircleComplete = false;
		secondCircleComplete = false;
		circlePhases = new boolean[]{false, false};

		stairs = new StageSprite(
				StagePosition.applyH(118), 
				StagePosition.applyV(170), 
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);		
		arrow = new StageSprite(StagePosition.applyH(118)+
				TexturesEnum.STAGE_DOORS.getTextureWidth()-TexturesEnum.MOVE_ARROW.getTextureWidth()/2, 
				StagePosition.applyV(230),
				TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118),
				StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118)+door.getWidth(),
				StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);		
		back = new StageSprite(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, 
				TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		// The skip button is centred horizontally: half the camera width minus half its scaled
		// width.
		skipButton = new StageSprite(Constants.CAMERA_WIDTH/2.0F - StagePosition.applyH(146)/2, 0, StagePosition.applyH(146), StagePosition.applyV(38), 
				TexturesEnum.STAGE_18_SKIP.getTextureRegion(), 5);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(skipButton);
		
		mainScene.registerTouchArea(skipButton);

		mainScene.setOnAreaTouchListener(this);

		// processLevel runs on every engine update, so tilt is sampled once per frame rather than
		// in response to touches.
		mainScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				processLevel();			
			}
		});

		mainScene.registerTouchArea(arrow);		
		mainScene.attachChild(new FadeOutScene());
	}

	/**
	 * Tracks the device tilt each frame; two full circles open the doors
	 */
	private void processLevel(){
		// Tilt is tracked only while Z lies strictly between -2 and 4. Frames outside that window
		// leave the phases untouched.
		if(Constants.ACC_Z < 4 && Constants.ACC_Z > -2){
			if(!firstCircleComplete){
				if(Constants.ACC_X > 1 && circlePhases[0]){
				}				
				// On the first circle, a negative X before phase 0 discards any progress and
				// returns early, which also skips the log line at the end.
				if(Constants.ACC_X < 0 && !circlePhases[0]){ 
					circlePhases = new boolean[]{false, false};
					return;}
				// Phase 0 of the first circle needs X > 0 and Y < -10. Once phase 0 is set, the
				// else branch waits for X < 2 with Y > 7 to set phase 1. For example, a frame with
				// X=0.5, Y=-11 followed later by X=1.5, Y=8 completes the first circle.
				if(Constants.ACC_X > 0 && !circlePhases[0]){
					if(Constants.ACC_Y < -10){
						circlePhases[0] = true;
					}
				} else
					if(Constants.ACC_X < 2 && circlePhases[0]){
						if(Constants.ACC_Y > 7){
							circlePhases[1] = true;
						}
					}
				if(circlePhases[0] && circlePhases[1]){
					firstCircleComplete = true;
					circlePhases = new boolean[]{false, false};
				}
			} else
				if(!secondCircleComplete){					
					if(Constants.ACC_X > -6 && circlePhases[0]){
					}				
					// On the second circle, a positive X before phase 0 just returns, keeping the
					// completed first circle.
					if(Constants.ACC_X > 0 && !circlePhases[0]){ 
						return;}
					// Phase 0 here needs X in (-2, 0] with Y < -9. Phase 1 then needs X strictly
					// between 0 and 2 with Y > 7.
					if(Constants.ACC_X > -2 && !circlePhases[0]){
						if(Constants.ACC_Y < -9){
							circlePhases[0] = true;
						}
					} else
						if(Constants.ACC_X < 2 && Constants.ACC_X > 0 && circlePhases[0]){
							if(Constants.ACC_Y > 7){
								circlePhases[1] = true;
							}
						}
					// The levelComplete guard makes this branch open the doors only once, however
					// long the device stays in the final position.
					if(circlePhases[0] && circlePhases[1] && !levelComplete){
						secondCircleComplete = true;
						circlePhases = new boolean[]{false, false};
						door.openDoor();
						door2.openDoor();
						levelComplete = true;
					}
				}
		}

		// Logs the raw sensor readings each frame that does not return early.
		Log.i(TAG, "x = "+Constants.ACC_X+" y = "+Constants.ACC_Y+" z = "+Constants.ACC_Z);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			// Skip opens the doors only while they are still closed. It does not touch the circle
			// flags.
			if(!door.isOpen() && skipButton.equals(pTouchArea)){
				door.openDoor();
				door2.openDoor();
			}
			// The arrow responds only with the doors open. It attaches a fade-in, re-sorts the
			// children so the fade is drawn by z-index, and hides itself.
			if(arrow.equals(pTouchArea) && door.isOpen()){
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		return false;
	}
}
