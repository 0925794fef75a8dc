/*
 * Runs a stage where ten hidden buttons each append one letter to a typed string, and the doors
 * open once that string contains the word stored in wonPhrase. The constructor loads the stage
 * textures, builds two columns of five lettered buttons, attaches and registers them together with
 * the arrow, and installs itself as the touch listener. Letters repeat across buttons (T three
 * times, S and F twice). Only one button carries E, so that button is pressed three times to spell
 * the phrase. The arrow starts the exit fade once, after the doors are open.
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

public class Stage36Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage36Scene.class.getSimpleName();

    /**
     * Both strings are set again in the constructor. clickedData keeps every letter pressed and is
     * never cleared.
     */
    private String clickedData = "";
    private String wonPhrase = "";
    private GameScene mainScene = null;
    private boolean levelComplete;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;

    private ArrayList<UnseenButton> objects;

    public Stage36Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage36();

        levelComplete = false;
        clickedData = "";
        // Example: pressing S, E, E, O, F, T, E, N in that order appends "SEEOFTEN" and opens the
        // doors; any letters typed before that are ignored by the contains check.
        wonPhrase = "SEEOFTEN";

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(120), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(120) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0f, 0f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        // The left column holds O, T, T, F, F from top to bottom and the right column holds S, S,
        // E, N, T. The letter comes only from ObjectData, so buttons with the same letter are
        // interchangeable.
        objects = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(StagePosition.applyH(23), StagePosition.applyV(115), StagePosition.applyH(50), StagePosition.applyV(50), 5).setData(new ObjectData("O")));
            add(new UnseenButton(StagePosition.applyH(23), StagePosition.applyV(175), StagePosition.applyH(50), StagePosition.applyV(50), 6).setData(new ObjectData("T")));
            add(new UnseenButton(StagePosition.applyH(23), StagePosition.applyV(235), StagePosition.applyH(50), StagePosition.applyV(50), 7).setData(new ObjectData("T")));
            add(new UnseenButton(StagePosition.applyH(23), StagePosition.applyV(295), StagePosition.applyH(50), StagePosition.applyV(50), 8).setData(new ObjectData("F")));
            add(new UnseenButton(StagePosition.applyH(23), StagePosition.applyV(355), StagePosition.applyH(50), StagePosition.applyV(50), 9).setData(new ObjectData("F")));

            add(new UnseenButton(StagePosition.applyH(407), StagePosition.applyV(115), StagePosition.applyH(50), StagePosition.applyV(50), 11).setData(new ObjectData("S")));
            add(new UnseenButton(StagePosition.applyH(407), StagePosition.applyV(175), StagePosition.applyH(50), StagePosition.applyV(50), 12).setData(new ObjectData("S")));
            add(new UnseenButton(StagePosition.applyH(407), StagePosition.applyV(235), StagePosition.applyH(50), StagePosition.applyV(50), 13).setData(new ObjectData("E")));
            add(new UnseenButton(StagePosition.applyH(407), StagePosition.applyV(295), StagePosition.applyH(50), StagePosition.applyV(50), 14).setData(new ObjectData("N")));
            add(new UnseenButton(StagePosition.applyH(407), StagePosition.applyV(355), StagePosition.applyH(50), StagePosition.applyV(50), 15).setData(new ObjectData("T")));
        }};


        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        for (UnseenButton ub : objects) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        mainScene.registerTouchArea(arrow);
        mainScene.setOnAreaTouchListener(this);
        mainScene.attachChild(new FadeOutScene());

    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v1) {
        if (touchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(iTouchArea);


            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).equals(iTouchArea)) {
                    clickedData += objects.get(i).getData().getObjectCode();
                    SoundsEnum.CLICK_2.play();
                    // The break stops at the first matching button, so one touch appends one
                    // letter and plays one click.
                    break;
                }
            }

            // The levelComplete guard keeps the doors from being opened again, since the phrase
            // stays in clickedData after it is first typed.
            if (clickedData.contains(wonPhrase) && !levelComplete) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // The extra isVisible check stops a second touch on the hidden arrow from attaching
            // another fade.
            if (arrow.equals(iTouchArea) && door.isOpen() && arrow.isVisible()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }

            // Both paths return false, leaving the touch unconsumed.
            return false;
        }

        return false;
    }
}
