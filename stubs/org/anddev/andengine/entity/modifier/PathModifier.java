// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves the entity through the path's points at constant speed (time split by segment length). */
public class PathModifier extends EntityModifier {
	private final Path mPath;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null);
	}

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mPath = pPath;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		final int count = mPath.mCount;
		// Paths with fewer than two points are accepted here: an empty path leaves the entity
		// where it is, and a one-point path puts it on that point. AndEngine's PathModifier throws
		// IllegalArgumentException for such paths.
		if (count == 0) {
			return;
		}
		final float[] xs = mPath.mXs, ys = mPath.mYs;
		float remaining = mPath.getLength() * pPercentageDone;
		for (int i = 0; i < count - 1; i++) {
			final float segment = (float) Math.hypot(xs[i + 1] - xs[i], ys[i + 1] - ys[i]);
			if (remaining <= segment && segment > 0 && pPercentageDone < 1) {
				final float f = remaining / segment;
				pItem.setPosition(lerp(xs[i], xs[i + 1], f), lerp(ys[i], ys[i + 1], f));
				return;
			}
			remaining -= segment;
		}
		pItem.setPosition(xs[count - 1], ys[count - 1]);
	}

	public static class Path {
		private float[] mXs, mYs;
		private int mCount;

		public Path(final int pCapacity) {
			mXs = new float[Math.max(pCapacity, 1)];
			mYs = new float[Math.max(pCapacity, 1)];
		}

		public Path to(final float pX, final float pY) {
			if (mCount == mXs.length) {
				mXs = java.util.Arrays.copyOf(mXs, mCount * 2);
				mYs = java.util.Arrays.copyOf(mYs, mCount * 2);
			}
			mXs[mCount] = pX;
			mYs[mCount] = pY;
			mCount++;
			return this;
		}

		public int getSize() {
			return mCount;
		}

		public float getLength() {
			float length = 0;
			for (int i = 0; i < mCount - 1; i++) {
				length += (float) Math.hypot(mXs[i + 1] - mXs[i], mYs[i + 1] - mYs[i]);
			}
			return length;
		}
	}

	@Override
	public PathModifier deepCopy() {
		return copySettingsTo(new PathModifier(mDuration, mPath));
	}
}
