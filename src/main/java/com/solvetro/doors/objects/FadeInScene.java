package com.solvetro.doors.objects;

import com.solvetro.doors.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Black screen cover that fades in when a stage is left; once the screen is dark the level counts
 * as complete and GameScene builds the next one.
 */
public class FadeInScene extends Rectangle {

	public FadeInScene() {
		super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		setColor(0, 0, 0);
		setAlpha(0);
		setZIndex(FadeOutScene.Z_INDEX);
		registerEntityModifier(new AlphaModifier(FadeOutScene.DURATION, 0, 1, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				Constants.isLevelComplete = true;
			}
		}));
	}
}
