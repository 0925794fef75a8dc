/*
 * Hosts the playable levels inside one scene, where an index into an ordered list of stage classes
 * picks the level. createLevel tears down everything attached, builds that stage by reflection,
 * refreshes the shared inventory and records new progress. A per-frame handler watches two global
 * flags in Constants: it moves to the next index when isLevelComplete is set, unless already at
 * the last, and rebuilds the same index when isNeedRefresh is set. Because createLevel clears all
 * update handlers, it registers that handler again every time.
 */
package com.solvetro.doors.scenes;

import com.solvetro.doors.objects.Inventory;
import com.solvetro.doors.scenes.stages.GameScenes;
import com.solvetro.doors.scenes.stages.Stage10Scene;
import com.solvetro.doors.scenes.stages.Stage11Scene;
import com.solvetro.doors.scenes.stages.Stage12Scene;
import com.solvetro.doors.scenes.stages.Stage13Scene;
import com.solvetro.doors.scenes.stages.Stage14Scene;
import com.solvetro.doors.scenes.stages.Stage15Scene;
import com.solvetro.doors.scenes.stages.Stage16Scene;
import com.solvetro.doors.scenes.stages.Stage17Scene;
import com.solvetro.doors.scenes.stages.Stage18Scene;
import com.solvetro.doors.scenes.stages.Stage19Scene;
import com.solvetro.doors.scenes.stages.Stage1Scene;
import com.solvetro.doors.scenes.stages.Stage20Scene;
import com.solvetro.doors.scenes.stages.Stage21Scene;
import com.solvetro.doors.scenes.stages.Stage22Scene;
import com.solvetro.doors.scenes.stages.Stage23Scene;
import com.solvetro.doors.scenes.stages.Stage24Scene;
import com.solvetro.doors.scenes.stages.Stage25Scene;
import com.solvetro.doors.scenes.stages.Stage26Scene;
import com.solvetro.doors.scenes.stages.Stage27Scene;
import com.solvetro.doors.scenes.stages.Stage28Scene;
import com.solvetro.doors.scenes.stages.Stage29Scene;
import com.solvetro.doors.scenes.stages.Stage2Scene;
import com.solvetro.doors.scenes.stages.Stage30Scene;
import com.solvetro.doors.scenes.stages.Stage31Scene;
import com.solvetro.doors.scenes.stages.Stage32Scene;
import com.solvetro.doors.scenes.stages.Stage33Scene;
import com.solvetro.doors.scenes.stages.Stage34Scene;
import com.solvetro.doors.scenes.stages.Stage35Scene;
import com.solvetro.doors.scenes.stages.Stage36Scene;
import com.solvetro.doors.scenes.stages.Stage37Scene;
import com.solvetro.doors.scenes.stages.Stage38Scene;
import com.solvetro.doors.scenes.stages.Stage39Scene;
import com.solvetro.doors.scenes.stages.Stage3Scene;
import com.solvetro.doors.scenes.stages.Stage40Scene;
import com.solvetro.doors.scenes.stages.Stage41Scene;
import com.solvetro.doors.scenes.stages.Stage42Scene;
import com.solvetro.doors.scenes.stages.Stage43Scene;
import com.solvetro.doors.scenes.stages.Stage44Scene;
import com.solvetro.doors.scenes.stages.Stage45Scene;
import com.solvetro.doors.scenes.stages.Stage46Scene;
import com.solvetro.doors.scenes.stages.Stage47Scene;
import com.solvetro.doors.scenes.stages.Stage48Scene;
import com.solvetro.doors.scenes.stages.Stage49Scene;
import com.solvetro.doors.scenes.stages.Stage4Scene;
import com.solvetro.doors.scenes.stages.Stage50Scene;
import com.solvetro.doors.scenes.stages.Stage51Scene;
import com.solvetro.doors.scenes.stages.Stage52Scene;
import com.solvetro.doors.scenes.stages.Stage53Scene;
import com.solvetro.doors.scenes.stages.Stage54Scene;
import com.solvetro.doors.scenes.stages.Stage55Scene;
import com.solvetro.doors.scenes.stages.Stage56Scene;
import com.solvetro.doors.scenes.stages.Stage57Scene;
import com.solvetro.doors.scenes.stages.Stage58Scene;
import com.solvetro.doors.scenes.stages.Stage59Scene;
import com.solvetro.doors.scenes.stages.Stage5Scene;
import com.solvetro.doors.scenes.stages.Stage60Scene;
import com.solvetro.doors.scenes.stages.Stage61Scene;
import com.solvetro.doors.scenes.stages.Stage62Scene;
import com.solvetro.doors.scenes.stages.Stage63Scene;
import com.solvetro.doors.scenes.stages.Stage64Scene;
import com.solvetro.doors.scenes.stages.Stage65Scene;
import com.solvetro.doors.scenes.stages.Stage66Scene;
import com.solvetro.doors.scenes.stages.Stage67Scene;
import com.solvetro.doors.scenes.stages.Stage68Scene;
import com.solvetro.doors.scenes.stages.Stage69Scene;
import com.solvetro.doors.scenes.stages.Stage6Scene;
import com.solvetro.doors.scenes.stages.Stage70Scene;
import com.solvetro.doors.scenes.stages.Stage71Scene;
import com.solvetro.doors.scenes.stages.Stage72Scene;
import com.solvetro.doors.scenes.stages.Stage73Scene;
import com.solvetro.doors.scenes.stages.Stage74Scene;
import com.solvetro.doors.scenes.stages.Stage75Scene;
import com.solvetro.doors.scenes.stages.Stage76Scene;
import com.solvetro.doors.scenes.stages.Stage77Scene;
import com.solvetro.doors.scenes.stages.Stage78Scene;
import com.solvetro.doors.scenes.stages.Stage79Scene;
import com.solvetro.doors.scenes.stages.Stage7Scene;
import com.solvetro.doors.scenes.stages.Stage80Scene;
import com.solvetro.doors.scenes.stages.Stage81Scene;
import com.solvetro.doors.scenes.stages.Stage82Scene;
import com.solvetro.doors.scenes.stages.Stage83Scene;
import com.solvetro.doors.scenes.stages.Stage84Scene;
import com.solvetro.doors.scenes.stages.Stage85Scene;
import com.solvetro.doors.scenes.stages.Stage86Scene;
import com.solvetro.doors.scenes.stages.Stage8Scene;
import com.solvetro.doors.scenes.stages.Stage9Scene;
import com.solvetro.doors.utils.Saver;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;

