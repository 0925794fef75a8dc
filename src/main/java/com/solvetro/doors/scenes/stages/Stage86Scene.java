/*
 * Builds one puzzle stage on the shared GameScene: two locked doors, a pull-rope mechanism with
 * two handles and one weight, a button and an exit arrow. Dragging either handle downward lowers
 * that handle and its line and raises the shared weight by half the drag, and any release springs
 * handles, lines and weight back to rest. Tapping the button while the weight is lifted high
 * enough opens both doors and fades the weight out, and tapping the right door with KEY_2 selected
 * also opens both. Once the left door is open, releasing on the arrow moves to the ad screen. The
 * anonymous sprite handlers and the scene-wide listener share the sprite fields and the
 * oldY/deltaY drag state.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.scenes.SceneManager;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Set as the scene's area-touch listener at the end of the constructor, so it also sees touches on
 * the areas registered there.
 */
public class Stage86Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private static final String TAG = Stage86Scene.class.getSimpleName();
	
	private GameScene mainScene = null;

	private boolean levelComplete;
	
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite sprButton;
	private StageSprite sprWeight;
	private StageSprite sprLine1;
	private StageSprite sprLine2;
	private StageSprite sprHandle1;
	private StageSprite sprHandle2;
	private StageSprite sprWall;


	public Stage86Scene(GameScene mainScene) {
		// These repeat the field initializers, which Java runs before the constructor body.
		step = 0;
		oldY1 = oldY2 = 0;
		tapCount = 0;
		deltaY1 = deltaY2 = 0;
		touchid = false;
		
		this.mainScene = mainScene;

		// Old textures are cleared and this stage's set loaded before any region below is fetched
		// from TexturesEnum.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage86();

		levelComplete = false;

		//stairs
		float x = StagePosition.applyH(118);
		float y = StagePosition.applyV(170);
		TextureRegion textureRegion = TexturesEnum.STAIRS.getTextureRegion()
				.deepCopy();
		stairs = new StageSprite(x, y, textureRegion, 0);

		//arrow
		x = StagePosition.applyH(118)
				+ StagePosition.applyH(TexturesEnum.STAGE_DOORS
						.getTextureWidth())
				- StagePosition.applyH(TexturesEnum.MOVE_ARROW
						.getTextureWidth() / 2);
		y = StagePosition.applyV(230);
		//arrow
		textureRegion = TexturesEnum.MOVE_ARROW.getTextureRegion();
		// The x centres the arrow on the right edge of the doors. For a door texture 100 wide and
		// an arrow 40 wide, it is applyH(118) + applyH(100) - applyH(20).
		arrow = new StageSprite(x, y, textureRegion, 1);
		
		//door
		x = StagePosition.applyH(118);
		y = StagePosition.applyV(170);
		// Each door gets its own deepCopy of the tiled region instead of sharing the enum's.
		TiledTextureRegion tiledTextureRegion = TexturesEnum.STAGE_DOORS
				.getTiledTextureRegion().deepCopy();
		door = new Door(x, y, tiledTextureRegion, 2,0,Door.LEFT_DOOR);
		
		//door right
		x = StagePosition.applyH(118) + door.getWidth();
		y = StagePosition.applyV(170);
		tiledTextureRegion = TexturesEnum.STAGE_DOORS
				.getTiledTextureRegion().deepCopy();
		door2 = new Door(x, y, tiledTextureRegion, 3,1,Door.RIGHT_DOOR){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A second way to open both doors, needing KEY_2 selected in the inventory. The
				// door field is already assigned above.
				if (pSceneTouchEvent.isActionDown()
						&& mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_2) {
					SoundsEnum.LEVEL_COMPLETE.play();
					door.openDoor();
					this.openDoor();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		mainScene.registerTouchArea(door2);

		// back
		StageSprite stageBackground = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		
		x = StagePosition.applyH(205);
		y = StagePosition.applyV(489);
		TextureRegion textureRegion3 = TexturesEnum.SPR5.getTextureRegion();
		// The handler reads sprWeight, assigned further down, but it only runs on a touch after
		// the constructor has finished. The !door.isOpen() guard keeps a repeat tap from replaying
		// the sound and fade.
		sprButton = new StageSprite(x, y, textureRegion3, 7) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY)
			{
				// the button only opens the doors while the weight is lifted high enough
				if (pSceneTouchEvent.isActionDown() && sprWeight.getY() < StagePosition.applyV(-50) && !door.isOpen()) {
					SoundsEnum.LEVEL_COMPLETE.play();
					door.openDoor();
					door2.openDoor();
					// Fading alpha to 0 also marks the weight as used, since the release handler
					// plays BALL_FALL only while alpha is still 1.
					sprWeight.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
				}
				return super
						.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
								pTouchAreaLocalY);
			}
		};
		mainScene.attachChild(sprButton);	
		mainScene.registerTouchArea(sprButton);
		
		x = StagePosition.applyH(188);
		y = StagePosition.applyV(7);
		// Rest position of the weight, restored on every release. Each handle step lifts it by
		// half the drag, so the combined drags must exceed twice applyV(7) - applyV(-50) before
		// the button works.
		sprWeight = new StageSprite(x, y, TexturesEnum.SPR2.getTextureRegion(), 7);
		mainScene.attachChild(sprWeight);
		
		x = StagePosition.applyH(53);
		y = StagePosition.applyV(-150);
		textureRegion3 = TexturesEnum.SPR3.getTextureRegion();
		// Both lines rest at applyV(-150) and move down together with their handles.
		sprLine1 = new StageSprite(x, y, textureRegion3, 7);
		mainScene.attachChild(sprLine1);
		
		x = StagePosition.applyH(408);
		y = StagePosition.applyV(-150);
		textureRegion3 = TexturesEnum.SPR3.getTextureRegion();
		sprLine2 = new StageSprite(x, y, textureRegion3, 7);
		mainScene.attachChild(sprLine2);
		
		x = StagePosition.applyH(40);
		y = StagePosition.applyV(186);
		sprHandle1 = new StageSprite(x, y, TexturesEnum.SPR4.getTextureRegion(), 7) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press records the starting Y that the first move is measured from.
				if (pSceneTouchEvent.isActionDown()) {
					SoundsEnum.CLICK_2.play();
					oldY1 = pSceneTouchEvent.getY();
				}
				if (pSceneTouchEvent.isActionMove()) {
					// pulling the handle down moves its line along and lifts the weight by half the distance
					if (oldY1 <= pSceneTouchEvent.getY()) {
						// The handle only moves while its Y is above applyV(360).
						if (sprHandle1.getY() < StagePosition.applyV(360)) {
							deltaY1 = pSceneTouchEvent.getY() - oldY1;
							sprHandle1.setPosition(sprHandle1.getX()
									, sprHandle1.getY() + deltaY1
									);
							sprLine1.setPosition(sprLine1.getX()
									, sprLine1.getY() + deltaY1
									);
							sprWeight.setPosition(sprWeight.getX()
									, sprWeight.getY() - deltaY1/2
									);
						}
					}
					oldY1 = pSceneTouchEvent.getY();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
			
		};
		mainScene.registerTouchArea(sprHandle1);
		mainScene.attachChild(sprHandle1);
		
		x = StagePosition.applyH(396);
		y = StagePosition.applyV(186);
		sprHandle2 = new StageSprite(x, y, TexturesEnum.SPR4.getTextureRegion(), 7) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundsEnum.CLICK_2.play();
					oldY2 = pSceneTouchEvent.getY();
				}
				if (pSceneTouchEvent.isActionMove()) {
					// Same drag rules as the first handle. Both handles move the one weight, so
					// their lifts add up within a single hold.
					if (oldY2 <= pSceneTouchEvent.getY()) {
						if (sprHandle2.getY() < StagePosition.applyV(360)) {
							deltaY2 = pSceneTouchEvent.getY() - oldY2;
							sprLine2.setPosition(sprLine2.getX()
									, sprLine2.getY() + deltaY2);
							sprHandle2.setPosition(sprHandle2.getX()
									, sprHandle2.getY() + deltaY2);
							sprWeight.setPosition(sprWeight.getX()
									, sprWeight.getY() - deltaY2/2
									);
						}
					}
					oldY2 = pSceneTouchEvent.getY();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
			
			
		};
		mainScene.registerTouchArea(sprHandle2);
		mainScene.attachChild(sprHandle2);
		
		x = StagePosition.applyH(0);
		y = StagePosition.applyV(0);
		sprWall = new StageSprite(x, y, TexturesEnum.SPR1.getTextureRegion(), 7);
		mainScene.attachChild(sprWall);
		
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(stageBackground);
		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(stageBackground);
		mainScene.attachChild(stairs);
		mainScene.registerTouchArea(arrow);
		mainScene.registerTouchArea(stageBackground);
		// Touches on every registered area, the background included, then also reach onAreaTouched
		// below.
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}
	
	private int step = 0;
	/**
	 * True after any non-release event, false after a release.
	 */
	boolean touchid = false;
	
	private int tapCount=0;

	private float startX;

	private float startY;

	/**
	 * Passes presses to the inventory, and on release handles the exit arrow and springs the
	 * mechanism back. It returns false in every case.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()){
			// Whatever area was pressed is offered to the inventory, for item pickup or use.
			mainScene.getInventory().processItemClick(pTouchArea);
		}
		// The arrow leads on only once the doors are open. It acts on the release, so the release
		// does not fall on the AdScene that it opens.
		if(pSceneTouchEvent.isActionUp() && arrow.equals(pTouchArea) && door.isOpen()){
			SceneManager.getManager().setAdScreen();
		}


		if(pSceneTouchEvent.isActionUp()){
			// on release everything springs back to its resting position
			oldY1 = oldY2 =0;
			// Clearing first keeps an earlier spring-back still in progress from running alongside
			// the new one.
			sprHandle1.clearEntityModifiers();
			sprHandle2.clearEntityModifiers();
			sprLine1.clearEntityModifiers();
			sprLine2.clearEntityModifiers();
			// Each MoveModifier runs for 0.1 s from the current position straight back to the rest
			// Y set in the constructor.
			sprHandle1.registerEntityModifier(new MoveModifier(0.1f, sprHandle1.getX(), sprHandle1.getX(), sprHandle1.getY(), StagePosition.applyV(186)));
			sprHandle2.registerEntityModifier(new MoveModifier(0.1f, sprHandle2.getX(), sprHandle2.getX(), sprHandle2.getY(), StagePosition.applyV(186)));
			sprLine1.registerEntityModifier(new MoveModifier(0.1f, sprLine1.getX(), sprLine1.getX(), sprLine1.getY(), StagePosition.applyV(-150)));
			sprLine2.registerEntityModifier(new MoveModifier(0.1f, sprLine2.getX(), sprLine2.getX(), sprLine2.getY(), StagePosition.applyV(-150)));
			sprWeight.registerEntityModifier(new MoveModifier(0.1f, sprWeight.getX(), sprWeight.getX(), sprWeight.getY(), StagePosition.applyV(7)));
			touchid = false;
			// getY still gives the lifted position here, because the modifiers just registered
			// have not yet run. So the sound plays only if the weight was raised above applyV(0)
			// and had not been faded by the button.
			if(sprWeight.getAlpha() == 1 && sprWeight.getY() < StagePosition.applyV(0)) 
				SoundsEnum.BALL_FALL.play();
		}else{
			touchid = true;
		}
		return false;
	}

	/**
	 * Y of the last counted touch on the first handle, reset to 0 on release.
	 */
	private float oldY1 = 0f;
	/**
	 * Size of the last downward step for each handle, in scene units.
	 */
	private float deltaY1 = 0;
	private float deltaY2 = 0;

	MoveModifier moveModifierLine1;
	MoveModifier moveModifierLine2;
	MoveModifier moveModifierHanle1;
	MoveModifier moveModifierHanle2;
	float moveSize;
	/**
	 * Y of the last counted touch on the second handle, reset to 0 on release.
	 */
	private float oldY2;
}
