// Stand-in for AndEngine: a typeface at a size, measured with a Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.adt.color.Color;

public class Font {
	private final Paint mPaint = new Paint();
	private final float mSize;
	private boolean mLoaded;

	public Font(FontManager manager, ITexture texture, Typeface typeface, float size, boolean antialias, Color color) {
		this(typeface, size, antialias, color.getARGBPackedInt());
	}

	Font(Typeface typeface, float size, boolean antialias, int color) {
		mSize = size;
		mPaint.setTypeface(typeface);
		mPaint.setTextSize(size);
		mPaint.setAntiAlias(antialias);
		mPaint.setColor(color);
	}

	public Paint getPaint() { return mPaint; }
	/**
	 * Gives the text size, whereas AndEngine derives the line height from the font's ascent and
	 * descent.
	 */
	public float getLineHeight() { return mSize; }
	public void load() { mLoaded = true; }
	public void unload() { mLoaded = false; }
}
