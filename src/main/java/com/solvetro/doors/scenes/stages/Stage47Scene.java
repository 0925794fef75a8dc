/*
 * Builds a level where fifteen pieces sit on a table, each able to flip between a base tile and an
 * alternate tile, beside stairs, a move arrow, two doors and a background. Pressing the play
 * button puts every piece back on its base tile and plays one short movement per piece. Tapping a
 * piece flips its tile. After every down touch the pieces are checked against a fixed answer: list
 * positions 6, 4, 9, 10 and 14 must show their alternate tile and every other piece its base tile.
 * A match opens the doors and hides the table and pieces, and an arrow tap then starts the
 * fade-in.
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

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Level 47
 * 
 */
public class Stage47Scene implements Scene.IOnAreaTouchListener, GameScenes {

	private final static String TAG = Stage47Scene.class.getSimpleName();
	private GameScene mainScene = null;

	private String clickedData;
	private String wonPhrase;
	private boolean levelComplete;

	private StageSprite stairs;
	private StageSprite arrow;
	private Door door;
	private Door door2;
	private StageSprite table;
	private StageSprite button;
	/**
	 * Pieces in list order. A piece's position in this list is what wonItems and modifiers refer
	 * to, so reordering one means reordering the others.
	 */
	private ArrayList<StageObject> items;
	private int wonItems[];
	/**
	 * One movement per piece, paired with items by index; the play loop reads modifiers.get(i) for
	 * every item, so both lists must keep the same length (fifteen each here).
	 */
	private ArrayList<SequenceEntityModifier> modifiers;

