package com.solvetro.doors.utils;

/**
 * An RGB colour with components from 0 to 1, as OpenGL takes them.
 */
public class FloatColor {

	public float r;
	public float g;
	public float b;

	public FloatColor(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
