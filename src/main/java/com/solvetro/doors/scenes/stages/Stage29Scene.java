/*
 * Builds a stage where a devil must be struck seven times with a sword to open the doors. Ringing
 * the bell plays a sound and switches the devil to its second frame for 1.5 seconds; only in that
 * window can the sword be taken, which also makes the devil touchable. Each press on the devil
 * with the sword selected costs it one life; at zero the doors open, the devil is hidden and the
 * sword leaves the inventory. The lives count and levelComplete hold this progress across touches.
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
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage29Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage29Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	/**
	 * Hits left before the doors open; it starts at 7 and drops by one per sword strike, so seven
	 * strikes end the fight.
	 */
	private int devilLives;
	
	private StageSprite sword;
	private StageSprite bell;
	private StageObject devil;
	
	public Stage29Scene(GameScene gs) {
		super();

		mainScene = gs;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage29();

		levelComplete = false;
		devilLives = 7;
		
		stairs = new StageSprite(StagePosition.applyH(118f), StagePosition.applyV(170f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(StagePosition.applyH(118f) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door(StagePosition.applyH(118f), StagePosition.applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118f) + door.getWidth(), StagePosition.applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
	    sword = new StageSprite(StagePosition.applyH(243f), StagePosition.applyV(326f), StagePosition.applyH(79f), StagePosition.applyV(99f), TexturesEnum.STAGE_29_SWORD.getTextureRegion(), 6);
	    sword.setUserData(new ItemData(ItemKeys.SWORD, false));
	    
	    bell = new StageSprite(StagePosition.applyH(17f), StagePosition.applyV(233f), StagePosition.applyH(60f), StagePosition.applyV(88f), TexturesEnum.STAGE_29_BELL.getTextureRegion(), 7);
	    
	    devil = new StageObject(StagePosition.applyH(159f), StagePosition.applyV(213f), StagePosition.applyH(166f), StagePosition.applyV(286f), TexturesEnum.STAGE_29_DEVIL.getTiledTextureRegion(), 0, 8);
	    // The devil requires the sword, and it is not registered as a touch area until the sword
	    // is taken.
	    devil.setUserData(new RequiredItem(ItemKeys.SWORD));
	    
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		mainScene.attachChild(sword);
		mainScene.attachChild(devil);
		mainScene.attachChild(bell);
		
		mainScene.registerTouchArea(bell);
		mainScene.registerTouchArea(sword);
		mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			
			// handling bell click
			if (bell.equals(pTouchArea) && devil.getAlpha() > 0.5f && devil.getCurrentTileIndex() == 0) {
				SoundsEnum.HELL_BELL.play();

				// The DelayModifier serves only as a timer: frame 1 is set when it starts and
				// frame 0 is restored when it finishes 1.5 seconds later.
				devil.registerEntityModifier(new DelayModifier(1.5f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						devil.setCurrentTileIndex(1);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						devil.setCurrentTileIndex(0);
					}
				}));
			}
			
			// handling sword click
			if (sword != null && sword.equals(pTouchArea) && devil.getCurrentTileIndex() == 1 && !((ItemData) sword.getUserData()).isInventoryItem) {
				mainScene.getInventory().addItem(sword);
				
				// Registering the devil here is what makes the strikes below reachable; before the
				// sword is taken the devil receives no touches.
				mainScene.registerTouchArea(devil);
			}
			
			// handling devil click
			if (devil.equals(pTouchArea) && !levelComplete) {
				RequiredItem item = (RequiredItem) devil.getUserData();

				// A strike counts only with the sword selected; starting from 7, the seventh such
				// press brings devilLives to 0.
				if (mainScene.getInventory().getSelectedItemKey() == item.getRequiredKey()) {
					devilLives -= 1;
					SoundsEnum.GRRRR.play();
					
					if (devilLives == 0) {
						door.openDoor();
						door2.openDoor();
						
						// Setting levelComplete stops further strikes, because the devil branch
						// checks it first.
						levelComplete = true;
						devil.hide();
						
						mainScene.getInventory().removeSelectedItem();
					}
				}
			}

			// level complete listener
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();

				arrow.setVisible(false);
			}
		}

		return false;
	}
}
