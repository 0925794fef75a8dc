/*
 * Plays stages 51 to 62 end to end. Most tests tap list entries fetched with item(field, index) in
 * a fixed order. Named fields, raw points and drags are used where a stage needs them. Several
 * sequences are written as digit strings and turned into zero-based indexes by subtracting '1'.
 * Every test ends with leaveThroughArrow.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.GameTestCase;


import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class Stages51To62Test extends GameTestCase {

	@Test
	public void stage51LeversAndRedButtonInOrderLightTheCallArrow() {
		playStage(Stage51Scene.class);
		// In the string, '.' stands for the red button and each digit d for objects entry d-1, so
		// '3' taps entry 2.
		for (char c : "12.231.123".toCharArray()) {
			tap(c == '.' ? (IEntity) stageField("redButton") : item("objects", c - '1'));
		}
		tap((IEntity) stageField("callArrow"));
		leaveThroughArrow();
	}

	@Test
	public void stage52HiddenButtonsNYYBB() {
		playStage(Stage52Scene.class);
		// Entries 3 and 1 are each tapped twice in a row.
		for (int i : new int[] { 5, 3, 3, 1, 1 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage53FlagsTurnedToMatch() {
		playStage(Stage53Scene.class);
		for (int i : new int[] { 1, 2, 5, 6, 8 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}
	@Test
	public void stage54StarsTurnedToSpell252161() {
		playStage(Stage54Scene.class);
		// presses[i] is the number of taps on entry i; entries 3 and 5 get none.
		int[] presses = { 1, 4, 1, 0, 5, 0 };
		for (int i = 0; i < presses.length; i++) {
			for (int n = 0; n < presses[i]; n++) {
				tap(item("objects", i));
			}
		}
		leaveThroughArrow();
	}

	@Test
	public void stage55HiddenButtonsInPairsCDHMSE() {
		playStage(Stage55Scene.class);
		for (int i : new int[] { 0, 3, 4, 2, 5, 1 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage56SwitchesLightEveryLamp() {
		playStage(Stage56Scene.class);
		for (int i : new int[] { 0, 2, 3, 5 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage57CirclesSwipedInThenTapped5397() {
		playStage(Stage57Scene.class);
		// Four 30-point swipes at two heights: two from the left edge inward, then two from the
		// right edge inward. Each swipe is followed by 1100 ms.
		drag(10, 199, 40, 199, 1);
		advance(1100);
		drag(10, 361, 40, 361, 1);
		advance(1100);
		drag(470, 199, 440, 199, 1);
		advance(1100);
		drag(470, 361, 440, 361, 1);
		advance(1100);
		for (int i : new int[] { 0, 3, 2, 1 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}
	@Test
	public void stage58BucketFilledAtTheHydrantOpensTheDoors() {
		playStage(Stage58Scene.class);
		// Two taps on the bucket, then the hydrant. fullBucketItem is read only after the hydrant
		// tap.
		IEntity bucket = stageField("bucketItem");
		tap(bucket);
		tap(bucket);
		tap((IEntity) stageField("hydrant"));
		IEntity full = stageField("fullBucketItem");
		tap(full);
		tap(full);
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage59IcePaperAndStoneSlidIn() {
		playStage(Stage59Scene.class);
		// Pieces tapped by field name, each followed by 1100 ms; leftStone is tapped five times.
		for (String piece : new String[] { "leftIce", "rightPaper", "leftStone", "leftStone", "leftStone", "leftStone", "leftStone" }) {
			tap((IEntity) stageField(piece));
			advance(1100);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage60SixDoorPairsThenKeypad132211() {
		playStage(Stage60Scene.class);
		for (int i = 0; i < 6; i++) {
			// The same raw point six times, 1100 ms apart.
			tap(180, 313);
			advance(1100);
		}
		// a second tap on the open last pair leaves the keypad as it was
		tap(54, 313);
		// Digit d taps entry d-1.
		for (char c : "132211".toCharArray()) {
			tap(item("objects", c - '1'));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage61KnightLandsOnEveryTileAnOddNumberOfTimes() {
		playStage(Stage61Scene.class);
		// Twenty taps over tiles 0-15; tiles 6 and 5 are each tapped three times.
		for (int i : new int[] { 6, 15, 6, 13, 4, 2, 11, 5, 3, 10, 1, 7, 9, 0, 6, 8, 14, 5, 12, 5 }) {
			tap(item("tiles", i));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage62Keypad0030() {
		playStage(Stage62Scene.class);
		// Entry 10 is tapped three times and entry 2 once.
		for (int i : new int[] { 10, 10, 2, 10 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}
}
