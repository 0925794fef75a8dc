/*
 * Builds a stage whose doors open when five letter tiles are tapped in an order that spells the
 * winning phrase. The constructor places each tile at a fixed base position scaled through
 * StagePosition, gives it one letter as its data and registers it for touches. onAreaTouched
 * appends the letter of each tapped tile to clickedData. Once the phrase appears anywhere in that
 * text, it hides the tiles and opens both doors, after which the arrow attaches a fade-in.
 */
package com.solvetro.doors.scenes.stages;

import android.graphics.PointF;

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

public class Stage9Scene implements Scene.IOnAreaTouchListener, GameScenes {
	private final static String TAG = Stage9Scene.class.getSimpleName();
	private GameScene mainScene = null;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private boolean levelComplete;
	private String wonPhrase;
	/**
	 * Every letter tapped so far, in order. It is never cleared, so earlier wrong taps do not
	 * matter as long as the phrase appears somewhere in it.
	 */
	private String clickedData;
	private ArrayList<StageObject> objects;

	public Stage9Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		// clear textures and set current
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage9();
		clickedData = "";
		levelComplete = false;
		stairs = new StageSprite(StagePosition.applyH(118),
				StagePosition.applyV(170), TexturesEnum.STAIRS
						.getTextureRegion().deepCopy(), 0);
		arrow = new StageSprite(StagePosition.applyH(118)
				+ StagePosition.applyH(TexturesEnum.STAGE_DOORS
						.getTextureWidth())
				- StagePosition
						.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2),
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW
						.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118),
				StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
						.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
		door2 = new Door(StagePosition.applyH(118) + door.getWidth(),
				StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
						.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
						.getTextureRegion(), 4);
		objects = new ArrayList<StageObject>();
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		
		int depth = 10;
		// Spelling it takes nine taps, d, o, o, r, c, o, l, o, r, which use all five tiles, with o
		// tapped four times.
		wonPhrase = "doorcolor";
		// cellData[i] and positions[i] describe the same tile, so both arrays must keep five
		// entries in matching order.
		String[] cellData = {"c","d","l","o","r"};
		PointF positions [] = new PointF[]{
				new PointF(34,321),
				new PointF(15,179),
				new PointF(410,194),
				new PointF(217,467),
				new PointF(400,313),
		};

		StageObject o = null;
		for(int i=0;i<positions.length;i++){
			 // The loop index i is passed as well, and depth rises from 10, so the five tiles get
			 // 10 to 14.
			 o = new StageObject(StagePosition.applyH(positions[i].x),
					StagePosition.applyV(positions[i].y), StagePosition.applyH(65),
					StagePosition.applyV(65), TexturesEnum.STAGE_9_SECTORS
							.getTiledTextureRegion().deepCopy(), i, depth);
			 o.setData(new ObjectData(cellData[i]));
			 objects.add(o);
			this.mainScene.attachChild(o);
			this.mainScene.registerTouchArea(o);
			depth++;
		}
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(touchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(iTouchArea);

			for(StageObject o : objects){
				if(o.equals(iTouchArea)){
					// For example, tapping d, then o, then o, then r leaves clickedData as door.
					clickedData += o.getData().getObjectCode();
					SoundsEnum.EGG_CLICK.play();
				}
			}

			// Checked on every press, but only a tile tap can change the text; levelComplete keeps
			// later taps from opening the doors again.
			if(clickedData.contains(wonPhrase) && !levelComplete){
				for(StageObject obj : objects){
					obj.hide();
				}
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			
			if(arrow.equals(iTouchArea)){
				if(door.isOpen()){
					mainScene.attachChild(new FadeInScene());	
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		}
		return false;
	}
}
