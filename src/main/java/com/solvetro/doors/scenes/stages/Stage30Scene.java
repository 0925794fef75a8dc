/*
 * Builds a stage whose doors open after the player taps a sequence of numbered pads. The
 * constructor loads this stage's textures and attaches the stairs, arrow, doors and backdrop. It
 * then lays out nine pads coded 1 to 9 in a three-by-three grid, plus a pad coded 0 below it, and
 * makes itself the scene's area-touch listener. Each press on a pad appends the pad's code to a
 * running string. When that string contains the winning sequence, the pads hide and both doors
 * open, and pressing the arrow then attaches a fade-in entity.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import static com.solvetro.doors.utils.StagePosition.applyH;
import static com.solvetro.doors.utils.StagePosition.applyV;
import static com.solvetro.doors.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.doors.vo.Constants.CAMERA_WIDTH;

public class Stage30Scene implements IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage30Scene.class.getSimpleName();

    private GameScene mainScene = null;

    /**
     * Set once the winning sequence is found; after that, pad presses are no longer recorded and
     * the doors are not opened again.
     */
    private boolean levelComplete;
    /**
     * Every pad code pressed so far, in press order; it starts empty and is only appended to, so
     * earlier wrong presses do not block a win.
     */
    private String clickedData;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    /**
     * Pad codes to find as a substring; for example, pressing the pads coded 2, 9, 3, 0, 3, 1
     * appends exactly this text.
     */
    private String wonPhrase;
    private ArrayList<StageObject> objects;


    public Stage30Scene(GameScene mainScene){
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage30();
        levelComplete = false;
        clickedData = "";

        stairs = new StageSprite(applyH(118), applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth()/2, applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(applyH(118), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        // The right door is placed directly after the left one, using the left door's width as the
        // offset.
        door2 = new Door(applyH(118) + door.getWidth(), applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        //start order
        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        // depth also yields each pad's code: it runs from 11 to 19 over the grid, and depth - 10
        // gives codes 1 to 9 in row-major order. For example, row 1, column 2 is the sixth pad,
        // with depth 16 and code "6".
        int depth = 11;
        wonPhrase = "293031";
        objects = new ArrayList<StageObject>();
        StageObject tmpObject;

        for(int i = 0; i < 3; i++){
            for(int j = 0; j < 3; j++){
                // Pad (i, j) sits one applyH(62) step per column right of applyH(147) and one
                // applyV(59) step per row below applyV(199), and is one step in size. Each pad
                // gets its own deepCopy of the tiled region.
                tmpObject = new StageObject(applyH(147) + applyH(62)*j,
                                                      applyV(199) + applyV(59)*i,
                                                      applyH(62), applyV(59),
                                                      TexturesEnum.STAGE_30_CELLPAD.getTiledTextureRegion().deepCopy(), depth - 10, depth).setData(new ObjectData(new Integer(depth - 10).toString()));
                objects.add(tmpObject);
                mainScene.attachChild(tmpObject);
                mainScene.registerTouchArea(tmpObject);
                depth++;
            }
        }

        // After the loop depth is 20, so this extra pad, coded "0", gets depth + 1 = 21 as its
        // last argument. It sits below the grid.
        tmpObject = new StageObject(applyH(210), applyV(373),
                                                  applyH(62), applyV(59),
                                                  TexturesEnum.STAGE_30_CELLPAD.getTiledTextureRegion().deepCopy(), 0, depth + 1).setData(new ObjectData(new Integer(0).toString()));
        objects.add(tmpObject);
        mainScene.attachChild(tmpObject);
        mainScene.registerTouchArea(tmpObject);

        // The arrow is touchable from the start, but onAreaTouched ignores it until the left door
        // reports open.
        mainScene.registerTouchArea(arrow);
        mainScene.setOnAreaTouchListener(this);
        mainScene.attachChild(new FadeOutScene());

    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float v, float v2) {
        // Only the press of a touch is handled; moves and releases fall through to return false.
        if(touchEvent.isActionDown()){
            // Every press goes to the inventory first, whatever was touched.
            mainScene.getInventory().processItemClick(iTouchArea);

            if(!levelComplete){
                // The touched area is matched against each pad with equals; a matching pad appends
                // its code and plays a click sound.
                for(StageObject obj: objects){
                    if(obj.equals(iTouchArea)){
                        clickedData += obj.getData().getObjectCode();
                        SoundsEnum.MENU_CLICK.play();
                    }
                }
            }

            // contains() matches anywhere in the history, so any presses before the sequence are
            // ignored. levelComplete keeps the pads from being hidden and the doors from being
            // opened again.
            if(clickedData.contains(wonPhrase) && !levelComplete){
                for(StageObject obj: objects){
                    obj.hide();
                }

                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // The arrow only acts once the doors are open: it attaches a fade-in entity, re-sorts
            // the scene's children and hides the arrow.
            if(arrow.equals(iTouchArea) && door.isOpen()){
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        return false;
    }
}
