/*
 * Builds a stage where five nested circles must be rotated so a ball can step through them, after
 * which the doors to the next stage open. The constructor loads this stage's textures, attaches
 * the sprites, and registers only the outer circle and the exit arrow as touch areas. On each
 * touch, onAreaTouched picks a circle by its distance from a fixed centre and turns it one
 * 45-degree step. It then moves the ball through each consecutive circle whose stored code matches
 * the target. The ball first passes inward from circle 4 to 0 against code 6, then outward from 0
 * past 4 against code 2, which sets isWon.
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

public class Stage81Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage54Scene.class.getSimpleName();
    /**
     * Centre of the circles in scene pixels, used to turn a touch point into a circle index;
     * radius is the ball's usual step, while the index divisor in onAreaTouched is a literal 30.
     */
    private int centerX = 240;
    private int centerY = 305;
    private int radius = 30;

    /**
     * Index of the circle the ball is at: it starts at 4, falls to 0 in the first phase, then
     * climbs to 5 in the second.
     */
    private int currentCircle = 4;
    /**
     * Rotation codes (0..7, one per 45 degrees) a circle must show to let the ball pass in the
     * first and second phase.
     */
    private int correctPosition1 = 6;
    private int correctPosition2 = 2;
    /**
     * False during the inward phase, true once the ball has passed circle 0 and the outward phase
     * has begun.
     */
    private boolean isReadyDown = false;

    private boolean isWon = false;
    private GameScene mainScene = null;

    // current code
    private String wonPhrase;

    // savings
    private boolean levelComplete;

    // items
    private StageSprite stairs;
    private StageSprite arrow;
    private ArrayList<StageSprite> objects;
    private StageSprite ball;
    private Door door;
    private Door door2;
    private StageSprite button;

    public Stage81Scene(GameScene mainScene) {
        this.mainScene = mainScene;
        // clear textures from previous levels
        TexturesEnum.clearLastTextures();
        // initiate textures for current level
        TexturesEnum.initStage81();
        wonPhrase = "252161";
        levelComplete = false;
        
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        
        // create hint
        arrow = new StageSprite(
                StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), 
                StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(),
                1);
        // create door
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        
        StageSprite back = new StageSprite( 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        
        ball = new StageSprite(StagePosition.applyH(225), StagePosition.applyV(125), TexturesEnum.STAGE_81_BALL.getTextureRegion().deepCopy(), 6);
        button = new StageSprite(StagePosition.applyH(213), StagePosition.applyV(466), TexturesEnum.STAGE_81_BUTTON.getTextureRegion().deepCopy(), 5);
        
        // add hint, door, background, objects
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.attachChild(ball);
        this.mainScene.attachChild(button);        
        
        // Index 0 is the circle nearest the centre and index 4 the farthest; each ObjectData
        // string is the circle's current rotation step and is read back as the source of truth for
        // every check.
        objects = new ArrayList<StageSprite>() {
            {
                add(new StageSprite(StagePosition.applyH(210), StagePosition.applyV(275), TexturesEnum.STAGE_81_CIRCLE1.getTextureRegion(), 7).setData(new ObjectData("0")));
                add(new StageSprite(StagePosition.applyH(180), StagePosition.applyV(245), TexturesEnum.STAGE_81_CIRCLE2.getTextureRegion(), 8).setData(new ObjectData("3")));
                add(new StageSprite(StagePosition.applyH(150), StagePosition.applyV(215), TexturesEnum.STAGE_81_CIRCLE3.getTextureRegion(), 9).setData(new ObjectData("5")));
                add(new StageSprite(StagePosition.applyH(120), StagePosition.applyV(185), TexturesEnum.STAGE_81_CIRCLE4.getTextureRegion(), 10).setData(new ObjectData("6")));
                add(new StageSprite(StagePosition.applyH(90), StagePosition.applyV(155), TexturesEnum.STAGE_81_CIRCLE5.getTextureRegion(), 11).setData(new ObjectData("7")));
            }
        };
        
        for (StageSprite obj : objects) {
            this.mainScene.attachChild(obj);
            // Rotating about the sprite's middle keeps each circle in place while it turns; a code
            // of "6" gives 270 degrees.
            obj.setRotationCenter(obj.getWidth() / 2f, obj.getHeight() / 2f);
            int num = Integer.parseInt(obj.getData().getObjectCode());
            obj.setRotation(num * 45);
        }
       
        // Touches for every circle arrive through this one area and are told apart by distance in
        // onAreaTouched.
        this.mainScene.registerTouchArea(objects.get(4));
        this.mainScene.registerTouchArea(arrow);

        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    // ---------------------------------------------
    // TOUCHES LISTENER
    // ---------------------------------------------
    public boolean onAreaTouched(TouchEvent touchEvent, final Scene.ITouchArea touchArea, float x, float y) {
        if (touchEvent.isActionDown()) {
            // check if player use the item
            mainScene.getInventory().processItemClick(touchArea);
            
            if (objects.get(4).equals(touchArea)) {
                // Distance from the centre divided by 30, truncated: a touch at (340, 305) is 100
                // away, 100 / 30 = 3.33, so circle 3.
                int index = (int) (Math.sqrt((touchEvent.getX() - centerX) * (touchEvent.getX() - centerX) + (touchEvent.getY() - centerY) * (touchEvent.getY() - centerY)) / 30);
                // Touches farther than 149 pixels out still count as the outer circle, which keeps
                // objects.get(index) in range.
                if (index > 4) index = 4;

                if (!isReadyDown) {

                    // rotating
                    if (currentCircle + 1 != index) {
                        int num = Integer.parseInt(objects.get(index).getData().getObjectCode());
                        // Wraps 7 back to 0, so eight taps return a circle to its starting angle.
                        if (++num == 8) num = 0;
                        objects.get(index).setRotation(num * 45);
                        objects.get(index).setData(new ObjectData(Integer.toString(num)));
                    }

                    // downing
                    for (int i = currentCircle; i >= 0; i--) {
                        int tempNum = Integer.parseInt(objects.get(i).getData().getObjectCode());
                        Log.i(TAG, " tempNum = " + tempNum);
                        if (tempNum == correctPosition1) {
                            if (currentCircle == 0) {
                                // The final inward step is 45 pixels (30 + 15) instead of 30.
                                ball.setPosition(ball.getX(), ball.getY() + radius + radius / 2);
                            } else {
                                ball.setPosition(ball.getX(), ball.getY() + radius);
                            }
                            // At circle 0 the index stays 0 and the phase flips, so the outward
                            // loop starts from circle 0, whose code is still 6 and must be turned
                            // to 2.
                            if (currentCircle > 0)
                                currentCircle--;
                            else
                                isReadyDown = true;
                        } else break;
                    }
                    // upping
                } else {

                    // rotating
                    if (currentCircle - 1 != index) {
                        int num = Integer.parseInt(objects.get(index).getData().getObjectCode());
                        if (++num == 8) num = 0;
                        objects.get(index).setRotation(num * 45);
                        objects.get(index).setData(new ObjectData(Integer.toString(num)));
                    }

                    // Outward steps are 15 pixels at circle 0, 60 at circle 4 (which wins), and 30
                    // otherwise.
                    for (int i = currentCircle; i < 5; i++) {
                        int tempNum = Integer.parseInt(objects.get(i).getData().getObjectCode());
                        Log.i(TAG, " tempNum = " + tempNum);
                        if (tempNum == correctPosition2) {
                            if (currentCircle == 0) {
                                ball.setPosition(ball.getX(), ball.getY() + radius / 2);
                            } else if (currentCircle == 4) {
                                ball.setPosition(ball.getX(), ball.getY() + radius * 2);
                                isWon = true;
                            } else {
                                ball.setPosition(ball.getX(), ball.getY() + radius);
                            }
                            // Stopping at 5 leaves the loop with nothing to check on later
                            // touches, so the ball cannot move past the last circle.
                            if (currentCircle < 5)
                                currentCircle++;
                        } else break;
                    }
                }
                SoundsEnum.CLICK_2.play();
            }
            // open doors
            if(isWon && !levelComplete) {
            	
            	for(StageSprite obj : objects)
            		obj.hide();
            	
            	door.openDoor();
            	door2.openDoor();
            	levelComplete = true;
            }
            // open the next scene
            if(arrow.equals(touchArea) && door.isOpen()) {

                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Returning false leaves the touch unconsumed for other handlers.
        return false;
    }
}
