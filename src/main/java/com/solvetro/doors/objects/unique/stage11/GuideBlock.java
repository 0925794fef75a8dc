package com.solvetro.doors.objects.unique.stage11;

import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A block that slides along a guide rail. Up against its lamp it lights the lamp (tile 1); when it
 * leaves, the lamp goes dark (tile 0).
 */
public class GuideBlock extends StageSprite {

	private static final float MOVE_TIME = 1f;
	private static final float HOLD_TIME = 1f;

	private boolean moving = false;

	public GuideBlock(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
	}

	/**
	 * Moves up to topY and back to the start, over and over, lighting the lamp while at the top.
	 */
	public void doLoopMotion(final float topY, final StageObject lamp) {
		final float startY = getY();
		registerEntityModifier(new MoveYModifier(MOVE_TIME, startY, topY, new Listener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				lamp.setCurrentTileIndex(1);
				registerEntityModifier(new DelayModifier(HOLD_TIME, new Listener() {
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						lamp.setCurrentTileIndex(0);
						registerEntityModifier(new MoveYModifier(MOVE_TIME, topY, startY, new Listener() {
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								doLoopMotion(topY, lamp);
							}
						}));
					}
				}));
			}
		}));
	}

	/**
	 * One touch: a block at the top goes down to bottomY and darkens the lamp, any other goes up to
	 * topY and lights it. Touches while it moves are ignored.
	 */
	public void doMotion(float bottomY, final float topY, final StageObject lamp) {
		if (moving) {
			return;
		}
		moving = true;
		final boolean up = getY() != topY;
		if (!up) {
			lamp.setCurrentTileIndex(0);
		}
		registerEntityModifier(new MoveYModifier(MOVE_TIME, getY(), up ? topY : bottomY, new Listener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				moving = false;
				if (up) {
					lamp.setCurrentTileIndex(1);
				}
			}
		}));
	}

	private static abstract class Listener implements IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
	}
}
