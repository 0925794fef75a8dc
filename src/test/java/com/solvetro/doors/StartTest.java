/*
 * Launches once with level 7 saved and checks the results. The start-screen ad should show, and
 * the camera should match the 480x800 test screen at scale 1. The saved progress should be read,
 * the globals published, and the textures, fonts and sounds loaded.
 */
package com.solvetro.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvetro.doors.scenes.AdScene2;
import com.solvetro.doors.scenes.SceneManager;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.junit.Test;

public class StartTest extends GameTestCase {

	@Test
	public void launchLoadsEverythingAndShowsTheStartScreenAd() {
		launch(7);

		assertTrue(scene() instanceof AdScene2);
		// The Config qualifiers give a 480x800 screen, which sets the camera size.
		assertEquals(480, Constants.CAMERA_WIDTH, 0);
		assertEquals(800, Constants.CAMERA_HEIGHT, 0);
		assertEquals(1, Constants.STAGE_SCALE_X, 0);
		// The saved 7 is read back into COMPLETED_LEVELS.
		assertEquals(7, Constants.COMPLETED_LEVELS);
		assertSame(activity, Constants.mainActivity);
		assertSame(SceneManager.getManager(), Constants.sceneManager);
		assertEquals(480, TexturesEnum.MENU_BACK.getTextureWidth());
		assertEquals(2, TexturesEnum.LEVELS_BUTTON.getTiledTextureRegion().getTileCount());
		assertNotNull(FontsEnum.AC);
		// SoundsEnum loads in one try: the last sound is there only if every file before it loaded.
		assertNotNull(SoundsEnum.STAGE_35_S5);
	}
}
