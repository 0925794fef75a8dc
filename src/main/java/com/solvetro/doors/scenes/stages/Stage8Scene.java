/*
 * Builds a stage whose doors open once two levers are held down together long enough for three
 * lamps to light in turn. The constructor attaches the sprites, registers the levers and arrow as
 * touch areas and hooks an update handler that calls processLevel on each engine update. The touch
 * handlers set a lever's tile to 1 while a pointer holds it and back to 0 on release. processLevel
 * reads those tiles, counts down timing, lights the lamps and finally opens both doors, after
 * which the arrow attaches a fade-in.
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

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage8Scene implements Scene.IOnAreaTouchListener, GameScenes,
		Scene.IOnSceneTouchListener {
	private final static String TAG = Stage8Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageObject leveler1;
	private StageObject leveler2;
	private StageObject lamp1;
	private StageObject lamp2;
	private StageObject lamp3;
	/**
	 * Set once the doors are opened, either by the lamps or by the skip button; from then on
	 * processLevel returns at once and the lamps stay as they are.
	 */
	private boolean levelComplete;
	private ArrayList<StageObject> lamps;
	/**
	 * Countdown in engine updates, not seconds, while both levers are held. Starting from 300, the
	 * first lamp lights after 51 updates (249), the second after 151 (149), and the third lights
	 * with the doors after 251 (49).
	 */
	private int timing = 300;
	private int timingDef = 300;
	private StageSprite skipButton;
	
	public Stage8Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		// clear textures and set current
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage8();
		levelComplete = false;
		stairs = new StageSprite(StagePosition.applyH(118),
				StagePosition.applyV(170), TexturesEnum.STAIRS
						.getTextureRegion().deepCopy(), 0);
		// Centres the arrow horizontally on the point one door-texture width to the right of the
		// left door's x.
		arrow = new StageSprite(StagePosition.applyH(118)
				+ StagePosition.applyH(TexturesEnum.STAGE_DOORS
						.getTextureWidth())
				- StagePosition
						.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2),
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW
						.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118),
				StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
						.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(),
				StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
						.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
						.getTextureRegion(), 4);
		// -- LEVELERS
		leveler1 = new StageObject(StagePosition.applyH(29),
				StagePosition.applyV(180), StagePosition.applyH(50),
				StagePosition.applyV(208), TexturesEnum.STAGE_8_LEVER
						.getTiledTextureRegion().deepCopy(),0, 5);
		leveler2 = new StageObject(StagePosition.applyH(408),
				StagePosition.applyV(180), StagePosition.applyH(50),
				StagePosition.applyV(208), TexturesEnum.STAGE_8_LEVER
						.getTiledTextureRegion().deepCopy(),0, 6);
		// --> LEVELERS
		// LAMPS
		lamp1 = new StageObject(StagePosition.applyH(132),
				StagePosition.applyV(120), StagePosition.applyH(18),
				StagePosition.applyV(18), TexturesEnum.STAGE_8_LAMP
						.getTiledTextureRegion().deepCopy(),0, 7);
		lamp2 = new StageObject(StagePosition.applyH(234),
				StagePosition.applyV(120), StagePosition.applyH(18),
				StagePosition.applyV(18), TexturesEnum.STAGE_8_LAMP
						.getTiledTextureRegion().deepCopy(),0, 8);
		lamp3 = new StageObject(StagePosition.applyH(335),
				StagePosition.applyV(120), StagePosition.applyH(18),
				StagePosition.applyV(18), TexturesEnum.STAGE_8_LAMP
						.getTiledTextureRegion().deepCopy(),0, 9);
		// <-- LAMPS
		lamps = new ArrayList<StageObject>() {
			{
				add(lamp1);
				add(lamp2);
				add(lamp3);
			}
		};
		/* skip button */
		skipButton = new StageSprite((Constants.CAMERA_WIDTH / 2.0F)
				- StagePosition.applyH(146) / 2, 0, StagePosition.applyH(146),
				StagePosition.applyV(38), TexturesEnum.STAGE_8_SKIP
						.getTextureRegion(), 11);
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		this.mainScene.attachChild(leveler1);
		this.mainScene.attachChild(leveler2);
		this.mainScene.attachChild(lamp1);
		this.mainScene.attachChild(lamp2);
		this.mainScene.attachChild(lamp3);
		// Holding both levers at once needs two pointers, so without multi-touch the skip button
		// is shown and registered instead. Otherwise it is built but never attached, so it never
		// receives touches.
		if(!Constants.IS_MULTI_TOUCH){
			this.mainScene.attachChild(skipButton);
			this.mainScene.registerTouchArea(skipButton);	
		}
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.registerTouchArea(leveler1);
		this.mainScene.registerTouchArea(leveler2);
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.setOnSceneTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());

		this.mainScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				processLevel();				
			}
			
			@Override
			public void reset() {
			}
		});
	}

	private void processLevel(){
		if(levelComplete){
				return;
		}
		// Tile index 1 means a lever is held, as set in onAreaTouched.
		if(leveler1.getCurrentTileIndex() == 1 && leveler2.getCurrentTileIndex() == 1){
			--timing;
			// Each lamp check acts only while that lamp still shows tile 0, so its sound plays
			// once even though the threshold test stays true on every later update.
			if(timing < 250){
				if(lamps.get(0).getCurrentTileIndex() == 0){
					lamps.get(0).setCurrentTileIndex(1);
					SoundsEnum.LAMP_ON.play();
				}
			}
			if(timing < 150){
				if(lamps.get(1).getCurrentTileIndex() == 0){
					lamps.get(1).setCurrentTileIndex(1);
					SoundsEnum.LAMP_ON.play();
				}
			}
			if(timing < 50){
				if(lamps.get(2).getCurrentTileIndex() == 0 && !levelComplete){
					door.openDoor();
					door2.openDoor();
					levelComplete = true;
					lamps.get(2).setCurrentTileIndex(1);
					SoundsEnum.LAMP_ON.play();
				}
			}
			
		}else{
			// Letting go of either lever before the third lamp restarts the sequence: all lamps go
			// dark and the countdown returns to 300. The comparison skips this reset on idle
			// updates when nothing has been counted.
			if(timing != timingDef){
				for(StageObject obj : lamps){
					obj.setCurrentTileIndex(0);
				}
				timing = timingDef;
			}
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Releases a lever whose stored pointer ID matches the lifted pointer, even if the finger
		// slid off the lever before lifting, which the area handler alone would miss.
		if (touchEvent.isActionUp()) {
			if(leveler1.getUserData() != null && leveler1.getUserData().equals(touchEvent.getPointerID())){
				leveler1.setCurrentTileIndex(0);
				leveler1.setUserData(null);
			}
			if(leveler2.getUserData() != null && leveler2.getUserData().equals(touchEvent.getPointerID())){
				leveler2.setCurrentTileIndex(0);
				leveler2.setUserData(null);
			}			
		}
		return false;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(touchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(iTouchArea);	

			// Skipping opens the doors without lighting the lamps; levelComplete then stops
			// processLevel.
			if(skipButton.equals(iTouchArea) && !levelComplete){
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			if(leveler1.equals(iTouchArea)){
				leveler1.setCurrentTileIndex(1);
				// The pointer ID is kept so onSceneTouchEvent releases this lever only when the
				// same finger lifts, leaving the other lever held by a second finger.
				leveler1.setUserData(new Integer(touchEvent.getPointerID()));
				SoundsEnum.LEVELER_CLICK.play();
			}
			if(leveler2.equals(iTouchArea)){
				leveler2.setCurrentTileIndex(1);
				leveler2.setUserData(new Integer(touchEvent.getPointerID()));
				SoundsEnum.LEVELER_CLICK.play();
			}
			if(arrow.equals(iTouchArea)){
				// The arrow only responds once the left door is open.
				if(door.isOpen()){
					mainScene.attachChild(new FadeInScene());	
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		}else if(touchEvent.isActionUp()){
			// Lifting a finger while it is still on a lever also releases that lever.
			if(leveler1.equals(iTouchArea)){
				leveler1.setCurrentTileIndex(0);
				leveler1.setUserData(null);
			}
			if(leveler2.equals(iTouchArea)){
				leveler2.setCurrentTileIndex(0);
				leveler2.setUserData(null);
			}			
		}

		return false;
	}	


}
