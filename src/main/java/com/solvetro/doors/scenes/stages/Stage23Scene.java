/*
 * Builds a door stage whose doors open once six invisible tap zones have been pressed in a set
 * letter order, after which the arrow leads out. The constructor loads this stage's textures,
 * places stairs, arrow, two doors, backdrop and six lettered UnseenButtons on the parent
 * GameScene, and installs itself as the scene's area-touch listener. onAreaTouched appends each
 * tapped zone's letter to clickedData and opens both doors once that text contains wonPhrase.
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

public class Stage23Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage23Scene.class.getSimpleName();
    private GameScene mainScene = null;
    private boolean levelComplete;
    /**
     * Grows by one letter per tapped zone and is never cleared, so it holds the whole tap history
     * of the stage.
     */
    private String clickedData;
    private String wonPhrase;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private ArrayList<UnseenButton> objects;

    public Stage23Scene(GameScene parentScene) {
        this.mainScene = parentScene;

        // Clear all last textures to free GPU memory
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage23();

        // set variables
        levelComplete = false;
        clickedData = "";
        // Produced by pressing F (left, lowest), S (right, middle), H (left, top), B (right, top),
        // A (left, middle) and M (right, lowest) one after another.
        wonPhrase = "FSHBAM";

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // The arrow's x puts its centre one door-texture width right of the left door's x, which
        // is where door2 begins when a door is as wide as its texture.
        arrow = new StageSprite(
                StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2,
                StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        // Each door gets its own deepCopy of the tiled region, so the two doors keep separate tile
        // state as they open.
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);

        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        // Two columns of three 90 by 90 zones, the left column at x 0 and the right at x 388, rows
        // at y 146, 246 and 346; the letter in each ObjectData is what gets appended to
        // clickedData.
        objects = new ArrayList<UnseenButton>() {
            {
                add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(146), StagePosition.applyH(90), StagePosition.applyV(90), 5).setData(new ObjectData("H")));
                add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(246), StagePosition.applyH(90), StagePosition.applyV(90), 6).setData(new ObjectData("A")));
                add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(346), StagePosition.applyH(90), StagePosition.applyV(90), 7).setData(new ObjectData("F")));

                add(new UnseenButton(StagePosition.applyH(388), StagePosition.applyV(146), StagePosition.applyH(90), StagePosition.applyV(90), 8).setData(new ObjectData("B")));
                add(new UnseenButton(StagePosition.applyH(388), StagePosition.applyV(246), StagePosition.applyH(90), StagePosition.applyV(90), 9).setData(new ObjectData("S")));
                add(new UnseenButton(StagePosition.applyH(388), StagePosition.applyV(346), StagePosition.applyH(90), StagePosition.applyV(90), 10).setData(new ObjectData("M")));
            }
        };
        // Only registered areas reach onAreaTouched, so each zone is both attached and registered.
        for (UnseenButton ub : objects) {
            this.mainScene.attachChild(ub);
            this.mainScene.registerTouchArea(ub);
        }

        // The arrow is registered from the start, but a press on it does nothing until the left
        // door reports open.
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        if (touchEvent.isActionDown()) {
            // Every press on any registered area is offered to the inventory before the stage
            // logic runs.
            this.mainScene.getInventory().processItemClick(iTouchArea);
            // check interactive objects
            for (UnseenButton ub : objects) {
                if (ub.equals(iTouchArea)) {
                    clickedData += ub.getData().getObjectCode();
                    SoundsEnum.CLICK_2.play();
                }
            }
            // Because contains is used, wrong presses before the right run don't block it: H
            // followed by FSHBAM gives HFSHBAM, which matches; levelComplete keeps the doors from
            // being opened twice.
            if (clickedData.contains(wonPhrase) && !levelComplete) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // Only presses are handled; once the door is open, the fade-in is attached, the
            // children are re-sorted and the arrow is hidden.
            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Returns false for every touch, including the ones it acted on.
        return false;
    }

}
