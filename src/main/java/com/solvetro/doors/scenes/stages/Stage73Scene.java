package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stage 73 spot-the-difference puzzle: five difference sprites are each found by a tap, and
 * finding all of them opens the doors.
 */
public class Stage73Scene implements Scene.IOnAreaTouchListener, GameScenes {

  /** Constant TAG. */
  @SuppressWarnings("unused")
  private static final String TAG = Stage73Scene.class.getSimpleName();

  /** Differences still to find, minus one; also the countdown tile index. */
  private int numberOfDifferences = 4;

  /** Main scene. */
  private GameScene mainScene = null;

  /** Phrase collected from clicks. */
  private String clickedData;

  /** Phrase that wins the level. */
  private String wonPhrase; // not used on that puzzle

  /** Status of level. */
  private boolean levelComplete;

  /** Objects used on a scene. */
  private StageSprite stairs;
  private StageSprite arrow;
  private Door door;
  private Door door2;
  private ArrayList<StageSprite> objects;
  private StageObject countdown;

  /**
   * Constructor for Stage73Scene.
   * @param mainScene - mainScene.
   */
  public Stage73Scene(final GameScene mainScene) {
    this.mainScene = mainScene;
    TexturesEnum.clearLastTextures();
    // init external textures on that stage
    TexturesEnum.initStage73();
    clickedData = "";
    wonPhrase = "FLWHNM";
    levelComplete = false;

    // init objects which are part of current stage
    stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
    arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
    door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
    door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
    final StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 10);

    // attach objects to the scene
    mainScene.attachChild(stairs);
    mainScene.attachChild(arrow);
    mainScene.attachChild(door);
    mainScene.attachChild(door2);
    mainScene.attachChild(back);

    objects = new ArrayList<StageSprite>() {
      {
        add(new StageSprite(StagePosition.applyH(202), StagePosition.applyV(427), TexturesEnum.STAGE_73_DIFFERENCE1.getTextureRegion().deepCopy(), 5));
        add(new StageSprite(StagePosition.applyH(132), StagePosition.applyV(179), TexturesEnum.STAGE_73_DIFFERENCE2.getTextureRegion().deepCopy(), 6));
        add(new StageSprite(StagePosition.applyH(207), StagePosition.applyV(274), TexturesEnum.STAGE_73_DIFFERENCE3.getTextureRegion().deepCopy(), 7));
        add(new StageSprite(StagePosition.applyH(328), StagePosition.applyV(178), TexturesEnum.STAGE_73_DIFFERENCE4.getTextureRegion().deepCopy(), 8));
        add(new StageSprite(StagePosition.applyH(304), StagePosition.applyV(393), TexturesEnum.STAGE_73_DIFFERENCE5.getTextureRegion().deepCopy(), 9));
      }
    };
    // Counter sprite. Its tile index shows how many finds remain.
    countdown = new StageObject(StagePosition.applyH(227), StagePosition.applyV(118), TexturesEnum.STAGE_73_COUNTDOWN.getTiledTextureRegion().deepCopy(), 4, 11);

    mainScene.attachChild(countdown);
    for (final StageSprite obj : objects) {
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
    // Only the press is handled, so one tap finds at most one difference.
    if (touchEvent.isActionDown()) {
      mainScene.getInventory().processItemClick(iTouchArea);
      for (final StageSprite obj : objects) {
        // check for click
        if (obj.equals(iTouchArea) && obj.isVisible()) {
          obj.hide();
          obj.setVisible(false);
          numberOfDifferences--;
          SoundsEnum.LAMP_ON.play();
          // The tile index never goes below 0. At -1 the counter is hidden instead of being given
          // a negative tile.
          if (numberOfDifferences >= 0) {
            countdown.setCurrentTileIndex(numberOfDifferences);
          } else {
            countdown.hide();
          }
        }
      }
      // A value below zero means all five differences are found. The levelComplete check makes the
      // doors open only once.
      if (numberOfDifferences < 0 && !levelComplete) {
        door.openDoor();
        door2.openDoor();
        levelComplete = true;
      }
      // The arrow only leads on after the doors are open. The children are re-sorted so the new
      // fade-in takes its place in the draw order.
      if (arrow.equals(iTouchArea) && door.isOpen()) {
        mainScene.attachChild(new FadeInScene());
        mainScene.sortChildren();
        // move to next scene
        arrow.setVisible(false);
      }
    }
    // Returning false leaves the event unhandled for the scene.
    return false;
  }

}
