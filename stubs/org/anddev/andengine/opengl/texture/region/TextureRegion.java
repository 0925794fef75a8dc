// Stand-in for the AndEngine engine, written for this project: a region is a rectangle of a texture; nothing is drawn.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion {
	protected final ITexture texture;
	protected final int texX;
	protected final int texY;
	protected final int width;
	protected final int height;
	private boolean flippedHorizontal;

	public TextureRegion(ITexture texture, int texX, int texY, int width, int height) {
		this.texture = texture;
		this.texX = texX;
		this.texY = texY;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ITexture getTexture() {
		return texture;
	}

	public void setFlippedHorizontal(boolean flipped) {
		flippedHorizontal = flipped;
	}

	/** A new region with the same texture and rectangle. */
	public TextureRegion deepCopy() {
		return new TextureRegion(texture, texX, texY, width, height);
	}
}
