// Stand-in for the AndEngine engine, written for this project: a texture is only its size; nothing is drawn.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
