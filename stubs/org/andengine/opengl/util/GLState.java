// Stand-in for AndEngine: GL state; nothing is drawn.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() { }
}
