/*
 * Sets up stage 40 as a sequence puzzle built on eight invisible touch buttons: three in a left
 * column, three in a right column and two in the middle. The constructor swaps in this stage's
 * textures, places the stairs, arrow, doors and backdrop, and registers the buttons and the arrow
 * with the shared game scene. Each tap appends the button's two-character code to a running
 * string. When that string contains the full winning sequence, both doors open a single time. A
 * later tap on the arrow adds a fade-in and hides the arrow.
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

public class Stage40Scene implements Scene.IOnAreaTouchListener, GameScenes {
	@SuppressWarnings("unused")
	private static final String TAG = Stage40Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	
	/**
	 * Two-character codes of tapped buttons in tap order, never cleared.
	 */
	private String clickedData = "";
	/**
	 * The twelve taps that solve the stage, written as the concatenated button codes.
	 */
	private String wonPhrase = "";
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	private ArrayList<UnseenButton> objects;
	
	public Stage40Scene(final GameScene mainScene) {
		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage40();
		levelComplete = false;
		clickedData = "";
		wonPhrase = "L1M1M1R2L3M1M2R1L2M1L3M2";
		
		stairs = new StageSprite(
			StagePosition.applyH(118f), 
			StagePosition.applyV(170f), 
			TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(
			StagePosition.applyH(118f) + 
			TexturesEnum.STAGE_DOORS.getTextureWidth() - 
			TexturesEnum.MOVE_ARROW.getTextureWidth()/2, 
			StagePosition.applyV(230f), 
			TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door
			(StagePosition.applyH(118f), 
					StagePosition.applyV(170f),
					TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, -1);
		door2 = new Door
			(StagePosition.applyH(118f) + door.getWidth(), StagePosition.applyV(170f),
					TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, 1);
		back = new StageSprite(0, 0, 
			Constants.CAMERA_WIDTH, 
			Constants.CAMERA_HEIGHT, 
			TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		// Codes follow position: L1 to L3 sit at x 10 from top to bottom, R1 to R3 at x 400, and
		// M1 and M2 side by side in the middle row.
		this.objects = new ArrayList<UnseenButton>() {{
			add(new UnseenButton(
					StagePosition.applyH(10f), StagePosition.applyV(138f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 5)
						.setData(new ObjectData("L1")));
			add(new UnseenButton(
					StagePosition.applyH(10f), StagePosition.applyV(243f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 6)
						.setData(new ObjectData("L2")));
			add(new UnseenButton(
					StagePosition.applyH(10f), StagePosition.applyV(348f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 7)
						.setData(new ObjectData("L3")));
			add(new UnseenButton(
					StagePosition.applyH(400f), StagePosition.applyV(138f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 8)
						.setData(new ObjectData("R1")));
			add(new UnseenButton(
					StagePosition.applyH(400f), StagePosition.applyV(243f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 9)
						.setData(new ObjectData("R2")));
			add(new UnseenButton(
					StagePosition.applyH(400f), StagePosition.applyV(348f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 10)
						.setData(new ObjectData("R3")));
			add(new UnseenButton(
					StagePosition.applyH(143f), StagePosition.applyV(237f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 11)
						.setData(new ObjectData("M1")));
			add(new UnseenButton(
					StagePosition.applyH(268f), StagePosition.applyV(237f),
					StagePosition.applyH(70f), StagePosition.applyV(70f), 12)
						.setData(new ObjectData("M2")));
		}};
		
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		
		// Buttons are attached and registered so that, although unseen, they receive taps.
		for (UnseenButton ub : objects) {
			this.mainScene.attachChild(ub);
			this.mainScene.registerTouchArea(ub);
		}
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.attachChild(new FadeOutScene());
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea iTouchArea, final float x, final float y) {
		if (touchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(iTouchArea);
			for (UnseenButton ub : objects) {
				if (ub.equals(iTouchArea)) {
					// A tap on the right column's top button appends "R1"; because every code is
					// two characters, codes cannot blur into one another.
					clickedData += ub.getData().getObjectCode();					
					SoundsEnum.CLICK_2.play();
				}
			}
			// The check is contains rather than equals, so wrong taps before the sequence do no
			// harm: "R3" followed by the twelve correct taps still matches.
			if (clickedData.contains(wonPhrase) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			// The arrow responds only once the left door is open.
			if (arrow.equals(iTouchArea) && door.isOpen()){
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Every event returns false, reporting the touch as not handled.
		return false;
	}
}
