// Stand-in for the AndEngine engine, written for this project: a region cut into a grid of tiles, with its own current tile; nothing is drawn.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private final int tileColumns;
	private final int tileRows;
	private int currentTileIndex;

	public TiledTextureRegion(ITexture texture, int texX, int texY, int width, int height, int tileColumns, int tileRows) {
		super(texture, texX, texY, width, height);
		if(tileColumns < 1 || tileRows < 1) {
			throw new IllegalArgumentException("Tile grid must be at least 1x1: " + tileColumns + "x" + tileRows);
		}
		this.tileColumns = tileColumns;
		this.tileRows = tileRows;
		this.currentTileIndex = 0;
	}

	public int getTileWidth() {
		return width / tileColumns;
	}

	public int getTileHeight() {
		return height / tileRows;
	}

	public int getTileCount() {
		return tileColumns * tileRows;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void setCurrentTileIndex(int index) {
		currentTileIndex = index;
	}

	/** Moves to the next tile, back to 0 after the last one. */
	public void nextTile() {
		currentTileIndex = (currentTileIndex + 1) % getTileCount();
		if(currentTileIndex < 0) {
			currentTileIndex = 0;
		}
	}

	/** A new region with the same texture, rectangle and tiling; its current tile starts at 0. */
	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(texture, texX, texY, width, height, tileColumns, tileRows);
	}
}
