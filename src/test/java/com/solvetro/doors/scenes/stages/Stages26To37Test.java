/*
 * Plays stages 26 to 37 end to end. Most stages are solved by tapping entities or raw screen
 * points, some by tilting, multi-finger touch and simulated time, and each test finishes with
 * leaveThroughArrow. Stage 27 also asserts that an eye released off itself returns to tile 0 and
 * its starting y. It then builds a five-finger press with fingers.
 */
package com.solvetro.doors.scenes.stages;

import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static org.junit.Assert.assertEquals;

import com.solvetro.doors.GameTestCase;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

public class Stages26To37Test extends GameTestCase {

	@Test
	public void stage26TheHiddenSpotAtTheTopOpensTheDoors() {
		playStage(Stage26Scene.class);
		// A raw point near the top edge, not an entity.
		tap(247, 17);
		leaveThroughArrow();
	}

	@Test
	public void stage27HoldingAllFourEyesFreesTheKeyForTheDoor() {
		playStage(Stage27Scene.class);
		List<IEntity> eyes = stageField("objects");
		// an eye pressed and released off itself comes back up
		float[] e = centre(eyes.get(0));
		// The eye's y is saved so the test can check it is restored after the press.
		float y = eyes.get(0).getY();
		// Pressed at the eye's centre, moved to y 300 and released there, off the eye.
		down(e[0], e[1]);
		move(e[0], 300);
		up(e[0], 300);
		// Tile 0 and the saved y are both checked, with zero tolerance on y.
		assertEquals(0, ((TiledSprite) eyes.get(0)).getCurrentTileIndex());
		assertEquals(y, eyes.get(0).getY(), 0);
		// Ten floats: x,y pairs for the four eyes in slots 0-7 and for the key in slots 8-9.
		float[] p = new float[10];
		for (int i = 0; i < 4; i++) {
			float[] c = centre(eyes.get(i));
			p[2 * i] = c[0];
			p[2 * i + 1] = c[1];
		}
		float[] k = centre((IEntity) stageField("key"));
		p[8] = k[0];
		p[9] = k[1];
		down(p[0], p[1]);
		// For n from 2 to 5, finger n-1 goes down with the first 2n coordinates; at n=5 all ten
		// floats are sent and the key is pointer 4.
		for (int n = 2; n <= 5; n++) {
			fingers(ACTION_POINTER_DOWN, n - 1, Arrays.copyOf(p, 2 * n));
		}
		// Fingers lift in reverse order: at n=5 the key lifts first, down to pointer 1 at n=2. The
		// first finger's up comes last.
		for (int n = 5; n >= 2; n--) {
			fingers(ACTION_POINTER_UP, n - 1, Arrays.copyOf(p, 2 * n));
		}
		up(p[0], p[1]);
		// Once every finger has lifted, the key is tapped, then the door.
		tap((IEntity) stageField("key"));
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage28ThreeRefreshesOpenTheDoors() {
		playStage(Stage28Scene.class);
		for (int i = 0; i < 3; i++) {
			// The same raw point three times, 200 ms apart.
			tap(390, 677);
			advance(200);
		}
		leaveThroughArrow();
	}

	@Test
	public void stage29TheBellLetsTheSwordBeTakenAndSevenHitsBeatTheDevil() {
		playStage(Stage29Scene.class);
		tap((IEntity) stageField("bell"));
		advance(100);
		// The sword is tapped twice, with 1600 ms after the first tap.
		tap((IEntity) stageField("sword"));
		advance(1600);
		tap((IEntity) stageField("sword"));
		for (int i = 0; i < 7; i++) {
			tap((IEntity) stageField("devil"));
		}
		leaveThroughArrow();
	}

	@Test
	public void stage30TheCode293031OnThePadsOpensTheDoors() {
		playStage(Stage30Scene.class);
		tapAll("objects", 1, 8, 2, 9, 2, 0);
		leaveThroughArrow();
	}

	@Test
	public void stage31AShakeDropsTheSticksThatWorkTheShutterControl() {
		playStage(Stage31Scene.class);
		// A y reading of 30 held for 100 ms, then a level z 9.8 reading held for 100 ms before the
		// sticks are picked up.
		tilt(0, 30, 0);
		advance(100);
		tilt(0, 0, 9.8f);
		advance(100);
		tap((IEntity) stageField("sticks"));
		tap((IEntity) stageField("sticks"));
		tap((IEntity) stageField("control"));
		float[] c = centre((IEntity) stageField("control"));
		// Drags from the control's centre to a point 100 below it.
		drag(c[0], c[1], c[0], c[1] + 100, 10);
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage32TheHiddenLettersSpelledInOrderOpenTheDoors() {
		playStage(Stage32Scene.class);
		tapAll("objects", 0, 0, 0, 1, 2, 2, 3, 3, 3, 3);
		leaveThroughArrow();
	}

	@Test
	public void stage33TiltingSlidesTheKeyIntoReach() {
		playStage(Stage33Scene.class);
		// An x-only reading held for 5000 ms, then a level one held for 1600 ms; the raw tap that
		// follows relies on where this leaves the key.
		tilt(-9.8f, 0, 0);
		advance(5000);
		tilt(0, 0, 9.8f);
		advance(1600);
		// where the key has come to rest, on the screen (it starts off it, at 585)
		tap(65, 486);
		tap((IEntity) stageField("key"));
		tap((IEntity) stageField("door"));
		leaveThroughArrow();
	}

	@Test
	public void stage34BothPadsOnTheFourthTileAndTheRedButton() {
		playStage(Stage34Scene.class);
		// Three rounds that alternate pad1 and pad2.
		for (int i = 0; i < 3; i++) {
			tap((IEntity) stageField("pad1"));
			tap((IEntity) stageField("pad2"));
		}
		tap((IEntity) stageField("redButton"));
		leaveThroughArrow();
	}

	@Test
	public void stage35TheMelodyPlayedBackOnTheHiddenKeys() {
		playStage(Stage35Scene.class);
		tap((IEntity) stageField("playButton"));
		// 16000 ms pass after playButton before any key is tapped.
		advance(16000);
		tapAll("objects", 0, 0, 0, 1, 2, 2, 2, 1, 0, 0, 3, 3, 1, 0, 0, 1, 4);
		leaveThroughArrow();
	}

	@Test
	public void stage36TheHiddenLettersSpellSeeOften() {
		playStage(Stage36Scene.class);
		tapAll("objects", 5, 7, 7, 0, 3, 1, 7, 8);
		leaveThroughArrow();
	}

	@Test
	public void stage37OnlyTheFiveGAnimalsTurned() {
		playStage(Stage37Scene.class);
		tapAll("objects", 1, 3, 4, 7, 9);
		leaveThroughArrow();
	}
}
