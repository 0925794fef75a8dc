/*
 * Builds the game's three text fonts from the asset ac.ttf and publishes them as static fields for
 * other code to draw with. init must run after Constants.defaultContext and
 * Constants.defaultEngine are set, since it reads both; until then the fonts are null.
 */
package com.solvetro.doors.vo.enums;

import android.graphics.Color;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontsEnum {

	/**
	 * Шрифты
	 */
	
	//Основной гейм-шрифт
	public static Font AC = null;
	
	public static Font AC_WHITE = null;
	
	public static Font AC_BLUE = null;
	
	public static void init(){

		// Asset names such as ac.ttf are resolved under fonts/.
		FontFactory.setAssetBasePath("fonts/"); 
		
		// Each font gets its own 512x512 atlas; sizes go through StagePosition.applyH, and despite
		// the names AC is black at 28, AC_WHITE green at 24 and AC_BLUE yellow at 24.
		ITexture fontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        AC = FontFactory.createFromAsset(fontTexture, Constants.defaultContext, "ac.ttf", StagePosition.applyH(28f), true, Color.BLACK);
        
        ITexture fontTexture2 = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        AC_WHITE = FontFactory.createFromAsset(fontTexture2, Constants.defaultContext, "ac.ttf", StagePosition.applyH(24f), true, Color.GREEN);
        
        ITexture fontTexture3 = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        AC_BLUE = FontFactory.createFromAsset(fontTexture3, Constants.defaultContext, "ac.ttf", StagePosition.applyH(24f), true, Color.YELLOW);
        
        // The three atlases are handed over in one call, then each font is registered with the
        // font manager separately.
        Constants.defaultEngine.getTextureManager().loadTextures(fontTexture, fontTexture2, fontTexture3);
        Constants.defaultEngine.getFontManager().loadFont(AC);
        Constants.defaultEngine.getFontManager().loadFont(AC_WHITE);
        Constants.defaultEngine.getFontManager().loadFont(AC_BLUE);
	}
}
