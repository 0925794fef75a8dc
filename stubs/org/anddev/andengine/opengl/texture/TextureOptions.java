// Stand-in for the AndEngine engine, written for this project: the filtering options are only recorded; nothing is drawn.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions("NEAREST", false, false);
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR", true, false);
	public static final TextureOptions DEFAULT = NEAREST;
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions("NEAREST_PREMULTIPLYALPHA", false, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA", true, true);

	private final String name;
	public final boolean bilinear;
	public final boolean premultiplyAlpha;

	private TextureOptions(String name, boolean bilinear, boolean premultiplyAlpha) {
		this.name = name;
		this.bilinear = bilinear;
		this.premultiplyAlpha = premultiplyAlpha;
	}

	@Override
	public String toString() {
		return name;
	}
}
