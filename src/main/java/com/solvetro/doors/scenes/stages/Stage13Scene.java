/*
 * Builds stage 13 as a 3x3 grid of cells coded "1" to "9" in row-major order in front of two
 * doors. Each touch on a cell appends its digit to clickedData while levelComplete is false. When
 * the history contains eleven consecutive "1"s, the cells are hidden, both doors open and input
 * stops. The arrow then attaches a FadeInScene. Here the grid is attached before the stairs, doors
 * and background, and the depth values decide layering once sortChildren runs.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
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

public class Stage13Scene implements Scene.IOnAreaTouchListener, GameScenes
{
    private static final String TAG = Stage13Scene.class.getSimpleName();
    
    private boolean levelComplete;
    private GameScene mainScene = null;
    
    private String clickedData;
    private String wonPhrase;

    private ArrayList<StageObject> objects;
    
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    
    public Stage13Scene(GameScene mainScene)
    {
        this.mainScene = mainScene; 
        
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage13();
        
        levelComplete = false;
        
        clickedData = "";
        // Eleven "1" characters. Only the top-left cell has code "1", so it must be touched eleven
        // times with no other cell in between.
        wonPhrase = "11111111111";

        stairs = new StageSprite(StagePosition.applyH(118), 
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(),
                0);

        arrow = new StageSprite(
                StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - (TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), 
                StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 
                1);

        door = new Door(StagePosition.applyH(118), 
                StagePosition.applyV(170), 
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
                2, 0, Door.LEFT_DOOR);

        door2 = new Door(
                StagePosition.applyH(118) + door.getWidth(), 
                StagePosition.applyV(170), 
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
                3, 1, Door.RIGHT_DOOR);
        
        back = new StageSprite(0,
                0,
                Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(),
                4);
        
        objects = new ArrayList<StageObject>();
        
        // depth starts at 10 and rises by one per cell, so the nine cells take depths 10 to 18,
        // above the background at 4.
        int depth = 10;
        StageObject obj;
        
        for(int i = 0; i < 3; i++)
        {
            for(int j = 0; j < 3; j++)
            {
                // Cells are 76 scaled units square, offset from (131, 200) by column j and row i.
                // depth - 10 gives 0..8 as the sixth argument, and depth - 9 gives codes "1" to
                // "9"; for example, i=2, j=0 gives depth 16 and code "7".
                obj = new StageObject(
                        StagePosition.applyH(131) + StagePosition.applyH(76) * j, 
                        StagePosition.applyV(200) + StagePosition.applyV(76) * i, 
                        StagePosition.applyH(76), 
                        StagePosition.applyV(76), 
                        TexturesEnum.STAGE_13_CELLPAD.getTiledTextureRegion().deepCopy(), 
                        depth - 10, 
                        depth).setData(new ObjectData(new Integer(depth - 9).toString()));
                        
                objects.add(obj);
                this.mainScene.attachChild(obj);
                this.mainScene.registerTouchArea(obj);

                depth++;
            }
        }
        
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.registerTouchArea(arrow);

        this.mainScene.setOnAreaTouchListener(this);

        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY)
    {

        if (touchEvent.isActionDown() )
        {
            mainScene.getInventory().processItemClick(touchArea);
            
            // After completion, cell touches are ignored, so clickedData stops growing.
            if(!levelComplete)
            {
                for(StageObject obj : objects)
                {
                    if(obj.equals(touchArea))
                    {
                        // Touching any other cell puts a different digit into the run. For
                        // example, "1111121111111" still matches only because of the eleven "1"s
                        // after the "2".
                        clickedData += obj.getData().getObjectCode();

                        SoundsEnum.CLICK_2.play();
                    }
                }
            }
            
            // The levelComplete check keeps this block from repeating on later touches, since the
            // phrase stays in clickedData.
            if(clickedData.contains(wonPhrase) && !levelComplete)
            {
                for(StageObject obj : objects)
                {
                    obj.hide();
                }
                
                door.openDoor();
                door2.openDoor();
                
                levelComplete = true;
            }
            
            // The arrow works only once the left door is open, and it hides itself after attaching
            // the fade-in.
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
