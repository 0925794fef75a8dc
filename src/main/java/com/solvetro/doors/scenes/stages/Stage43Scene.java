/*
 * Builds a colour-cycling puzzle stage: eight tinted shapes are added to the shared GameScene
 * along with the doors, stairs, exit arrow and backdrop, and this object registers itself as the
 * scene's touch listener. Each shape carries its current colour code as data and its target code
 * as extra data. A tap on a shape moves it to the next palette colour, and then every shape's two
 * codes are compared. When all of them match, both doors open once and the shapes are hidden.
 * Tapping the arrow while the left door is open attaches the fade-in and hides the arrow.
 */
package com.solvetro.doors.scenes.stages;

import android.util.Log;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.FloatColor;
import com.solvetro.doors.utils.ParseColors;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage43Scene implements Scene.IOnAreaTouchListener, GameScenes {

    /**
     * Used only to label the per-shape colour comparison written to the log on each press.
     */
    private static final String TAG = Stage43Scene.class.getSimpleName();
    private GameScene mainScene = null;

    private StageSprite stairs;
    private StageSprite arrow;

    private Door door;
    private Door door2;

    private String clickedData = "";
    private String wonPhrase = "";

    /**
     * Set once when the doors open, so a later matching tap cannot open them again or hide the
     * shapes a second time.
     */
    private boolean levelComplete = false;

    /**
     * Palette each shape cycles through. A shape's index always points into this array, so it must
     * keep the same length as reqColors and the objects list (eight).
     */
    private String colors[];
    /**
     * Target code for each shape, by list position. Entry k equals colors[(k + 4) % 8], so every
     * shape needs exactly four taps from its starting colour. For example, shape 0 goes through
     * indexes 0, 1, 2, 3 and reaches 4.
     */
    private String reqColors[];

    private ArrayList<StageSprite> objects;

    public Stage43Scene(GameScene main){
		mainScene = main;
        // Clears the previous stage's textures before this stage's are loaded, so the TexturesEnum
        // regions used below belong to this stage.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage43();
		
		clickedData = "";
		wonPhrase = "";
		levelComplete = false;
		
		stairs = new StageSprite( StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0 );
		
		// The arrow is placed one door-texture width right of the doors' left edge, minus half its
		// own width, so its centre falls on that point.
		arrow = new StageSprite( StagePosition.applyH(118) +
		                         StagePosition.applyH( TexturesEnum.STAGE_DOORS.getTextureWidth() ) -
		                         StagePosition.applyH( TexturesEnum.MOVE_ARROW.getTextureWidth()/2 ), 
		                         StagePosition.applyV(230),
		                         TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);
		
		door = new Door( StagePosition.applyH(118), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2, 0, Door.LEFT_DOOR );
		// Placed directly right of the left door, using that door's actual width.
		door2 = new Door( StagePosition.applyH(118) + door.getWidth(), StagePosition.applyV(170), TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR );
		
		StageSprite back = new StageSprite( 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK.getTextureRegion(), 4 );

        colors = new String[]{
                "E81909",
                "F05C00",
                "F0E600",
                "47F000",
                "00F08A",
                "00D9F0",
                "0067F0",
                "E600F0"
        };

        reqColors = new String[]{
                "00F08A",
                "00D9F0",
                "0067F0",
                "E600F0",
                "E81909",
                "F05C00",
                "F0E600",
                "47F000"
        };

        // Shapes are stored in positions 0 to 7, and that position is the key into colors and
        // reqColors below.
        objects = new ArrayList<StageSprite>(){{
            add( new StageSprite( StagePosition.applyH(60), StagePosition.applyV(115), StagePosition.applyH(141), StagePosition.applyV(62), TexturesEnum.STAGE_43_PRYAM.getTextureRegion().deepCopy(), 5) ); //0
            add( new StageSprite( StagePosition.applyH(56), StagePosition.applyV(172), StagePosition.applyH(149), StagePosition.applyV(141), TexturesEnum.STAGE_43_TRAP_TOP.getTextureRegion().deepCopy(), 6) ); //1

            add(new StageSprite( StagePosition.applyH(202), StagePosition.applyV(110), StagePosition.applyH(69), StagePosition.applyV(133), TexturesEnum.STAGE_43_TRIANGLE_LEFT.getTextureRegion().deepCopy(), 9) ); //2
            add(new StageSprite( StagePosition.applyH(0),   StagePosition.applyV(112), StagePosition.applyH(63), StagePosition.applyV(124), TexturesEnum.STAGE_43_TRIANGLE_RIGHT.getTextureRegion().deepCopy(),11) ); //3

            add( new StageSprite( StagePosition.applyH(278), StagePosition.applyV(395), StagePosition.applyH(141), StagePosition.applyV(62), TexturesEnum.STAGE_43_PRYAM.getTextureRegion().deepCopy(), 12) ); //4
            add( new StageSprite( StagePosition.applyH(274), StagePosition.applyV(258), StagePosition.applyH(149), StagePosition.applyV(141), TexturesEnum.STAGE_43_TRAP_TOP.getTextureRegion().deepCopy(), 13) ); //5

            add(new StageSprite( StagePosition.applyH(209), StagePosition.applyV(326), StagePosition.applyH(69), StagePosition.applyV(133), TexturesEnum.STAGE_43_TRIANGLE_LEFT.getTextureRegion().deepCopy(), 16) ); //6
            add(new StageSprite( StagePosition.applyH(417), StagePosition.applyV(332), StagePosition.applyH(63), StagePosition.applyV(124), TexturesEnum.STAGE_43_TRIANGLE_RIGHT.getTextureRegion().deepCopy(),17) ); //7
        }};

        // Flip rule by index: 0, 2, 3, 4 and 5 are mirrored horizontally, 1 is mirrored both ways,
        // and 6 and 7 keep their texture orientation.
        for( int i = 0; i < objects.size(); i++ ){

            if( i < 6 && i != 1 ){
                objects.get(i).setFlippedHorizontal(true);
            }

            if( i == 1 ){
                objects.get(i).setFlippedHorizontal(true);
                objects.get(i).setFlippedVertical(true);
            }

            // Each shape starts tinted with colors[i], and its index is set to i so the touch
            // handler can find the next palette entry from it.
            FloatColor currColor = ParseColors.HexToOpenGL(colors[i]);
            // Standard source-alpha blending, so the transparent parts of each texture stay
            // see-through under the tint.
            objects.get(i).setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            objects.get(i).setColor( currColor.r, currColor.g, currColor.b );
            objects.get(i).setData( new ObjectData(colors[i]) );
            objects.get(i).setExtraData( new ObjectData(reqColors[i]) );
            objects.get(i).setIndex(i);

            mainScene.attachChild( objects.get(i) );
            mainScene.registerTouchArea( objects.get(i) );

        }

        mainScene.attachChild(stairs);
        mainScene.attachChild(arrow);
        mainScene.attachChild(door);
        mainScene.attachChild(door2);
        mainScene.attachChild(back);

        // Only the shapes and the arrow receive touches; the doors, stairs and backdrop are never
        // registered.
        mainScene.registerTouchArea(arrow);

		mainScene.setOnAreaTouchListener(this);
		mainScene.attachChild(new FadeOutScene());

	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float arg2, float arg3) {
        if (event.isActionDown()){
            // Every press is first passed to the inventory, whatever area was touched.
            mainScene.getInventory().processItemClick(area);
            int i=1;
            boolean isWon = true;
            for( StageSprite block : objects ){
                if( block.equals( area ) ){

                    // Next palette index, wrapping around: index 3 becomes 4, and index 7 (the
                    // last of eight) becomes 0.
                    i = (  block.getIndex() + 1 == colors.length ) ? 0 : block.getIndex() + 1;
                    FloatColor currColor = ParseColors.HexToOpenGL(colors[i]);

                    block.setColor(currColor.r, currColor.g, currColor.b);
                    block.setData( new ObjectData(colors[i]) );
                    block.setIndex(i);

                    SoundsEnum.CLICK_2.play();
                }

                // Checked for every shape on every press, after the tapped shape has been updated,
                // so the result includes its new colour. A single mismatch anywhere keeps isWon
                // false.
                if( !block.getData().getObjectCode().equals( block.getExtraData().getObjectCode() ) ){
                    isWon = false;
                }
                Log.i(TAG, block.getData().getObjectCode() +" == "+ block.getExtraData().getObjectCode() );
            }

            if( isWon && !levelComplete ){

                door.openDoor();
                door2.openDoor();

                levelComplete = true;

                // Once solved, the shapes are hidden and no longer shown over the doors.
                for( StageSprite block : objects ){
                    block.hide();
                }

            }

		     // The arrow does nothing until the doors have opened; the left door's state is the
		     // only one tested.
		     if( arrow.equals( area ) && door.isOpen() ){
		    	  mainScene.attachChild(new FadeInScene());        	   // attach fade intro sprite
		    	  // Re-sorts the scene's children after the fade entity is added, so it takes its
		    	  // place in the drawing order.
		    	  mainScene.sortChildren();
				  arrow.setVisible(false);
		     }
        }
		// Always returns false, so this listener never reports a press as consumed.
		return false;
	}
	
}
