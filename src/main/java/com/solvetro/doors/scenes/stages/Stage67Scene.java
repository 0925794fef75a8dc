/*
 * Builds a puzzle stage in which pouring a bucket of water into a tank floats a ball up, tilting
 * the device rolls it to the right, and a second pour drains the tank to drop the ball and open
 * the doors. The constructor loads textures, places and attaches sprites, registers touch areas
 * and installs a per-frame update handler. Touch handling and the frame handler share two flags.
 * When the ball's upward move finishes, isBallReadytoMove is set so processLevel starts rolling
 * it. When the ball reaches the right end, isBallReadytoDown is set, which unlocks picking up the
 * emptied bucket and makes the next pour end with the doors opening.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage67Scene implements Scene.IOnAreaTouchListener, GameScenes {
	
	private static final String TAG = Stage67Scene.class.getSimpleName();
	/**
	 * Set when the ball has finished floating up; processLevel only rolls the ball while it is
	 * true.
	 */
	private boolean isBallReadytoMove = false;
	/**
	 * Set once the ball reaches the right end; it gates picking up the empty bucket and selects
	 * the door-opening path when the ball's next move finishes.
	 */
	private boolean isBallReadytoDown = false;
	private GameScene mainScene = null;
	private String clickedData;
	private String wonPhrase;
	private boolean levelComplete;
	/**
	 * Target Y values, scaled once from layout coordinates: the Up values are where a pour raises
	 * the ball and water, the Down values where a drain lowers them.
	 */
	private int ballUpY, ballDownY;
	private int waterUpY, waterDownY;
	/**
	 * Start and end Y of the current water and ball moves, plus the ball move duration, captured
	 * at each pour so every modifier starts from the sprite's present position.
	 */
	private float waterStart, waterFinish;
	private float ballStart, ballFinish;
	private float ballTime;
		
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite backDoors;
	private StageSprite water;
	private StageSprite ball;
	private StageSprite button;
	private StageSprite glassDoors;
	private StageSprite bucket;
	private StageSprite fullBucket;
	private UnseenButton area;
		
	
	
	
	public Stage67Scene(GameScene scene) {
		mainScene = scene;
		// Previous stage textures are released before this stage's set is loaded, so the
		// TexturesEnum regions used below come from initStage67.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage67();
		clickedData = "";
		wonPhrase = "FLWHNM";
		levelComplete = false;
		
		ballUpY = (int) StagePosition.applyV(299);
		ballDownY = (int) StagePosition.applyV(389);
		waterUpY = (int) StagePosition.applyV(302);
		waterDownY = (int) StagePosition.applyV(419);
		
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(177), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// The arrow is centred on the right edge of the door frame: door X plus door texture
		// width, minus half the arrow width.
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2),  StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(177), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(177), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 20);
		backDoors = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(177), TexturesEnum.STAGE_67_BACK_DOORS.getTextureRegion().deepCopy(), 5);
		// Water starts at its lowered position, so the first pour raises it.
		water = new StageSprite(StagePosition.applyH(135), waterDownY, TexturesEnum.STAGE_67_WATER.getTextureRegion().deepCopy(), 6);
		ball = new StageSprite(StagePosition.applyH(157), StagePosition.applyV(394), TexturesEnum.STAGE_67_BALL.getTextureRegion().deepCopy(), 8);
		button = new StageSprite(StagePosition.applyH(298), StagePosition.applyV(392), TexturesEnum.STAGE_67_BUTTON.getTextureRegion().deepCopy(), 7);
		glassDoors = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(177), TexturesEnum.STAGE_67_GLASS_DOORS.getTextureRegion().deepCopy(), 9);
		bucket = new StageSprite(StagePosition.applyH(26), StagePosition.applyV(426), TexturesEnum.STAGE_67_BUCKET.getTextureRegion().deepCopy(), 21);
		fullBucket = new StageSprite(StagePosition.applyH(26), StagePosition.applyV(426), TexturesEnum.STAGE_67_FULL_BUCKET.getTextureRegion().deepCopy(), 22);
		// Both buckets carry the FULLBUCKET key, so the empty bucket, once collected, also
		// satisfies the area's RequiredItem and can be poured a second time.
		fullBucket.setUserData(new ItemData(ItemKeys.FULLBUCKET, false));
		bucket.setUserData(new ItemData(ItemKeys.FULLBUCKET, false));
		// Invisible touch region over the tank; it acts only when the selected inventory item
		// matches its RequiredItem.
		area = new UnseenButton(StagePosition.applyH(153), StagePosition.applyV(288), StagePosition.applyH(170), StagePosition.applyV(123), 22);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(backDoors);
		mainScene.attachChild(water);
		mainScene.attachChild(ball);
		mainScene.attachChild(button);
		mainScene.attachChild(glassDoors);
		mainScene.attachChild(bucket);
		// The empty bucket is attached but hidden, and is not a touch area until the full bucket
		// has been poured.
		bucket.setVisible(false);
		mainScene.attachChild(fullBucket);
		mainScene.attachChild(area);
		area.setUserData(new RequiredItem(ItemKeys.FULLBUCKET));
		mainScene.attachChild(back);
		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(fullBucket);
		mainScene.registerTouchArea(area);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
		
		// Runs processLevel on every engine frame, so the ball follows tilt continuously without
		// any touch input.
		mainScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				processLevel();
			}
		});
	}

	
	/* Procedure moves the ball horizontally by device tilt */
	private void processLevel() {
		// Half the horizontal accelerometer reading is applied as a per-frame step, with no use of
		// elapsed time, so the ball's speed depends on both tilt and frame rate.
		float accX = Constants.ACC_X/2;
		
		if (isBallReadytoMove) {
			// A step that would leave the range from scaled 157 to 301 is dropped entirely rather
			// than clamped, so the ball waits at its last position until the tilt reverses.
			if (ball.getX()+accX >= StagePosition.applyH(157) && ball.getX()+accX <= StagePosition.applyH(301)) {
				// Passing scaled 300 snaps the ball to exactly 301, the X that onAreaTouched
				// compares against to choose the drain path. For example, X 299 with a step of 2
				// gives 301 > 300, so the ball snaps and rolling ends.
				if (ball.getX()+accX > StagePosition.applyH(300)) {
					ball.setPosition(StagePosition.applyH(301), ball.getY());
					isBallReadytoMove = false;
					isBallReadytoDown = true;
				}
				else ball.setPosition(ball.getX()+accX, ball.getY());
			}
		}
	}
	
	
	/* Method handles click on scene */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Every touch is handed to the inventory first, before the stage-specific checks.
			mainScene.getInventory().processItemClick(pTouchArea);
			
			if (fullBucket.equals(pTouchArea)) 	mainScene.getInventory().addItem(fullBucket);
			// The empty bucket can only be collected after the ball has rolled to the right end.
			if (bucket.equals(pTouchArea) && isBallReadytoDown) mainScene.getInventory().addItem(bucket);
					
			if (area.equals(pTouchArea)) {
				RequiredItem requiredItem = (RequiredItem) area.getUserData();
				Log.i(TAG, "key1 = "+requiredItem.getRequiredKey() + " key2 = " + mainScene.getInventory().getSelectedItemKey());
				// A match means the selected item was used on the tank; any other selection leaves
				// the tank untouched.
				if (requiredItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
					mainScene.getInventory().removeSelectedItem();
					waterStart = water.getY();
					ballStart = ball.getY();
					// A ball at the right end means this is the second pour, so the water and ball
					// go down and the ball takes 0.7 s. Otherwise the first pour raises them, with
					// the ball taking 1.5 s while the water takes 1 s.
					if (ball.getX() == StagePosition.applyH(301)) { waterFinish =  waterDownY; ballFinish = ballDownY; ballTime = 0.7f; }
					else { waterFinish = waterUpY; ballFinish = ballUpY; ballTime = 1.5f; }
					// Pouring reveals the empty bucket and makes it touchable, ready to be
					// collected once the ball reaches the right end.
					bucket.setVisible(true);
					mainScene.registerTouchArea(bucket);
					water.registerEntityModifier(new MoveYModifier(1, waterStart, waterFinish, new IEntityModifier.IEntityModifierListener() {
						@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
						@Override public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {}
					}));
					ball.registerEntityModifier(new MoveYModifier(ballTime, ballStart, ballFinish, new IEntityModifier.IEntityModifierListener() {
						// opens the doors once the ball has gone down, otherwise lets it roll
						@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
						@Override public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Only processLevel sets this flag, when the ball reaches the right
							// end, so it tells the drain move apart from the first rise.
							if (isBallReadytoDown) {
								SoundsEnum.CLICK_2.play();
								door.openDoor();
								door2.openDoor();
								backDoors.hide();
								water.hide();
								glassDoors.hide();
								ball.hide();
								button.hide();
								levelComplete = true;
							}
							else isBallReadytoMove = true;
						}
						
					}));
				}
			}
			
			// The arrow does nothing until the doors are open. Afterwards a fade-in child is
			// attached, the children are re-sorted, and the arrow is hidden.
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
						
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
		
}
