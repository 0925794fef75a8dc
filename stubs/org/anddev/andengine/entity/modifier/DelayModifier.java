// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.modifier;

/** Changes nothing; lasts its duration. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	@Override
	public DelayModifier deepCopy() {
		return copySettingsTo(new DelayModifier(mDuration));
	}
}
