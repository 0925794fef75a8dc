// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * An entity: position (relative to its parent), rotation and scale around their centres, colour,
 * visibility, z-index, user data, children, modifiers and update handlers. onUpdate runs the
 * entity's modifiers, then its update handlers, then its children. All lists may change while they
 * run: each pass goes over a snapshot and skips what was removed in the meantime.
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex());

	protected float mX, mY;
	protected float mRotation;
	private float mRotationCenterX, mRotationCenterY;
	private boolean mRotationCenterSet;
	protected float mScaleX = 1, mScaleY = 1;
	private float mScaleCenterX, mScaleCenterY;
	private boolean mScaleCenterSet;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true;
	private int mZIndex;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// Position

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// Rotation and scale; unless set, their centres are the middle of the shape (0,0 for a bare entity).

	/** Default centre for rotation and scale; shapes use their middle. */
	protected float getDefaultCenterX() {
		return 0;
	}

	protected float getDefaultCenterY() {
		return 0;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public float getRotationCenterX() {
		return mRotationCenterSet ? mRotationCenterX : getDefaultCenterX();
	}

	@Override
	public float getRotationCenterY() {
		return mRotationCenterSet ? mRotationCenterY : getDefaultCenterY();
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
		mRotationCenterSet = true;
	}

	@Override
	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public float getScaleCenterX() {
		return mScaleCenterSet ? mScaleCenterX : getDefaultCenterX();
	}

	@Override
	public float getScaleCenterY() {
		return mScaleCenterSet ? mScaleCenterY : getDefaultCenterY();
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
		mScaleCenterSet = true;
	}

	// Colour, visibility, z-index, user data

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	// Children

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/** An entity that already has a parent is moved here (appended last). */
	@Override
	public void attachChild(final IEntity pEntity) {
		final IEntity oldParent = pEntity.getParent();
		if (oldParent != null) {
			oldParent.detachChild(pEntity);
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = removeIdentical(mChildren, pEntity);
		if (removed && pEntity.getParent() == this) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : mChildren) {
			if (child.getParent() == this) {
				child.setParent(null);
			}
		}
		mChildren.clear();
	}

	/** Stable sort by z-index: equal z-indices keep their attach order. */
	@Override
	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX_COMPARATOR);
	}

	// Modifiers and update handlers

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
				if (!containsIdentical(mEntityModifiers, modifier)) {
					continue;
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
					removeIdentical(mEntityModifiers, modifier);
				}
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				if (containsIdentical(mUpdateHandlers, handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	// Coordinates: local -> parent is scale around the scale centre, then rotation (degrees,
	// clockwise on screen) around the rotation centre, then translation by the position.

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float scx = getScaleCenterX(), scy = getScaleCenterY();
		float x = scx + (pX - scx) * mScaleX;
		float y = scy + (pY - scy) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float rcx = getRotationCenterX(), rcy = getRotationCenterY();
			final float dx = x - rcx, dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		x += mX;
		y += mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float x = pX, y = pY;
		if (mParent != null) {
			final float[] p = mParent.convertSceneToLocalCoordinates(pX, pY);
			x = p[0];
			y = p[1];
		}
		x -= mX;
		y -= mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float rcx = getRotationCenterX(), rcy = getRotationCenterY();
			final float dx = x - rcx, dy = y - rcy;
			x = rcx + dx * cos + dy * sin;
			y = rcy - dx * sin + dy * cos;
		}
		final float scx = getScaleCenterX(), scy = getScaleCenterY();
		x = mScaleX == 0 ? Float.NaN : scx + (x - scx) / mScaleX;
		y = mScaleY == 0 ? Float.NaN : scy + (y - scy) / mScaleY;
		return new float[] { x, y };
	}

	// Lists are compared by identity, whatever equals() a game class defines.

	private static boolean containsIdentical(final ArrayList<?> pList, final Object pItem) {
		for (int i = 0; i < pList.size(); i++) {
			if (pList.get(i) == pItem) {
				return true;
			}
		}
		return false;
	}

	private static boolean removeIdentical(final ArrayList<?> pList, final Object pItem) {
		for (int i = 0; i < pList.size(); i++) {
			if (pList.get(i) == pItem) {
				pList.remove(i);
				return true;
			}
		}
		return false;
	}
}
