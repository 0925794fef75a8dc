/*
 * Runs a three-dial puzzle. Each of three tiled buttons steps through tile indexes 0 to 9 on every
 * press, and the doors open when they show tiles 4, 3 and 9 from left to right. The constructor
 * loads the stage textures, attaches the doors, stairs, background and buttons to the shared
 * GameScene and registers the touchable ones. onAreaTouched advances the touched dial and tests
 * the combination. Once the doors are open, it uses the arrow to start the fade-in.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage64Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage64Scene.class.getSimpleName();
    private GameScene mainScene = null;
    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private ArrayList<StageObject> objects;

    public Stage64Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage64();

        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) -
                StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                3, 1, Door.RIGHT_DOOR);
        StageSprite back = new StageSprite(0, 0,
                Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        //attach all objects to scene
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        // The three dials sit 84 units apart on one row. Their order in the list matters, because
        // the win test reads them by index 0, 1 and 2.
        this.objects = new ArrayList<StageObject>() {
            {
                add(new StageObject(StagePosition.applyH(120), StagePosition.applyV(264),
                        TexturesEnum.STAGE_64_LETTER_BUTTON.getTiledTextureRegion().deepCopy(), 5, 5));
                add(new StageObject(StagePosition.applyH(204), StagePosition.applyV(264),
                        TexturesEnum.STAGE_64_LETTER_BUTTON.getTiledTextureRegion().deepCopy(), 6, 6));
                add(new StageObject(StagePosition.applyH(288), StagePosition.applyV(264),
                        TexturesEnum.STAGE_64_LETTER_BUTTON.getTiledTextureRegion().deepCopy(), 5, 7));
            }
        };

        for (StageObject obj : objects) {
            this.mainScene.attachChild(obj);
            this.mainScene.registerTouchArea(obj);
        }
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            this.mainScene.getInventory().processItemClick(pTouchArea);
            // After completion the dials no longer change, so the winning combination stays in
            // place.
            if (!levelComplete) {
                for (StageObject obj : objects) {
                    if (obj.equals(pTouchArea)) {
                        // Steps to the next tile and wraps after the tenth: 3 becomes 4 and 9
                        // becomes 0.
                        obj.setCurrentTileIndex(obj.getCurrentTileIndex() == 9 ? 0 : obj.getCurrentTileIndex() + 1);
                        SoundsEnum.CLICK_2.play();
                    }
                }
            }
            // Tested on every press, so the touch that sets the last dial opens the doors at once.
            boolean isWon = false;
            if (objects.get(0).getCurrentTileIndex() == 4 &&
                    objects.get(1).getCurrentTileIndex() == 3 &&
                    objects.get(2).getCurrentTileIndex() == 9) {
                isWon = true;
            }
            // The dials are hidden before the doors open. levelComplete makes this block run only
            // once.
            if (isWon && !levelComplete) {
                for (StageObject obj : objects) {
                    obj.hide();
                }
                this.door.openDoor();
                this.door2.openDoor();
                this.levelComplete = true;
            }
            // arrow click
            if (this.arrow.equals(pTouchArea) && this.door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                this.arrow.setVisible(false);
            }
        }
        return false;
    }
}
