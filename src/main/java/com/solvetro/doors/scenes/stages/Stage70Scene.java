/*
 * Builds a door stage with four coloured triangles that turn by quarter steps when touched, and
 * opens the doors when their orientations match a fixed sequence. Each triangle keeps its state as
 * a string code in its ObjectData. onAreaTouched rotates the touched triangle and advances its
 * code, then joins all four codes in list order and compares the result with wonPhrase. Once the
 * doors are open, touching the arrow attaches a fade-in and hides the arrow.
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
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage70Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage70Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private String wonPhrase;
    private boolean levelComplete;
    
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	
	private ArrayList<StageSprite> objects;
	
	public Stage70Scene(final GameScene scene) {
		
		this.mainScene = scene;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage70();		
		
		// This is compared with the codes of the red, green, yellow and blue triangles, joined in
		// that order. By the mapping traced in onAreaTouched, it asks for red at 0°, green at 90°,
		// yellow at 270° and blue at 180°.
		wonPhrase = "1243";
        levelComplete = false;   
        
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0
        		);
        // Unlike in some other stages, both texture widths here are scaled with
        // applyH as well.
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1
        		);
		
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        
        // The background is a local variable because nothing refers to it after it is attached.
        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4
        		);
        
        mainScene.attachChild(stairs);        
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
                
        mainScene.attachChild(back);
        
        // Rotating triangles; each one's data holds its orientation code 1..4.
        objects = new ArrayList<StageSprite>(){
          	 {
          	 
        		
          		// setData returns the sprite, so the call chains straight into add. The order of
          		// the add calls fixes each triangle's place in the joined code string.
          		add(new StageSprite(StagePosition.applyH(15), StagePosition.applyV(174), 
            			   TexturesEnum.STAGE_70_RED_TRIANGLE.getTextureRegion(), 5).setData(new ObjectData("1")));
            	   
          		add(new StageSprite(StagePosition.applyH(15), StagePosition.applyV(352), 
          				   TexturesEnum.STAGE_70_GREEN_TRIANGLE.getTextureRegion(), 7).setData(new ObjectData("1")));
          		
          		add(new StageSprite(StagePosition.applyH(400), StagePosition.applyV(174), 
          				   TexturesEnum.STAGE_70_YELLOW_TRIANGLE.getTextureRegion(), 8).setData(new ObjectData("1")));
              
          		    
          		add(new StageSprite(StagePosition.applyH(400), StagePosition.applyV(352), 
          				   TexturesEnum.STAGE_70_BLUE_TRIANGLE.getTextureRegion(), 11).setData(new ObjectData("1")));
              
          	 }
          	};
          	
          	
          	// Each triangle is attached, made touchable and given its rotation centre before any
          	// touch can arrive.
          	for(StageSprite obj : objects){
          		
          		mainScene.attachChild(obj);
          		
          		mainScene.registerTouchArea(obj);
          		
          		// The pivot is in local coordinates: the sprite's horizontal middle, a scaled 36
          		// down from its top.
          		obj.setRotationCenter(obj.getWidth() / 2, StagePosition.applyV(36));

          	}
          	
          	
        mainScene.registerTouchArea(arrow);      
        mainScene.setOnAreaTouchListener(this);    
             
        
        mainScene.attachChild(new FadeOutScene());
        
	}
	
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
		if (pSceneTouchEvent.isActionDown()) {
			
			mainScene.getInventory().processItemClick(pTouchArea);
			
			for(StageSprite obj : objects){
				if(obj.equals(pTouchArea)){
					
					// The rotation is absolute and set from the code before the code advances, so
					// code n means (n-1)*90°. Example: code "1" sets 90° and stores "2". Code "4"
					// sets 360°, which looks like 0°, and wraps the code back to "1".
					int code = Integer.parseInt(obj.getData().getObjectCode());	 
					obj.setRotation(code*90);
					code++;
					if(code==5){
						code = 1;
					}
					obj.setData(new ObjectData(Integer.toString(code)));
					
					// The click plays only for a touched triangle, not for other areas.
					SoundsEnum.CLICK_2.play();
					
				}
			}
			
		
			// The string is rebuilt on every action-down, including arrow touches. It starts as
			// "1111", so the stage is not won at load.
			String clickedData = "";
			for(StageSprite obj : objects){
				clickedData += obj.getData().getObjectCode();
			}
			
			Log.i(TAG, " clickedData = " +  clickedData);
			
			if(clickedData.equals(wonPhrase)){
				
				// Later touches can keep the string matching, so this flag stops the doors from
				// being reopened.
				if(levelComplete == false){
					
			        door.openDoor();
			        door2.openDoor();
			        levelComplete = true;
			        
				}
			}
			
			
			if(arrow.equals(pTouchArea)){
				
		        // Only the left door's state decides whether the arrow leads out.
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
