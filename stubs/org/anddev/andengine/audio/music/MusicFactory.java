// Stand-in for the AndEngine engine, written for this project: only the asset base path is kept; no music is played.
package org.anddev.andengine.audio.music;

public class MusicFactory {
	private static String assetBasePath = "";

	private MusicFactory() {
	}

	/** The folder under assets/ that music names would be read from, e.g. "mfx/"; it must end with '/'. */
	public static void setAssetBasePath(String path) {
		if(path == null || !path.endsWith("/")) {
			throw new IllegalArgumentException("Asset base path must end with '/': " + path);
		}
		assetBasePath = path;
	}
}
