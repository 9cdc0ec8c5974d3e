// Stand-in for AndEngine: a line, placed as its bounding box.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {
	public Line(float x1, float y1, float x2, float y2, VertexBufferObjectManager vbom) {
		super((x1 + x2) / 2, (y1 + y2) / 2, Math.abs(x2 - x1), Math.abs(y2 - y1), vbom);
	}
}
