// Stand-in for the AndEngine engine, written for this project: it keeps the set of loaded fonts; nothing is drawn.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> loaded = new HashSet<>();

	public void loadFont(Font font) {
		loaded.add(font);
	}
}
