/*
 * Runs a sequence stage: five hidden buttons each append a letter to a running string, touching
 * either door half appends "C", and the doors open once that string contains "WFOBTC" anywhere.
 * Touches are handled only on action-down, first by the inventory and then in this order: buttons,
 * doors, unlock test, arrow. After the doors open, touching the arrow attaches the fade-in that
 * leaves the stage.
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

public class Stage21Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage21Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private boolean levelComplete;
    /**
     * clickedData holds every code touched so far and is never cleared. Earlier wrong touches stay
     * in it but do not block a later correct run, because the test is a substring search.
     */
    private String wonPhrase, clickedData;

    private StageSprite stairs, arrow;
    private Door door, door2;
    private StageSprite back;
    private ArrayList<UnseenButton> objects;


    public Stage21Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage21();

        levelComplete = false;
        // With the button layout below, the run is right bottom (W), left middle (F), right top
        // (O), left bottom (B), left top (T), then either door half for "C".
        wonPhrase = "WFOBTC";
        clickedData = "";


        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),  TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() /2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0,0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);


        this.mainScene.registerTouchArea(arrow);
        // The doors are touch areas from the start, so they can append "C" while still closed.
        this.mainScene.registerTouchArea(door);
        this.mainScene.registerTouchArea(door2);

        objects = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(StagePosition.applyH(11), StagePosition.applyV(142), StagePosition.applyH(77), StagePosition.applyV(66), 5).setData(new ObjectData("T")));
            add(new UnseenButton(StagePosition.applyH(11), StagePosition.applyV(244), StagePosition.applyH(77), StagePosition.applyV(66), 6).setData(new ObjectData("F")));
            add(new UnseenButton(StagePosition.applyH(11), StagePosition.applyV(351), StagePosition.applyH(77), StagePosition.applyV(66), 7).setData(new ObjectData("B")));
            add(new UnseenButton(StagePosition.applyH(394), StagePosition.applyV(183), StagePosition.applyH(77), StagePosition.applyV(66), 8).setData(new ObjectData("O")));
            add(new UnseenButton(StagePosition.applyH(394), StagePosition.applyV(322), StagePosition.applyH(77), StagePosition.applyV(66), 9).setData(new ObjectData("W")));
        }};


        for(UnseenButton ub: objects) {
            this.mainScene.attachChild(ub);
            this.mainScene.registerTouchArea(ub);
        }


        //инициируем событие обработки нажатий на сцене
        this.mainScene.setOnAreaTouchListener(this);

        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float xPos, float yPos) {
        if (touchEvent.isActionDown()) {

            mainScene.getInventory().processItemClick(touchArea);

            for(UnseenButton ub: objects)
            {
                if (ub.equals(touchArea)) {
                    clickedData += ub.getData().getObjectCode();

                    // Any playback exception is ignored, so the door, unlock and arrow checks
                    // still run for this touch.
                    try {
                        SoundsEnum.CLICK_2.play();
                    } catch (Exception e) {
                    }
                }
            }

            // Either half appends the same "C", so the two halves are interchangeable in the
            // sequence.
            if( door.equals(touchArea) || door2.equals(touchArea) )
            {
                clickedData += "C";
            }



            // Runs after this touch's letter is appended, so the door touch that adds the final
            // "C" opens the doors in the same event. For example, "TTWFOBTC" contains the phrase
            // and opens them.
            if(clickedData.contains(wonPhrase) && !levelComplete)
            {
                door.openDoor();
                door2.openDoor();

                // Set only after opening, so openDoor is called once however many more letters
                // arrive.
                levelComplete = true;
            }


            // The arrow does nothing until the left door reports open; it is hidden once the fade
            // starts.
            if (arrow.equals(touchArea) && door.isOpen()) {

                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();

                arrow.setVisible(false);
            }
        }

        // Returning false leaves the touch unconsumed.
        return false;
    }
}
