// Stand-in for the AndEngine engine, written for this project: fonts come from TTF assets through Typeface; nothing is drawn.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String assetBasePath = "";

	private FontFactory() {
	}

	/** The folder under assets/ that later font names are read from, e.g. "fonts/"; it must end with '/'. */
	public static void setAssetBasePath(String path) {
		if(path == null || !path.endsWith("/")) {
			throw new IllegalArgumentException("Asset base path must end with '/': " + path);
		}
		assetBasePath = path;
	}

	public static Font createFromAsset(ITexture texture, Context context, String assetName, float size, boolean antiAlias, int color) {
		String path = assetBasePath + assetName;
		try(InputStream in = context.getAssets().open(path)) {
			// only checks that the asset is there
		} catch(IOException e) {
			throw new IllegalArgumentException("Font asset not found: " + path, e);
		}
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
		return new Font(texture, typeface, size, antiAlias, color);
	}
}
