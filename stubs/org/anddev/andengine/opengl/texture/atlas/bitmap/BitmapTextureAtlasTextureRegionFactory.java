// Stand-in for the AndEngine engine, written for this project: regions take each image's real size from its asset; no pixels are kept or drawn.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** The folder under assets/ that later asset names are read from, e.g. "gfx/"; it must end with '/'. */
	public static void setAssetBasePath(String path) {
		if(path == null || !path.endsWith("/")) {
			throw new IllegalArgumentException("Asset base path must end with '/': " + path);
		}
		assetBasePath = path;
	}

	/** Back to the defaults: no base path. */
	public static void reset() {
		assetBasePath = "";
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int texX, int texY) {
		int[] size = readSize(atlas, context, assetPath, texX, texY);
		return new TextureRegion(atlas, texX, texY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int texX, int texY, int tileColumns, int tileRows) {
		int[] size = readSize(atlas, context, assetPath, texX, texY);
		return new TiledTextureRegion(atlas, texX, texY, size[0], size[1], tileColumns, tileRows);
	}

	/** The image's pixel size from its header; a missing or undecodable asset, or one that does not fit the atlas, throws. */
	private static int[] readSize(BitmapTextureAtlas atlas, Context context, String assetPath, int texX, int texY) {
		if(atlas == null) {
			throw new IllegalArgumentException("atlas must not be null for " + assetPath);
		}
		String path = assetBasePath + assetPath;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try(InputStream in = context.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, opts);
		} catch(IOException e) {
			throw new IllegalArgumentException("Image asset not found: " + path, e);
		}
		// a stream that is no image leaves no mime type (Robolectric may still report a made-up size)
		if(opts.outMimeType == null || opts.outWidth <= 0 || opts.outHeight <= 0) {
			throw new IllegalArgumentException("Image asset could not be decoded: " + path);
		}
		if(texX < 0 || texY < 0 || texX + opts.outWidth > atlas.getWidth() || texY + opts.outHeight > atlas.getHeight()) {
			throw new IllegalArgumentException("Image " + path + " (" + opts.outWidth + "x" + opts.outHeight + " at " + texX + "," + texY
					+ ") does not fit its " + atlas.getWidth() + "x" + atlas.getHeight() + " atlas");
		}
		return new int[] {opts.outWidth, opts.outHeight};
	}
}
