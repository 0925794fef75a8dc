/*
 * Builds a stage where a key must be brought out by tilting the device and then used on the doors.
 * The constructor attaches the sprites, registers the arrow, key and both doors as touch areas
 * from the start, and adds an update handler that calls processLevel on every engine update.
 * processLevel reads the shared accelerometer value ACC_X and, after enough tilted updates, slides
 * the key toward applyH(27). Pressing the key puts it in the inventory. Pressing a door while the
 * key is the selected item opens both doors and consumes the key, after which the arrow attaches a
 * fade-in entity.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.ACC_X;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;

public class Stage33Scene implements IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage33Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private StageSprite key;
    /**
     * Count of tilted updates still needed before the key starts moving; it starts at 200 and only
     * ever decreases.
     */
    private int waitTime;



    public Stage33Scene(GameScene mainScene){
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage33();
        levelComplete = false;
        waitTime = 200;

        stairs = new StageSprite(applyH(118), applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2, applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(applyH(118), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(applyH(118) + door.getWidth(), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        // Both doors are marked as needing the key, although onAreaTouched compares the selected
        // item key with ItemKeys.KEY directly.
        door.setUserData(new RequiredItem(ItemKeys.KEY));
        door2.setUserData(new RequiredItem(ItemKeys.KEY));
        back = new StageSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        // The key starts at applyH(585), applyV(470) and is registered as touchable at once, so a
        // press where it sits picks it up even before it slides.
        key = new StageSprite(applyH(585), applyV(470), applyH(76), applyV(33), TexturesEnum.STAGE_33_KEY.getTextureRegion(), 5);
        key.setUserData(new ItemData(ItemKeys.KEY, false));

        //start order
        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);
        mainScene.attachChild(key);

        mainScene.registerTouchArea(arrow);
        mainScene.registerTouchArea(key);
        // The doors are touchable from the start; whether the key is held is decided in
        // onAreaTouched.
        mainScene.registerTouchArea(door);
        mainScene.registerTouchArea(door2);
        mainScene.setOnAreaTouchListener(this);
        mainScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float v) {
                processLevel();
            }

            @Override
            public void reset() {
            }
        });

        mainScene.attachChild(new FadeOutScene());

    }

    /**
     * ACC_X must fall below -9, so a reading of exactly -9 does not count as tilted.
     */
    private void processLevel(){
        // the key slides out only after the device has been tilted long enough
        if(ACC_X < - 9 && !((ItemData) key.getUserData()).isInventoryItem){
            // waitTime counts down only on tilted updates and is never restored, so the 200
            // updates need not be consecutive. Once it reaches 0, every tilted update until the key
            // is picked up starts a 1.5-second move from the key's current X to applyH(27).
            if(waitTime > 0){
                waitTime--;
            }else{
                key.registerEntityModifier(new MoveXModifier(1.5f, key.getX(), applyH(27)));
            }
        }

    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float v, float v2) {
        if(touchEvent.isActionDown()){
            // Every press goes to the inventory first, whatever was touched.
            mainScene.getInventory().processItemClick(iTouchArea);
            // The key is added only while its flag still shows it is not an inventory item, so
            // repeated presses add it once.
            if(key.equals(iTouchArea) && !((ItemData)key.getUserData()).isInventoryItem){
                mainScene.getInventory().addItem(key);
            }

            // The doors open only when a door was pressed, the key is the selected item and the
            // level is not yet complete. Both doors then open and the key is removed from the
            // inventory.
            if((door.equals(iTouchArea) || door2.equals(iTouchArea)) && (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY) && !levelComplete){
                door.openDoor();
                door2.openDoor();
                mainScene.getInventory().removeSelectedItem();
                levelComplete = true;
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
