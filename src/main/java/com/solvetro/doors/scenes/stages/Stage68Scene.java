/*
 * Runs a three-stem disk-stacking puzzle: all four disks start on the first stem and must be
 * moved, one top disk at a time, onto the third stem to open the doors. The constructor builds the
 * stems, attaches their sprites and disks, and registers each stem as a touch area. onAreaTouched
 * keeps the selected source stem in currentStem across touches and applies the move rule. After
 * every touch it checks whether the third stem holds four disks.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.Stem;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage68Scene implements Scene.IOnAreaTouchListener, GameScenes {
	
	private static final String TAG = Stage68Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	private String clickedData;
	private String wonPhrase;
	private boolean levelComplete;
			
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<Stem> stems;
	/**
	 * Index into stems of the stem picked as the move source, or -1 when none is selected.
	 */
	private int currentStem = -1;
	
	

	
	
	public Stage68Scene(GameScene scene) {
		mainScene = scene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage68();
		clickedData = "";
		wonPhrase = "FLWHNM";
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
		stems = new ArrayList<Stem>()
		{{
		    // Only stem 0 is built with the four disk textures; stems 1 and 2 start empty.
		    add(new Stem(0, TexturesEnum.STAGE_68_STEM.getTextureRegion().deepCopy(), TexturesEnum.STAGE_68_DISK_1.getTextureRegion().deepCopy(), TexturesEnum.STAGE_68_DISK_2.getTextureRegion().deepCopy(), TexturesEnum.STAGE_68_DISK_3.getTextureRegion().deepCopy(), TexturesEnum.STAGE_68_DISK_4.getTextureRegion().deepCopy(), 5));
		    add(new Stem(1, TexturesEnum.STAGE_68_STEM.getTextureRegion().deepCopy(), 6));
		    add(new Stem(2, TexturesEnum.STAGE_68_STEM.getTextureRegion().deepCopy(), 7));
		    
		}};
		// Only the stems are registered as touch areas; disks are attached but do not take touches
		// themselves.
		for(Stem s : stems) {
			mainScene.attachChild(s.getStem());
			mainScene.registerTouchArea(s.getStem());
			for (int i=0; i<s.getSize(); i++) mainScene.attachChild(s.getDisk(i));
		}
		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}

		
	
	/* Method handles click on scene */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			
			
			// Finds the index of the touched stem; touches on anything else leave currentStem
			// unchanged.
			for (int i=0; i<stems.size(); i++) 
				if (stems.get(i).getStem().equals(pTouchArea)) {
					// first click - if nothing selected
					if (currentStem == -1) {
						currentStem = i;
						SoundsEnum.CLICK_2.play();
					}
					// clicking the selected stem again deselects it
					else if (currentStem == i) {
						currentStem = -1;
						SoundsEnum.EGG_CLICK.play();
					}
					// a disk may only be put on a larger disk or an empty stem
					else {
						int currentTopValue;
						// A disk's size is its object code parsed as an integer; an empty stem is
						// treated as 10.
						if (stems.get(currentStem).getSize()>0) currentTopValue = Integer.parseInt(stems.get(currentStem).getLastDisk().getData().getObjectCode());
						else currentTopValue = 10;
						int nextStemTopValue = stems.get(i).getSize()>0?Integer.parseInt(stems.get(i).getLastDisk().getData().getObjectCode()):10; 
						// A move needs a non-empty source whose top value is below the
						// destination's. For example, top 2 onto top 3, or onto an empty stem
						// (10), moves; 3 onto 2, or an empty source, does nothing and the source
						// stays selected.
						if (currentTopValue < nextStemTopValue && currentTopValue != 10) {
							StageSprite tempDisk = stems.get(currentStem).getLastDisk();
							stems.get(currentStem).deleteLastDisk();
							stems.get(i).addDisk(tempDisk);
							currentStem = -1;
							SoundsEnum.EGG_CLICK.play();
						}
						
					}
				}
				
			// Checked on every touch; levelComplete stops the doors from being opened again once
			// stem 2 holds four disks.
			if (stems.get(2).getSize() == 4 && !levelComplete) {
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
