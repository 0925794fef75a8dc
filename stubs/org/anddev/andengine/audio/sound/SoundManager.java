// Stand-in for the AndEngine engine, written for this project: sounds play through an android.media.SoundPool.
package org.anddev.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final SoundPool soundPool;
	private final List<Sound> sounds = new ArrayList<>();

	public SoundManager() {
		this(5);
	}

	public SoundManager(int maxStreams) {
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	synchronized void add(Sound sound) {
		sounds.add(sound);
	}

	synchronized void remove(Sound sound) {
		sounds.remove(sound);
	}

	public synchronized int getSoundCount() {
		return sounds.size();
	}

	/** Releases every sound and the pool; the manager cannot load sounds afterwards. */
	public void releaseAll() {
		List<Sound> copy;
		synchronized(this) {
			copy = new ArrayList<>(sounds);
		}
		for(Sound s : copy) {
			s.release();
		}
		soundPool.release();
	}
}
