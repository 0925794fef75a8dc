/*
 * Runs a clock puzzle: the player drags the hour and minute hands of a clock face and presses a
 * side button, and the doors open when both hands sit inside set angle ranges. The constructor
 * places the usual stairs, arrow, doors and backdrop plus the clock back, hands and button,
 * registers hands, button and arrow as touch areas, and installs itself as both the area-touch and
 * the scene-touch listener. onAreaTouched records which hand was pressed and checks the button,
 * while onSceneTouchEvent turns later move events into hand rotation and clears the selection on
 * release.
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

public class Stage25Scene implements Scene.IOnAreaTouchListener, GameScenes, Scene.IOnSceneTouchListener {
    private static final String TAG = Stage25Scene.class.getSimpleName();
    private GameScene mainScene = null;
    private boolean levelComplete;
    /**
     * Set by a press on a hand in onAreaTouched, read by move events in onSceneTouchEvent and
     * cleared on any release, so a drag turns a hand only if the touch started on it.
     */
    private boolean isArrowHoursSelect;
    private boolean isArrowMinutesSelect;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private StageSprite minutes;
    private StageSprite hours;
    private StageSprite clockBack;
    private StageObject clockButton;
    // temp variables

    private float directionX;
    /**
     * Together with directionX, these are scratch values rewritten on each move event and read
     * only within that call.
     */
    private float directionY;
    private float rotationAngle;
    private float pValueX;
    private float pValueY;

    public Stage25Scene(GameScene parentScene) {
        this.mainScene = parentScene;

        // Clear all last textures to free GPU memory
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage25();

        // set variables
        levelComplete = false;
        isArrowHoursSelect = false;
        isArrowMinutesSelect = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(
                StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2,
                StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);

        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        // Add objects to scene
        minutes = new StageSprite(StagePosition.applyH(234), StagePosition.applyV(305), StagePosition.applyH(104), StagePosition.applyV(20), TexturesEnum.STAGE_25_MINUTES.getTextureRegion(), 7);
        hours = new StageSprite(StagePosition.applyH(234), StagePosition.applyV(297), StagePosition.applyH(78), StagePosition.applyV(30), TexturesEnum.STAGE_25_HOURS.getTextureRegion(), 6);
        clockBack = new StageSprite(StagePosition.applyH(120), StagePosition.applyV(173), StagePosition.applyH(248), StagePosition.applyV(286), TexturesEnum.STAGE_25_CLOCK_BACK.getTextureRegion(), 5);
        // The button shows tile 1 while pressed and tile 0 after any release.
        clockButton = new StageObject(StagePosition.applyH(38), StagePosition.applyV(253), StagePosition.applyH(18), StagePosition.applyV(91), TexturesEnum.STAGE_25_BUTTON.getTiledTextureRegion(), 0, 8);

        // rotation centers of the minute and hour hands
        minutes.setRotationCenter(9.5f, 7.5f);
        hours.setRotationCenter(10f, 15.5f);

        // Minus 90 degrees is the angle a drag straight above the hand's position yields in
        // onSceneTouchEvent; the hour hand is left at 0.
        minutes.setRotation(-90f);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.attachChild(clockBack);
        this.mainScene.attachChild(hours);
        this.mainScene.attachChild(minutes);
        this.mainScene.attachChild(clockButton);

        // Presses on the hands and the button reach onAreaTouched, and the drag that follows is
        // handled by the scene listener set below.
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.registerTouchArea(hours);
        this.mainScene.registerTouchArea(minutes);
        this.mainScene.registerTouchArea(clockButton);

        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.setOnSceneTouchListener(this);

        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Only move events turn a hand, and only the hand selected on the press.
        if (touchEvent.isActionMove()) {
            if (isArrowMinutesSelect) {
                // This is the location of the touch point
                pValueX = touchEvent.getX();
                // pValueY flips the touch y and the directionY line flips it back, so directionY
                // is simply touch y minus hand y; for a touch at (300, 200) with the hand at (234,
                // 297) the direction is (66, -97) and atan2 gives about -55.8 degrees.
                pValueY = Constants.CAMERA_HEIGHT - touchEvent.getY();
                // This is the direction from the sprite position to
                // the touch point
                directionX = pValueX - minutes.getX();
                // The direction is measured from the sprite's x and y, not from the rotation
                // centre set in the constructor.
                directionY = Constants.CAMERA_HEIGHT - pValueY - minutes.getY();
                // This is the angle of the direction
                rotationAngle = (float) Math.atan2(directionY, directionX);
                // And this sets the angle of the sprite in degrees
                minutes.setRotation(MathUtils.radToDeg(rotationAngle));
                // Clearing the hour flag here means that if both flags are ever set, only the
                // minute hand follows the drag.
                isArrowHoursSelect = false;
            }
            if (isArrowHoursSelect) {
                // This is the location of the touch point
                pValueX = touchEvent.getX();
                pValueY = Constants.CAMERA_HEIGHT - touchEvent.getY();
                // This is the direction from the sprite position to
                // the touch point
                directionX = pValueX - hours.getX();
                directionY = Constants.CAMERA_HEIGHT - pValueY - hours.getY();
                // This is the angle of the direction
                rotationAngle = (float) Math.atan2(directionY, directionX);
                // And this sets the angle of the sprite in degrees
                hours.setRotation(MathUtils.radToDeg(rotationAngle));
            }
        }
        // A release anywhere in the scene ends any drag and returns the button to tile 0.
        if (touchEvent.isActionUp()) {
            isArrowHoursSelect = false;
            isArrowMinutesSelect = false;
            clockButton.setCurrentTileIndex(0);
        }
        // Returns false, so the touch is not marked as handled.
        return false;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        if (touchEvent.isActionDown()) {
            this.mainScene.getInventory().processItemClick(iTouchArea);
            // A single call selects at most one hand, and the minute hand is tested first.
            if (minutes.equals(iTouchArea)) {
                isArrowMinutesSelect = true;
            } else if (hours.equals(iTouchArea)) {
                isArrowHoursSelect = true;
            }
            if (clockButton.equals(iTouchArea)) {
                clockButton.setCurrentTileIndex(1);
                // open the doors when both hands point to the right time
                if (minutes.getRotation() > -37 && minutes.getRotation() < -24 && hours.getRotation() < -134 && hours.getRotation() > -156 && !levelComplete) {
                    door.openDoor();
                    door2.openDoor();
                    levelComplete = true;
                    // After the win the clock back and both hands are hidden, though the hands
                    // stay registered as touch areas.
                    clockBack.hide();
                    minutes.hide();
                    hours.hide();
                }
            }

            // Leaving needs the left door open; the fade-in is attached, the children re-sorted
            // and the arrow hidden.
            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }

}
