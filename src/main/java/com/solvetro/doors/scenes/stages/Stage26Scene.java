/*
 * Sets up a door stage whose doors open from a single press on an invisible zone along the top
 * edge, after which the arrow leads out. The constructor loads this stage's textures, places
 * stairs, arrow, two explicitly sized doors, backdrop and the hidden button on the parent
 * GameScene, and registers the button and arrow for touches with itself as the listener.
 * onAreaTouched opens the doors on a button press and starts the fade-in on an arrow press once
 * the left door is open.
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage26Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage26Scene.class.getSimpleName();
    private GameScene mainScene = null;
    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private UnseenButton openButton;

    public Stage26Scene(GameScene parentScene) {
        this.mainScene = parentScene;

        // Clear all last textures to free GPU memory
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage26();

        // set variables
        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(
                StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2,
                StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        // The door gets an explicit size of 127 by 295, passed through StagePosition just like its
        // position.
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), StagePosition.applyH(127), StagePosition.applyV(295),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);

        // door2 starts where the left door ends, using the width the left door actually received.
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), StagePosition.applyH(127),
                StagePosition.applyV(295), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        // Add objects to scene
        openButton = new UnseenButton(StagePosition.applyH(205), StagePosition.applyV(0), StagePosition.applyH(84),
                StagePosition.applyV(35), 5);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        // The button is an 84 by 35 zone at x 205 on the top edge, attached and registered like
        // any visible object.
        this.mainScene.attachChild(openButton);
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.registerTouchArea(openButton);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        if (touchEvent.isActionDown()) {
            this.mainScene.getInventory().processItemClick(iTouchArea);

            // Any press on the zone solves the stage, and levelComplete stops later presses from
            // opening the doors again.
            if (openButton.equals(iTouchArea) && !levelComplete) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }
            // Leaving needs the left door open; the fade-in is attached, the children re-sorted
            // and the arrow hidden.
            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Returns false for every touch, handled or not.
        return false;
    }

}
