// Stand-in for the AndEngine engine, written for this project: one sound loaded into the manager's SoundPool and played through it.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager manager;
	private final int soundId;
	private boolean released;

	Sound(SoundManager manager, int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	/** Plays the sound once; with no audio output nothing is heard. */
	public void play() {
		if(!released) {
			manager.getSoundPool().play(soundId, 1f, 1f, 1, 0, 1f);
		}
	}

	/** Unloads the sound from the pool; later play() calls do nothing. */
	public void release() {
		released = true;
		manager.getSoundPool().unload(soundId);
	}
}
