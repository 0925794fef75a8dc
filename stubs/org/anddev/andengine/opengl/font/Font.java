// Stand-in for the AndEngine engine, written for this project: a font measures text with an android.graphics.Paint; no glyphs are drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
	private final float size;
	private final Paint paint;

	public Font(ITexture texture, Typeface typeface, float size, boolean antiAlias, int color) {
		this.size = size;
		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antiAlias);
		paint.setColor(color);
	}

	/** Width of one line of text at this font's size. */
	public float getStringWidth(String text) {
		return text == null || text.isEmpty() ? 0 : paint.measureText(text);
	}

	/** Height of one line: from the font's ascent to its descent, or the font size when the metrics are empty. */
	public int getLineHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		int h = (int)Math.ceil(-fm.ascent + fm.descent);
		return h > 0 ? h : (int)Math.ceil(size);
	}
}
