/*
 * Runs a stage where five hidden buttons each play one sound and append a digit, while a play
 * button performs the melody to copy. Once the digits typed so far contain the winning sequence,
 * both doors open. The constructor loads the stage textures, builds the buttons with codes "1" to
 * "5" in list order, attaches and registers everything, and installs itself as the touch listener.
 * Button i in objects and sounds[i] share an index, so each button's code is one more than the
 * index of the sound it plays. After the doors open, touching the arrow starts the exit fade.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.objects.unique.stage12.UnseenButton;
import com.solvetro.doors.objects.unique.stage35.SoundDelayModifier;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage35Scene implements Scene.IOnAreaTouchListener, GameScenes {
    private static final String TAG = Stage35Scene.class.getSimpleName();

    private GameScene mainScene = null;
    private boolean levelComplete;

    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private StageSprite back;
    /**
     * Every button code pressed so far, in order. It is never cleared, so earlier wrong presses do
     * not spoil a later correct run.
     */
    private String clickedData;
    private String wonPhrase;
    private ArrayList<UnseenButton> objects;
    private Sound[] sounds;
    private UnseenButton playButton;

    public Stage35Scene(GameScene mainScene) {
        this.mainScene = mainScene;

        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage35();

        levelComplete = false;
        clickedData = "";
        // Matches the playback in playFullSound: its sound indices
        // 0,0,0,1,2,2,2,1,0,0,3,3,1,0,0,1,4, each plus one, give exactly these seventeen digits.
        wonPhrase = "11123332114421125";

        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + TexturesEnum.STAGE_DOORS.getTextureWidth() - TexturesEnum.MOVE_ARROW.getTextureWidth() / 2, StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
        back = new StageSprite(0f, 0f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

        // Codes 1 to 3 form the left column and codes 4 and 5 the right one. The list order must
        // match the sounds array, because the touch handler looks up both by the same index.
        objects = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(StagePosition.applyH(15), StagePosition.applyV(157), StagePosition.applyH(75), StagePosition.applyV(75), 5).setData(new ObjectData("1")));
            add(new UnseenButton(StagePosition.applyH(15), StagePosition.applyV(257), StagePosition.applyH(75), StagePosition.applyV(75), 6).setData(new ObjectData("2")));
            add(new UnseenButton(StagePosition.applyH(15), StagePosition.applyV(357), StagePosition.applyH(75), StagePosition.applyV(75), 7).setData(new ObjectData("3")));
            add(new UnseenButton(StagePosition.applyH(389), StagePosition.applyV(215), StagePosition.applyH(75), StagePosition.applyV(75), 8).setData(new ObjectData("4")));
            add(new UnseenButton(StagePosition.applyH(389), StagePosition.applyV(315), StagePosition.applyH(75), StagePosition.applyV(75), 9).setData(new ObjectData("5")));
        }};

        // Index order here is the pairing with objects: sounds[0] belongs to the button coded "1",
        // sounds[4] to the button coded "5".
        sounds = new Sound[]{SoundsEnum.STAGE_35_S1, SoundsEnum.STAGE_35_S2, SoundsEnum.STAGE_35_S3, SoundsEnum.STAGE_35_S4, SoundsEnum.STAGE_35_S5};

        playButton = new UnseenButton(StagePosition.applyH(206), StagePosition.applyV(108), StagePosition.applyH(58), StagePosition.applyV(48), 10);

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        for (UnseenButton ub : objects) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        mainScene.registerTouchArea(arrow);
        mainScene.attachChild(playButton);
        mainScene.registerTouchArea(playButton);

        mainScene.setOnAreaTouchListener(this);
        mainScene.attachChild(new FadeOutScene());
    }

    private void playFullSound() {
        // Modifiers already on the scene are cleared first, so pressing play again restarts the
        // melody rather than running it alongside a previous playback.
        mainScene.clearEntityModifiers();

        // The steps run one after another. Every step but the last uses 0.8 seconds, and the final
        // sound gets 2.0.
        mainScene.registerEntityModifier(new SequenceEntityModifier(
                new SoundDelayModifier(.8f, sounds[0]),
                new SoundDelayModifier(.8f, sounds[0]),
                new SoundDelayModifier(.8f, sounds[0]),

                new SoundDelayModifier(.8f, sounds[1]),

                new SoundDelayModifier(.8f, sounds[2]),
                new SoundDelayModifier(.8f, sounds[2]),
                new SoundDelayModifier(.8f, sounds[2]),

                new SoundDelayModifier(.8f, sounds[1]),

                new SoundDelayModifier(.8f, sounds[0]),
                new SoundDelayModifier(.8f, sounds[0]),

                new SoundDelayModifier(.8f, sounds[3]),
                new SoundDelayModifier(.8f, sounds[3]),

                new SoundDelayModifier(.8f, sounds[1]),

                new SoundDelayModifier(.8f, sounds[0]),
                new SoundDelayModifier(.8f, sounds[0]),

                new SoundDelayModifier(.8f, sounds[1]),
                new SoundDelayModifier(2.0f, sounds[4])
        ));
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v1) {
        if (touchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(iTouchArea);

            if (playButton.equals(iTouchArea)) {
                playFullSound();
            }

            // Example: touching the third button appends "3" to clickedData and plays sounds[2].
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).equals(iTouchArea)) {
                    clickedData += objects.get(i).getData().getObjectCode();
                    sounds[i].play();
                }
            }

            // contains searches the whole history, so "5" followed by the phrase still wins. The
            // check runs on every press, but only a button press changes clickedData.
            if (clickedData.contains(wonPhrase) && !levelComplete) {
                door.openDoor();
                door2.openDoor();
                levelComplete = true;
            }

            // Arrow touches are ignored until the left door reports open.
            if (arrow.equals(iTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }

        // Returning false leaves the touch unconsumed.
        return false;
    }
}
