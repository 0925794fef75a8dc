// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
