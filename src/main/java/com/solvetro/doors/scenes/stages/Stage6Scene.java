/*
 * Builds a door stage with two vertical guides, each with a lamp on top and a block that travels
 * along the guide, and opens the doors once both lamps show tile 1. The constructor loads
 * textures, then places and attaches every sprite. It registers the right block and the exit arrow
 * as touch areas, starts the left block's looping motion and registers a per-frame handler that
 * calls processLevel. Touching the right block starts its motion towards its lamp. Once the doors
 * are open, touching the arrow attaches a fade-in and hides the arrow. The levelComplete flag
 * stops the doors from being opened a second time.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage11.GuideBlock;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage6Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage6Scene.class.getSimpleName();

	private GameScene mainScene = null;
	
    private boolean levelComplete;
    
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;   
	
	private StageObject leftGuideLamp;
	private StageSprite leftGuide;
	private GuideBlock leftVerticalBlock;
	
	private StageObject rightGuideLamp;
	private StageSprite rightGuide;
	private GuideBlock rightVerticalBlock;
	
	public Stage6Scene(final GameScene scene) {
		
		this.mainScene = scene;
		
		// Runs before any sprite is built, because every sprite below takes its texture region
		// from TexturesEnum.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage11();		
		
        levelComplete = false;   
        
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0
        		);
        // The arrow's x is the doors' scaled left edge plus one unscaled door texture width, minus
        // half the unscaled arrow width, so the arrow's centre sits on that point.
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1
        		);
		
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        // The right door starts at the left door's scaled x plus the left door's width, so the two
        // doors sit side by side.
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        
        // The background is sized to the whole camera, from the origin.
        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4
        		);
        
        // Left guide: lamp on top, rail and a block moving along it on its own.
        leftGuideLamp = new StageObject(StagePosition.applyH(27), StagePosition.applyV(120), StagePosition.applyH(48), StagePosition.applyV(50), 
        		TexturesEnum.STAGE_11_TOP_BLOCK.getTiledTextureRegion().deepCopy(), 
        		0, 5
        		);
        	
        leftGuide = new StageSprite(StagePosition.applyH(10), StagePosition.applyV(150), StagePosition.applyH(80), StagePosition.applyV(372), 
        		TexturesEnum.STAGE_11_GUIDE.getTextureRegion().deepCopy(), 
        		6
        		);
         
        // The left block starts at scaled y 426, the same y that the right block's touch motion
        // passes as its first argument.
        leftVerticalBlock = new GuideBlock(StagePosition.applyH(32), StagePosition.applyV(426), StagePosition.applyH(38), StagePosition.applyV(37), 
        		TexturesEnum.STAGE_11_MOVE_BLOCK.getTextureRegion().deepCopy(), 
        		7); 
        	
        // Right guide: its block moves when touched.
        rightGuideLamp = new StageObject(StagePosition.applyH(408), StagePosition.applyV(120), StagePosition.applyH(48), StagePosition.applyV(50), 
        		TexturesEnum.STAGE_11_TOP_BLOCK.getTiledTextureRegion().deepCopy(), 
        		0, 8
        		);
        
        rightGuide = new StageSprite(StagePosition.applyH(390), StagePosition.applyV(150), StagePosition.applyH(80), StagePosition.applyV(372), 
        		TexturesEnum.STAGE_11_GUIDE.getTextureRegion().deepCopy(), 
        		9
        		);
         
        // The right block starts higher than the left one, at scaled y 285.
        rightVerticalBlock = new GuideBlock(StagePosition.applyH(413), StagePosition.applyV(285), StagePosition.applyH(38), StagePosition.applyV(37), 
        		TexturesEnum.STAGE_11_MOVE_BLOCK.getTextureRegion().deepCopy(), 
        		10); 
        
        
        mainScene.attachChild(stairs);        
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
                
        mainScene.attachChild(back);
        
        mainScene.attachChild(leftGuide);  
        mainScene.attachChild(leftGuideLamp);  
        mainScene.attachChild(leftVerticalBlock);  
        
        mainScene.attachChild(rightGuide);
        mainScene.attachChild(rightGuideLamp);  
        mainScene.attachChild(rightVerticalBlock);
        
        // Only the right block and the arrow get touches; the left block moves by itself through
        // doLoopMotion.
        mainScene.registerTouchArea(rightVerticalBlock);
        mainScene.registerTouchArea(arrow);      
        mainScene.setOnAreaTouchListener(this);    
        
        // The target y is the left lamp's bottom edge, its y plus its height. The motion starts
        // during construction, before any touch.
        leftVerticalBlock.doLoopMotion(leftGuideLamp.getY() + leftGuideLamp.getHeight(), leftGuideLamp);
        
        // Called on every engine update, so processLevel polls the lamps once per frame; reset has
        // nothing to clear.
        mainScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				processLevel();

			}
		});
        
        mainScene.attachChild(new FadeOutScene());
	}
	
	// Opens the doors once both lamps are lit.
	private void processLevel(){
		// This class never sets the lamp tiles itself; it only passes each lamp to its block's
		// motion call. The levelComplete test makes the doors open on a single frame only.
		if(leftGuideLamp.getCurrentTileIndex()==1 && rightGuideLamp.getCurrentTileIndex()==1 && levelComplete==false){
			
	        door.openDoor();
	        door2.openDoor();
	        levelComplete = true;
			
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
		// Only action-down is handled; move and up events fall through to return false.
		if (pSceneTouchEvent.isActionDown()) {
			
			// Every touched area is offered to the inventory first, before the stage's own checks.
			mainScene.getInventory().processItemClick(pTouchArea);
			
			
			if(rightVerticalBlock.equals(pTouchArea)){			
				// Each touch calls doMotion again, from scaled y 426 towards the right lamp's
				// bottom edge, with the lamp passed along.
				rightVerticalBlock.doMotion(StagePosition.applyV(426), rightGuideLamp.getY() + rightGuideLamp.getHeight(), rightGuideLamp);
				
			}
			
			if(arrow.equals(pTouchArea)){
				
		        // Only the left door is checked; both doors are opened together in processLevel.
		        if(door.isOpen()){
		            mainScene.attachChild(new FadeInScene());
		            // Re-sorts the scene's children by z-index after the fade entity is added.
		            mainScene.sortChildren();
		            arrow.setVisible(false);	             
		        }
		        
			}			
        }
		// Returns false, so the touch is never reported as handled.
		return false;
	}

	

}
