package com.solvetro.doors.scenes.stages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvetro.doors.GameTestCase;
import com.solvetro.doors.objects.Door;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;

public class Stages38To50Test extends GameTestCase {

	/** Lets time pass, frame by frame, until the condition holds (at most 20 s). */
	private void waitUntil(BooleanSupplier condition) {
		for (int t = 0; t < 20000 && !condition.getAsBoolean(); t += 16) {
			advance(16);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void stage38ButtonsCountOnlyOnTheSideWhoseBatteryIsOn() {
		playStage(Stage38Scene.class);
		IEntity left = stageField("batteryLeft");
		IEntity right = stageField("batteryRight");
		tap(left);
		tapTimes("objectsLeft", 0, 3);
		tap(right);
		tapTimes("objectsRight", 0, 5);
		tap(left);
		tapTimes("objectsLeft", 1, 4);
		tapTimes("objectsLeft", 2, 2);
		tap(right);
		tapTimes("objectsRight", 1, 6);
		leaveThroughArrow();
	}

	@Test
	public void stage39CardsTurnedToSpell404411() {
		playStage(Stage39Scene.class);
		// starting frames 0, 2, 3, 3, 0, 2 of five
		tapTimes("objects", 0, 4);
		tapTimes("objects", 1, 3);
		tapTimes("objects", 2, 1);
		tapTimes("objects", 3, 1);
		tapTimes("objects", 4, 1);
		tapTimes("objects", 5, 4);
		leaveThroughArrow();
	}

	@Test
	public void stage40HiddenButtonsTappedInOrder() {
		playStage(Stage40Scene.class);
		// L1 L2 L3 R1 R2 R3 M1 M2 are positions 0..7
		tapAll("objects", 0, 6, 6, 4, 2, 6, 7, 3, 1, 6, 2, 7);
		leaveThroughArrow();
	}

	@Test
	public void stage41MatchesTakenAwayLeaveAWinningShape() {
		playStage(Stage41Scene.class);
		// all matches start laid; 2, 3, 4 and 7 left begin the first winning row but are not all
		// of it
		tapAll("objects", 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 5, 4, 0);
		advance(1100);
		assertFalse(((Door) stageField("door")).isOpen());
		// laying 8, 9, 11, 13, 14, 15 and 17 again completes it
		tapAll("objects", 7, 8, 10, 12, 13, 14, 16);
		leaveThroughArrow();
	}

	@Test
	public void stage42HiddenButtonsTappedInOrder() {
		playStage(Stage42Scene.class);
		tapAll("objects", 7, 3, 2, 4, 8, 5, 0, 6, 9, 1);
		leaveThroughArrow();
	}

	@Test
	public void stage43EveryShapeTurnedFourColoursOn() {
		playStage(Stage43Scene.class);
		for (int i = 0; i < 8; i++) {
			tapTimes("objects", i, 4);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage44TiltingSendsTheTrolleyOverTheButtonsInOrder() {
		playStage(Stage44Scene.class);
		IShape trolley = stageField("trolley");
		// tilted away: the trolley rises at the middle and shuttles along the top, over 4 and 1
		tilt(0, -3, 9);
		waitUntil(() -> trolley.getY() <= 58 && trolley.getX() >= 285);
		// level again while it heads left from button 1: it drops at the middle, runs to 2, then 3
		tilt(0, 3, 9);
		waitUntil(() -> trolley.getY() >= 412 && trolley.getX() >= 285);
		// tilted away while it heads left: it rises at the middle and runs left to 4
		tilt(0, -3, 9);
		waitUntil(() -> trolley.getY() <= 58 && trolley.getX() < 27);
		leaveThroughArrow();
	}

	@Test
	public void stage45RunesTurnedToShowOneOfEachFirstFour() {
		playStage(Stage45Scene.class);
		// starting tiles 5, 6, 7, 8 of twelve: seven taps each give 0, 1, 2, 3
		for (int i = 0; i < 4; i++) {
			tapTimes("runes", i, 7);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage46HiddenButtonsTappedInOrder() {
		playStage(Stage46Scene.class);
		tapAll("objects", 0, 1, 2, 3, 4);
		leaveThroughArrow();
	}

	@Test
	public void stage47TheItemsThatMoveAreMarked() {
		playStage(Stage47Scene.class);
		tap((IEntity) stageField("button"));
		advance(1200);
		tapAll("items", 6, 4, 9, 10, 14);
		leaveThroughArrow();
	}

	@Test
	public void stage48PadsTurnedToShow1023() {
		playStage(Stage48Scene.class);
		// starting tiles 3, 4, 6, 7 of ten
		tapTimes("pads", 0, 8);
		tapTimes("pads", 1, 6);
		tapTimes("pads", 2, 6);
		tapTimes("pads", 3, 6);
		leaveThroughArrow();
	}

	@Test
	public void stage49HiddenButtonsTappedInOrder() {
		playStage(Stage49Scene.class);
		// codes 3 7 6 8 5 4 by position; the phrase is 753486
		tapAll("objects", 1, 4, 0, 5, 3, 2);
		leaveThroughArrow();
	}

	@Test
	public void stage50HiddenLettersTappedInOrder() {
		playStage(Stage50Scene.class);
		// codes F H L N W M by position; the phrase is FLWHNM
		tapAll("objects", 0, 2, 4, 1, 3, 5);
		leaveThroughArrow();
	}
}
