// Stand-in for AndEngine: loads textures.
package org.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(ITexture texture) { texture.load(); }
}
