/*
 * Runs a stage where six invisible buttons must be tapped in a set order to open the doors. Each
 * button carries a one-digit code. Every tap on a button appends its code to a running string, and
 * the doors open the first time that string contains the winning phrase. The constructor lays out
 * the scene and registers the buttons and the exit arrow as touch areas. The arrow ends the stage
 * once the left door is open.
 */
package com.solvetro.doors.scenes.stages;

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

/**
 * User need click blocks in correct sequence
 * Doors open once the clicked codes contain the winning phrase
 */
public class Stage19Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage19Scene.class.getSimpleName();
	private GameScene mainScene = null;
	
	private boolean levelComplete;
	
	/**
	 * wonPhrase is the code sequence to match. clickedData is every code tapped so far, in order,
	 * and is never cleared.
	 */
	private String wonPhrase;
	private String clickedData;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;	
	private ArrayList<UnseenButton> objects;
	
	public Stage19Scene(GameScene pMainScene){
		mainScene = pMainScene;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage19();
		
		levelComplete = false;
		
		wonPhrase = "41322314";
		clickedData = "";
		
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
		
		// The left column top to bottom has codes 1, 3, 5 and the right column has 2, 4, 6. The
		// phrase uses only 1 to 4, so the bottom buttons only add digits that do not belong to it.
		objects = new ArrayList<UnseenButton>(){
			{			
				add(new UnseenButton(
						StagePosition.applyH(15),
						StagePosition.applyV(136),
						StagePosition.applyH(70),
						StagePosition.applyV(70), 5).setData(new ObjectData("1")));
				
				add(new UnseenButton(
						StagePosition.applyH(15),
						StagePosition.applyV(244),
						StagePosition.applyH(70),
						StagePosition.applyV(70), 6).setData(new ObjectData("3")));				
				
				add(new UnseenButton(
						StagePosition.applyH(15),
						StagePosition.applyV(348),
						StagePosition.applyH(70),
						StagePosition.applyV(70), 7).setData(new ObjectData("5")));
				
				add(new UnseenButton(
						StagePosition.applyH(400),
						StagePosition.applyV(136),
						StagePosition.applyH(70),
						StagePosition.applyV(70), 8).setData(new ObjectData("2")));
				
				add(new UnseenButton(
						StagePosition.applyH(400),
						StagePosition.applyV(244),
						StagePosition.applyH(70),
						StagePosition.applyV(70), 9).setData(new ObjectData("4")));
				
				add(new UnseenButton(
						StagePosition.applyH(400),
						StagePosition.applyV(348),
						StagePosition.applyH(70),
						StagePosition.applyV(70), 10).setData(new ObjectData("6")));
			}
		};
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		for(UnseenButton o: objects){
			mainScene.attachChild(o);
			mainScene.registerTouchArea(o);
		}
		
		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {			
			mainScene.getInventory().processItemClick(pTouchArea);
			
			// At most one button equals the touched area, so each tap appends at most one digit
			// and plays one click.
			for(UnseenButton o: objects){
				if(o.equals(pTouchArea)){					
					clickedData += o.getData().getObjectCode();
					SoundsEnum.CLICK_2.play();
				}
			}
			
			// Because contains is used, wrong taps before the correct run do not matter. Taps
			// giving 5,4,1,3,2,2,3,1,4 build "541322314", which contains "41322314". levelComplete
			// stops the doors being opened again by later taps.
			if(clickedData.contains(wonPhrase) && !levelComplete){
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			
			// The arrow responds only with the doors open. It attaches a fade-in, re-sorts the
			// children by z-index, and hides itself.
			if(arrow.equals(pTouchArea) && door.isOpen()){
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		return false;
	}
}
