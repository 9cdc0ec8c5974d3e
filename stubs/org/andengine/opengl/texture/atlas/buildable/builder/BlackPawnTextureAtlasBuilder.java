// Stand-in for AndEngine: packs atlas sources, or fails when they do not fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Comparator;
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

	@Override
	public void build(A atlas, List<S> sources) throws TextureAtlasBuilderException {
		// Largest first, each into the smallest free {width, height} holding it, which is then split in two.
		// The spacing is added to each source and to the whole.
		List<int[]> free = new ArrayList<>(List.of(new int[] {atlas.getWidth() - 2 * mBorder + mSpacing, atlas.getHeight() - 2 * mBorder + mSpacing}));
		List<S> sorted = new ArrayList<>(sources);
		sorted.sort(Comparator.comparingInt((S s) -> -s.getTextureWidth() * s.getTextureHeight()));
		for (S s : sorted) {
			int w = s.getTextureWidth() + 2 * mPadding + mSpacing, h = s.getTextureHeight() + 2 * mPadding + mSpacing;
			int[] slot = free.stream().filter(r -> r[0] >= w && r[1] >= h).min(Comparator.comparingInt(r -> r[0] * r[1]))
					.orElseThrow(() -> new TextureAtlasBuilderException("No room for " + s.getTextureWidth() + "x" + s.getTextureHeight()));
			free.remove(slot);
			boolean wide = slot[0] - w > slot[1] - h;
			free.add(new int[] {slot[0] - w, wide ? slot[1] : h});
			free.add(new int[] {wide ? w : slot[0], slot[1] - h});
		}
	}
}
