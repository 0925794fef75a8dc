/*
 * Plays stages 13 to 25 end to end, one JUnit test per solution. Each test opens the stage's scene
 * with playStage and drives it with taps, tilts, drags and simulated time from GameTestCase. Each
 * then leaves through leaveThroughArrow. Scene objects are reached by field name through
 * stageField, so renaming a scene field breaks the matching test. Stage 18 has two tests, one for
 * the tilt route and one for its skip button.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.GameTestCase;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class Stages13To25Test extends GameTestCase {

	@Test
	public void stage13PressingTheOneCellElevenTimesOpensTheDoors() {
		playStage(Stage13Scene.class);
		// The field is read as a list, and its first entry is the cell pressed eleven times in a
		// row.
		IEntity one = ((List<IEntity>) stageField("objects")).get(0);
		for (int i = 0; i < 11; i++) {
			tap(one);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage14TheLampInTheSocketAndFourteenSwitchesOpenTheDoors() {
		playStage(Stage14Scene.class);
		// The lamp gets two taps before the socket is tapped, and only then come the fourteen
		// controller taps; the test keeps that order.
		IEntity lamp = stageField("bigLamp");
		tap(lamp);
		tap(lamp);
		tap((IEntity) stageField("socket"));
		IEntity controller = stageField("controller");
		for (int i = 0; i < 14; i++) {
			tap(controller);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage15TiltingDropsTheBarThenADoorOpens() {
		playStage(Stage15Scene.class);
		// A y reading of -9.8 with x and z at zero, followed by 1200 ms of simulated time before
		// the door is tapped.
		tilt(0, -9.8f, 0);
		advance(1200);
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage16TheFireInTheTruckSteeredUnderTheLockOpensTheDoors() {
		playStage(Stage16Scene.class);
		IEntity fire = stageField("fire");
		tap(fire);
		tap(fire);
		tap((IEntity) stageField("truck"));
		// A first reading held for 640 ms, then a level z 9.8 reading held for 9000 ms; the run
		// depends on both the readings and these waits.
		tilt(-3, 0, 9.5f);
		advance(640);
		tilt(0, 0, 9.8f);
		advance(9000);
		leaveThroughArrow();
	}

	@Test
	public void stage17SettingEachBlockToItsColourOpensTheDoors() {
		playStage(Stage17Scene.class);
		List<IEntity> blocks = stageField("objects");
		// Tap count per block, by list index: block 0 gets one tap, block 1 two, and so on, so
		// index 4 gets two.
		int[] taps = { 1, 2, 1, 1, 2, 1 };
		for (int i = 0; i < taps.length; i++) {
			for (int t = 0; t < taps[i]; t++) {
				tap(blocks.get(i));
			}
		}
		leaveThroughArrow();
	}

	@Test
	public void stage18TwoCirclesOfTiltOpenTheDoors() {
		playStage(Stage18Scene.class);
		// Four x,y readings with z at zero, each held for 100 ms; the y values swing between
		// negative and positive.
		float[][] readings = { { 1, -10.5f }, { 1, 8 }, { -1, -9.5f }, { 1, 8 } };
		for (float[] r : readings) {
			tilt(r[0], r[1], 0);
			advance(100);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage18TheSkipButtonOpensTheDoors() {
		playStage(Stage18Scene.class);
		tap((IEntity) stageField("skipButton"));
		leaveThroughArrow();
	}

	@Test
	public void stage19TheButtonsInOrderOpenTheDoors() {
		playStage(Stage19Scene.class);
		// The index sequence is symmetric: its second half is the first half reversed.
		tapAll("objects", 4, 0, 1, 3, 3, 1, 0, 4);
		leaveThroughArrow();
	}

	@Test
	public void stage20TappingTheButtonOfTheShownPictureLightsTheLamps() {
		playStage(Stage20Scene.class);
		// All seven taps go to index 3.
		tapAll("objects", 3, 3, 3, 3, 3, 3, 3);
		leaveThroughArrow();
	}

	@Test
	public void stage21TheLettersThenADoorOpenTheDoors() {
		playStage(Stage21Scene.class);
		tapAll("objects", 4, 1, 3, 2, 0);
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage22EachBarrierOpensToItsLetters() {
		playStage(Stage22Scene.class);
		tapAll("objects", 0);
		// Each barrier tap is followed by 1100 ms of time before the next letter taps.
		tap((IEntity) stageField("barrier2"));
		advance(1100);
		tapAll("objects", 2, 1);
		tap((IEntity) stageField("barrier1"));
		advance(1100);
		tapAll("objects", 4, 0, 5, 3);
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage23TheHotspotsInOrderOpenTheDoors() {
		playStage(Stage23Scene.class);
		tapAll("objects", 2, 4, 0, 3, 1, 5);
		leaveThroughArrow();
	}

	@Test
	public void stage24ThePadsSetToTheirTilesOpenTheDoors() {
		playStage(Stage24Scene.class);
		List<IEntity> pads = stageField("pads");
		// Pad 0 gets two taps, pad 1 none, pad 2 nine and pad 3 three.
		int[] taps = { 2, 0, 9, 3 };
		for (int i = 0; i < taps.length; i++) {
			for (int t = 0; t < taps[i]; t++) {
				tap(pads.get(i));
			}
		}
		leaveThroughArrow();
	}

	@Test
	public void stage25DraggingTheHandsToTheTimeAndPressingTheButton() {
		playStage(Stage25Scene.class);
		// Both drags use raw screen coordinates rather than entities, so they depend on where the
		// scene places the hands.
		drag(243.5f, 270, 334, 247, 5);
		drag(290, 312, 152, 240, 5);
		tap((IEntity) stageField("clockButton"));
		leaveThroughArrow();
	}

	/** Taps the stage's listed things (a list field) by their indexes, in order. */}
