// Stand-in for AndEngine: an image split into columns x rows tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(int width, int height, int columns, int rows) {
		super(width, height);
		mColumns = columns;
		mRows = rows;
	}

	@Override public int getTileCount() { return mColumns * mRows; }
	@Override public float getWidth() { return (float) getTextureWidth() / mColumns; }
	@Override public float getHeight() { return (float) getTextureHeight() / mRows; }
}
