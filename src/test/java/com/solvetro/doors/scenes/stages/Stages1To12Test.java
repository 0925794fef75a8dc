/*
 * Plays stages 1 to 12 end to end. Each test opens a stage with playStage, drives it with taps,
 * tilts and time steps, and finishes through leaveThroughArrow. Stages 5 and 8 also need
 * hand-built two-finger touch events. Both of those stages get a second test that clears
 * multiTouch before playStage and takes the skip button instead. Entities are fetched by scene
 * field name through stageField.
 */
package com.solvetro.doors.scenes.stages;

import android.view.MotionEvent;

import com.solvetro.doors.GameTestCase;


import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class Stages1To12Test extends GameTestCase {

	/**
	 * Pointer-down action with pointer index 1 packed in through ACTION_POINTER_INDEX_SHIFT, so
	 * the event reads as a second finger going down while the first stays down.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	/**
	 * The same packing, for the second finger lifting while the first is still down.
	 */
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	@Test
	public void stage1TheLeverOpensTheDoors() {
		playStage(Stage1Scene.class);
		tap((IEntity) stageField("controller"));
		leaveThroughArrow();
	}

	@Test
	public void stage2TheKeyBehindThePaintingOpensTheDoors() {
		playStage(Stage2Scene.class);
		tap((IEntity) stageField("paint"));
		// The key is tapped twice before the door.
		tap((IEntity) stageField("key"));
		tap((IEntity) stageField("key"));
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage3EggsBThenCOpenTheDoors() {
		playStage(Stage3Scene.class);
		// Entries 4 and 6 of the objects list.
		tapAll("objects", 4, 6);
		leaveThroughArrow();
	}

	@Test
	public void stage4TheHiddenButtonPressedWhileTiltedOpensTheDoors() {
		playStage(Stage4Scene.class);
		// The tilt is set before the tap, so the button is pressed while that reading holds.
		tilt(0, -7, 5);
		tap((IEntity) stageField("openButton"));
		leaveThroughArrow();
	}

	@Test
	public void stage5SwipingTheDoorsApartAndFeedingTheBearsOpensTheWay() {
		playStage(Stage5Scene.class);
		// The centres of the two door halves serve as the two fingers' positions.
		float[] left = centre((IEntity) stageField("door"));
		float[] right = centre((IEntity) stageField("door2"));
		// First finger down, then second finger down, then both move 20 outward, so the gap grows
		// by 40. The second finger lifts before the first, which lifts at its moved spot.
		down(left[0], left[1]);
		twoFingers(SECOND_DOWN, left[0], left[1], right[0], right[1]);
		twoFingers(MotionEvent.ACTION_MOVE, left[0] - 20, left[1], right[0] + 20, right[1]);
		twoFingers(SECOND_UP, left[0] - 20, left[1], right[0] + 20, right[1]);
		up(left[0] - 20, left[1]);
		// 1100 ms pass before the fish is picked up.
		advance(1100);
		tap((IEntity) stageField("fish"));
		tap((IEntity) stageField("fish"));
		tap((IEntity) stageField("bearEvil"));
		advance(1000);
		tap((IEntity) stageField("bearHappy"));
		leaveThroughArrow();
	}

	@Test
	public void stage5SkipButtonOpensTheWayWithoutMultiTouch() {
		// Cleared ahead of playStage, an order both skip-button tests keep.
		multiTouch = false;
		playStage(Stage5Scene.class);
		tap((IEntity) stageField("skipButton"));
		leaveThroughArrow();
	}

	@Test
	public void stage6BothBlocksUpAtTheirLampsOpenTheDoors() {
		playStage(Stage6Scene.class);
		tap((IEntity) stageField("rightVerticalBlock"));
		// Only the right vertical block is tapped, then 4000 ms pass before leaving.
		advance(4000);
		leaveThroughArrow();
	}

	@Test
	public void stage7TiltingDropsAndRollsTheBallOntoTheButton() {
		playStage(Stage7Scene.class);
		// Two readings: the first is held for 100 ms, then an x-only reading is held for 1500 ms.
		tilt(0, 6, -5);
		advance(100);
		tilt(5, 0, 0);
		advance(1500);
		leaveThroughArrow();
	}

	@Test
	public void stage8HoldingBothLeversLightsTheLampsAndOpensTheDoors() {
		playStage(Stage8Scene.class);
		float[] left = centre((IEntity) stageField("leveler1"));
		float[] right = centre((IEntity) stageField("leveler2"));
		// Both fingers stay down through 4500 ms of simulated time; the second finger lifts first.
		down(left[0], left[1]);
		twoFingers(SECOND_DOWN, left[0], left[1], right[0], right[1]);
		advance(4500);
		twoFingers(SECOND_UP, left[0], left[1], right[0], right[1]);
		up(left[0], left[1]);
		leaveThroughArrow();
	}

	@Test
	public void stage8SkipButtonOpensTheDoorsWithoutMultiTouch() {
		multiTouch = false;
		playStage(Stage8Scene.class);
		tap((IEntity) stageField("skipButton"));
		leaveThroughArrow();
	}

	@Test
	public void stage9SpellingDoorcolorOpensTheDoors() {
		playStage(Stage9Scene.class);
		// sectors: c d l o r
		tapAll("objects", 1, 3, 3, 4, 0, 3, 2, 3, 4);
		leaveThroughArrow();
	}

	@Test
	public void stage10BallAxeAndButtonCodeOpenTheDoors() {
		playStage(Stage10Scene.class);
		tap((IEntity) stageField("ball"));
		tap((IEntity) stageField("ball"));
		tap(434, 200); // the red box's top, above the axe
		tap((IEntity) stageField("axe"));
		tap((IEntity) stageField("axe"));
		tap((IEntity) stageField("electroBox"));
		IEntity l = stageField("button1");
		IEntity r = stageField("button2");
		// Eight taps shared between two buttons in the pattern l r r l l r l r.
		for (IEntity button : new IEntity[] { l, r, r, l, l, r, l, r }) {
			tap(button);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage11SpellingIloveyovOnThePadOpensTheDoors() {
		playStage(Stage11Scene.class);
		// Indexes into the pad's list; 5 and 7 each appear twice.
		tapAll("objects", 3, 4, 5, 7, 2, 8, 5, 7);
		leaveThroughArrow();
	}

	@Test
	public void stage12UnseenButtonsFETOpenTheDoors() {
		playStage(Stage12Scene.class);
		tapAll("objects", 0, 4, 2);
		leaveThroughArrow();
	}

	/** Taps the entities of a stage's list field, by index, in order. */}
