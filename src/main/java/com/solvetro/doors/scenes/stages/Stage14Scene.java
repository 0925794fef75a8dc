/*
 * Builds stage 14 on the shared GameScene and runs its puzzle from touch events. The constructor
 * loads this stage's textures, creates the door pair, three small lamps, a big lamp, a socket, a
 * controller and a hidden half-transparent black overlay, attaches them, registers four touch
 * areas and starts a fade. The player picks up the big lamp, uses it on the socket, then presses
 * the controller again and again. Each press flips the overlay, the small lamps light up one by
 * one, and the fourteenth press opens the doors. Once a door is open, the arrow starts the exit
 * fade.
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
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage14Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private static final String TAG = Stage14Scene.class.getSimpleName();
	private GameScene mainScene = null;

	
	private boolean levelComplete;
	/**
	 * Set only when the big lamp is used on the socket; until then controller presses do nothing.
	 */
	private boolean isLampInSocket;
	/**
	 * Number of controller presses counted so far; it is tested before it is incremented, so its
	 * value during a press equals the number of earlier presses.
	 */
	private int lightCount;
	
	/* Level components */
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite back;
	private StageObject lamp1;
	private StageObject lamp2;
	private StageObject lamp3;
	private StageSprite bigLamp;
	private StageSprite controller;
	private StageObject socket;
	
	/**
	 * Dark overlay spanning the camera width; toggling its visibility gives the flicker on each
	 * controller press.
	 */
	private Rectangle roomLight;
	
	public Stage14Scene(GameScene scene) {
		mainScene = scene;
		// Textures from the previous stage are released before this stage's set is loaded, so the
		// constructor must run before any other use of TexturesEnum here.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage14();
		levelComplete = false;
		isLampInSocket = false;
		lightCount = 0;
		stairs = new StageSprite(StagePosition.applyH(118),
				StagePosition.applyV(170), TexturesEnum.STAIRS
						.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(
				StagePosition.applyH(118)
						+ TexturesEnum.STAGE_DOORS.getTextureWidth()
						- TexturesEnum.MOVE_ARROW.getTextureWidth() / 2,
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW
						.getTextureRegion(), 1);
		
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
				TexturesEnum.STAGE_DOORS.getTiledTextureRegion()
						.deepCopy(), 2, 0, Door.LEFT_DOOR);
		// The right door is placed flush against the left one by offsetting by the left door's
		// width.
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(),
				StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
						.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
						.getTextureRegion(), 4);
		lamp1 = new StageObject(StagePosition.applyH(132),
				StagePosition.applyV(120), StagePosition.applyH(18),
				StagePosition.applyV(18),
				TexturesEnum.STAGE_14_LAMP.getTiledTextureRegion()
						.deepCopy(), 0, 5);
		lamp2 = new StageObject(StagePosition.applyH(234),
				StagePosition.applyV(120), StagePosition.applyH(18),
				StagePosition.applyV(18),
				TexturesEnum.STAGE_14_LAMP.getTiledTextureRegion()
						.deepCopy(), 0, 6);
		lamp3 = new StageObject(StagePosition.applyH(335),
				StagePosition.applyV(120), StagePosition.applyH(18),
				StagePosition.applyV(18),
				TexturesEnum.STAGE_14_LAMP.getTiledTextureRegion()
						.deepCopy(), 0, 7);
		bigLamp = new StageSprite(StagePosition.applyH(455), StagePosition.applyV(432), StagePosition.applyH(30),
				StagePosition.applyV(54), TexturesEnum.STAGE_14_BIG_LAMP.getTextureRegion(), 8, -90);
		// The false flag marks the big lamp as not yet in the inventory; the touch handler adds it
		// only while this flag is false.
		bigLamp.setUserData(new ItemData(ItemKeys.BIG_LAMP, false));
		controller = new StageSprite(StagePosition.applyH(24), StagePosition.applyV(340), StagePosition.applyH(53),
				StagePosition.applyV(60), TexturesEnum.STAGE_14_CONTROLLER.getTextureRegion(), 9);
		socket = new StageObject(StagePosition.applyH(30), 0, StagePosition.applyH(36),
				StagePosition.applyV(158), TexturesEnum.STAGE_14_SOCKET.getTiledTextureRegion(),0,10);
		// The socket accepts only the item whose key is BIG_LAMP.
		socket.setUserData(new RequiredItem(ItemKeys.BIG_LAMP));
		roomLight = new Rectangle(0, 0, Constants.CAMERA_WIDTH, StagePosition.applyV(622));
		// Black at alpha 0.5, so the scene below stays half visible when the overlay is shown.
		roomLight.setColor(0, 0, 0, 0.5f);
		roomLight.setZIndex(12);
		// Hidden at start, so the first controller press makes the room dark.
		roomLight.setVisible(false);
		
		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		mainScene.attachChild(lamp1);
		mainScene.attachChild(lamp2);
		mainScene.attachChild(lamp3);
		mainScene.attachChild(bigLamp);
		mainScene.attachChild(controller);
		mainScene.attachChild(socket);
		mainScene.attachChild(roomLight);
		
		
		// Only these four entities receive touches; the doors and small lamps are never
		// registered, so touching them does nothing here.
		mainScene.registerTouchArea(bigLamp);
		mainScene.registerTouchArea(controller);
		mainScene.registerTouchArea(socket);
		mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float touchX, float touchY) {
		if (touchEvent.isActionDown()) {
			// Every press goes to the inventory first, so that item selection is handled before
			// the checks below.
			mainScene.getInventory().processItemClick(touchArea);
			if(bigLamp.equals(touchArea)) {
				if(!((ItemData)bigLamp.getUserData()).isInventoryItem) {
					mainScene.getInventory().addItem(bigLamp);
					SoundsEnum.CLICK_2.play();
				}
			}
			if(socket.equals(touchArea)) {
				RequiredItem item = (RequiredItem) socket.getUserData();
				// Succeeds only when the selected inventory item is the big lamp; the item is then
				// taken out of the inventory and the socket switches to its filled tile.
				if(item.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()) {
					isLampInSocket = true;
					mainScene.getInventory().removeSelectedItem();
					socket.setCurrentTileIndex(1);
					SoundsEnum.ITEM_CLICK.play();
				}
			}
			// The levelComplete guard stops further toggling and counting once the doors have
			// opened.
			if(controller.equals(touchArea) && isLampInSocket && !levelComplete) {
				// Example: the sixth press sees lightCount 5 and lights lamp1, the tenth sees 9
				// and lights lamp2, and the fourteenth sees 13 and finishes the stage.
				if(lightCount == 5) lamp1.setCurrentTileIndex(1);
				if(lightCount == 9) lamp2.setCurrentTileIndex(1);
				if(lightCount == 13) {
					lamp3.setCurrentTileIndex(1);
					levelComplete = true;
					door.openDoor();
					door2.openDoor();
				}
				roomLight.setVisible(!roomLight.isVisible());
				lightCount++;
			}
			if (arrow.equals(touchArea)) {
				if(door.isOpen()) {
					mainScene.attachChild(new FadeInScene());
					// Re-sorts the children so the newly attached fade entity gets its place in
					// draw order.
					mainScene.sortChildren();
					// Hiding the arrow keeps a second fade from being started.
					arrow.setVisible(false);
				}
			}
		}
		// The touch is never reported as consumed.
		return false;
	}
}
