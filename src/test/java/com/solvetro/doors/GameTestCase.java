package com.solvetro.doors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.scenes.MenuScene;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.vo.Constants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Shared harness: launches MainActivity as a player does and plays it through MotionEvents on its
 * view, sensor events and time passing on the main looper. Positions are in design units of the
 * 480x800 stage unless a method takes an entity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestCase {

	protected MainActivity activity;
	protected View view;
	/** Whether the device reports multi-touch; set it before launching. */
	protected boolean multiTouch = true;
	private long downTime;
	/** The textures loaded at launch, which every screen shares. */
	private Set<Object> sharedTextures;

	@Before
	public void resetProcessState() {
		Constants.CURRENT_LEVEL = 0;
		Constants.COMPLETED_LEVELS = 0;
		Constants.isLevelComplete = false;
		Constants.isNeedRefresh = false;
		Constants.REFRESH_COUNT = 0;
		Constants.ACC_X = 0;
		Constants.ACC_Y = 0;
		Constants.ACC_Z = 0;
		Constants.IS_SHAKE = false;
	}

	/** Launches MainActivity with the given saved progress; the start-screen ad shows. */
	protected MainActivity launch(int savedLevel) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(MainActivity.PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(Saver.LAST_LEVEL, savedLevel).commit();
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, multiTouch);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		sharedTextures = loadedTextures();
		return activity;
	}

	/** Launches, skips the start-screen ad and opens the menu. */
	protected MenuScene openMenu(int savedLevel) {
		launch(savedLevel);
		tap(430, 40);
		return (MenuScene) scene();
	}

	/** Launches with the given level saved as the furthest, and plays it through Continue. */
	protected GameScene playLevel(int level) {
		openMenu(level);
		tap(240, 530);
		advance(100);
		assertEquals(level, Constants.CURRENT_LEVEL);
		return (GameScene) scene();
	}

	/**
	 * Plays the stage of the given class from its place in GameScene's list: the class number less
	 * one, but Stage16Scene is played fourth and Stage4Scene sixteenth.
	 */
	protected GameScene playStage(Class<?> stageClass) {
		int number = Integer.parseInt(stageClass.getSimpleName().replaceAll("\\D", ""));
		GameScene game = playLevel(number == 16 ? 3 : number == 4 ? 15 : number - 1);
		assertEquals(stageClass, stage().getClass());
		return game;
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The stage that GameScene built last. */
	protected Object stage() {
		return field(scene(), "currentStage");
	}

	/** A field of the current stage, such as one of its sprites. */
	@SuppressWarnings("unchecked")
	protected <T> T stageField(String name) {
		return (T) field(stage(), name);
	}

	protected static Object field(Object owner, String name) {
		try {
			for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals(name)) {
						f.setAccessible(true);
						return f.get(owner);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no field " + name + " in " + owner.getClass());
	}

	protected void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// ----- touches, in design units -----

	protected void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	protected void down(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	protected void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	protected void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses at the start, moves in steps to the end and lifts there. */
	protected void drag(float x1, float y1, float x2, float y2, int steps) {
		down(x1, y1);
		for (int i = 1; i <= steps; i++) {
			move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		up(x2, y2);
	}

	/** Taps the middle of an entity, wherever the stage has put it. */
	protected void tap(IEntity entity) {
		float[] c = centre(entity);
		dispatch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		dispatch(MotionEvent.ACTION_UP, c[0], c[1]);
	}

	/** The screen position of an entity's middle. */
	protected static float[] centre(IEntity entity) {
		IShape shape = (IShape) entity;
		float x = shape.getX() + shape.getWidth() / 2;
		float y = shape.getY() + shape.getHeight() / 2;
		for (IEntity p = entity.getParent(); p != null && !(p instanceof Scene); p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		return new float[] { x, y };
	}

	/** The entity at an index of one of the current stage's list fields. */
	protected IEntity item(String listField, int index) {
		return (IEntity) ((java.util.List<?>) stageField(listField)).get(index);
	}

	/** Taps the entities of one of the stage's list fields, by their indices, in order. */
	protected void tapAll(String listField, int... indices) {
		for (int i : indices) {
			tap(item(listField, i));
		}
	}

	/** Taps the entity at an index of one of the stage's list fields the given number of times. */
	protected void tapTimes(String listField, int index, int times) {
		for (int i = 0; i < times; i++) {
			tap(item(listField, index));
		}
	}

	private void touch(int action, float x, float y) {
		dispatch(action, x * Constants.STAGE_SCALE_X, y * Constants.STAGE_SCALE_Y);
	}

	protected void dispatch(int action, float screenX, float screenY) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, screenX, screenY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A second finger, as its own pointer (id 1) beside the first (id 0). */
	protected void twoFingers(int action, float x0, float y0, float x1, float y1) {
		fingers(action, 0, x0, y0, x1, y1);
	}

	// ----- the accelerometer -----

	protected void tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] { x, y, z }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	// ----- the end of a stage -----

	/**
	 * Taps the stage's arrow once its doors have opened, and checks that the tap starts one fade,
	 * that the next level is built and that the textures of the stage left are unloaded.
	 */
	protected void leaveThroughArrow() {
		int level = Constants.CURRENT_LEVEL;
		Object stage = stage();
		Set<Object> held = loadedTextures();
		advance(1500);
		tap((IEntity) stageField("arrow"));
		int fades = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			fades += scene().getChild(i) instanceof FadeInScene ? 1 : 0;
		}
		assertEquals("one tap starts one fade", 1, fades);
		advance(1500);
		assertEquals("the next level is built", level + 1, Constants.CURRENT_LEVEL);
		org.junit.Assert.assertNotSame(stage, stage());
		held.retainAll(loadedTextures());
		assertEquals("the stage's textures are unloaded", sharedTextures, held);
	}

	private Set<Object> loadedTextures() {
		return new HashSet<Object>((Set<?>) field(activity.getEngine().getTextureManager(), "loaded"));
	}

	/**
	 * Several fingers at once: pointer ids 0.. at the design-unit points x0, y0, x1, y1, ...; the
	 * action (ACTION_POINTER_DOWN, ACTION_POINTER_UP, ...) is for the finger at actionIndex.
	 */
	protected void fingers(int action, int actionIndex, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i] * Constants.STAGE_SCALE_X;
			coords[i].y = xy[2 * i + 1] * Constants.STAGE_SCALE_Y;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action | (actionIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
