/*
 * Runs a stage whose six tiled blocks each step through three tiles when tapped, and opens both
 * doors once every block shows its target tile. The constructor loads the stage textures, builds
 * the stairs, exit arrow, two doors, background and the blocks, attaches them to the shared
 * GameScene, and registers the touch areas with this class as the listener. Every touch-down goes
 * to the inventory first, then advances the tapped block and checks all blocks against their
 * targets. The arrow ends the stage only after the left door is open.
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
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Each block cycles through three tiles when clicked
 * Doors open when every block shows the tile stored in its object code
 */
public class Stage17Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage17Scene.class.getSimpleName();
	private GameScene mainScene = null;
	
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;	
	private ArrayList<StageObject> objects;
	
	public Stage17Scene(GameScene pMainScene){
		mainScene = pMainScene;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage17();
		
		levelComplete = false;
		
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
		
		// Each block's ObjectData code is its target tile index, and the second-to-last
		// constructor argument is its starting tile. Down the left column and then the right, the
		// start tiles are 0,1,2,2,0,0 and the targets are 1,0,0,0,2,1. So the first block needs
		// one tap (0→1), and the fourth needs one tap that wraps it around (2→0).
		objects = new ArrayList<StageObject>(){
			{			
				add(new StageObject(
						StagePosition.applyH(20),
						StagePosition.applyV(160),
						StagePosition.applyH(60),
						StagePosition.applyV(60),						
						TexturesEnum.STAGE_17_RGB_BLOCKS.getTiledTextureRegion().deepCopy(), 0, 5).setData(new ObjectData("1")));
				
				add(new StageObject(
						StagePosition.applyH(20),
						StagePosition.applyV(281),
						StagePosition.applyH(60),
						StagePosition.applyV(60),						
						TexturesEnum.STAGE_17_RGB_BLOCKS.getTiledTextureRegion().deepCopy(), 1, 6).setData(new ObjectData("0")));				
				
				add(new StageObject(
						StagePosition.applyH(20),
						StagePosition.applyV(389),
						StagePosition.applyH(60),
						StagePosition.applyV(60),						
						TexturesEnum.STAGE_17_RGB_BLOCKS.getTiledTextureRegion().deepCopy(), 2, 7).setData(new ObjectData("0")));
				
				add(new StageObject(
						StagePosition.applyH(408),
						StagePosition.applyV(160),
						StagePosition.applyH(60),
						StagePosition.applyV(60),						
						TexturesEnum.STAGE_17_RGB_BLOCKS.getTiledTextureRegion().deepCopy(), 2, 8).setData(new ObjectData("0")));
				
				add(new StageObject(
						StagePosition.applyH(408),
						StagePosition.applyV(281),
						StagePosition.applyH(60),
						StagePosition.applyV(60),						
						TexturesEnum.STAGE_17_RGB_BLOCKS.getTiledTextureRegion().deepCopy(), 0, 9).setData(new ObjectData("2")));
				
				add(new StageObject(
						StagePosition.applyH(408),
						StagePosition.applyV(389),
						StagePosition.applyH(60),
						StagePosition.applyV(60),						
						TexturesEnum.STAGE_17_RGB_BLOCKS.getTiledTextureRegion().deepCopy(), 0, 10).setData(new ObjectData("1")));
			}
		};
		
		// The fixed pieces are attached before the blocks, so the blocks come after the background
		// among the scene's children.
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		// A block must be both attached and registered as a touch area, or taps on it never reach
		// onAreaTouched.
		for(StageObject o: objects){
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
			// Every tap, including taps on blocks and on the arrow, is passed to the inventory
			// before this stage's own logic runs.
			mainScene.getInventory().processItemClick(pTouchArea);
			
			// The win flag starts true and is cleared by any block whose tile does not match its
			// code, so it stays true only if all six match.
			boolean isWon = true;
			for(StageObject o: objects){
				if(o.equals(pTouchArea)){
					// Tiles cycle 0→1→2→0. A block on tile 2 goes back to 0 instead of moving past
					// the last tile.
					o.setCurrentTileIndex(o.getCurrentTileIndex() == 2 ? 0 : o.getCurrentTileIndex() + 1);
					SoundsEnum.CLICK_2.play();
				}
				// The check runs after the tapped block has advanced in the same pass, so the tap
				// that completes the pattern is the one that opens the doors. The code is parsed
				// with new Integer(String), so a non-numeric code would throw
				// NumberFormatException.
				if(!new Integer(o.getData().getObjectCode()).equals(o.getCurrentTileIndex())){
					isWon = false;
				}
			}
			
			// The check repeats on every touch-down, so once all blocks match, later taps call
			// openDoor again for as long as the pattern holds.
			if(isWon){
				door.openDoor();
				door2.openDoor();
			}
			
			// The arrow responds only once the doors are open. It attaches a fade-in, re-sorts the
			// scene's children so the fade is drawn by z-index rather than by attach order, and
			// hides itself.
			if(arrow.equals(pTouchArea) && door.isOpen()){
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false leaves the event unhandled, so the engine does not treat it as consumed.
		return false;
	}
}
