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
 * Stage 56: eight lights and six switches. Each switch toggles up to three lights, and the doors
 * open once every light shows tile 1.
 */
public class Stage56Scene implements Scene.IOnAreaTouchListener, GameScenes {

	@SuppressWarnings("unused")
	private static final String TAG = Stage56Scene.class.getSimpleName();
	private GameScene mainScene = null;

	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;

	private ArrayList<StageObject> lights;
	private ArrayList<StageSprite> objects;

	public Stage56Scene(GameScene mainScene) {
		this.mainScene = mainScene;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage56();

		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) -
				StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230),
				TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		door = new Door(StagePosition.applyH(124), StagePosition.applyV(181),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(124) + door.getWidth(), StagePosition.applyV(181),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		// attach objects:
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);

		// Lights are indexed 0 to 7 by list position. The switch data below refers to them by
		// these indices, so this order must not change.
		lights = new ArrayList<StageObject>() {
			{
				add(new StageObject(
						StagePosition.applyH(62),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 5));
				add(new StageObject(
						StagePosition.applyH(107),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 6));
				add(new StageObject(
						StagePosition.applyH(152),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 7));
				add(new StageObject(
						StagePosition.applyH(197),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 8));
				add(new StageObject(
						StagePosition.applyH(242),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 9));
				add(new StageObject(
						StagePosition.applyH(287),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 10));
				add(new StageObject(
						StagePosition.applyH(332),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 11));
				add(new StageObject(
						StagePosition.applyH(377),
						StagePosition.applyV(116),
						TexturesEnum.STAGE_56_LIGHTS.getTiledTextureRegion().deepCopy(), 0, 12));
			}
		};

		for (StageObject obj : lights) {
			mainScene.attachChild(obj);
			mainScene.registerTouchArea(obj);
		}

		// Each ObjectData holds up to three light indices that the switch toggles, and -1 marks an
		// empty slot. Starting with every light at tile 0, pressing switches 0, 2, 3 and 5 once
		// each toggles every light an odd number of times and lights all eight.
		objects = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(
						StagePosition.applyH(0),
						StagePosition.applyV(159),
						TexturesEnum.STAGE_56_VILKA.getTextureRegion().deepCopy(), 13)
						.setData(new ObjectData(0, 3, 4)));
				add(new StageSprite(
						StagePosition.applyH(0),
						StagePosition.applyV(253),
						TexturesEnum.STAGE_56_VILKA.getTextureRegion().deepCopy(), 14)
						.setData(new ObjectData(3, 0, 5)));
				add(new StageSprite(
						StagePosition.applyH(0),
						StagePosition.applyV(341),
						TexturesEnum.STAGE_56_VILKA.getTextureRegion().deepCopy(), 15)
						.setData(new ObjectData(5, 6, 7)));
				add(new StageSprite(
						StagePosition.applyH(415),
						StagePosition.applyV(159),
						TexturesEnum.STAGE_56_VILKA.getTextureRegion().deepCopy(), 16)
						.setData(new ObjectData(1, 2, 7)));
				add(new StageSprite(
						StagePosition.applyH(415),
						StagePosition.applyV(253),
						TexturesEnum.STAGE_56_VILKA.getTextureRegion().deepCopy(), 17)
						.setData(new ObjectData(0, 4, 1)));
				add(new StageSprite(
						StagePosition.applyH(415),
						StagePosition.applyV(341),
						TexturesEnum.STAGE_56_VILKA.getTextureRegion().deepCopy(), 18)
						.setData(new ObjectData(7, -1, -1)));

			}
		};

		// Each switch has its own deepCopy of the region, so flipping the three right-wall
		// switches leaves the left ones unflipped.
		objects.get(3).getTextureRegion().setFlippedHorizontal(true);
		objects.get(4).getTextureRegion().setFlippedHorizontal(true);
		objects.get(5).getTextureRegion().setFlippedHorizontal(true);

		// Switches start hidden. Visibility is each switch's on/off state and flips on every tap.
		for (StageSprite obj : objects) {
			obj.setVisible(false);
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

			for (StageSprite obj : objects) {
				if (obj.equals(touchArea)) {
					if (obj.isVisible()) {
						obj.setVisible(false);
					} else {
						obj.setVisible(true);
					}
					// A toggle undoes itself, so tap order does not matter and tapping a switch
					// twice cancels out.
					for (int i = 0; i < 3; i++) {
						int value = obj.getData().getValue(i);
						if (value != -1) {
							if (lights.get(value).getCurrentTileIndex() == 1)
								lights.get(value).setCurrentTileIndex(0);
							else
								lights.get(value).setCurrentTileIndex(1);
						}
					}

					SoundsEnum.CLICK_2.play();
				}
			}
			// The stage is won only when no light is at tile 0. The check runs after every down
			// touch.
			boolean isWon = true;
			for (StageObject obj : lights) {
				if (obj.getCurrentTileIndex() == 0) {
					isWon = false;
					break;
				}
			}

			// levelComplete stops later taps from calling openDoor again.
			if (isWon && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}

			if (arrow.equals(touchArea)) {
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
