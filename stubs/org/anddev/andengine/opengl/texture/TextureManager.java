// Stand-in for the AndEngine engine, written for this project: it keeps the set of loaded textures; nothing is uploaded or drawn.
package org.anddev.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> loaded = new LinkedHashSet<>();

	public TextureManager() {
	}

	/** Returns true when the texture was not loaded before. */
	public synchronized boolean loadTexture(ITexture texture) {
		if(texture == null) {
			throw new IllegalArgumentException("texture must not be null");
		}
		return loaded.add(texture);
	}

	public synchronized void loadTextures(ITexture... textures) {
		for(ITexture t : textures) {
			loadTexture(t);
		}
	}

	/** Returns true when the texture was loaded. */
	public synchronized boolean unloadTexture(ITexture texture) {
		return loaded.remove(texture);
	}

	public synchronized boolean isTextureLoaded(ITexture texture) {
		return loaded.contains(texture);
	}

	public synchronized int getLoadedTextureCount() {
		return loaded.size();
	}
}
