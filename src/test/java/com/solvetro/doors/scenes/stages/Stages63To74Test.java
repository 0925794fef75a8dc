/*
 * Plays stages 63 to 74 end to end with taps on named fields, list entries and raw points, plus
 * timed pauses and tilts. Each test ends in leaveThroughArrow. For stage 68, moveDisks solves the
 * puzzle recursively by tapping the source stem, then the target stem. For stage 69, each tap
 * count is worked out from the tile an entry is on and its number of tiles.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.GameTestCase;


import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class Stages63To74Test extends GameTestCase {

	@Test
	public void stage63TurningTheSectorsHidesEachOnceAtTheTop() {
		playStage(Stage63Scene.class);
		// -2 is four 60-degree steps forward: -2 -2 -2 +3 -2 -2 brings every sector to 330 once.
		for (char c : "mmmpmm".toCharArray()) {
			// 'm' taps minus2Button and any other character taps plus3Button, each followed by 600
			// ms.
			tap((IEntity) stageField(c == 'm' ? "minus2Button" : "plus3Button"));
			advance(600);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage64LetterButtonsSpellTheCode() {
		playStage(Stage64Scene.class);
		// The buttons start on tiles 5, 6 and 5 and must show 4, 3 and 9.
		tapTimes("objects", 0, 9);
		tapTimes("objects", 1, 7);
		tapTimes("objects", 2, 4);
		leaveThroughArrow();
	}

	@Test
	public void stage65BalloonOnTheStandIsPumpedTwice() {
		playStage(Stage65Scene.class);
		// The small balloon is tapped twice and placed on baloonSmall, then pumped twice; 1200 ms
		// pass before leaving.
		IEntity balloon = stageField("baloonSmallItem");
		tap(balloon);
		tap(balloon);
		tap((IEntity) stageField("baloonSmall"));
		tap((IEntity) stageField("pump"));
		tap((IEntity) stageField("pump"));
		advance(1200);
		leaveThroughArrow();
	}

	@Test
	public void stage66CupSequenceRevealsTheKeyForTheDoor() {
		playStage(Stage66Scene.class);
		// Digit d taps cup d-1.
		for (char c : "1213321233".toCharArray()) {
			tap(item("objects", c - '1'));
		}
		IEntity key = stageField("key");
		tap(key);
		tap(key);
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage67PourRollTheBallByTiltAndPourAgain() {
		playStage(Stage67Scene.class);
		IEntity full = stageField("fullBucket");
		tap(full);
		tap(full);
		// Pour, wait 1600 ms, hold an x 4 reading for 1500 ms, level the device, then pour the
		// empty bucket and wait 800 ms.
		tap((IEntity) stageField("area"));
		advance(1600);
		tilt(4, 0, 9.8f);
		advance(1500);
		tilt(0, 0, 9.8f);
		IEntity empty = stageField("bucket");
		tap(empty);
		tap(empty);
		tap((IEntity) stageField("area"));
		advance(800);
		leaveThroughArrow();
	}

	/**
	 * Recursive tower solution. It moves n-1 disks onto via, moves the largest disk from source to
	 * target, then moves the n-1 disks onto it. n disks take 2^n - 1 moves of two taps each, 15
	 * moves for n = 4.
	 */
	private void moveDisks(int n, int from, int to, int via) {
		// n == 0 ends the recursion without a tap.
		if (n == 0) {
			return;
		}
		moveDisks(n - 1, from, via, to);
		// Stems at x 52, 195 and 337, 100x122 from y 463.
		tap(new float[] { 102, 245, 387 }[from], 524);
		tap(new float[] { 102, 245, 387 }[to], 524);
		moveDisks(n - 1, via, to, from);
	}

	@Test
	public void stage68AllDisksMovedToTheThirdStem() {
		playStage(Stage68Scene.class);
		// Four disks from stem 0 to stem 2.
		moveDisks(4, 0, 2, 1);
		leaveThroughArrow();
	}

	@Test
	public void stage69EveryCodeLightsItsIcon() {
		playStage(Stage69Scene.class);
		// tiles tracks each entry's current tile, starting at 0-3; counts holds each entry's
		// number of tiles.
		int[] tiles = { 0, 1, 2, 3 };
		int[] counts = { 5, 4, 4, 6 };
		for (String code : new String[] { "0005", "1200", "2313", "3132", "3221", "4124" }) {
			for (int i = 0; i < 4; i++) {
				int want = code.charAt(i) - '0';
				// Counts forward with wrap-around, and adding counts[i] keeps the sum from going
				// negative. For the first code, entry 3 goes from tile 3 to 5 with (5-3+6)%6 = 2
				// taps.
				tapTimes("objects", i, (want - tiles[i] + counts[i]) % counts[i]);
				// Recorded so the next code counts from here.
				tiles[i] = want;
			}
		}
		leaveThroughArrow();
	}

	@Test
	public void stage70TrianglesTurnedToTheCode() {
		playStage(Stage70Scene.class);
		// Codes start at 1 and must read 1, 2, 4, 3.
		tapTimes("objects", 1, 1);
		tapTimes("objects", 2, 3);
		tapTimes("objects", 3, 2);
		leaveThroughArrow();
	}

	@Test
	public void stage71CirclesCatchTheDigitsInOrder() {
		playStage(Stage71Scene.class);
		// The four taps fall at 4400, 10400, 15500 and 23500 ms in total, each 400-500 ms into a
		// second and clear of when the digit changes.
		IEntity circles = stageField("circles");
		// The digit counts up once a second from 0 when the stage is built: catch 4, 0, 5 and 3.
		advance(4400);
		tap(circles);
		advance(6000);
		tap(circles);
		advance(5100);
		tap(circles);
		advance(8000);
		tap(circles);
		leaveThroughArrow();
	}

	@Test
	public void stage72KeypadCodeOpensTheDoors() {
		playStage(Stage72Scene.class);
		// Digit d taps entry d-1, so '9' is entry 8.
		for (char c : "395826".toCharArray()) {
			tap(item("objects", c - '1'));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage73AllFiveDifferencesFound() {
		playStage(Stage73Scene.class);
		// Entries 0 to 4 in order.
		for (int i = 0; i < 5; i++) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage74EdgeLettersTappedInOrder() {
		playStage(Stage74Scene.class);
		// Y O H on the left, G S T on the right: tap T G H S O Y.
		for (int i : new int[] { 5, 3, 2, 4, 1, 0 }) {
			tap(item("objects", i));
		}
		leaveThroughArrow();
	}
}
