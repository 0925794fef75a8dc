/*
 * Builds stage 11 as a 3x3 phone-style keypad behind two doors. Each cell carries a letter group,
 * and a touch appends that group to clickedData. Once the accumulated text contains "iloveyov",
 * every cell is hidden, both doors open and levelComplete stops further key input. The arrow then
 * becomes usable to attach a FadeInScene. The constructor must register the cells and the arrow
 * before setting this object as the touch listener.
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

public class Stage11Scene implements Scene.IOnAreaTouchListener, GameScenes
{
    private static final String TAG = Stage11Scene.class.getSimpleName();
    
    private boolean levelComplete;
    private GameScene mainScene = null;
    
    private String clickedData;
    private String wonPhrase;

    private ArrayList<StageObject> objects;
    
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    
    public Stage11Scene(GameScene mainScene)
    {
        this.mainScene = mainScene; 
        
        TexturesEnum.clearLastTextures();
        // This stage loads the stage 6 texture set, whose STAGE_6_CELLPAD region supplies the
        // keypad cells.
        TexturesEnum.initStage6();
        
        clickedData = "";
        levelComplete = false;
        
        stairs = new StageSprite(StagePosition.applyH(118), 
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(),
                0);

        arrow = new StageSprite(
                StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), 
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
        
        // The background is kept only as a local, because nothing in the touch handler changes it
        // later.
        StageSprite back = new StageSprite(0,
                0,
                Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT,
                TexturesEnum.STAGE_BACK.getTextureRegion(),
                4);
        
        objects = new ArrayList<StageObject>();
        
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        
        int depth = 10;
        StageObject obj;
        
        wonPhrase = "iloveyov";

        // Entry k is the code of the k-th cell in row-major order. Keys such as "abc" append all
        // of their letters at once.
        String[] letters = {"-", "abc", "e", "i", "l", "o", "pqrs", "v", "y"};

        // Row i and column j place cells 76 scaled units apart from (131, 200). depth runs from 10
        // to 18, so depth - 10 gives 0..8 for both the sixth constructor argument and the letters
        // index. For example, i=1, j=2 gives depth 15 and letter "o".
        for(int i = 0; i < 3; i++)
        {
            for(int j = 0; j < 3; j++)
            {
                obj = new StageObject(
                        StagePosition.applyH(131) + StagePosition.applyH(76) * j, 
                        StagePosition.applyV(200) + StagePosition.applyV(76) * i, 
                        StagePosition.applyH(76), 
                        StagePosition.applyV(76), 
                        TexturesEnum.STAGE_6_CELLPAD.getTiledTextureRegion().deepCopy(), 
                        depth - 10, 
                        depth).setData(new ObjectData(letters[depth - 10]));
                        
                objects.add(obj);
                this.mainScene.attachChild(obj);
                this.mainScene.registerTouchArea(obj);

                depth++;
            }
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
            mainScene.getInventory().processItemClick(touchArea);
            
            // Once levelComplete is true, cell touches no longer extend clickedData.
            if(!levelComplete)
            {
                for(StageObject obj : objects)
                {
                    if(obj.equals(touchArea))
                    {
                        // Entering "iloveyov" takes the cells coded "i", "l", "o", "v", "e", "y",
                        // "o", "v" in that order. These are cells 3, 4, 5, 7, 2, 8, 5, 7 in
                        // row-major order from 0.
                        clickedData += obj.getData().getObjectCode();

                        SoundsEnum.MOBILE_CLICK.play();
                    }
                }
            }
            
            // The levelComplete guard makes the hide-and-open block run once, even though
            // clickedData keeps containing the phrase.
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
            
            // The arrow acts only after the left door has opened, attaching the fade-in,
            // re-sorting the children and hiding itself.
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
