// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
