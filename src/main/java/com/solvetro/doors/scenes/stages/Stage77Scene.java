/*
 * Runs a hidden-keypad stage in which twelve invisible buttons, laid out like a phone keypad, sit
 * over the background, and the doors open once the right sequence has been pressed. The
 * constructor loads this stage's textures, attaches stairs, arrow, doors, background and buttons,
 * and makes itself the scene's touch listener. Each down touch on a button appends that button's
 * character to clickedData. The whole history is then searched for wonPhrase, so stray presses
 * before the sequence do no harm. After the doors open, key presses are ignored, and the arrow
 * attaches a fade-in and hides itself once the left door is open.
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

public class Stage77Scene implements Scene.IOnAreaTouchListener, GameScenes{

	private static final String TAG = Stage77Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	/**
	 * Every keypad character pressed so far, oldest first. It is never cleared, and it stops
	 * growing once levelComplete is set.
	 */
	private String clickedData;
	private String wonPhrase;
	/**
	 * Becomes true on the first match and stays true, which blocks further key input and a second
	 * opening of the doors.
	 */
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<UnseenButton> objects;
	
	public Stage77Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		
		// Must come before the sprites are built, because each of them takes its region from
		// TexturesEnum.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage77();
		
		clickedData = "";
		// Matched as one unbroken run anywhere in clickedData, not as the whole string.
		wonPhrase = "582112";
		levelComplete = false;
		
		stairs = new StageSprite(StagePosition.applyH(115.0f), StagePosition.applyV(168.0f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// X is 115 plus one door texture width, minus half the arrow width, with each part scaled
		// by applyH on its own.
		arrow = new StageSprite((StagePosition.applyH(115.0f) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230.0f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(115.0f), StagePosition.applyV(168.0f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door((StagePosition.applyH(115.0f) + door.getWidth()), StagePosition.applyV(168.0f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		// DATA
		// 1 2 3
		// 4 5 6
		// 7 8 9
		// * 0 #
		// TODO Optimize objects init to enum
		objects = new ArrayList<UnseenButton>() {
		{
			// Buttons are 48 by 48 units. Columns start at 152, 218 and 284, and rows at 196, 260,
			// 324 and 384. setData must return the button itself, since its result is added to a
			// list of UnseenButton. The character in each ObjectData is what a press on that
			// button appends.
			add(new UnseenButton(StagePosition.applyH(152.0f), StagePosition.applyV(196.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 17).setData(new ObjectData("1")));
			add(new UnseenButton(StagePosition.applyH(218.0f), StagePosition.applyV(196.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 18).setData(new ObjectData("2")));
			add(new UnseenButton(StagePosition.applyH(284.0f), StagePosition.applyV(196.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 19).setData(new ObjectData("3")));

			add(new UnseenButton(StagePosition.applyH(152.0f), StagePosition.applyV(260.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 20).setData(new ObjectData("4")));
			add(new UnseenButton(StagePosition.applyH(218.0f), StagePosition.applyV(260.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 21).setData(new ObjectData("5")));
			add(new UnseenButton(StagePosition.applyH(284.0f), StagePosition.applyV(260.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 22).setData(new ObjectData("6")));

			add(new UnseenButton(StagePosition.applyH(152.0f), StagePosition.applyV(324.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 23).setData(new ObjectData("7")));
			add(new UnseenButton(StagePosition.applyH(218.0f), StagePosition.applyV(324.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 24).setData(new ObjectData("8")));
			add(new UnseenButton(StagePosition.applyH(284.0f), StagePosition.applyV(324.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 25).setData(new ObjectData("9")));

			add(new UnseenButton(StagePosition.applyH(152.0f), StagePosition.applyV(384.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 26).setData(new ObjectData("*")));
			add(new UnseenButton(StagePosition.applyH(218.0f), StagePosition.applyV(384.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 27).setData(new ObjectData("0")));
			add(new UnseenButton(StagePosition.applyH(284.0f), StagePosition.applyV(384.0f), StagePosition.applyH(48.0f), StagePosition.applyV(48.0f), 28).setData(new ObjectData("#")));
		}};
		
		// Each button is both attached and registered as a touch area; without registration,
		// touches on it would never reach onAreaTouched.
		for (UnseenButton unseenButton : objects) {
			mainScene.attachChild(unseenButton);
			mainScene.registerTouchArea(unseenButton);
		}
		
		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
		
		// Only the down phase is used, so one tap appends exactly one character.
		if (touchEvent.isActionDown()) {
			// Check if item from inventory is used
			mainScene.getInventory().processItemClick(iTouchArea);
			
			
			//	Only for unseen buttons
			if (!levelComplete) {
				for (UnseenButton unseenButton : objects) {
					if (unseenButton.equals(iTouchArea)) {
						// The star and hash keys append their characters too, so a stray star
						// inside the sequence breaks the run, and the sequence must be entered
						// again after it.
						clickedData += unseenButton.getData().getObjectCode();
						SoundsEnum.CLICK_2.play();
					}
				}
			}
			
			// The whole history is searched. Presses 9, 5, 8, 2, 1, 1, 2 build "9582112", which
			// contains "582112" and opens the doors; presses 5, 8, 2, *, 1, 1, 2 do not.
			if (clickedData.contains(wonPhrase) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				
				levelComplete = true;
			}
			
			// Next level
			if (arrow.equals(iTouchArea)) {
				// Only the left door is checked, so touching the arrow before the code is entered
				// does nothing.
				if (door.isOpen()) {
					mainScene.attachChild(new FadeInScene());
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		 }
		
	// False tells the scene that the touch was not handled.
	return false;
	}

}
