/*
 * Sets up a six-button letter puzzle with the same door-and-arrow exit used by the other stages.
 * The constructor loads this stage's textures, places the stairs, arrow, doors and backdrop, then
 * adds six invisible buttons, three at each side edge, each holding one letter. Every press on a
 * button appends that button's letter to clickedData. When the string contains wonPhrase, both
 * doors open once. A later arrow press, with the left door open, starts the fade-in.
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

public class Stage74Scene implements Scene.IOnAreaTouchListener, GameScenes {

  /** Constant TAG. */
  @SuppressWarnings("unused")
  private static final String TAG = Stage74Scene.class.getSimpleName();

  /** Main scene. */
  private GameScene mainScene = null;

  /** Phrase collected from clicks. */
  private String clickedData;

  /** Phrase that wins the level. */
  private String wonPhrase;

  /** Status of level. */
  private boolean levelComplete;

  /** Objects used on scene. */
  private StageSprite stairs;
  private StageSprite arrow;
  private Door door;
  private Door door2;
  /**
   * Letter buttons. Each press is matched to its button by identity, not by list position.
   */
  private ArrayList<UnseenButton> objects;

  /** Constructor for Stage74Scene.
   * @param mainScene - mainScene.
   */
  public Stage74Scene(final GameScene mainScene) {
    this.mainScene = mainScene;
    TexturesEnum.clearLastTextures();
    TexturesEnum.initStage74();
    clickedData = "";
    // Each letter of this phrase belongs to exactly one button, so six presses in the right order
    // are needed. Earlier stray presses are allowed because the match is by substring: "YTGHSOY"
    // still matches.
    wonPhrase = "TGHSOY";
    levelComplete = false;

    // init as add objects on current stage
    stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
    // The arrow's centre is placed at the right edge of the door texture that starts at x 118.
    arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
    door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
    // The right door is placed flush against the left door's measured width.
    door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
    final StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

    // attach objects to scene
    mainScene.attachChild(stairs);
    mainScene.attachChild(arrow);
    mainScene.attachChild(door);
    mainScene.attachChild(door2);
    mainScene.attachChild(back);

    // Buttons are 92 square. The left column is at x 0 and the right column at x 382, with rows at
    // y 153, 244 and 339. Top to bottom, the letters are Y, O, H on the left and G, S, T on the
    // right.
    objects = new ArrayList<UnseenButton>() {
      {
        add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(153), StagePosition.applyH(92), StagePosition.applyV(92), 5).setData(new ObjectData("Y")));
        add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(244), StagePosition.applyH(92), StagePosition.applyV(92), 6).setData(new ObjectData("O")));
        add(new UnseenButton(StagePosition.applyH(0), StagePosition.applyV(339), StagePosition.applyH(92), StagePosition.applyV(92), 7).setData(new ObjectData("H")));
        add(new UnseenButton(StagePosition.applyH(382), StagePosition.applyV(153), StagePosition.applyH(92), StagePosition.applyV(92), 8).setData(new ObjectData("G")));
        add(new UnseenButton(StagePosition.applyH(382), StagePosition.applyV(244), StagePosition.applyH(92), StagePosition.applyV(92), 9).setData(new ObjectData("S")));
        add(new UnseenButton(StagePosition.applyH(382), StagePosition.applyV(339), StagePosition.applyH(92), StagePosition.applyV(92), 11).setData(new ObjectData("T")));
      }
    };

    // Registration is what lets the scene deliver presses on these buttons to onAreaTouched.
    for (final UnseenButton obj : objects) {
      mainScene.attachChild(obj);
      mainScene.registerTouchArea(obj);
    }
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
    // Only press-down events count, so holding or releasing a finger adds nothing.
    if (touchEvent.isActionDown()) {
      // The inventory gets every press before the puzzle logic runs.
      mainScene.getInventory().processItemClick(iTouchArea);
      // Unlike the keypad stage, appending is not gated on levelComplete, so letters keep
      // accumulating after the win.
      for (final UnseenButton obj : objects) {
        if (obj.equals(iTouchArea)) {
          // check for click
          clickedData += obj.getData().getObjectCode();
          SoundsEnum.CLICK_2.play();
        }
      }
      // The levelComplete check keeps the doors from being reopened, because clickedData keeps
      // containing the phrase once it has matched.
      if (clickedData.contains(wonPhrase) && !levelComplete) {
        door.openDoor();
        door2.openDoor();
        levelComplete = true;
      }
      // The arrow does nothing until the left door reports open.
      if (arrow.equals(iTouchArea) && door.isOpen()) {
        mainScene.attachChild(new FadeInScene());
        // Sorts children by z-index so the fade added just above is layered by its order.
        mainScene.sortChildren();
        // move to next scene
        arrow.setVisible(false);
      }
    }
    // The touch is never marked as consumed.
    return false;
  }
}
