// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Plays its modifier the given number of times (-1 or no count: forever), resetting it before each
 * new loop. Started is reported at the first loop's start, finished after the last loop.
 */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount, final IEntityModifierListener pListener) {
		super(pLoopCount < 0 ? -1 : pModifier.getDuration() * pLoopCount, pListener);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mLoopCount == 0) {
			finish(pItem);
			return 0;
		}
		float remaining = pSecondsElapsed;
		while (!isFinished()) {
			final float used = mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoopsDone++;
			if (mLoopCount > 0 && mLoopsDone >= mLoopCount) {
				finish(pItem);
				break;
			}
			mModifier.reset();
			if (used <= 0 || remaining <= 0) {
				break;
			}
		}
		return pSecondsElapsed - Math.max(remaining, 0);
	}

	@Override
	public void reset() {
		super.reset();
		mLoopsDone = 0;
		mModifier.reset();
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return copySettingsTo(new LoopEntityModifier(mModifier.deepCopy(), mLoopCount));
	}
}
