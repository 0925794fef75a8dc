/*
 * Builds a stage where twelve invisible touch areas laid out as a keypad record presses, and opens
 * the double door once the typed sequence contains wonPhrase. The constructor loads this stage's
 * textures, attaches the sprites and keys to the shared GameScene, registers the touch areas and
 * makes this object the scene's touch listener. onAreaTouched appends each pressed key's code to
 * clickedData and checks it for the code. Once the door is open, touching the arrow starts the
 * fade-in.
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
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage62Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage62Scene.class.getSimpleName();
    private GameScene mainScene = null;
    /**
     * Every key pressed before completion, in order. It is never cleared, so the code only has to
     * appear somewhere inside it.
     */
    private String clickedData;
    /**
     * Matched as a substring of clickedData, so earlier wrong presses don't matter: pressing 1, 0,
     * 0, 3, 0 gives "10030", which contains it.
     */
    private String wonPhrase;
    /**
     * Set once the code is found. It stops further key input and keeps the doors from being opened
     * again.
     */
    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private ArrayList<UnseenButton> objects;

    public Stage62Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage62();

        clickedData = "";
        wonPhrase = "0030";
        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // Puts the arrow's centre at x 118 plus the door texture width: half the arrow width is
        // taken off its left edge, and each term is scaled by applyH.
        arrow = new StageSprite(StagePosition.applyH(118) +
                StagePosition.applyH(TexturesEnum.STAGE_62_CELL_PAD_DOOR.getTextureWidth()) -
                StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2),
                StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(),
                1);
        door = new Door(StagePosition.applyH(123), StagePosition.applyV(170),
                TexturesEnum.STAGE_62_CELL_PAD_DOOR.getTiledTextureRegion().deepCopy(),
                2, 0, Door.LEFT_DOOR);
        // The right leaf starts where the left one ends, using the left door's scaled width.
        door2 = new Door(StagePosition.applyH(123) + door.getWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_62_CELL_PAD_DOOR.getTiledTextureRegion().deepCopy(),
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

        // Rows sit at y 202, 262, 324 and 384 and columns at x 160, 226 and 292, giving 1 to 9,
        // then *, 0 and #. The code in each ObjectData is what gets appended when that key is
        // pressed.
        this.objects = new ArrayList<UnseenButton>() {
            {
                add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(202), StagePosition.applyH(48), StagePosition.applyV(48), 17).setData(new ObjectData("1")));
                add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(202), StagePosition.applyH(48), StagePosition.applyV(48), 18).setData(new ObjectData("2")));
                add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(202), StagePosition.applyH(48), StagePosition.applyV(48), 19).setData(new ObjectData("3")));
                add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(262), StagePosition.applyH(48), StagePosition.applyV(48), 20).setData(new ObjectData("4")));
                add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(262), StagePosition.applyH(48), StagePosition.applyV(48), 21).setData(new ObjectData("5")));
                add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(262), StagePosition.applyH(48), StagePosition.applyV(48), 22).setData(new ObjectData("6")));
                add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(324), StagePosition.applyH(48), StagePosition.applyV(48), 23).setData(new ObjectData("7")));
                add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(324), StagePosition.applyH(48), StagePosition.applyV(48), 24).setData(new ObjectData("8")));
                add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(324), StagePosition.applyH(48), StagePosition.applyV(48), 25).setData(new ObjectData("9")));
                add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(384), StagePosition.applyH(48), StagePosition.applyV(48), 26).setData(new ObjectData("*")));
                add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(384), StagePosition.applyH(48), StagePosition.applyV(48), 27).setData(new ObjectData("0")));
                add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(384), StagePosition.applyH(48), StagePosition.applyV(48), 28).setData(new ObjectData("#")));
            }
        };

        // Each key is attached so it is part of the scene and registered so it gets touches.
        for (UnseenButton obj : objects) {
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
        // Only the press counts, not move or release, so one touch adds at most one key.
        if (pSceneTouchEvent.isActionDown()) {
            // The inventory sees every press first, whether or not it hits a key.
            this.mainScene.getInventory().processItemClick(pTouchArea);
            if (!levelComplete)
                for (UnseenButton obj : objects) {
                    if (obj.equals(pTouchArea)) {
                        clickedData += obj.getData().getObjectCode();
                        SoundsEnum.CLICK_2.play();
                    }
                }
            // Checked after the press is recorded, so the key that completes the code opens the
            // doors on that same touch.
            if (clickedData.contains(wonPhrase) && !levelComplete) {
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
        // Returning false tells the engine the touch was not consumed.
        return false;
    }
}
