// Stand-in for the AndEngine engine, written for this project: sounds load from assets into the manager's SoundPool.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String assetBasePath = "";

	private SoundFactory() {
	}

	/** The folder under assets/ that later sound names are read from, e.g. "mfx/"; it must end with '/'. */
	public static void setAssetBasePath(String path) {
		if(path == null || !path.endsWith("/")) {
			throw new IllegalArgumentException("Asset base path must end with '/': " + path);
		}
		assetBasePath = path;
	}

	/** A missing (or compressed) asset throws FileNotFoundException, an IOException. */
	public static Sound createSoundFromAsset(SoundManager manager, Context context, String assetName) throws IOException {
		int soundId;
		try(AssetFileDescriptor afd = context.getAssets().openFd(assetBasePath + assetName)) {
			soundId = manager.getSoundPool().load(afd, 1);
		}
		Sound sound = new Sound(manager, soundId);
		return sound;
	}
}
