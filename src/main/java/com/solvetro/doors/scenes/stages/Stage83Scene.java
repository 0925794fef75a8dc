/*
 * Builds a puzzle level inside a shared GameScene: it attaches sprites, registers touch areas and
 * installs itself as the scene's area listener. Progress is the integer step, read and advanced by
 * anonymous sprite handlers. Opening the closed door reveals the sprLom item. With that item in
 * the inventory and selected, the welcome sign can be nudged and dragged down past the hole. Four
 * presses on the hole then reveal the tree and sprKey, and with sprKey selected the lock opens
 * both doors so the arrow can start a fade.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage83Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage83Scene.class.getSimpleName();

	/**
	 * The shared scene that every sprite is attached to; its inventory holds picked-up items.
	 */
	private GameScene mainScene = null;
	private boolean levelComplete;
	private Door door;
	private Door door2;

	private StageSprite arrow;
	private StageSprite stairs;
	private final StageSprite sprLom;
	private final StageSprite sprLock;
	private final StageSprite sprDoorOpen;
	private final StageSprite sprDoorClose;
	private final StageSprite sprKey;
	private final StageSprite sprTree;
	private final StageSprite sprHole;
	private StageSprite sprWelcome;

	/**
	 * Puzzle progress. At 0 it waits for the KEY_1 item on the sign, at 1 the sign is being
	 * dragged, 2 to 5 count presses on the hole, and 6 means the key is revealed.
	 */
	private int step = 0;

	public Stage83Scene(GameScene mainScene) {
		super();
		step = 0;
		this.mainScene = mainScene;
		// Textures from the previous stage are cleared before this stage's set is loaded; every
		// region read below comes after both calls.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage83();
		levelComplete = false;

		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// x is 118 plus the STAGE_DOORS texture width, minus half the MOVE_ARROW width, each
		// scaled on its own.
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()
				/ 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

		door = new Door(StagePosition.applyH(117), StagePosition.applyV(172), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// The right half starts one door width to the right of the left half, so the two meet edge
		// to edge.
		door2 = new Door(StagePosition.applyH(117) + door.getWidth(), StagePosition.applyV(172), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);

		sprHole = new StageSprite(StagePosition.applyH(133), StagePosition.applyV(463), TexturesEnum.STAGE_83_HOLE.getTextureRegion(), 4) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Each press while step is 2 to 5 adds one, so four presses take it from 2 to 6;
				// presses outside that range leave step unchanged.
				if (step >= 2 && pSceneTouchEvent.isActionDown() && step < 6) {
					SoundsEnum.PAINT_FALL.play();
					step++;
				}
				// Runs once, on the press that reached 6: a key registered again on later touches
				// would get each tap once per registration, and an even count undoes its selection.
				if (step >= 6 && !sprKey.isVisible()) {
					sprHole.setVisible(true);
					sprTree.setVisible(true);
					sprKey.setVisible(true);
					mainScene.registerTouchArea(sprKey);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		sprHole.setVisible(false);
		this.mainScene.attachChild(sprHole);

		sprWelcome = new StageSprite(StagePosition.applyH(133), StagePosition.applyV(463), TexturesEnum.STAGE_83_WELCOME.getTextureRegion(), 5) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// This test accepts any event type, not just a press. Once it passes, step is 1
				// and the same event drops straight into the drag branch below. The 20-pixel lift
				// is unscaled, unlike the other positions.
				if (step == 0 && ((ItemData) sprLom.getUserData()).isInventoryItem && mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_1) {
					SoundsEnum.PAINT_FALL.play();
					step++;
					sprWelcome.setPosition(sprWelcome.getX(), sprWelcome.getY() - 20);
				}
				if (step == 1) {
					if (pSceneTouchEvent.isActionDown()) {
						SoundsEnum.CLICK_2.play();
					}
					// The sign can only be dragged downwards
					if (sprWelcome.getY() < pSceneTouchEvent.getY() - sprWelcome.getHeight() / 2) {
						// Example: a sign 40 high at y 443 and a touch at y 500 move the sign to
						// 480, while a touch at 450 would aim for 430 and leaves it in place.
						sprWelcome.setPosition(sprWelcome.getX(), pSceneTouchEvent.getY() - sprWelcome.getHeight() / 2);
					}
					// If the hole spans y 463 to 503, the sign's top must reach 503 or lower to
					// move step to 2.
					if (sprWelcome.getY() >= sprHole.getY() + sprHole.getHeight()) {
						step++;
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		this.mainScene.attachChild(sprWelcome);

		sprTree = new StageSprite(StagePosition.applyH(132), StagePosition.applyV(437), TexturesEnum.STAGE_83_TREE.getTextureRegion(), 5);
		sprTree.setVisible(false);
		this.mainScene.attachChild(sprTree);

		sprDoorOpen = new StageSprite(StagePosition.applyH(378), StagePosition.applyV(426), TexturesEnum.STAGE_83_DOOR_OPEN.getTextureRegion(), 5);
		sprDoorOpen.setVisible(false);
		this.mainScene.attachChild(sprDoorOpen);

		sprLock = new StageSprite(StagePosition.applyH(50), StagePosition.applyV(280), TexturesEnum.STAGE_83_LOCK.getTextureRegion(), 5) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Needs a press with sprKey already collected and its key selected; the left
				// door's open state is what later unlocks the arrow.
				if (pSceneTouchEvent.isActionDown() && ((ItemData) sprKey.getUserData()).isInventoryItem && mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_2) {
					SoundsEnum.LEVEL_COMPLETE.play();
					door.openDoor();
					door2.openDoor();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		this.mainScene.attachChild(sprLock);

		sprLom = new StageSprite(StagePosition.applyH(387), StagePosition.applyV(483), TexturesEnum.STAGE_83_LOM.getTextureRegion(), 6);
		sprLom.setVisible(false);
		// The false flag marks the item as not collected; the scene listener adds it to the
		// inventory only while that flag is false.
		sprLom.setUserData(new ItemData(ItemKeys.KEY_1, false));
		this.mainScene.attachChild(sprLom);

		sprDoorClose = new StageSprite(StagePosition.applyH(353), StagePosition.applyV(468), TexturesEnum.STAGE_83_DOOR_CLOSE.getTextureRegion(), 5);
		this.mainScene.attachChild(sprDoorClose);

		sprKey = new StageSprite(StagePosition.applyH(224), StagePosition.applyV(455), TexturesEnum.STAGE_83_KEY.getTextureRegion(), 7);
		sprKey.setVisible(false);
		sprKey.setUserData(new ItemData(ItemKeys.KEY_2, false));
		this.mainScene.attachChild(sprKey);

		this.mainScene.attachChild(stairs);

		// Registration comes after every field is assigned. Handlers that read sprLom, sprKey and
		// sprTree are therefore only reached once those are set. sprLom and sprKey are registered
		// later, when revealed.
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.registerTouchArea(back);
		this.mainScene.registerTouchArea(sprDoorClose);
		this.mainScene.registerTouchArea(sprWelcome);
		this.mainScene.registerTouchArea(sprHole);
		this.mainScene.registerTouchArea(sprLock);
		this.mainScene.setOnAreaTouchListener(this);

		this.mainScene.attachChild(new FadeOutScene());

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only presses act. Each pressed area goes to the inventory's click handling first, then
		// is checked against this stage's items.
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			if (sprLom.equals(pTouchArea) && !((ItemData) sprLom.getUserData()).isInventoryItem) {
				mainScene.getInventory().addItem(sprLom);
			}
			if (sprKey.equals(pTouchArea) && !((ItemData) sprKey.getUserData()).isInventoryItem) {
				mainScene.getInventory().addItem(sprKey);
			}
			// The arrow works only once the left door reports open. The scene's children are
			// re-sorted after the fade is attached, so its drawing position follows the sort
			// rather than the order of attachment.
			if (arrow.equals(pTouchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
			// The visibility check makes this swap happen once: the closed door stays registered,
			// but after it is hidden further presses skip this branch.
			if (sprDoorClose.equals(pTouchArea) && sprDoorClose.isVisible()) {
				sprDoorClose.setVisible(false);
				sprDoorOpen.setVisible(true);
				sprLom.setVisible(true);
				SoundsEnum.CLICK_2.play();
				mainScene.registerTouchArea(sprLom);
			}
		}
		return false;
	}
}
