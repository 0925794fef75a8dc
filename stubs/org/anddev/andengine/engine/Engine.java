// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Holds the camera, the current scene and the managers, and runs the update loop on the main
 * looper: while started, a tick every 16 ms updates the current scene, with the real time since the last tick (SystemClock.uptimeMillis; 0.016 s when no
 * time was measured, at most 0.1 s). onTouch turns a MotionEvent into TouchEvents for the scene.
 */
public class Engine {
	private static final long TICK_MILLIS = 16;
	private static final float MAX_SECONDS_PER_TICK = 0.1f;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			mHandler.postDelayed(this, TICK_MILLIS);
			final long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			if (seconds <= 0) {
				seconds = TICK_MILLIS / 1000f;
			}
			onUpdate(Math.min(seconds, MAX_SECONDS_PER_TICK));
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	/** Starts the update loop (the first tick comes 16 ms later). */
	public void start() {
		if (mRunning) {
			return;
		}
		mRunning = true;
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(mTick);
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** One tick: the current scene. */
	public void onUpdate(final float pSecondsElapsed) {
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Hands a view's MotionEvent to the current scene as one TouchEvent per affected pointer, in
	 * camera units (view size 0 counts as the camera size). Returns whether the scene handled any.
	 */
	public boolean onTouch(final MotionEvent pMotionEvent, final float pViewWidth, final float pViewHeight) {
		final float scaleX = mCamera.getWidth() / (pViewWidth > 0 ? pViewWidth : mCamera.getWidth());
		final float scaleY = mCamera.getHeight() / (pViewHeight > 0 ? pViewHeight : mCamera.getHeight());
		final int actionIndex = pMotionEvent.getActionIndex();
		boolean handled = false;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				handled = dispatch(pMotionEvent, actionIndex, TouchEvent.ACTION_DOWN, scaleX, scaleY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				handled = dispatch(pMotionEvent, actionIndex, TouchEvent.ACTION_UP, scaleX, scaleY);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					handled |= dispatch(pMotionEvent, i, TouchEvent.ACTION_MOVE, scaleX, scaleY);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					handled |= dispatch(pMotionEvent, i, TouchEvent.ACTION_CANCEL, scaleX, scaleY);
				}
				break;
			default:
				break;
		}
		return handled;
	}

	private boolean dispatch(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction, final float pScaleX, final float pScaleY) {
		final Scene scene = mScene;
		if (scene == null) {
			return false;
		}
		final TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(pPointerIndex) * pScaleX, pMotionEvent.getY(pPointerIndex) * pScaleY, pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent);
		return scene.onSceneTouchEvent(touchEvent);
	}
}
