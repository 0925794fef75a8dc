/*
 * Runs a knight's-move puzzle on a 4x4 board of sixteen tiles. A horse sprite starts on tile 0,
 * and each tap on a tile one knight's move away advances that tile's index (1 wraps back to 0) and
 * moves the horse there. The constructor attaches the doors, tiles and horse to the shared
 * GameScene and registers every tile and the arrow. onAreaTouched asks isValidTile, which gets the
 * eight knight targets from calculatePoint, whether to accept a tap. When no tile is left at index
 * 0, the doors open and the board and horse are hidden; after that, the arrow attaches a
 * FadeInScene.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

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

public class Stage61Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage61Scene.class.getSimpleName();

    private GameScene mainScene = null;
    private StageSprite stairs;

    private StageSprite arrow;

    private Door door;
    private Door door2;

    /**
     * Marks the horse's current square; its position is copied from the tile it lands on.
     */
    private StageSprite horse;

    /**
     * Row-major board: index = 4 * row + column, so index 6 is row 1, column 2; black and white
     * tiles alternate as on a chessboard.
     */
    private ArrayList<StageObject> tiles;

    private String wonPhrase;
    private String clickedData;
    private boolean levelComplete;

    /**
     * Board side that calculatePoint uses both to split an index into row and column and for its
     * bounds check; tiles holds 4 * 4 = 16 entries.
     */
    private int gridSize = 4;
    /**
     * Index of the horse's square; 0 matches the horse's start at (120, 170), the same spot as
     * tiles.get(0).
     */
    private int currentHorsePosition = 0;

    public Stage61Scene(final GameScene gameScene) {
        mainScene = gameScene;

        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage61();

        clickedData = "";
        wonPhrase = "FLWHNM";
        levelComplete = false;
        stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
        arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) - StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth()/2), StagePosition.applyV(230),TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),2,0,Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170),TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),3,1,Door.RIGHT_DOOR);

        final StageSprite back = new StageSprite(0f, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(),4);

        horse = new StageSprite(StagePosition.applyH(120), StagePosition.applyV(170),TexturesEnum.STAGE_61_HORSE.getTextureRegion(),22);

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);
        mainScene.attachChild(horse);

        // Tiles step 62 units in x (120, 182, 244, 306) and in y (170, 232, 294, 356), one row of
        // four at a time.
        tiles = new ArrayList<StageObject>() {{
            add(new StageObject(StagePosition.applyH(120), StagePosition.applyV(170),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,6));
            add(new StageObject(StagePosition.applyH(182), StagePosition.applyV(170),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,7));
            add(new StageObject(StagePosition.applyH(244), StagePosition.applyV(170),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,8));
            add(new StageObject(StagePosition.applyH(306), StagePosition.applyV(170),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,9));
            add(new StageObject(StagePosition.applyH(120), StagePosition.applyV(232),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,10));
            add(new StageObject(StagePosition.applyH(182), StagePosition.applyV(232),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,11));
            add(new StageObject(StagePosition.applyH(244), StagePosition.applyV(232),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,12));
            add(new StageObject(StagePosition.applyH(306), StagePosition.applyV(232),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,13));
            add(new StageObject(StagePosition.applyH(120), StagePosition.applyV(294),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,14));
            add(new StageObject(StagePosition.applyH(182), StagePosition.applyV(294),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,15));
            add(new StageObject(StagePosition.applyH(244), StagePosition.applyV(294),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,16));
            add(new StageObject(StagePosition.applyH(306), StagePosition.applyV(294),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,17));
            add(new StageObject(StagePosition.applyH(120), StagePosition.applyV(356),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,18));
            add(new StageObject(StagePosition.applyH(182), StagePosition.applyV(356),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,19));
            add(new StageObject(StagePosition.applyH(244), StagePosition.applyV(356),TexturesEnum.STAGE_61_WHITE_TILE.getTiledTextureRegion().deepCopy(),0,20));
            add(new StageObject(StagePosition.applyH(306), StagePosition.applyV(356),TexturesEnum.STAGE_61_BLACK_TILE.getTiledTextureRegion().deepCopy(),0,21));
        }};

        // Every tile is touchable from the start; isValidTile decides which taps count.
        for(final StageObject obj : tiles) {
            mainScene.attachChild(obj);
            mainScene.registerTouchArea(obj);
        }
        mainScene.registerTouchArea(arrow);
        mainScene.setOnAreaTouchListener(this);

        mainScene.attachChild(new FadeOutScene());
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {

        if (touchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(touchArea);

            // Once the level is complete, taps on tiles change nothing.
            if(!levelComplete) {
                for(int i =0; i < tiles.size(); i++ ) {
                    if (tiles.get(i).equals(touchArea)) {

                        // A tap on a tile that is not a knight's move from the horse is ignored,
                        // with no sound.
                        if(isValidTile(i)) {
                            // Index 1 goes back to 0 and any other index goes up by one. A tile at
                            // 0 or 1 therefore toggles on each landing, and a second landing
                            // undoes the first.
                            int newTileIndex = tiles.get(i).getCurrentTileIndex() == 1 ? 0 : tiles.get(i).getCurrentTileIndex()+1;
                            tiles.get(i).setCurrentTileIndex(newTileIndex);
                            // The horse is placed at the tile's own position, and the horse's
                            // square is updated so that the next tap is measured from here.
                            horse.setPosition(tiles.get(i).getX(), tiles.get(i).getY());
                            currentHorsePosition = i;

                            SoundsEnum.CLICK_2.play();

                            // Only one tile can equal touchArea, so the scan stops at the match.
                            break;
                        }
                    }
                }
            }

            // Checked on every down tap, whatever was touched: any tile still at index 0 means the
            // board is unsolved.
            boolean isWon = true;
            for(final StageObject obj : tiles) {
                if(0 == obj.getCurrentTileIndex()){
                    isWon = false;
                    break;
                }
            }
            // levelComplete keeps the doors from being opened again and the hiding from repeating
            // on later taps.
            if(isWon && !levelComplete) {

                door.openDoor();
                door2.openDoor();
                for(final StageObject obj : tiles)
                    obj.hide();
                horse.hide();
                levelComplete = true;
            }

            if(arrow.equals(touchArea)) {

                // The arrow does nothing until the left door is open; sortChildren then places the
                // newly attached FadeInScene in the drawing order.
                if(door.isOpen()) {
                    mainScene.attachChild(new FadeInScene());
                    mainScene.sortChildren();
                    arrow.setVisible(false);
                }
            }
        }

        // Returning false reports the touch as not consumed by this listener.
        return false;
    }

    // a tile is reachable if it is a knight's move away from the horse
    private boolean isValidTile(final int _index) {
        final ArrayList<Integer> correctIndexes = new ArrayList<Integer>();
        boolean result;

        // These eight (row, column) offsets cover every knight move; targets off the board come
        // back as -1, which never equals a tile index. Example: from tile 0, only (1,2) giving 6
        // and (2,1) giving 9 stay on the board.
        correctIndexes.add(calculatePoint(currentHorsePosition,-2,-1));
        correctIndexes.add(calculatePoint(currentHorsePosition,-2,1));
        correctIndexes.add(calculatePoint(currentHorsePosition,-1,2));
        correctIndexes.add(calculatePoint(currentHorsePosition,1,2));
        correctIndexes.add(calculatePoint(currentHorsePosition,2,1));
        correctIndexes.add(calculatePoint(currentHorsePosition,2,-1));
        correctIndexes.add(calculatePoint(currentHorsePosition,-1,-2));
        correctIndexes.add(calculatePoint(currentHorsePosition,1,-2));

        result = false;

        // A linear scan over the eight candidates; duplicate -1 entries are harmless.
        for(int i = 0; i < correctIndexes.size(); i++) {
            Log.i(TAG, " correctIndex = " + correctIndexes.get(i) +" " + _index );
            if(_index == correctIndexes.get(i)) {
                result = true;
                break;
            }
        }

        return result;
    }

    // index of the tile offset from _index by the given rows and columns, or -1 if off the grid
    private int calculatePoint(final int _index, final int _incY, final int _incX) {
        int result = -1;
        // Example: index 6 with offsets (2,1) gives x = 6 % 4 + 1 = 3 and y = 6 / 4 + 2 = 3, so
        // the result is 4*3+3 = 15; with (-2,-1), y = -1 and the result is -1.
        int x = _index % gridSize + _incX;
        int y = _index / gridSize + _incY;

        // Row and column are bounds-checked separately, so a column step past the edge is rejected
        // instead of wrapping into the next row: index 3 with column +1 gives x = 4, not index 4.
        if(x >= 0 && x < gridSize)
            if(y >= 0 && y < gridSize)
                result = (gridSize* y + x);

        return result;
    }
}
