// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Rotation around the given centre, which it sets as the entity's rotation centre when it starts. */
public class RotationAtModifier extends RotationModifier {
	private final float mRotationCenterX, mRotationCenterY;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY) {
		this(pDuration, pFromRotation, pToRotation, pRotationCenterX, pRotationCenterY, null);
	}

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY, final IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, pListener);
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		pItem.setRotationCenter(mRotationCenterX, mRotationCenterY);
		super.onManagedInitialize(pItem);
	}

	@Override
	public RotationAtModifier deepCopy() {
		return copySettingsTo(new RotationAtModifier(mDuration, getFromRotation(), getToRotation(), mRotationCenterX, mRotationCenterY));
	}
}
