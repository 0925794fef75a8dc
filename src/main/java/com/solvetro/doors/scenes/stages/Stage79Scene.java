/*
 * Sets up a light-toggle puzzle. The constructor loads this stage's textures and attaches the
 * stairs, an exit arrow, two doors and a background, plus four tiled lights and five UnseenButton
 * touch areas. It then registers itself as the scene's touch listener. On each touch-down, a
 * matching button flips the lights listed in its ObjectData between tile 0 and tile 1, and then
 * every light is checked. Once no light shows tile 0, both doors open a single time, and touching
 * the arrow after that starts the fade-in.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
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

public class Stage79Scene implements Scene.IOnAreaTouchListener, GameScenes {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String TAG = Stage79Scene.class.getSimpleName();

    // ===========================================================
    // Fields
    // ===========================================================
    private GameScene mainScene = null;
    /**
     * Set the first time no light shows tile 0, so both doors are opened only once.
     */
    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private ArrayList<StageObject> lights;
    /**
     * Order matters only for lookup here; the values in each button's ObjectData are indexes into
     * lights, not into this list.
     */
    private ArrayList<UnseenButton> objects;

    // ===========================================================
    // Constructors
    // ===========================================================
    public Stage79Scene(final GameScene mainScene) {
        this.mainScene = mainScene;
        // Old textures are cleared and this stage's are loaded before any getTextureRegion call
        // below, since every sprite takes its region from TexturesEnum.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage79();

        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        // Left edge is 118 plus the door texture width minus half the arrow width, each scaled
        // separately, so the arrow's centre sits at 118 plus one door texture width in stage
        // units.
        arrow = new StageSprite(StagePosition.applyH(118)
                + StagePosition.applyH(TexturesEnum.STAGE_DOORS
                        .getTextureWidth())
                - StagePosition.applyH(TexturesEnum.MOVE_ARROW
                        .getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        door = new Door(StagePosition.applyH(124), StagePosition.applyV(181),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2,
                0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(124) + door.getWidth(),
                StagePosition.applyV(181), TexturesEnum.STAGE_DOORS
                        .getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
                        .getTextureRegion(), 4);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        // Double-brace initializer: the adds run in an anonymous ArrayList subclass, and their
        // order sets the light indexes 0 to 3 that the buttons refer to. Each light gets its own
        // deepCopy of the tiled region so its tile can change independently of the others.
        lights = new ArrayList<StageObject>() {
            {
                add(new StageObject(StagePosition.applyH(105),
                        StagePosition.applyV(100), TexturesEnum.STAGE_79_LIGHTS
                                .getTiledTextureRegion().deepCopy(), 0, 5));

                add(new StageObject(StagePosition.applyH(182),
                        StagePosition.applyV(100), TexturesEnum.STAGE_79_LIGHTS
                                .getTiledTextureRegion().deepCopy(), 0, 6));

                add(new StageObject(StagePosition.applyH(255),
                        StagePosition.applyV(100), TexturesEnum.STAGE_79_LIGHTS
                                .getTiledTextureRegion().deepCopy(), 0, 7));

                add(new StageObject(StagePosition.applyH(338),
                        StagePosition.applyV(100), TexturesEnum.STAGE_79_LIGHTS
                                .getTiledTextureRegion().deepCopy(), 0, 8));
            }
        };

        for (StageObject object : lights) {
            this.mainScene.attachChild(object);
            this.mainScene.registerTouchArea(object);
        }

        // Each ObjectData holds three light indexes, with -1 meaning none. The toggle sets are
        // {1,2,3}, {0,1}, {0,2}, {2} and {3}. Starting with all lights at tile 0, pressing the
        // second, fourth and fifth buttons once each flips every light exactly once and wins. A
        // button pressed twice cancels itself, and press order does not matter.
        objects = new ArrayList<UnseenButton>() {
            {
                add(new UnseenButton(StagePosition.applyH(20), StagePosition
                        .applyV(177), StagePosition.applyH(53), StagePosition
                        .applyV(47), 13).setData(new ObjectData(1, 2, 3)));

                add(new UnseenButton(StagePosition.applyH(20), StagePosition
                        .applyV(352), StagePosition.applyH(53), StagePosition
                        .applyV(47), 15).setData(new ObjectData(0, 1, -1)));

                add(new UnseenButton(StagePosition.applyH(411), StagePosition
                        .applyV(177), StagePosition.applyH(53), StagePosition
                        .applyV(47), 16).setData(new ObjectData(0, 2, -1)));

                add(new UnseenButton(StagePosition.applyH(403), StagePosition
                        .applyV(123), StagePosition.applyH(37), StagePosition
                        .applyV(18), 17).setData(new ObjectData(2, -1, -1)));

                add(new UnseenButton(StagePosition.applyH(411), StagePosition
                        .applyV(352), StagePosition.applyH(53), StagePosition
                        .applyV(47), 18).setData(new ObjectData(3, -1, -1)));
            }
        };

        for (UnseenButton object : objects) {
            this.mainScene.attachChild(object);
            this.mainScene.registerTouchArea(object);
        }

        // The arrow is a touch area from the start, but onAreaTouched only acts on it once the
        // doors are open.
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        // Only the initial press is handled; move and up events fall straight through to return
        // false.
        if (pSceneTouchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(pTouchArea);

            for (UnseenButton object : objects) {
                if (object.equals(pTouchArea)) {
                    // All three slots of the button's data are read; a -1 slot is skipped.
                    for (int i = 0; i < 3; i++) {
                        int index = object.getData().getValue(i);

                        if (index != -1) {
                            // Tile 1 goes to 0, and any other tile goes to 1.
                            if (lights.get(index).getCurrentTileIndex() == 1) {
                                lights.get(index).setCurrentTileIndex(0);
                            } else {
                                lights.get(index).setCurrentTileIndex(1);
                            }
                        }
                    }
                    SoundsEnum.CLICK_2.play();
                }
            }

            // The win test runs on every press, including arrow and inventory touches, and fails
            // as soon as one light shows tile 0.
            boolean isWon = true;

            for (StageObject object : lights) {
                if (object.getCurrentTileIndex() == 0) {
                    isWon = false;
                    break;
                }
            }

            // levelComplete keeps openDoor from being called again on later presses.
            if (isWon && !levelComplete) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // Only the left door is checked; both were opened together above.
            if (arrow.equals(pTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                // Re-sort so the newly attached fade takes its place in the child order (AndEngine
                // sorts children by z-index).
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