	/**
	 * Clears the previous stage's textures before loading this stage's. The table and button are
	 * kept as fields because the touch handler compares against the button and hides the table.
	 */
	public Stage47Scene(GameScene mainScene) {
		this.mainScene = mainScene;
		TexturesEnum.clearLastTextures();
		TexturesEnum.initStage47();

		clickedData = "";
		wonPhrase = "";
		levelComplete = false;

		// init objects
		stairs = new StageSprite(StagePosition.applyH(118), 
								 StagePosition.applyV(170), 
								 TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 
								 0);

		// Same arrow placement rule: the centre lands at x 118 plus the door texture width, with
		// each term scaled by applyH.
		arrow = new StageSprite(StagePosition.applyH(118)					+ 
										StagePosition.applyH(TexturesEnum.STAGE_DOORS.getTextureWidth()) 	- 
										StagePosition.applyH(TexturesEnum.MOVE_ARROW.getTextureWidth() / 2), 
										StagePosition.applyV(230), 
										TexturesEnum.MOVE_ARROW.getTextureRegion(), 
										1);

		// Here the doors share the stairs' origin (118, 170), and the right door follows at that x
		// plus the left door's width.
		door = new Door(StagePosition.applyH(118), 
						StagePosition.applyV(170), 
						TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 
						2,
						0, 
						Door.LEFT_DOOR);

		door2 = new Door(StagePosition.applyH(118) + door.getWidth(), 
						 StagePosition.applyV(170), 
						 TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(),
						 3,
						 1,
						 Door.RIGHT_DOOR);

		StageSprite back = new StageSprite(0, 
										   0, 
										   Constants.CAMERA_WIDTH, 
										   Constants.CAMERA_HEIGHT, 
										   TexturesEnum.STAGE_BACK.getTextureRegion(), 
										   4);
		
		table = new StageSprite(StagePosition.applyH(30), StagePosition.applyV(88), 
								StagePosition.applyH(419), StagePosition.applyV(419), 
								TexturesEnum.STAGE_47_TABLE.getTextureRegion(), 5); 
		
		// The play button sits below the table, whose area ends at y 88 + 419 = 507, and it is the
		// only control that starts the movements.
		button = new StageSprite(StagePosition.applyH(178), StagePosition.applyV(524), 
								StagePosition.applyH(124), StagePosition.applyV(103), 
								TexturesEnum.STAGE_47_PLAY.getTextureRegion(), 25);
								
		items = new ArrayList<StageObject>() {{
			// In every piece the first number after the texture region matches the value given to
			// setIndex, and setExtraIndex names the tile a tap flips to; for this piece the pair
			// is 3 and 5. Some pieces share a pair, such as 10 and 11 or 4 and 5.
			add(new StageObject(StagePosition.applyH(98), StagePosition.applyV(107), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					3, 6)
					.setIndex(3)
					.setExtraIndex(5));
			add(new StageObject(StagePosition.applyH(100), StagePosition.applyV(155), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					10, 7)
					.setIndex(10)
					.setExtraIndex(11));
			add(new StageObject(StagePosition.applyH(333), StagePosition.applyV(108), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					10, 8)
					.setIndex(10)
					.setExtraIndex(11));
			add(new StageObject(StagePosition.applyH(146), StagePosition.applyV(200), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					7, 9)
					.setIndex(7)
					.setExtraIndex(8));
			add(new StageObject(StagePosition.applyH(382), StagePosition.applyV(201), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					15, 10)
					.setIndex(15)
					.setExtraIndex(17));						
			add(new StageObject(StagePosition.applyH(50), StagePosition.applyV(249), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					0, 11)
					.setIndex(0)
					.setExtraIndex(2));						
			add(new StageObject(StagePosition.applyH(100), StagePosition.applyV(249), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					6, 12)
					.setIndex(6)
					.setExtraIndex(8));						
			add(new StageObject(StagePosition.applyH(382), StagePosition.applyV(249), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					1, 13)
					.setIndex(1)
					.setExtraIndex(2));
			add(new StageObject(StagePosition.applyH(141), StagePosition.applyV(297), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					13, 14)
					.setIndex(13)
					.setExtraIndex(14));
			add(new StageObject(StagePosition.applyH(331), StagePosition.applyV(297), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					9, 15)
					.setIndex(9)
					.setExtraIndex(11));
			add(new StageObject(StagePosition.applyH(49), StagePosition.applyV(345), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					16, 16)
					.setIndex(16)
					.setExtraIndex(17));
			add(new StageObject(StagePosition.applyH(379), StagePosition.applyV(345), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					12, 17)
					.setIndex(12)
					.setExtraIndex(14));
			add(new StageObject(StagePosition.applyH(191), StagePosition.applyV(389), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					9, 18)
					.setIndex(9)
					.setExtraIndex(11));
			add(new StageObject(StagePosition.applyH(286), StagePosition.applyV(438), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					4, 19)
					.setIndex(4)
					.setExtraIndex(5));
			add(new StageObject(StagePosition.applyH(381), StagePosition.applyV(438), 
					StagePosition.applyH(50), StagePosition.applyV(50), 
					TexturesEnum.STAGE_47_ITEMS.getTiledTextureRegion().deepCopy(), 
					4, 20)
					.setIndex(4)
					.setExtraIndex(5));				
		}};

		// Zero-based positions in items, not tile numbers: position 6 is the piece at (100, 249),
		// and position 14 is the one at (381, 438).
		wonItems = new int[]{6, 4, 9, 10, 14};
		// Most entries move a piece out and back in two 0.5 s steps, one second in all. Item 0,
		// for instance, goes from x 98 to 193 and back to 98, so every piece ends where it
		// started.
		modifiers = new ArrayList<SequenceEntityModifier>() {{
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, 
											StagePosition.applyH(98), 
											StagePosition.applyH(193)),
											new MoveXModifier(0.5f, 
															  StagePosition.applyH(193), 
															  StagePosition.applyH(98))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, 												
											StagePosition.applyH(100), 
											StagePosition.applyH(50)),
											new MoveXModifier(0.5f, 
															  StagePosition.applyH(50), 
															  StagePosition.applyH(100))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, 
											StagePosition.applyH(333), 
											StagePosition.applyH(285)),
											new MoveXModifier(0.5f, 
															  StagePosition.applyH(285), 
															  StagePosition.applyH(333))));
			// Entries whose start equals their end, here and at positions 5 and 11, hold the piece
			// still for 0.5 s instead of moving it.
			add(new SequenceEntityModifier(new MoveXModifier(0.5f,
					 						StagePosition.applyH(146), 
					 						StagePosition.applyH(146))));			
			// MoveModifier takes fromX, toX, fromY, toY, so this piece travels diagonally from
			// (382, 200) to (286, 297) and back.
			add(new SequenceEntityModifier(new MoveModifier(0.5f,
					 						StagePosition.applyH(382),
					 						StagePosition.applyH(286),
					 						StagePosition.applyV(200),
					 						StagePosition.applyV(297)),
					 						new MoveModifier(0.5f,
					 										StagePosition.applyH(286),
					 										StagePosition.applyH(382),
					 										StagePosition.applyV(297),
					 										StagePosition.applyV(200))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, StagePosition.applyH(50), StagePosition.applyH(50))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, StagePosition.applyH(100), StagePosition.applyH(191)),
											new MoveXModifier(0.5f, StagePosition.applyH(191), StagePosition.applyH(100))));
			// MoveYModifier moves on the vertical axis only; this piece goes from y 249 to 297 and
			// back.
			add(new SequenceEntityModifier(new MoveYModifier(0.5f, StagePosition.applyV(249), StagePosition.applyV(297)),
											new MoveYModifier(0.5f, StagePosition.applyV(297), StagePosition.applyV(249))));
			add(new SequenceEntityModifier(new MoveYModifier(0.5f, StagePosition.applyV(297), StagePosition.applyV(343)),
					   new MoveYModifier(0.5f, StagePosition.applyV(343), StagePosition.applyV(297))));
			add(new SequenceEntityModifier(new MoveModifier(0.5f,
					StagePosition.applyH(331),
					StagePosition.applyH(286),
					StagePosition.applyV(296),
					StagePosition.applyV(343)),
					new MoveModifier(0.5f,
						StagePosition.applyH(286),
						StagePosition.applyH(331),
						StagePosition.applyV(343),
						StagePosition.applyV(296))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, StagePosition.applyH(49), StagePosition.applyH(97)),
											new MoveXModifier(0.5f, StagePosition.applyH(97), StagePosition.applyH(49))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, StagePosition.applyH(379), StagePosition.applyH(379))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, StagePosition.applyH(192), StagePosition.applyH(146)),
											new MoveXModifier(0.5f, StagePosition.applyH(146), StagePosition.applyH(192))));
			add(new SequenceEntityModifier(new MoveXModifier(0.5f, StagePosition.applyH(286), StagePosition.applyH(195)),
											new MoveXModifier(0.5f, StagePosition.applyH(195), StagePosition.applyH(286))));
			add(new SequenceEntityModifier(new MoveModifier(0.5f, StagePosition.applyH(381), StagePosition.applyH(333), StagePosition.applyV(438), StagePosition.applyV(390)),
					new MoveModifier(0.5f, StagePosition.applyH(333), StagePosition.applyH(381), StagePosition.applyV(390), StagePosition.applyV(438))));
		}};

		mainScene.attachChild(stairs);
		mainScene.attachChild(arrow);
		mainScene.attachChild(door);
		mainScene.attachChild(door2);
		mainScene.attachChild(back);
		// The table is attached but never registered as a touch area, so taps on its empty space
		// reach the handler only through the pieces or the button.
		mainScene.attachChild(table);
		mainScene.attachChild(button);
		
		mainScene.registerTouchArea(button);

		for (StageObject obj : items) {
			mainScene.attachChild(obj);
			mainScene.registerTouchArea(obj);
		}

		mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);

		mainScene.attachChild(new FadeOutScene());
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {

		// Only touch-down counts, so each press flips a piece once.
		if (touchEvent.isActionDown()) {

			mainScene.getInventory().processItemClick(touchArea);

			// If tapped "Play" button - reset item tiles and move items
			if (button.equals(touchArea)) {
				// Resetting to getIndex before starting the movement wipes every flip made so far.
				// The win check later in this same call then sees all pieces on their base tile
				// and fails.
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setCurrentTileIndex(items.get(i).getIndex());
					// A fresh deep copy is registered on each press, so the stored template keeps
					// its starting state and the movement can be replayed every time.
					items.get(i).registerEntityModifier(modifiers.get(i).deepCopy());
				}
			}
		
			
			// Toggle the tile of the clicked item between index and extraIndex
			for (StageObject obj : items) {
				if (obj.equals(touchArea)) {
					// Flips from extraIndex back to index, and from any other tile to extraIndex;
					// item 0 goes from 3 to 5 on the first tap and back to 3 on the second.
					obj.setCurrentTileIndex(obj.getCurrentTileIndex() == obj.getExtraIndex() ? obj.getIndex() : obj.getExtraIndex());
					SoundsEnum.CLICK_2.play();
				}
			}

			
			// Won items must show extraIndex, all other items must not
			boolean isWon = true;
			// For each position j, the inner loop decides whether j is listed in wonItems. A
			// listed position fails unless it shows its extra tile, and an unlisted one fails if
			// it does. With exactly positions 4, 6, 9, 10 and 14 flipped the check passes;
			// flipping position 0 as well makes it fail.
			for (int j = 0; j < items.size(); j++) {
				boolean isWonIndex = false;
				for (int k = 0; k < wonItems.length; k++) {
					if (j == wonItems[k]) {
						if (items.get(j).getCurrentTileIndex() != items.get(j).getExtraIndex()) {
							isWon = false;
						}
						isWonIndex = true;
						// Stopping at the first match is enough because wonItems holds each
						// position once.
						break;
					}
				}
				if (!isWonIndex && (items.get(j).getCurrentTileIndex() == items.get(j).getExtraIndex())) {
					isWon = false;
				}
			}

			// If all ok
			if (isWon && !levelComplete) {
				// Open doors
				door.openDoor();
				door2.openDoor();
				levelComplete = true;
				// Hide table and items
				table.hide();
				for (StageObject obj : items) {
					obj.hide();
				}
			}

			// openDoor is called only in the win branch above, so the arrow leads on only after
			// the puzzle has been solved.
			if (arrow.equals(touchArea) && door.isOpen()) {
				mainScene.attachChild(new FadeInScene());
				mainScene.sortChildren();
				arrow.setVisible(false);
			}
			
		}

		// Returning false reports the touch as not handled, as in Stage46Scene.
		return false;
	}

}
