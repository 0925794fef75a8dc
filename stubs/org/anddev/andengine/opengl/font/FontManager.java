// Stand-in for the AndEngine engine, written for this project: it keeps the set of loaded fonts; nothing is drawn.
package org.anddev.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> loaded = new LinkedHashSet<>();

	public FontManager() {
	}

	public synchronized void loadFont(Font font) {
		if(font == null) {
			throw new IllegalArgumentException("font must not be null");
		}
		loaded.add(font);
	}

	public synchronized boolean isFontLoaded(Font font) {
		return loaded.contains(font);
	}
}
