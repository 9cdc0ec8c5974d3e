// Stand-in for AndEngine: texture filtering options.
package org.andengine.opengl.texture;

public enum TextureOptions { BILINEAR, BILINEAR_PREMULTIPLYALPHA }
