/*
 * Builds a door stage where a digit display counts from 0 to 9, one step a second, and the player
 * must touch the circles each time the display shows the next digit of keyCode. currentStage holds
 * the index of the awaited digit and also tracks how far the circles' tile has advanced. A correct
 * touch advances both, and a wrong one resets both to 0. After the fourth correct touch isWon is
 * set, and the same touch hides the circles and digits and opens the doors once. Touching the
 * arrow after the doors open attaches a fade-in and hides the arrow.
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

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage71Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage6Scene.class.getSimpleName();

	/**
	 * The required digits, in order; each is compared with the digits tile index at the moment the
	 * circles are touched.
	 */
	private int[] keyCode = {4,0,5,3};
	
	/**
	 * The index of the next keyCode entry to match; it reaches 4 after the last correct touch.
	 */
	private int currentStage = 0;
	
	private GameScene mainScene = null;
	
	/**
	 * Set in the circles branch and read later in the same touch, which then opens the doors.
	 */
	private boolean isWon = false;
	
    private boolean levelComplete;
    
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;   
	
	private StageObject digits;
	private StageObject circles;
	
	/**
	 * Kept in a field so the callback can reset its own timer.
	 */
	private TimerHandler timerHandler;
	
	public Stage71Scene(final GameScene scene) {
		
		this.mainScene = scene;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage71();		
		
        levelComplete = false;   
        
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0
        		);
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1
        		);
		
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        
        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4
        		);
        
        digits = new StageObject(StagePosition.applyH(205), StagePosition.applyV(272), 
        		TexturesEnum.STAGE_71_DIGITS.getTiledTextureRegion().deepCopy(), 
        		0, 6
        		);
        
        circles = new StageObject(StagePosition.applyH(139), StagePosition.applyV(210), 
        		TexturesEnum.STAGE_71_CIRCLES.getTiledTextureRegion().deepCopy(), 
        		0, 5
        		);
        
        mainScene.attachChild(stairs);        
        mainScene.attachChild(arrow);
        mainScene.attachChild(digits);
        mainScene.attachChild(circles);        
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
                
        mainScene.attachChild(back);
        
        mainScene.registerTouchArea(arrow);  
        // The digits sprite is not a touch area; only its current tile is read.
        mainScene.registerTouchArea(circles); 
        mainScene.setOnAreaTouchListener(this);        
        
        
        
      	 // Cycles the displayed digit 0..9 once per second.
      	 timerHandler = new TimerHandler(1f, new ITimerCallback() {         
      		
   		  public void onTimePassed(final TimerHandler pTimerHandler) {   
   		
   			int newIndex = 0;
   			// Wraps from 9 to 0; any other tile moves up by one.
   			if(digits.getCurrentTileIndex() == 9){
   				newIndex = 0;
   			} else {
   				newIndex = digits.getCurrentTileIndex() + 1;
   			}   			
   			digits.setCurrentTileIndex( newIndex );
   			
   			// The field is assigned before the handler is registered, so it is set whenever the
   			// timer fires. reset re-arms the one-second timer so it keeps ticking.
   			timerHandler.reset();
   		}
		});
        
      	 mainScene.registerUpdateHandler(timerHandler);   
        
        mainScene.attachChild(new FadeOutScene());
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
		if (pSceneTouchEvent.isActionDown()) {
			
			mainScene.getInventory().processItemClick(pTouchArea);
			
			
			// Once the doors have opened, touches on the circles are ignored.
			if(levelComplete == false){
				
				if(circles.equals(pTouchArea)){		
																
					// The circles must be touched while the shown digit matches the next key digit.
					if((currentStage <= 3) && (keyCode[currentStage] == digits.getCurrentTileIndex())){
						
						// Example: touching while 4 shows at stage 0 moves the circles to tile 1
						// and currentStage to 1. A next touch while 7 shows fails the check and
						// resets both.
						circles.setCurrentTileIndex(circles.getCurrentTileIndex() + 1);		
						// The check runs before the increment, so stage 3 here means the fourth
						// and last correct touch.
						if (currentStage == 3){
							isWon = true;
						}
						currentStage++;

						SoundsEnum.LAMP_ON.play();
					} else {
					
						// A miss restarts from the first key digit even if the shown digit equals
						// keyCode[0]. So with the display on 4 at stage 2, the sequence resets to
						// 0 instead of restarting at stage 1.
						currentStage = 0;
						circles.setCurrentTileIndex(0);	
						
						SoundsEnum.CLICK_2.play();
					}
				}
			}
			
			// isWon stays true after the win; the levelComplete test makes the hiding and opening
			// run only once.
			if(isWon){
				
				
				if(levelComplete == false){
					circles.hide();
					digits.hide();					
			        door.openDoor();
			        door2.openDoor();
			        levelComplete = true;				
				}
			}
			
			if(arrow.equals(pTouchArea)){
				
		        // Only the left door's state is checked before the arrow leads out.
		        if(door.isOpen()){
		            mainScene.attachChild(new FadeInScene());
		            mainScene.sortChildren();
		            arrow.setVisible(false);	             
		        }
		        
			}			
        }
		// Returns false, so the touch is never reported as handled.
		return false;
	}

	

}
