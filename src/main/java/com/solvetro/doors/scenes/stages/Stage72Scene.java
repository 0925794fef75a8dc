/*
 * Sets up a keypad puzzle stage and reacts to its touches. The constructor swaps in this stage's
 * textures, places the stairs, exit arrow, a pair of doors and a backdrop, then lays twelve
 * invisible buttons in a three-by-four grid, each carrying a one-character code, and registers
 * itself as the scene's touch listener. Each press on a button appends that button's code to
 * clickedData. Once that running string contains wonPhrase, both doors open and levelComplete
 * latches. After that, pressing the arrow attaches a fade-in and hides the arrow.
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

public class Stage72Scene implements Scene.IOnAreaTouchListener, GameScenes {

  /** Constant TAG. */
  @SuppressWarnings("unused")
  private static final String TAG = Stage62Scene.class.getSimpleName();

  /** Main scene. */
  private GameScene mainScene = null;

  /** Phrase collected from clicks. */
  private String clickedData;

  /** Phrase that wins the level. */
  private String wonPhrase;

  /** Status of level. */
  private boolean levelComplete;

  /** Objects used on the scene. */
  private StageSprite stairs;
  private StageSprite arrow;
  private Door door;
  private Door door2;

  /**
   * Keypad buttons in grid order. Their list order does not matter, because each press is looked
   * up by identity.
   */
  private ArrayList<UnseenButton> objects;

  /**
   * Constructor of stage 72 scene.
   * @param mainScene - GameScene - mainScene.
   */
  public Stage72Scene(final GameScene mainScene) {
    this.mainScene = mainScene;
    // The last stage's textures are cleared before this stage's set is loaded, so the texture
    // regions read below must be fetched after both calls.
    TexturesEnum.clearLastTextures();
    // init external textures for stage 72
    TexturesEnum.initStage72();
    clickedData = "";
    // Matched as a substring of clickedData, so wrong presses before the right run do not block
    // the win. For example, "12" followed by this phrase still matches.
    wonPhrase = "395826";
    levelComplete = false;

    // init all other objects
    stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170),
        TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
    // The arrow's centre sits at the right edge of one door-texture width measured from x 118:
    // left offset, plus door width, minus half the arrow width.
    arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_72_CELL_PAD_DOOR.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230)
        , TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
    door = new Door(StagePosition.applyH(123), StagePosition.applyV(170), TexturesEnum.STAGE_72_CELL_PAD_DOOR.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
    // The right door starts where the left one ends, at the left door's x plus its measured width.
    door2 = new Door(StagePosition.applyH(123) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_72_CELL_PAD_DOOR.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
    final StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

    // attach objects
    mainScene.attachChild(stairs);
    mainScene.attachChild(arrow);
    mainScene.attachChild(door);
    mainScene.attachChild(door2);
    mainScene.attachChild(back);

    // Columns sit at x 160, 226 and 292, which is 66 apart: a 48-wide key plus an 18 gap. Rows sit
    // at y 202, 262, 324 and 384. The codes read 1 to 9 row by row, then *, 0, #.
    objects = new ArrayList<UnseenButton>() {
      {
        add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(202), StagePosition.applyH(48), StagePosition.applyV(48), 17).setData(new ObjectData("1")));
        add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(202), StagePosition.applyH(48), StagePosition.applyV(48), 18).setData(new ObjectData("2")));
        add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(202), StagePosition.applyH(48), StagePosition.applyV(48), 19).setData(new ObjectData("3")));
        add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(262), StagePosition.applyH(48), StagePosition.applyV(48), 20).setData(new ObjectData("4")));
        add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(262), StagePosition.applyH(48), StagePosition.applyV(48), 21).setData(new ObjectData("5")));
        add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(262), StagePosition.applyH(48), StagePosition.applyV(48), 22).setData(new ObjectData("6")));
        add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(324), StagePosition.applyH(48), StagePosition.applyV(48), 23).setData(new ObjectData("7")));
        add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(324), StagePosition.applyH(48), StagePosition.applyV(48), 24).setData(new ObjectData("8")));
        add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(324), StagePosition.applyH(48), StagePosition.applyV(48), 25).setData(new ObjectData("9")));
        add(new UnseenButton(StagePosition.applyH(160), StagePosition.applyV(384), StagePosition.applyH(48), StagePosition.applyV(48), 26).setData(new ObjectData("*")));
        add(new UnseenButton(StagePosition.applyH(226), StagePosition.applyV(384), StagePosition.applyH(48), StagePosition.applyV(48), 27).setData(new ObjectData("0")));
        add(new UnseenButton(StagePosition.applyH(292), StagePosition.applyV(384), StagePosition.applyH(48), StagePosition.applyV(48), 28).setData(new ObjectData("#")));
      }
    };

    // Each button is both attached and registered as a touch area, since the scene only reports
    // presses on registered areas.
    for (final UnseenButton obj : objects) {
      mainScene.attachChild(obj);
      mainScene.registerTouchArea(obj);
    }
    // The arrow reaches onAreaTouched too, but it only acts once the left door is open.
    mainScene.registerTouchArea(arrow);
    mainScene.setOnAreaTouchListener(this);
    mainScene.attachChild(new FadeOutScene());
  }

  /** 
   * Method for touch processing.
   * @param touchEvent - TouchEvent - current touch event.
   * @param iTouchArea - ITouchArea - object which was touched by event.
   * @param touchAreaLocalX - float - horizontal value of object position.
   * @param touchAreaLocalY - float - vertical value of object position.
   * @return boolean - if the event has been handled by the listener.
   */
  @Override
  public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea iTouchArea, final float touchAreaLocalX, final float touchAreaLocalY) {
    // Only the press-down phase is handled, so one tap appends one code. Move and up events fall
    // straight through to return false.
    if (touchEvent.isActionDown()) {
      // The inventory sees every press first, whether or not it hit a keypad button.
      mainScene.getInventory().processItemClick(iTouchArea);
      // Once the level is won, presses stop extending clickedData.
      if (!levelComplete) {
        for (final UnseenButton obj : objects) {
          if (obj.equals(iTouchArea)) {
            // check for click
            clickedData += obj.getData().getObjectCode();
            SoundsEnum.CLICK_2.play();
          }
        }
      }
      // clickedData still holds the phrase on later presses, so the levelComplete guard keeps the
      // doors from being opened again.
      if (clickedData.contains(wonPhrase) && !levelComplete) {
        door.openDoor();
        door2.openDoor();
        levelComplete = true;
      }
      // Checks the left door only, because both doors are opened together in the step above.
      if (arrow.equals(iTouchArea) && door.isOpen()) {
        mainScene.attachChild(new FadeInScene());
        // Reorders the children by z-index so the newly attached fade is layered by its order, not
        // by when it was attached.
        mainScene.sortChildren();
        // move to next scene
        arrow.setVisible(false);
      }
    }
    // Reports the touch as not consumed.
    return false;
  }

}
