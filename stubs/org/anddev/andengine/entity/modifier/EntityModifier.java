// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

/**
 * Base of the entity modifiers. On its first update a modifier applies its start value and reports
 * onModifierStarted; when its time is up it applies its exact end value, is finished and reports
 * onModifierFinished (subclasses may override both hooks; they notify the listeners). Time beyond
 * the end is not used (onUpdate returns the seconds used, which Sequence and Loop pass on).
 */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private boolean mRemoveWhenFinished = true;
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		if (pListener != null) {
			mListeners.add(pListener);
		}
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	@Override
	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onManagedInitialize(pItem);
			onModifierStarted(pItem);
			if (mFinished || !mStarted) {
				return 0;
			}
		}
		return onManagedUpdate(Math.max(0, pSecondsElapsed), pItem);
	}

	/** Called once at the start, before onModifierStarted: applies the start value. */
	protected void onManagedInitialize(final IEntity pItem) {
		onSetValue(pItem, 0);
	}

	/** Time-span behaviour: applies the value for the elapsed fraction and finishes at the end. */
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, Math.max(0, mDuration - mSecondsElapsed));
		mSecondsElapsed += used;
		if (mSecondsElapsed >= mDuration) {
			mSecondsElapsed = Math.max(mDuration, 0);
			onSetValue(pItem, 1);
			finish(pItem);
		} else {
			onSetValue(pItem, mSecondsElapsed / mDuration);
		}
		return used;
	}

	/** Applies the value at the given fraction (0..1) of the span; nothing by default. */
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}

	protected final void finish(final IEntity pItem) {
		mFinished = true;
		onModifierFinished(pItem);
	}

	protected void onModifierStarted(final IEntity pItem) {
		for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public abstract EntityModifier deepCopy();

	/** For deepCopy: gives the copy this modifier's listeners and remove-when-finished setting. */
	protected <M extends EntityModifier> M copySettingsTo(final M pCopy) {
		final EntityModifier copy = pCopy;
		copy.mListeners.addAll(mListeners);
		copy.mRemoveWhenFinished = mRemoveWhenFinished;
		return pCopy;
	}

	protected static float lerp(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
