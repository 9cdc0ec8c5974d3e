// Stand-in for AndEngine: a loadable texture.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
	void unload();
}
