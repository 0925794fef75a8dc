package com.solvetro.doors.utils;

import com.solvetro.doors.vo.Constants;

/**
 * Keeps the furthest level reached in the shared preferences.
 */
public class Saver {

	public static final String LAST_LEVEL = "lastLevel";

	// GameScene calls this before it updates COMPLETED_LEVELS, so the level to keep is the current one.
	public static void saveLastLevel() {
		Constants.sharedPreferences.edit().putInt(LAST_LEVEL, Constants.CURRENT_LEVEL).commit();
	}
}
