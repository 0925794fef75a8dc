/*
 * Runs a four-dial combination stage on the shared GameScene. The constructor swaps in this
 * stage's textures, attaches stairs, an arrow, two doors, a background and four digit tiles, and
 * then makes itself the scene's touch listener. Each press on a tile steps that tile's digit.
 * After every press the four digits are read back as a string and compared with keyCode; a match
 * calls hide on the tiles, opens both doors and freezes the dials. Touching the arrow after that
 * attaches a fade-in and hides the arrow.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage76Scene implements Scene.IOnAreaTouchListener, GameScenes{

	private static final String TAG = Stage76Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	private String keyCode = "9012"; // The code to open doors
	/**
	 * Set once when the code matches and never cleared, so the dials stop turning and the doors
	 * are opened only once.
	 */
	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private ArrayList<StageObject> objects;
	
	public Stage76Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		
		// Done before any sprite is built, because every region used below is read from
		// TexturesEnum.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage76();
		
		levelComplete = false;
		
		stairs = new StageSprite(StagePosition.applyH(118.0f), StagePosition.applyV(170.0f), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// X is 118 plus one door texture width, less half the arrow's width, with each term scaled
		// separately by applyH.
		arrow = new StageSprite((StagePosition.applyH(118.0f) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230.0f), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118.0f), StagePosition.applyV(170.0f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door((StagePosition.applyH(118.0f) + door.getWidth()), StagePosition.applyV(170.0f), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		
		// TODO Optimize objects init to enum
		objects = new ArrayList<StageObject>() {
		{
			// Each tile takes its own deepCopy of the digit region, so the four tiles do not share
			// one region object and can show different digits. Tiles sit 61 units apart on one
			// row.
			add(new StageObject(StagePosition.applyH(123.0f), StagePosition.applyV(247.0f), TexturesEnum.STAGE_76_DIGITS.getTiledTextureRegion().deepCopy(), 0, 5));
			add(new StageObject(StagePosition.applyH(184.0f), StagePosition.applyV(247.0f), TexturesEnum.STAGE_76_DIGITS.getTiledTextureRegion().deepCopy(), 0, 6));
			add(new StageObject(StagePosition.applyH(245.0f), StagePosition.applyV(247.0f), TexturesEnum.STAGE_76_DIGITS.getTiledTextureRegion().deepCopy(), 0, 7));
			add(new StageObject(StagePosition.applyH(306.0f), StagePosition.applyV(247.0f), TexturesEnum.STAGE_76_DIGITS.getTiledTextureRegion().deepCopy(), 0, 8));
		}};
		
		for (StageObject obj : objects) {
			mainScene.attachChild(obj);
			mainScene.registerTouchArea(obj);
		}
		
		mainScene.registerTouchArea(arrow);
		// From here on, every touch on a registered area (the four tiles and the arrow) reaches
		// onAreaTouched.
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
		
		// Only the down phase counts, so one tap moves a dial exactly one step.
		if (touchEvent.isActionDown()) {
			// Check if item from inventory is used
			mainScene.getInventory().processItemClick(iTouchArea);
			
			
			// Cycle the touched digit through 0-9
			if (!levelComplete) {
				for (int i = 0; i < objects.size(); i++) {
					if (objects.get(i).equals(iTouchArea)) {
						// The tile index doubles as the digit shown: 3 becomes 4, and 9 wraps to
						// 0.
						int nextTileIndex = (objects.get(i).getCurrentTileIndex() == 9) ? 0 : (objects.get(i).getCurrentTileIndex() + 1);
						objects.get(i).setCurrentTileIndex(nextTileIndex);
						SoundsEnum.CLICK_2.play();
					}
				}
			}
			// Digits are joined in list order, left tile first, so tiles at 9, 0, 1, 2 give
			// "9012". While each index stays within 0–9 the string has four characters, so
			// contains matches a four-character keyCode only when the two are equal.
			String currentState = new String();
			for (StageObject obj : objects) {
				currentState += Integer.toString(obj.getCurrentTileIndex());
			}
			
			if (currentState.contains(keyCode) && !levelComplete) {
				for (StageObject obj : objects) {
					obj.hide();
				}
				
				door.openDoor();
				door2.openDoor();
				
				levelComplete = true;
			}
			
			// Next level
			if (arrow.equals(iTouchArea)) {
				// Only the left door is checked, so the arrow does nothing until the code has been
				// entered.
				if (door.isOpen()) {
					mainScene.attachChild(new FadeInScene());
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		 }
		
	// Returning false reports the touch as not handled.
	return false;
	}

}
