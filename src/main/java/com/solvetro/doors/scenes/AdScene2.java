/*
 * Shows a full-screen background and acts only when a finger is lifted: a release in the top-right
 * skip region returns to the main menu, and a release in the central region opens a market details
 * page through an ACTION_VIEW intent.
 */
package com.solvetro.doors.scenes;

import android.content.Intent;
import android.net.Uri;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class AdScene2 extends Scene {

	/**
	 * These rectangles are never attached to the scene, so they are not drawn and serve only for
	 * contains checks.
	 */
	private Rectangle skip;
	private Rectangle doors;

	public AdScene2() {
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.AD_BACK.getTextureRegion())));
		doors = new Rectangle(StagePosition.applyH(80), StagePosition.applyV(280), StagePosition.applyH(320), StagePosition.applyV(110));
		skip = new Rectangle(StagePosition.applyH(390), StagePosition.applyV(5), StagePosition.applyH(85), StagePosition.applyV(80));
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Down and move events fall straight through to return false.
				if (pSceneTouchEvent.isActionUp()) {
					if (skip.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						SceneManager.getManager().setMainMenuScreen();
						return true;
					}
					// A release here starts the intent but, unlike skip, still reports the event
					// as unhandled.
					if (doors.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						Constants.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.doors3")));
					}
				}
				return false;
			}
		});
	}
}
