package com.solvetro.doors.vo;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads one image from ASSETS_PLACEMENT into an atlas of its own and returns its region. The big
 * variants take a larger atlas, for backgrounds and long sheets.
 */
public class TextureFactory {

	private static final int SIZE = 1024;
	private static final int BIG_SIZE = 2048;

	public static TextureRegion getTexture(String name) {
		return createRegion(name, SIZE);
	}

	public static TextureRegion getBigTexture(String name) {
		return createRegion(name, BIG_SIZE);
	}

	public static TiledTextureRegion getTiledTexture(String name, int x, int y, int columns, int rows) {
		return createTiledRegion(name, SIZE, x, y, columns, rows);
	}

	public static TiledTextureRegion getBigTiledTexture(String name, int x, int y, int columns, int rows) {
		return createTiledRegion(name, BIG_SIZE, x, y, columns, rows);
	}

	private static TextureRegion createRegion(String name, int size) {
		BitmapTextureAtlas atlas = createAtlas(size);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, Constants.defaultContext, name, 0, 0);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return region;
	}

	private static TiledTextureRegion createTiledRegion(String name, int size, int x, int y, int columns, int rows) {
		BitmapTextureAtlas atlas = createAtlas(size);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, Constants.defaultContext, name, x, y, columns, rows);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return region;
	}

	// TexturesEnum.clearLastTextures resets the region factory, so the base path is set for every load.
	private static BitmapTextureAtlas createAtlas(int size) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		return new BitmapTextureAtlas(size, size, TextureOptions.DEFAULT);
	}
}
