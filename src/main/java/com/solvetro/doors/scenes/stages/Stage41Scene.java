/*
 * Builds a matchstick puzzle stage with seventeen toggleable matches laid out as a grid, two
 * closed doors with stairs behind them, and an arrow used to move on. The constructor loads this
 * stage's textures, places every sprite on mainScene, and registers the matches and the arrow as
 * touch areas with this object as the listener. Each match touch flips that match and rebuilds the
 * list of selected match codes in list order. That list is compared with the rows of wonMatrix,
 * and an exact match opens both doors and hides the matches. Touching the arrow after the doors
 * are open attaches a FadeInScene.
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
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage41Scene implements Scene.IOnAreaTouchListener, GameScenes {
	
	private static final String TAG = Stage41Scene.class.getSimpleName();
	 
	private GameScene mainScene = null;
	
	/**
	 * Codes of the selected matches, joined as "n-" pieces, rebuilt from tile state on every match
	 * touch.
	 */
	private String clickedData;
	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	
	/**
	 * Winning selections, one per row, each listing 11 codes in ascending numeric order; the order
	 * must follow the objects list, because the check compares position by position and the
	 * selection is gathered in list order.
	 */
	String[][] wonMatrix;
	
	private boolean levelComplete;
	
	private ArrayList<StageObject> objects; 
	
	public Stage41Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		
		// The regions read below come from this stage's texture set, so these two calls run before
		// any sprite is built.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage41();
		
		this.clickedData = "";

		levelComplete = false;
		
		stairs = new StageSprite(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);
		// Arrow x is the left door x plus one door-texture width, minus half the arrow width,
		// which centres the arrow on that point.
		arrow = new StageSprite(StagePosition.applyH(118) + StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth() )- StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), StagePosition.applyV(230), TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		door = new Door(StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR);
 		// door2 starts where door ends, using the built sprite's width rather than the texture
 		// width.
 		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);
		
		StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4);
		wonMatrix = new String[][] {
			{ "2", "3", "4", "7", "8", "9", "11", "13", "14", "15", "17" },
			{ "1", "2", "3", "4", "8", "9", "10", "11", "13", "15", "17" },
			{ "1", "2", "6", "7", "8", "9", "10", "12", "14", "16", "17" },
			{ "1", "2", "3", "6", "7", "8", "10", "12", "13", "14", "16" },
		};
		
		// Matches 1-9 form three horizontal rows (y 180, 290, 400) of three at x 105, 200 and 295;
		// matches 10-17, passed 90 instead of 0, sit at y 235 and 345 between those rows. Each
		// code ends in a dash so that joined codes can be split back apart.
		objects = new ArrayList<StageObject>() {{
			add(new StageObject(StagePosition.applyH(105), StagePosition.applyV(180), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 5, 0)
			.setData(new ObjectData("1-")) );
			add(new StageObject(StagePosition.applyH(200), StagePosition.applyV(180), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 6, 0)
			.setData(new ObjectData("2-")) );
			add(new StageObject(StagePosition.applyH(295), StagePosition.applyV(180), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 7, 0)
			.setData(new ObjectData("3-")) );
			
			add(new StageObject(StagePosition.applyH(105), StagePosition.applyV(290), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 8, 0)
			.setData(new ObjectData("4-")) );
			add(new StageObject(StagePosition.applyH(200), StagePosition.applyV(290), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 9, 0)
			.setData(new ObjectData("5-")) );
			add(new StageObject(StagePosition.applyH(295), StagePosition.applyV(290), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 10, 0)
			.setData(new ObjectData("6-")) );
			
			add(new StageObject(StagePosition.applyH(105), StagePosition.applyV(400), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 11, 0)
			.setData(new ObjectData("7-")) );
			add(new StageObject(StagePosition.applyH(200), StagePosition.applyV(400), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 12, 0)
			.setData(new ObjectData("8-")) );
			add(new StageObject(StagePosition.applyH(295), StagePosition.applyV(400), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 13, 0)
			.setData(new ObjectData("9-")) );
			
			
			/**
			 * second matchsticks
			 */
			add(new StageObject(StagePosition.applyH(70), StagePosition.applyV(235), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 14, 90)
				.setData(new ObjectData("10-")) );
			add(new StageObject(StagePosition.applyH(152), StagePosition.applyV(235), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 15, 90)
				.setData(new ObjectData("11-")) );
			add(new StageObject(StagePosition.applyH(247), StagePosition.applyV(235), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 16, 90)
				.setData(new ObjectData("12-")) );
			add(new StageObject(StagePosition.applyH(331), StagePosition.applyV(235), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 17, 90)
				.setData(new ObjectData("13-")) );
			
			
			add(new StageObject(StagePosition.applyH(70), StagePosition.applyV(345), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 18, 90)
				.setData(new ObjectData("14-")) );
			add(new StageObject(StagePosition.applyH(152), StagePosition.applyV(345), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 19, 90)
				.setData(new ObjectData("15-")) );
			add(new StageObject(StagePosition.applyH(247), StagePosition.applyV(345), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 20, 90)
				.setData(new ObjectData("16-")) );
			add(new StageObject(StagePosition.applyH(331), StagePosition.applyV(345), 
								StagePosition.applyH(90), StagePosition.applyV(20), 
								TexturesEnum.STAGE_41_MATCHES.getTiledTextureRegion().deepCopy(), 1, 21, 90)
				.setData(new ObjectData("17-")) );
		}};
			
		this.mainScene.attachChild(stairs);
		this.mainScene.attachChild(arrow);
		this.mainScene.attachChild(door);
		this.mainScene.attachChild(door2);
		this.mainScene.attachChild(back);
		// Every match is both drawn and touchable; the codes gathered here are replaced on the
		// first match touch, which rebuilds clickedData from tile state.
		for( StageObject obj : objects ){
			this.mainScene.attachChild(obj);
			this.mainScene.registerTouchArea(obj);
			clickedData += obj.getData().getObjectCode();
		}
		this.mainScene.registerTouchArea(arrow);
		this.mainScene.setOnAreaTouchListener(this);
		
		this.mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float touchAreaLocalX, float touchAreaLocalY) {
		// Only the press starts an action, so one tap is not handled again on move or release.
		if (touchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(iTouchArea);
			/**
			 * matches
			 */
			boolean isWon = false;
			// Stays empty when nothing is selected, which then fails the size check below.
			String[] resultMatrix = new String[0];
			for( StageObject obj : objects ) {
				if (obj.equals(iTouchArea)) {
					// Tiles 0 and 1 are the two states of a match, and each touch flips between
					// them.
					if( obj.getCurrentTileIndex() == 0 ) {
						obj.setCurrentTileIndex(1);
					} else {
						obj.setCurrentTileIndex(0);
					}
					
					SoundsEnum.MATCH_CLICK.play();
					
					// Collected by walking objects in list order, so codes come out ascending; for
					// example, selecting 11, 2 and 3 in any order gives "2-3-11-".
					clickedData = "";
					for( int i = 0; i < objects.size(); i++ ) {
						if( objects.get(i).getCurrentTileIndex() == 1 ) {
							clickedData += (objects.get(i).getData().getObjectCode());
						}
					}
					if( clickedData.length() > 0 ) {
						synchronized (clickedData) {
							// Drops the final dash and splits, so "2-3-11-" becomes
							// ["2","3","11"].
							resultMatrix = clickedData.substring(0, clickedData.length() - 1).split("-");
						}						
					}
					// won when the selected matches are exactly one of the winning rows, all of its
					// codes and no others
					boolean matrixWon = false;
					// With fewer than four selected matches no row is checked and the stage cannot
					// be won.
					if( resultMatrix.length > 3 ) {
						for( int m = 0; m < wonMatrix.length; m++ ) {
							// A row can only match when the counts agree, and every row holds 11
							// codes, so exactly 11 must be selected; for example, 12 selected
							// fails here even if 11 of them fit a row.
							matrixWon = resultMatrix.length == wonMatrix[m].length;
							for( int j = 0; j < resultMatrix.length; j++ ) {
								if( j == wonMatrix[m].length ) {
									matrixWon = false;
									break;
								}
								if( !resultMatrix[j].equals(wonMatrix[m][j]) ) {
									matrixWon = false;
									break;
								}
							}					
							// Stops at the first row that matches in full.
							if( matrixWon ) {
								break;
							}
						}
					}
					isWon = matrixWon;
					// Only one object can equal the touched area, so the search ends after it.
					break;
				}
			}
			// On a win both doors open and every match is hidden, clearing the board in front of
			// the doors.
			if (isWon) {
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
				
				for( StageObject obj : objects ) {
					obj.hide();
				}
			}
			/**
			 * arrow
			 */
			if (arrow.equals(iTouchArea)) {
				// Before the doors open, a touch on the arrow does nothing.
				if( door.isOpen() ) {
					/**
					 * GO NEXT
					 */
					mainScene.attachChild( new FadeInScene() );
					// Children are re-sorted after the new fade-in joins them, and the arrow is
					// hidden once the exit has started.
					mainScene.sortChildren();
					arrow.setVisible(false);
				}
			}
		}
		// Returns false, so the touch is reported as not consumed.
		return false;
	}
}
