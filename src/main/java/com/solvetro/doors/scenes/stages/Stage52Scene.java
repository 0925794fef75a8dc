/*
 * Builds a hidden-button sequence puzzle on the shared GameScene. The constructor loads textures,
 * attaches scenery and two doors, and lays out six UnseenButtons, each tagged with a one-letter
 * code. Each touch on a button appends its letter to clickedData. As soon as that history contains
 * wonPhrase both doors open, and the arrow then leads out of the stage once the left door is open.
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

public class Stage52Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage52Scene.class.getSimpleName();

    private GameScene mainScene = null;

    /**
     * Nothing resets this history, so wrong presses before the right run don't block a win.
     */
    private String clickedData;
    private String wonPhrase;
    private boolean levelComplete;


    private StageSprite stairs;
    private StageSprite arrow;

    private Door door;
    private Door door2;

    private ArrayList<UnseenButton> objects;



    public Stage52Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        TexturesEnum.clearLastTextures();

        TexturesEnum.initStage52();

        clickedData = "";
        // With the codes below, this needs the right-bottom button (N), the right-top button (Y)
        // twice, then the left-middle button (B) twice. For example, pressing G, N, Y, Y, B, B
        // gives "GNYYBB", which contains it.
        wonPhrase = "NYYBB";
        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAIRS.getTextureRegion().deepCopy(),0);

        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth() )- StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);


        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),2,0,Door.LEFT_DOOR);
        // Sits directly right of the first door by using its width, so the first door must exist
        // first.
        door2 = new Door(StagePosition.applyH(118)+door.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),3,1,Door.RIGHT_DOOR);



        StageSprite back= new StageSprite(0, 0,  Constants.CAMERA_WIDTH,  Constants.CAMERA_HEIGHT,  TexturesEnum.STAGE_BACK.getTextureRegion(),  4);
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);


        // The left column holds G, B and R and the right column holds Y, W and N, at the same
        // three heights.
        objects =new ArrayList<UnseenButton>(){
            {
                add(new UnseenButton(StagePosition.applyH(14), StagePosition.applyV(154),StagePosition.applyH(70),StagePosition.applyV(70),5).setData(new ObjectData("G")));
                add(new UnseenButton(StagePosition.applyH(14), StagePosition.applyV(246),StagePosition.applyH(70),StagePosition.applyV(70),6).setData(new ObjectData("B")));
                add(new UnseenButton(StagePosition.applyH(14), StagePosition.applyV(336),StagePosition.applyH(70),StagePosition.applyV(70),7).setData(new ObjectData("R")));
                add(new UnseenButton(StagePosition.applyH(392), StagePosition.applyV(154),StagePosition.applyH(70),StagePosition.applyV(70),8).setData(new ObjectData("Y")));
                add(new UnseenButton(StagePosition.applyH(392), StagePosition.applyV(246),StagePosition.applyH(70),StagePosition.applyV(70),9).setData(new ObjectData("W")));
                add(new UnseenButton(StagePosition.applyH(392), StagePosition.applyV(336),StagePosition.applyH(70),StagePosition.applyV(70),11).setData(new ObjectData("N")));
            }
        };

        for(UnseenButton obj : objects){
            this.mainScene.attachChild(obj);
            this.mainScene.registerTouchArea(obj);
        }
        
        this.mainScene.registerTouchArea(arrow);


        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());

    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {

        if (touchEvent.isActionDown()) {
            // Each press reaches the inventory before the stage's own checks.
            mainScene.getInventory().processItemClick(iTouchArea);

            // Buttons have no pressed state, so the same button can add its letter any number of
            // times in a row.
            for(UnseenButton obj : objects) {
                if( obj. equals(iTouchArea) ){
                    clickedData += obj.getData().getObjectCode();
                    SoundsEnum.CLICK_2.play();
                }
            }


            // Checked on every press, arrow presses included; levelComplete keeps openDoor from
            // being called again after the win.
            if(clickedData.contains(wonPhrase) && !levelComplete){
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // The arrow needs the left door open, then hides itself after attaching the fade.
            if(arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        return false;

    }
}
