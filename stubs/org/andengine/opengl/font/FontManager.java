// Stand-in for AndEngine: loads fonts.
package org.andengine.opengl.font;

public class FontManager {
	public void loadFonts(Font... fonts) {
		for (Font font : fonts) font.load();
	}
}
