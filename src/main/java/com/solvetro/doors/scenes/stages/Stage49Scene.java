/*
 * Builds a code-entry stage in which six invisible buttons, three down each side, each append one
 * digit to a running string. The constructor loads the stage textures, creates the stairs, arrow,
 * two doors and background, then attaches them and registers the buttons and arrow as touch areas.
 * When the string ever contains 753486, both doors open once. After that a tap on the arrow
 * attaches a fade-in and hides the arrow.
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

public class Stage49Scene implements Scene.IOnAreaTouchListener, GameScenes {
	// --------------------------------------------------
	// Constants
	// --------------------------------------------------
	private static final String TAG = Stage49Scene.class.getSimpleName();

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
	public Stage49Scene(GameScene mainScene){
		
	
		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage49();
		

		clickedData = "";
		// This is the code to enter, matched as a substring of everything tapped so far.
		wonPhrase = "753486";
		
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
		
		// Add clickable objects
		objects = new ArrayList<UnseenButton>()
		{{
			 add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(123), StagePosition.applyH(85), StagePosition.applyV(100), 5).setData(new ObjectData("3")));
			 add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(230), StagePosition.applyH(85), StagePosition.applyV(100), 6).setData(new ObjectData("7")));
			 add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(337), StagePosition.applyH(85), StagePosition.applyV(100), 7).setData(new ObjectData("6")));
			 add(new UnseenButton(StagePosition.applyH(378), StagePosition.applyV(123), StagePosition.applyH(85), StagePosition.applyV(100), 8).setData(new ObjectData("8")));
			 add(new UnseenButton(StagePosition.applyH(378), StagePosition.applyV(230), StagePosition.applyH(85), StagePosition.applyV(100), 9).setData(new ObjectData("5")));
			 add(new UnseenButton(StagePosition.applyH(378), StagePosition.applyV(337), StagePosition.applyH(85), StagePosition.applyV(100), 11).setData(new ObjectData("4")));
		}};

		// attach children
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);

		// Each button is drawn and registered, so its taps reach onAreaTouched.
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
			// Each matching tap appends that button's digit and plays a click. Taps on the arrow
			// add nothing to the string.
			for(UnseenButton u : objects) {
				if (u.equals(touchArea)) {
					clickedData += u.getData().getObjectCode();
					SoundsEnum.CLICK_2.play(); 
				}
			}

			// Because contains is used, wrong taps before the code do not matter. For example,
			// taps giving "66753486" still open the doors. The string keeps growing for as long as
			// the scene lives, and levelComplete stops the doors from being opened again.
			if (clickedData.contains(wonPhrase) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			// Only the first door is checked, because both are opened together.
			if (arrow.equals(touchArea) && door.isOpen())
			{
				mainScene.attachChild(new FadeInScene());
				// Re-sorting the children places the new fade among the existing children in
				// sorted order.
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false leaves the touch marked as not consumed.
		return false;
	}


}
