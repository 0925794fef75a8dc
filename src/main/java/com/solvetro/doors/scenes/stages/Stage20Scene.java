/*
 * Runs a timed matching stage in which a picture panel cycles through six frames and the player
 * must touch the hidden button whose code equals the frame shown. Each matching touch lights the
 * next of seven lamps. If a whole picture window passes with no match, every lamp goes dark and
 * counting restarts. The engine update handler (processLevel) and the touch listener share
 * currentLamp and isClickedTheRightIcon: touches set the flag, and the next frame change reads and
 * clears it. Lighting the seventh lamp opens both door halves and hides the pictures, after which
 * touching the arrow attaches the fade-in that leaves the stage.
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

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage20Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage20Scene.class.getSimpleName();

    private GameScene mainScene = null;

    /**
     * pauseValue counts down once per update, and processLevel resets it to pauseDefault once it
     * drops below zero. The first picture change therefore comes on the 52nd update, and each
     * later one 51 updates after the previous.
     */
    private int pauseDefault = 50, pauseValue = pauseDefault;
    /**
     * Index of the next lamp to light, from 0 up to lamps.size(); reaching 7 completes the level.
     */
    private int currentLamp = 0;
    /**
     * isClickedTheRightIcon records whether the current picture window has had at least one
     * matching touch, because every frame change clears it. levelComplete stops both picture
     * cycling and further lamp lighting.
     */
    private boolean isClickedTheRightIcon, levelComplete;

    private StageSprite stairs, arrow;
    private Door door, door2;
    private StageSprite back;
    private StageObject pictures;
    private ArrayList<UnseenButton> objects;
    private ArrayList<StageObject> lamps;


    public Stage20Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        // Loads this stage's textures, so it must run before any TexturesEnum region below is
        // read.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage20();

        isClickedTheRightIcon = false;
        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),  TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // Offsets the arrow from the doors' left edge by the door texture width minus half the
        // arrow width, so the arrow's centre sits at that offset.
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() /2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        // Each door half and each lamp takes its own deepCopy of the tiled region, so setting one
        // sprite's frame cannot change another's.
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0,0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        pictures = new StageObject(StagePosition.applyH(190), StagePosition.applyV(273), StagePosition.applyH(78), StagePosition.applyV(75), TexturesEnum.STAGE_20_PICTURES.getTiledTextureRegion(), 0, 11);

        // The codes 0 to 5 each appear on exactly one button and are compared with the picture
        // frame index, so every frame has one matching button. For example, while frame 4 shows,
        // only the left middle button counts.
        objects = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(StagePosition.applyH(15), StagePosition.applyV(136), StagePosition.applyH(70), StagePosition.applyV(70), 5).setData(new ObjectData("1")));
            add(new UnseenButton(StagePosition.applyH(15), StagePosition.applyV(244), StagePosition.applyH(70), StagePosition.applyV(70), 6).setData(new ObjectData("4")));
            add(new UnseenButton(StagePosition.applyH(15), StagePosition.applyV(348), StagePosition.applyH(70), StagePosition.applyV(70), 7).setData(new ObjectData("2")));
            add(new UnseenButton(StagePosition.applyH(400), StagePosition.applyV(136), StagePosition.applyH(70), StagePosition.applyV(70), 8).setData(new ObjectData("0")));
            add(new UnseenButton(StagePosition.applyH(400), StagePosition.applyV(244), StagePosition.applyH(70), StagePosition.applyV(70), 9).setData(new ObjectData("5")));
            add(new UnseenButton(StagePosition.applyH(400), StagePosition.applyV(348), StagePosition.applyH(70), StagePosition.applyV(70), 10).setData(new ObjectData("3")));
        }};

        lamps = new ArrayList<StageObject>() {{
            // Seven lamps in a row 27 units apart; frame 0 is off, as processLevel resets them,
            // and frame 1 is lit.
            add(new StageObject(StagePosition.applyH(150), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 12));
            add(new StageObject(StagePosition.applyH(177), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 13));
            add(new StageObject(StagePosition.applyH(204), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 14));
            add(new StageObject(StagePosition.applyH(231), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 15));
            add(new StageObject(StagePosition.applyH(258), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 16));
            add(new StageObject(StagePosition.applyH(285), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 17));
            add(new StageObject(StagePosition.applyH(312), StagePosition.applyV(133), StagePosition.applyH(19), StagePosition.applyV(18), TexturesEnum.STAGE_20_LAMP.getTiledTextureRegion().deepCopy(), 0, 18));
        }};



        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.attachChild(pictures);


        // Only the arrow and the six buttons are touch areas; the lamps and pictures only display.
        this.mainScene.registerTouchArea(arrow);

        for(UnseenButton ub: objects) {
            this.mainScene.attachChild(ub);
            this.mainScene.registerTouchArea(ub);
        }


        for(StageObject la: lamps)
            this.mainScene.attachChild(la);


        // processLevel runs once per engine update, so picture timing is counted in updates, not
        // seconds.
        this.mainScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float arg0) {
                processLevel();
            }
        });

        //инициируем событие обработки нажатий на сцене
        this.mainScene.setOnAreaTouchListener(this);

        this.mainScene.attachChild(new FadeOutScene());
    }

    private void processLevel() {

        if( pauseValue < 0 && !levelComplete) {
            pauseValue = pauseDefault;

            int index;
            // Wraps after frame 5 back to 0, so the six pictures repeat in a fixed order.
            if(pictures.getCurrentTileIndex() == 5) index = 0;
            else
                index = pictures.getCurrentTileIndex() + 1;
            pictures.setCurrentTileIndex(index);

            // A window with no matching touch throws away all progress; a window with at least one
            // match keeps the lit lamps.
            if(!isClickedTheRightIcon) {
                currentLamp = 0;

                // set all lamps to be in off state
                for (StageObject lamp : lamps) {
                    lamp.setCurrentTileIndex(0);
                }
            }
            // Cleared after the check, so the flag only ever covers the window that is just
            // starting.
            isClickedTheRightIcon = false;
        }

        // Keeps counting after completion, but the branch above is then skipped, so nothing
        // changes.
        pauseValue--;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float xPos, float yPos) {
        if (touchEvent.isActionDown()) {

            // The inventory sees every touch before the stage logic runs.
            mainScene.getInventory().processItemClick(touchArea);

            if(!levelComplete)
                for(UnseenButton ub: objects){
                    if (ub.equals(touchArea)) {
                        // Parses the button's digit code and compares it with the frame now shown;
                        // the currentLamp bound keeps lamps.get in range.
                        if( new Integer(ub.getData().getObjectCode()).equals(pictures.getCurrentTileIndex()) && currentLamp < lamps.size()) {
                            lamps.get(currentLamp).setCurrentTileIndex(1);
                            isClickedTheRightIcon = true;
                            // Every matching touch advances, so repeated touches within one window
                            // can light several lamps.
                            currentLamp++;
                        }

                        // The click sounds for any button, matching or not; a wrong touch resets
                        // nothing on its own.
                        SoundsEnum.CLICK_2.play();
                    }
                }

            // Checked in the same touch, so the seventh lamp opens the doors at once;
            // levelComplete makes this block run only once.
            if(currentLamp >= lamps.size() && !levelComplete) {
                levelComplete = true;

                door.openDoor();
                door2.openDoor();

                pictures.hide();
            }

            if (arrow.equals(touchArea) && door.isOpen()) {

                mainScene.attachChild(new FadeInScene());
                // Re-sorts the scene's children by z-index, so the new fade layer is ordered by
                // its own index rather than by attach order.
                mainScene.sortChildren();

                arrow.setVisible(false);
            }


        }

        // Returning false leaves the touch unconsumed.
        return false;
    }
}
