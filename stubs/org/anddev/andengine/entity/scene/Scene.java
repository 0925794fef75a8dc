// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root entity of what the engine shows, with a background, touch areas and touch listeners.
 *
 * Touch dispatch (onSceneTouchEvent): with touch-area binding on, a MOVE/UP/CANCEL of a pointer whose
 * DOWN an area handled goes first to that area (even outside it); the binding ends on UP/CANCEL.
 * Otherwise (or if the bound area does not handle it) each registered touch area that contains the
 * point, in registration order, gets it until one handles it: first the area's own onAreaTouched,
 * then the scene's IOnAreaTouchListener. An unhandled touch goes to the IOnSceneTouchListener.
 * Hidden entities stay touchable. Areas removed while dispatching are skipped.
 */
public class Scene extends Entity {
	private IBackground mBackground;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();

	public Scene() {
	}

	public void setBackground(final IBackground pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		for (int i = 0; i < mTouchAreas.size(); i++) {
			if (mTouchAreas.get(i) == pTouchArea) {
				mTouchAreas.remove(i);
				return true;
			}
		}
		return false;
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		if (!pTouchAreaBindingEnabled) {
			mBoundTouchAreas.clear();
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean endsPointer = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		ITouchArea bound = null;
		if (mTouchAreaBindingEnabled && !pSceneTouchEvent.isActionDown()) {
			bound = mBoundTouchAreas.get(pointerID);
			if (endsPointer) {
				mBoundTouchAreas.remove(pointerID);
			}
			if (bound != null && isRegistered(bound)) {
				if (dispatchToArea(pSceneTouchEvent, bound)) {
					return true;
				}
			} else {
				bound = null;
			}
		}
		if (pSceneTouchEvent.isActionDown()) {
			mBoundTouchAreas.remove(pointerID);
		}

		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (area == bound || !isRegistered(area) || !area.contains(x, y)) {
				continue;
			}
			if (dispatchToArea(pSceneTouchEvent, area)) {
				if (mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchAreas.put(pointerID, area);
				}
				return true;
			}
		}

		if (mOnSceneTouchListener != null) {
			return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	private boolean dispatchToArea(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		final IOnAreaTouchListener listener = mOnAreaTouchListener;
		return listener != null && listener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	private boolean isRegistered(final ITouchArea pTouchArea) {
		for (int i = 0; i < mTouchAreas.size(); i++) {
			if (mTouchAreas.get(i) == pTouchArea) {
				return true;
			}
		}
		return false;
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

		/** Local coordinates handed to onAreaTouched; shapes convert through their parents. */
		default float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
			return new float[] { pX, pY };
		}
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
