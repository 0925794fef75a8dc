// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Makes the modifier start over on its next update. */
	void reset();

	boolean isFinished();

	boolean isRemoveWhenFinished();

	/** True by default: a finished modifier is removed from its entity. */
	void setRemoveWhenFinished(boolean pRemoveWhenFinished);

	/** Seconds; -1 for one that never ends. */
	float getDuration();

	/** Advances the modifier; returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	/** A fresh copy (same settings and listeners), not yet started. */
	IModifier<T> deepCopy();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
