/*
 * Builds one puzzle stage on the shared GameScene and reacts to touches on it. The constructor
 * loads this stage's textures, creates the doors, arrow, background and item sprites, attaches
 * them and registers their touch areas. Progress is kept in step: a two-finger drag on the hidden
 * bag reveals it and lets the seed be picked up. Using the seed and then the bailer on the pail
 * grows the tree, which shows the key, and the key used on the right door opens both doors. Each
 * sprite's own handler runs its puzzle rule, while the scene listener passes every tap to the
 * inventory and handles the arrow once the left door is open.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.scenes.IFullScreenAds;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage84Scene implements Scene.IOnAreaTouchListener, GameScenes, IFullScreenAds {

    private final static String TAG = Stage84Scene.class.getSimpleName();

    /**
     * Counts two-finger move events on the bag area since the last touch down, and is read only
     * while step is 0.
     */
    float moveSize;

    /**
     * Puzzle progress: 0 means the bag is hidden, 1 the bag is shown, 2 the seed is in the pail, 3
     * the pail is watered and the tree grows.
     */
    private int step = 0;

    private GameScene mainScene = null;

    private boolean levelComplete;

    private StageSprite stairs;

    private StageSprite arrow;

    private Door door, door2;

    private StageSprite sprBag;

    private StageSprite sprPail;

    private StageSprite sprSeed;

    private StageSprite sprBailer;

    private StageSprite sprTree;

    /**
     * Final yet assigned near the end of the constructor; the pail handler reads it through the
     * enclosing instance, which is safe because touches arrive only after construction.
     */
    private final StageSprite sprKey;

    public Stage84Scene(GameScene mainScene) {
        this.step = 0;
        this.mainScene = mainScene;
        // remove previous textures
        TexturesEnum.clearLastTextures();
        // load new textures
        TexturesEnum.initStage84();

        levelComplete = false;

        float x = StagePosition.applyH(118);
        float y = StagePosition.applyV(170);

        stairs = new StageSprite(x, y, TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        // Puts the arrow's centre on the right edge of the door frame: the frame's left x plus its
        // width, minus half the arrow's width.
        x = StagePosition.applyH(118)
                + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())
                - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2);
        y = StagePosition.applyV(230);
        arrow = new StageSprite(x, y, TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        x = StagePosition.applyH(117);
        y = StagePosition.applyV(169);

        // Each door gets its own copy of the tiled region, so changing one door's tile does not
        // change the other's.
        TiledTextureRegion toiledTextReg = TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy();
        door = new Door(x, y, toiledTextReg, 2, 0, Door.LEFT_DOOR);

        x = StagePosition.applyH(117);
        x = x + door.getWidth();
        y = StagePosition.applyV(169);

        toiledTextReg = TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy();
        door2 =  new Door(x, y, toiledTextReg, 3, 1, Door.RIGHT_DOOR) {
            @Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown()) {
		           // The doors open only when the selected inventory item is the key, whose
		           // ItemData is KEY_1.
		           if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_1) {
		        	   SoundsEnum.LEVEL_COMPLETE.play();
	        		   door.openDoor();
	        		   door2.openDoor();
		           }
		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 	}
        };

		mainScene.registerTouchArea(door2);



        x = Constants.CAMERA_WIDTH;
        y = Constants.CAMERA_HEIGHT;
        TextureRegion textReg = TexturesEnum.STAGE_BACK.getTextureRegion();
        StageSprite stageBack = new StageSprite(0, 0, x , y, textReg, 4);

        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(stageBack);

        x = StagePosition.applyH(345);
        y = StagePosition.applyV(389);
        textReg = TexturesEnum.SPR1.getTextureRegion();
        sprBag = new StageSprite(x, y, textReg, 7) { // bag, revealed by a two-finger swipe
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown()) {
		        	// A fresh touch restarts the count, so the drag must happen within one
		        	// gesture.
		        	moveSize = 0;
		        }
		        if(pSceneTouchEvent.isActionMove()) {
                   if(pSceneTouchEvent.getMotionEvent().getPointerCount() == 2) {
                	   if(step == 0) {
                		   moveSize++;
                		   // The ninth two-finger move event in one gesture (count 9 > 8) reveals
                		   // the bag and moves step to 1; later drags do nothing because step is
                		   // no longer 0.
                		   if(moveSize > 8) {
                			   SoundsEnum.FISH_SQUARE.play();
                			   sprBag.setVisible(true);
                			   step = 1;
                		   }
                	   }
                   }
                }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 	}
        };
		sprBag.setVisible(false);
        mainScene.attachChild(sprBag);
        mainScene.registerTouchArea(sprBag);

		x = StagePosition.applyH(23);
        y = StagePosition.applyV(459);

        textReg = TexturesEnum.SPR2.getTextureRegion();
		sprPail = new StageSprite(x, y, textReg, 7) { // pail
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown()) {

		        	// Watering requires the bailer (KEY_3) after the seed is planted (step 2). It
		        	// consumes the bailer and grows the tree from zero to full scale over two
		        	// seconds before showing the key.
		        	if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_3 && step == 2) {
		        		step++;
		        		SoundsEnum.WATER.play();
		        		mainScene.getInventory().removeSelectedItem();
		        		sprTree.setVisible(true);
		        		sprTree.setScale(0f, 0f);
		        		sprTree.registerEntityModifier(new ScaleModifier(2, 0, 1, 0, 1) {
		        			@Override
		        			protected void onModifierFinished(IEntity pItem) {
		        				sprKey.setVisible(true);
		        				super.onModifierFinished(pItem);
		        			}
		        		});
		        	}
		        	// Planting requires the seed (KEY_2) just after the bag is found (step 1). The
		        	// step condition keeps one tap from advancing twice, since the first branch
		        	// has already set step to 3.
		        	if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_2  && step == 1) {
		        		SoundsEnum.CLICK_2.play();
		        		step = 2;
		        		mainScene.getInventory().removeSelectedItem();
		        	}

		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 	}
		};
		mainScene.attachChild(sprPail);
		mainScene.registerTouchArea(sprPail); // pail

		x = StagePosition.applyH(395);
        y = StagePosition.applyV(443);

        textReg = TexturesEnum.SPR3.getTextureRegion();
		sprSeed = new StageSprite(x, y, textReg, 7) { // seed
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // The seed can be collected only after the bag is revealed, and only while its
		        // ItemData is not flagged as an inventory item.
		        if(pSceneTouchEvent.isActionDown() && !((ItemData)sprSeed.getUserData()).isInventoryItem && sprBag.isVisible()) {
		        	sprSeed.setVisible(true);
		        	mainScene.getInventory().addItem(sprSeed);
		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 	}
		};
		sprSeed.setVisible(false);
		sprSeed.setUserData(new ItemData(ItemKeys.KEY_2, false));
		mainScene.attachChild(sprSeed);
		mainScene.registerTouchArea(sprSeed); // seed

		x = StagePosition.applyH(240);
        y = StagePosition.applyV(440);

        textReg = TexturesEnum.SPR5.getTextureRegion();
		sprBailer = new StageSprite(x, y, textReg, 7) { // bailer
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // The bailer is visible from the start, so its only guard is the inventory flag.
		        if(pSceneTouchEvent.isActionDown() && !((ItemData)sprBailer.getUserData()).isInventoryItem) {
		        	mainScene.getInventory().addItem(sprBailer);
		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 	}
		};
		sprBailer.setUserData(new ItemData(ItemKeys.KEY_3, false));
		mainScene.attachChild(sprBailer);
		mainScene.registerTouchArea(sprBailer); // bailer

		x = StagePosition.applyH(-11);
		y = StagePosition.applyV(105);

		textReg = TexturesEnum.SPR4.getTextureRegion();
        sprTree = new StageSprite(x, y, textReg, 7) { // tree
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if(pSceneTouchEvent.isActionDown()) {

		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 	}
		};
		sprTree.setVisible(false);
		// The scale centre sits at a third of the width along the bottom edge, so the tree grows
		// up from its base.
		sprTree.setScaleCenter(sprTree.getWidth() / 3, sprTree.getHeight());
		sprTree.setScale(0f);
		mainScene.attachChild(sprTree); // tree

		x = StagePosition.applyH(61);
		y = StagePosition.applyV(235);

		textReg = TexturesEnum.STAGE_83_KEY.getTextureRegion();
		sprKey = new StageSprite(x, y, textReg, 7) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The visibility check keeps the key from being picked up before the tree has
				// finished growing.
				if(pSceneTouchEvent.isActionDown()  && !((ItemData)sprKey.getUserData()).isInventoryItem && sprKey.isVisible()) {
					mainScene.getInventory().addItem(sprKey);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		sprKey.setVisible(false);
		sprKey.setUserData(new ItemData(ItemKeys.KEY_1, false));
		mainScene.attachChild(sprKey);


        mainScene.attachChild(stairs);

        mainScene.registerTouchArea(arrow); // arrow
        // The background is registered as well, so taps on empty space still reach onAreaTouched
        // and the inventory.
        mainScene.registerTouchArea(stageBack); // background

        mainScene.registerTouchArea(sprKey);

        mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
    }

    /**
     * Runs for every registered touch area after the sprite's own handler. Each touch down goes to
     * the inventory first. A tap on the arrow leaves the stage only when the left door is open; it
     * attaches the fade, re-sorts the children so the fade takes its place in draw order, and
     * hides the arrow.
     */
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if(touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(touchArea);


			if(arrow.equals(touchArea)) {
				if(door.isOpen()) {
				    mainScene.attachChild(new FadeInScene());

				    mainScene.sortChildren();
				    arrow.setVisible(false);
				}
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

}
