/*
 * Builds a stage whose doors open after a hidden tap code. Four invisible buttons labelled A to D
 * are placed around the scene and registered as touch areas along with the arrow. Each press on
 * one appends its letter to a running string, and once that string contains the winning phrase
 * both doors open, a single time. With the doors open, pressing the arrow attaches a fade-in
 * entity.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;

public class Stage32Scene implements IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage32Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private boolean levelComplete;
    /**
     * Every letter pressed since the stage started, in order; recording continues even after the
     * level is complete.
     */
    private String clickedData;
    /**
     * The required run of presses: A three times, B once, C twice, then D four times, with no
     * other button in between.
     */
    private String wonPhrase;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private ArrayList<UnseenButton> objects;


    public Stage32Scene(GameScene mainScene){
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage32();
        levelComplete = false;
        clickedData = "";
        wonPhrase = "AAABCCDDDD";

        stairs = new StageSprite(applyH(118), applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2, applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(applyH(118), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(applyH(118) + door.getWidth(), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        // An anonymous ArrayList subclass adds the four buttons in its instance initializer. Each
        // button is applyH(47) by applyV(55) and carries its letter as data.
        objects = new ArrayList<UnseenButton>(){{
            add(new UnseenButton(applyH(54), applyV(329), applyH(47), applyV(55), 5).setData(new ObjectData("A")));
            add(new UnseenButton(applyH(431), applyV(163), applyH(47), applyV(55), 5).setData(new ObjectData("B")));
            add(new UnseenButton(applyH(0), applyV(218), applyH(47), applyV(55), 5).setData(new ObjectData("C")));
            add(new UnseenButton(applyH(382), applyV(384), applyH(47), applyV(55), 5).setData(new ObjectData("D")));
        }};

        //start order
        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        // The buttons are attached after the backdrop and made touchable so their presses reach
        // onAreaTouched.
        for(UnseenButton ub: objects){
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        mainScene.registerTouchArea(arrow);
        mainScene.setOnAreaTouchListener(this);
        mainScene.attachChild(new FadeOutScene());

    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float v, float v2) {
        if(touchEvent.isActionDown()){
            mainScene.getInventory().processItemClick(iTouchArea);

            // There is no levelComplete check here, so presses keep appending letters and playing
            // the click after the doors open.
            for(UnseenButton ub: objects){
                if(ub.equals(iTouchArea)){
                    clickedData += ub.getData().getObjectCode();
                    SoundsEnum.CLICK_2.play();
                }
            }

            // contains() ignores any presses before the phrase; for example, "DAAABCCDDDD" also
            // wins. levelComplete stops the doors from opening a second time.
            if(clickedData.contains(wonPhrase) && !levelComplete){
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // Leaving needs the left door open. The press then attaches a fade-in entity, re-sorts
            // the children and hides the arrow.
            if(arrow.equals(iTouchArea) && door.isOpen()){
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }
}
