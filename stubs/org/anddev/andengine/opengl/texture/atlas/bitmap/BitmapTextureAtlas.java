// Stand-in for the AndEngine engine, written for this project: an atlas is its size and options; no bitmap is kept or drawn.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int width;
	private final int height;
	private final TextureOptions options;

	public BitmapTextureAtlas(int width, int height, TextureOptions options) {
		if(width <= 0 || height <= 0) {
			throw new IllegalArgumentException("Atlas size must be positive: " + width + "x" + height);
		}
		this.width = width;
		this.height = height;
		this.options = options == null ? TextureOptions.DEFAULT : options;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public TextureOptions getTextureOptions() {
		return options;
	}

	@Override
	public String toString() {
		return "BitmapTextureAtlas[" + width + "x" + height + ", " + options + "]";
	}
}