public class GameScene extends Scene {

	// ======================================================
	// CONSTANTS
	// ======================================================

	private static final String TAG = GameScene.class.getSimpleName();

	// ======================================================
	// VARIABLES
	// ======================================================

	private GameScenes currentStage;

	// List of all stages
	private ArrayList<Class> scenes = new ArrayList<Class>() {
		{
			// List position, not the number in the class name, is the level index used by
			// CURRENT_LEVEL: Stage16Scene sits at index 3 and Stage4Scene at index 15, while every
			// other Stage N sits at index N minus 1.
			add(Stage1Scene.class);
			add(Stage2Scene.class);
			add(Stage3Scene.class);
			add(Stage16Scene.class);
			add(Stage5Scene.class);
			add(Stage6Scene.class);
			add(Stage7Scene.class);
			add(Stage8Scene.class);
			add(Stage9Scene.class);
			add(Stage10Scene.class);
			add(Stage11Scene.class);
			add(Stage12Scene.class);
			add(Stage13Scene.class);
			add(Stage14Scene.class);
			add(Stage15Scene.class);
			add(Stage4Scene.class);
			add(Stage17Scene.class);
			add(Stage18Scene.class);
			add(Stage19Scene.class);
			add(Stage20Scene.class);
			add(Stage21Scene.class);
			add(Stage22Scene.class);
			add(Stage23Scene.class);
			add(Stage24Scene.class);
			add(Stage25Scene.class);
			add(Stage26Scene.class);
			add(Stage27Scene.class);
			add(Stage28Scene.class);
			add(Stage29Scene.class);
			add(Stage30Scene.class);
			add(Stage31Scene.class);
			add(Stage32Scene.class);
			add(Stage33Scene.class);
			add(Stage34Scene.class);
			add(Stage35Scene.class);
			add(Stage36Scene.class);
			add(Stage37Scene.class);
			add(Stage38Scene.class);
			add(Stage39Scene.class);
			add(Stage40Scene.class);
			add(Stage41Scene.class);
			add(Stage42Scene.class);
			add(Stage43Scene.class);
			add(Stage44Scene.class);
			add(Stage45Scene.class);
			add(Stage46Scene.class);
			add(Stage47Scene.class);
			add(Stage48Scene.class);
			add(Stage49Scene.class);
			add(Stage50Scene.class);
			add(Stage51Scene.class);
			add(Stage52Scene.class);
			add(Stage53Scene.class);
			add(Stage54Scene.class);
			add(Stage55Scene.class);
			add(Stage56Scene.class);
			add(Stage57Scene.class);
			add(Stage58Scene.class);
			add(Stage59Scene.class);
			add(Stage60Scene.class);
			add(Stage61Scene.class);
			add(Stage62Scene.class);
			add(Stage63Scene.class);
			add(Stage64Scene.class);
			add(Stage65Scene.class);
			add(Stage66Scene.class);
			add(Stage67Scene.class);
			add(Stage68Scene.class);
			add(Stage69Scene.class);
			add(Stage70Scene.class);
			add(Stage71Scene.class);
			add(Stage72Scene.class);
			add(Stage73Scene.class);
			add(Stage74Scene.class);
			add(Stage75Scene.class);
			add(Stage76Scene.class);
			add(Stage77Scene.class);
			add(Stage78Scene.class);
			add(Stage79Scene.class);
			add(Stage80Scene.class);
			add(Stage81Scene.class);
			add(Stage82Scene.class);
			add(Stage83Scene.class);
			add(Stage84Scene.class);
			add(Stage85Scene.class);
			add(Stage86Scene.class);
		}
	};

