/*
 * Builds a letter-code stage in which six invisible buttons, three per side, each append a letter
 * to a running string. The constructor loads textures, attaches the stairs, arrow, doors and
 * background, then builds, attaches and registers the buttons. The arrow is registered too. When
 * the string contains FLWHNM, both doors open once. A later arrow tap attaches a fade-in and hides
 * the arrow.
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

public class Stage50Scene implements Scene.IOnAreaTouchListener, GameScenes {
	// --------------------------------------------------
	// Constants
	// --------------------------------------------------
	private static final String TAG = Stage50Scene.class.getSimpleName();

	// --------------------------------------------------
	// Variables
	// --------------------------------------------------
	private GameScene mainScene = null;
	private String clickedData;									// just remember what we clicked
	private String wonPhrase;
	private boolean levelComplete;
	
	// MovieClips
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<UnseenButton> objects;
	
	// --------------------------------------------------
	// Constructor
	// --------------------------------------------------
	/**
	 * Constructor
	 * @param mainScene
	 */
	public Stage50Scene(GameScene mainScene){
		
	
		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage50();
		

		clickedData = "";
		// This is the letter code, matched as a substring of all taps so far.
		wonPhrase = "FLWHNM";
		
		levelComplete = false;
		
		// Add MovieClips
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		
		arrow =  new StageSprite(
				StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), 
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door
				(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2,0,-1);
		door2 = new Door
				(StagePosition.applyH(118)+door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3,1,1);
		StageSprite back = new StageSprite(
				0,0,Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// attach children
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		
		// Letters by position are: left column F, H, L from top to bottom, and right column N, W,
		// M. FLWHNM is therefore left top, left bottom, right middle, left middle, right top,
		// right bottom. setData must return the button for add to accept it.
		objects = new ArrayList<UnseenButton>()
				{{
					 add(new UnseenButton(StagePosition.applyH(6), StagePosition.applyV(194), StagePosition.applyH(85), StagePosition.applyV(60), 5).setData(new ObjectData("F")));
					 add(new UnseenButton(StagePosition.applyH(6), StagePosition.applyV(281), StagePosition.applyH(85), StagePosition.applyV(60), 6).setData(new ObjectData("H")));
					 add(new UnseenButton(StagePosition.applyH(6), StagePosition.applyV(372), StagePosition.applyH(85), StagePosition.applyV(60), 7).setData(new ObjectData("L")));
					 add(new UnseenButton(StagePosition.applyH(388), StagePosition.applyV(194), StagePosition.applyH(85), StagePosition.applyV(60), 8).setData(new ObjectData("N")));
					 add(new UnseenButton(StagePosition.applyH(388), StagePosition.applyV(281), StagePosition.applyH(85), StagePosition.applyV(60), 9).setData(new ObjectData("W")));
					 add(new UnseenButton(StagePosition.applyH(388), StagePosition.applyV(372), StagePosition.applyH(85), StagePosition.applyV(60), 11).setData(new ObjectData("M")));
				}};

		// attach children
		for( UnseenButton u : objects) {
			this.mainScene.attachChild(u);
			this.mainScene.registerTouchArea(u);
		}

		// register touches
		this.mainScene.registerTouchArea(arrow);
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}
	

	// --------------------------------------------------
	// Methods from Listeners
	// --------------------------------------------------
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float x,float y) 
	{
		if (touchEvent.isActionDown()) 
		{	
			mainScene.getInventory().processItemClick(touchArea);
			// A matching tap appends that button's letter and plays a click. Arrow taps add
			// nothing.
			for(UnseenButton u : objects) {
				if (u.equals(touchArea)) {
					clickedData += u.getData().getObjectCode();
					SoundsEnum.CLICK_2.play(); 
				}
			}

			// contains lets the code appear anywhere in the history, so "HHFLWHNM" opens the
			// doors. The string is never cleared, and levelComplete keeps the doors from opening
			// twice.
			if (clickedData.contains(wonPhrase) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}

			// Only the first door is checked, because both doors are opened together.
			if (arrow.equals(touchArea) && door.isOpen())
			{
				mainScene.attachChild(new FadeInScene());
				// The children are re-sorted after the fade is attached so it sits in sorted
				// order.
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false reports the touch as not consumed.
		return false;
	}


}
