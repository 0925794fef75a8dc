/*
 * Builds a lever-code puzzle on the shared GameScene and handles its touches. The constructor
 * loads this stage's textures, attaches scenery, two doors, three levers, a red button and a call
 * sign, and then registers itself as the area-touch listener. Lever and button touches append
 * codes to clickedData. Once that history contains wonPhrase, the call sign switches tile,
 * touching it opens both doors, and touching the arrow while the left door is open attaches the
 * fade that leaves the stage.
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

public class Stage51Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage51Scene.class.getSimpleName();

    private GameScene mainScene = null;
    /**
     * Holds every code entered so far, in touch order, and is never trimmed; the win check only
     * asks whether wonPhrase appears anywhere inside it.
     */
    private String clickedData;
    /**
     * The levers add the digits 1 to 3 and the red button adds ".". A matching run is: levers 1
     * and 2, button, levers 2, 3 and 1, button, then levers 1, 2 and 3.
     */
    private String wonPhrase;
    /**
     * Set when the call sign opens the doors, so later touches on it don't call openDoor again.
     */
    private boolean levelComplete;


    private StageSprite stairs;
    private StageSprite arrow;

    private Door door;
    private Door door2;

    private ArrayList<StageObject> objects;
    private StageSprite redButton;
    private StageObject callArrow;

    public Stage51Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        // Previous textures are cleared before initStage51, and every region read below comes from
        // TexturesEnum.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage51();

        clickedData = "";
        wonPhrase = "12.231.123";
        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAIRS.getTextureRegion().deepCopy(),0);

        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth() )- StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);


        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),2,0,Door.LEFT_DOOR);
        // Sits directly right of the first door by using its width, so the first door must be
        // built before this line.
        door2 = new Door(StagePosition.applyH(118)+door.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),3,1,Door.RIGHT_DOOR);



        StageSprite back= new StageSprite(0, 0,  Constants.CAMERA_WIDTH,  Constants.CAMERA_HEIGHT,  TexturesEnum.STAGE_BACK.getTextureRegion(),  4);
        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);


        // Each lever gets its own copy of the tiled region because onAreaTouched sets tile indices
        // lever by lever.
        objects =new ArrayList<StageObject>(){
            {
                add(new StageObject(StagePosition.applyH(400), StagePosition.applyV(160),StagePosition.applyH(64),StagePosition.applyV(84),TexturesEnum.STAGE_51_LEVER.getTiledTextureRegion().deepCopy(),0,5).setData(new ObjectData("1")));
                add(new StageObject(StagePosition.applyH(400), StagePosition.applyV(254),StagePosition.applyH(64),StagePosition.applyV(84),TexturesEnum.STAGE_51_LEVER.getTiledTextureRegion().deepCopy(),0,6).setData(new ObjectData("2")));
                add(new StageObject(StagePosition.applyH(400), StagePosition.applyV(348),StagePosition.applyH(64),StagePosition.applyV(84),TexturesEnum.STAGE_51_LEVER.getTiledTextureRegion().deepCopy(),0,7).setData(new ObjectData("3")));
            }
        };

        redButton = new StageSprite(StagePosition.applyH(203), StagePosition.applyV(507),StagePosition.applyH(64),StagePosition.applyV(55),TexturesEnum.STAGE_51_BUTTON.getTextureRegion(),10).setData  (new ObjectData("."));
        callArrow = new StageObject(StagePosition.applyH(20), StagePosition.applyV(252),StagePosition.applyH(54),StagePosition.applyV(79),TexturesEnum.STAGE_51_CALL.getTiledTextureRegion(),0,10);

        for(StageObject obj : objects){
            this.mainScene.attachChild(obj);
            this.mainScene.registerTouchArea(obj);
        }
        
        this.mainScene.registerTouchArea(arrow);

        this.mainScene.attachChild(redButton);
        this.mainScene.attachChild(callArrow);


        this.mainScene.registerTouchArea(redButton);
        this.mainScene.registerTouchArea(callArrow);


        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());

    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {

        if (touchEvent.isActionDown()) {
            // Every press goes to the inventory first, whether or not it hits a stage object.
            mainScene.getInventory().processItemClick(iTouchArea);

            for(StageObject obj : objects) {
                if( obj. equals(iTouchArea) ){
                    // Tile 0 means the lever can still be pulled. A lever already at tile 1 adds
                    // nothing, so each lever adds its digit at most once between red-button
                    // presses.
                    if ( obj.getCurrentTileIndex() == 0 ) {
                        obj.setCurrentTileIndex(1);
                        clickedData += obj.getData().getObjectCode();

                        SoundsEnum.CLICK_2.play();
                        break;
                    }
                }
            }

            // Adds "." and puts every lever back to tile 0, so the next group can use them again.
            if(redButton.equals(iTouchArea)){
                clickedData += redButton.getData().getObjectCode();

                for(StageObject obj : objects) {
                    obj.setCurrentTileIndex(0);
                }

            }

            // Runs after this touch's code is added, so the same press that completes the phrase
            // also switches the call sign, and it only goes from tile 0 to 1.
            if(clickedData.contains(wonPhrase) && callArrow.getCurrentTileIndex() == 0){
                callArrow.setCurrentTileIndex(1);
            }


            if(callArrow.equals(iTouchArea)&&callArrow.getCurrentTileIndex() == 1&&!levelComplete ) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // The arrow only acts once the left door is open, and it then hides itself.
            if(arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        // Returns false, so the touch is never marked as consumed.
        return false;

    }
}
