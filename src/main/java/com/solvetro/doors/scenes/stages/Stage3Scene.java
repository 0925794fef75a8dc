/*
 * Sets up stage 3 as a hidden-code puzzle: it clears the previous stage's textures, loads this
 * stage's, places the stairs, exit arrow, two doors, a backdrop and eight tappable eggs on the
 * shared game scene, and registers itself as that scene's touch listener. Each tap on an egg
 * appends the egg's code to a running string. Once that string holds the codes B and C side by
 * side, in either order, both doors open a single time. After that, tapping the arrow adds a
 * fade-in to the scene and hides the arrow.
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

public class Stage3Scene implements Scene.IOnAreaTouchListener, GameScenes {
	@SuppressWarnings("unused")
	private static final String TAG = Stage3Scene.class.getSimpleName();
	
	/**
	 * Scene that the stage draws into and takes touches from; every sprite and touch area below is
	 * attached to it, and its inventory sees each tap first.
	 */
	private GameScene mainScene = null;
	
	/**
	 * Codes of tapped eggs, appended in tap order and never cleared, so the check runs against the
	 * whole tap history.
	 */
	private String clickedEggsData;
	/**
	 * Set once the doors have been opened, so later taps that still match do not open them again.
	 */
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<StageObject> objects;
	
	public Stage3Scene(final GameScene mainScene) {
		this.mainScene = mainScene;
		// The last stage's textures are cleared and this stage's are loaded before any
		// TexturesEnum region below is read.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage3();
		clickedEggsData = "";
		levelComplete = false;
		
		stairs = new StageSprite(
			StagePosition.applyH(118f), 
			StagePosition.applyV(170f), 
			TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// Horizontal position is the doors' left edge plus one scaled door-texture width, minus
		// half the scaled arrow width, so the arrow's centre sits that far from the doors' left
		// edge.
		arrow = new StageSprite(
			StagePosition.applyH(118f) + 
			StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - 
			StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), 
			StagePosition.applyV(230f), 
			TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(
			StagePosition.applyH(118f), 
			StagePosition.applyV(170f),
			TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// The right door starts where the left door ends, using the width of the left door as
		// built.
		door2 = new Door(
			StagePosition.applyH(118f) + door.getWidth(), StagePosition.applyV(170f),
			TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, 
			Constants.CAMERA_WIDTH, 
			Constants.CAMERA_HEIGHT, 
			TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		// Eight eggs, each drawing its own deep copy of the egg tiled region; six carry digit
		// codes and two carry B and C, the only codes the solution check looks for.
		this.objects = new ArrayList<StageObject>() {{
			add(new StageObject(
					StagePosition.applyH(15f), StagePosition.applyV(353f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 0, 5).setData(new ObjectData("1")));
			add(new StageObject(
					StagePosition.applyH(400f), StagePosition.applyV(279f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 1, 6).setData(new ObjectData("2")));
			add(new StageObject(
					StagePosition.applyH(20f), StagePosition.applyV(124f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 2, 7).setData(new ObjectData("3")));
			add(new StageObject(
					StagePosition.applyH(400f), StagePosition.applyV(353f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 3, 8).setData(new ObjectData("4")));
			add(new StageObject(
					StagePosition.applyH(15f), StagePosition.applyV(285f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 4, 9).setData(new ObjectData("B")));
			add(new StageObject(
					StagePosition.applyH(15f), StagePosition.applyV(205f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 5, 10).setData(new ObjectData("5")));
			add(new StageObject(
					StagePosition.applyH(396f), StagePosition.applyV(125f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 6, 11).setData(new ObjectData("C")));	
			add(new StageObject(
					StagePosition.applyH(396f), StagePosition.applyV(205f),
					StagePosition.applyH(60f), StagePosition.applyV(60f),
					TexturesEnum.STAGE_3_EGGS.getTiledTextureRegion().deepCopy(), 7, 12).setData(new ObjectData("6")));			
		}};
		
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		
		// Each egg is both drawn and registered as a touch area so taps on it reach onAreaTouched;
		// of the other sprites only the arrow is registered.
		for (StageObject obj : objects) {
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		}
		
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
		this.mainScene.sortChildren();
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea iTouchArea, final float x, final float y) {
		if (touchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(iTouchArea);
			for (StageObject obj : objects) {
				if (obj.equals(iTouchArea)) {
					// An area matches at most one egg, so one tap adds one code and plays one
					// click.
					clickedEggsData += obj.getData().getObjectCode();
					SoundsEnum.EGG_CLICK.play();
				}
			}
			// For example, taps on B, 1 and C give "B1C", which does not match, but one more tap
			// on B gives "B1CB", which contains "CB" and opens both doors.
			if ((clickedEggsData.contains("BC") || clickedEggsData.contains("CB")) && !levelComplete) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			// The arrow works only once the left door reports that it is open.
			if (arrow.equals(iTouchArea) && door.isOpen()){
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returns false for every event, reporting the touch as not handled.
		return false;
	}
}
