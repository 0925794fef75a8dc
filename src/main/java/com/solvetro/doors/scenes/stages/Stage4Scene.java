/*
 * Builds a stage where tapping a hidden button opens the doors only when Constants.ACC_Y is -6 or
 * lower. At any higher value the tap instead sends a guillotine down and back up. The constructor
 * loads textures, builds the sprites, doors, button and guillotine, then registers the button and
 * arrow as touch areas. A tap on the arrow after the doors open attaches a fade-in.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage4Scene implements Scene.IOnSceneTouchListener,Scene.IOnAreaTouchListener,GameScenes
{
	// --------------------------------------------------
	// Constants
	// --------------------------------------------------
	private static final String TAG = Stage4Scene.class.getSimpleName();

	// --------------------------------------------------
	// Variables
	// --------------------------------------------------
	private GameScene mainScene;
	/**
	 * This flag is a boxed Boolean that !levelComplete unboxes, so it must be set before any touch
	 * arrives, as the constructor does.
	 */
	private Boolean levelComplete;
	
	// MovieClips
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private UnseenButton openButton;
	private StageSprite guillotine;

	// --------------------------------------------------
	// Constructor
	// --------------------------------------------------
	/**
	 * Constructor
	 * @param mainScene
	 */
	public Stage4Scene(GameScene mainScene)
	{
		this.mainScene = mainScene; 
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage4();
		
		// The static flag in Constants and this scene's own flag both start false, but this class
		// later changes only its own flag.
		Constants.isLevelComplete = false;
		levelComplete = false;
		
		// Add MovieClips
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		
		arrow =  new StageSprite(
				StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), 
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		

		StageSprite back = new StageSprite(
				0,0,Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 5);
		door = new Door
				(StagePosition.applyH(119), StagePosition.applyV(167), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2,0,-1);
		door2 = new Door
				(StagePosition.applyH(119)+door.getWidth(), StagePosition.applyV(167), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3,1,1);
		openButton = new UnseenButton(StagePosition.applyH(195),StagePosition.applyV(274), StagePosition.applyH(70), StagePosition.applyV(60), 5);
		
		// The guillotine starts at applyV(-447), the same height its drop animation returns it to.
		guillotine = new StageSprite(StagePosition.applyH(150), StagePosition.applyV(-447), TexturesEnum.STAGE_4_GUILLOTINE.getTextureRegion(), 6);
		// attach children
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		this.mainScene.attachChild(guillotine);
		this.mainScene.attachChild(openButton);
		// register touches
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.registerTouchArea(openButton);
		// With binding enabled, AndEngine sends the move and up events of a touch to the area that
		// received its down event.
		this.mainScene.setTouchAreaBindingEnabled(true);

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
			
			// Once the doors are open the button does nothing more: no drop and no sound.
			if (openButton.equals(touchArea) && !levelComplete )
			{
				// the doors only open while the device is tilted; otherwise the guillotine drops
				if (Constants.ACC_Y > -6) {
					// The drop and the return take 0.25 s each, from -447 down to -46 and back, so
					// repeated drops start from the same spot. An ACC_Y of -5, or exactly -6,
					// takes this branch, while -6.5 opens the doors.
					guillotine.registerEntityModifier(
							new SequenceEntityModifier(
									new MoveYModifier(0.25f,StagePosition.applyV(-447),StagePosition.applyV(-46)),
									new MoveYModifier(0.25f,StagePosition.applyV(-46),StagePosition.applyV(-447)))
									);
				} else {
					door.openDoor();
					door2.openDoor();
					levelComplete = true;
				}
				// The click plays in both branches.
				SoundsEnum.CLICK_1.play();
			}
			if (arrow.equals(touchArea) && door.isOpen())
			{
				
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
				
			}
		}
		return false;
		
	}

	/**
	 * Scene-level touches are not acted on, and returning false leaves them unhandled.
	 */
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent)
	{
		return false;
	}



}
