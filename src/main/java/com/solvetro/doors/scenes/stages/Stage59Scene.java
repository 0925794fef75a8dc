/*
 * Runs a sliding puzzle in which eight pieces rest at the left or right edge and slide to the
 * centre or back when tapped, and one arrangement opens both doors. Each piece's ObjectData
 * boolean records its place: false at its border, true at the centre, and every move flips it
 * right after the slide starts. leftDrager and rightDrager start a one-second horizontal slide
 * whose target depends on that flag. onAreaTouched moves a tapped piece together with a linked
 * partner, counts consecutive left-stone taps, then checks the winning arrangement and the arrow.
 */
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage59Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage59Scene.class.getSimpleName();

	private int upY = 348;

	private GameScene mainScene = null;
	
	/**
	 * Horizontal positions in base coordinates, scaled by StagePosition.applyH where used: left
	 * pieces rest at leftBorder, right pieces at rightBorder, and both slide in to meet at
	 * centerBorder.
	 */
	private int leftBorder = 28;
	private int rightBorder = 408;
	private int centerBorder = 240;
	/**
	 * Number of consecutive left-stone taps; a tap on any other piece resets it to zero.
	 */
	private int stoneCounter = 0;

	private boolean levelComplete;

	private StageSprite stairs;

	private StageSprite arrow;

	private Door door;
	
	private Door door2;

	private StageSprite leftIce;
	
	private StageSprite rightIce;
	
	private StageSprite leftWood;
	
	private StageSprite rightWood;
	
	private StageSprite rightPaper;
	
	private StageSprite leftStone;

	private StageSprite rightStone;
	
	private StageSprite leftBucket;

	
	public Stage59Scene(GameScene mainScene) {

		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();

		TexturesEnum.initStage59();
		
		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS
				.getTextureRegion().deepCopy(),0);
		
		arrow = new StageSprite(StagePosition.applyH(118)
				+ StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())
				- StagePosition.applyH((TexturesEnum.MOVE_ARROW.getTextureWidth()) / 2),
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(),1);

		door = new Door(StagePosition.applyH(118),StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),2,0,Door.LEFT_DOOR);
		
		
		door2 = new Door(StagePosition.applyH(118)+door.getWidth(),StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),3,1,Door.RIGHT_DOOR);
		

		StageSprite back = new StageSprite(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
				.getTextureRegion(),4);

		// Every piece starts at its border with a false flag; left pieces share leftBorder and
		// right ones rightBorder, differing only in height.
		leftIce = new StageSprite(StagePosition.applyH(leftBorder), StagePosition.applyV(189),TexturesEnum.STAGE_59_ICE.getTextureRegion().deepCopy(),5).setData(new ObjectData(false));
		rightIce = new StageSprite(StagePosition.applyH(rightBorder), StagePosition.applyV(189),TexturesEnum.STAGE_59_ICE.getTextureRegion().deepCopy(),6).setData(new ObjectData(false));
		leftWood = new StageSprite(StagePosition.applyH(leftBorder), StagePosition.applyV(278),TexturesEnum.STAGE_59_WOOD.getTextureRegion().deepCopy(),7).setData(new ObjectData(false));
		rightWood = new StageSprite(StagePosition.applyH(rightBorder), StagePosition.applyV(302),TexturesEnum.STAGE_59_WOOD.getTextureRegion().deepCopy(),8).setData(new ObjectData(false));
		rightPaper = new StageSprite(StagePosition.applyH(rightBorder), StagePosition.applyV(254),TexturesEnum.STAGE_59_PAPER.getTextureRegion().deepCopy(),9).setData(new ObjectData(false));
		leftStone = new StageSprite(StagePosition.applyH(leftBorder), StagePosition.applyV(398),TexturesEnum.STAGE_59_STONE.getTextureRegion().deepCopy(),10).setData(new ObjectData(false));
		rightStone = new StageSprite(StagePosition.applyH(rightBorder), StagePosition.applyV(375),TexturesEnum.STAGE_59_STONE.getTextureRegion().deepCopy(),11).setData(new ObjectData(false));
		leftBucket = new StageSprite(StagePosition.applyH(leftBorder), StagePosition.applyV(350),TexturesEnum.STAGE_59_BUCKET.getTextureRegion().deepCopy(),12).setData(new ObjectData(false));

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(leftIce);
		mainScene.attachChild(rightIce);
		mainScene.attachChild(leftWood);
		mainScene.attachChild(rightWood);
		mainScene.attachChild(rightPaper);
		mainScene.attachChild(leftStone);
		mainScene.attachChild(rightStone);
		mainScene.attachChild(leftBucket);
		
		// Only the pieces and the arrow are touch areas; the doors open solely through the win
		// check below.
		mainScene.registerTouchArea(leftIce);
		mainScene.registerTouchArea(rightIce);
		mainScene.registerTouchArea(leftWood);
		mainScene.registerTouchArea(rightWood);
		mainScene.registerTouchArea(rightPaper);
		mainScene.registerTouchArea(leftStone);
		mainScene.registerTouchArea(rightStone);
		mainScene.registerTouchArea(leftBucket);
		mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());

	}
	
	/**
	 * Slides a left piece over one second: a true flag (piece at the centre) sends it back to
	 * leftBorder, a false flag sends it in until its right edge reaches centerBorder.
	 */
	private void leftDrager(StageSprite piece,boolean toBorder){
		if(toBorder){
			piece.registerEntityModifier(new MoveXModifier(1,piece.getX(),StagePosition.applyH(leftBorder),new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
				}

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					
				}
			}));
		} else {
			// The target is centre minus the piece's width, so a piece 60 wide stops at 240 - 60 =
			// 180 before scaling, its right edge on the centre line.
			piece.registerEntityModifier(new MoveXModifier(1,piece.getX(),StagePosition.applyH(centerBorder-piece.getWidth()),new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
				}

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					
				}
			}));
		}
	}
	/**
	 * Mirror of leftDrager for right pieces: true returns the piece to rightBorder, false moves
	 * its left edge to centerBorder.
	 */
	private void rightDrager(StageSprite piece,boolean toBorder){
		if(toBorder){
			piece.registerEntityModifier(new MoveXModifier(1,piece.getX(),StagePosition.applyH(rightBorder),new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
				}

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					
				}
			}));
		} else {
			piece.registerEntityModifier(new MoveXModifier(1,piece.getX(),StagePosition.applyH(centerBorder),new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
				}

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					
				}
			}));
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Pieces move only on a press; the win check after this block runs for every event type.
		if(pTouchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(pTouchArea);
			
			// The two ice pieces always move together and flip together, so they stay on the same
			// side.
			if(leftIce.equals(pTouchArea) || rightIce.equals(pTouchArea)){
				Log.i(TAG," On Tap ");
				leftDrager(leftIce,leftIce.getData().getBoolean());
				rightDrager(rightIce,rightIce.getData().getBoolean());
				leftIce.getData().reverseBoolean();
				rightIce.getData().reverseBoolean();
				stoneCounter = 0;
			}

			// Wood and paper form one linked group: the tapped piece moves, and the other pieces'
			// flags choose which partner moves with it.
			if(leftWood.equals(pTouchArea)){
				leftDrager(leftWood,leftWood.getData().getBoolean());
				leftWood.getData().reverseBoolean();
				// A centred paper returns to its border; otherwise the right wood slides instead.
				if(rightPaper.getData().getBoolean()){
					rightDrager(rightPaper,rightPaper.getData().getBoolean());
					rightPaper.getData().reverseBoolean();
				}else {
					rightDrager(rightWood,rightWood.getData().getBoolean());
					rightWood.getData().reverseBoolean();
				}
				stoneCounter = 0;
			}
			
			if(rightWood.equals(pTouchArea)){
				rightDrager(rightWood,rightWood.getData().getBoolean());
				rightWood.getData().reverseBoolean();
				
				// A centred paper is sent back; otherwise the left wood moves along with the right
				// wood.
				if(rightPaper.getData().getBoolean()){
					rightDrager(rightPaper,rightPaper.getData().getBoolean());
					rightPaper.getData().reverseBoolean();
				}else {
					leftDrager(leftWood,leftWood.getData().getBoolean());
					leftWood.getData().reverseBoolean();
				}
				stoneCounter = 0;
			}
			
			if(rightPaper.equals(pTouchArea)){
				rightDrager(rightPaper,rightPaper.getData().getBoolean());
				rightPaper.getData().reverseBoolean();
				
				// A centred right wood is sent back; otherwise the left wood moves along with the
				// paper.
				if(rightWood.getData().getBoolean()){
					rightDrager(rightWood,rightWood.getData().getBoolean());
					rightWood.getData().reverseBoolean();
				}else{
					leftDrager(leftWood,leftWood.getData().getBoolean());
					leftWood.getData().reverseBoolean();
				}
				stoneCounter = 0;
			}
			
			// Stone group: the left stone moves and either pulls a centred bucket back or moves
			// the right stone, and it is the only tap that raises stoneCounter.
			if(leftStone.equals(pTouchArea)){
				leftDrager(leftStone,leftStone.getData().getBoolean());
				leftStone.getData().reverseBoolean();
				if(leftBucket.getData().getBoolean()){
					leftDrager(leftBucket,leftBucket.getData().getBoolean());
					leftBucket.getData().reverseBoolean();
				}else{
					rightDrager(rightStone,rightStone.getData().getBoolean());
					rightStone.getData().reverseBoolean();
				}
				stoneCounter++;
			}
			
			// The bucket and right-stone taps mirror this pairing but reset the counter.
			if(leftBucket.equals(pTouchArea)){
				leftDrager(leftBucket,leftBucket.getData().getBoolean());
				leftBucket.getData().reverseBoolean();
				if(leftStone.getData().getBoolean()){
					leftDrager(leftStone,leftStone.getData().getBoolean());
					leftStone.getData().reverseBoolean();
				}else{
					rightDrager(rightStone,rightStone.getData().getBoolean());
					rightStone.getData().reverseBoolean();
				}
				stoneCounter = 0;
			}
			
			if(rightStone.equals(pTouchArea)){
				rightDrager(rightStone,rightStone.getData().getBoolean());
				rightStone.getData().reverseBoolean();
				if(leftStone.getData().getBoolean()){
					leftDrager(leftStone,leftStone.getData().getBoolean());
					leftStone.getData().reverseBoolean();
				}else{
					leftDrager(leftBucket,leftBucket.getData().getBoolean());
					leftBucket.getData().reverseBoolean();
				}
				stoneCounter = 0;
			}
			
			
		}
		
		
		// Solved when ice, paper and left stone are toggled and the left stone was tapped more than four times in a row
		if(leftIce.getData().getBoolean() && rightPaper.getData().getBoolean() && leftStone.getData().getBoolean()  && stoneCounter>4 && !levelComplete){
			// Worked case: with the ice and paper at the centre and the left stone at its border,
			// five left-stone taps in a row leave its flag true (odd count) and stoneCounter at 5,
			// passing the check; all eight pieces are hidden, both doors open, and levelComplete
			// keeps this block from running again.
			leftIce.setVisible(false);
			rightIce.setVisible(false);
			leftWood.setVisible(false);
			rightWood.setVisible(false);
			rightPaper.setVisible(false);
			leftStone.setVisible(false);
			rightStone.setVisible(false);
			leftBucket.setVisible(false);
			door.openDoor();
			door2.openDoor();
			levelComplete = true;
		}
		// This check runs for every touch event type, not only action down, so only the visible
		// arrow leads on: it is hidden once it has started the fade.
		if (arrow.equals(pTouchArea) && door.isOpen() && arrow.isVisible()){
			mainScene.attachChild(new FadeInScene());
			mainScene.sortChildren();
			arrow.setVisible(false);
		}
		

		// Returning false reports the touch as not handled.
		return false;
	}
}
