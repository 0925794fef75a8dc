/*
 * Builds a cup puzzle stage with three cups that flip between two heights, a hidden key, and a
 * pair of locked doors. Each cup tap toggles that cup and appends its code to clickedData. Once
 * the recorded taps contain wonPhrase while the third cup is down, the key appears and can be
 * taken into the inventory. Using the key on either closed door hides the cups, opens both doors
 * and consumes the key, after which the arrow starts the fade to the next stage.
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
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage66Scene implements Scene.IOnAreaTouchListener, GameScenes
{
	private static final String TAG = Stage66Scene.class.getSimpleName();
	
	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite key;
	private ArrayList<StageSprite> objects;

	
	/**
	 * These are unscaled y positions for a raised and a lowered cup; applyV scales them at each
	 * use.
	 */
	private int upY = 348;
	private int downY = 422;
	/**
	 * This becomes true when the key is revealed and is never reset; until then, taps on the
	 * hidden key are ignored.
	 */
	private boolean isKeyReady = false;
	
	/**
	 * Every cup tap appends one code and the string is never cleared, so wonPhrase can match
	 * anywhere in the tap history.
	 */
	private String clickedData;
	private String wonPhrase;
	private boolean levelComplete;

	public Stage66Scene(GameScene mainScene)
	{
		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage66();
		
		clickedData = "";
		// sequence of cup clicks that reveals the key
		wonPhrase = "121332123";
		levelComplete = false;
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		// Both doors require the KEY item, so either door accepts the key.
		door.setUserData(new RequiredItem(ItemKeys.KEY));
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		door2.setUserData(new RequiredItem(ItemKeys.KEY));
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		key = new StageSprite(StagePosition.applyH(319), StagePosition.applyV(463), TexturesEnum.STAGE_66_KEY.getTextureRegion().deepCopy(), 5);
		key.setUserData(new ItemData(ItemKeys.KEY, false));

		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);	
		this.mainScene.attachChild(back);

		this.mainScene.attachChild(key);
		key.setVisible(false);
		// The anonymous subclass fills the list in its initializer, and setData must return the
		// sprite for add to accept it. The cups carry codes 1, 2 and 3 from left to right and all
		// start down (false).
		objects = new ArrayList<StageSprite>()
		{
			
			{
				add(new StageSprite(StagePosition.applyH(100), StagePosition.applyV(downY), TexturesEnum.STAGE_66_CUP.getTextureRegion().deepCopy(), 6).setData(new ObjectData(false, "1")));
				add(new StageSprite(StagePosition.applyH(205), StagePosition.applyV(downY), TexturesEnum.STAGE_66_CUP.getTextureRegion().deepCopy(), 7).setData(new ObjectData(false, "2")));
				add(new StageSprite(StagePosition.applyH(307), StagePosition.applyV(downY), TexturesEnum.STAGE_66_CUP.getTextureRegion().deepCopy(), 8).setData(new ObjectData(false, "3")));
			}
		};
		for (StageSprite obj : objects)
		{
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		}
		this.mainScene.registerTouchArea(door);
		this.mainScene.registerTouchArea(door2);
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.registerTouchArea(key);
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchX, float touchY)
	{
		if (touchEvent.isActionDown())
		{
			this.mainScene.getInventory().processItemClick(touchArea);
			if (key.equals(touchArea))
			{
				if(isKeyReady)
					mainScene.getInventory().addItem(key);
			}
			// Cups are toggled before the phrase check below, so the tap just made already counts.
			for (StageSprite obj : objects)
			{
				if (obj.equals(touchArea))
				{
					if (obj.getData().getBoolean())
					{
						obj.setPosition(obj.getX(), StagePosition.applyV(downY));
						obj.getData().setBoolean(false);
					}
					else
					{
						obj.setPosition(obj.getX(), StagePosition.applyV(upY));
						obj.getData().setBoolean(true);
					}
					clickedData += obj.getData().getObjectCode();
					SoundsEnum.CLICK_2.play();
				}
			}
			// Example: starting from all cups down, the taps 1,2,1,3,3,2,1,2,3 form the phrase but
			// leave cup 3 up, so this check fails on that tap. Because the phrase stays in
			// clickedData, the next tap that lowers cup 3 reveals the key.
			if (clickedData.contains(wonPhrase) && !objects.get(2).getData().getBoolean())
			{
				this.key.setVisible(true);
				isKeyReady = true;
			}
			// Doors only react while still closed. touchArea is one of the two doors here, so the
			// cast holds.
			if (!door.isOpen() && (door.equals(touchArea) || door2.equals(touchArea)))
			{
				Door clickedDoor = (Door) touchArea;
				RequiredItem ri = (RequiredItem) clickedDoor.getUserData();
				
				if(ri.getRequiredKey() == this.mainScene.getInventory().getSelectedItemKey())
				{
					// The cups are hidden as the doors open.
					for (StageSprite obj : objects)
					{
						obj.hide();
					}
					door.openDoor();
					door2.openDoor();
					this.mainScene.getInventory().removeSelectedItem();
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
