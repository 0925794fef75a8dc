// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Rotation in degrees around the entity's rotation centre. */
public class RotationModifier extends EntityModifier {
	private final float mFromRotation, mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	public float getFromRotation() {
		return mFromRotation;
	}

	public float getToRotation() {
		return mToRotation;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setRotation(lerp(mFromRotation, mToRotation, pPercentageDone));
	}

	@Override
	public RotationModifier deepCopy() {
		return copySettingsTo(new RotationModifier(mDuration, mFromRotation, mToRotation));
	}
}
