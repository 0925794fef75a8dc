/*
 * Sets up a stage where the player picks up an empty bucket, fills it at a hydrant and uses the
 * full bucket on either door to open both. The constructor loads this stage's textures, builds and
 * attaches the sprites, registers the touchable ones and makes this object the scene's area-touch
 * listener. onAreaTouched then handles each press: it passes the touched area to the inventory
 * first, then checks it against each interactive sprite in turn. Progress is held in sprite
 * visibility, the doors' open state and the inventory's selected item.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage58Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage58Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private boolean levelComplete;

	private StageSprite stairs;

	private StageSprite arrow;

	private Door door;
	
	private Door door2;

	private StageSprite hydrant;

	private StageObject bucket;
	
	private StageSprite bucketItem;
	
	private StageSprite fullBucketItem;

	public Stage58Scene(GameScene mainScene) {

		this.mainScene = mainScene;
		// The previous stage's textures are cleared before this stage's are initialised, and both
		// steps run before any TexturesEnum region is read below.
		TexturesEnum.clearLastTextures();

		TexturesEnum.initStage58();
		
		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS
				.getTextureRegion().deepCopy(),0);
		
		// Puts the arrow's centre on the seam between the doors: door x plus the door texture
		// width, minus half the arrow width; with a 120-wide door texture and a 40-wide arrow that
		// is 118 + 120 - 20 = 218 before scaling.
		arrow = new StageSprite(StagePosition.applyH(118)
				+ StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())
				- StagePosition.applyH((TexturesEnum.MOVE_ARROW.getTextureWidth()) / 2),
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(),1);

		door = new Door(StagePosition.applyH(118),StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),2,0,Door.LEFT_DOOR);
		
		door.setUserData(new RequiredItem(ItemKeys.FULLBUCKET));
		
		door2 = new Door(StagePosition.applyH(118)+door.getWidth(),StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),3,1,Door.RIGHT_DOOR);
		door2.setUserData(new RequiredItem(ItemKeys.FULLBUCKET));
		

		StageSprite back = new StageSprite(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
				.getTextureRegion(),4);

		hydrant = new StageSprite(StagePosition.applyH(439), StagePosition.applyV(333),
				TexturesEnum.STAGE_58_HYDRANT.getTextureRegion().deepCopy(),5);
		hydrant.setUserData(new RequiredItem(ItemKeys.BUCKET));
		
		bucket = new StageObject(StagePosition.applyH(387), StagePosition.applyV(431),
				TexturesEnum.STAGE_58_BUCKET.getTiledTextureRegion().deepCopy(),0, 6);
		// The empty and full bucket share one position, so the full bucket appears where the empty
		// one was.
		bucketItem = new StageSprite(StagePosition.applyH(387), StagePosition.applyV(431),
				TexturesEnum.STAGE_58_BUCKET2.getTextureRegion().deepCopy(),7);
		
		fullBucketItem = new StageSprite(StagePosition.applyH(387), StagePosition.applyV(431),
				TexturesEnum.STAGE_58_FULL_BUCKET.getTextureRegion().deepCopy(),8);
		bucketItem.setUserData(new ItemData(ItemKeys.BUCKET,false));
		fullBucketItem.setUserData(new ItemData(ItemKeys.FULLBUCKET,false));
		
		// The full bucket stays hidden and untouchable until the hydrant is used.
		fullBucketItem.setVisible(false);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(hydrant);
		mainScene.attachChild(bucketItem);
		mainScene.attachChild(fullBucketItem);

		mainScene.registerTouchArea(door);
		mainScene.registerTouchArea(door2);
		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(bucketItem);
		mainScene.registerTouchArea(hydrant);

		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());

	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX,
			float touchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			
			// Every press reaches the inventory first, before the checks below compare it with the
			// stage sprites.
			mainScene.getInventory().processItemClick(touchArea);
			
			if(bucketItem.equals(touchArea)){
				mainScene.getInventory().addItem(bucketItem);
			}
			
			if(fullBucketItem.equals(touchArea)){
				mainScene.getInventory().addItem(fullBucketItem);
			}
			
			if(hydrant.equals(touchArea)){
				RequiredItem required_item =((RequiredItem)hydrant.getUserData());
				Log.i(TAG,"ITEM = "+required_item);
				// Only when the selected item carries the hydrant's required key is it consumed
				// and the full bucket shown and registered for touch.
				if(required_item.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()){
					mainScene.getInventory().removeSelectedItem();
					fullBucketItem.setVisible(true);
					mainScene.registerTouchArea(fullBucketItem);
				}
				
			}
			
			// Once the left door is open this block is skipped; the cast holds because touchArea
			// equals one of the two Door objects.
			if(!door.isOpen() && ( door.equals(touchArea) || door2.equals(touchArea))){
				Door clickedDoor  = (Door)touchArea;
				RequiredItem r_item = (RequiredItem)clickedDoor.getUserData();
				if(r_item.getRequiredKey() == mainScene.getInventory().getSelectedItemKey() ){
					door.openDoor();
					door2.openDoor();
					levelComplete = true;
					mainScene.getInventory().removeSelectedItem();
				}				
			}
			
			// The arrow leads on only after the doors open; it starts the fade-in, re-sorts the
			// children and hides itself.
			if (arrow.equals(touchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}		

		return false;
	}
}
