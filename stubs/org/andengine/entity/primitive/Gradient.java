// Stand-in for AndEngine: a rectangle with a gradient (drawing only).
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Gradient extends Rectangle {
	public Gradient(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
	}

	/**
	 * Setters ignore their arguments; AndEngine uses them to draw.
	 */
	public void setGradient(Color from, Color to, float vectorX, float vectorY) { }
	public void setGradientFitToBounds(boolean fitToBounds) { }
	public void setGradientDitherEnabled(boolean ditherEnabled) { }
}
