/*
 * Builds a stage with five invisible buttons, three on the left coded A, C and D and two on the
 * right coded B and F, plus two battery objects. Tapping a battery puts it on tile 1 and the other
 * battery on tile 0. Tapping a button appends its code only when its side's battery is on tile 1.
 * Codes pile up across presses, and the doors open once the history contains AAABBBBBCCCCDDFFFFFF.
 * After that, tapping the arrow starts the exit transition.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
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

public class Stage38Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage38Scene.class.getSimpleName();

	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;

	private ArrayList<UnseenButton> objectsLeft;
	private ArrayList<UnseenButton> objectsRight;

	private StageObject batteryLeft;
	private StageObject batteryRight;

	/**
	 * Never cleared after construction, so it holds every accepted button tap. Wrong taps made
	 * before the right sequence therefore do not stop a later match.
	 */
	private String clickedData = "";
	private String wonPhrase = "";
	private boolean levelComplete;

	public Stage38Scene(final GameScene mainScene) {

		this.mainScene = mainScene;

		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage38();

		levelComplete = false;
		clickedData = "";
		// Entering it takes A three times on the left, then B five times on the right, then C four
		// times and D twice on the left, then F six times on the right, switching batteries
		// between sides. Battery taps add no code.
		wonPhrase = "AAABBBBBCCCCDDFFFFFF";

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

		// Left-side buttons, read only while the left battery shows tile 1.
		objectsLeft = new ArrayList<UnseenButton>() {{
			add(new UnseenButton(
					StagePosition.applyH(11),
					StagePosition.applyV(151),
					StagePosition.applyH(72),
					StagePosition.applyV(42),5).setData(new ObjectData("A")));

			add(new UnseenButton(
					StagePosition.applyH(11),
					StagePosition.applyV(227),
					StagePosition.applyH(72),
					StagePosition.applyV(42),6).setData(new ObjectData("C")));

			add(new UnseenButton(
					StagePosition.applyH(11),
					StagePosition.applyV(283),
					StagePosition.applyH(72),
					StagePosition.applyV(42),7).setData(new ObjectData("D")));
		}};
		// Right-side buttons, read only while the right battery shows tile 1.
		objectsRight = new ArrayList<UnseenButton>() {{
			add(new UnseenButton(
					StagePosition.applyH(393),
					StagePosition.applyV(186),
					StagePosition.applyH(72),
					StagePosition.applyV(42),11).setData(new ObjectData("B")));

			add(new UnseenButton(
					StagePosition.applyH(393),
					StagePosition.applyV(285),
					StagePosition.applyH(72),
					StagePosition.applyV(42),12).setData(new ObjectData("F")));
		}};
		

		// Both batteries take separate deepCopy regions of the same texture, so each can show its
		// own tile.
		batteryLeft = new StageObject(
				StagePosition.applyH(0), 
				StagePosition.applyV(335), 
				StagePosition.applyH(93), 
				StagePosition.applyV(97), 
				TexturesEnum.STAGE_38_BATTERY.getTiledTextureRegion().deepCopy(),0,16);

		batteryRight = new StageObject(
				StagePosition.applyH(385), 
				StagePosition.applyV(335), 
				StagePosition.applyH(93), 
				StagePosition.applyV(97), 
				TexturesEnum.STAGE_38_BATTERY.getTiledTextureRegion().deepCopy(),1,17);
		

		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);


		for (UnseenButton obj : objectsLeft) {
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		};
		
		for (UnseenButton obj : objectsRight) {
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		};

		this.mainScene.attachChild(batteryLeft);
		this.mainScene.attachChild(batteryRight);

		// The arrow and batteries must be registered as touch areas, or their taps would never
		// reach onAreaTouched.
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.registerTouchArea(batteryLeft);
		this.mainScene.registerTouchArea(batteryRight);

		this.mainScene.setOnAreaTouchListener(this);

		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) { 

			mainScene.getInventory().processItemClick(pTouchArea);

			
			// Together these two branches leave exactly one battery on tile 1 after either battery
			// is tapped.
			if (batteryLeft.equals(pTouchArea))
			{
				batteryLeft.setCurrentTileIndex(1);
				batteryRight.setCurrentTileIndex(0);
			}
			
			if (batteryRight.equals(pTouchArea))
			{
				batteryRight.setCurrentTileIndex(1);
				batteryLeft.setCurrentTileIndex(0);
			}
			
			// Runs after the battery update in the same press. A battery tap never equals a
			// button, so switching sides appends nothing.
			if (batteryLeft.getCurrentTileIndex() == 1) { 
				
				for(int i = 0; i < objectsLeft.size(); i++) {
					
					// The break stops at the first match, so at most one code is added per press.
					if (objectsLeft.get(i).equals(pTouchArea))
						{
							clickedData += objectsLeft.get(i).getData().getObjectCode();
							SoundsEnum.CLICK_2.play();
							break;
						}
				}
			}
			
			// Buttons on a side whose battery is on tile 0 are ignored silently, with no code and
			// no click sound.
			if (batteryRight.getCurrentTileIndex() == 1) {
				for(int i = 0; i < objectsRight.size(); i++) {
					
					if (objectsRight.get(i).equals(pTouchArea))
						{
							clickedData += objectsRight.get(i).getData().getObjectCode();
							SoundsEnum.CLICK_2.play();
							break;
						}
				}
			}

			// Later taps keep extending the history, which still contains the phrase, so
			// levelComplete is what stops openDoor from being called again.
			if (clickedData.contains(wonPhrase) && levelComplete == false) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}


			// Does nothing while the left door is closed. Once it is open, the tap adds the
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
