package com.solvetro.doors.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.solvetro.doors.GameTestCase;
import com.solvetro.doors.objects.Door;
import com.solvetro.doors.scenes.AdScene;
import com.solvetro.doors.vo.Constants;


import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class Stages75To86Test extends GameTestCase {

	private void tapField(String name) {
		tap((IEntity) stageField(name));
	}

	@Test
	public void stage75ThePaintingsSetTo1012OpenTheDoors() {
		playStage(Stage75Scene.class);
		tapTimes("objects", 0, 1);
		tapTimes("objects", 2, 1);
		tapTimes("objects", 3, 2);
		leaveThroughArrow();
	}

	@Test
	public void stage76TheDigitsSetTo9012OpenTheDoors() {
		playStage(Stage76Scene.class);
		tapTimes("objects", 0, 9);
		tapTimes("objects", 2, 1);
		tapTimes("objects", 3, 2);
		leaveThroughArrow();
	}

	/** The hidden keypad: columns at x 176, 242, 308; rows 1-3, 4-6, 7-9, *0# at y 220, 284, 348, 408. */
	private void typeOnKeypad(String code) {
		for (char c : code.toCharArray()) {
			int key = c == '0' ? 10 : c - '1';
			tap(176 + 66 * (key % 3), new float[] { 220, 284, 348, 408 }[key / 3]);
		}
	}

	@Test
	public void stage77TheKeypadCode582112OpensTheDoors() {
		playStage(Stage77Scene.class);
		typeOnKeypad("582112");
		leaveThroughArrow();
	}

	@Test
	public void stage78TheKeypadCode8426OpensTheDoors() {
		playStage(Stage78Scene.class);
		typeOnKeypad("8426");
		leaveThroughArrow();
	}

	@Test
	public void stage79ThreeHiddenButtonsLightAllLamps() {
		playStage(Stage79Scene.class);
		tapTimes("objects", 0, 1);
		tapTimes("objects", 2, 1);
		tapTimes("objects", 3, 1);
		leaveThroughArrow();
	}

	@Test
	public void stage80OneStrokeThroughEveryEdgeOpensTheDoors() {
		playStage(Stage80Scene.class);
		for (int node : new int[] { 0, 1, 4, 5, 6, 3, 0, 2, 1, 5, 2, 3, 5 }) {
			tapTimes("nodes", node, 1);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage81TurningTheRingsLetsTheBallDownAndUp() {
		playStage(Stage81Scene.class);
		// ring i is turned by a tap 30 * i + 15 below the centre (240, 305)
		int[][] turns = { { 4, 7 }, { 2, 1 }, { 1, 3 }, { 0, 6 }, { 0, 4 }, { 1, 4 }, { 2, 4 }, { 3, 4 }, { 4, 4 } };
		for (int[] turn : turns) {
			for (int i = 0; i < turn[1]; i++) {
				tap(240, 305 + 30 * turn[0] + 15);
			}
		}
		leaveThroughArrow();
	}

	@Test
	public void stage82TheGoatCabbageAndWolfCrossTheRiver() {
		playStage(Stage82Scene.class);
		// goat over, back empty, cabbage over, goat back, wolf over, back empty, goat over
		int[] trips = { 0, -1, 1, 0, 2, -1, 0 };
		for (int trip : trips) {
			if (trip < 0) {
				tapField("boat");
			} else {
				tapTimes("leftObjects", trip, 1);
			}
			advance(1200);
		}
		leaveThroughArrow();
	}

	@Test
	@Config(qualifiers = "w240dp-h400dp")
	public void stage82OnASmallerScreenAnItemBoardsTheBoatAndLandsAtItsOwnHeight() {
		playStage(Stage82Scene.class);
		IEntity goat = item("leftObjects", 0);
		IEntity boat = stageField("boat");
		float y = goat.getY();
		tap(goat);
		assertEquals(boat.getX(), goat.getX(), 0.01);
		assertEquals(boat.getY(), goat.getY(), 0.01);
		advance(1200);
		assertEquals(y, goat.getY(), 0.01);
	}

	@Test
	public void stage83CrowbarSignHoleKeyAndLock() {
		playStage(Stage83Scene.class);
		tapField("sprDoorClose");
		tapField("sprLom");
		tapField("sprLom");
		// with the crowbar chosen, the sign is prised off and dragged down below the hole
		drag(208, 493, 208, 563, 7);
		for (int i = 0; i < 4; i++) {
			tapField("sprHole");
		}
		tapField("sprKey");
		tapField("sprKey");
		tapField("sprLock");
		leaveThroughArrow();
	}

	@Test
	public void stage84TwoFingerSwipeSeedWaterAndTheTreesKey() {
		playStage(Stage84Scene.class);
		// two fingers swiping over the hidden bag at (345, 389)
		down(365, 420);
		twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 365, 420, 405, 420);
		for (int i = 1; i <= 5; i++) {
			twoFingers(MotionEvent.ACTION_MOVE, 365, 420 - 2 * i, 405, 420 - 2 * i);
		}
		twoFingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 365, 410, 405, 410);
		up(365, 410);
		// an item picked up here is chosen at once; the seed, then the bailer, go on the pail, and
		// the bailer, picked up second, moves up into the seed's slot once the seed is used
		tapField("sprSeed");
		float firstSlot = centre((IEntity) stageField("sprSeed"))[0];
		tapField("sprBailer");
		tapField("sprSeed");
		tapField("sprPail");
		assertEquals(firstSlot, centre((IEntity) stageField("sprBailer"))[0], 0.01);
		tapField("sprBailer");
		tapField("sprPail");
		advance(2200);
		// the grown tree's key, chosen as it is picked up, opens the right door
		tapField("sprKey");
		tapField("door2");
		leaveThroughArrow();
	}

	@Test
	public void stage85TiltShovelBoxKeyTreeAndLock() {
		playStage(Stage85Scene.class);
		tilt(0, 6, -5);
		advance(400);
		tilt(0, 0, 9.8f);
		// the shovel is chosen as it is picked up; it digs up the box, whose key is then chosen
		tapField("sprShovel2");
		tapField("sprBox");
		advance(200);
		tapField("sprBox");
		tapField("sprKey");
		// the key opens no door while the tree stands
		tapField("door2");
		advance(1100);
		assertFalse(((Door) stageField("door")).isOpen());
		// push the tree over: every move that is not up-and-left tilts it a degree, past 45 it falls
		down(106, 340);
		for (int i = 0; i < 50; i++) {
			move(106, 340);
		}
		up(106, 340);
		advance(300);
		tap(105, 310);
		leaveThroughArrow();
	}

	@Test
	public void stage86HoldTheHandleDownAndPressTheButtonToEnd() {
		playStage(Stage86Scene.class);
		// one finger pulls a handle down, lifting the weight; a second presses the button
		down(62, 216);
		for (int i = 1; i <= 18; i++) {
			move(62, 216 + 10 * i);
		}
		twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 62, 396, 240, 514);
		twoFingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 62, 396, 240, 514);
		up(62, 396);
		advance(1500);
		tapField("arrow");
		advance(1500);
		// the last stage's arrow shows the house ad; the game stays on the last level
		assertTrue(scene() instanceof AdScene);
		// the arrow's release stays with the stage, so no store page is opened
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(85, Constants.CURRENT_LEVEL);
		assertEquals(85, Constants.COMPLETED_LEVELS);
	}
}
