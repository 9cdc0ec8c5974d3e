// Stand-in for AndEngine: a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private final ITiledTextureRegion mRegion;
	private int mTileIndex;

	public TiledSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
		mRegion = region;
	}

	public int getTileCount() { return mRegion.getTileCount(); }
	public int getCurrentTileIndex() { return mTileIndex; }

	public void setCurrentTileIndex(int index) {
		if (index < 0 || index >= getTileCount()) throw new IndexOutOfBoundsException("Tile " + index + " of " + getTileCount());
		mTileIndex = index;
	}
}
