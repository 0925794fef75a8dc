/*
 * Builds a stage where six pairs of shaped doors sit on the same spot as a pair of digital doors
 * and open one pair per tap; after that, a 3x3 keypad takes digits until the sequence 132211
 * appears. The constructor attaches every sprite to the shared GameScene. It registers only the
 * first shaped pair, the arrow and this object as the touch listener. onAreaTouched then moves
 * door registration forward one pair at a time and gives the keypad its touch areas after the last
 * pair. It also appends keypad codes to clickedData and opens the digital doors once the phrase is
 * contained. Once those doors are open, the arrow attaches a FadeInScene.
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

public class Stage60Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage60Scene.class.getSimpleName();

    /**
     * Scene that owns every sprite and touch area of this stage; all attaching and touch
     * registration goes through it.
     */
    private GameScene mainScene = null;
    private StageSprite stairs;

    private StageSprite arrow;

    private Door finaldoor;
    private Door finaldoor2;
    private ArrayList<Door> leftdoors;
    private ArrayList<Door> rightdoors;
    private ArrayList<UnseenButton> objects;

    /**
     * Index into both leftdoors and rightdoors of the pair a tap may open next; it stays within
     * 0..5 because it only grows while a later pair exists.
     */
    private int currentDoors = 0;
    /**
     * Digit sequence the keypad must produce; a match anywhere inside clickedData counts, so wrong
     * presses made earlier never need clearing.
     */
    private String wonPhrase;
    /**
     * Codes of all keypad presses in order, never cleared; once it contains wonPhrase, no further
     * presses are appended.
     */
    private String clickedData;
    /**
     * Set when the digital doors are opened, so that opening happens only once.
     */
    private boolean levelComplete;
    private boolean isDigitalDoorReady;

    public Stage60Scene(final GameScene gameScene) {
        mainScene = gameScene;

        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage60();

        clickedData = "";
        wonPhrase = "132211";
        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // Puts the arrow's centre at x = 118 plus one digital door width, which is where the right
        // digital door begins.
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_60_DOOR_DIGITAL.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230),TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        finaldoor = new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_DIGITAL.getTiledTextureRegion().deepCopy(),2,0,Door.LEFT_DOOR);
        // The right half starts where the left half ends, at 118 plus the left door's width; all
        // right halves below use the same x.
        finaldoor2 = new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_DIGITAL.getTiledTextureRegion().deepCopy(),3,1,Door.RIGHT_DOOR);

        // Six left halves share the digital door's position and are opened in list order, index 0
        // first.
        leftdoors = new ArrayList<Door>() {{
            add(new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_1_7.getTiledTextureRegion().deepCopy(),15,0,Door.LEFT_DOOR));
            add(new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_2CIRC_1RECT.getTiledTextureRegion().deepCopy(),13,0,Door.LEFT_DOOR));
            add(new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_2ROMB.getTiledTextureRegion().deepCopy(),11,0,Door.LEFT_DOOR));
            add(new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_57.getTiledTextureRegion().deepCopy(),9,0,Door.LEFT_DOOR));
            add(new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_60_DOOR_CIRCLE.getTiledTextureRegion().deepCopy(),7,0,Door.LEFT_DOOR));
            add(new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_RECTANGLE.getTiledTextureRegion().deepCopy(),5,0,Door.LEFT_DOOR));

        }};

        // Right halves match leftdoors index for index; a tap on either half of pair i opens both
        // halves.
        rightdoors = new ArrayList<Door>() {{
            add(new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_1_7.getTiledTextureRegion().deepCopy(),14,1,Door.RIGHT_DOOR));
            add(new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_2CIRC_1RECT.getTiledTextureRegion().deepCopy(),12,1,Door.RIGHT_DOOR));
            add(new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_2ROMB.getTiledTextureRegion().deepCopy(),10,1,Door.RIGHT_DOOR));
            add(new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_57.getTiledTextureRegion().deepCopy(),8,1,Door.RIGHT_DOOR));
            add(new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_CIRCLE.getTiledTextureRegion().deepCopy(),6,1,Door.RIGHT_DOOR));
            add(new Door(StagePosition.applyH(118) + finaldoor.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_60_DOOR_RECTANGLE.getTiledTextureRegion().deepCopy(),4,1,Door.RIGHT_DOOR));

        }};

        final StageSprite back = new StageSprite(0f, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(),16);

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(finaldoor);
        mainScene.attachChild(finaldoor2);

        for(final Door obj : leftdoors)
           mainScene.attachChild(obj);
        // Only pair 0 is touchable at first; later pairs are registered one at a time in
        // onAreaTouched.
        mainScene.registerTouchArea(leftdoors.get(0));

        for(final Door obj : rightdoors)
            mainScene.attachChild(obj);
        mainScene.registerTouchArea(rightdoors.get(0));

        mainScene.attachChild(back);

        // Keypad columns sit at x 155, 219 and 283 and rows at y 226, 286 and 346, each button 38
        // by 38; codes run "1" to "9" row by row, top-left first.
        objects = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(StagePosition.applyH(155), StagePosition.applyV(226), StagePosition.applyH(38), StagePosition.applyV(38),17).setData(new ObjectData("1")));
            add(new UnseenButton(StagePosition.applyH(219), StagePosition.applyV(226), StagePosition.applyH(38), StagePosition.applyV(38),18).setData(new ObjectData("2")));
            add(new UnseenButton(StagePosition.applyH(283), StagePosition.applyV(226), StagePosition.applyH(38), StagePosition.applyV(38),19).setData(new ObjectData("3")));
            add(new UnseenButton(StagePosition.applyH(155),StagePosition.applyV(286), StagePosition.applyH(38), StagePosition.applyV(38),20).setData(new ObjectData("4")));
            add(new UnseenButton(StagePosition.applyH(219),StagePosition.applyV(286), StagePosition.applyH(38), StagePosition.applyV(38),21).setData(new ObjectData("5")));
            add(new UnseenButton(StagePosition.applyH(283),StagePosition.applyV(286), StagePosition.applyH(38), StagePosition.applyV(38),22).setData(new ObjectData("6")));
            add(new UnseenButton(StagePosition.applyH(155),StagePosition.applyV(346), StagePosition.applyH(38), StagePosition.applyV(38),23).setData(new ObjectData("7")));
            add(new UnseenButton(StagePosition.applyH(219),StagePosition.applyV(346), StagePosition.applyH(38), StagePosition.applyV(38),24).setData(new ObjectData("8")));
            add(new UnseenButton(StagePosition.applyH(283),StagePosition.applyV(346), StagePosition.applyH(38), StagePosition.applyV(38),25).setData(new ObjectData("9")));

        }};
        // Buttons are attached but not registered here, so no digit can be recorded until the last
        // shaped pair has been opened.
        for(final UnseenButton ub : objects)
            mainScene.attachChild(ub);

        // The arrow is touchable from the start, but it only acts once the digital doors are open.
        mainScene.registerTouchArea(arrow);
        mainScene.setOnAreaTouchListener(this);

        mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {


        // Only the down action is handled, so each tap is processed once, not again on move or up.
        if (touchEvent.isActionDown()) {
            // Every touched area is offered to the inventory first, whatever else the tap does.
            mainScene.getInventory().processItemClick(touchArea);
            // Keypad input stops once the phrase is present, so later presses neither extend
            // clickedData nor play a click.
            if(!clickedData.contains(wonPhrase)) {
                for (final UnseenButton obj : objects) {
                    if (obj.equals(touchArea)) {
                        // Example: pressing top-left, top-right, top-middle, top-middle, top-left,
                        // top-left appends "1", "3", "2", "2", "1", "1", giving "132211".
                        clickedData += obj.getData().getObjectCode();
                        Log.i(TAG, " clickedData = "+clickedData);
                        SoundsEnum.CLICK_2.play();
                    }
                }
            }

            // Example: tapping pair 0 opens it, registers pair 1 and sets currentDoors to 1.
            // Tapping pair 1 then opens it, unregisters pair 0 and registers pair 2. So at most
            // the current pair and the one before it are touchable, and a tap on the older pair
            // matches nothing here.
            if(leftdoors.get(currentDoors).equals(touchArea) || rightdoors.get(currentDoors).equals(touchArea)) {
                Log.i(TAG, "DOOR");
                leftdoors.get(currentDoors).openDoor();
                rightdoors.get(currentDoors).openDoor();

                if( currentDoors > 0) {
                    mainScene.unregisterTouchArea(leftdoors.get(currentDoors - 1));
                    mainScene.unregisterTouchArea(rightdoors.get(currentDoors - 1));
                }

                // leftdoors.size()-1 is 5, so currentDoors stops at 5 and get(currentDoors) stays
                // in range.
                if(currentDoors < leftdoors.size()-1) {

                    mainScene.registerTouchArea(leftdoors.get(currentDoors + 1));
                    mainScene.registerTouchArea(rightdoors.get(currentDoors + 1));
                    currentDoors++;
                }
                else {
                    // all shaped doors are open: the last pair is dropped, so the keypad becomes
                    // usable once and each press adds one digit
                    mainScene.unregisterTouchArea(leftdoors.get(currentDoors));
                    mainScene.unregisterTouchArea(rightdoors.get(currentDoors));
                    for (final UnseenButton ub : objects)
                        mainScene.registerTouchArea(ub);
                }
            }


            // Runs after the digit is appended in the same tap, so the sixth correct press opens
            // the digital doors at once; levelComplete keeps later taps from opening them again.
            if(clickedData.contains(wonPhrase)&& !levelComplete) {

                finaldoor.openDoor();
                finaldoor2.openDoor();
                levelComplete = true;

            }

            if(arrow.equals(touchArea)) {

                if(finaldoor.isOpen()) {
                    mainScene.attachChild(new FadeInScene());
                    // Re-sorts the children after the new FadeInScene is attached, so it takes its
                    // place in the drawing order.
                    mainScene.sortChildren();
                    arrow.setVisible(false);
                }
            }

        }
        // Returning false reports the touch as not consumed by this listener.
        return false;
    }

}
