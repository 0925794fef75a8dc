package com.solvetro.doors.utils;

/**
 * Turns a hex colour such as "E81909" into OpenGL components.
 */
public class ParseColors {

	public static FloatColor HexToOpenGL(String hex) {
		int rgb = Integer.parseInt(hex, 16);
		return new FloatColor(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
	}
}
