// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

/** An entity with a size that can be touched and tested for collisions. */
public interface IShape extends IEntity, Scene.ITouchArea {
	float getWidth();

	float getHeight();

	/** The four corners in scene coordinates, in order around the shape (x0, y0, ..., x3, y3). */
	float[] getSceneVertices();

	boolean collidesWith(IShape pOtherShape);

	/** Both IEntity and ITouchArea declare it; a shape converts through its parents. */
	@Override
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
