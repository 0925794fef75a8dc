/*
 * Holds every texture region the game draws, as public static slots that other code reads
 * directly. init loads the menu and interface art once. Each initStageN loads one level's art into
 * the shared STAGE_BACK and STAGE_DOORS slots and into slots named for that stage, then records
 * the underlying textures in the private clearList. clearLastTextures hands each recorded texture
 * to the default engine's texture manager for unloading and empties the list. The expected cycle
 * is one initStageN, play, clearLastTextures, then the next initStageN. Each instance wraps either
 * a plain or a tiled region, and the size getters use whichever one is set.
 */
package com.solvetro.doors.vo.enums;

import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.TextureFactory;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A final class with two private constructors rather than a Java enum, so the only instances are
 * the ones the static init methods create and store in the public slots below. Every slot starts
 * null and stays null until the method that fills it runs. Reading a stage's slot before that
 * stage has been loaded therefore yields null, and calling a getter on it throws
 * NullPointerException.
 */
public final class TexturesEnum
{
	
	/**
	 * Interface slots filled by init. None of them ever appears in a clearList, so
	 * clearLastTextures never unloads them and they stay valid across stage changes.
	 */
	public static TexturesEnum MOVE_ARROW = null;

	/**
	 * Button slots that init builds from getTiledTexture sheets. The stage methods read
	 * getTiledTexture results through getTiledTextureRegion, and callers must do the same here,
	 * because getTextureRegion returns null for an instance built from a tiled region.
	 */
	public static TexturesEnum LEVELS_BUTTON = null;
	public static TexturesEnum CONTINUE_BUTTON = null;
	public static TexturesEnum CLOSE_AD_BUTTON = null;
	public static TexturesEnum EXIT_BUTTON = null;
	public static TexturesEnum BACK_BUTTON = null;
	public static TexturesEnum SHARE_BUTTON = null;
	public static TexturesEnum SCROLL_LEVELS_BUTTON = null;
	public static TexturesEnum HELP_BUTTON = null;
	public static TexturesEnum GET_GUIDE_BUTTON = null;
	/**
	 * MENU_BACK and AD_BACK come from getBigTexture. Like every getBigTexture result in the stage
	 * methods, they are read through getTextureRegion rather than the tiled getter.
	 */
	public static TexturesEnum MENU_BACK = null;
	public static TexturesEnum AD_BACK = null;
	
	/**
	 * Plain-image interface slots, also filled once by init and left loaded by clearLastTextures.
	 * LEVEL_BACK belongs with this persistent group in practice: it is declared among the stage
	 * slots below but is assigned only in init.
	 */
	public static TexturesEnum INVENTORY = null;
	public static TexturesEnum STAIRS = null;
	public static TexturesEnum REFRESH = null;
	public static TexturesEnum BACK_TO_MENU = null;
	public static TexturesEnum ROOMS_100 = null;
	public static TexturesEnum MISSIONS = null;
	
    
	// Unloads the textures registered by the last initStageN call; errors are ignored.
	public static void clearLastTextures()
	{
		// clearList has no initializer, so it is null until the first initStageN runs. A call
		// before any stage has loaded makes the for-each throw NullPointerException. This catch
		// swallows that exception, and the assignment below then leaves an empty array in place.
		try {
			for(ITexture t : clearList) 
			{
				// Unloading goes through the engine held in Constants.defaultEngine, so that field
				// must be set before stages are cleared. If it is not set, the resulting exception
				// is swallowed by the surrounding catch, like any other failure.
				Constants.defaultEngine.getTextureManager().unloadTexture(t);
			}
		} catch (Exception e) {}
		// The list is set to an empty array rather than null, so a second call in a row finds
		// nothing to unload. For example, a call after initStage12 unloads two textures and an
		// immediate repeat unloads none. The public stage slots are not nulled here and still
		// point at regions whose textures were just unloaded.
		clearList = new ITexture[0];
		// Runs whether or not the loop succeeded, so the region factory's static state is reset
		// before the next stage creates its regions.
		BitmapTextureAtlasTextureRegionFactory.reset();
	}
	
