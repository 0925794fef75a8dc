/*
 * Builds a rune-ordering puzzle stage: four tiled runes, two on each side, are attached and made
 * touchable alongside the doors, stairs, arrow and backdrop. Each tap advances the touched rune's
 * tile, then the handler checks all four runes together. The doors open once every rune shows a
 * tile index of 3 or less and no two runes share an index, so the four show 0 to 3 in some order.
 * After that, tapping the exit arrow starts the fade-in and hides the arrow.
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

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage45Scene implements Scene.IOnAreaTouchListener, GameScenes {

    private static final String TAG = Stage45Scene.class.getSimpleName();
    private GameScene mainScene = null;

    private StageSprite stairs;
    private StageSprite arrow;

    private Door door;
    private Door door2;

    private String clickedData = "";
    private String wonPhrase = "";

    /**
     * Keeps openDoor from being called again by later taps once the puzzle has been solved.
     */
    private boolean levelComplete = false;

    private StageObject rune1;
    private StageObject rune2;
    private StageObject rune3;
    private StageObject rune4;

    private ArrayList<StageObject> runes;

    public Stage45Scene(GameScene main){
		mainScene = main;

        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage45();
		
		clickedData = "";
		wonPhrase = "";
		levelComplete = false;
		
		stairs = new StageSprite( StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0 );
		
		arrow = new StageSprite( StagePosition.applyH(118) +
		                         StagePosition.applyH( TexturesEnum.STAGE_DOORS.getTextureWidth() ) -
		                         StagePosition.applyH( TexturesEnum.MOVE_ARROW.getTextureWidth()/2 ), 
		                         StagePosition.applyV(230),
		                         TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door( StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR );
		door2 = new Door( StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR );
		
		StageSprite back = new StageSprite( 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4 );

        // Runes 1 and 2 sit on the left and runes 3 and 4 on the right, with each pair stacked at
        // the same two heights.
        rune1 = new StageObject(StagePosition.applyH(25) , StagePosition.applyV(225), StagePosition.applyH(60), StagePosition.applyV(60), TexturesEnum.STAGE_45_RUNES.getTiledTextureRegion().deepCopy(), 5, 5);
        rune2 = new StageObject(StagePosition.applyH(25) , StagePosition.applyV(284), StagePosition.applyH(60), StagePosition.applyV(60), TexturesEnum.STAGE_45_RUNES.getTiledTextureRegion().deepCopy(), 6, 6);
        rune3 = new StageObject(StagePosition.applyH(404), StagePosition.applyV(225), StagePosition.applyH(60), StagePosition.applyV(60), TexturesEnum.STAGE_45_RUNES.getTiledTextureRegion().deepCopy(), 7, 7);
        rune4 = new StageObject(StagePosition.applyH(404), StagePosition.applyV(284), StagePosition.applyH(60), StagePosition.applyV(60), TexturesEnum.STAGE_45_RUNES.getTiledTextureRegion().deepCopy(), 8, 8);

        // One list drives the attaching, the touch registration, the per-tap advance and the
        // pairwise check.
        runes = new ArrayList<StageObject>(){{
            add( rune1 );
            add( rune2 );
            add( rune3 );
            add( rune4 );
        }};


        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        for( StageObject rune : runes ){
            mainScene.attachChild(rune);
            mainScene.registerTouchArea(rune);
        }

        mainScene.registerTouchArea(arrow);
		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float arg2, float arg3) {
        if (event.isActionDown()){
            mainScene.getInventory().processItemClick(area);

            // Starts true and is cleared by any failing rune, so one bad rune blocks the win.
            boolean isWon = true;
            for( StageObject rune : runes ){

                if( rune.equals(area) ){
                    // The tapped rune advances before the checks below, so the new tile is judged
                    // on the same tap.
                    rune.nextTile();
                    SoundsEnum.CLICK_2.play();
                }
                // Any tile index above 3 fails the puzzle.
                if( rune.getCurrentTileIndex() > 3 ){
                    isWon = false;
                }
            }

            // Compares every ordered pair of different runes. The break leaves only the inner
            // loop, but isWon has already been cleared. For example, indexes 2, 0, 3, 1 pass,
            // while 2, 0, 2, 1 fail because runes 1 and 3 match.
            for( int i = 0; i < runes.size(); i++){
                for( int ii = 0; ii < runes.size(); ii++){
                    if( i != ii ){
                        if( runes.get(i).getCurrentTileIndex() == runes.get(ii).getCurrentTileIndex() ){
                            isWon = false;
                            break;
                        }
                    }
                }
            }

            if( isWon && !levelComplete ){
                door.openDoor();
                door2.openDoor();

                levelComplete = true;
            }

		     // The arrow responds only once the left door is open. It then attaches the fade-in,
		     // re-sorts the children and hides itself.
		     if( arrow.equals( area ) && door.isOpen() ){
		    	  mainScene.attachChild(new FadeInScene());        	   // attach fade intro sprite
		    	  mainScene.sortChildren();
				  arrow.setVisible(false);
		     }
        }

		// Returns false, so this listener never reports a press as consumed.
		return false;
	}
	
}
