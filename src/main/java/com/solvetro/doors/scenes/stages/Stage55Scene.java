package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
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
 * Stage 55: six hidden wall buttons each add one letter to clickedData, and the doors open once
 * the history holds a winning sequence.
 */
public class Stage55Scene implements Scene.IOnAreaTouchListener, GameScenes {

	@SuppressWarnings("unused")
	private static final String TAG = Stage55Scene.class.getSimpleName();
	private GameScene mainScene = null;

	private String clickedData;
	private String[] wonPhrases;
	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;

	private ArrayList<UnseenButton> objects;

	public Stage55Scene(GameScene mainScene) {
		this.mainScene = mainScene;

		// The last stage's textures are cleared before this stage's are loaded, so every
		// TexturesEnum getter below must come after initStage55.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage55();

		clickedData = "";
		// Each phrase is the three pairs CD, HM and SE in one of the six possible orders. Letters
		// within a pair keep their order. For example, pressing C, D, S, E, H, M gives "CDSEHM"
		// and wins.
		wonPhrases = new String[] { "CDHMSE", "CDSEHM", "HMCDSE",
				"HMSECD", "SECDHM", "SEHMCD" };
		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

		// The doors' left edge plus one door width, minus half the arrow width, centres the arrow
		// where door2 begins.
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) -
				StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230),
				TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// attach objects:
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);

		objects = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(
						StagePosition.applyH(1),
						StagePosition.applyV(142),
						StagePosition.applyH(92),
						StagePosition.applyV(77), 5).setData(new ObjectData("C")));
				add(new UnseenButton(
						StagePosition.applyH(1),
						StagePosition.applyV(245),
						StagePosition.applyH(92),
						StagePosition.applyV(77), 6).setData(new ObjectData("E")));
				add(new UnseenButton(
						StagePosition.applyH(1),
						StagePosition.applyV(350),
						StagePosition.applyH(92),
						StagePosition.applyV(77), 7).setData(new ObjectData("M")));
				add(new UnseenButton(
						StagePosition.applyH(389),
						StagePosition.applyV(142),
						StagePosition.applyH(92),
						StagePosition.applyV(77), 8).setData(new ObjectData("D")));
				add(new UnseenButton(
						StagePosition.applyH(389),
						StagePosition.applyV(245),
						StagePosition.applyH(92),
						StagePosition.applyV(77), 9).setData(new ObjectData("H")));
				add(new UnseenButton(
						StagePosition.applyH(389),
						StagePosition.applyV(350),
						StagePosition.applyH(92),
						StagePosition.applyV(77), 11).setData(new ObjectData("S")));
			}
		};

		for (UnseenButton obj : objects) {
			mainScene.attachChild(obj);
			mainScene.registerTouchArea(obj);
		}

		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {

			mainScene.getInventory().processItemClick(touchArea);

			for (UnseenButton obj : objects) {
				if (obj.equals(touchArea)) {
					clickedData += obj.getData().getObjectCode();
					SoundsEnum.CLICK_2.play();
				}
			}

			boolean isWon = false;
			for (String phrase : wonPhrases) {
				// contains rather than equals, so wrong presses before the winning run do not
				// block it.
				if (clickedData.contains(phrase)) {
					isWon = true;
					break;
				}
			}
			
			// levelComplete stops later presses from calling openDoor again.
			if (isWon && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}

			if (arrow.equals(touchArea)) {
				// The arrow does nothing until the doors are open.
				if (door.isOpen()) {
					mainScene.attachChild(new FadeInScene());
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
