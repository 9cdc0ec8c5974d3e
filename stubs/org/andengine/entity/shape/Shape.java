// Stand-in for AndEngine: a sized entity that is a touch area.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements ITouchArea {
	public Shape(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y);
		setSize(width, height);
	}

	@Override public boolean onAreaTouched(TouchEvent event, float localX, float localY) { return false; }
	// A drawing hook, never called.
	protected void preDraw(GLState glState, Camera camera) { }
}
