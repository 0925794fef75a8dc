// Stand-in for the AndEngine engine, written for this project from the game's calls (it draws nothing).
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * An entity with a size: the base of Rectangle, the sprites and Text. Its rotation and scale centres
 * default to its middle. It is a touch area: contains() takes the parent chain, rotation and scale
 * into account, and onAreaTouched() returns false unless a subclass handles the touch.
 */
public class RectangularShape extends Entity implements IShape {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	protected float getDefaultCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getDefaultCenterY() {
		return mHeight / 2;
	}

	/** Nothing is drawn, so blending is ignored. */
	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** The four corners in scene coordinates, in order around the rectangle. */
	@Override
	public float[] getSceneVertices() {
		final float[] vertices = new float[8];
		final float[][] corners = { { 0, 0 }, { mWidth, 0 }, { mWidth, mHeight }, { 0, mHeight } };
		for (int i = 0; i < 4; i++) {
			final float[] p = convertLocalToSceneCoordinates(corners[i][0], corners[i][1]);
			vertices[2 * i] = p[0];
			vertices[2 * i + 1] = p[1];
		}
		return vertices;
	}

	/** Overlap of the two (possibly rotated or scaled) rectangles in scene coordinates; touching edges count. */
	@Override
	public boolean collidesWith(final IShape pOther) {
		final float[] a = getSceneVertices();
		final float[] b = pOther.getSceneVertices();
		return !separatedOnEdgeNormals(a, a, b) && !separatedOnEdgeNormals(b, a, b);
	}

	private static boolean separatedOnEdgeNormals(final float[] pEdges, final float[] pA, final float[] pB) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float nx = -(pEdges[2 * j + 1] - pEdges[2 * i + 1]);
			final float ny = pEdges[2 * j] - pEdges[2 * i];
			if (nx == 0 && ny == 0) {
				continue;
			}
			float minA = Float.POSITIVE_INFINITY, maxA = Float.NEGATIVE_INFINITY;
			float minB = Float.POSITIVE_INFINITY, maxB = Float.NEGATIVE_INFINITY;
			for (int k = 0; k < 4; k++) {
				final float pa = pA[2 * k] * nx + pA[2 * k + 1] * ny;
				final float pb = pB[2 * k] * nx + pB[2 * k + 1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
