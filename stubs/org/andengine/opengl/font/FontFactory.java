// Stand-in for AndEngine: fonts from typefaces or existing assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String basePath) { sBasePath = basePath; }

	public static Font createStrokeFromAsset(FontManager manager, ITexture texture, AssetManager assets, String name,
			float size, boolean antialias, int color, float strokeWidth, int strokeColor) {
		try {
			assets.open(sBasePath + name).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read the asset " + sBasePath + name, e);
		}
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(assets, sBasePath + name);
		} catch (RuntimeException e) {
			typeface = null; // a host without font support
		}
		return createStroke(manager, texture, typeface != null ? typeface : Typeface.DEFAULT, size, antialias, color, strokeWidth, strokeColor);
	}

	// The stroke only matters for drawing.
	public static Font createStroke(FontManager manager, ITexture texture, Typeface typeface, float size,
			boolean antialias, int color, float strokeWidth, int strokeColor) {
		return new Font(typeface, size, antialias, color);
	}
}
