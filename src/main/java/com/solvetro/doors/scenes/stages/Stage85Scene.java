/*
 * Builds one puzzle stage on the shared GameScene: the constructor loads this stage's textures,
 * places the doors, lock, trees, shovel, box and key sprites, and registers touch handlers plus a
 * per-frame accelerometer check. Tilting the device drops the shovel, which becomes the pickable
 * KEY_1 item. With it selected, touching the box area reveals the box and dirt, and a second touch
 * there hands over the KEY_2 key. Dragging the tall tree past 45 degrees makes it fall and sets
 * step to 1. With that key selected, the lock or right door then opens both doors, and the arrow
 * starts the closing fade.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage85Scene implements org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage85Scene.class.getSimpleName();
    float moveSize;
    /**
     * Last touch point seen on the falling tree. Each move event compares against it and then
     * overwrites it, so the direction test always uses the previous event.
     */
    private float startX;
    /**
     * Stays 0 until the tree has fallen, then becomes 1. The lock and door2 need it above 0, and
     * the release spring-back runs only while it is 0.
     */
    private int step=0;
    private float startY;
    private GameScene mainScene=null;
    /**
     * ShovelOnTheFloor stops the update handler from starting the drop animation more than once.
     */
    private boolean ShovelOnTheFloor,levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite sprShovel1; private StageSprite sprTree2; private StageSprite sprTree3; private StageSprite sprTree1; private StageSprite sprDirt; private StageSprite sprBox; private StageSprite sprKey; private StageSprite sprShovel2;
    public Stage85Scene(GameScene mainScene) {
        step=0;
        this.mainScene = mainScene;
        // The previous stage's textures are cleared before this stage's are loaded, and every
        // TexturesEnum lookup below depends on that order.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage85();
        ShovelOnTheFloor = false;
        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // The arrow's x is 118 plus one doors-texture width minus half the arrow's width, all
        // scaled. The arrow's centre therefore sits on the right edge of the door span.
        arrow = new StageSprite(StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())- StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(117), StagePosition.applyV(169), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0,Door.LEFT_DOOR);
        // Sits directly right of the first door. Like the lock, it opens both doors with KEY_2
        // selected only after the tree has fallen.
        door2 = new Door(StagePosition.applyH(117) + door.getWidth(), StagePosition.applyV(169), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    if (step > 0 && mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_2) {
                        SoundsEnum.LEVEL_COMPLETE.play();
                        door.openDoor();
                        door2.openDoor();
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        this.mainScene.registerTouchArea(door2);
        // The background is sized to the camera directly rather than through StagePosition
        // scaling.
        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);
        // The lock reacts only to a down-touch after the tree has fallen. The key must also
        // already be in the inventory and be the selected item.
        StageSprite sprLock = new StageSprite(StagePosition.applyH(80), StagePosition.applyV(280), TexturesEnum.STAGE_83_LOCK.getTextureRegion(), 5) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (step>0) {
                    if (pSceneTouchEvent.isActionDown()) {
                        if (((ItemData) sprKey.getUserData()).isInventoryItem&&mainScene.getInventory().getSelectedItemKey()==ItemKeys.KEY_2){
                            SoundsEnum.LEVEL_COMPLETE.play();
                            door.openDoor();
                            door2.openDoor();
                        }
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mainScene.attachChild(sprLock);
        mainScene.registerTouchArea(sprLock);

        // This shovel is scenery only. After the drop, sprShovel2 takes its place as the item that
        // can be picked up.
        sprShovel1 = new StageSprite(StagePosition.applyH(113), StagePosition.applyV(101), TexturesEnum.SPR1.getTextureRegion(), 7);
        this.mainScene.attachChild(sprShovel1);
        this.mainScene.registerTouchArea(sprShovel1);
        sprTree2 = new StageSprite(StagePosition.applyH(-75), StagePosition.applyV(50), TexturesEnum.SPR6.getTextureRegion(), 7);
        this.mainScene.attachChild(sprTree2);
        sprTree2.setRotationCenter(170,302);
        sprTree3 = new StageSprite(StagePosition.applyH(87), StagePosition.applyV(50), TexturesEnum.SPR7.getTextureRegion(), 7) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown() ){
                    SoundsEnum.CLICK_2.play();
                    startY=pSceneTouchEvent.getY(); startX=pSceneTouchEvent.getX();
                }
                if (pSceneTouchEvent.isActionMove()) {
                    // Below 45 degrees, each move event tips the tree by applyH(1) unless the
                    // finger moved both up and left since the last event. From (200,300) to
                    // (190,290) it stays put; to (210,290) it rotates.
                    if (sprTree3.getRotation()<45){
                        if((startY>pSceneTouchEvent.getY())&&(startX>pSceneTouchEvent.getX())){

                        }else {
                            sprTree3.setRotation(sprTree3.getRotation()+ StagePosition.applyH(1));
                        }
                    }else{
                        // The first move at or past 45 degrees animates the tree to 110 degrees
                        // over 0.1s and advances step. Later moves find step at 1 and do nothing.
                        if (step==0){
                            SoundsEnum.FISH_SQUARE.play();
                            sprTree3.registerEntityModifier(new RotationModifier(0.1f, sprTree3.getRotation(), 110));
                        step++;
                        }

                    }
                    startY=pSceneTouchEvent.getY(); startX=pSceneTouchEvent.getX();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        this.mainScene.attachChild(sprTree3);
        mainScene.registerTouchArea(sprTree3);
        // The rotation centre is scaled like the sprite's position, so the tree pivots near its
        // base on any screen size.
        sprTree3.setRotationCenter(StagePosition.applyH(19), StagePosition.applyV(302));
        sprTree1 = new StageSprite(StagePosition.applyH(61), StagePosition.applyV(346), TexturesEnum.SPR4.getTextureRegion(), 7);
        this.mainScene.attachChild(sprTree1);
        sprDirt = new StageSprite(StagePosition.applyH(0), StagePosition.applyV(485), TexturesEnum.SPR3.getTextureRegion(), 7);
        // The dirt stays hidden until the box is dug up.
        sprDirt.setVisible(false);
        this.mainScene.attachChild(sprDirt);
        sprBox = new StageSprite(StagePosition.applyH(30), StagePosition.applyV(485), TexturesEnum.SPR5.getTextureRegion(), 7){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown() ){
                    // The first branch needs the shovel (KEY_1) selected and the box still hidden.
                    // It shows the box and dirt with a 0.1s fade from transparent.
                    if (mainScene.getInventory().getSelectedItemKey()==ItemKeys.KEY_1&&!sprBox.isVisible()){
                        SoundsEnum.CLICK_2.play();
                        sprBox.setVisible(true);
                        sprDirt.setVisible(true);
                        sprDirt.registerEntityModifier(new AlphaModifier(0.1f,0,1));
                        sprBox.registerEntityModifier(new AlphaModifier(0.1f,0,1));
                    }else  if (sprBox.isVisible()&&!((ItemData)sprKey.getUserData()).isInventoryItem&&!sprKey.isVisible()){
                        sprKey.setVisible(true);
                        mainScene.getInventory().addItem(sprKey);
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // The box starts hidden but its touch area is still registered. Its handler relies on
        // being touched while invisible to run the digging branch.
        sprBox.setVisible(false);
        this.mainScene.attachChild(sprBox);
        this.mainScene.registerTouchArea(sprBox);
        sprKey = new StageSprite(StagePosition.applyH(81), StagePosition.applyV(516), TexturesEnum.STAGE_83_KEY.getTextureRegion(), 7){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown() ){
                    // This picks the key up only if it is visible and not yet held.
                    if (!((ItemData)sprKey.getUserData()).isInventoryItem&&sprKey.isVisible()){
                        mainScene.getInventory().addItem(sprKey);
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        sprKey.setVisible(false);
        // The lock and box handlers read this ItemData. It carries the KEY_2 identity that door2
        // and the lock compare with the selected item.
        sprKey.setUserData(new ItemData(ItemKeys.KEY_2, false));
        this.mainScene.attachChild(sprKey);
        this.mainScene.registerTouchArea(sprKey);
        sprShovel2 = new StageSprite(StagePosition.applyH(113), StagePosition.applyV(101), TexturesEnum.SPR2.getTextureRegion(), 7) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown() ){
                    // The dropped shovel can be taken only once it has become visible after the
                    // fall.
                    if (!((ItemData)sprShovel2.getUserData()).isInventoryItem&&sprShovel2.isVisible()){
                        mainScene.getInventory().addItem(sprShovel2);
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        sprShovel2.setVisible(false);
        // This KEY_1 tag is what the box handler checks for digging.
        sprShovel2.setUserData(new ItemData(ItemKeys.KEY_1, false));
        this.mainScene.attachChild(sprShovel2);
        this.mainScene.registerTouchArea(sprShovel2);
        this.mainScene.attachChild(stairs);
        mainScene.registerTouchArea(arrow);
        mainScene.registerTouchArea(back);
        // All registered areas also report to this class's onAreaTouched. That method handles the
        // inventory, the arrow and the tree spring-back.
        mainScene.setOnAreaTouchListener(this);
        mainScene.attachChild(new FadeOutScene());
        mainScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Tilting the device drops the shovel to the floor once
                if (!ShovelOnTheFloor&& Constants.ACC_Y>5&& Constants.ACC_Z<-4){
                    // The shovel moves straight down over 0.2s, keeping its x, to scaled y 460. On
                    // finishing, the pickable shovel is placed at the final spot and swapped in.
                    sprShovel1.registerEntityModifier(new MoveModifier(0.2f, sprShovel1.getX(), sprShovel1.getX(), sprShovel1.getY(), StagePosition.applyV(460)){
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            sprShovel2.setPosition(sprShovel1.getX(),sprShovel1.getY());
                            sprShovel1.setVisible(false);
                            sprShovel2.setVisible(true);
                            SoundsEnum.BALL_FALL.play();
                            super.onModifierFinished(pItem);
                        }
                    });
                    // The flag is set as the animation starts, not when it ends, so frames during
                    // the 0.2s fall add no further modifiers.
                    ShovelOnTheFloor = true;
                }
            }

            @Override
            public void reset() {

            }
        });
    }
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, org.anddev.andengine.entity.scene.Scene.ITouchArea iTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (touchEvent.isActionDown()) {
            // Every down-touch on any registered area is passed to the inventory, whether or not a
            // sprite handler also reacted to it.
            mainScene.getInventory().processItemClick(iTouchArea);
            // The arrow acts only after the left door has opened. Hiding it keeps it from
            // attaching a second FadeInScene.
            if (arrow.equals(iTouchArea)&&door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Any release anywhere swings the tree back to 0 degrees over 0.2s while it has not
        // fallen. The 45-degree tilt must therefore be reached within one drag.
        if (touchEvent.isActionUp()&&step==0) {
            sprTree3.registerEntityModifier(new RotationAtModifier(0.2f, sprTree3.getRotation(), 0,sprTree3.getRotationCenterX(),sprTree3.getRotationCenterY()));
        }
        // The method always reports the touch as not consumed.
        return false;
    }
}
