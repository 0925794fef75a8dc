/*
 * Builds a stage with closed doors, a move arrow and six star sprites in two columns of three,
 * each star starting with code 1. A press on a star turns it about its centre to the angle its
 * code names, then advances the code and wraps 6 back to 1. After every press the six codes are
 * joined in list order and compared with wonPhrase. A match opens both doors once, and after that
 * the arrow starts the FadeInScene.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage54Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage54Scene.class.getSimpleName();

    private GameScene mainScene = null;

    /**
     * Target codes in list order: the left column top to bottom, then the right column top to
     * bottom.
     */
    private String wonPhrase;
    private boolean levelComplete;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private ArrayList<StageSprite> objects;

    public Stage54Scene(GameScene mainScene){
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage54();

        // A star's code is one more than its press count, modulo 6. So this target needs 1, 4, 1,
        // 0 or 6, 5, and 0 or 6 presses on the six stars. Code 5, for example, follows four
        // presses, and the star then sits at 240 degrees.
        wonPhrase = "252161";
        levelComplete = false;

        stairs = new StageSprite(
                StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        // Same placement as the other stages: the arrow is centred on 118 plus the door texture
        // width, with half the arrow width taken by integer division before scaling.
        arrow = new StageSprite(
                StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2),
                StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(),1);

        door = new Door(
                StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                2, 0, Door.LEFT_DOOR);

        // The left door's scaled width is added directly, so the right door starts where the left
        // one ends.
        door2 = new Door(
                StagePosition.applyH(118)+door.getWidth(),
                StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                3, 1, Door.RIGHT_DOOR);

        StageSprite back = new StageSprite(
                0, 0,
                Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(),
                4);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);


        // Every star starts with code 1, and a star's code is always the step its next press turns
        // it to, in units of 60 degrees.
        objects = new ArrayList<StageSprite>(){{
            // left
            add(new StageSprite(
                    StagePosition.applyH(6),
                    StagePosition.applyV(174),
                    TexturesEnum.STAGE_54_STAR.getTextureRegion(),
                    5).setData(new ObjectData("1")));

            add(new StageSprite(
                    StagePosition.applyH(6),
                    StagePosition.applyV(261),
                    TexturesEnum.STAGE_54_STAR.getTextureRegion(),
                    6).setData(new ObjectData("1")));

            add(new StageSprite(
                    StagePosition.applyH(6),
                    StagePosition.applyV(352),
                    TexturesEnum.STAGE_54_STAR.getTextureRegion(),
                    7).setData(new ObjectData("1")));

            // right
            add(new StageSprite(
                    StagePosition.applyH(388),
                    StagePosition.applyV(174),
                    TexturesEnum.STAGE_54_STAR.getTextureRegion(),
                    8).setData(new ObjectData("1")));

            add(new StageSprite(
                    StagePosition.applyH(388),
                    StagePosition.applyV(261),
                    TexturesEnum.STAGE_54_STAR.getTextureRegion(),
                    9).setData(new ObjectData("1")));

            add(new StageSprite(
                    StagePosition.applyH(388),
                    StagePosition.applyV(352),
                    TexturesEnum.STAGE_54_STAR.getTextureRegion(),
                    11).setData(new ObjectData("1")));
        }};

        for (StageSprite obj : objects) {
            this.mainScene.attachChild(obj);
            this.mainScene.registerTouchArea(obj);
        }


        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);



        this.mainScene.attachChild(new FadeOutScene());

    }

    /**
     * Acts only on the down action and returns false, so the event is not reported as consumed.
     */
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v2) {
        if(touchEvent.isActionDown()){
            mainScene.getInventory().processItemClick(iTouchArea);
            for (StageSprite it : objects) {
                if(it.equals(iTouchArea)){
                    int num = Integer.parseInt(it.getData().getObjectCode());
                    // The rotation centre is set to the star's middle on every press so it spins
                    // in place. The rotation is absolute, code times 60, not added to the previous
                    // angle.
                    it.setRotationCenter(it.getWidth() / 2, it.getHeight() / 2);
                    it.setRotation(num * 60);
                    // After code 6 turns the star to 360 degrees, the code returns to 1. Codes
                    // therefore stay between 1 and 6, and parseInt always sees a single digit.
                    num += 1;
                    if (num == 7) {
                        num = 1;
                    }
                    it.setData(new ObjectData(Integer.toString(num)));
                    SoundsEnum.CLICK_2.play();
                }
            }
            // Rebuilt from scratch on every press and always six characters long, so the
            // comparison depends only on the current codes.
            String clickedData = "";
            for (StageSprite it : objects) {
                clickedData += it.getData().getObjectCode();
            }
            Log.i(TAG, " clickedData = " + clickedData);
            if(clickedData.equals(wonPhrase )){
                // Only the first match opens the doors. Later presses can change the codes without
                // closing them.
                if (!levelComplete) {
                    door.openDoor();
                    door2.openDoor();
                    levelComplete = true;
                }
            }

            // Only the left door is queried, because both doors open together. An arrow press
            // before the win does nothing.
            if( arrow.equals(iTouchArea)){
                if(door.isOpen()) {
                    mainScene.attachChild(new FadeInScene());
                    mainScene.sortChildren();
                    arrow.setVisible(false);
                }
            }
        }
        return false;
    }
}
