/*
 * Builds the balloon puzzle stage on the shared GameScene and handles its touches. The constructor
 * loads this stage's textures, attaches the door, stairs and balloon sprites, registers the
 * touchable ones and installs itself as the scene's area touch listener. From then on,
 * onAreaTouched drives the puzzle, and currentBaloonSize carries progress between touches. The
 * loose balloon goes into the inventory, using it on the hidden small balloon sets the size to 1,
 * and each pump press swaps in the next larger balloon until the big one rises and the doors open.
 * The arrow starts the fade to the next stage only once the door is open.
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
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage65Scene implements Scene.IOnAreaTouchListener, GameScenes
{
	private static final String TAG = Stage65Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite baloonBig;
	private StageSprite baloonMed;
	private StageSprite baloonSmall;
	private StageSprite button;
	private StageSprite cord;
	private StageSprite pump;
	private StageSprite baloonSmallItem;
	
	private boolean levelComplete;
	/**
	 * Balloon progress: 0 before the balloon is placed, then 1 for small, 2 for medium and 3 for
	 * big. The pump switch has no case for 0 or 3, so presses in those states do nothing.
	 */
	private int currentBaloonSize = 0;

	public Stage65Scene(GameScene mainScene)
	{
		this.mainScene = mainScene;
		// The previous stage's textures are cleared and this stage's set is loaded before any
		// sprite below takes a region from TexturesEnum.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage65();
		
		levelComplete = false;
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// The arrow's centre sits at the scaled x where the doors texture ends, which is the left
		// edge 118 plus the texture width, minus half the arrow width.
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		baloonBig = new StageSprite(StagePosition.applyH(386), StagePosition.applyV(247), TexturesEnum.STAGE_65_BALOON_BIG.getTextureRegion().deepCopy(), 8);
		baloonMed = new StageSprite(StagePosition.applyH(406), StagePosition.applyV(320), TexturesEnum.STAGE_65_BALOON_MED.getTextureRegion().deepCopy(), 6);
		baloonSmall = new StageSprite(StagePosition.applyH(419), StagePosition.applyV(358), TexturesEnum.STAGE_65_BALOON_SMALL.getTextureRegion().deepCopy(), 7);
		button = new StageSprite(StagePosition.applyH(412), StagePosition.applyV(83), TexturesEnum.STAGE_65_BUTTON.getTextureRegion().deepCopy(), 5);
		cord = new StageSprite(StagePosition.applyH(82), StagePosition.applyV(390), TexturesEnum.STAGE_65_CORD.getTextureRegion().deepCopy(), 9);
		pump = new StageSprite(StagePosition.applyH(59), StagePosition.applyV(376), TexturesEnum.STAGE_65_PUMP.getTextureRegion().deepCopy(), 10);
		baloonSmallItem = new StageSprite(StagePosition.applyH(0), StagePosition.applyV(451), TexturesEnum.STAGE_65_BALOON_SMALL.getTextureRegion().deepCopy(), 11);

		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);	
		this.mainScene.attachChild(back);
		
		this.mainScene.attachChild(baloonBig);
		// The big, medium and small balloons all start hidden and are shown one at a time as
		// currentBaloonSize advances.
		baloonBig.setVisible(false);
		this.mainScene.attachChild(baloonMed);
		baloonMed.setVisible(false);
		this.mainScene.attachChild(baloonSmall);
		baloonSmall.setVisible(false);
		// The hidden small balloon carries the BALOON key that the selected inventory item must
		// match when this sprite is touched.
		baloonSmall.setUserData(new RequiredItem(ItemKeys.BALOON));
		
		this.mainScene.attachChild(baloonSmallItem);
		// Rotating about the sprite's own centre turns the loose balloon 90 degrees in place
		// rather than swinging it around its corner.
		baloonSmallItem.setRotationCenter(baloonSmallItem.getWidth() / 2, baloonSmallItem.getHeight() / 2);
		baloonSmallItem.setRotation(90);
		baloonSmallItem.setUserData(new ItemData(ItemKeys.BALOON, false));
		
		this.mainScene.attachChild(button);
		this.mainScene.attachChild(cord);
		this.mainScene.attachChild(pump);

		// Only these four sprites receive area touches; the medium and big balloons, the button
		// and the cord are never registered.
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.registerTouchArea(baloonSmall);
		this.mainScene.registerTouchArea(baloonSmallItem);
		this.mainScene.registerTouchArea(pump);
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchX, float touchY)
	{
		// Only press-down events are handled; moves and releases fall through to return false.
		if (touchEvent.isActionDown())
		{
			// Every press goes to the inventory first, before any of the stage checks below.
			this.mainScene.getInventory().processItemClick(touchArea);
			if (baloonSmallItem.equals(touchArea))
			{
				mainScene.getInventory().addItem(baloonSmallItem);
			}
			if (baloonSmall.equals(touchArea))
			{
				RequiredItem ri = (com.solvetro.doors.vo.RequiredItem) baloonSmall.getUserData();
				Log.i(TAG, "ITEM = " + ri);
				// On a match the selected balloon is consumed, the small balloon appears, and the
				// size goes from 0 to 1, which enables the pump's first case.
				if (ri.getRequiredKey() == this.mainScene.getInventory().getSelectedItemKey())
				{
					this.mainScene.getInventory().removeSelectedItem();
					baloonSmall.setVisible(true);
					currentBaloonSize++;
				}
			}
			if (pump.equals(touchArea))
			{
				// each pump press inflates the balloon one size further
				switch (currentBaloonSize)
				{
					case 1:
						baloonSmall.setVisible(false);
						baloonMed.setVisible(true);
						currentBaloonSize++;
						break;
					case 2:
						baloonMed.setVisible(false);
						baloonBig.setVisible(true);
						currentBaloonSize++;
						// The big balloon moves over 1 second from its current Y to applyV(91). The
						// doors wait for this move to end.
						baloonBig.registerEntityModifier(new MoveYModifier(1f, baloonBig.getY(), StagePosition.applyV(91), new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{
								SoundsEnum.CLICK_2.play();
								door.openDoor();
								door2.openDoor();
								levelComplete = true;
							}
						}));
						break;
				}
			}
			if(this.arrow.equals(touchArea) && this.door.isOpen())
			{
				this.mainScene.attachChild(new FadeInScene());
				this.mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false leaves the touch unreported as handled.
		return false;
	}
}
