/*
 * Builds a stage where the doors sit behind a shutter that must be cranked up. The constructor
 * attaches the sprites, registers only the arrow as touchable, listens for both area and scene
 * touches, and adds an update handler. On each update, processLevel polls the shared IS_SHAKE
 * flag; a shake swaps the stick wall for loose sticks and makes the sticks and the control
 * touchable. Using the sticks on the control switches it to tile 1. Pressing it then arms
 * dragging, and each downward move event turns the control and lifts the shutter until the doors
 * become touchable and open on a press.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;
import static com.solvetro.doors.vo.Constants.IS_SHAKE;

public class Stage31Scene implements IOnAreaTouchListener, GameScenes, IOnSceneTouchListener {

    private static final String TAG = Stage31Scene.class.getSimpleName();

    private GameScene mainScene = null;

    /**
     * levelComplete guards the one-time door opening, isControlSelected arms the drag once the
     * sticks are fitted, and isShutterOpen makes the door touch areas register only once.
     */
    private boolean levelComplete, isControlSelected, isShutterOpen;
    /**
     * Y of the last press on the fitted control; move events below this value drive the crank.
     */
    private float startControlPos;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite shutters;
    private StageSprite back;
    private StageObject control;
    private StageSprite sticksWall;
    private StageSprite sticks;

    public Stage31Scene(GameScene mainScene){
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage31();
        levelComplete = false;
        isControlSelected = false;
        isShutterOpen = false;
        startControlPos = 0;

        stairs = new StageSprite(applyH(118), applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2, applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(applyH(118), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(applyH(118) + door.getWidth(), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        // The shutter starts at the doors' top-left corner and spans applyH(248) by applyV(286).
        shutters = new StageSprite(applyH(118), applyV(170), applyH(248), applyV(286), TexturesEnum.STAGE_31_SHUTTER.getTextureRegion(), 4);
        back = new StageSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 5);
        control = new StageObject(applyH(387), applyV(246), applyH(90), applyV(100), TexturesEnum.STAGE_31_CONTROL.getTiledTextureRegion(), 0, 6);
        // The control requires the sticks item; onAreaTouched compares this key with the
        // inventory's selected item.
        control.setUserData(new RequiredItem(ItemKeys.STICKS));
        control.setRotationCenter(39.7f, 42.4f);
        sticksWall = new StageSprite(applyH(38), applyV(263), applyH(61), applyV(70), TexturesEnum.STAGE_31_STICKS_WALL.getTextureRegion(), 7);
        // The loose sticks start hidden and untouchable, and only processLevel reveals them.
        sticks = new StageSprite(applyH(10), applyV(461), applyH(68), applyV(39), TexturesEnum.STAGE_31_STICKS.getTextureRegion(), 10);
        // The false flag is what onAreaTouched checks before adding the sticks to the inventory.
        sticks.setUserData(new ItemData(ItemKeys.STICKS, false));
        sticks.setVisible(false);

        //start order
        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(shutters);
        mainScene.attachChild(back);
        mainScene.attachChild(sticksWall);
        mainScene.attachChild(sticks);
        mainScene.attachChild(control);
        // Only the arrow is touchable at first: the sticks and control wait for the shake, and the
        // doors wait for the shutter.
        mainScene.registerTouchArea(arrow);
        mainScene.setOnAreaTouchListener(this);
        mainScene.setOnSceneTouchListener(this);
        mainScene.attachChild(new FadeOutScene());
        // processLevel runs on every engine update so the shake is noticed without a touch.
        mainScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float v) {
                processLevel();

            }

            @Override
            public void reset() {
            }
        });
    }

    private void processLevel(){
        if(IS_SHAKE){
            // Checking the wall's visibility makes the reveal happen once. After the wall is
            // hidden, later shakes do nothing, so the touch areas are not registered twice and the
            // sound plays once.
            if(sticksWall.isVisible()){
                sticksWall.setVisible(false);
                sticks.setVisible(true);
                mainScene.registerTouchArea(sticks);
                mainScene.registerTouchArea(control);
                SoundsEnum.BALL_FALL.play();
            }
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if(touchEvent.isActionMove()){
            // Each move event below the press point counts, however far the finger moved. The
            // control turns 5 degrees and the shutter rises 5 units, so after n such events the
            // shutter is 5n above its start.
            if(isControlSelected && touchEvent.getY() > startControlPos){
                control.setRotation(control.getRotation() + 5);
                shutters.setPosition(shutters.getX(), shutters.getY() - 5);
                // The shutter starts at the door's Y, so the first qualifying move already passes
                // this test; isShutterOpen then keeps the doors from being registered again.
                if(shutters.getY() < door.getY() && !isShutterOpen){
                    mainScene.registerTouchArea(door);
                    mainScene.registerTouchArea(door2);
                    isShutterOpen = true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float v, float v2) {
        if(touchEvent.isActionDown()){
            mainScene.getInventory().processItemClick(iTouchArea);
            // The sticks are picked up only once revealed, and only while not already in the
            // inventory.
            if(sticks.equals(iTouchArea) && sticks.isVisible() && !((ItemData)sticks.getUserData()).isInventoryItem){
                mainScene.getInventory().addItem(sticks);
            }
            if(control.equals(iTouchArea)){
                // This check runs before the item check below, so the press that fits the sticks
                // does not arm the drag. The next press on the control does, and it records where
                // that press began.
                if(control.getCurrentTileIndex() == 1){
                    isControlSelected = true;
                    startControlPos = touchEvent.getY();
                }
                RequiredItem requiredItem = (RequiredItem)control.getUserData();
                // When the selected inventory item is the sticks, the control switches to tile 1
                // and the item is consumed.
                if(requiredItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey()){
                    control.setCurrentTileIndex(1);
                    mainScene.getInventory().removeSelectedItem();
                }
            }
            // The doors become touch areas only after the shutter rises; a press on either one
            // opens both, once.
            if((door.equals(iTouchArea) || door2.equals(iTouchArea)) && !levelComplete){
                levelComplete = true;
                door.openDoor();
                door2.openDoor();
            }

            // Leaving needs the left door open. The press then attaches a fade-in entity, re-sorts
            // the children and hides the arrow.
            if(arrow.equals(iTouchArea) && door.isOpen()){
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }
}
