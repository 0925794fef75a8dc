/*
 * Builds a stage whose doors open after ten invisible buttons along the screen edges are pressed
 * in a set order. The constructor loads this stage's textures, places the stairs, two doors, the
 * arrow and the background, and registers every button and the arrow as touch areas with this
 * object as the listener. Each press appends the button's list index to clickedData. Once
 * wonPhrase appears anywhere in that record, both doors open. Touching the arrow while the doors
 * stand open attaches a FadeInScene.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage42Scene implements Scene.IOnAreaTouchListener, GameScenes {
	
	private static final String TAG = Stage42Scene.class.getSimpleName();
	 
	private GameScene mainScene = null;
	
	/**
	 * Every button press so far, one digit per press, never cleared.
	 */
	private String clickedData;
	/**
	 * Required press order given as button indices; there are only ten buttons, so each index is
	 * one digit and the string cannot be misread.
	 */
	private String wonPhrase;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	
	private boolean levelComplete;
	
	private ArrayList<UnseenButton> objects; 
	
	public Stage42Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage42();
		
		clickedData = "";
		wonPhrase = "7324850691";
		levelComplete = false;
		
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth() )- StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
 		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		// Indices 0-4 run down the left edge (x 0) and 5-9 down the right edge (x 390), at y 121,
		// 181, 241, 308 and 383; for example, the leading 7 in wonPhrase is the right-hand button
		// at y 241.
		objects = new ArrayList<UnseenButton>() {{
			add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(121), 
								StagePosition.applyH(90), StagePosition.applyV(50),  5)
			);
			add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(181), 
								StagePosition.applyH(90), StagePosition.applyV(50),  6)
				);
			add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(241), 
								StagePosition.applyH(90), StagePosition.applyV(50),  7)
			);
			add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(308), 
								StagePosition.applyH(90), StagePosition.applyV(50),  8)
			);
			add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(383), 
								StagePosition.applyH(90), StagePosition.applyV(50),  9)
			);
			
			add(new UnseenButton(StagePosition.applyH(390), StagePosition.applyV(121), 
					StagePosition.applyH(90), StagePosition.applyV(50),  10)
			);
			add(new UnseenButton(StagePosition.applyH(390), StagePosition.applyV(181), 
					StagePosition.applyH(90), StagePosition.applyV(50),  11)
			);
			add(new UnseenButton(StagePosition.applyH(390), StagePosition.applyV(241), 
					StagePosition.applyH(90), StagePosition.applyV(50),  12)
			);
			add(new UnseenButton(StagePosition.applyH(390), StagePosition.applyV(308), 
					StagePosition.applyH(90), StagePosition.applyV(50),  13)
			);
			add(new UnseenButton(StagePosition.applyH(390), StagePosition.applyV(383), 
					StagePosition.applyH(90), StagePosition.applyV(50),  14)
			);
		}};
			
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		for( UnseenButton obj : objects ){
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
		}
		
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.setOnAreaTouchListener(this);
		
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float touchAreaLocalX, float touchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(iTouchArea);
			/**
			 * hidden buttons
			 */
			for( int i = 0; i < objects.size(); i++ ) {
				if (objects.get(i).equals(iTouchArea)) {
					// Appends the index as a single digit; for example, pressing the top-left and
					// then the bottom-right button adds "09".
					clickedData += new Integer(i).toString();
					SoundsEnum.CLICK_2.play();
				}
			}
			
			// Because contains searches the whole history, wrong presses before the sequence do
			// not matter, but the ten presses of wonPhrase must come one after another;
			// levelComplete makes the doors open only once.
			if( clickedData.contains(wonPhrase) && !levelComplete ) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
			}
			/**
			 * arrow
			 */
			if (arrow.equals(iTouchArea)) {
				// The arrow leads on only after the doors are open.
				if( door.isOpen() ) {
					/**
					 * GO NEXT
					 */
					mainScene.attachChild( new FadeInScene() );
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		}
		// Returns false, so the touch is reported as not consumed.
		return false;
	}
	
}
