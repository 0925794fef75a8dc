/*
 * Runs a code puzzle with four letter buttons and six icons. Each tap on a button cycles its
 * letter frame, and the four frame indices, read as a digit string, are compared against six
 * codes. A match lights the icon at the same index, and icons stay lit, so the codes can be found
 * in any order. Once every icon is lit, the buttons are hidden and the doors open, and
 * levelComplete then stops further button cycling and code checks.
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

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage69Scene implements Scene.IOnAreaTouchListener, GameScenes {
	
	private static final String TAG = Stage69Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	private String[] keyCodes;
	private boolean levelComplete;
	/**
	 * Highest frame index for each button, in the same order as objects; a button at its maximum
	 * wraps back to 0.
	 */
	private int[] maxTileIndex;
		
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<StageObject> objects;
	private ArrayList<StageObject> icons;
	
	

	
	
	public Stage69Scene(GameScene scene) {
		maxTileIndex = new int[] {4,3,3,5};
		mainScene = scene;
		// Code i lights icon i; each code holds one digit per button, in button order.
		keyCodes = new String[] {"0005", "1200", "2313", "3132", "3221", "4124"};
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage69();
		levelComplete = false;
		
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2),  StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		objects = new ArrayList<StageObject>()
		{{
		    add(new StageObject(StagePosition.applyH(118), StagePosition.applyV(242), TexturesEnum.STAGE_69_BUTTON1_LETTERS.getTiledTextureRegion().deepCopy(), 0, 5));
		    add(new StageObject(StagePosition.applyH(179), StagePosition.applyV(242), TexturesEnum.STAGE_69_BUTTON2_LETTERS.getTiledTextureRegion().deepCopy(), 1, 6));
		    add(new StageObject(StagePosition.applyH(240), StagePosition.applyV(242), TexturesEnum.STAGE_69_BUTTON3_LETTERS.getTiledTextureRegion().deepCopy(), 2, 7));
		    add(new StageObject(StagePosition.applyH(301), StagePosition.applyV(242), TexturesEnum.STAGE_69_BUTTON4_LETTERS.getTiledTextureRegion().deepCopy(), 3, 8));
		}
		};
		// Icons count as unlit on frame 0 in the win check; frame 1 marks a solved code.
		icons = new ArrayList<StageObject>()
		{{
		    add(new StageObject(StagePosition.applyH(16), StagePosition.applyV(143), TexturesEnum.STAGE_69_BEAR_ICON.getTiledTextureRegion().deepCopy(), 0, 9));
		    add(new StageObject(StagePosition.applyH(16), StagePosition.applyV(240), TexturesEnum.STAGE_69_CRAB_ICON.getTiledTextureRegion().deepCopy(), 0, 10));
		    add(new StageObject(StagePosition.applyH(16), StagePosition.applyV(341), TexturesEnum.STAGE_69_DUCK_ICON.getTiledTextureRegion().deepCopy(), 0, 11));
		    add(new StageObject(StagePosition.applyH(398), StagePosition.applyV(143), TexturesEnum.STAGE_69_FISH_ICON.getTiledTextureRegion().deepCopy(), 0, 12));
		    add(new StageObject(StagePosition.applyH(398), StagePosition.applyV(240), TexturesEnum.STAGE_69_FROG_ICON.getTiledTextureRegion().deepCopy(), 0, 13));
		    add(new StageObject(StagePosition.applyH(398), StagePosition.applyV(341), TexturesEnum.STAGE_69_LION_ICON.getTiledTextureRegion().deepCopy(), 0, 14));
		    
		}};
		// Only the four buttons and the arrow take touches; the icons are display only.
		for(StageObject o : objects) { 
			mainScene.attachChild(o); 
			mainScene.registerTouchArea(o);
		}
		for(StageObject o : icons) mainScene.attachChild(o);
		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}

	
	/* Method handles click on scene */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			
			if (!levelComplete)
				for (int i=0; i<objects.size(); i++) 
					if (objects.get(i).equals(pTouchArea)){
						// For example, button 1, whose maximum is 3, steps through 0, 1, 2, 3 and
						// then back to 0.
						int newTileIndex = objects.get(i).getCurrentTileIndex()==maxTileIndex[i]?0:objects.get(i).getCurrentTileIndex()+1;
						objects.get(i).setCurrentTileIndex(newTileIndex);
						SoundsEnum.CLICK_2.play();
					}
			if (!levelComplete) {
				// Frame indices are appended as decimal digits, so frames 3, 1, 3, 2 give "3132",
				// which matches code 3.
				String currentState = new String();
				for (StageObject o : objects) {
					currentState = currentState + Integer. toString(o.getCurrentTileIndex()); 
				}
				for(int i=0; i<keyCodes.length; i++) {
					// The light sound plays on every touch that leaves the buttons on a code,
					// including a code already solved.
					if (currentState.equals(keyCodes[i])) {
						icons.get(i).setCurrentTileIndex(1);
						SoundsEnum.LAMP_ON.play();
					}
				}
			}
			
			// doors open condition
			boolean isWon = true;
			// Any icon still on frame 0 means a code is unsolved, and the loop stops at the first
			// one.
			for(StageObject o : icons) {
				if (o.getCurrentTileIndex() == 0){
					isWon = false;
					break;
				}
			}
			// The buttons are hidden before the doors open, and levelComplete keeps this block
			// from running twice.
			if (isWon && !levelComplete) {
				for(StageObject o : objects) o.hide();
								
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
						
			
			// The arrow does nothing until the doors are open. Afterwards a fade-in child is
			// attached, the children are re-sorted, and the arrow is hidden.
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
			
						
		}
		return false;
	}
		
}
