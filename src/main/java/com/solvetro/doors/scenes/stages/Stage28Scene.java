/*
 * Builds a stage with no puzzle items: stairs, exit arrow, two doors and backdrop are attached to
 * the shared GameScene, and only the arrow is registered for touches. Whether the doors start open
 * depends on the static Constants.REFRESH_COUNT, read once during construction. A press on the
 * arrow finishes the stage only when the doors are open.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage28Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage28Scene.class.getSimpleName();

	private GameScene mainScene = null;

	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	
	public Stage28Scene(GameScene gs) {
		super();

		mainScene = gs;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage28();

		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118f), StagePosition.applyV(170f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// The arrow's left edge is the scaled 118 plus the doors texture width minus half the
		// arrow width, so its centre lies one doors-texture width right of the doors' left edge.
		arrow = new StageSprite(StagePosition.applyH(118f) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door(StagePosition.applyH(118f), StagePosition.applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118f) + door.getWidth(), StagePosition.applyV(170f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);

		mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
		
		// The doors open only when the shared counter is exactly 2, and raising it to 3 means a
		// later construction of this stage leaves them shut; for any other count the arrow press
		// below has no effect.
		if (Constants.REFRESH_COUNT == 2) {
			door.openDoor();
			door2.openDoor();
			Constants.REFRESH_COUNT += 1;
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);

			// level complete listener
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();

				arrow.setVisible(false);
			}
		}

		// Every event is left unconsumed.
		return false;
	}
}
