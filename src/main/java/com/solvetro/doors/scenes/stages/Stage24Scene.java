/*
 * Sets up a door stage with a two-by-two grid of cell pads that the player steps through tiles;
 * the doors open when the pads show a fixed combination. The constructor loads this stage's
 * textures, places stairs, arrow, doors and backdrop on the parent GameScene, adds the four pads
 * as touch areas and makes itself the area-touch listener. Each press in onAreaTouched advances
 * the tapped pad, then tests all four tile indices together; the arrow leads out once the left
 * door is open.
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
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage24Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage24Scene.class.getSimpleName();
    private GameScene mainScene = null;
    private boolean levelComplete;
    private String clickedData;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private StageObject pad1;
    private StageObject pad2;
    private StageObject pad3;
    private StageObject pad4;
    /**
     * Holds the same four objects as pad1 to pad4; the list drives the attach, touch and hide
     * loops, while the named fields serve the combination check.
     */
    private ArrayList<StageObject> pads;

    public Stage24Scene(GameScene parentScene) {
        this.mainScene = parentScene;

        // Clear all last textures to free GPU memory
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage24();

        // set variables
        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(
                StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2,
                StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);

        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        // Add objects to scene
        pad1 = new StageObject(StagePosition.applyH(186), StagePosition.applyV(300), StagePosition.applyH(54), StagePosition.applyV(54), TexturesEnum.STAGE_24_CELLPAD.getTiledTextureRegion().deepCopy(), 0, 12);
        // Pads sit at x 186 and 241 and y 300 and 374, each 54 by 54, so pad1 and pad2 form the
        // top row and pad3 and pad4 the bottom row; each pad takes its own deepCopy so stepping
        // one leaves the others' tiles alone.
        pad2 = new StageObject(StagePosition.applyH(241), StagePosition.applyV(300), StagePosition.applyH(54), StagePosition.applyV(54), TexturesEnum.STAGE_24_CELLPAD.getTiledTextureRegion().deepCopy(), 1, 13);
        pad3 = new StageObject(StagePosition.applyH(186), StagePosition.applyV(374), StagePosition.applyH(54), StagePosition.applyV(54), TexturesEnum.STAGE_24_CELLPAD.getTiledTextureRegion().deepCopy(), 2, 14);
        pad4 = new StageObject(StagePosition.applyH(241), StagePosition.applyV(374), StagePosition.applyH(54), StagePosition.applyV(54), TexturesEnum.STAGE_24_CELLPAD.getTiledTextureRegion().deepCopy(), 0, 15);
        pads = new ArrayList<StageObject>() {
            {
                add(pad1);
                add(pad2);
                add(pad3);
                add(pad4);
            }
        };
        // Each pad is attached and registered so its presses reach onAreaTouched.
        for (StageObject pd : pads) {
            this.mainScene.attachChild(pd);
            this.mainScene.registerTouchArea(pd);
        }

        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        if (touchEvent.isActionDown()) {
            this.mainScene.getInventory().processItemClick(iTouchArea);

            for (StageObject pd : pads) {
                if (pd.equals(iTouchArea)) {
                    // Only the pad that was pressed moves on, one tile per press.
                    pd.nextTile();
                }
            }

            // Runs after every press, not only pad presses; the target is pad1 on tile 2, pad2 on
            // 1, pad3 on 1 and pad4 on 3, so one pad off by one, such as pad4 on 2, keeps the
            // doors shut.
            if (pad1.getCurrentTileIndex() == 2 && pad2.getCurrentTileIndex() == 1 && pad3.getCurrentTileIndex() == 1 && pad4.getCurrentTileIndex() == 3 && !levelComplete) {
                // The flag is set first and tested in the condition, so the doors open and the
                // pads hide once only.
                levelComplete = true;
                door.openDoor();
                door2.openDoor();
                for (StageObject pd : pads) {
                    // Once solved the pads are hidden, though they stay registered as touch areas.
                    pd.hide();
                }
            }
            // Leaving needs the left door open; the fade-in is attached, the children re-sorted
            // and the arrow hidden.
            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Returns false for every touch, handled or not.
        return false;
    }

}
