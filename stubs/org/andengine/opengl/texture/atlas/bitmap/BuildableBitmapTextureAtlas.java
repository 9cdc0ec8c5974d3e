// Stand-in for AndEngine: an atlas packed by a builder.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<>();

	public BuildableBitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
		super(manager, width, height, options);
	}

	void addSource(IBitmapTextureAtlasSource source) { mSources.add(source); }

	public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// The builder here only checks that the sources fit, whereas AndEngine's builder also
		// places each region in the atlas.
		builder.build(this, mSources);
	}
}
