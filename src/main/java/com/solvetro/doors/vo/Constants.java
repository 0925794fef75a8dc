package com.solvetro.doors.vo;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.solvetro.doors.MainActivity;
import com.solvetro.doors.scenes.SceneManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Process-wide state shared through static fields. None is final, so any class can overwrite these
 * values while the game runs.
 */
public class Constants {

	public static BaseGameActivity defaultContext;												//контекст главного окна
	public static Engine defaultEngine;															//основной движок
	public static Resources defaultResources;													//ресурсы
	public static TextureManager textureManager;												//менеджер текстур
	public static MainActivity mainActivity;													//контекст окна
	
	/**
	 * Reference stage size. The STAGE_SCALE factors below fit it to the screen, and they start at
	 * 1, meaning no scaling.
	 */
	public static float STAGE_WIDTH = 480;	
	public static float STAGE_HEIGHT = 800;
	
	/**
	 * Starts at 0, so anything that reads the camera size before it is assigned sees a zero-size
	 * view.
	 */
	public static float CAMERA_WIDTH = 0;														//размер камеры						
	public static float CAMERA_HEIGHT = 0;
	
	public static float STAGE_SCALE_X = 1;														//масштаб стейджа под экран
	public static float STAGE_SCALE_Y = 1;		
	
	public static float ACC_X = 0;																//акселерометр
	public static float ACC_Y = 0;
	public static float ACC_Z = 0;	
	public static boolean IS_SHAKE = false;
	
	public static boolean IS_MULTI_TOUCH = false;												//поддержка мультитача для данного устройства
	
	public static int CURRENT_LEVEL = 0;														//текущий уровень
	public static int COMPLETED_LEVELS = 0;														//завершено уровней
	public static boolean isLevelComplete = false;												//пройден уровень
	
	public static boolean isNeedRefresh = false;												//нужно перегрузить сцену
	public static int REFRESH_COUNT = 0;														//счетчик перегрузок сцены
	
	public static SharedPreferences sharedPreferences;											//Настройки
	
	public static SceneManager sceneManager = null;												//менеджер сцен
	
	/**
	 * Relative asset prefix with a trailing slash, so file names are appended directly.
	 */
	public static String ASSETS_PLACEMENT = "gfx/";	
}
