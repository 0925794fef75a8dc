/*
 * Builds a tilt puzzle. The constructor loads this stage's textures and attaches the stairs,
 * arrow, two doors, background, a tiled floor button and a row of six ball sprites. It also
 * registers an update handler that calls processLevel on every engine update. processLevel waits
 * for an accelerometer reading, drops the first ball to the floor, and then shifts it sideways by
 * the X reading until it overlaps the button. That opens both doors once and shows the button's
 * second tile. Touch handling only passes presses to the inventory and starts the fade-in when the
 * arrow is touched with the doors open.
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

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage7Scene implements Scene.IOnAreaTouchListener, GameScenes {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String TAG = Stage7Scene.class.getSimpleName();

    // ===========================================================
    // Fields
    // ===========================================================
    private GameScene mainScene = null;
    /**
     * Keeps the door opening, tile change and sound to one time, since the ball keeps moving after
     * the win.
     */
    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageObject button;
    private ArrayList<StageSprite> objects;
    private StageSprite mainBall;
    /**
     * False until the tilt condition first holds; after that processLevel only rolls the ball.
     */
    private boolean ballOnTheFloor;
    private String wonPhrase;
    private String clickedData;

    // ===========================================================
    // Constructors
    // ===========================================================
    public Stage7Scene(final GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        // Must run before any region is read below, since all sprites take their textures from
        // TexturesEnum.
        TexturesEnum.initStage7();

        clickedData = "";
        levelComplete = false;
        ballOnTheFloor = false;

        stairs = new StageSprite(StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        arrow = new StageSprite(StagePosition.applyH(118)
                + StagePosition.applyH(TexturesEnum.STAGE_DOORS
                        .getTextureWidth())
                - StagePosition.applyH(TexturesEnum.MOVE_ARROW
                        .getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        // The doors start at x 118, the same base the arrow uses, so the arrow's centre lands at
        // 118 plus one door texture width.
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2,
                0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(),
                StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
                        .getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
                        .getTextureRegion(), 4);

        button = new StageObject(StagePosition.applyH(408),
                StagePosition.applyV(460), StagePosition.applyH(32),
                StagePosition.applyV(32), TexturesEnum.STAGE_7_BUTTON
                        .getTiledTextureRegion().deepCopy(), 0, 5);

        objects = new ArrayList<StageSprite>();

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        this.mainScene.attachChild(button);

        // Running value passed as the last constructor argument, giving the six balls 10 to 15.
        int index = 10;

        for (int i = 0; i < 6; i++) {
            // Ball i's left edge is applyH(110) + applyH(45) * i, so the 45-unit-wide balls sit
            // edge to edge; for example, ball 3 starts at 110 + 135 = 245 stage units.
            StageSprite object = new StageSprite(StagePosition.applyH(110)
                    + StagePosition.applyH(45) * i, StagePosition.applyV(110),
                    StagePosition.applyH(45), StagePosition.applyV(45),
                    TexturesEnum.STAGE_7_BALL.getTextureRegion().deepCopy(),
                    index);

            objects.add(object);
            this.mainScene.attachChild(object);
            this.mainScene.registerTouchArea(object);
            index++;
        }

        // Only this leftmost ball, starting at x 110, is ever moved; the other five stay where
        // they were placed.
        mainBall = objects.get(0);

        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
        // Calls processLevel once per engine update without using pSecondsElapsed, so the ball's
        // speed follows the update rate.
        this.mainScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void onUpdate(float pSecondsElapsed) {
                processLevel();
            }

            @Override
            public void reset() {

            }
        });
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(pTouchArea);

            if (arrow.equals(pTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }

    // Drops the ball once the device is tilted, then rolls it with the
    // accelerometer until it hits the button.
    private void processLevel() {
        if (!ballOnTheFloor) {
            // Both readings must hold in the same update: ACC_Y above 5 and ACC_Z below -4.
            if (Constants.ACC_Y > 5.0F
                    && Constants.ACC_Z < -4.0F) {
                // The ball jumps straight to y 436 in a single step, and its x is kept.
                mainBall.setPosition(mainBall.getX(),
                        StagePosition.applyV(436));
                ballOnTheFloor = true;
                SoundsEnum.BALL_FALL.play();
            }
        } else {
            // Each update shifts x by ACC_X and adds the same value to the rotation in degrees.
            // With ACC_X = 2, the ball moves 2 units right and turns 2 degrees per update; a
            // negative reading moves and turns it the other way.
            mainBall.setPosition(mainBall.getX() + Constants.ACC_X,
                    mainBall.getY());
            mainBall.setRotation(mainBall.getRotation() + Constants.ACC_X);

            // levelComplete stops the doors, tile change and sound from repeating while the ball
            // stays over the button.
            if (mainBall.collidesWith(button) && !levelComplete) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
                button.setCurrentTileIndex(1);
                SoundsEnum.CLICK_1.play();
            }
        }
    }
}
