// Stand-in for the AndEngine engine, written for this project: it keeps the set of loaded textures; nothing is uploaded or drawn.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> loaded = new HashSet<>();

	public void loadTexture(ITexture texture) {
		loaded.add(texture);
	}

	public void loadTextures(ITexture... textures) {
		for(ITexture t : textures) {
			loadTexture(t);
		}
	}

	public void unloadTexture(ITexture texture) {
		loaded.remove(texture);
	}
}
