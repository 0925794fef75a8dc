/*
 * Holds a single manager that swaps the engine's active scene. It creates a fresh menu, ad or game
 * scene on every switch, so no scene state carries over.
 */
package com.solvetro.doors.scenes;

import com.solvetro.doors.MainActivity;

import org.anddev.andengine.entity.scene.Scene;

public class SceneManager {

    public static void init(MainActivity pGame) {
        game = pGame;
    }

    /**
     * init must run first or this throws IllegalStateException; the instance is created on the
     * first successful call.
     */
    public static SceneManager getManager() {
        if (game == null) {
            throw new IllegalStateException("You must first initialize scenemanager class");
        }

        if (sm == null) {
            sm = new SceneManager();
        }

        return sm;
    }

    private static MainActivity game;
    private static SceneManager sm;

    /**
     * The last scene handed to the engine, returned by getCurrScene.
     */
    private Scene mScene;

    private SceneManager() {
    }

    public void setMainMenuScreen() {
        mScene = new MenuScene();
        game.getEngine().setScene(mScene);
    }
    
    public void setAdScreen() {
        mScene = new AdScene();
        game.getEngine().setScene(mScene);
    }    

    public void setGameScreen() {
        mScene = new GameScene();
        game.getEngine().setScene(mScene);
    }

    public Scene getCurrScene() {
        return mScene;
    }
}
