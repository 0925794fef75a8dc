/*
 * Wraps AndEngine's DelayModifier so the given Sound plays the moment the delay starts on its
 * entity; the delay then runs its full pDuration, and its end does nothing.
 */
package com.solvetro.doors.objects.unique.stage35;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class SoundDelayModifier extends DelayModifier {
    private Sound targetSound;
    public SoundDelayModifier(final float pDuration, final Sound targetSound) {
        super(pDuration, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				// Playing on start means the sound runs alongside the wait rather than after it.
				targetSound.play();
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		});
    }
}
