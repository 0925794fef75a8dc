/*
 * Loads the game's sound effects from assets into static fields that other code plays by name.
 * init loads the shared effects and five stage 35 parts in one pass through the engine's sound
 * manager, so Constants.defaultEngine and Constants.defaultContext must be set first. The longer
 * stage 35 track is kept apart: load35sound creates it on demand and unloadSounds releases it, so
 * only that one sound is freed early while the rest stay loaded.
 */
package com.solvetro.doors.vo.enums;

import com.solvetro.doors.vo.Constants;

import java.io.IOException;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SoundsEnum {

	//Общие звуки
	 public static Sound EGG_CLICK = null;
	 
	 //Обычный щелчок
	 public static Sound MATCH_CLICK = null;
	 
	 //Упавший шарик
	 public static Sound BALL_FALL = null;
	 
	 public static Sound PAINT_FALL = null;
	 
	 //Помещение предмета в инвентарь
	 public static Sound ITEM_CLICK = null;
	 
	 //Рыбный квадрат
	 public static Sound FISH_SQUARE = null;
	 
	 //уровень завершен
	 public static Sound LEVEL_COMPLETE = null;
	 
	 //главное меню
	 public static Sound MENU_CLICK = null;
	 
	 public static Sound CLICK_1 = null;
	 
	 public static Sound CLICK_2 = null;
	 
	 public static Sound MOBILE_CLICK = null;
	 
	 public static Sound LAMP_ON = null;
	 
	 public static Sound LEVELER_CLICK = null;
	 
	 public static Sound GLASS_BREAK = null;
	 
	 public static Sound ELECTRO_BREAK = null;
	 
	 public static Sound HELL_BELL = null;
	 
	 public static Sound GRRRR = null;
	 
	 public static Sound WATER = null;
	 
	 /**
	  * Five parts for stage 35, read from the stage35 subfolder under mfx/ and loaded together
	  * with the shared effects.
	  */
	 public static Sound STAGE_35_S1 = null;
	 public static Sound STAGE_35_S2 = null;
	 public static Sound STAGE_35_S3 = null;
	 public static Sound STAGE_35_S4 = null;
	 public static Sound STAGE_35_S5 = null;
	 
	 /**
	  * Not loaded by init; set only by load35sound and cleared by unloadSounds.
	  */
	 public static Sound STAGE_35_FULL = null;
	 
	 public static void init(){
		 
		 // Both factories resolve asset names under mfx/, so a name like stage35/s1.mp3 is read
		 // from mfx/stage35/s1.mp3.
		 SoundFactory.setAssetBasePath("mfx/");	
		 MusicFactory.setAssetBasePath("mfx/");	
		 
		 // All loads share one try block and run in order: an IOException on one file skips every
		 // later file, leaving those fields at their previous value (null on the first call), and
		 // the exception is swallowed, so callers must cope with null sounds.
		 try {
			 //Общие звуки
			 EGG_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "egg_click.mp3");
			 MATCH_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "match_click.mp3");
			 BALL_FALL = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "ball_fall.mp3");
			 PAINT_FALL = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "paint_fall.mp3");
			 ITEM_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "item_to_inventory.mp3");
			 FISH_SQUARE = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "fish_square.mp3");
			 LEVEL_COMPLETE = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "level_complete.mp3");
			 MENU_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "menu_click.mp3");
			 CLICK_1 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "click_1.mp3");
			 CLICK_2 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "click_2.mp3");
			 MOBILE_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "mobile_click.mp3");
			 LAMP_ON = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "lamp_on.mp3");
			 LEVELER_CLICK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "leveler_click.mp3");
			 GLASS_BREAK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "glass_break.mp3");
			 ELECTRO_BREAK = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "electro_break.mp3");
			 HELL_BELL = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "hell_bell.mp3");
			 GRRRR = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "devil_grrrr.mp3");
			 WATER = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "water.mp3");
			 
			 //35 уровень
			 STAGE_35_S1 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage35/s1.mp3");
			 STAGE_35_S2 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage35/s2.mp3");
			 STAGE_35_S3 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage35/s3.mp3");
			 STAGE_35_S4 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage35/s4.mp3");
			 STAGE_35_S5 = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage35/s5.mp3");
			 
		} 
		catch (IOException e) {
			
		}
	 }
	 
	 /**
	  * Creates the full stage 35 sound; call unloadSounds before calling this again, since
	  * reassigning the field drops the earlier sound without releasing it. On IOException the
	  * field keeps its prior value.
	  */
	 public static void load35sound(){
			 
		 try { 
			 //В отдельную переменную, чтобы выгружать сразу
			 STAGE_35_FULL = SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage35/full.mp3");  
		 } 
		 catch (IOException e) {	 
		 }
	 }
	 
	  public static void unloadSounds(){
		 // The null check makes repeated calls harmless and lets this run even if load35sound
		 // never ran or failed.
		 if(STAGE_35_FULL != null){
			 STAGE_35_FULL.release();
			 // Clearing the field lets the null check skip a second release and marks the sound as
			 // gone so load35sound can create it again.
			 STAGE_35_FULL = null;
		 }
	 }
}
