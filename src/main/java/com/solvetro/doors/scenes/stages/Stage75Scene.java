/*
 * Sets up a picture-toggle puzzle in front of the usual doors. The constructor loads this stage's
 * textures, places the stairs, arrow, doors and backdrop, then adds four tiled pictures in a
 * two-by-two grid as touch areas. Each press on a picture advances its tile through 0, 1, 2 and
 * back to 0. After every press, the tile indices of all four pictures are joined in list order and
 * compared with wonPhrase. A match hides the pictures, opens both doors and latches levelComplete.
 * Then the arrow can start the fade-in.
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
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage75Scene implements Scene.IOnAreaTouchListener, GameScenes {

  /** Constant TAG. */
  @SuppressWarnings("unused")
  private static final String TAG = Stage75Scene.class.getSimpleName();

  /** Main scene. */
  private GameScene mainScene = null;

  /** Phrase collected from clicks. */
  private String clickedData;
  
  /** Phrase that wins the level. */
  private String wonPhrase;
  
  /** Level status. */
  private boolean levelComplete;

  /** Objects used on a scene. */
  private StageSprite stairs;
  private StageSprite arrow;
  private Door door;
  private Door door2;
  /**
   * Pictures in list order: top-left, top-right, bottom-left, bottom-right. This order is the
   * digit order of the state string.
   */
  private ArrayList<StageObject> objects;

  /** 
   * Constructor for Stage75Scene.
   * @param mainScene - mainScene.
   */
  public Stage75Scene(final GameScene mainScene) {
    this.mainScene = mainScene;
    TexturesEnum.clearLastTextures();
    TexturesEnum.initStage75();
    clickedData = "";
    // One digit per picture, in list order, so a win needs tiles 1, 0, 1 and 2 on the four
    // pictures.
    wonPhrase = "1012";
    levelComplete = false;

    // init objects which will stay on scene
    stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(175), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
    arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
    door = new Door(StagePosition.applyH(118), StagePosition.applyV(175), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
    // The right door starts at the left door's x plus its measured width.
    door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(175), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
    final StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);

    // attach objects to the stage
    mainScene.attachChild(stairs);
    mainScene.attachChild(arrow);
    mainScene.attachChild(door);
    mainScene.attachChild(door2);
    mainScene.attachChild(back);

    // A two-by-two grid with columns at x 130 and 246 and rows at y 192 and 313.
    objects = new ArrayList<StageObject>() {
      {
        add(new StageObject(StagePosition.applyH(130), StagePosition.applyV(192), TexturesEnum.STAGE_75_PAINT1.getTiledTextureRegion().deepCopy(), 0, 5));
        add(new StageObject(StagePosition.applyH(246), StagePosition.applyV(192), TexturesEnum.STAGE_75_PAINT2.getTiledTextureRegion().deepCopy(), 0, 6));
        add(new StageObject(StagePosition.applyH(130), StagePosition.applyV(313), TexturesEnum.STAGE_75_PAINT3.getTiledTextureRegion().deepCopy(), 0, 7));
        add(new StageObject(StagePosition.applyH(246), StagePosition.applyV(313), TexturesEnum.STAGE_75_PAINT4.getTiledTextureRegion().deepCopy(), 0, 8));
      }
    };

    // Every picture must be registered as a touch area for presses on it to arrive here.
    for (final StageObject obj : objects) {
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
    // Only press-down events change tiles, so one tap advances a picture exactly one step.
    if (touchEvent.isActionDown()) {
      // The inventory handles every press before the pictures do.
      mainScene.getInventory().processItemClick(iTouchArea);
      Iterator<StageObject> iterator = objects.iterator();
      while (iterator.hasNext()) {
        final StageObject obj = iterator.next();
        // The matched picture steps its tile index 0, 1, 2, 0 and so on. For example, pressing the
        // bottom-right picture twice from tile 0 leaves it on tile 2.
        if (obj.equals(iTouchArea)) {
          // check for click
          obj.setCurrentTileIndex(obj.getCurrentTileIndex() == 2 ? 0 : obj.getCurrentTileIndex() + 1);
          SoundsEnum.CLICK_2.play();
        }
      }
      // Rebuilt on every press from the pictures' current tiles, so the last press is always
      // reflected.
      String currentState = new String();
      // After the win, no state is built, so the comparison below cannot match again.
      if (!levelComplete) {
        iterator = objects.iterator();
        while (iterator.hasNext()) {
          final StageObject obj = iterator.next();
          // Appends one digit per picture in list order. For example, tiles 1, 0, 1, 2 build
          // "1012".
          currentState += Integer.toString(obj.getCurrentTileIndex());
        }
      }
      // Exact equality, not a substring match, because the state always has one digit for each of
      // the four pictures.
      if (currentState.equals(wonPhrase) && !levelComplete) {
        iterator = objects.iterator();
        while (iterator.hasNext()) {
          final StageObject obj = iterator.next();
          // The pictures are hidden on a win, which leaves the opening doors in view.
          obj.hide();
        }
        door.openDoor();
        door2.openDoor();
        levelComplete = true;
      }
      // The arrow only works once the left door is open, and both doors open in the win step
      // above.
      if (arrow.equals(iTouchArea) && door.isOpen()) {
        mainScene.attachChild(new FadeInScene());
        // Sorts children by z-index so the newly added fade is layered by its order.
        mainScene.sortChildren();
        // move to next scene
        arrow.setVisible(false);
      }
    }
    // The touch is reported as not handled.
    return false;
  }

}
