// Stand-in for AndEngine: a sprite menu item.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteMenuItem extends Sprite implements IMenuItem {
	private final int mID;

	public SpriteMenuItem(int id, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(0, 0, region, vbom);
		mID = id;
	}

	@Override public int getID() { return mID; }
	@Override public void onSelected() { }
	@Override public void onUnselected() { }
}
