package com.solvetro.doors.utils;

import com.solvetro.doors.vo.Constants;

/**
 * Converts design units of the 480x800 stage to screen units.
 */
public class StagePosition {

	public static float applyH(float value) {
		return value * Constants.STAGE_SCALE_X;
	}

	public static float applyV(float value) {
		return value * Constants.STAGE_SCALE_Y;
	}
}
