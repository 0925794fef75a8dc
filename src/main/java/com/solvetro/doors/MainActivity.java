/*
 * Starts the game and keeps its process-wide state in Constants. BaseGameActivity calls
 * onLoadEngine, onLoadResources and onLoadScene in that order. The first publishes the screen
 * size, stage scale, context, engine, texture manager, preferences and saved progress into static
 * Constants fields, and the resource enums and scenes read those fields later. While the activity
 * is resumed, accelerometer readings refresh Constants.ACC_* and IS_SHAKE. The menu reaches back
 * through showMenuDialog, showAdMissions, showAdRooms and shareWithSms, and the dialog and page
 * work is posted to the UI thread with runOnUiThread.
 */
package com.solvetro.doors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.solvetro.doors.scenes.AdScene2;
import com.solvetro.doors.scenes.SceneManager;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The start: sets up the engine on the whole screen, fills Constants, loads the resources and
 * shows the start-screen ad. It also serves the menu's dialogs, store pages and sharing.
 */
public class MainActivity extends BaseGameActivity implements SensorEventListener {

	/**
	 * Keys that showMenuDialog passes and onCreateDialog matches; they only need to differ from
	 * one another.
	 */
	public static final int DIALOG_EXIT = 228;
	public static final int DIALOG_HELP = 1488;
	public static final int DIALOG_GUIDE = 5051;

	/**
	 * Name of the preferences file that holds the saved progress; the tests open the file by the
	 * same name.
	 */
	public static final String PREFERENCES = "doors";
	/**
	 * This store page is also the link sent in the SMS invitation.
	 */
	public static final String DOORS_PAGE = "market://details?id=com.example.doors3";
	public static final String MISSIONS_PAGE = "market://details?id=com.solvetro.spymissions3";
	public static final String GUIDE_PAGE = "market://details?id=com.example.doorsguide";
	public static final String HELP_PAGE = "https://www.example.com/doors/help";

	// A reading this many times the earth's gravity counts as a shake.
	private static final float SHAKE_G_FORCE = 2.5f;

	/**
	 * Assigned in onLoadEngine, which BaseGameActivity runs from onCreate, so it is set before the
	 * first onResume uses it.
	 */
	private SensorManager sensorManager;

	@Override
	public Engine onLoadEngine() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Constants.CAMERA_WIDTH = metrics.widthPixels;
		Constants.CAMERA_HEIGHT = metrics.heightPixels;
		// Screen pixels per design unit; on the 480x800 test screen the width gives 480 / 480 = 1.
		Constants.STAGE_SCALE_X = Constants.CAMERA_WIDTH / Constants.STAGE_WIDTH;
		Constants.STAGE_SCALE_Y = Constants.CAMERA_HEIGHT / Constants.STAGE_HEIGHT;

		Camera camera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// The ratio policy gets the screen's own size, so the camera covers the whole screen.
		// Sound must be enabled here or the sounds cannot be loaded.
		Engine engine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), camera).setNeedsSound(true));

		// Everything loaded later, such as TextureFactory and Saver, reads these statics, so they
		// must be set before onLoadResources runs.
		Constants.defaultContext = this;
		Constants.mainActivity = this;
		Constants.defaultEngine = engine;
		Constants.defaultResources = getResources();
		Constants.textureManager = engine.getTextureManager();
		Constants.sharedPreferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// The furthest level saved, or 0 on a first launch when nothing is stored.
		Constants.COMPLETED_LEVELS = Constants.sharedPreferences.getInt(Saver.LAST_LEVEL, 0);
		Constants.IS_MULTI_TOUCH = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		return engine;
	}

	@Override
	public void onLoadResources() {
		// These loaders depend on the Constants fields filled in onLoadEngine.
		TexturesEnum.init();
		FontsEnum.init();
		SoundsEnum.init();
	}

	@Override
	public Scene onLoadScene() {
		// SceneManager.getManager throws IllegalStateException until init has run.
		SceneManager.init(this);
		Constants.sceneManager = SceneManager.getManager();
		// The first scene shown is the start-screen ad, not the menu.
		return new AdScene2();
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a device without an accelerometer nothing is registered, so the ACC values keep their
		// old values and IS_SHAKE is never set.
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		// Unregistering before super.onPause stops readings from arriving while the activity is
		// paused.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Constants.ACC_X = event.values[0];
		Constants.ACC_Y = event.values[1];
		Constants.ACC_Z = event.values[2];
		// The vector's length in units of earth gravity. For example, (0, 0, 9.81) gives about
		// 1.0, while (20, 15, 10) gives sqrt(725) / 9.81, about 2.75.
		float gForce = (float) Math.sqrt(Constants.ACC_X * Constants.ACC_X + Constants.ACC_Y * Constants.ACC_Y
				+ Constants.ACC_Z * Constants.ACC_Z) / SensorManager.GRAVITY_EARTH;
		// This is worked out again on every reading, so it stays true only while the latest
		// reading passes the threshold.
		Constants.IS_SHAKE = gForce > SHAKE_G_FORCE;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Unlike showAdMissions, this opens no page; it changes the scene to the full-screen ad.
	 */
	public void showAdRooms() {
		SceneManager.getManager().setAdScreen();
	}

	public void showAdMissions() {
		openPage(MISSIONS_PAGE);
	}

	public void shareWithSms() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The empty smsto: address leaves the recipient for the player to pick.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				intent.putExtra("sms_body", "Can you open all the doors? Try it: " + DOORS_PAGE);
				startActivity(intent);
			}
		});
	}

	public void showMenuDialog(final int id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// showDialog calls onCreateDialog the first time an id is used and then reuses
				// that dialog.
				showDialog(id);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// A No button with a null listener only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setNegativeButton("No", null);
		if (id == DIALOG_EXIT) {
			return builder.setMessage("Exit the game?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).create();
		}
		if (id == DIALOG_HELP) {
			return builder.setMessage("Open the help page?").setPositiveButton("Yes", pageOpener(HELP_PAGE)).create();
		}
		if (id == DIALOG_GUIDE) {
			return builder.setMessage("Get the guide to all the doors?").setPositiveButton("Yes", pageOpener(GUIDE_PAGE)).create();
		}
		// Any unknown id is passed to Activity, which returns no dialog.
		return super.onCreateDialog(id);
	}

	private DialogInterface.OnClickListener pageOpener(final String page) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openPage(page);
			}
		};
	}

	/**
	 * The work is posted to the UI thread so that callers on the game's threads can open pages
	 * too.
	 */
	private void openPage(final String page) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
			}
		});
	}
}
