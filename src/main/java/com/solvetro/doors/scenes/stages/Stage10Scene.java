/*
 * Sets up stage 10 as a chain of three locks and answers its touches. Presenting the ball from the
 * inventory breaks the red box, which switches it to tile 1. Only then can the axe be picked up.
 * Presenting the axe to the electro box switches that box and the background to tile 1 and makes
 * the two floor buttons touchable. Each button press appends "l" or "r" to clickedData, and once
 * that string contains wonPhrase both doors open. After that the arrow can be touched to attach a
 * FadeInScene. The handler relies on tile indices and the ItemData flags to enforce this order.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ItemKeys;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.RequiredItem;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage10Scene implements Scene.IOnAreaTouchListener, GameScenes
{
    private static final String TAG = Stage10Scene.class.getSimpleName();
    
    private boolean levelComplete;
    private GameScene mainScene = null;
    
    /**
     * Codes of every button pressed so far, never cleared, so the winning sequence is matched
     * anywhere inside the full press history.
     */
    private String clickedData;
    private String wonPhrase;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageObject back;
    
    
    private StageSprite axe;
    private StageObject redBox;
    private StageObject electroBox;
    
    /**
     * Both buttons start without a touch area and only receive one once the electro box has been
     * opened with the axe.
     */
    private StageSprite button1;
    private StageSprite button2;
    private StageSprite ball;

    public Stage10Scene(GameScene mainScene)
    {
        this.mainScene = mainScene; 
        
        //new lvl just init new textures
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage10();
        
        levelComplete = false;
        
        clickedData = "";
        wonPhrase = "lrrllrlr";

        // Stairs and both doors sit at the same anchor (118, 170), so the stairs with depth 0 are
        // covered by the closed doors.
        stairs = new StageSprite(StagePosition.applyH(118), 
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(),
                0);

        // The x-position takes the left door's x, adds the scaled door texture width and subtracts
        // half the arrow width, which centres the arrow on the seam where door2 begins.
        arrow = new StageSprite(
                StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), 
                StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 
                1);

        // Each door gets its own deepCopy of the tiled door region, so one door's current tile can
        // change without changing the other's.
        door = new Door(StagePosition.applyH(118), 
                StagePosition.applyV(170), 
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
                2, 0, Door.LEFT_DOOR);

        door2 = new Door(
                StagePosition.applyH(118) + door.getWidth(), 
                StagePosition.applyV(170), 
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
                3, 1, Door.RIGHT_DOOR);
        
        // The background is a tiled object starting at tile 0; opening the electro box switches it
        // to tile 1.
        back = new StageObject(0, 
                0, 
                Constants.CAMERA_WIDTH, 
                Constants.CAMERA_HEIGHT, 
                TexturesEnum.STAGE_BACK.getTiledTextureRegion(),
                0,
                4);
        
        axe = new StageSprite(
                StagePosition.applyH(415),
                StagePosition.applyV(213),
                StagePosition.applyH(30),
                StagePosition.applyV(71),
                TexturesEnum.STAGE_10_AXE.getTextureRegion().deepCopy(),
                5);
        
        // The false flag marks the axe as still lying in the scene; onAreaTouched only adds it to
        // the inventory while this flag is false.
        axe.setUserData(new ItemData(ItemKeys.AXE, false));
        
        redBox = new StageObject(
                StagePosition.applyH(402),
                StagePosition.applyV(195),
                StagePosition.applyH(65),
                StagePosition.applyV(97),
                TexturesEnum.STAGE_10_RED_BOX.getTiledTextureRegion().deepCopy(),
                0,
                6);
        
        // The red box opens only when the inventory's selected item key equals BALL.
        redBox.setUserData(new RequiredItem(ItemKeys.BALL));
        
        electroBox = new StageObject(
                StagePosition.applyH(18),
                StagePosition.applyV(126),
                StagePosition.applyH(236),
                StagePosition.applyV(112),
                TexturesEnum.STAGE_10_ELECTRO_BOX.getTiledTextureRegion().deepCopy(),
                0,
                7);
        
        // The electro box opens only when the selected item key equals AXE, which can only be held
        // after the red box is broken.
        electroBox.setUserData(new RequiredItem(ItemKeys.AXE));
        
        // setData returns the sprite, which lets the assignment chain onto the constructor; the
        // code "l" or "r" is what a press appends to clickedData.
        button1 = new StageSprite(
                StagePosition.applyH(30), 
                StagePosition.applyV(370), 
                StagePosition.applyH(44), 
                StagePosition.applyV(44), 
                TexturesEnum.STAGE_10_BUTTON.getTextureRegion().deepCopy(), 
                8).setData(new ObjectData("l"));
        
        button2 = new StageSprite(
                StagePosition.applyH(414), 
                StagePosition.applyV(370), 
                StagePosition.applyH(44), 
                StagePosition.applyV(44), 
                TexturesEnum.STAGE_10_BUTTON.getTextureRegion().deepCopy(), 
                9).setData(new ObjectData("r"));
        
        ball = new StageSprite(
                StagePosition.applyH(413), 
                StagePosition.applyV(156), 
                StagePosition.applyH(40), 
                StagePosition.applyV(40), 
                TexturesEnum.STAGE_10_BALL.getTextureRegion().deepCopy(), 
                10);
        
        ball.setUserData(new ItemData(ItemKeys.BALL, false));

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);
        this.mainScene.attachChild(axe);
        this.mainScene.attachChild(redBox);
        this.mainScene.attachChild(electroBox);
        this.mainScene.attachChild(ball);
        this.mainScene.attachChild(button1);
        this.mainScene.attachChild(button2);

        // The buttons are left out here on purpose; the electro-box branch in onAreaTouched
        // registers them.
        this.mainScene.registerTouchArea(ball);
        this.mainScene.registerTouchArea(redBox);
        this.mainScene.registerTouchArea(electroBox);
        this.mainScene.registerTouchArea(axe);
        this.mainScene.registerTouchArea(arrow);

        this.mainScene.setOnAreaTouchListener(this);

        // FadeOutScene is attached after every stage object.
        this.mainScene.attachChild(new FadeOutScene());
    }

    /**
     * Only action-down events do anything, and each down touch runs through every branch below in
     * turn. One touch can therefore both hand the area to the inventory and trigger a puzzle step.
     */
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY)
    {

        if (touchEvent.isActionDown() )
        {
            // Every touched area goes to the inventory first, before any stage check runs.
            mainScene.getInventory().processItemClick(touchArea);
            
            // The ball is picked up only while its ItemData still says it is not an inventory
            // item.
            if(ball.equals(touchArea) && !((ItemData)ball.getUserData()).isInventoryItem)
            {
                mainScene.getInventory().addItem(ball);
            }
            
            // The axe stays out of reach until the red box shows tile 1, meaning the ball has
            // already been used on it.
            if(axe.equals(touchArea) && !((ItemData)axe.getUserData()).isInventoryItem && redBox.getCurrentTileIndex() == 1)
            {
                mainScene.getInventory().addItem(axe);
            }
            
            if(redBox.equals(touchArea))
            {
                RequiredItem reqItem = (RequiredItem)redBox.getUserData();
                
                // On a match the box switches to tile 1, the used ball leaves the inventory and
                // the glass sound plays.
                if(reqItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey())
                {
                    redBox.setCurrentTileIndex(1);
                    
                    mainScene.getInventory().removeSelectedItem();
                    
                    SoundsEnum.GLASS_BREAK.play();
                }
            }
            
            // The tile-0 guard makes this branch fire only once; after it, the box stays on tile
            // 1.
            if(electroBox.equals(touchArea) && electroBox.getCurrentTileIndex() == 0)
            {
                RequiredItem reqItem = (RequiredItem)electroBox.getUserData();
                
                if(reqItem.getRequiredKey() == mainScene.getInventory().getSelectedItemKey())
                {
                    electroBox.setCurrentTileIndex(1);
                    back.setCurrentTileIndex(1);
                    
                    mainScene.getInventory().removeSelectedItem();
                    
                    // Registering the buttons here is what unlocks the code-entry part of the
                    // puzzle.
                    mainScene.registerTouchArea(button1);
                    mainScene.registerTouchArea(button2);
                    
                    SoundsEnum.ELECTRO_BREAK.play();
                }
            }
            
            if(button1.equals(touchArea) || button2.equals(touchArea))
            {
                // The cast holds because only button1 or button2 reach this branch.
                clickedData += ((StageSprite)touchArea).getData().getObjectCode();
                
                SoundsEnum.CLICK_1.play();
                
                // For example, presses r,l,r,r,l,l,r,l,r give "rlrrllrlr", which contains
                // "lrrllrlr", so a wrong first press does not block a later correct run.
                if(clickedData.contains(wonPhrase))
                {
                    door.openDoor();
                    door2.openDoor();
                }
                
                Log.i(TAG, "all = "+clickedData);
            }

            // The arrow does nothing until the left door is open. Once it is, a FadeInScene is
            // attached, the children are re-sorted and the arrow is hidden.
            if(this.arrow.equals(touchArea) && door.isOpen())
            {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        // Returning false leaves the touch unconsumed for the engine.
        return false;
    }
}
