/*
 * Builds a tilt-driven stage in which a trolley rides a rail past four red buttons. Its direction
 * is chosen on every update from Constants.ACC_Y. An update handler runs processLevel each frame:
 * it presses any button the trolley overlaps and appends that button's code to a running history.
 * Once the history contains "1234", both doors open and the rail and trolley are hidden. Touch
 * handling is separate and covers only the inventory and the exit arrow, which starts the fade-in
 * after the left door opens.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage44.SmartTrolley;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage44Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage44Scene.class.getSimpleName();
    private GameScene mainScene = null;

    private StageSprite stairs;
    private StageSprite arrow;

    private Door door;
    private Door door2;

    /**
     * History of button codes in the order the trolley reached them. A code is added once per
     * contact, not once per frame.
     */
    private String clickedData = "";
    /**
     * Sequence that must appear anywhere in clickedData. Because contains() is used, earlier wrong
     * presses do not matter: presses 3, 4, 1, 2, 3, 4 give "341234", which contains "1234".
     */
    private String wonPhrase = "";

    /**
     * Guards processLevel. Once it is set, the per-frame button checks and the trolley movement
     * both stop.
     */
    private boolean levelComplete = false;

    private StageSprite rail;
    private StageObject redButton1;
    private StageObject redButton2;
    private StageObject redButton3;
    private StageObject redButton4;

    private SmartTrolley trolley;

    private ArrayList<StageObject> objects;

    public Stage44Scene(GameScene main){
		mainScene = main;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage44();
		
		clickedData = "";
		wonPhrase = "1234";
		levelComplete = false;
		
		stairs = new StageSprite( StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0 );
		
		// Puts the arrow's centre one door-texture width right of the doors' left edge.
		arrow = new StageSprite( StagePosition.applyH(118) +
		                         StagePosition.applyH( TexturesEnum.STAGE_DOORS.getTextureWidth() ) -
		                         StagePosition.applyH( TexturesEnum.MOVE_ARROW.getTextureWidth()/2 ), 
		                         StagePosition.applyV(230),
		                         TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door( StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR );
		door2 = new Door( StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR );
		
		StageSprite back = new StageSprite( 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4 );

        rail = new StageSprite( StagePosition.applyH(225), StagePosition.applyV(102), StagePosition.applyH(26), StagePosition.applyV(373),  TexturesEnum.STAGE_44_RAIL.getTextureRegion(), 6);

        redButton1 = new StageObject( StagePosition.applyH(453), StagePosition.applyV(63),  StagePosition.applyH(27), StagePosition.applyV(46),     TexturesEnum.STAGE_44_RED_BUTTON.getTiledTextureRegion().deepCopy(), 0, 7);
        // Buttons 1 and 3 sit on the right edge and are mirrored, while 2 and 4 sit on the left
        // edge. Buttons 1 and 4 are at the top and 2 and 3 at the bottom. The winning order
        // therefore runs top-right, bottom-left, bottom-right, top-left.
        redButton1.setFlippedHorizontal(true);
        redButton2 = new StageObject( StagePosition.applyH(0),   StagePosition.applyV(416), StagePosition.applyH(27), StagePosition.applyV(46),    TexturesEnum.STAGE_44_RED_BUTTON.getTiledTextureRegion().deepCopy(), 0, 8);
        redButton3 = new StageObject( StagePosition.applyH(453), StagePosition.applyV(416), StagePosition.applyH(27), StagePosition.applyV(46),    TexturesEnum.STAGE_44_RED_BUTTON.getTiledTextureRegion().deepCopy(), 0, 9);
        redButton3.setFlippedHorizontal(true);
        redButton4 = new StageObject( StagePosition.applyH(0),   StagePosition.applyV(63), StagePosition.applyH(27), StagePosition.applyV(46),     TexturesEnum.STAGE_44_RED_BUTTON.getTiledTextureRegion().deepCopy(), 0, 10);

        trolley    = new SmartTrolley(StagePosition.applyH(25), StagePosition.applyV(413), StagePosition.applyH(170), StagePosition.applyV(58), TexturesEnum.STAGE_44_TROLLEY.getTextureRegion(), 11);
        trolley.setRange( StagePosition.applyH(24), StagePosition.applyH(286), StagePosition.applyH(151), StagePosition.applyV(58), StagePosition.applyV(412) );

        // Holds what setData returns, tagged with codes "1" to "4". processLevel reads these codes
        // when a button is pressed.
        objects = new ArrayList<StageObject>(){{
            add(redButton1.setData( new ObjectData("1") ));
            add(redButton2.setData( new ObjectData("2") ));
            add(redButton3.setData( new ObjectData("3") ));
            add(redButton4.setData( new ObjectData("4") ));
        }};

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        mainScene.attachChild(rail);

        mainScene.attachChild(trolley);
        mainScene.attachChild(redButton1);
        mainScene.attachChild(redButton2);
        mainScene.attachChild(redButton3);
        mainScene.attachChild(redButton4);

        trolley.moveHorizontal();

        // The buttons are not touch areas; they react only when the trolley overlaps them.
        mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Runs every engine update; the elapsed time is not passed on.
				processLevel();
			}
		});
		mainScene.attachChild(new FadeOutScene());
		
	}
	
	private void processLevel(){
        if (!levelComplete){

            for( StageObject button : objects ){

                // Tile 0 is the released look and tile 1 the pressed look. The tile check makes a
                // button count only on the first update of a contact. The else branch releases it
                // when the trolley leaves, so the next contact counts again.
                if( button.collidesWith( trolley ) ){
                    if( button.getCurrentTileIndex() == 0 ){
                        button.setCurrentTileIndex(1);

                        SoundsEnum.MOBILE_CLICK.play();

                        clickedData += button.getData().getObjectCode();
                        if( clickedData.contains( wonPhrase ) && !levelComplete ){

                            door.openDoor();
                            door2.openDoor();

                            // Once solved, the rail and trolley are hidden; the guard above also
                            // stops the trolley from being moved any further.
                            rail.hide();
                            trolley.hide();

                            levelComplete = true;

                        }
                    }
                }else{
                    button.setCurrentTileIndex(0);
                }

            }

            // A negative ACC_Y moves the trolley up, and zero or positive moves it down, so it is
            // pushed one way on every update. The move comes after the button checks, so its
            // effect on collisions shows on the next update.
            if( Constants.ACC_Y < 0 ){
                trolley.moveToUp();
            }else{
                trolley.moveToBottom();
            }

        }

	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (event.isActionDown()){
            // Every press goes to the inventory first, whatever area was touched.
            mainScene.getInventory().processItemClick(area);

		     // The arrow is the only touch area of this stage's own, and it acts only after the
		     // left door has opened.
		     if( arrow.equals( area ) && door.isOpen() ){
		    	  mainScene.attachChild(new FadeInScene());        	   // attach fade intro sprite
		    	  mainScene.sortChildren();
				  arrow.setVisible(false);
		     }

        }
		// Returns false, so this listener never reports a press as consumed.
		return false;
	}
	
}
