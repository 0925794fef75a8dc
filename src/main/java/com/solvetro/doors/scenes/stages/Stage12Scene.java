/*
 * Builds stage 12, where six UnseenButton areas flank the doors, three at the left edge and three
 * at the right. Touching one appends its code (F, T, E or "-") to clickedData. When the history
 * contains "FET" or "TEF", both doors open once and levelComplete is set. The arrow is registered
 * as a touch area and, once the left door is open, attaches a FadeInScene and hides itself. All
 * progress lives in clickedData and levelComplete, which the touch handler reads and updates on
 * every down event.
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
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage12Scene implements Scene.IOnAreaTouchListener, GameScenes
{
    private static final String TAG = Stage12Scene.class.getSimpleName();
    
    private GameScene mainScene = null;
    private String clickedData;
    /**
     * Either phrase wins: the same three buttons entered forwards or backwards.
     */
    private String wonPhrase1;
    private String wonPhrase2;
    private String wonPhrase3;

    private ArrayList<UnseenButton> objects;

    private StageSprite stairs;
    private StageSprite arrow;
    private StageSprite back;
    private Door door;
    private Door door2;
    
    private boolean levelComplete;
    
    public Stage12Scene(GameScene mainScene)
    {
        this.mainScene = mainScene; 
        
        clickedData = "";
        wonPhrase1 = "FET";
        wonPhrase2 = "TEF";
        
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage12();
        
        levelComplete = false;
        
        stairs = new StageSprite(
                StagePosition.applyH(118), 
                StagePosition.applyV(170), 
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 
                0);

        // The arrow's x adds the door texture width to the scaled x of 118 and subtracts half the
        // arrow width.
        arrow = new StageSprite(
                StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - (TexturesEnum.MOVE_ARROW.getTextureWidth() / 2),
                StagePosition.applyV(230), 
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 
                1);

        door = new Door(
                StagePosition.applyH(118), 
                StagePosition.applyV(170), 
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
                2, 0, Door.LEFT_DOOR);

        door2 = new Door(
                StagePosition.applyH(118) + door.getWidth(), 
                StagePosition.applyV(170), 
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
                3, 1, Door.RIGHT_DOOR);
        
        // The background takes depth 4, below the buttons at depths 5 to 10.
        back = new StageSprite(
                0,
                0,
                Constants.CAMERA_WIDTH, 
                Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(), 
                4);
        
        // The double-brace form builds an anonymous ArrayList subclass whose initializer adds the
        // buttons in order. They come top, middle, bottom on the left (F, -, T), then top, middle,
        // bottom on the right (-, E, -), with depths 5 to 10.
        objects = new ArrayList<UnseenButton>()
        {{
            add(new UnseenButton(
                    StagePosition.applyH(24),
                    StagePosition.applyV(137),
                    StagePosition.applyH(60),
                    StagePosition.applyV(80),
                    5).setData(new ObjectData("F")));
            add(new UnseenButton(
                    StagePosition.applyH(24),
                    StagePosition.applyV(240),
                    StagePosition.applyH(60),
                    StagePosition.applyV(80),
                    6).setData(new ObjectData("-")));
            add(new UnseenButton(
                    StagePosition.applyH(24),
                    StagePosition.applyV(344),
                    StagePosition.applyH(60),
                    StagePosition.applyV(80),
                    7).setData(new ObjectData("T")));
            
            add(new UnseenButton(
                    StagePosition.applyH(402),
                    StagePosition.applyV(137),
                    StagePosition.applyH(60),
                    StagePosition.applyV(80),
                    8).setData(new ObjectData("-")));
            add(new UnseenButton(
                    StagePosition.applyH(402),
                    StagePosition.applyV(240),
                    StagePosition.applyH(60),
                    StagePosition.applyV(80),
                    9).setData(new ObjectData("E")));
            add(new UnseenButton(
                    StagePosition.applyH(402),
                    StagePosition.applyV(344),
                    StagePosition.applyH(60),
                    StagePosition.applyV(80),
                    10).setData(new ObjectData("-")));
        }};
        
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        // Each button is both attached for drawing and registered, so touches on it reach
        // onAreaTouched.
        for(int i = 0; i < objects.size(); i++)
        {
            this.mainScene.attachChild(objects.get(i));
            this.mainScene.registerTouchArea(objects.get(i));
        }
        
        this.mainScene.registerTouchArea(arrow);

        this.mainScene.setOnAreaTouchListener(this);

        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY)
    {

        if (touchEvent.isActionDown() )
        {
            // Only touch areas that are BaseSprite instances are handed to the inventory; any
            // other kind of area skips that call.
            if(touchArea instanceof BaseSprite)
            {
                mainScene.getInventory().processItemClick(touchArea);
            }
            
            for(UnseenButton ub : objects)
            {
                if(ub.equals(touchArea))
                {
                    // Every button touch is recorded, including "-" presses, and recording
                    // continues after the level is complete.
                    clickedData += ub.getData().getObjectCode();
                    
                    SoundsEnum.CLICK_2.play();
                }
            }
            
            // For example, left-top, right-middle, left-bottom gives "FET" and opens the doors.
            // Left-top, left-middle, right-middle, left-bottom gives "F-ET", which matches neither
            // phrase.
            if((clickedData.contains(wonPhrase1) || clickedData.contains(wonPhrase2)) && !levelComplete)
            {
                door.openDoor();
                door2.openDoor();
                
                levelComplete = true;
            }
            
            // The fade-in starts only once the left door reports open; hiding the arrow prevents
            // it from being used again.
            if(this.arrow.equals(touchArea) && door.isOpen())
            {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        return false;
    }
}
