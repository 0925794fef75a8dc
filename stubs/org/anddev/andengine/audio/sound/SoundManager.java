// Stand-in for the AndEngine engine, written for this project: sounds play through an android.media.SoundPool.
package org.anddev.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
	private final SoundPool soundPool;

	public SoundManager() {
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build();
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}
}
