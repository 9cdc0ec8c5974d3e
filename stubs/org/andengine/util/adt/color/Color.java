// Stand-in for AndEngine: an immutable RGBA colour.
package org.andengine.util.adt.color;

/**
 * Unlike AndEngine's Color, which has setters, this one cannot be changed.
 */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1), BLACK = new Color(0, 0, 0), YELLOW = new Color(1, 1, 0);
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF, BLACK_ABGR_PACKED_INT = 0xFF000000;
	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(float red, float green, float blue) {
		this(red, green, blue, 1);
	}

	public Color(float red, float green, float blue, float alpha) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
		mAlpha = alpha;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }
	public int getARGBPackedInt() { return toByte(mAlpha) << 24 | toByte(mRed) << 16 | toByte(mGreen) << 8 | toByte(mBlue); }
	private static int toByte(float c) { return Math.max(0, Math.min(255, Math.round(c * 255))); }
}
