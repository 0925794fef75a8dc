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

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Stage 57: four number circles start at the side edges. Each must first be swiped inward. Once
 * all four are in, taps append their digits, and "5397" opens the doors.
 */
public class Stage57Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage57Scene.class.getSimpleName();
	private GameScene mainScene = null;

	private String clickedData;
	private String wonPhrase;
	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;

	private ArrayList<StageSprite> objects;

	private float previousX;
	private int buttonSelect = -1;
	private boolean isSwype;

	public Stage57Scene(GameScene mainScene) {
		this.mainScene = mainScene;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage57();

		clickedData = "";
		wonPhrase = "5397";
		levelComplete = false;
		isSwype = true;

		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
				TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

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

		// The boolean marks a circle that has finished sliding in. The string is the digit it adds
		// when tapped.
		objects = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(
						StagePosition.applyH(-38),
						StagePosition.applyV(159),
						TexturesEnum.STAGE_57_5_CIRCLE.getTextureRegion().deepCopy(), 5)
						.setData(new ObjectData(false, "5")));
				add(new StageSprite(
						StagePosition.applyH(-38),
						StagePosition.applyV(321),
						TexturesEnum.STAGE_57_7_CIRCLE.getTextureRegion().deepCopy(), 6)
						.setData(new ObjectData(false, "7")));
				add(new StageSprite(
						StagePosition.applyH(437),
						StagePosition.applyV(159),
						TexturesEnum.STAGE_57_9_CIRCLE.getTextureRegion().deepCopy(), 7)
						.setData(new ObjectData(false, "9")));
				add(new StageSprite(
						StagePosition.applyH(437),
						StagePosition.applyV(321),
						TexturesEnum.STAGE_57_3_CIRCLE.getTextureRegion().deepCopy(), 7)
						.setData(new ObjectData(false, "3")));
			}
		};

		for (StageSprite obj : objects) {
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

			// Taps count only once every circle has slid in. Until then, a down touch only selects
			// a circle for swiping.
			boolean isTouchable = true;
			for (StageSprite obj : objects) {
				Log.i(TAG, " boolean = " + obj.getData().getBoolean());
				if (!obj.getData().getBoolean()) {
					isTouchable = false;
					break;
				}
			}
			Log.i(TAG, " ");

			if (isTouchable) {
				for (StageSprite obj : objects) {
					if (obj.equals(touchArea)) {
						clickedData += obj.getData().getObjectCode();
						SoundsEnum.CLICK_2.play();
					}
				}
			} else {
				if (isSwype) {
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).equals(touchArea)) {
							buttonSelect = i;
						}
						// Every down touch records the start X, even one that selected no circle.
						previousX = touchEvent.getX();
					}
				}
			}

		}
		if (touchEvent.isActionMove()) {
			if (isSwype && buttonSelect >= 0) {
				// Circles 0 and 1 sit on the left and only slide right. Circles 2 and 3 sit on the
				// right and only slide left. Each slide lasts one second and ends at a fixed X.
				if (buttonSelect < 2 && previousX < touchEvent.getX()) {
					objects.get(buttonSelect).registerEntityModifier(
							new MoveXModifier(1, objects.get(buttonSelect).getX(), StagePosition.applyH(15),
									new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									// Clearing isSwype blocks new selections and slides while this
									// one runs.
									isSwype = false;
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									isSwype = true;
									// buttonSelect is read when the slide ends, not captured when
									// it starts. It stays correct only because selection is
									// blocked while isSwype is false.
									objects.get(buttonSelect).getData().setBoolean(true);
									Log.i(TAG,
											"set boolean on button = " + buttonSelect + " "
													+ objects.get(buttonSelect).getData().getBoolean());
								}
							}));

				}
				if (buttonSelect >= 2 && previousX > touchEvent.getX()) {
					objects.get(buttonSelect).registerEntityModifier(
							new MoveXModifier(1, objects.get(buttonSelect).getX(), StagePosition.applyH(385),
									new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									isSwype = false;
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									isSwype = true;
									objects.get(buttonSelect).getData().setBoolean(true);
									Log.i(TAG,
											"set boolean on button = " + buttonSelect + " "
													+ objects.get(buttonSelect).getData().getBoolean());
								}
							}));

				}
			}
			previousX = touchEvent.getX();
		}
		if (touchEvent.isActionUp()) {

		}

		// This check runs for every touch action, not only down. Tapping 5, 3, 9, 7 (top-left,
		// bottom-right, top-right, bottom-left) builds "5397". Earlier taps do not matter because
		// contains is used.
		if (clickedData.contains(wonPhrase) && !levelComplete) {
			door.openDoor();
			door2.openDoor();
			levelComplete = true;
		}

		// The arrow is hidden once it has started the fade, so the release of that tap or a later
		// tap does not start another.
		if (arrow.equals(touchArea) && arrow.isVisible()) {
			if (door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
