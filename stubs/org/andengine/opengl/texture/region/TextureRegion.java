// Stand-in for AndEngine: an image region, also its atlas source.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Unlike AndEngine's, it holds only a size, with no texture or position.
 */
public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {
	private final int mWidth, mHeight;

	public TextureRegion(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	@Override public int getTextureWidth() { return mWidth; }
	@Override public int getTextureHeight() { return mHeight; }
	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
}
