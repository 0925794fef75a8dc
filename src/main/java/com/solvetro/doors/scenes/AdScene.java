/*
 * Shows a full-screen background and splits touches by region on release. A thin band across the
 * middle goes to the main menu; otherwise the top half or the bottom half opens its own store
 * listing through an Android VIEW intent.
 */
package com.solvetro.doors.scenes;

import android.content.Intent;
import android.net.Uri;

import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class AdScene extends Scene {

	private Rectangle missions2;
	private Rectangle theMaze;
	private Rectangle skip;

	public AdScene() {
		
		setBackground(new SpriteBackground(new Sprite(0, 0, 
				Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT,
				TexturesEnum.AD_BACK.getTextureRegion())));
		
		missions2 = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT/2.0f);
		theMaze = new Rectangle(0, Constants.CAMERA_HEIGHT/2.0f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT/2.0f);
		// On a 480-high camera this gives about 36, a band from roughly 222 to 258 centred on the
		// boundary between the halves.
		float skipHeight = Constants.CAMERA_HEIGHT/13.33f;
		skip = new Rectangle(0, Constants.CAMERA_HEIGHT / 2.0f - skipHeight/2, Constants.CAMERA_WIDTH, skipHeight);
		
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionUp()) {
					// Checked first and returning at once, so a release inside the band never
					// opens a listing even though both halves overlap it.
					if (skip.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					{
						SceneManager.getManager().setMainMenuScreen();
						return true;
					}
					if (missions2.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					{
						Constants.mainActivity.startActivity(new Intent("android.intent.action.VIEW", 
								Uri.parse("market://details?id=com.solvetro.spymissions3")));
					}
					if (theMaze.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					{
						Constants.mainActivity.startActivity(new Intent("android.intent.action.VIEW", 
								Uri.parse("market://details?id=com.solvetro.themaze")));
					}
				}
				// A listing touch still returns false, the same as a touch elsewhere or a
				// non-release event.
				return false;
			}
		});
	}

}
