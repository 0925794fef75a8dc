// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Scale around the entity's scale centre. */
public class ScaleModifier extends EntityModifier {
	private final float mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		super(pDuration, null);
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setScale(lerp(mFromScaleX, mToScaleX, pPercentageDone), lerp(mFromScaleY, mToScaleY, pPercentageDone));
	}

	@Override
	public ScaleModifier deepCopy() {
		return copySettingsTo(new ScaleModifier(mDuration, mFromScaleX, mToScaleX, mFromScaleY, mToScaleY));
	}
}
