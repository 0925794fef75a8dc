/*
 * Covers the screen in black and fades the cover from opaque to clear over DURATION seconds, then
 * hides it. FadeInScene uses the same DURATION and Z_INDEX, so both fades take equal time and draw
 * above the stage.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Black screen cover that fades away when a stage starts.
 */
public class FadeOutScene extends Rectangle {

	public static final float DURATION = 1f;
	/**
	 * Large enough to sort above the stage's sprites.
	 */
	public static final int Z_INDEX = 100000;

	public FadeOutScene() {
		super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		setColor(0, 0, 0);
		setZIndex(Z_INDEX);
		registerEntityModifier(new AlphaModifier(DURATION, 1, 0, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Hiding the cover once it is fully clear stops it from being drawn.
				setVisible(false);
			}
		}));
	}
}