	/**
	 * Built by its field initializer before the constructor body runs, so createLevel can call
	 * refineInventory on the first build; the same instance serves every later level.
	 */
	private Inventory inventory = new Inventory(this);

	// ======================================================
	// CONSTRUCTOR
	// ======================================================

	public GameScene() {
		// The first build happens here at whatever CURRENT_LEVEL holds, so the index must be set
		// before the scene is created.
		createLevel();
	}

	private void registerGlobalUpdateHandler() {
		// Polls the flags once per engine update, so a stage signals a change by setting a flag,
		// and the switch happens on a following frame.
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Go to next level
				if (Constants.isLevelComplete) {
					
					// With 86 stages the indices run from 0 to 85. On the last stage this test
					// fails and isLevelComplete stays true, so nothing further happens.
					if (Constants.CURRENT_LEVEL < scenes.size() - 1) {
						// The flag is cleared and the index advanced before createLevel, so the
						// build reads the new index and the next frame does not advance again.
						Constants.isLevelComplete = false;
						Constants.CURRENT_LEVEL++;


						createLevel();
					}
				}

				// Rebuilds at the same index, since CURRENT_LEVEL is left as is; the flag is
				// cleared only after the rebuild.
				if (Constants.isNeedRefresh) {
					createLevel();
					Constants.isNeedRefresh = false;
					
					// A class identity test, true only while the level at index 27 runs, so
					// REFRESH_COUNT counts rebuilds of that one stage.
					if (scenes.get(Constants.CURRENT_LEVEL).equals(Stage28Scene.class)) {
						Constants.REFRESH_COUNT++;
					}					
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	// ======================================================
	// PUBLIC METHODS
	// ======================================================

	public Inventory getInventory() {
		return inventory;
	}

	// ======================================================
	// PRIVATE METHODS
	// ======================================================

	private void createLevel() {
		// Runs before the new stage's constructor, so any sound loading that constructor does
		// happens after the unload.
		SoundsEnum.unloadSounds();

		// Removes every child, touch area and update handler left by the previous stage, including
		// the global handler, which is why it is registered again just below; without that step,
		// level changes and refreshes would stop.
		this.detachChildren();
		this.clearTouchAreas();
		this.clearUpdateHandlers();
		
		registerGlobalUpdateHandler();

		// Instantiate the current level's stage through its GameScene constructor
		try {
			// Each stage class needs a public constructor taking a GameScene, since getConstructor
			// finds only public ones. An out-of-range CURRENT_LEVEL, a missing constructor or an
			// exception in the stage constructor all end up rethrown as a RuntimeException.
			Constructor constructor = scenes.get(Constants.CURRENT_LEVEL).getConstructor(GameScene.class);
			// currentStage keeps the new stage; the previous one is simply replaced.
			currentStage = (GameScenes) constructor.newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// Runs on every build, the first included, always on the same Inventory.
		inventory.refineInventory();
		
		// Progress only moves forward: with COMPLETED_LEVELS 4, reaching index 5 saves and sets it
		// to 5, while replaying index 2 or refreshing index 5 saves nothing.
		if (Constants.CURRENT_LEVEL > Constants.COMPLETED_LEVELS) {
			Saver.saveLastLevel();
			Constants.COMPLETED_LEVELS = Constants.CURRENT_LEVEL;
		}
	}
}
