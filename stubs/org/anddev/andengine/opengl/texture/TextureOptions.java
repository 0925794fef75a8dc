// Stand-in for the AndEngine engine, written for this project: nothing is drawn, so no filtering option changes anything.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();

	private TextureOptions() {
	}
}
