// Stand-in for the AndEngine engine, written for this project: the maths helpers the game calls.
package org.anddev.andengine.util;

public final class MathUtils {
	private MathUtils() {
	}

	public static float radToDeg(float rad) {
		return (float)(rad * 180.0 / Math.PI);
	}
}
