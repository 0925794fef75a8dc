/*
 * Builds a stage where ten tappable animal objects each carry a one-letter code, H or G, and the
 * exit doors open once the selected animals form the run GGGGG. The constructor loads this stage's
 * textures, creates the stairs, arrow, two doors, backdrop and animals, attaches them to the
 * shared GameScene and registers this object as its touch listener. On each press the touched
 * animal's tile advances, the code string is rebuilt from every animal showing tile 1, and the
 * string is checked. Once the doors are open, tapping the arrow starts the exit transition.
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

public class Stage37Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage37Scene.class.getSimpleName();

	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;

	private ArrayList<StageObject> objects;

	/**
	 * Codes of the animals currently on tile 1, joined in list order. It is rebuilt on every
	 * press, so it reflects the present tiles and not the tap history.
	 */
	private String clickedData = "";
	private String wonPhrase = "";
	/**
	 * Set once the doors have been opened, so later presses do not call openDoor again.
	 */
	private boolean levelComplete;


	public Stage37Scene(final GameScene mainScene) {

		this.mainScene = mainScene;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage37();

		levelComplete = false;
		clickedData = "";
		wonPhrase = "GGGGG";

		stairs = new StageSprite(
				StagePosition.applyH(118), 
				StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// The arrow's left edge is the door x plus the door texture width minus half the arrow
		// width, which centres the arrow on that x. For example, a 120-wide door texture and a
		// 40-wide arrow put it at applyH(118) + 100.
		arrow = new StageSprite(
				StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2, 
				StagePosition.applyV(230), 
				TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		// Each door gets its own deepCopy of the tiled region. A tiled region holds its current
		// tile, so sharing one would make both doors show the same frame.
		door = new Door(
				StagePosition.applyH(118),
				StagePosition.applyV(170), 
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 
				0, Door.LEFT_DOOR);
		// Placed directly to the right of the left door, using that door's actual width.
		door2 = new Door(
				StagePosition.applyH(118) + door.getWidth(),
				StagePosition.applyV(170), 
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 
				1, Door.RIGHT_DOOR);

		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// List order matters, because the win check reads codes in this order: H G H G G H H G H G
		// for bear, cow, croc, donkey, monkey, lion, KUNICA, GOAL, wolf, elephant.
		objects = new ArrayList<StageObject>(){{ 

			add(new StageObject(
					StagePosition.applyH(362), 
					StagePosition.applyV(105),
					StagePosition.applyH(109), 
					StagePosition.applyV(73), 
					TexturesEnum.STAGE_37_BEAR.getTiledTextureRegion(),0,5).setData(new ObjectData("H")));

			add(new StageObject(
					StagePosition.applyH(393), 
					StagePosition.applyV(191),
					StagePosition.applyH(85), 
					StagePosition.applyV(63), 
					TexturesEnum.STAGE_37_COW.getTiledTextureRegion(),0,6).setData(new ObjectData("G")));

			add(new StageObject(
					StagePosition.applyH(6), 
					StagePosition.applyV(109),
					StagePosition.applyH(163), 
					StagePosition.applyV(36), 
					TexturesEnum.STAGE_37_CROC.getTiledTextureRegion(),0,7).setData(new ObjectData("H")));

			add(new StageObject(
					StagePosition.applyH(9), 
					StagePosition.applyV(260),
					StagePosition.applyH(73), 
					StagePosition.applyV(86), 
					TexturesEnum.STAGE_37_DONKEY.getTiledTextureRegion(),0,8).setData(new ObjectData("G")));

			add(new StageObject(
					StagePosition.applyH(173), 
					StagePosition.applyV(59),
					StagePosition.applyH(43), 
					StagePosition.applyV(76), 
					TexturesEnum.STAGE_37_MONKEY.getTiledTextureRegion(),0,9).setData(new ObjectData("G")));

			add(new StageObject(
					StagePosition.applyH(0), 
					StagePosition.applyV(188),
					StagePosition.applyH(88), 
					StagePosition.applyV(65), 
					TexturesEnum.STAGE_37_LION.getTiledTextureRegion(),0,11).setData(new ObjectData("H")));

			add(new StageObject(
					StagePosition.applyH(0), 
					StagePosition.applyV(351),
					StagePosition.applyH(83), 
					StagePosition.applyV(49), 
					TexturesEnum.STAGE_37_KUNICA.getTiledTextureRegion(),0,12).setData(new ObjectData("H")));

			add(new StageObject(
					StagePosition.applyH(391), 
					StagePosition.applyV(342),
					StagePosition.applyH(86), 
					StagePosition.applyV(73), 
					TexturesEnum.STAGE_37_GOAL.getTiledTextureRegion(),0,13).setData(new ObjectData("G")));

			add(new StageObject(
					StagePosition.applyH(399), 
					StagePosition.applyV(256),
					StagePosition.applyH(80), 
					StagePosition.applyV(75), 
					TexturesEnum.STAGE_37_WOLF.getTiledTextureRegion(),0,14).setData(new ObjectData("H")));

			add(new StageObject(
					StagePosition.applyH(231), 
					StagePosition.applyV(68),
					StagePosition.applyH(130), 
					StagePosition.applyV(79), 
					TexturesEnum.STAGE_37_ELEPHANT.getTiledTextureRegion(),0,15).setData(new ObjectData("G")));

		}};

		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);


		// Each animal must be attached to be drawn and registered to reach onAreaTouched.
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

			// Every press is handed to the inventory first, whatever area it hit.
			mainScene.getInventory().processItemClick(pTouchArea);

			// Cleared here because the loop below rebuilds the string from every animal's current
			// tile, including animals that were not touched.
			clickedData = "";
			for(int i = 0; i < objects.size(); i++) {

				if (objects.get(i).equals(pTouchArea))
				{
					objects.get(i).nextTile();
					SoundsEnum.CLICK_2.play();
				}
				// Only animals whose current tile index is 1 add their code; all others add
				// nothing.
				clickedData += (objects.get(i).getCurrentTileIndex() == 1 ? objects.get(i).getData().getObjectCode() : "");
			}

			// A match needs five adjacent G's, so all five G animals must be on tile 1 with no
			// selected H animal between them. Selecting only the G animals gives GGGGG, and adding
			// the bear gives HGGGGG, which still matches. Adding the croc gives GHGGGG, which does
			// not.
			if (clickedData.contains(wonPhrase) && levelComplete == false) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}


			// Tapping the arrow while the left door is closed does nothing. Once it is open, the
			// tap adds the FadeInScene, re-sorts the scene's children so the new child takes its
			// place in draw order, and hides the arrow.
			if (arrow.equals(pTouchArea)) {
				if (door.isOpen() == false) {

				} else {

					mainScene.attachChild(new FadeInScene());
					mainScene.sortChildren();


					arrow.setVisible(false);
				}
			}

		}
		// Returning false reports the press as not consumed, so AndEngine may pass it on to other
		// touch areas under it.
		return false;
	}

}
