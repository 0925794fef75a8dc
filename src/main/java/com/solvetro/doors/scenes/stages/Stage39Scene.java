/*
 * Builds a stage of six card objects that share one tiled texture, three down the left edge and
 * three down the right; each tap advances the tapped card's tile. After every press, the current
 * tile indices of all cards are written as decimal digits in list order and compared with 404411.
 * A match opens both doors once. Tapping the arrow while the doors are open starts the exit
 * transition.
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage39Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage39Scene.class.getSimpleName();

	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;

	private ArrayList<StageObject> objects;

	/**
	 * The tile indices of all six cards as a digit string, rebuilt on each press.
	 */
	private String clickedData = "";
	private String wonPhrase = "";
	private boolean levelComplete;


	public Stage39Scene(final GameScene mainScene) {

		this.mainScene = mainScene;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage39();

		clickedData = "";
		wonPhrase = "404411";
		levelComplete = false;

		stairs = new StageSprite(
				StagePosition.applyH(118), 
				StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(
				StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2, 
				StagePosition.applyV(230), 
				TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		door = new Door(
				StagePosition.applyH(118),
				StagePosition.applyV(170), 
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 
				0, Door.LEFT_DOOR);
		door2 = new Door(
				StagePosition.applyH(118) + door.getWidth(),
				StagePosition.applyV(170), 
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 
				1, Door.RIGHT_DOOR);

		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// Each card takes its own deepCopy of the card region, so the cards' tiles advance
		// independently. The order is the left column top to bottom, then the right column top to
		// bottom, and the digits are read in that same order.
		objects = new ArrayList<StageObject>(){{ 

			add(new StageObject(
					StagePosition.applyH(0), 
					StagePosition.applyV(167),
					StagePosition.applyH(86), 
					StagePosition.applyV(90), 
					TexturesEnum.STAGE_39_CARD.getTiledTextureRegion().deepCopy(),0,5));

			add(new StageObject(
					StagePosition.applyH(0), 
					StagePosition.applyV(264),
					StagePosition.applyH(86), 
					StagePosition.applyV(90), 
					TexturesEnum.STAGE_39_CARD.getTiledTextureRegion().deepCopy(),2,6));

			add(new StageObject(
					StagePosition.applyH(0), 
					StagePosition.applyV(363),
					StagePosition.applyH(86), 
					StagePosition.applyV(90), 
					TexturesEnum.STAGE_39_CARD.getTiledTextureRegion().deepCopy(),3,7));

			add(new StageObject(
					StagePosition.applyH(390), 
					StagePosition.applyV(167),
					StagePosition.applyH(86), 
					StagePosition.applyV(90), 
					TexturesEnum.STAGE_39_CARD.getTiledTextureRegion().deepCopy(),3,8));

			add(new StageObject(
					StagePosition.applyH(390), 
					StagePosition.applyV(264),
					StagePosition.applyH(86), 
					StagePosition.applyV(90), 
					TexturesEnum.STAGE_39_CARD.getTiledTextureRegion().deepCopy(),0,9));

			add(new StageObject(
					StagePosition.applyH(390), 
					StagePosition.applyV(363),
					StagePosition.applyH(86), 
					StagePosition.applyV(90), 
					TexturesEnum.STAGE_39_CARD.getTiledTextureRegion().deepCopy(),2,10));    

		}};

		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);


		for (StageObject obj : objects) {
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		};

		this.mainScene.registerTouchArea(arrow);

		this.mainScene.setOnAreaTouchListener(this);

		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) { 

			mainScene.getInventory().processItemClick(pTouchArea);

			// Cleared because the loop rebuilds the string from all six cards, touched or not.
			clickedData = "";
			for(int i = 0; i < objects.size(); i++) {

				if (objects.get(i).equals(pTouchArea))
				{
					objects.get(i).nextTile();
				}
				// An index of 4 appends "4". An index of 10 or more would append two digits and
				// shift every later position.
				clickedData += new Integer(objects.get(i).getCurrentTileIndex()).toString();

			}

			// With single-digit indices the string is exactly six characters long, so contains
			// only matches the whole string. The left cards must show 4, 0, 4 and the right cards
			// 4, 1, 1, each from top to bottom.
			if (clickedData.contains(wonPhrase) && levelComplete == false) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}


			// Ignored while the left door is closed. Once the door is open, the tap attaches the
			// FadeInScene, re-sorts the children and hides the arrow.
			if (arrow.equals(pTouchArea)) {
				if (door.isOpen() == false) {

				} else {

					mainScene.attachChild(new FadeInScene());
					mainScene.sortChildren();


					arrow.setVisible(false);
				}
			}

		}
		// The press is reported as not consumed, so AndEngine may pass it on to other touch areas.
		return false;
	}

}
