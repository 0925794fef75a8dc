/*
 * Builds one level from stairs, a move arrow, a pair of doors, a background and seven invisible
 * tap zones, then handles touches on that scene. Each tap on a zone appends that zone's
 * one-character code to a running history string. Once the history contains the run 12345, both
 * doors open and the level is marked complete. After that, tapping the arrow while the left door
 * reports open attaches a FadeInScene, re-sorts the scene's children and hides the arrow.
 */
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
 * Level 46
 * 
 */
public class Stage46Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private final static String TAG = Stage46Scene.class.getSimpleName();
	private GameScene mainScene = null;

	/**
	 * Zone codes in tap order. The string is appended to but never cleared; taps on zones 6, 1, 2,
	 * 3, 4, 5 give "612345", which already holds the winning run.
	 */
	private String clickedData;
	/**
	 * Matched as a substring, so the run can start anywhere in the history, but its five taps must
	 * follow each other with no other zone tapped in between.
	 */
	private String wonPhrase;
	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<UnseenButton> objects;

	/**
	 * Clears the previous level's textures before loading this stage's, so the TexturesEnum
	 * regions read below belong to this level.
	 */
	public Stage46Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage46();
		
		clickedData = "";
		wonPhrase = "12345";
		levelComplete = false;
		
		// init objects
		stairs = new StageSprite(StagePosition.applyH(118),
							StagePosition.applyV(170),
							TexturesEnum.STAIRS.getTextureRegion().deepCopy(),
							0);

		// The arrow's x is 118 plus the door texture width, minus half the arrow texture width,
		// each term scaled by applyH. This puts the arrow's centre at 118 plus the door texture
		// width.
		arrow = new StageSprite(StagePosition.applyH(118) + 
						StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - 
						StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2),
						StagePosition.applyV(230),
						TexturesEnum.MOVE_ARROW.getTextureRegion(),
						1);
		
		door = new Door(StagePosition.applyH(115),
						StagePosition.applyV(173),
						TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
						2,
						0,
						Door.LEFT_DOOR);

		// The right door starts at the left door's x plus its width, so the two doors meet edge to
		// edge.
		door2 = new Door(StagePosition.applyH(115) + door.getWidth(),
						 StagePosition.applyV(173),
						 TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
						 3,
						 1,
						 Door.RIGHT_DOOR);
		
		StageSprite back = new StageSprite(0, 0, 
										   Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
										   TexturesEnum.STAGE_BACK.getTextureRegion(),
										   4);
		
		// Codes 1 to 5 make up the winning run; zones 6 and 7 only add characters that break a run
		// in progress.
		objects = new ArrayList<UnseenButton>() {{
			add(new UnseenButton(StagePosition.applyH(60), StagePosition.applyV(115),
					StagePosition.applyH(98), StagePosition.applyV(40), 5).setData(new ObjectData("1")));
			add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(373),
					StagePosition.applyH(98), StagePosition.applyV(41), 6).setData(new ObjectData("2")));
			add(new UnseenButton(StagePosition.applyH(413), StagePosition.applyV(303),
					StagePosition.applyH(41), StagePosition.applyV(97), 7).setData(new ObjectData("3")));
			add(new UnseenButton(StagePosition.applyH(186), StagePosition.applyV(0),
					StagePosition.applyH(41), StagePosition.applyV(97), 8).setData(new ObjectData("4")));
			add(new UnseenButton(StagePosition.applyH(130), StagePosition.applyV(210),
					StagePosition.applyH(77), StagePosition.applyV(56), 9).setData(new ObjectData("5")));
			add(new UnseenButton(StagePosition.applyH(5), StagePosition.applyV(241),
					StagePosition.applyH(97), StagePosition.applyV(41), 11).setData(new ObjectData("6")));
			add(new UnseenButton(StagePosition.applyH(280), StagePosition.applyV(302),
					StagePosition.applyH(41), StagePosition.applyV(97), 12).setData(new ObjectData("7")));
		}};

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		// Each zone is both attached and registered as a touch area, and registration is what
		// routes its touches into onAreaTouched.
		for( UnseenButton ub : objects) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}

		mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea,
			float touchAreaLocalX, float touchAreaLocalY) {

		// Only the down phase counts, so one press adds one code however the finger then moves.
		if (touchEvent.isActionDown()) {
			
			mainScene.getInventory().processItemClick(touchArea);
			
			if (!levelComplete) {
			
				// A tap on the arrow matches no zone and leaves the history unchanged.
				for (UnseenButton ub : objects) {
					if (ub.equals(touchArea)) {
						clickedData += ub.getData().getObjectCode();
						SoundsEnum.CLICK_2.play();
					}
				}
	
			}

			// The history keeps containing the run after a win, so the levelComplete test keeps
			// the doors from being opened again on later taps.
			if (clickedData.contains(wonPhrase) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}

			if (arrow.equals(touchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
			
		}

		// Returning false reports the touch as not handled.
		return false;
	}

}
