/*
 * Runs a three-lock stage: six hidden buttons append letters to a running string, and touching a
 * lock opens it only if the string ends with that lock's phrase at that moment. The locks unlock
 * in a chain. The outer barrier pair (phrase "A") is touchable from the start; opening it
 * registers the inner barrier pair (phrase "MF"), and opening that registers the doors (phrase
 * "PAWT"). Each opened lock clears its phrase, which turns its test off for good. Once the doors
 * are open, touching the arrow attaches the fade-in that leaves the stage.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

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

public class Stage22Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage22Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private boolean levelComplete;
    /**
     * b2Phrase unlocks barrier2/barrier22, b1Phrase unlocks barrier1/barrier11, and b3Phrase
     * unlocks the doors. clickedData collects every letter touched and is never cleared.
     */
    private String b1Phrase, b2Phrase, b3Phrase, clickedData;

    private StageSprite stairs, arrow;
    private Door door, door2;
    private StageSprite back;
    /**
     * The barriers are Door pairs so they reuse openDoor; each pair sits side by side like the
     * doors, with the right half placed at the left half's width.
     */
    private Door barrier1, barrier11, barrier2, barrier22;
    private ArrayList<UnseenButton> objects;


    public Stage22Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage22();

        levelComplete = false;
        b2Phrase = "A";
        b1Phrase = "MF";
        b3Phrase = "PAWT";
        clickedData = "";


        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),  TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() /2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0,0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 11);

        barrier1 = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_22_BARRIER1.getTiledTextureRegion().deepCopy(), 5, 0, Door.LEFT_DOOR);
        barrier11 = new Door(StagePosition.applyH(118) + barrier1.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_22_BARRIER1.getTiledTextureRegion().deepCopy(), 6, 1, Door.RIGHT_DOOR);
        barrier2 = new Door(StagePosition.applyH(80), StagePosition.applyV(160), TexturesEnum.STAGE_22_BARRIER2.getTiledTextureRegion().deepCopy(), 7, 0, Door.LEFT_DOOR);
        barrier22 = new Door(StagePosition.applyH(80) + barrier2.getWidth(), StagePosition.applyV(160), TexturesEnum.STAGE_22_BARRIER2.getTiledTextureRegion().deepCopy(), 8, 1, Door.RIGHT_DOOR);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(barrier1);
        this.mainScene.attachChild(barrier11);
        this.mainScene.attachChild(barrier2);
        this.mainScene.attachChild(barrier22);
        this.mainScene.attachChild(back);


        // At the start only the arrow, the buttons and the outer barrier pair are touchable, which
        // is what forces the unlock order.
        this.mainScene.registerTouchArea(arrow);

        objects = new ArrayList<UnseenButton>() {{
            // "A" here is the same letter that ends "PAWT", so the outer barrier's code can also
            // be the second letter of the door code.
            add(new UnseenButton(StagePosition.applyH(17), StagePosition.applyV(152), StagePosition.applyH(70), StagePosition.applyV(70), 5).setData(new ObjectData("A")));
            add(new UnseenButton(StagePosition.applyH(17), StagePosition.applyV(252), StagePosition.applyH(70), StagePosition.applyV(70), 6).setData(new ObjectData("F")));
            add(new UnseenButton(StagePosition.applyH(17), StagePosition.applyV(352), StagePosition.applyH(70), StagePosition.applyV(70), 7).setData(new ObjectData("M")));

            add(new UnseenButton(StagePosition.applyH(389), StagePosition.applyV(152), StagePosition.applyH(70), StagePosition.applyV(70), 8).setData(new ObjectData("T")));
            add(new UnseenButton(StagePosition.applyH(389), StagePosition.applyV(252), StagePosition.applyH(70), StagePosition.applyV(70), 9).setData(new ObjectData("P")));
            add(new UnseenButton(StagePosition.applyH(389), StagePosition.applyV(352), StagePosition.applyH(70), StagePosition.applyV(70), 10).setData(new ObjectData("W")));

        }};


        for(UnseenButton ub: objects) {
            this.mainScene.attachChild(ub);
            this.mainScene.registerTouchArea(ub);
        }

        this.mainScene.registerTouchArea(barrier2);
        this.mainScene.registerTouchArea(barrier22);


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

                    SoundsEnum.CLICK_2.play();
                }
            }

            // Logs the whole accumulated string on every touch-down.
            Log.i(TAG, "data = " + clickedData);


            //При нажатии на дверь, пытаемся открыть, если код введён правильно.
            if( (barrier1.equals(touchArea) || barrier11.equals(touchArea)) &&

                      clickedData.indexOf(b1Phrase, clickedData.length() - b1Phrase.length()) == clickedData.length() - b1Phrase.length()  &&  b1Phrase.length()>0 && clickedData.length()>0 && clickedData.indexOf(b1Phrase, clickedData.length() - b1Phrase.length()) > -1
                )
            {
                // Reached only on an inner barrier touch when clickedData ends with b1Phrase. For
                // example, "AMF" has length 3, indexOf("MF", 1) is 1 and 3 - 2 is 1, so it opens.
                // For "F", indexOf("MF", -1) searches from 0 and returns -1, which equals 1 - 2,
                // so only the > -1 term rejects it.
                barrier1.openDoor();
                barrier11.openDoor();

                // An empty phrase fails the length > 0 term, so this lock never fires again.
                b1Phrase = "";
                // The doors become touchable only now, after the inner barrier opens.
                mainScene.registerTouchArea(door);
                mainScene.registerTouchArea(door2);
            }

            // Same ends-with test for the outer barrier. For example, "FA" gives indexOf("A", 1) =
            // 1, which equals 2 - 1, so it opens.
            if( (barrier2.equals(touchArea) || barrier22.equals(touchArea)) &&

                      clickedData.indexOf(b2Phrase, clickedData.length() - b2Phrase.length()) == clickedData.length() - b2Phrase.length()  &&  b2Phrase.length()>0 && clickedData.length()>0 && clickedData.indexOf(b2Phrase, clickedData.length() - b2Phrase.length()) > -1
                            )
            {
                barrier2.openDoor();
                barrier22.openDoor();

                b2Phrase = "";
                // Registering the inner barrier only after the outer one opens means the inner
                // barrier's touches are ignored until then.
                mainScene.registerTouchArea(barrier1);
                mainScene.registerTouchArea(barrier11);
            }


            // Same ends-with test. An empty clickedData fails the == term (-1 against 0 - 4 = -4).
            if( (door.equals(touchArea) || door2.equals(touchArea)) &&

                      clickedData.indexOf(b3Phrase, clickedData.length() - b3Phrase.length()) == clickedData.length() - b3Phrase.length()  &&  b3Phrase.length()>0
                    && clickedData.indexOf(b3Phrase, clickedData.length() - b3Phrase.length()) > -1
                    ) {
                // Reached when clickedData ends with "PAWT", e.g. "MPAWT". With "PAW", the == term
                // passes (-1 equals 3 - 4), but > -1 fails.
                door.openDoor();
                door2.openDoor();

                // Clearing the phrase makes later door touches do nothing here.
                b3Phrase = "";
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
