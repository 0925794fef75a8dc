// Stand-in for the AndEngine engine, written for this project: one sound loaded into the manager's SoundPool and played through it.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundManager manager;
	private final int soundId;
	private int streamId;
	private int playCount;
	private boolean released;

	Sound(SoundManager manager, int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	/** Plays the sound once; never throws, with or without audio output. */
	public void play() {
		if(released) {
			return;
		}
		playCount++;
		try {
			streamId = manager.getSoundPool().play(soundId, 1f, 1f, 1, 0, 1f);
		} catch(RuntimeException e) {
			streamId = 0;
		}
	}

	public void stop() {
		if(released || streamId == 0) {
			return;
		}
		try {
			manager.getSoundPool().stop(streamId);
		} catch(RuntimeException e) {
			// nothing is playing
		}
		streamId = 0;
	}

	/** Unloads the sound from the pool; later play() calls do nothing. */
	public void release() {
		if(released) {
			return;
		}
		released = true;
		try {
			SoundPool pool = manager.getSoundPool();
			pool.unload(soundId);
		} catch(RuntimeException e) {
			// the pool is already gone
		}
		manager.remove(this);
	}

	public boolean isReleased() {
		return released;
	}

	/** How many times play() was called while the sound was loaded. */
	public int getPlayCount() {
		return playCount;
	}

	public int getSoundId() {
		return soundId;
	}
}
