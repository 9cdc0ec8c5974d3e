// Stand-in for AndEngine: a scene background; updated, never drawn.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	private final Color mColor;

	public Background(Color color) {
		mColor = color;
	}

	public Background(float red, float green, float blue) {
		this(new Color(red, green, blue));
	}

	public void onUpdate(float seconds) { }
}
