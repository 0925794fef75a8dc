/*
 * Runs one stage where two pad tiles are cycled by touch and a hidden red button checks them: if
 * both pads show tile index 3 when the button is pressed, both doors open and the pads are hidden.
 * The constructor loads this stage's textures, builds and attaches every sprite to the shared
 * GameScene, registers the touchable ones and installs itself as the area-touch listener, so all
 * input arrives in onAreaTouched. The levelComplete flag makes the opening happen once. The arrow
 * starts the exit fade only after the left door reports open.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage34Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage34Scene.class.getSimpleName();

    private GameScene mainScene = null;
    private boolean levelComplete;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    private StageObject pad1;
    private StageObject pad2;
    private UnseenButton redButton;

    public Stage34Scene(final GameScene mainScene) {
        this.mainScene = mainScene;

        // The previous stage's textures are cleared before this stage's are loaded, and the
        // regions read just below come from that load, so this order must stay.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage34();

        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        // The arrow's x is the door x plus one door-texture width minus half the arrow width,
        // which centres the arrow where door2 begins when the door width equals that texture
        // width.
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        // Each door and pad gets its own deepCopy of the tiled region, so changing one object's
        // tile does not move another that uses the same texture.
        door =
                new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition
                .applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back =
                new StageSprite(0f, 0f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
        pad1 =
                new StageObject(StagePosition.applyH(180), StagePosition
                        .applyV(351), StagePosition.applyH(57), StagePosition.applyV(73), TexturesEnum.STAGE_34_CELLPAD
                        .getTiledTextureRegion().deepCopy(), 0, 5);
        pad2 =
                new StageObject(StagePosition.applyH(235), StagePosition
                        .applyV(351), StagePosition.applyH(57), StagePosition.applyV(73), TexturesEnum.STAGE_34_CELLPAD
                        .getTiledTextureRegion().deepCopy(), 0, 6);
        redButton =
                new UnseenButton(StagePosition.applyH(20), StagePosition
                        .applyV(263), StagePosition.applyH(57), StagePosition.applyV(57), 7);

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        mainScene.attachChild(pad1);
        mainScene.attachChild(pad2);
        mainScene.attachChild(redButton);


        // Only the arrow, the pads and the red button take touches; the background, stairs and
        // doors are drawn but never registered.
        mainScene.registerTouchArea(arrow);

        mainScene.registerTouchArea(pad1);
        mainScene.registerTouchArea(pad2);
        mainScene.registerTouchArea(redButton);

        mainScene.setOnAreaTouchListener(this);
        mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea iTouchArea, final float v, final float v1) {
        if (touchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(iTouchArea);

            if (pad1.equals(iTouchArea)) {
                pad1.nextTile();
                SoundsEnum.CLICK_2.play();
            }

            if (pad2.equals(iTouchArea)) {
                pad2.nextTile();
                SoundsEnum.CLICK_2.play();
            }

            if (redButton.equals(iTouchArea)) {

                // Both pads must sit on tile index 3 at the moment of the press. Any other tiles
                // give only the click sound, and the levelComplete guard stops a later press from
                // opening the doors again.
                if (pad1.getCurrentTileIndex() == 3 && pad2.getCurrentTileIndex() == 3 && !levelComplete) {
                    door.openDoor();
                    door2.openDoor();
                    pad1.hide();
                    pad2.hide();
                    levelComplete = true;
                }

                SoundsEnum.CLICK_2.play();
            }

            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                // The fade is attached last, so the children are re-sorted to put it in its draw
                // order.
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        // Returning false leaves the touch unconsumed for other handlers.
        return false;
    }
}
