// Stand-in for AndEngine: checks that the atlas sources fit, or fails.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends BitmapTextureAtlas>
		implements ITextureAtlasBuilder<S, A> {
	private final int mSpacing, mPadding, mBorder;

	public BlackPawnTextureAtlasBuilder(int spacing, int padding, int border) {
		mSpacing = spacing;
		mPadding = padding;
		mBorder = border;
	}

	// Each source, with its padding and spacing, must fit inside the border, and all of them by area.
	@Override
	public void build(A atlas, List<S> sources) throws TextureAtlasBuilderException {
		int width = atlas.getWidth() - 2 * mBorder, height = atlas.getHeight() - 2 * mBorder, area = 0;
		for (S source : sources) {
			int w = source.getTextureWidth() + 2 * mPadding + mSpacing, h = source.getTextureHeight() + 2 * mPadding + mSpacing;
			area += w * h;
			if (w - mSpacing > width || h - mSpacing > height || area > (width + mSpacing) * (height + mSpacing)) {
				throw new TextureAtlasBuilderException("No room for " + source.getTextureWidth() + "x" + source.getTextureHeight());
			}
		}
	}
}
