// Stand-in for AndEngine: a texture of fixed pixel size.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Manager and options are ignored; load and unload only flip a flag.
 */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	@Override public void load() { mLoaded = true; }
	@Override public void unload() { mLoaded = false; }
}
