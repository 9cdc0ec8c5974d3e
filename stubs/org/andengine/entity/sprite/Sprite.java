// Stand-in for AndEngine: a shape the size of its texture region.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {
	private boolean mFlippedX, mFlippedY;

	public Sprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region.getWidth(), region.getHeight(), vbom);
	}

	public void setFlipped(boolean x, boolean y) { mFlippedX = x; mFlippedY = y; }
}
