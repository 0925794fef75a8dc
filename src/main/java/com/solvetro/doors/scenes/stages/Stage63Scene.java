/*
 * Runs a rotation puzzle. Six sector sprites share one pivot at angles 30 to 330 degrees in
 * 60-degree steps, and two buttons turn all of them together by +180 (three steps) or -120 (two
 * steps). Each sector's current angle is stored as a string in its ObjectData, and a sector that
 * ends a rotation at 330 has its visibility toggled. checkVisible records each toggle as soon as
 * the button is pressed. When every flag is false, the doors open and the wheel arrow is hidden.
 * isMove makes button presses wait while rotations run.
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

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage63Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage63Scene.class.getSimpleName();
    /**
     * Set by the rotation listeners when a modifier starts and cleared when one finishes. While it
     * is true, the plus and minus buttons are ignored.
     */
    private boolean isMove = false;
    private boolean isWon = true;
    private GameScene mainScene = null;
    private boolean levelComplete;
    /**
     * Per-sector flags, indexed like sectors, holding the visibility each sector will have after
     * its current rotation. All six start true, and the stage is won when all are false.
     */
    private boolean[] checkVisible;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private ArrayList<StageSprite> sectors;
    private StageSprite arrowWheel;
    private StageSprite plus3Button;
    private StageSprite minus2Button;
    public final int angleStart = 0;

    public Stage63Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage63();

        levelComplete = false;


        checkVisible = new boolean[6];

        for (int i = 0; i < 6; i++) {
            checkVisible[i] = true;
        }

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) -
                StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
                3, 1, Door.RIGHT_DOOR);
        // All six sit at the same spot. Their ObjectData holds the starting angle in degrees,
        // which the loop below applies as rotation and the touch handler rewrites after each move.
        this.sectors = new ArrayList<StageSprite>() {
            {
                add(new StageSprite(StagePosition.applyH(244), StagePosition.applyV(225),
                        TexturesEnum.STAGE_63_SECTOR.getTextureRegion().deepCopy(), 5)
                        .setData(new ObjectData("30")));
                add(new StageSprite(StagePosition.applyH(244), StagePosition.applyV(225),
                        TexturesEnum.STAGE_63_SECTOR.getTextureRegion().deepCopy(), 6)
                        .setData(new ObjectData("90")));
                add(new StageSprite(StagePosition.applyH(244), StagePosition.applyV(225),
                        TexturesEnum.STAGE_63_SECTOR.getTextureRegion().deepCopy(), 7)
                        .setData(new ObjectData("150")));
                add(new StageSprite(StagePosition.applyH(244), StagePosition.applyV(225),
                        TexturesEnum.STAGE_63_SECTOR.getTextureRegion().deepCopy(), 8)
                        .setData(new ObjectData("210")));
                add(new StageSprite(StagePosition.applyH(244), StagePosition.applyV(225),
                        TexturesEnum.STAGE_63_SECTOR.getTextureRegion().deepCopy(), 9)
                        .setData(new ObjectData("270")));
                add(new StageSprite(StagePosition.applyH(244), StagePosition.applyV(225),
                        TexturesEnum.STAGE_63_SECTOR.getTextureRegion().deepCopy(), 10)
                        .setData(new ObjectData("330")));
            }
        };
        this.arrowWheel = new StageSprite(StagePosition.applyH(225), StagePosition.applyV(208),
                TexturesEnum.STAGE_63_ARROW.getTextureRegion().deepCopy(), 11);

        StageSprite back = new StageSprite(0, 0,
                Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        this.plus3Button = new StageSprite(StagePosition.applyH(396), StagePosition.applyV(258),
                TexturesEnum.STAGE_63_PLUS_THREE_BUTTON.getTextureRegion(), 11);
        this.minus2Button = new StageSprite(StagePosition.applyH(17), StagePosition.applyV(258),
                TexturesEnum.STAGE_63_MINUS_TWO_BUTTON.getTextureRegion(), 12);

        //attach all objects to scene
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.attachChild(plus3Button);
        this.mainScene.attachChild(minus2Button);
        this.mainScene.attachChild(arrowWheel);
        this.mainScene.registerTouchArea(arrow);
        this.mainScene.registerTouchArea(plus3Button);
        this.mainScene.registerTouchArea(minus2Button);

        // Pivoting on the bottom-left corner makes every sector turn about the same point, so the
        // different angles fan them out into a wheel.
        for (final StageSprite obj : sectors) {
            obj.setRotationCenter(0, obj.getHeight());
            // Sets the rotation from the stored angle, so the drawn angle and the data start out
            // equal.
            obj.setRotation(Integer.parseInt(obj.getData().getObjectCode()));
            this.mainScene.attachChild(obj);
        }
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            this.mainScene.getInventory().processItemClick(pTouchArea);
            // Button presses are dropped while a rotation is running, so the stored angles are not
            // advanced again partway through an animation.
            if (!isMove) {
                if (this.plus3Button.equals(pTouchArea)) {
                    SoundsEnum.CLICK_2.play();

                    // Every sector turns 180 degrees. The animation runs from the stored angle to
                    // the raw sum, and only afterwards is the stored value wrapped back into
                    // range.
                    for (int i = 0; i < sectors.size(); i++) {
                        int angleS = Integer.parseInt(sectors.get(i).getData().getObjectCode());
                        Log.i(TAG, " angleStart = " + angleS + " isVisible " + sectors.get(i).isVisible());
                        int angleF = angleS + 180;
                        final StageSprite currObj = sectors.get(i);

                        // The modifier is registered before setData below, so by the time
                        // onModifierFinished runs, currObj's data already holds the new angle it
                        // checks.
                        sectors.get(i).registerEntityModifier(new RotationModifier(0.5f,
                                angleS, angleF, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                                isMove = true;
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                // Only a sector whose new angle is 330 toggles. For example, a
                                // sector stored at 150 reaches 330 and flips from shown to hidden,
                                // or from hidden to shown.
                                if (Integer.parseInt(currObj.getData().getObjectCode()) == 330) {
                                    if (currObj.isVisible()) {
                                        currObj.setVisible(false);
                                        Log.i(TAG, "SETVISIBLE");
                                    } else {
                                        currObj.setVisible(true);
                                    }
                                }
                                isMove = false;
                            }
                        }));
                        // Wraps results over 360: 210 + 180 = 390 becomes 30. The sprite itself
                        // ends at 390 degrees, which looks the same on screen.
                        if (angleF > 360) angleF -= 360;
                        // Records ahead of time the visibility the finish listener will give this
                        // sector. A sector that is visible now will be hidden after the toggle, so
                        // its flag becomes false.
                        if (angleF == 330) {
                            if (sectors.get(i).isVisible()) {
                                checkVisible[i] = false;
                            } else {
                                checkVisible[i] = true;
                            }
                        }
                        sectors.get(i).setData(new ObjectData(Integer.toString(angleF)));
                    }
                }
                if (this.minus2Button.equals(pTouchArea)) {
                    SoundsEnum.CLICK_2.play();

                    for (int i = 0; i < sectors.size(); i++) {
                        int angleS = Integer.parseInt(sectors.get(i).getData().getObjectCode());
                        Log.i(TAG, " angleStart = " + angleS + " isVisible " + sectors.get(i).isVisible());
                        // Turning back 120 degrees moves each sector two positions the other way.
                        // For example, 90 - 120 = -30, which is wrapped below to 330.
                        int angleF = angleS - 120;
                        final StageSprite currObj = sectors.get(i);

                        sectors.get(i).registerEntityModifier(new RotationModifier(0.5f,
                                angleS, angleF, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                                isMove = true;
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                if (Integer.parseInt(currObj.getData().getObjectCode()) == 330) {
                                    if (currObj.isVisible()) {
                                        currObj.setVisible(false);
                                        Log.i(TAG, "SETVISIBLE");
                                    } else {
                                        currObj.setVisible(true);
                                    }
                                }
                                isMove = false;
                            }
                        }));
                        // Negative results wrap by adding 360, keeping stored angles in the same
                        // 30 to 330 set as the start angles.
                        if (angleF < 0) angleF += 360;
                        if (angleF == 330) {
                            if (sectors.get(i).isVisible()) {
                                checkVisible[i] = false;
                            } else {
                                checkVisible[i] = true;
                            }
                        }
                        sectors.get(i).setData(new ObjectData(Integer.toString(angleF)));
                    }
                }
            }

            // CHECK FOR WIN
            for (int i = 0; i < sectors.size(); i++) {
                Log.i(TAG, "i = " + i + "Visible = " + checkVisible[i]);
            }

            boolean isWon = true;
            // Runs on every press, even one that isMove caused to be ignored. It uses the flags
            // recorded in advance, so the doors can open before the last sector has finished
            // turning.
            for (int i = 0; i < 6; i++) {
                if (checkVisible[i]) {
                    isWon = false;
                    break;
                }


            }
            // levelComplete makes this block run once, so the doors are opened and the wheel arrow
            // is hidden only on the first winning touch.
            if (isWon && !levelComplete) {
                this.door.openDoor();
                this.door2.openDoor();
                this.arrowWheel.hide();
                this.levelComplete = true;
            }
            // arrow click
            if (this.arrow.equals(pTouchArea) && this.door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                this.arrow.setVisible(false);
            }
        }
        return false;
    }
}
