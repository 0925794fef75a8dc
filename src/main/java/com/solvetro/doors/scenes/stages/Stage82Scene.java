/*
 * Builds a river-crossing stage: three items sit on the left bank and must all reach the right
 * bank by boat. Afterwards the doors to the next stage open. The boat's ObjectData boolean records
 * its side (false is left). isBoatFree is cleared while the boat travels, so taps on the boat or
 * items are ignored until it lands. Tapping an item on the boat's side calls its moveX and sends
 * the boat across, while tapping the boat crosses empty. When each trip ends, drager's listener
 * applies two rules to items left together without the boat, and after a rightward trip it checks
 * for the win.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage82.Item;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage82Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage82Scene.class.getSimpleName();
    /**
     * Scene x positions, before StagePosition scaling, of the boat at the left and right bank.
     */
    private int leftBorder = 120;
    private int rightBorder = 268;
    private int leftXitems = 5;
    private int rightXitems = 20;
    private int currentMoveItem = -1;
    /**
     * Scene y of the three item rows; the boat sits on the middle row.
     */
    private int[] yItems = {163, 257, 351};
    /**
     * True while no boat move is running; cleared in onModifierStarted and set again in
     * onModifierFinished.
     */
    private boolean isBoatFree = true;
    
    private GameScene mainScene = null;
    //savings
    private boolean levelComplete;
    
    //items
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite boat;
    private StageSprite moveSprite;
    private ArrayList<Item> leftObjects;

    public Stage82Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        // clear textures from previous levels
        TexturesEnum.clearLastTextures();
        // initiate textures for current level
        TexturesEnum.initStage82();
        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        
        // create hint
        arrow = new StageSprite(
                 StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), 
                 StagePosition.applyV(230),
                 TexturesEnum.MOVE_ARROW.getTextureRegion(),
                 1);
        
        // create door
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
 
        // Boolean false marks the boat as starting on the left bank.
        boat = new StageSprite(StagePosition.applyH(leftBorder), StagePosition.applyV(257), TexturesEnum.STAGE_82_BOAT.getTextureRegion().deepCopy(), 5).setData(new ObjectData(false));
        // Kept invisible; besides being a touch area it gets no handling of its own in
        // onAreaTouched.
        moveSprite = new StageSprite(StagePosition.applyH(leftXitems), StagePosition.applyV(yItems[0]), TexturesEnum.STAGE_82_GOAT.getTextureRegion().deepCopy(), 10).setData(new ObjectData(false));
        StageSprite back = new StageSprite( 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        
        // add hint, door, background, objects
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.attachChild(boat);
        this.mainScene.attachChild(moveSprite);

        // The order matters: index 0 is the goat, 1 the cabbage and 2 the wolf, and drager's rules
        // refer to items by these indexes.
        leftObjects = new ArrayList<Item>() {
            {
                add(new Item(StagePosition.applyH(leftXitems), StagePosition.applyV(yItems[0]), TexturesEnum.STAGE_82_GOAT.getTextureRegion().deepCopy(), 7));
                add(new Item(StagePosition.applyH(leftXitems), StagePosition.applyV(yItems[1]), TexturesEnum.STAGE_82_CABBAGE.getTextureRegion().deepCopy(), 6));
                add(new Item(StagePosition.applyH(leftXitems), StagePosition.applyV(yItems[2]), TexturesEnum.STAGE_82_WOLF.getTextureRegion().deepCopy(), 8));
            }
        };

        for (StageSprite obj : leftObjects) {
            this.mainScene.attachChild(obj);
            this.mainScene.registerTouchArea(obj);
        }
        
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.registerTouchArea(boat);
        this.mainScene.registerTouchArea(moveSprite);
        
        moveSprite.setVisible(false);
        
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    /**
     * Chooses the destination from the boat's current side, so callers must run it before
     * reverseBoolean; each trip takes one second of MoveXModifier time.
     */
    private void drager(final StageSprite sprite) {
        if (sprite.getData().getBoolean()) {
            sprite.registerEntityModifier(new MoveXModifier(1, sprite.getX(), StagePosition.applyH(leftBorder), new IEntityModifier.IEntityModifierListener() {
                public void onModifierStarted(IModifier<IEntity> iModifier, org.anddev.andengine.entity.IEntity iEntity) {
                    isBoatFree = !isBoatFree;
                }

                public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                    // Goat and cabbage on one side with the wolf on the other, and the boat away
                    // from them (its flag is already reversed here, so it means the landing side):
                    // the goat's moveDown is called.
                    if (leftObjects.get(0).isOnRight() == leftObjects.get(1).isOnRight() && leftObjects.get(1).isOnRight() != leftObjects.get(2).isOnRight()
                            && leftObjects.get(1).isOnRight() != boat.getData().getBoolean()) {
                        leftObjects.get(0).moveDown();
                    }
                    // Goat and wolf together, cabbage elsewhere, boat away: the wolf's moveUp is
                    // called.
                    if (leftObjects.get(0).isOnRight() == leftObjects.get(2).isOnRight() && leftObjects.get(1).isOnRight() != leftObjects.get(2).isOnRight()
                            && leftObjects.get(2).isOnRight() != boat.getData().getBoolean()) {
                        leftObjects.get(2).moveUp();
                    }
                    isBoatFree = !isBoatFree;
                }
            }));
        } else {
            sprite.registerEntityModifier(new MoveXModifier(1, sprite.getX(), StagePosition.applyH(rightBorder), new IEntityModifier.IEntityModifierListener() {
                public void onModifierStarted(IModifier<IEntity> iModifier, org.anddev.andengine.entity.IEntity iEntity) {
                    isBoatFree = !isBoatFree;
                }

                public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                    if (leftObjects.get(0).isOnRight() == leftObjects.get(1).isOnRight() && leftObjects.get(1).isOnRight() != leftObjects.get(2).isOnRight()
                            && leftObjects.get(1).isOnRight() != boat.getData().getBoolean()) {
                        leftObjects.get(0).moveDown();
                    }
                    if (leftObjects.get(0).isOnRight() == leftObjects.get(2).isOnRight() && leftObjects.get(1).isOnRight() != leftObjects.get(2).isOnRight()
                            && leftObjects.get(2).isOnRight() != boat.getData().getBoolean()) {
                        leftObjects.get(2).moveUp();
                    }
                    isBoatFree = !isBoatFree;
                    // The win is only checked after a rightward trip: every item must report
                    // isOnRight.
                    boolean won = true;
                    for (int i = 0; i < 3; i++) {
                        if (!leftObjects.get(i).isOnRight()) {
                            won = false;
                            break;
                        }
                    }
                    // levelComplete keeps this from running twice; hiding the boat ends play
                    // before the doors open.
                    if (won && !levelComplete) {
                    	boat.hide();
                    	door.openDoor();
                    	door2.openDoor();
                    	levelComplete = true;
                    }
                }
            }));
        }
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
        	// check if player use the item
            mainScene.getInventory().processItemClick(pTouchArea);
            for (int i = 0; i < leftObjects.size(); i++) {
                if (leftObjects.get(i).equals(pTouchArea)) {
                    // An item may only be taken when it is on the same bank as the boat and the
                    // boat is not already moving.
                    if (boat.getData().getBoolean() == leftObjects.get(i).isOnRight() && isBoatFree) {
                        leftObjects.get(i).moveX();
                        currentMoveItem = i;
                        drager(boat);
                        // Flipped after drager, so drager reads the side the boat is leaving and
                        // the finish listener reads the side it lands on.
                        boat.getData().reverseBoolean();
                    }
                    SoundsEnum.CLICK_2.play();
                }
            }

            // A tap on the boat itself crosses without cargo.
            if (boat.equals(pTouchArea) && isBoatFree) {
                drager(boat);
                boat.getData().reverseBoolean();
            }
            
            // open the next scene
            if(arrow.equals(pTouchArea) && door.isOpen()) {
            	// Attaching the fade-in and re-sorting children by z-index starts the move to the
            	// next stage; hiding the arrow only affects drawing.
            	mainScene.attachChild(new FadeInScene());
            	mainScene.sortChildren();
            	arrow.setVisible(false);
            }
        }
        // The touch is never consumed, leaving it free for other handlers.
        return false;
    }
}