	/**
	 * Loads the art that outlives stage changes: two getBigTexture backgrounds, seven plain
	 * getTexture images and ten getTiledTexture sheets, nineteen slots in all. It never touches
	 * clearList. Calling it again would point the slots at new regions, and nothing in this class
	 * unloads the regions it replaced.
	 */
	public static void init()
	{
		// The first constructor argument is only stored and handed back by getId. Here MENU_BACK
		// and AD_BACK pass 0, MOVE_ARROW passes 3, LEVELS_BUTTON passes 0 and the other eight
		// buttons pass 1.
		MENU_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("menu_back.jpg"));
		AD_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("ad_back.jpg"));
		
		// MOVE_ARROW is a plain region, so getTextureWidth and getTextureHeight report the whole
		// image for it.
		MOVE_ARROW = new TexturesEnum(3, TextureFactory.getTexture("move_arrow.png"));
		
		// Each button is a tiled region. For these, getTextureWidth reports the width of one tile
		// rather than of the whole sheet.
		LEVELS_BUTTON = new TexturesEnum(0, TextureFactory.getTiledTexture("menu_levels_button.png", 0, 0, 2, 1));
		CONTINUE_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("menu_continue_button.png", 0, 0, 2, 1));
		CLOSE_AD_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("ad_close.png", 0, 0, 2, 1));
		SHARE_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("share_button.png", 0, 0, 2, 1));
		EXIT_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("exit_button.png", 0, 0, 2, 1));
		BACK_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("back_button.png", 0, 0, 2, 1));
		SCROLL_LEVELS_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("scroll_levels_arrow.png", 0, 0, 2, 1));
		HELP_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("menu_help_web_button.png", 0, 0, 2, 1));
		GET_GUIDE_BUTTON = new TexturesEnum(1, TextureFactory.getTiledTexture("get_guide_button.png", 0, 0, 2, 1));

		// INVENTORY passes id 1. STAIRS and the four plain images after LEVEL_BACK pass 0.
		INVENTORY = new TexturesEnum(1, TextureFactory.getTexture("inventory.png"));
		STAIRS = new TexturesEnum(0, TextureFactory.getTexture("stairs.png"));
		// LEVEL_BACK is the one slot in the stage declaration block that init fills. It is never
		// placed in clearList, so stage cleanup leaves it loaded.
		LEVEL_BACK = new TexturesEnum(0, TextureFactory.getTiledTexture("level_back.png", 0, 0, 2, 1));
		REFRESH = new TexturesEnum(0, TextureFactory.getTexture("arrow.png"));
		BACK_TO_MENU = new TexturesEnum(0, TextureFactory.getTexture("house_new.png"));
		ROOMS_100 = new TexturesEnum(0, TextureFactory.getTexture("100rooms.jpg"));
		MISSIONS = new TexturesEnum(0, TextureFactory.getTexture("missionsIcon.png"));
	}
	
	
    
	/**
	 * Loads stage 1. Like every initStageN, it assigns all its slots first and only then builds
	 * clearList from them, because the array reads each slot's region; building it first would
	 * read whatever the previous stage left in STAGE_BACK and STAGE_DOORS. clearList is replaced,
	 * not appended to, so the previous stage's list must already have been consumed by
	 * clearLastTextures, or those textures are no longer reachable from this class.
	 */
	public static void initStage1()
	{
		// STAGE_BACK and STAGE_DOORS are shared by every stage and overwritten on each load, so
		// they always refer to the most recently loaded stage's background and doors.
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage1/back.png"));
		// Stage 1 passes id 1 for its doors. Every later stage passes 0 for STAGE_DOORS.
		STAGE_DOORS = new TexturesEnum(1, TextureFactory.getTiledTexture("stage1/door.png", 0, 0, 2, 1));
		// CONTROLLER is assigned only here and is the one slot built with id 4. It keeps referring
		// to this region after later stages load, even once clearLastTextures has unloaded its
		// texture.
		CONTROLLER = new TexturesEnum(4, TextureFactory.getTexture("stage1/controller.png"));
		
    	// One entry per region loaded above, three in all. Each entry is reached with the getter
    	// that matches how its slot was built: getTextureRegion for getBigTexture and getTexture
    	// results, and getTiledTextureRegion for getTiledTexture results. The other getter returns
    	// null, and calling getTexture on that null would throw while the stage is loading.
    	clearList = new ITexture[] {STAGE_BACK.getTextureRegion().getTexture(),
    		STAGE_DOORS.getTiledTextureRegion().getTexture(),
    		CONTROLLER.getTextureRegion().getTexture()};
	}
	
	/**
	 * Slots rewritten by most stage methods. Stages 60, 62 and 72 do not assign STAGE_DOORS and do
	 * not list it, so after loading one of them the slot still refers to the previous stage's
	 * doors, whose texture that stage's cleanup may already have unloaded.
	 */
	public static TexturesEnum STAGE_BACK = null;
	public static TexturesEnum STAGE_DOORS = null;
	public static TexturesEnum LEVEL_BACK = null;
	/**
	 * Filled only by initStage1.
	 */
	public static TexturesEnum CONTROLLER = null;
	
	/**
	 * Loads stage 2: background, doors and two plain item images. The order of clearList entries
	 * differs from stage to stage; it only decides the order in which clearLastTextures passes
	 * them to unloadTexture.
	 */
	public static void initStage2()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage2/back.png"));
		STAGE_2_PAINT = new TexturesEnum(0, TextureFactory.getTexture("stage2/paint.png"));
		STAGE_2_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage2/key.png"));
		// Stage 2 reads its doors from doors.png, while most early stages use door.png. Stage 2's
		// assets must follow this name.
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage2/doors.png", 0, 0, 2, 1));
		
        clearList = new ITexture[] {STAGE_2_KEY.getTextureRegion().getTexture(),
    		STAGE_2_PAINT.getTextureRegion().getTexture(),
    		STAGE_BACK.getTextureRegion().getTexture(), STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Two plain-region slots declared on one line. Both are assigned only by initStage2 and both
	 * appear in its clearList.
	 */
	public static TexturesEnum STAGE_2_PAINT = null, STAGE_2_KEY = null;
	
	/**
	 * Loads stage 3, with a background, doors and one large tiled sheet.
	 */
	public static void initStage3()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage3/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage3/door.png", 0, 0, 2, 1));
		// The eggs sheet comes from getBigTiledTexture, so, like any tiled result, it must be read
		// with getTiledTextureRegion. clearList does that below.
		STAGE_3_EGGS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage3/eggs.png", 0, 0, 8, 1));
		
        clearList = new ITexture[] {STAGE_3_EGGS.getTiledTextureRegion().getTexture(),
        		STAGE_BACK.getTextureRegion().getTexture(), STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage3.
	 */
	public static TexturesEnum STAGE_3_EGGS = null;
	
	/**
	 * Loads stage 4: background, doors and a single plain guillotine image, three clearList
	 * entries.
	 */
	public static void initStage4()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage4/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage4/door.png", 0, 0, 2, 1));
		STAGE_4_GUILLOTINE = new TexturesEnum(0, TextureFactory.getTexture("stage4/guillotine.png"));
		
        clearList = new ITexture[] {STAGE_4_GUILLOTINE.getTextureRegion().getTexture(),
        		STAGE_DOORS.getTiledTextureRegion().getTexture(), STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage4.
	 */
	public static TexturesEnum STAGE_4_GUILLOTINE = null;
	
	/**
	 * Loads stage 5, with six regions. Besides its own background, doors and three plain images,
	 * it fills STAGE_8_SKIP from the stage18 folder. STAGE_8_SKIP is therefore shared with
	 * initStage8 and holds whichever of the two stages loaded last.
	 */
	public static void initStage5()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage5/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage5/door.png", 0, 0, 2, 1));
		// The two bear images are separate plain regions, each listed on its own in clearList.
		STAGE_5_BEAR_EVIL = new TexturesEnum(0, TextureFactory.getTexture("stage5/bear_evil.jpg"));
		STAGE_5_BEAR_HAPPY = new TexturesEnum(0, TextureFactory.getTexture("stage5/bear_happy.jpg"));
		STAGE_5_FISH = new TexturesEnum(0, TextureFactory.getTexture("stage5/fish.png"));
		// Same file that initStage8 loads into this slot and that initStage18 loads into
		// STAGE_18_SKIP. Each stage makes its own getTexture call and lists the result in its own
		// clearList.
		STAGE_8_SKIP = new TexturesEnum(0, TextureFactory.getTexture("stage18/skip_level_button.png"));
		
        clearList = new ITexture[] {STAGE_8_SKIP.getTextureRegion().getTexture(), 
        		STAGE_5_FISH.getTextureRegion().getTexture(), 
        		STAGE_5_BEAR_HAPPY.getTextureRegion().getTexture(), 
        		STAGE_5_BEAR_EVIL.getTextureRegion().getTexture(),
        		STAGE_DOORS.getTiledTextureRegion().getTexture(), STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * The three stage 5 slots are assigned only by initStage5.
	 */
	public static TexturesEnum STAGE_5_BEAR_EVIL = null;
	public static TexturesEnum STAGE_5_BEAR_HAPPY = null;
	public static TexturesEnum STAGE_5_FISH = null;
	
	/**
	 * Loads stage 6, whose cellpad is a large tiled sheet. The sheet is listed first in clearList.
	 */
	public static void initStage6()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage6/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage6/door.png", 0, 0, 2, 1));
		// The cellpad comes from getBigTiledTexture, whereas stage 13's cellpad uses
		// getTiledTexture. Both are read with getTiledTextureRegion.
		STAGE_6_CELLPAD = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage6/cellpad.png", 0, 0, 9, 1));
		
        clearList = new ITexture[] {STAGE_6_CELLPAD.getTiledTextureRegion().getTexture(),
        		STAGE_DOORS.getTiledTextureRegion().getTexture(),
                STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage6.
	 */
	public static TexturesEnum STAGE_6_CELLPAD = null;
	
	/**
	 * Loads stage 7: background, doors, a tiled red button and a plain metal ball.
	 */
	public static void initStage7()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage7/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage7/door.png", 0, 0, 2, 1));
		// The red button is tiled, so getTextureWidth on it returns the width of one tile.
		STAGE_7_BUTTON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage7/red_button.png", 0, 0, 2, 1));
		STAGE_7_BALL = new TexturesEnum(0, TextureFactory.getTexture("stage7/metall_ball.png"));
		
        clearList = new ITexture[] {STAGE_7_BALL.getTextureRegion().getTexture(),
        		STAGE_7_BUTTON.getTiledTextureRegion().getTexture(),
        		STAGE_DOORS.getTiledTextureRegion().getTexture(),
                STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage7.
	 */
	public static TexturesEnum STAGE_7_BUTTON = null;
	public static TexturesEnum STAGE_7_BALL = null;
	
	/**
	 * Loads stage 8 with five regions: background, doors, tiled lever and lamp, and the skip
	 * button that initStage5 also writes into STAGE_8_SKIP.
	 */
	public static void initStage8()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage8/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage8/door.png", 0, 0, 2, 1));
		STAGE_8_LEVER = new TexturesEnum(0, TextureFactory.getTiledTexture("stage8/lever.png", 0, 0, 2, 1));
		// Stages 14 and 20 load this same lamp file into their own slots, STAGE_14_LAMP and
		// STAGE_20_LAMP, so clearing one stage's list never goes through STAGE_8_LAMP.
		STAGE_8_LAMP = new TexturesEnum(0, TextureFactory.getTiledTexture("stage8/lamp.png", 0, 0, 2, 1));
		STAGE_8_SKIP = new TexturesEnum(0, TextureFactory.getTexture("stage18/skip_level_button.png"));
		
		clearList = new ITexture[] {STAGE_8_SKIP.getTextureRegion().getTexture(), 
				STAGE_8_LAMP.getTiledTextureRegion().getTexture(), 
				STAGE_8_LEVER.getTiledTextureRegion().getTexture(), 
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 8 slots. STAGE_8_SKIP is written by both initStage5 and initStage8.
	 */
	public static TexturesEnum STAGE_8_LEVER = null;
	public static TexturesEnum STAGE_8_LAMP = null;
	public static TexturesEnum STAGE_8_SKIP = null;
	
	/**
	 * Loads stage 9, with a tiled sectors sheet beside the background and doors.
	 */
	public static void initStage9()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage9/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage9/door.png", 0, 0, 2, 1));
		STAGE_9_SECTORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage9/sectors.png", 0, 0, 5, 1));
		
        clearList = new ITexture[] {STAGE_9_SECTORS.getTiledTextureRegion().getTexture(),
        		STAGE_DOORS.getTiledTextureRegion().getTexture(),
        		STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage9.
	 */
	public static TexturesEnum STAGE_9_SECTORS = null;
	
	/**
	 * Loads stage 10, the only stage here whose STAGE_BACK is built from getBigTiledTexture. Code
	 * that handles STAGE_BACK generically must either check which getter is non-null or use
	 * getTextureWidth and getTextureHeight, which handle both cases.
	 */
	public static void initStage10()
	{
		// Because this background is tiled, getTextureRegion on STAGE_BACK returns null for stage
		// 10, and getTextureWidth reports one tile of the sheet rather than its full width.
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage10/back.png", 0, 0, 2, 1));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage10/door.png", 0, 0, 2, 1));
		STAGE_10_BALL = new TexturesEnum(0, TextureFactory.getTexture("stage10/sphere.png"));
		STAGE_10_RED_BOX = new TexturesEnum(0, TextureFactory.getTiledTexture("stage10/red_box.png", 0, 0, 2, 1));
		// The electro box is the one large tiled sheet in this stage. The red box comes from the
		// ordinary tiled loader.
		STAGE_10_ELECTRO_BOX = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage10/electro_box.png", 0, 0, 2, 1));
		STAGE_10_AXE = new TexturesEnum(0, TextureFactory.getTexture("stage10/axe.png"));
		STAGE_10_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage10/button.png"));
		
		// Seven entries. STAGE_BACK is read here with getTiledTextureRegion; every other stage
		// reads it with getTextureRegion.
		clearList = new ITexture[] {STAGE_10_BUTTON.getTextureRegion().getTexture(),
				STAGE_10_AXE.getTextureRegion().getTexture(),
				STAGE_10_ELECTRO_BOX.getTiledTextureRegion().getTexture(),
				STAGE_10_RED_BOX.getTiledTextureRegion().getTexture(), 
				STAGE_10_BALL.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(), STAGE_BACK.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 10 slots, all assigned only by initStage10.
	 */
	public static TexturesEnum STAGE_10_BALL = null;
	public static TexturesEnum STAGE_10_RED_BOX = null;
	public static TexturesEnum STAGE_10_ELECTRO_BOX = null;
	public static TexturesEnum STAGE_10_AXE = null;
	public static TexturesEnum STAGE_10_BUTTON = null;
	
	/**
	 * Loads stage 11, with a guide image, a tiled top block and a plain moving box.
	 */
	public static void initStage11()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage11/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage11/door.png", 0, 0, 2, 1));
		STAGE_11_GUIDE = new TexturesEnum(0, TextureFactory.getTexture("stage11/guide.png"));
		STAGE_11_TOP_BLOCK = new TexturesEnum(0, TextureFactory.getTiledTexture("stage11/top_block.png", 0, 0, 2, 1));
		STAGE_11_MOVE_BLOCK = new TexturesEnum(0, TextureFactory.getTexture("stage11/moving_box.png"));
		
		clearList = new ITexture[] {STAGE_11_MOVE_BLOCK.getTextureRegion().getTexture(),
				STAGE_11_TOP_BLOCK.getTiledTextureRegion().getTexture(),
				STAGE_11_GUIDE.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage11.
	 */
	public static TexturesEnum STAGE_11_GUIDE = null;
	public static TexturesEnum STAGE_11_TOP_BLOCK = null;
	public static TexturesEnum STAGE_11_MOVE_BLOCK = null;
	
	/**
	 * Loads stage 12 with only a background and doors, so clearList has two entries. Stages 19,
	 * 21, 23, 26, 28, 32, 35, 36, 40, 42, 46, 49, 50, 52, 55, 74, 77 and 78 have the same two-slot
	 * shape.
	 */
	public static void initStage12()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage12/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage12/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] {STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	
	/**
	 * Loads stage 13. Its cellpad uses getTiledTexture rather than the large tiled loader used by
	 * stages 6, 24, 30 and 34.
	 */
	public static void initStage13()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage13/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage13/door.png", 0, 0, 2, 1));
		STAGE_13_CELLPAD = new TexturesEnum(0, TextureFactory.getTiledTexture("stage13/cellpad.png", 0, 0, 9, 1));
		
		clearList = new ITexture[] {STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_13_CELLPAD.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage13.
	 */
	public static TexturesEnum STAGE_13_CELLPAD = null;
	
	/**
	 * Loads stage 14 with six regions. Its small lamp reuses the stage8 lamp file but goes into
	 * STAGE_14_LAMP, and it has its own big lamp, socket and controller images.
	 */
	public static void initStage14()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage14/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage14/door.png", 0, 0, 2, 1));
		STAGE_14_BIG_LAMP = new TexturesEnum(0, TextureFactory.getTexture("stage14/lamp14.png"));
		// A separate load of the stage 8 lamp file. It is listed in this stage's clearList through
		// STAGE_14_LAMP, independent of STAGE_8_LAMP.
		STAGE_14_LAMP = new TexturesEnum(0, TextureFactory.getTiledTexture("stage8/lamp.png", 0, 0, 2, 1));
		STAGE_14_SOCKET = new TexturesEnum(0, TextureFactory.getTiledTexture("stage14/socket.png", 0, 0, 2, 1));
		// STAGE_14_CONTROLLER is a slot of its own, separate from stage 1's CONTROLLER.
		STAGE_14_CONTROLLER = new TexturesEnum(0, TextureFactory.getTexture("stage14/controller14.png"));
		
		clearList = new ITexture[] {STAGE_14_SOCKET.getTiledTextureRegion().getTexture(),
				STAGE_14_CONTROLLER.getTextureRegion().getTexture(),
				STAGE_14_LAMP.getTiledTextureRegion().getTexture(),
				STAGE_14_BIG_LAMP.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 14 slots, all assigned only by initStage14.
	 */
	public static TexturesEnum STAGE_14_LAMP = null;
	public static TexturesEnum STAGE_14_BIG_LAMP = null;
	public static TexturesEnum STAGE_14_SOCKET = null;
	public static TexturesEnum STAGE_14_CONTROLLER = null;
	
	/**
	 * Loads stage 15, with tiled hooks and a plain bar.
	 */
	public static void initStage15()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage15/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage15/door.png", 0, 0, 2, 1));
		STAGE_15_HOOKS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage15/hooks.png", 0, 0, 2, 1));
		STAGE_15_BAR = new TexturesEnum(0, TextureFactory.getTexture("stage15/bar.png"));
		
		clearList = new ITexture[] {STAGE_15_BAR.getTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(), 
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_15_HOOKS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage15.
	 */
	public static TexturesEnum STAGE_15_HOOKS = null;
	public static TexturesEnum STAGE_15_BAR = null;
	
	/**
	 * Loads stage 16: fire, two lock images and a tiled truck, six clearList entries in all.
	 */
	public static void initStage16()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage16/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage16/door.png", 0, 0, 2, 1));
		STAGE_16_FIRE = new TexturesEnum(0, TextureFactory.getTexture("stage16/fire.png"));
		// The plain and red lock images are two independent regions, both of which must appear in
		// clearList to be unloaded.
		STAGE_16_LOCK = new TexturesEnum(0, TextureFactory.getTexture("stage16/lock.png"));
		STAGE_16_LOCK_RED = new TexturesEnum(0, TextureFactory.getTexture("stage16/lock_red.png"));
		STAGE_16_TRUCK = new TexturesEnum(0, TextureFactory.getTiledTexture("stage16/truck.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_16_TRUCK.getTiledTextureRegion().getTexture(),
				STAGE_16_LOCK_RED.getTextureRegion().getTexture(),
				STAGE_16_LOCK.getTextureRegion().getTexture(),
				STAGE_16_FIRE.getTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 16 slots, all assigned only by initStage16.
	 */
	public static TexturesEnum STAGE_16_FIRE = null;
	public static TexturesEnum STAGE_16_LOCK = null;
	public static TexturesEnum STAGE_16_LOCK_RED = null;
	public static TexturesEnum STAGE_16_TRUCK = null;
	
	/**
	 * Loads stage 17, with a tiled block sheet beside the background and doors.
	 */
	public static void initStage17()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage17/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage17/door.png", 0, 0, 2, 1));
		STAGE_17_RGB_BLOCKS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage17/rgb_blocks.png", 0, 0, 3, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_17_RGB_BLOCKS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage17.
	 */
	public static TexturesEnum STAGE_17_RGB_BLOCKS = null;
	
	/**
	 * Loads stage 18, whose skip button reads the same file as STAGE_8_SKIP but into its own slot.
	 */
	public static void initStage18()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage18/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage18/door.png", 0, 0, 2, 1));
		STAGE_18_SKIP = new TexturesEnum(0, TextureFactory.getTexture("stage18/skip_level_button.png"));
		
		clearList = new ITexture[] { STAGE_18_SKIP.getTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage18.
	 */
	public static TexturesEnum STAGE_18_SKIP = null;
	
	/**
	 * Loads stage 19 with only a background and doors.
	 */
	public static void initStage19()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage19/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage19/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 20: a tiled pictures sheet and another copy of the stage 8 lamp in
	 * STAGE_20_LAMP.
	 */
	public static void initStage20()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage20/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage20/door.png", 0, 0, 2, 1));
		STAGE_20_PICTURES = new TexturesEnum(0, TextureFactory.getTiledTexture("stage20/pictures.png", 0, 0, 6, 1));
		// Third separate load of the stage8 lamp file. It is unloaded through this stage's list,
		// not through stage 8's or stage 14's.
		STAGE_20_LAMP = new TexturesEnum(0, TextureFactory.getTiledTexture("stage8/lamp.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_20_PICTURES.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_20_LAMP.getTiledTextureRegion().getTexture() };
	}
	
	/**
	 * Stage 20 slots, assigned only by initStage20.
	 */
	public static TexturesEnum STAGE_20_PICTURES = null;
	public static TexturesEnum STAGE_20_LAMP = null;
	
	/**
	 * Loads stage 21 with only a background and doors.
	 */
	public static void initStage21()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage21/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage21/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 22 with two tiled barrier sheets, metal and wooden, alongside the background and
	 * doors.
	 */
	public static void initStage22()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage22/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage22/door.png", 0, 0, 2, 1));
		STAGE_22_BARRIER1 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage22/door_metal.png", 0, 0, 2, 1));
		STAGE_22_BARRIER2 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage22/door_tree.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] {  STAGE_22_BARRIER2.getTiledTextureRegion().getTexture(),
				STAGE_22_BARRIER1.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage22.
	 */
	public static TexturesEnum STAGE_22_BARRIER1 = null;
	public static TexturesEnum STAGE_22_BARRIER2 = null;
	
	/**
	 * Loads stage 23 with only a background and doors.
	 */
	public static void initStage23()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage23/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage23/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 24, whose cellpad is a large tiled sheet, as in stages 30 and 34.
	 */
	public static void initStage24()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage24/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage24/door.png", 0, 0, 2, 1));
		STAGE_24_CELLPAD = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage24/cellpad24.png", 0, 0, 10, 1));
		
		clearList = new ITexture[] {STAGE_24_CELLPAD.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage24.
	 */
	public static TexturesEnum STAGE_24_CELLPAD = null;
	
	/**
	 * Loads stage 25: clock face, hour and minute hands as plain images, and a tiled clock button,
	 * six entries.
	 */
	public static void initStage25()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage25/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage25/door.png", 0, 0, 2, 1));
		STAGE_25_MINUTES = new TexturesEnum(0, TextureFactory.getTexture("stage25/arrow_minutes.png"));
		STAGE_25_HOURS = new TexturesEnum(0, TextureFactory.getTexture("stage25/arrow_hours.png"));
		STAGE_25_CLOCK_BACK = new TexturesEnum(0, TextureFactory.getTexture("stage25/clock_back.png"));	
		STAGE_25_BUTTON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage25/clock_button.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_25_CLOCK_BACK.getTextureRegion().getTexture(),
				STAGE_25_HOURS.getTextureRegion().getTexture(),
				STAGE_25_MINUTES.getTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_25_BUTTON.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 25 slots, assigned only by initStage25.
	 */
	public static TexturesEnum STAGE_25_HOURS = null;
	public static TexturesEnum STAGE_25_MINUTES = null;
	public static TexturesEnum STAGE_25_CLOCK_BACK = null;
	public static TexturesEnum STAGE_25_BUTTON = null;
	
	/**
	 * Loads stage 26 with only a background and doors.
	 */
	public static void initStage26()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage26/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage26/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 27 with a tiled eye plus plain key and column images, five entries.
	 */
	public static void initStage27()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage27/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage27/door.png", 0, 0, 2, 1));
		STAGE_27_EYE = new TexturesEnum(0, TextureFactory.getTiledTexture("stage27/full_eye.png", 0, 0, 2, 1));
		// STAGE_27_KEY is independent of STAGE_2_KEY, STAGE_33_KEY, STAGE_66_KEY and STAGE_83_KEY;
		// each is listed only by its own stage.
		STAGE_27_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage27/key.png"));
		STAGE_27_COLUMN = new TexturesEnum(0, TextureFactory.getTexture("stage27/column.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_27_EYE.getTiledTextureRegion().getTexture(),
				STAGE_27_KEY.getTextureRegion().getTexture(),
				STAGE_27_COLUMN.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage27.
	 */
	public static TexturesEnum STAGE_27_EYE = null;
	public static TexturesEnum STAGE_27_COLUMN = null;
	public static TexturesEnum STAGE_27_KEY = null;
	
	/**
	 * Loads stage 28 with only a background and doors.
	 */
	public static void initStage28()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage28/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage28/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 29: a tiled devil sheet with plain sword and bell images.
	 */
	public static void initStage29()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage29/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage29/door.png", 0, 0, 2, 1));
		STAGE_29_DEVIL = new TexturesEnum(0, TextureFactory.getTiledTexture("stage29/devil.png", 0, 0, 2, 1));
		STAGE_29_SWORD = new TexturesEnum(0, TextureFactory.getTexture("stage29/sword.png"));
		STAGE_29_BELL = new TexturesEnum(0, TextureFactory.getTexture("stage29/bell.png"));
		
		clearList = new ITexture[] { STAGE_29_BELL.getTextureRegion().getTexture(),
				STAGE_29_SWORD.getTextureRegion().getTexture(),
				STAGE_29_DEVIL.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	
	/**
	 * Stage 29 slots, assigned only by initStage29.
	 */
	public static TexturesEnum STAGE_29_BELL = null;
	public static TexturesEnum STAGE_29_SWORD = null;
	public static TexturesEnum STAGE_29_DEVIL = null;
	
	/**
	 * Loads stage 30, with a large tiled cellpad loaded from its own cellpad30 file.
	 */
	public static void initStage30()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage30/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage30/door.png", 0, 0, 2, 1));
		STAGE_30_CELLPAD = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage30/cellpad30.png", 0, 0, 10, 1));
		
		clearList = new ITexture[] { STAGE_30_CELLPAD.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage30.
	 */
	public static TexturesEnum STAGE_30_CELLPAD = null;
	
	/**
	 * Loads stage 31 with six regions, among them a tiled control and plain sticks, wall and
	 * shutter images.
	 */
	public static void initStage31()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage31/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage31/door.png", 0, 0, 2, 1));
		STAGE_31_STICKS_WALL = new TexturesEnum(0, TextureFactory.getTexture("stage31/sticksWall.png"));
		STAGE_31_STICKS = new TexturesEnum(0, TextureFactory.getTexture("stage31/sticks.png"));
		STAGE_31_CONTROL = new TexturesEnum(0, TextureFactory.getTiledTexture("stage31/control.png", 0, 0, 2, 1));
		STAGE_31_SHUTTER = new TexturesEnum(0, TextureFactory.getTexture("stage31/shutter.png"));
		
		clearList = new ITexture[] { STAGE_31_STICKS_WALL.getTextureRegion().getTexture(),
				STAGE_31_STICKS.getTextureRegion().getTexture(),
				STAGE_31_CONTROL.getTiledTextureRegion().getTexture(),
				STAGE_31_SHUTTER.getTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 31 slots, assigned only by initStage31.
	 */
	public static TexturesEnum STAGE_31_STICKS_WALL = null;
	public static TexturesEnum STAGE_31_STICKS = null;
	public static TexturesEnum STAGE_31_CONTROL = null;
	public static TexturesEnum STAGE_31_SHUTTER = null;
	
	 
	
	/**
	 * Loads stage 32 with only a background and doors.
	 */
	public static void initStage32()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage32/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage32/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 33 with a single extra plain key image.
	 */
	public static void initStage33()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage33/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage33/door.png", 0, 0, 2, 1));
		STAGE_33_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage33/key.png") );
		
		clearList = new ITexture[] { STAGE_33_KEY.getTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage33.
	 */
	public static TexturesEnum STAGE_33_KEY = null;
	
	/**
	 * Loads stage 34, with a large tiled cellpad of its own.
	 */
	public static void initStage34()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage34/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage34/door.png", 0, 0, 2, 1));
		STAGE_34_CELLPAD = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage34/cellpad34.png", 0, 0, 10, 1));
		
		clearList = new ITexture[] { STAGE_34_CELLPAD.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage34.
	 */
	public static TexturesEnum STAGE_34_CELLPAD = null;
	
	/**
	 * Loads stage 35 with only a background and doors.
	 */
	public static void initStage35()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage35/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage35/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 36 with only a background and doors.
	 */
	public static void initStage36()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage36/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage36/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 37. Ten tiled animal and goal sheets plus the background and doors make it one
	 * of the two largest lists here, at twelve entries, tied with stage 69.
	 */
	public static void initStage37()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage37/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/door.png", 0, 0, 2, 1));
		STAGE_37_BEAR = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/bear.png", 0, 0, 2, 1));
		STAGE_37_COW = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/cow.png", 0, 0, 2, 1));
		STAGE_37_MONKEY = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/monkey.png", 0, 0, 2, 1));
		STAGE_37_DONKEY = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/donkey.png", 0, 0, 2, 1));
		STAGE_37_ELEPHANT = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/elephant.png", 0, 0, 2, 1));
		STAGE_37_KUNICA = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/kunica.png", 0, 0, 2, 1));
		STAGE_37_CROC = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/croc.png", 0, 0, 2, 1));
		STAGE_37_WOLF = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/wolf.png", 0, 0, 2, 1));
		STAGE_37_LION = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/lion.png", 0, 0, 2, 1));
		STAGE_37_GOAL = new TexturesEnum(0, TextureFactory.getTiledTexture("stage37/goal.png", 0, 0, 2, 1));
		
		// Each of the ten sheets must be listed to be unloaded. A new sheet added to this stage
		// also needs an entry here, read with getTiledTextureRegion.
		clearList = new ITexture[] { STAGE_37_BEAR.getTiledTextureRegion().getTexture(),
				STAGE_37_COW.getTiledTextureRegion().getTexture(),
				STAGE_37_MONKEY.getTiledTextureRegion().getTexture(),
				STAGE_37_DONKEY.getTiledTextureRegion().getTexture(),
				STAGE_37_ELEPHANT.getTiledTextureRegion().getTexture(),
				STAGE_37_KUNICA.getTiledTextureRegion().getTexture(),
				STAGE_37_CROC.getTiledTextureRegion().getTexture(),
				STAGE_37_WOLF.getTiledTextureRegion().getTexture(),
				STAGE_37_LION.getTiledTextureRegion().getTexture(),
				STAGE_37_GOAL.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 37 slots, declared in a different order from the one in which initStage37 fills them;
	 * assignment order does not matter, since every slot is set before clearList is built.
	 */
	public static TexturesEnum STAGE_37_BEAR = null;	
	public static TexturesEnum STAGE_37_COW = null;
	public static TexturesEnum STAGE_37_DONKEY = null;
	public static TexturesEnum STAGE_37_CROC = null;
	public static TexturesEnum STAGE_37_ELEPHANT = null;
	public static TexturesEnum STAGE_37_MONKEY = null;
	public static TexturesEnum STAGE_37_KUNICA = null;
	public static TexturesEnum STAGE_37_WOLF = null;
	public static TexturesEnum STAGE_37_LION = null;
	public static TexturesEnum STAGE_37_GOAL = null;
	
	/**
	 * Loads stage 38 with a tiled battery sheet.
	 */
	public static void initStage38()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage38/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage38/door.png", 0, 0, 2, 1));
		STAGE_38_BATTERY = new TexturesEnum(0, TextureFactory.getTiledTexture("stage38/battery.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_38_BATTERY.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage38.
	 */
	public static TexturesEnum STAGE_38_BATTERY = null;
	
	/**
	 * Loads stage 39, whose card sheet comes from the large tiled loader.
	 */
	public static void initStage39()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage39/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage39/door.png", 0, 0, 2, 1));
		STAGE_39_CARD = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage39/card.png", 0, 0, 5, 1));
		
		clearList = new ITexture[] { STAGE_39_CARD.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage39.
	 */
	public static TexturesEnum STAGE_39_CARD = null;
	
	/**
	 * Loads stage 40 with only a background and doors.
	 */
	public static void initStage40()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage40/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage40/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 41 with a tiled match sheet. Its last two loader arguments are 1, 2 rather than
	 * the 2, 1 used for most sheets.
	 */
	public static void initStage41()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage41/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage41/door.png", 0, 0, 2, 1));
		// Whatever the tile layout, getTextureWidth and getTextureHeight report a single tile for
		// this slot, because it is a tiled region.
		STAGE_41_MATCHES = new TexturesEnum(0, TextureFactory.getTiledTexture("stage41/match.png", 0, 0, 1, 2));
		
		clearList = new ITexture[] { STAGE_41_MATCHES.getTiledTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage41.
	 */
	public static TexturesEnum STAGE_41_MATCHES = null;
	
	/**
	 * Loads stage 42 with only a background and doors, listed doors first.
	 */
	public static void initStage42()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage42/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage42/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 43 with six plain shape images, eight entries in all.
	 */
	public static void initStage43()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage43/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage43/door.png", 0, 0, 2, 1));
		STAGE_43_PRYAM = new TexturesEnum(0, TextureFactory.getTexture("stage43/pryam.png"));
		STAGE_43_TRAP_BLOCK = new TexturesEnum(0, TextureFactory.getTexture("stage43/trap_block.png"));
		STAGE_43_TRAP_TOP = new TexturesEnum(0, TextureFactory.getTexture("stage43/trap_top.png"));
		STAGE_43_TRIANGLE_BIG = new TexturesEnum(0, TextureFactory.getTexture("stage43/triangle_big.png"));
		STAGE_43_TRIANGLE_LEFT = new TexturesEnum(0, TextureFactory.getTexture("stage43/triangle_left.png"));
		STAGE_43_TRIANGLE_RIGHT = new TexturesEnum(0, TextureFactory.getTexture("stage43/triangle_right.png"));
		
		clearList = new ITexture[] { STAGE_43_PRYAM.getTextureRegion().getTexture(),
				STAGE_43_TRAP_BLOCK.getTextureRegion().getTexture(),
				STAGE_43_TRAP_TOP.getTextureRegion().getTexture(),
				STAGE_43_TRIANGLE_BIG.getTextureRegion().getTexture(),
				STAGE_43_TRIANGLE_LEFT.getTextureRegion().getTexture(),
				STAGE_43_TRIANGLE_RIGHT.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 43 slots, assigned only by initStage43.
	 */
	public static TexturesEnum STAGE_43_PRYAM = null;
	public static TexturesEnum STAGE_43_TRAP_BLOCK = null;
	public static TexturesEnum STAGE_43_TRAP_TOP = null;
	public static TexturesEnum STAGE_43_TRIANGLE_BIG = null;
	public static TexturesEnum STAGE_43_TRIANGLE_LEFT = null;
	public static TexturesEnum STAGE_43_TRIANGLE_RIGHT = null;
	
	/**
	 * Loads stage 44: trolley, rail and a tiled red button that is separate from stage 7's
	 * STAGE_7_BUTTON.
	 */
	public static void initStage44()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage44/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage44/door.png", 0, 0, 2, 1));
		STAGE_44_TROLLEY = new TexturesEnum(0, TextureFactory.getTexture("stage44/trolley.png"));
		STAGE_44_RED_BUTTON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage44/red_button.png", 0, 0, 2, 1));
		STAGE_44_RAIL = new TexturesEnum(0, TextureFactory.getTexture("stage44/rail.png"));
		
		clearList = new ITexture[] { STAGE_44_RAIL.getTextureRegion().getTexture(),
				STAGE_44_RED_BUTTON.getTiledTextureRegion().getTexture(),
				STAGE_44_TROLLEY.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 44 slots, assigned only by initStage44.
	 */
	public static TexturesEnum STAGE_44_TROLLEY = null;
	public static TexturesEnum STAGE_44_RED_BUTTON = null;
	public static TexturesEnum STAGE_44_RAIL = null;
	
	/**
	 * Loads stage 45, with a runes sheet whose last two loader arguments are 4, 3.
	 */
	public static void initStage45()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage45/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage45/door.png", 0, 0, 2, 1));
		STAGE_45_RUNES = new TexturesEnum(0, TextureFactory.getTiledTexture("stage45/runes.png", 0, 0, 4, 3));
		
		clearList = new ITexture[] { 
				STAGE_45_RUNES.getTiledTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage45.
	 */
	public static TexturesEnum STAGE_45_RUNES = null;
	
	/**
	 * Loads stage 46 with only a background and doors.
	 */
	public static void initStage46()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage46/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage46/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 47: a plain table and play button plus a tiled item sheet with loader arguments
	 * 3, 6.
	 */
	public static void initStage47()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage47/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage47/door.png", 0, 0, 2, 1));
		STAGE_47_TABLE = new TexturesEnum(0, TextureFactory.getTexture("stage47/table.png"));
		STAGE_47_ITEMS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage47/game_items.png", 0, 0, 3, 6));
		STAGE_47_PLAY = new TexturesEnum(0, TextureFactory.getTexture("stage47/play_button.png"));
		
		clearList = new ITexture[] { STAGE_47_PLAY.getTextureRegion().getTexture(),
				STAGE_47_ITEMS.getTiledTextureRegion().getTexture(),
				STAGE_47_TABLE.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 47 slots, assigned only by initStage47.
	 */
	public static TexturesEnum STAGE_47_TABLE = null;
	public static TexturesEnum STAGE_47_ITEMS = null;
	public static TexturesEnum STAGE_47_PLAY = null;
	
	/**
	 * Loads stage 48. Its cellpad uses the ordinary tiled loader with arguments 5, 2, unlike the
	 * large single-row cellpads of other stages.
	 */
	public static void initStage48()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage48/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage48/door.png", 0, 0, 2, 1));
		STAGE_48_CELLPAD = new TexturesEnum(0, TextureFactory.getTiledTexture("stage48/cellpad48.png", 0, 0, 5, 2));
		
		clearList = new ITexture[] { 
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_48_CELLPAD.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage48.
	 */
	public static TexturesEnum STAGE_48_CELLPAD = null;
	
	/**
	 * Loads stage 49 with only a background and doors.
	 */
	public static void initStage49()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage49/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage49/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 50 with only a background and doors.
	 */
	public static void initStage50()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage50/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage50/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 51 with a plain red button and two tiled controls.
	 */
	public static void initStage51()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage51/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage51/door.png", 0, 0, 2, 1));
		STAGE_51_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage51/red_button.png"));
		STAGE_51_CALL = new TexturesEnum(0, TextureFactory.getTiledTexture("stage51/call_arrow.png", 0, 0, 2, 1));
		STAGE_51_LEVER = new TexturesEnum(0, TextureFactory.getTiledTexture("stage51/right_button.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_51_BUTTON.getTextureRegion().getTexture(),
				STAGE_51_CALL.getTiledTextureRegion().getTexture(),
				STAGE_51_LEVER.getTiledTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 51 slots, assigned only by initStage51.
	 */
	public static TexturesEnum STAGE_51_BUTTON = null;
	public static TexturesEnum STAGE_51_CALL = null;
	public static TexturesEnum STAGE_51_LEVER = null;
	
	/**
	 * Loads stage 52 with only a background and doors.
	 */
	public static void initStage52()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage52/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage52/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 53 with a tiled flag and a plain wind image.
	 */
	public static void initStage53()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage53/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage53/door.png", 0, 0, 2, 1));
		STAGE_53_FLAG = new TexturesEnum(0, TextureFactory.getTiledTexture("stage53/flag.png", 0, 0, 2, 1));
		STAGE_53_WIND = new TexturesEnum(0, TextureFactory.getTexture("stage53/wind_left.png"));
		
		clearList = new ITexture[] { STAGE_53_WIND.getTextureRegion().getTexture(),
				STAGE_53_FLAG.getTiledTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_BACK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage53.
	 */
	public static TexturesEnum STAGE_53_WIND = null;
	public static TexturesEnum STAGE_53_FLAG = null;
	
	/**
	 * Loads stage 54 with one plain star image.
	 */
	public static void initStage54()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage54/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage54/door.png", 0, 0, 2, 1));
		STAGE_54_STAR = new TexturesEnum(0, TextureFactory.getTexture("stage54/star.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_54_STAR.getTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage54.
	 */
	public static TexturesEnum STAGE_54_STAR = null;
	
	/**
	 * Loads stage 55 with only a background and doors.
	 */
	public static void initStage55()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage55/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage55/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 56 with a plain vilka image and a tiled light sheet.
	 */
	public static void initStage56()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage56/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage56/door.png", 0, 0, 2, 1));
		STAGE_56_VILKA = new TexturesEnum(0, TextureFactory.getTexture("stage56/vilka.png"));
		STAGE_56_LIGHTS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage56/green_light.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_56_VILKA.getTextureRegion().getTexture(),
				STAGE_56_LIGHTS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 56 slots, assigned only by initStage56.
	 */
	public static TexturesEnum STAGE_56_VILKA = null;
	public static TexturesEnum STAGE_56_LIGHTS = null;
	
	/**
	 * Loads stage 57 with four plain circle images, six entries in all.
	 */
	public static void initStage57()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage57/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage57/door.png", 0, 0, 2, 1));
		STAGE_57_3_CIRCLE = new TexturesEnum(0, TextureFactory.getTexture("stage57/3.png"));
		STAGE_57_5_CIRCLE = new TexturesEnum(0, TextureFactory.getTexture("stage57/5.png"));
		STAGE_57_7_CIRCLE = new TexturesEnum(0, TextureFactory.getTexture("stage57/7.png"));
		STAGE_57_9_CIRCLE = new TexturesEnum(0, TextureFactory.getTexture("stage57/9.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_57_3_CIRCLE.getTextureRegion().getTexture(),
				STAGE_57_5_CIRCLE.getTextureRegion().getTexture(),
				STAGE_57_7_CIRCLE.getTextureRegion().getTexture(),
				STAGE_57_9_CIRCLE.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 57 slots, assigned only by initStage57.
	 */
	public static TexturesEnum STAGE_57_3_CIRCLE = null;
	public static TexturesEnum STAGE_57_5_CIRCLE = null;
	public static TexturesEnum STAGE_57_7_CIRCLE = null;
	public static TexturesEnum STAGE_57_9_CIRCLE = null;
	
	/**
	 * Loads stage 58: a tiled bucket and three plain images, hydrant, second bucket and full
	 * bucket.
	 */
	public static void initStage58()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage58/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage58/door.png", 0, 0, 2, 1));
		STAGE_58_BUCKET = new TexturesEnum(0, TextureFactory.getTiledTexture("stage58/bucket.png", 0, 0, 2, 1));
		STAGE_58_HYDRANT = new TexturesEnum(0, TextureFactory.getTexture("stage58/hydrant.png"));
		STAGE_58_BUCKET2 = new TexturesEnum(0, TextureFactory.getTexture("stage58/bucket2.png"));
		STAGE_58_FULL_BUCKET = new TexturesEnum(0, TextureFactory.getTexture("stage58/full_bucket.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_58_BUCKET.getTiledTextureRegion().getTexture(),
				STAGE_58_HYDRANT.getTextureRegion().getTexture(),
				STAGE_58_BUCKET2.getTextureRegion().getTexture(),
				STAGE_58_FULL_BUCKET.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 58 slots. Stage 67 has its own bucket slots and files and does not reuse these.
	 */
	public static TexturesEnum STAGE_58_BUCKET = null;
	public static TexturesEnum STAGE_58_BUCKET2 = null;
	public static TexturesEnum STAGE_58_HYDRANT = null;
	public static TexturesEnum STAGE_58_FULL_BUCKET = null;
	
	/**
	 * Loads stage 59 with six plain item images. STAGE_59_DOOR reads the same door file as this
	 * stage's tiled STAGE_DOORS, but the two are separate loads with separate clearList entries.
	 */
	public static void initStage59()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage59/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage59/door.png", 0, 0, 2, 1));
		STAGE_59_BUCKET = new TexturesEnum(0, TextureFactory.getTexture("stage59/bucket.png"));
		// A plain load of the file also used for the tiled doors above. getTextureWidth on this
		// slot reports the whole image, while on STAGE_DOORS it reports one tile.
		STAGE_59_DOOR = new TexturesEnum(0, TextureFactory.getTexture("stage59/door.png"));
		STAGE_59_ICE = new TexturesEnum(0, TextureFactory.getTexture("stage59/ice.png"));
		STAGE_59_PAPER = new TexturesEnum(0, TextureFactory.getTexture("stage59/paper.png"));
		STAGE_59_STONE = new TexturesEnum(0, TextureFactory.getTexture("stage59/stone.png"));
		STAGE_59_WOOD = new TexturesEnum(0, TextureFactory.getTexture("stage59/wood.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_59_BUCKET.getTextureRegion().getTexture(),
				STAGE_59_DOOR.getTextureRegion().getTexture(),
				STAGE_59_ICE.getTextureRegion().getTexture(),
				STAGE_59_PAPER.getTextureRegion().getTexture(),
				STAGE_59_STONE.getTextureRegion().getTexture(),
				STAGE_59_WOOD.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 59 slots, assigned only by initStage59.
	 */
	public static TexturesEnum STAGE_59_BUCKET = null;
	public static TexturesEnum STAGE_59_DOOR = null;
	public static TexturesEnum STAGE_59_ICE = null;
	public static TexturesEnum STAGE_59_PAPER = null;
	public static TexturesEnum STAGE_59_STONE = null;
	public static TexturesEnum STAGE_59_WOOD = null;
	
	/**
	 * Loads stage 60, which replaces STAGE_DOORS with seven named door slots and leaves
	 * STAGE_DOORS untouched. The file numbers do not follow slot order: DIGITAL loads door7 and
	 * RECTANGLE loads door6.
	 */
	public static void initStage60()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage60/back.png"));
		STAGE_60_DOOR_1_7 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door1.png", 0, 0, 2, 1));
		STAGE_60_DOOR_2CIRC_1RECT = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door2.png", 0, 0, 2, 1));
		STAGE_60_DOOR_2ROMB = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door3.png", 0, 0, 2, 1));
		STAGE_60_DOOR_57 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door4.png", 0, 0, 2, 1));
		STAGE_60_DOOR_CIRCLE = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door5.png", 0, 0, 2, 1));
		STAGE_60_DOOR_DIGITAL = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door7.png", 0, 0, 2, 1));
		STAGE_60_DOOR_RECTANGLE = new TexturesEnum(0, TextureFactory.getTiledTexture("stage60/door6.png", 0, 0, 2, 1));
		
		// Eight entries: the background and the seven doors. STAGE_DOORS is not among them, so
		// clearing stage 60 does not unload whatever that slot still holds.
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_60_DOOR_1_7.getTiledTextureRegion().getTexture(),
				STAGE_60_DOOR_2CIRC_1RECT.getTiledTextureRegion().getTexture(),
				STAGE_60_DOOR_2ROMB.getTiledTextureRegion().getTexture(),
				STAGE_60_DOOR_57.getTiledTextureRegion().getTexture(),
				STAGE_60_DOOR_CIRCLE.getTiledTextureRegion().getTexture(),
				STAGE_60_DOOR_DIGITAL.getTiledTextureRegion().getTexture(),
				STAGE_60_DOOR_RECTANGLE.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 60 door slots, assigned only by initStage60 and declared in a different order from
	 * their assignment.
	 */
	public static TexturesEnum STAGE_60_DOOR_1_7 = null;
	public static TexturesEnum STAGE_60_DOOR_2ROMB = null;
	public static TexturesEnum STAGE_60_DOOR_57 = null;
	public static TexturesEnum STAGE_60_DOOR_CIRCLE = null;
	public static TexturesEnum STAGE_60_DOOR_RECTANGLE = null;
	public static TexturesEnum STAGE_60_DOOR_2CIRC_1RECT = null;
	public static TexturesEnum STAGE_60_DOOR_DIGITAL = null;
	
	/**
	 * Loads stage 61 with tiled black and white tiles and a plain horse image.
	 */
	public static void initStage61()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage61/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage61/doors.png", 0, 0, 2, 1));
		STAGE_61_BLACK_TILE = new TexturesEnum(0, TextureFactory.getTiledTexture("stage61/black_tile.png", 0, 0, 2, 1));
		STAGE_61_WHITE_TILE = new TexturesEnum(0, TextureFactory.getTiledTexture("stage61/white_tile.png", 0, 0, 2, 1));
		STAGE_61_HORSE = new TexturesEnum(0, TextureFactory.getTexture("stage61/horse.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_61_BLACK_TILE.getTiledTextureRegion().getTexture(),
				STAGE_61_WHITE_TILE.getTiledTextureRegion().getTexture(),
				STAGE_61_HORSE.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 61 slots, assigned only by initStage61.
	 */
	public static TexturesEnum STAGE_61_BLACK_TILE = null;
	public static TexturesEnum STAGE_61_WHITE_TILE = null;
	public static TexturesEnum STAGE_61_HORSE = null;
	
	/**
	 * Loads stage 62, which, like stage 60, skips STAGE_DOORS and stores its only door sheet in
	 * STAGE_62_CELL_PAD_DOOR.
	 */
	public static void initStage62()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage62/back.png"));
		STAGE_62_CELL_PAD_DOOR = new TexturesEnum(0, TextureFactory.getTiledTexture("stage62/door7.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_62_CELL_PAD_DOOR.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage62. Stage 72 has a parallel slot of its own.
	 */
	public static TexturesEnum STAGE_62_CELL_PAD_DOOR = null;
	
	/**
	 * Loads stage 63: sector, arrow and two plain button images.
	 */
	public static void initStage63()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage63/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage63/doors.png", 0, 0, 2, 1));
		STAGE_63_SECTOR = new TexturesEnum(0, TextureFactory.getTexture("stage63/sector.png"));
		STAGE_63_PLUS_THREE_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage63/plus_three_button.png"));
		STAGE_63_MINUS_TWO_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage63/minus_two_button.png"));
		STAGE_63_ARROW = new TexturesEnum(0, TextureFactory.getTexture("stage63/arrow.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_63_SECTOR.getTextureRegion().getTexture(),
				STAGE_63_PLUS_THREE_BUTTON.getTextureRegion().getTexture(),
				STAGE_63_MINUS_TWO_BUTTON.getTextureRegion().getTexture(),
				STAGE_63_ARROW.getTextureRegion().getTexture()};
	}	
	
	/**
	 * Stage 63 slots, assigned only by initStage63.
	 */
	public static TexturesEnum STAGE_63_SECTOR = null;
	public static TexturesEnum STAGE_63_PLUS_THREE_BUTTON = null;
	public static TexturesEnum STAGE_63_MINUS_TWO_BUTTON = null;
	public static TexturesEnum STAGE_63_ARROW = null;
	
	/**
	 * Loads stage 64, whose letter buttons come from a large tiled sheet.
	 */
	public static void initStage64()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage64/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage64/doors.png", 0, 0, 2, 1));
		STAGE_64_LETTER_BUTTON = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage64/letter_button.png", 0, 0, 10, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_64_LETTER_BUTTON.getTiledTextureRegion().getTexture()};
	}	
	
	/**
	 * Filled only by initStage64.
	 */
	public static TexturesEnum STAGE_64_LETTER_BUTTON = null;
	
	/**
	 * Loads stage 65 with six plain images for balloons, button, cord and pump, eight entries.
	 */
	public static void initStage65()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage65/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage65/doors.png", 0, 0, 2, 1));
		STAGE_65_BALOON_BIG = new TexturesEnum(0, TextureFactory.getTexture("stage65/baloon_big.png"));
		STAGE_65_BALOON_MED = new TexturesEnum(0, TextureFactory.getTexture("stage65/baloon_med.png"));
		STAGE_65_BALOON_SMALL = new TexturesEnum(0, TextureFactory.getTexture("stage65/baloon_small.png"));
		STAGE_65_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage65/button.png"));
		STAGE_65_CORD = new TexturesEnum(0, TextureFactory.getTexture("stage65/cord.png"));
		STAGE_65_PUMP = new TexturesEnum(0, TextureFactory.getTexture("stage65/pump.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_65_BALOON_BIG.getTextureRegion().getTexture(),
				STAGE_65_BALOON_MED.getTextureRegion().getTexture(),
				STAGE_65_BALOON_SMALL.getTextureRegion().getTexture(),
				STAGE_65_BUTTON.getTextureRegion().getTexture(),
				STAGE_65_CORD.getTextureRegion().getTexture(),
				STAGE_65_PUMP.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 65 slots, assigned only by initStage65.
	 */
	public static TexturesEnum STAGE_65_BALOON_BIG = null;
	public static TexturesEnum STAGE_65_BALOON_MED = null;
	public static TexturesEnum STAGE_65_BALOON_SMALL = null;
	public static TexturesEnum STAGE_65_BUTTON = null;
	public static TexturesEnum STAGE_65_CORD = null;
	public static TexturesEnum STAGE_65_PUMP = null;
	
	/**
	 * Loads stage 66 with plain cup and key images.
	 */
	public static void initStage66()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage66/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage66/doors.png", 0, 0, 2, 1));
		STAGE_66_CUP = new TexturesEnum(0, TextureFactory.getTexture("stage66/cup.png"));
		STAGE_66_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage66/key.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_66_CUP.getTextureRegion().getTexture(),
				STAGE_66_KEY.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 66 slots, assigned only by initStage66.
	 */
	public static TexturesEnum STAGE_66_CUP = null;	
	public static TexturesEnum STAGE_66_KEY = null;
	
	/**
	 * Loads stage 67 with seven plain images, nine entries. Its two buckets come from its own
	 * folder into STAGE_67_BUCKET and STAGE_67_FULL_BUCKET, not from stage 58.
	 */
	public static void initStage67()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage67/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage67/doors.png", 0, 0, 2, 1));
		STAGE_67_BACK_DOORS = new TexturesEnum(0, TextureFactory.getTexture("stage67/back_doors.png"));
		STAGE_67_BALL = new TexturesEnum(0, TextureFactory.getTexture("stage67/ball.png"));
		STAGE_67_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage67/button.png"));
		STAGE_67_GLASS_DOORS = new TexturesEnum(0, TextureFactory.getTexture("stage67/glass_door.png"));
		STAGE_67_WATER = new TexturesEnum(0, TextureFactory.getTexture("stage67/water.png"));
		
		STAGE_67_BUCKET = new TexturesEnum(0, TextureFactory.getTexture("stage67/bucket2.png"));
		STAGE_67_FULL_BUCKET = new TexturesEnum(0, TextureFactory.getTexture("stage67/full_bucket.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_67_BACK_DOORS.getTextureRegion().getTexture(),
				STAGE_67_BALL.getTextureRegion().getTexture(),
				STAGE_67_BUTTON.getTextureRegion().getTexture(),
				STAGE_67_GLASS_DOORS.getTextureRegion().getTexture(),
				STAGE_67_WATER.getTextureRegion().getTexture(),
				STAGE_67_BUCKET.getTextureRegion().getTexture(),
				STAGE_67_FULL_BUCKET.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 67 slots, assigned only by initStage67.
	 */
	public static TexturesEnum STAGE_67_BACK_DOORS = null;
	public static TexturesEnum STAGE_67_BALL = null;
	public static TexturesEnum STAGE_67_BUTTON = null;
	public static TexturesEnum STAGE_67_GLASS_DOORS = null;
	public static TexturesEnum STAGE_67_WATER = null;
	public static TexturesEnum STAGE_67_BUCKET = null;
	public static TexturesEnum STAGE_67_FULL_BUCKET = null;
	
	/**
	 * Loads stage 68 with four disk images and a stem, all plain.
	 */
	public static void initStage68()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage68/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage68/doors.png", 0, 0, 2, 1));
		STAGE_68_DISK_1 = new TexturesEnum(0, TextureFactory.getTexture("stage68/disk1.png"));
		STAGE_68_DISK_2 = new TexturesEnum(0, TextureFactory.getTexture("stage68/disk2.png"));
		STAGE_68_DISK_3 = new TexturesEnum(0, TextureFactory.getTexture("stage68/disk3.png"));
		STAGE_68_DISK_4 = new TexturesEnum(0, TextureFactory.getTexture("stage68/disk4.png"));
		STAGE_68_STEM = new TexturesEnum(0, TextureFactory.getTexture("stage68/stem.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_68_DISK_1.getTextureRegion().getTexture(),
				STAGE_68_DISK_2.getTextureRegion().getTexture(),
				STAGE_68_DISK_3.getTextureRegion().getTexture(),
				STAGE_68_DISK_4.getTextureRegion().getTexture(),
				STAGE_68_STEM.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 68 slots, assigned only by initStage68.
	 */
	public static TexturesEnum STAGE_68_DISK_1 = null;
	public static TexturesEnum STAGE_68_DISK_2 = null;
	public static TexturesEnum STAGE_68_DISK_3 = null;
	public static TexturesEnum STAGE_68_DISK_4 = null;
	public static TexturesEnum STAGE_68_STEM = null;
	
	/**
	 * Loads stage 69 with four large tiled letter sheets and six tiled animal icons, twelve
	 * entries.
	 */
	public static void initStage69()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage69/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/doors.png", 0, 0, 2, 1));
		// The four letter sheets use different last loader arguments (5, 4, 4 and 6 with 1), so
		// each is kept in its own slot rather than shared.
		STAGE_69_BUTTON1_LETTERS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage69/button1_letters.png", 0, 0, 5, 1));
		STAGE_69_BUTTON2_LETTERS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage69/button2_letters.png", 0, 0, 4, 1));
		STAGE_69_BUTTON3_LETTERS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage69/button3_letters.png", 0, 0, 4, 1));
		STAGE_69_BUTTON4_LETTERS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage69/button4_letters.png", 0, 0, 6, 1));
		STAGE_69_BEAR_ICON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/bear_icon.png", 0, 0, 2, 1));
		STAGE_69_CRAB_ICON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/crab_icon.png", 0, 0, 2, 1));
		STAGE_69_DUCK_ICON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/duck_icon.png", 0, 0, 2, 1));
		STAGE_69_FISH_ICON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/fish_icon.png", 0, 0, 2, 1));
		STAGE_69_FROG_ICON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/frog_icon.png", 0, 0, 2, 1));
		STAGE_69_LION_ICON = new TexturesEnum(0, TextureFactory.getTiledTexture("stage69/lion_icon.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_69_BUTTON1_LETTERS.getTiledTextureRegion().getTexture(),
				STAGE_69_BUTTON2_LETTERS.getTiledTextureRegion().getTexture(),
				STAGE_69_BUTTON3_LETTERS.getTiledTextureRegion().getTexture(),
				STAGE_69_BUTTON4_LETTERS.getTiledTextureRegion().getTexture(),
				STAGE_69_BEAR_ICON.getTiledTextureRegion().getTexture(),
				STAGE_69_CRAB_ICON.getTiledTextureRegion().getTexture(),
				STAGE_69_DUCK_ICON.getTiledTextureRegion().getTexture(),
				STAGE_69_FISH_ICON.getTiledTextureRegion().getTexture(),
				STAGE_69_FROG_ICON.getTiledTextureRegion().getTexture(),
				STAGE_69_LION_ICON.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 69 slots, assigned only by initStage69.
	 */
	public static TexturesEnum STAGE_69_BUTTON1_LETTERS = null;
	public static TexturesEnum STAGE_69_BUTTON2_LETTERS = null;
	public static TexturesEnum STAGE_69_BUTTON3_LETTERS = null;
	public static TexturesEnum STAGE_69_BUTTON4_LETTERS = null;
	public static TexturesEnum STAGE_69_BEAR_ICON = null;
	public static TexturesEnum STAGE_69_CRAB_ICON = null;
	public static TexturesEnum STAGE_69_DUCK_ICON = null;
	public static TexturesEnum STAGE_69_FISH_ICON = null;
	public static TexturesEnum STAGE_69_FROG_ICON = null;
	public static TexturesEnum STAGE_69_LION_ICON = null;
	
	/**
	 * Loads stage 70 with four plain coloured triangle images.
	 */
	public static void initStage70()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage70/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage70/doors.png", 0, 0, 2, 1));
		STAGE_70_RED_TRIANGLE = new TexturesEnum(0, TextureFactory.getTexture("stage70/red_triangle.png"));
		STAGE_70_GREEN_TRIANGLE = new TexturesEnum(0, TextureFactory.getTexture("stage70/green_triangle.png"));
		STAGE_70_YELLOW_TRIANGLE = new TexturesEnum(0, TextureFactory.getTexture("stage70/yellow_triangle.png"));
		STAGE_70_BLUE_TRIANGLE = new TexturesEnum(0, TextureFactory.getTexture("stage70/blue_triangle.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_70_RED_TRIANGLE.getTextureRegion().getTexture(),
				STAGE_70_GREEN_TRIANGLE.getTextureRegion().getTexture(),
				STAGE_70_YELLOW_TRIANGLE.getTextureRegion().getTexture(),
				STAGE_70_BLUE_TRIANGLE.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 70 slots, assigned only by initStage70.
	 */
	public static TexturesEnum STAGE_70_RED_TRIANGLE = null;
	public static TexturesEnum STAGE_70_GREEN_TRIANGLE = null;
	public static TexturesEnum STAGE_70_YELLOW_TRIANGLE = null;
	public static TexturesEnum STAGE_70_BLUE_TRIANGLE = null;
	
	/**
	 * Loads stage 71 with large tiled digit and circle sheets.
	 */
	public static void initStage71()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage71/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage71/doors.png", 0, 0, 2, 1));
		STAGE_71_DIGITS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage71/digits.png", 0, 0, 10, 1));
		STAGE_71_CIRCLES = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage71/circles.png", 0, 0, 4, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_71_DIGITS.getTiledTextureRegion().getTexture(),
				STAGE_71_CIRCLES.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 71 slots. Stage 76 has its own digits slot, STAGE_76_DIGITS.
	 */
	public static TexturesEnum STAGE_71_DIGITS = null;
	public static TexturesEnum STAGE_71_CIRCLES = null;
	
	/**
	 * Loads stage 72, which, like stages 60 and 62, leaves STAGE_DOORS untouched and uses its own
	 * door slot.
	 */
	public static void initStage72()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage72/back.png"));
		STAGE_72_CELL_PAD_DOOR = new TexturesEnum(0, TextureFactory.getTiledTexture("stage72/door7.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_72_CELL_PAD_DOOR.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage72.
	 */
	public static TexturesEnum STAGE_72_CELL_PAD_DOOR = null;
	
	/**
	 * Loads stage 73: a large tiled countdown sheet and five plain images, eight entries.
	 */
	public static void initStage73()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage73/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage73/doors.png", 0, 0, 2, 1));
		STAGE_73_COUNTDOWN = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage73/countdown.png", 0, 0, 5, 1));
		
		STAGE_73_DIFFERENCE1 = new TexturesEnum(0, TextureFactory.getTexture("stage73/difference1.png"));
		STAGE_73_DIFFERENCE2 = new TexturesEnum(0, TextureFactory.getTexture("stage73/difference2.png"));
		STAGE_73_DIFFERENCE3 = new TexturesEnum(0, TextureFactory.getTexture("stage73/difference3.png"));
		STAGE_73_DIFFERENCE4 = new TexturesEnum(0, TextureFactory.getTexture("stage73/difference4.png"));
		STAGE_73_DIFFERENCE5 = new TexturesEnum(0, TextureFactory.getTexture("stage73/difference5.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_73_COUNTDOWN.getTiledTextureRegion().getTexture(),
				STAGE_73_DIFFERENCE1.getTextureRegion().getTexture(),
				STAGE_73_DIFFERENCE2.getTextureRegion().getTexture(),
				STAGE_73_DIFFERENCE3.getTextureRegion().getTexture(),
				STAGE_73_DIFFERENCE4.getTextureRegion().getTexture(),
				STAGE_73_DIFFERENCE5.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 73 slots, assigned only by initStage73.
	 */
	public static TexturesEnum STAGE_73_COUNTDOWN = null;
	public static TexturesEnum STAGE_73_DIFFERENCE1 = null;
	public static TexturesEnum STAGE_73_DIFFERENCE2 = null;
	public static TexturesEnum STAGE_73_DIFFERENCE3 = null;
	public static TexturesEnum STAGE_73_DIFFERENCE4 = null;
	public static TexturesEnum STAGE_73_DIFFERENCE5 = null;
	
	/**
	 * Loads stage 74 with only a background and doors.
	 */
	public static void initStage74()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage74/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage74/door.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 75 with four tiled paint sheets, each loaded with arguments 3, 1.
	 */
	public static void initStage75()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage75/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage75/doors.png", 0, 0, 2, 1));
		STAGE_75_PAINT1 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage75/paint1.png", 0, 0, 3, 1));
		STAGE_75_PAINT2 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage75/paint2.png", 0, 0, 3, 1));
		STAGE_75_PAINT3 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage75/paint3.png", 0, 0, 3, 1));
		STAGE_75_PAINT4 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage75/paint4.png", 0, 0, 3, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_75_PAINT1.getTiledTextureRegion().getTexture(),
				STAGE_75_PAINT2.getTiledTextureRegion().getTexture(),
				STAGE_75_PAINT3.getTiledTextureRegion().getTexture(),
				STAGE_75_PAINT4.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 75 slots, assigned only by initStage75.
	 */
	public static TexturesEnum STAGE_75_PAINT1 = null;
	public static TexturesEnum STAGE_75_PAINT2 = null;
	public static TexturesEnum STAGE_75_PAINT3 = null;
	public static TexturesEnum STAGE_75_PAINT4 = null;
	
	/**
	 * Loads stage 76 with a large tiled digit sheet.
	 */
	public static void initStage76()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage76/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage76/doors.png", 0, 0, 2, 1));
		STAGE_76_DIGITS = new TexturesEnum(0, TextureFactory.getBigTiledTexture("stage76/digits.png", 0, 0, 10, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_76_DIGITS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage76.
	 */
	public static TexturesEnum STAGE_76_DIGITS = null;
	
	/**
	 * Loads stage 77. Its STAGE_DOORS comes from a file named door7.png, and only the background
	 * and doors are listed.
	 */
	public static void initStage77()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage77/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage77/door7.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 78 with only a background and doors.
	 */
	public static void initStage78()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage78/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage78/doors.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 79 with one tiled light sheet.
	 */
	public static void initStage79()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage79/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage79/doors.png", 0, 0, 2, 1));
		STAGE_79_LIGHTS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage79/light.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_79_LIGHTS.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Filled only by initStage79.
	 */
	public static TexturesEnum STAGE_79_LIGHTS = null;
	
	/**
	 * Loads stage 80: a plain node image and two tiled edge sheets.
	 */
	public static void initStage80()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage80/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage80/doors.png", 0, 0, 2, 1));
		STAGE_80_NODE = new TexturesEnum(0, TextureFactory.getTexture("stage80/node.png"));
		STAGE_80_EDGE1 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage80/edge1.png", 0, 0, 2, 1));
		STAGE_80_EDGE2 = new TexturesEnum(0, TextureFactory.getTiledTexture("stage80/edge2.png", 0, 0, 2, 1));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_80_NODE.getTextureRegion().getTexture(),
				STAGE_80_EDGE1.getTiledTextureRegion().getTexture(),
				STAGE_80_EDGE2.getTiledTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 80 slots, assigned only by initStage80.
	 */
	public static TexturesEnum STAGE_80_NODE = null;
	public static TexturesEnum STAGE_80_EDGE1 = null;
	public static TexturesEnum STAGE_80_EDGE2 = null;
	
	/**
	 * Loads stage 81 with seven plain images, a button, a ball and five circles, nine entries.
	 */
	public static void initStage81()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage81/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage81/doors.png", 0, 0, 2, 1));
		STAGE_81_BUTTON = new TexturesEnum(0, TextureFactory.getTexture("stage81/button.png"));
		STAGE_81_BALL = new TexturesEnum(0, TextureFactory.getTexture("stage81/ball.png"));
		STAGE_81_CIRCLE1 = new TexturesEnum(0, TextureFactory.getTexture("stage81/circle1.png"));
		STAGE_81_CIRCLE2 = new TexturesEnum(0, TextureFactory.getTexture("stage81/circle2.png"));
		STAGE_81_CIRCLE3 = new TexturesEnum(0, TextureFactory.getTexture("stage81/circle3.png"));
		STAGE_81_CIRCLE4 = new TexturesEnum(0, TextureFactory.getTexture("stage81/circle4.png"));
		STAGE_81_CIRCLE5 = new TexturesEnum(0, TextureFactory.getTexture("stage81/circle5.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_81_BUTTON.getTextureRegion().getTexture(),
				STAGE_81_BALL.getTextureRegion().getTexture(),
				STAGE_81_CIRCLE1.getTextureRegion().getTexture(),
				STAGE_81_CIRCLE2.getTextureRegion().getTexture(),
				STAGE_81_CIRCLE3.getTextureRegion().getTexture(),
				STAGE_81_CIRCLE4.getTextureRegion().getTexture(),
				STAGE_81_CIRCLE5.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 81 slots, assigned only by initStage81.
	 */
	public static TexturesEnum STAGE_81_BUTTON = null;
	public static TexturesEnum STAGE_81_BALL = null;
	public static TexturesEnum STAGE_81_CIRCLE1 = null;
	public static TexturesEnum STAGE_81_CIRCLE2 = null;
	public static TexturesEnum STAGE_81_CIRCLE3 = null;
	public static TexturesEnum STAGE_81_CIRCLE4 = null;
	public static TexturesEnum STAGE_81_CIRCLE5 = null;
	
	/**
	 * Loads stage 82 with four plain images. STAGE_82_WOLF is separate from stage 37's tiled
	 * STAGE_37_WOLF.
	 */
	public static void initStage82()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage82/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage82/doors.png", 0, 0, 2, 1));
		STAGE_82_GOAT = new TexturesEnum(0, TextureFactory.getTexture("stage82/goat.png"));
		STAGE_82_BOAT = new TexturesEnum(0, TextureFactory.getTexture("stage82/boat.png"));
		STAGE_82_CABBAGE = new TexturesEnum(0, TextureFactory.getTexture("stage82/cabbage.png"));
		STAGE_82_WOLF = new TexturesEnum(0, TextureFactory.getTexture("stage82/wolf.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_82_GOAT.getTextureRegion().getTexture(),
				STAGE_82_BOAT.getTextureRegion().getTexture(),
				STAGE_82_CABBAGE.getTextureRegion().getTexture(),
				STAGE_82_WOLF.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 82 slots, assigned only by initStage82.
	 */
	public static TexturesEnum STAGE_82_GOAT = null;
	public static TexturesEnum STAGE_82_BOAT = null;
	public static TexturesEnum STAGE_82_CABBAGE = null;
	public static TexturesEnum STAGE_82_WOLF = null;
	
	/**
	 * Loads stage 83 with eight plain images, ten entries. STAGE_83_KEY and STAGE_83_LOCK are
	 * later reassigned by stage 84 or 85, so they hold stage 83's art only until one of those
	 * runs.
	 */
	public static void initStage83()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage83/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage83/doors.png", 0, 0, 2, 1));
		STAGE_83_DOOR_CLOSE = new TexturesEnum(0, TextureFactory.getTexture("stage83/door_close.png"));
		STAGE_83_DOOR_OPEN = new TexturesEnum(0, TextureFactory.getTexture("stage83/door_open.png"));
		STAGE_83_HOLE = new TexturesEnum(0, TextureFactory.getTexture("stage83/hole.png"));
		STAGE_83_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage83/key.png"));
		STAGE_83_LOCK = new TexturesEnum(0, TextureFactory.getTexture("stage83/lock.png"));
		STAGE_83_LOM = new TexturesEnum(0, TextureFactory.getTexture("stage83/lom.png"));
		STAGE_83_TREE = new TexturesEnum(0, TextureFactory.getTexture("stage83/tree.png"));
		STAGE_83_WELCOME = new TexturesEnum(0, TextureFactory.getTexture("stage83/welcome.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				STAGE_83_DOOR_CLOSE.getTextureRegion().getTexture(),
				STAGE_83_DOOR_OPEN.getTextureRegion().getTexture(),
				STAGE_83_HOLE.getTextureRegion().getTexture(),
				STAGE_83_KEY.getTextureRegion().getTexture(),
				STAGE_83_LOCK.getTextureRegion().getTexture(),
				STAGE_83_LOM.getTextureRegion().getTexture(),
				STAGE_83_TREE.getTextureRegion().getTexture(),
				STAGE_83_WELCOME.getTextureRegion().getTexture()};
	}
	
	/**
	 * Stage 83 slots. Only KEY and LOCK are also written elsewhere, by initStage84 and
	 * initStage85.
	 */
	public static TexturesEnum STAGE_83_DOOR_CLOSE = null;
	public static TexturesEnum STAGE_83_DOOR_OPEN = null;
	public static TexturesEnum STAGE_83_HOLE = null;
	public static TexturesEnum STAGE_83_KEY = null;
	public static TexturesEnum STAGE_83_LOCK = null;
	public static TexturesEnum STAGE_83_LOM = null;
	public static TexturesEnum STAGE_83_TREE = null;
	public static TexturesEnum STAGE_83_WELCOME = null;
	
	/**
	 * Stages 84 to 86 fill the generic SPR1..SPR7 slots, each with its own objects, and reload
	 * STAGE_83_KEY and STAGE_83_LOCK from their own folders where they use them.
	 */
	public static void initStage84()
	{
		// Stage 84 writes SPR1 to SPR5 and STAGE_83_KEY but leaves STAGE_83_LOCK as the last stage
		// to set it left it. Its list has eight entries.
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage84/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage84/doors.png", 0, 0, 2, 1));
		SPR1 = new TexturesEnum(0, TextureFactory.getTexture("stage84/bag.png"));
		SPR2 = new TexturesEnum(0, TextureFactory.getTexture("stage84/pail.png"));
		SPR3 = new TexturesEnum(0, TextureFactory.getTexture("stage84/seed.png"));
		SPR4 = new TexturesEnum(0, TextureFactory.getTexture("stage84/tree.png"));
		SPR5 = new TexturesEnum(0, TextureFactory.getTexture("stage84/bailer.png"));
		// Reassigns the stage 83 key slot. The previous stage's key is therefore reachable only
		// through the previous clearList, which clearLastTextures should already have consumed.
		STAGE_83_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage84/key.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				SPR1.getTextureRegion().getTexture(),
				SPR2.getTextureRegion().getTexture(),
				SPR3.getTextureRegion().getTexture(),
				SPR4.getTextureRegion().getTexture(),
				SPR5.getTextureRegion().getTexture(),
				STAGE_83_KEY.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 85. It is the only stage that fills SPR6 and SPR7 and reloads both STAGE_83_KEY
	 * and STAGE_83_LOCK, eleven entries in all.
	 */
	public static void initStage85()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage85/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage85/doors.png", 0, 0, 2, 1));
		SPR1 = new TexturesEnum(0, TextureFactory.getTexture("stage85/shovel1.png"));
		SPR2 = new TexturesEnum(0, TextureFactory.getTexture("stage85/shovel2.png"));
		SPR3 = new TexturesEnum(0, TextureFactory.getTexture("stage85/dirt.png"));
		SPR4 = new TexturesEnum(0, TextureFactory.getTexture("stage85/tree1.png"));
		SPR5 = new TexturesEnum(0, TextureFactory.getTexture("stage85/box.png"));
		SPR6 = new TexturesEnum(0, TextureFactory.getTexture("stage85/tree2.png"));
		SPR7 = new TexturesEnum(0, TextureFactory.getTexture("stage85/tree3.png"));
		// Both reassigned slots are listed below, so clearing stage 85 unloads these reloads and
		// not stage 83's originals.
		STAGE_83_KEY = new TexturesEnum(0, TextureFactory.getTexture("stage85/key.png"));
		STAGE_83_LOCK = new TexturesEnum(0, TextureFactory.getTexture("stage85/lock.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				SPR1.getTextureRegion().getTexture(),
				SPR2.getTextureRegion().getTexture(),
				SPR3.getTextureRegion().getTexture(),
				SPR4.getTextureRegion().getTexture(),
				SPR5.getTextureRegion().getTexture(),
				SPR6.getTextureRegion().getTexture(),
				SPR7.getTextureRegion().getTexture(),
				STAGE_83_KEY.getTextureRegion().getTexture(),
				STAGE_83_LOCK.getTextureRegion().getTexture()};
	}
	
	/**
	 * Loads stage 86 with SPR1 to SPR5, seven entries. SPR6, SPR7, STAGE_83_KEY and STAGE_83_LOCK
	 * are not touched, so they still refer to whatever an earlier stage loaded.
	 */
	public static void initStage86()
	{
		STAGE_BACK = new TexturesEnum(0, TextureFactory.getBigTexture("stage86/back.png"));
		STAGE_DOORS = new TexturesEnum(0, TextureFactory.getTiledTexture("stage86/doors.png", 0, 0, 2, 1));
		SPR1 = new TexturesEnum(0, TextureFactory.getTexture("stage86/wall.png"));
		SPR2 = new TexturesEnum(0, TextureFactory.getTexture("stage86/weight.png"));
		SPR3 = new TexturesEnum(0, TextureFactory.getTexture("stage86/line.png"));
		SPR4 = new TexturesEnum(0, TextureFactory.getTexture("stage86/handle.png"));
		SPR5 = new TexturesEnum(0, TextureFactory.getTexture("stage86/button.png"));
		
		clearList = new ITexture[] { STAGE_BACK.getTextureRegion().getTexture(),
				STAGE_DOORS.getTiledTextureRegion().getTexture(),
				SPR1.getTextureRegion().getTexture(),
				SPR2.getTextureRegion().getTexture(),
				SPR3.getTextureRegion().getTexture(),
				SPR4.getTextureRegion().getTexture(),
				SPR5.getTextureRegion().getTexture()};
	}
	
	/**
	 * Generic slots shared by stages 84 to 86. Each of those stages assigns the ones it uses, so
	 * they refer to the objects of the stage loaded last; SPR6 and SPR7 are used by stage 85 only.
	 */
	public static TexturesEnum SPR1 = null;
	public static TexturesEnum SPR2 = null;
	public static TexturesEnum SPR3 = null;
	public static TexturesEnum SPR4 = null;
	public static TexturesEnum SPR5 = null;
	public static TexturesEnum SPR6 = null;
	public static TexturesEnum SPR7 = null;
	
    /**
     * Only stored and returned by getId. This class assigns it only in the constructors and never
     * reads it otherwise.
     */
    private int id;
    /**
     * Set only by the plain-region constructor. When this is non-null, the size getters use it.
     */
    private TextureRegion textureRegion;
    /**
     * Set only by the tiled-region constructor. It stays null for any instance built from a plain
     * region.
     */
    private TiledTextureRegion tiledTextureRegion;
    
    /**
     * Textures of the stage loaded last, rebuilt by each initStageN and emptied by
     * clearLastTextures. It starts null, before any stage has loaded.
     */
    private static ITexture[] clearList;
    
    /**
     * Overload resolution uses the static type of the argument, so a TextureFactory call declared
     * to return TextureRegion lands here and leaves tiledTextureRegion null.
     */
    private TexturesEnum(int id, TextureRegion texture) {
        this.id = id;
        textureRegion = texture;
    }
    
    /**
     * Chosen for TiledTextureRegion arguments. It leaves textureRegion null, which is why
     * getTextureRegion returns null for tiled slots.
     */
    private TexturesEnum(int id, TiledTextureRegion texture) {
        this.id = id;
        tiledTextureRegion = texture;
    }

    /**
     * Returns the constructor's first argument unchanged. In this class the values are 0, 1, 3 and
     * 4.
     */
    public int getId() {
        return id;
    }
    
    /**
     * Null for instances built from a tiled region. The stage methods therefore call this only on
     * slots filled by getTexture or getBigTexture.
     */
    public TextureRegion getTextureRegion(){
    	return textureRegion;
    }
    
    /**
     * Null for instances built from a plain region, such as every STAGE_BACK except stage 10's.
     */
    public TiledTextureRegion getTiledTextureRegion() {
		return tiledTextureRegion;
	}
    
    /**
     * Prefers the plain region's full height and otherwise falls back to one tile's height. For a
     * tiled region 64 pixels tall with one row, this returns 64. If both regions are null, the
     * fallback throws NullPointerException.
     */
    public int getTextureHeight() {
		return textureRegion != null ? textureRegion.getHeight() : tiledTextureRegion.getTileHeight();
	}
    
    /**
     * Same choice as the height getter. For a tiled region 256 pixels wide split into two columns,
     * getTileWidth gives 128, so this returns 128 rather than 256.
     */
    public int getTextureWidth() {
		return textureRegion != null ? textureRegion.getWidth() : tiledTextureRegion.getTileWidth();
	}
}
