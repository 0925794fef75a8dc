/*
 * Drives the start-screen ad, the main menu, the level grid, the share button and the full-screen
 * ad with taps at design-unit points. It reads the results from the scene, from Robolectric's
 * dialog shadow and from the activity's started intents. A few tests check the rules the others
 * rest on: a cancelled exit dialog, touches that hit no button, and SceneManager used before init.
 */
package com.solvetro.doors.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.solvetro.doors.GameTestCase;
import com.solvetro.doors.MainActivity;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.scenes.stages.Stage2Scene;
import com.solvetro.doors.vo.Constants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameTestCase {

	// ----- the start-screen ad -----

	@Test
	public void startAdBannerOpensTheStorePageAndItsSkipCornerTheMenu() {
		launch(0);
		// The banner opens the store page but leaves the ad on screen.
		tap(240, 335);
		assertPageOpened(MainActivity.DOORS_PAGE);
		assertTrue(scene() instanceof AdScene2);
		// The top-right corner skips the ad.
		tap(430, 40);
		assertTrue(scene() instanceof MenuScene);
	}

	// ----- the main menu -----

	@Test
	public void continueOpensTheFurthestLevel() {
		openMenu(5);
		tap(240, 535);
		assertTrue(scene() instanceof GameScene);
		assertEquals(5, Constants.CURRENT_LEVEL);
	}

	@Test
	public void exitDialogConfirmedFinishesTheGame() {
		openMenu(0);
		tap(240, 635);
		AlertDialog dialog = latestDialog();
		// The main looper is idled so that the finish triggered by the click takes effect before
		// isFinishing is checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpAndGuideDialogsOpenTheirPages() {
		openMenu(0);
		// Help sits at the top of the menu, with the guide button just below it.
		tap(240, 50);
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertPageOpened(MainActivity.HELP_PAGE);
		tap(240, 120);
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertPageOpened(MainActivity.GUIDE_PAGE);
	}

	@Test
	public void missionsTileOpensItsStorePageAndRoomsTileTheFullScreenAd() {
		openMenu(0);
		tap(52, 269);
		assertPageOpened(MainActivity.MISSIONS_PAGE);
		// The rooms tile opens the AdScene rather than a page.
		tap(52, 439);
		assertTrue(scene() instanceof AdScene);
		// getNextStartedActivity takes each intent once, so null means the rooms tile started
		// nothing after the missions page.
		assertNull("no store page opens by itself", shadowOf(activity).getNextStartedActivity());
	}

	// ----- the level grid -----

	@Test
	public void levelGridNumbersTheReachedLevelsWhichOpenAndLocksTheRest() {
		openMenu(1);
		tap(240, 435);
		List<StageObject> tiles = tiles();
		// With 1 saved, levels 0 and 1 show numbers; the other 84 have no text and count as
		// locked.
		assertEquals(86, tiles.size());
		assertEquals("1", number(tiles.get(0)));
		assertEquals("2", number(tiles.get(1)));
		assertNull(number(tiles.get(2)));
		assertNull(number(tiles.get(85)));
		// A tap on a locked tile should open nothing.
		tap(tiles.get(2));
		advance(100);
		assertTrue("a locked level does nothing", scene() instanceof MenuScene);
		tap(tiles.get(1));
		advance(100);
		assertEquals(1, Constants.CURRENT_LEVEL);
		assertEquals(Stage2Scene.class, stage().getClass());
	}

	@Test
	public void scrollButtonsMoveTheGridButNotBelowItsFirstPlace() {
		openMenu(0);
		tap(240, 435);
		IEntity first = tiles().get(0);
		float y = first.getY();
		// Four moves held on the upper button shift the first tile 20 down. Six on the lower
		// button would go further, but the grid stops at its first place.
		down(35, 155);
		for (int i = 0; i < 4; i++) {
			move(35, 155);
		}
		up(35, 155);
		assertEquals(y + 20, first.getY(), 0);
		down(35, 235);
		for (int i = 0; i < 6; i++) {
			move(35, 235);
		}
		up(35, 235);
		assertEquals(y, first.getY(), 0);
		// getNextStartedActivity takes each intent once, so null means scrolling started nothing.
		assertNull("scrolling opens no store page", shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareSendsAnSmsInvitationAndBackReturnsToTheMenu() {
		openMenu(0);
		tap(240, 435);
		// On the grid this point is the share button. The menu's exit button lies elsewhere, so no
		// dialog should follow.
		tap(240, 615);
		shadowOf(Looper.getMainLooper()).idle();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(MainActivity.DOORS_PAGE));
		assertNull("no exit dialog", ShadowAlertDialog.getLatestAlertDialog());
		tap(240, 675);
		assertTrue(scene() instanceof MenuScene);
		// An empty list shows that the grid's tiles are gone.
		assertTrue("the menu, not the grid", tiles().isEmpty());
	}

	// ----- the full-screen ad -----

	@Test
	public void fullScreenAdHalvesOpenTheirStorePagesAndTheStripTheMenu() {
		openMenu(0);
		tap(52, 439);
		// Clears the intents queued so far, so that only the halves' pages are checked below.
		shadowOf(activity).getNextStartedActivity();
		// The top half, the bottom half and the middle strip are each checked in turn.
		tap(240, 100);
		assertPageOpened("market://details?id=com.solvetro.spymissions3");
		tap(240, 700);
		assertPageOpened("market://details?id=com.solvetro.themaze");
		assertTrue(scene() instanceof AdScene);
		tap(240, 400);
		assertTrue(scene() instanceof MenuScene);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	// ----- the rules these rest on -----

	@Test
	public void exitDialogCancelledKeepsTheGame() {
		openMenu(0);
		tap(240, 635);
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void aButtonReleasedOutsideItselfOrATapOutsideEveryButtonDoesNothing() {
		openMenu(3);
		// The press starts on Continue but is lifted well below it. The next two taps hit no
		// button at all.
		down(240, 535);
		up(240, 760);
		tap(400, 760);
		tap(240, 480);
		advance(100);
		assertTrue(scene() instanceof MenuScene);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sceneManagerUsedBeforeInitThrows() throws Exception {
		// The static field is cleared to mimic the state before init and is restored in finally,
		// so that later tests in the same process still find the manager.
		Field game = SceneManager.class.getDeclaredField("game");
		game.setAccessible(true);
		Object before = game.get(null);
		game.set(null, null);
		try {
			SceneManager.getManager();
			fail("getManager before init");
		} catch (IllegalStateException expected) {
		} finally {
			game.set(null, before);
		}
	}

	// ----- helpers -----

	private AlertDialog latestDialog() {
		// Idling first runs the showDialog call that runOnUiThread posted.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void assertPageOpened(String page) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(page, intent.getDataString());
	}

	/** The level tiles on the grid, in level order (the tiles carry level data). */
	private List<StageObject> tiles() {
		List<StageObject> tiles = new ArrayList<StageObject>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			IEntity child = scene().getChild(i);
			// Level tiles are the StageObjects that carry data; the grid's other StageObjects have
			// none.
			if (child instanceof StageObject && ((StageObject) child).getData() != null) {
				tiles.add((StageObject) child);
			}
		}
		return tiles;
	}

	/** The number shown on a tile, or null for a locked one. */
	private static String number(IEntity tile) {
		// Locked tiles have no number child.
		if (tile.getChildCount() == 0) {
			return null;
		}
		return ((Text) tile.getChild(0)).getText();
	}
}
