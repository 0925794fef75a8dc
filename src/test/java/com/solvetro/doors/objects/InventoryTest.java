/*
 * Plays real stages through GameTestCase to check the inventory bar and the saved progress. Items
 * are found by stage field names and tapped at their centres. Progress is read back from the same
 * preferences that MainActivity opens.
 */
package com.solvetro.doors.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.doors.GameTestCase;
import com.solvetro.doors.MainActivity;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.scenes.MenuScene;
import com.solvetro.doors.scenes.stages.Stage16Scene;
import com.solvetro.doors.scenes.stages.Stage1Scene;
import com.solvetro.doors.scenes.stages.Stage2Scene;
import com.solvetro.doors.scenes.stages.Stage85Scene;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InventoryTest extends GameTestCase {

	// ----- the inventory bar -----

	@Test
	public void fireIsPickedUpSelectedDeselectedAndUsedOnTheTruck() {
		// Stage16Scene is played as the fourth level, at index 3.
		GameScene game = playStage(Stage16Scene.class);
		StageSprite fire = stageField("fire");
		StageObject truck = stageField("truck");
		tap(fire);
		// Items taken into the bar sit lower than design y 607; items still in the room sit above
		// it.
		assertTrue("in the bar", fire.getY() > 607);
		// The first tap picks the item up, the second selects it and the third deselects it.
		tap(fire);
		assertTrue("highlighted", highlight(game).contains(centre(fire)[0], centre(fire)[1]));
		tap(fire);
		assertNull(highlight(game));
		tap(truck);
		assertEquals("an unselected item is not used", 0, truck.getCurrentTileIndex());
		tap(fire);
		tap(truck);
		assertEquals(1, truck.getCurrentTileIndex());
		// A used item is detached from the scene.
		assertNull("used up", fire.getParent());
	}

	@Test
	public void secondItemSitsInTheSlotThatItsSelectionHighlights() {
		GameScene game = playStage(Stage85Scene.class);
		// A reading of (0, 6, -5) is about 0.8 g, so it counts as a tilt and not a shake. The 300
		// ms gives the stage time to react.
		tilt(0, 6, -5);
		advance(300);
		tap((IEntity) stageField("sprShovel2"));
		StageSprite box = stageField("sprBox");
		tap(box);
		tap(box);
		StageSprite key = stageField("sprKey");
		assertTrue("the key is the second item", key.getY() > 607);
		tap(key);
		assertTrue(highlight(game).contains(centre(key)[0], centre(key)[1]));
	}

	@Test
	public void labelShowsTheDoorRefreshRebuildsTheLevelAndTheHouseLeadsToTheMenu() {
		playStage(Stage16Scene.class);
		assertTrue(hasText("  Door 4"));
		StageSprite fire = stageField("fire");
		tap(fire);
		Object stage = stage();
		// The refresh button should rebuild the same level, with the item back in the room.
		tap(390, 677);
		advance(100);
		assertNotSame(stage, stage());
		assertEquals(3, Constants.CURRENT_LEVEL);
		assertTrue("a new fire in the room", ((StageSprite) stageField("fire")).getY() < 607);
		assertTrue(hasText("  Door 4"));
		tap(450, 674);
		assertTrue(scene() instanceof MenuScene);
	}

	// ----- progress -----

	@Test
	public void finishingALevelSavesTheNextAndANewLaunchContinuesThere() {
		playStage(Stage1Scene.class);
		tap((IEntity) stageField("controller"));
		leaveThroughArrow();
		assertEquals(1, savedLevel());
		// Statics are cleared and a second activity is built on the same preferences, as after a
		// restart. launch is not used here because it would overwrite the saved level.
		resetProcessState();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		tap(430, 40);
		tap(240, 535);
		advance(100);
		// A saved 1 is continued as level index 1, which is Stage2Scene.
		assertEquals(Stage2Scene.class, stage().getClass());
	}

	@Test
	public void replayingAnEarlierLevelLeavesTheProgressAlone() {
		openMenu(5);
		// Opens the level grid and picks its first tile.
		tap(240, 435);
		tap(115, 515);
		advance(100);
		assertEquals(Stage1Scene.class, stage().getClass());
		tap((IEntity) stageField("controller"));
		leaveThroughArrow();
		// Finishing an earlier level leaves both the saved level and COMPLETED_LEVELS at 5.
		assertEquals(5, savedLevel());
		assertEquals(5, Constants.COMPLETED_LEVELS);
	}

	// ----- helpers -----

	/** The selection highlight in the bar, or null; read only to see where it is. */
	private static Rectangle highlight(GameScene game) {
		// Null when nothing is selected.
		return (Rectangle) field(game.getInventory(), "selectRect");
	}

	private boolean hasText(String text) {
		for (int i = 0; i < scene().getChildCount(); i++) {
			// Only the scene's direct children are searched.
			if (scene().getChild(i) instanceof Text && text.equals(((Text) scene().getChild(i)).getText())) {
				return true;
			}
		}
		return false;
	}

	private int savedLevel() {
		// The -1 default tells "nothing saved" apart from level 0.
		return activity.getSharedPreferences(MainActivity.PREFERENCES, Context.MODE_PRIVATE).getInt(Saver.LAST_LEVEL, -1);
	}
}
