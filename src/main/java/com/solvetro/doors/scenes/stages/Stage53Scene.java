/*
 * Builds a door-puzzle stage with a closed pair of doors and a move arrow, ten invisible tap zones
 * in two columns of five, ten flags that line up with those zones by index, and eight wind
 * sprites. A press on a zone advances the flag at the same list index. After every press the scene
 * compares each flag's tile index with wonPhrase. On the first full match it opens both doors,
 * hides the winds and sets levelComplete. A press on the arrow while the left door reports open
 * attaches a FadeInScene and hides the arrow. The constructor must finish before any touch
 * arrives, because it fills every list and registers this object as the scene's touch listener.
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

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * One listener serves the zones, the flags and the arrow, because the constructor registers this
 * object with the shared GameScene.
 */
public class Stage53Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage53Scene.class.getSimpleName();

    private GameScene mainScene = null;

    private String clickedData;
    /**
     * Becomes true the first time every flag matches, so later matching presses do not open the
     * doors or hide the winds again.
     */
    private boolean levelComplete;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    /**
     * Zone i drives flag i, so objects and flags must keep the same order and length.
     */
    private ArrayList<UnseenButton> objects;
    private ArrayList<StageObject> flags;
    /**
     * Target tile index for each flag, read by position.
     */
    private int[] wonPhrase;
    private ArrayList<StageSprite> winds;

    public Stage53Scene(GameScene mainScene){
        this.mainScene = mainScene;
        // The previous stage's textures are dropped before this stage's are loaded, and every
        // getTextureRegion call below depends on initStage53 having run first.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage53();

        clickedData = "";
        levelComplete = false;

        stairs = new StageSprite(
                StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        // The arrow's left edge is 118 plus the STAGE_DOORS texture width minus half the arrow
        // width, which centres the arrow on that point. The half is taken by integer division
        // before scaling, so an arrow 41 wide contributes 20.
        arrow = new StageSprite(
                StagePosition.applyH(118)+StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth())-StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2),
                StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(),3);

        door = new Door(
                StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                4, 0, Door.LEFT_DOOR);

        // The left door's actual width is already in scaled units, so it is added without applyH,
        // and the two doors meet edge to edge.
        door2 = new Door(
                StagePosition.applyH(118)+door.getWidth(),
                StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                5, 1, Door.RIGHT_DOOR);

        StageSprite back = new StageSprite(
                0, 0,
                Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(),
                6);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);


        // The left column sits at x 0 and the right column at x 416, with rows every 70 units from
        // 110 to 390, each zone 128 by 41. Each zone's letter code is appended to clickedData when
        // it is pressed.
        objects = new ArrayList<UnseenButton>(){{
            //left
            add(new UnseenButton(
                    StagePosition.applyH(0),
                    StagePosition.applyV(110),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    7).setData(new ObjectData("F")));

            add(new UnseenButton(
                    StagePosition.applyH(0),
                    StagePosition.applyV(180),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    8).setData(new ObjectData("H")));

            add(new UnseenButton(
                    StagePosition.applyH(0),
                    StagePosition.applyV(250),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    9).setData(new ObjectData("L")));

            add(new UnseenButton(
                    StagePosition.applyH(0),
                    StagePosition.applyV(320),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    10).setData(new ObjectData("L")));

            add(new UnseenButton(
                    StagePosition.applyH(0),
                    StagePosition.applyV(390),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    11).setData(new ObjectData("L")));

            //right
            add(new UnseenButton(
                    StagePosition.applyH(416),
                    StagePosition.applyV(110),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    12).setData(new ObjectData("N")));

            add(new UnseenButton(
                    StagePosition.applyH(416),
                    StagePosition.applyV(180),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    13).setData(new ObjectData("W")));

            add(new UnseenButton(
                    StagePosition.applyH(416),
                    StagePosition.applyV(250),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    14).setData(new ObjectData("M")));

            add(new UnseenButton(
                    StagePosition.applyH(416),
                    StagePosition.applyV(320),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    15).setData(new ObjectData("M")));

            add(new UnseenButton(
                    StagePosition.applyH(416),
                    StagePosition.applyV(390),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    16).setData(new ObjectData("M")));
        }};

        // Attaching makes a zone part of the scene. Registering it is what routes its presses to
        // onAreaTouched.
        for (UnseenButton obj : objects) {
            this.mainScene.attachChild(obj);
            this.mainScene.registerTouchArea(obj);
        }

        // Flags share the zones' rows, at x -1 and x 360. Each gets its own copy of the tiled
        // region so that flags can show different frames at once, since this engine keeps the
        // current tile in the region itself.
        flags = new ArrayList<StageObject>(){{
            //left
            add(new StageObject(
                    StagePosition.applyH(-1),
                    StagePosition.applyV(110),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 22));

            add(new StageObject(
                    StagePosition.applyH(-1),
                    StagePosition.applyV(180),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 23));

            add(new StageObject(
                    StagePosition.applyH(-1),
                    StagePosition.applyV(250),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 24));

            add(new StageObject(
                    StagePosition.applyH(-1),
                    StagePosition.applyV(320),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 25));

            add(new StageObject(
                    StagePosition.applyH(-1),
                    StagePosition.applyV(390),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 26));

            //right
            add(new StageObject(
                    StagePosition.applyH(360),
                    StagePosition.applyV(110),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 27));

            add(new StageObject(
                    StagePosition.applyH(360),
                    StagePosition.applyV(180),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 28));

            add(new StageObject(
                    StagePosition.applyH(360),
                    StagePosition.applyV(250),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 29));

            add(new StageObject(
                    StagePosition.applyH(360),
                    StagePosition.applyV(320),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 31));

            add(new StageObject(
                    StagePosition.applyH(360),
                    StagePosition.applyV(390),
                    StagePosition.applyH(128),
                    StagePosition.applyV(41),
                    TexturesEnum.STAGE_53_FLAG.getTiledTextureRegion().deepCopy(),
                    0, 32));
        }};

        // Comparing the two arrays, the start already matches at indices 0, 3, 4, 7 and 9. It
        // differs at 1, 2, 5, 6 and 8, so those five flags must change before the stage can be
        // won.
        int[] frames = {0, 0, 1, 1, 0, 1, 0, 0, 0, 1};
        wonPhrase = new int[]{0, 1, 0, 1, 0, 0, 1, 0, 1, 1};

        // frames and wonPhrase are read with the same index as flags, so each must hold at least
        // flags.size() entries or this loop throws. Flags are also touch areas, but a press on one
        // matches no zone, so it changes no frame.
        for (int i = 0; i < flags.size(); i++) {
            this.mainScene.attachChild(flags.get(i));
            this.mainScene.registerTouchArea(flags.get(i));
            flags.get(i).setCurrentTileIndex(frames[i]);
        }

        // Eight wind sprites, which stay until the win hides them all.
        winds = new ArrayList<StageSprite>(){{
            add(new StageSprite(
                    StagePosition.applyH(86),
                    StagePosition.applyV(102),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    44));

            add(new StageSprite(
                    StagePosition.applyH(342),
                    StagePosition.applyV(100),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    45));

            add(new StageSprite(
                    StagePosition.applyH(210),
                    StagePosition.applyV(170),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    46));

            add(new StageSprite(
                    StagePosition.applyH(130),
                    StagePosition.applyV(250),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    47));

            add(new StageSprite(
                    StagePosition.applyH(303),
                    StagePosition.applyV(250),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    48));

            add(new StageSprite(
                    StagePosition.applyH(220),
                    StagePosition.applyV(313),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    49));

            add(new StageSprite(
                    StagePosition.applyH(120),
                    StagePosition.applyV(390),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    49));

            add(new StageSprite(
                    StagePosition.applyH(341),
                    StagePosition.applyV(381),
                    StagePosition.applyH(63),
                    StagePosition.applyV(53),
                    TexturesEnum.STAGE_53_WIND.getTextureRegion().deepCopy(),
                    49));
        }};

        // Read with the same index as winds. A 1 flips that wind horizontally, which here means
        // winds 2, 5 and 6 counting from zero.
        int mirrored[] = {0, 0, 1, 0, 0, 1, 1, 0};

        for (int i = 0; i < winds.size(); i++) {
            this.mainScene.attachChild(winds.get(i));

            if (mirrored[i] == 1) {
                winds.get(i).setFlippedHorizontal(true);
            }
        }




        // Setting this object as the listener is what sends presses on every registered area, the
        // arrow included, to onAreaTouched.
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);



        this.mainScene.attachChild(new FadeOutScene());
    }

    /**
     * Acts only on the down action, so a tap is counted once rather than again on move or up.
     * Returns false, so the event is not reported as consumed.
     */
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v2) {
        if(touchEvent.isActionDown()){
            // The inventory sees every press first, whatever area it hit.
            mainScene.getInventory().processItemClick(iTouchArea);

            boolean isWon = true;

            // The matching index picks the flag to advance. For example, a press on the third left
            // zone (index 2) advances flags index 2.
            for (int i = 0; i < objects.size(); i++) {
                if(objects.get(i).equals(iTouchArea)){

                    clickedData += objects.get(i).getData().getObjectCode();
                    SoundsEnum.CLICK_2.play();
                    flags.get(i).nextTile();
                }
            }
            // The check runs on every press, including presses on flags or the arrow. With the
            // starting frames it stays false until the five mismatched flags have been changed.
            for (int i = 0; i < flags.size(); i++) {
                if (flags.get(i).getCurrentTileIndex() != wonPhrase[i]) {
                    isWon = false;
                }
            }
            if (isWon) {
                // Only the first full match opens the doors. After that, flags can change freely
                // and the doors stay open.
                if (!levelComplete) {
                    door.openDoor();
                    door2.openDoor();
                    levelComplete = true;

                    // hide winds
                    for (StageSprite wd : winds) {
                        wd.hide();
                    }
                }
            }

            // Only the left door is queried, because both doors are opened in the same step.
            // Before the win, an arrow press does nothing here.
            if( arrow.equals(iTouchArea)){
                if(door.isOpen()) {
                    mainScene.attachChild(new FadeInScene());
                    // Re-sorts the children after the fade is added, so its place in draw order
                    // follows the sort key rather than the order of attachment.
                    mainScene.sortChildren();
                    arrow.setVisible(false);
                }
            }
        }
        return false;
    }


}
