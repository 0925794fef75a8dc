/*
 * Builds a four-pad puzzle stage on the shared GameScene and handles its touches. The constructor
 * loads this stage's textures and creates the stairs, exit arrow, two doors, background and four
 * tappable pads. It attaches them and registers the pads and the arrow as touch areas, with this
 * object as the listener. Each touch down on a pad advances that pad's tile, and once the pads
 * show tiles 1, 0, 2 and 3 the pads hide and both doors open. A later tap on the arrow, while the
 * doors are open, attaches a fade-in.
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage48Scene implements Scene.IOnAreaTouchListener, GameScenes {
	// --------------------------------------------------
	// Constants
	// --------------------------------------------------
	private static final String TAG = Stage48Scene.class.getSimpleName();

	// --------------------------------------------------
	// Variables
	// --------------------------------------------------
	private GameScene mainScene = null;
	private String clickedData;									// just remember what we clicked
	private String wonPhrase;
	private boolean levelComplete;
	
	// MovieClips
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageObject pad1;
	private StageObject pad2;
	private StageObject pad3;
	private StageObject pad4;
	private ArrayList<StageObject> pads;
	
	// --------------------------------------------------
	// Constructor
	// --------------------------------------------------
	/**
	 * Constructor
	 * @param mainScene
	 */
	public Stage48Scene(GameScene mainScene){
		
	
		this.mainScene = mainScene;
		// Old textures are cleared before this stage's set is loaded, so every TexturesEnum lookup
		// below must come after initStage48.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage48();
		

		clickedData = "";
		wonPhrase = "";
		
		levelComplete = false;
		
		// Add MovieClips
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		
		// The arrow's x is the right edge of the left door's texture, moved left by half the
		// arrow's width so it straddles the seam between the doors. With an arrow 40 wide and
		// doors 100 wide, x = 118 + 100 - 20 = 198 before applyH. The halving is integer division,
		// so an odd width loses its half pixel.
		arrow =  new StageSprite(
				StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), 
				StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door
				(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2,0,-1);
		// The second door starts where the first ends, using the first door's real width, so door
		// must be built first.
		door2 = new Door
				(StagePosition.applyH(118)+door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3,1,1);
		StageSprite back = new StageSprite(
				0,0,Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		// Add clickable objects
		pad1 = new StageObject(StagePosition.applyH(195), StagePosition.applyV(247), StagePosition.applyH(34), StagePosition.applyV(47), TexturesEnum.STAGE_48_CELLPAD.getTiledTextureRegion().deepCopy(), 3,5);
		pad2 = new StageObject(StagePosition.applyH(249), StagePosition.applyV(247), StagePosition.applyH(34), StagePosition.applyV(47), TexturesEnum.STAGE_48_CELLPAD.getTiledTextureRegion().deepCopy(), 4,6);
		pad3 = new StageObject(StagePosition.applyH(188), StagePosition.applyV(360), StagePosition.applyH(34), StagePosition.applyV(47), TexturesEnum.STAGE_48_CELLPAD.getTiledTextureRegion().deepCopy(), 6,7);
		pad4 = new StageObject(StagePosition.applyH(251), StagePosition.applyV(360), StagePosition.applyH(34), StagePosition.applyV(47), TexturesEnum.STAGE_48_CELLPAD.getTiledTextureRegion().deepCopy(), 7,8);

		// Double-brace initialisation makes an anonymous ArrayList subclass whose initializer
		// reads the pad fields. The pads must be assigned above, or the list would hold nulls.
		pads =  new ArrayList<StageObject>()
		{{
			 add(pad1);
			 add(pad2);
			 add(pad3);
			 add(pad4);
		}};

		// attach children
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);

		// Each pad is both drawn and registered, because only registered areas reach
		// onAreaTouched.
		for( StageObject so : pads) {
			this.mainScene.attachChild(so);
			this.mainScene.registerTouchArea(so);
		}

		// register touches
		this.mainScene.registerTouchArea(arrow);
		
		
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.attachChild(new FadeOutScene());
	}
	

	// --------------------------------------------------
	// Methods from Listeners
	// --------------------------------------------------
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float x,float y) 
	{
		if (touchEvent.isActionDown()) 
		{	
			// Every touch down is offered to the inventory first, whatever area was touched.
			mainScene.getInventory().processItemClick(touchArea);
			// Pads are matched with equals against the touched area, so a tap advances only the
			// pad it hit, by one step through nextTile.
			for(StageObject so : pads) {
				if (so.equals(touchArea)) {
					so.nextTile();
				}
			}

			// solved once every pad shows its expected tile
			if (pad1.getCurrentTileIndex() == 1 && 
					pad2.getCurrentTileIndex() == 0 && 
					pad3.getCurrentTileIndex() == 2 && 
					pad4.getCurrentTileIndex() == 3 && !levelComplete) {

				// This check runs on every touch down, arrow taps included. The levelComplete flag
				// makes hiding the pads and opening the doors happen only once.
				for(StageObject so : pads) {
					so.hide();
				}
				door.openDoor();
				door2.openDoor();
				levelComplete = true;

			}
			// Only the first door's state is tested, because both doors are opened together above.
			if (arrow.equals(touchArea) && door.isOpen())
			{
				mainScene.attachChild(new FadeInScene());
				// sortChildren reorders the scene's children after the fade is attached, so the
				// new child takes its sorted place instead of staying last.
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
		}
		// Returning false reports the touch as not consumed by this listener.
		return false;
	}


}
