// Stand-in for AndEngine: a camera kept inside bounds when enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mXMin, mYMin, mXMax, mYMax;
	private boolean mBoundsEnabled;

	public BoundCamera(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setBounds(float xMin, float yMin, float xMax, float yMax) {
		mXMin = xMin;
		mYMin = yMin;
		mXMax = xMax;
		mYMax = yMax;
		setCenter(getCenterX(), getCenterY());
	}

	public void setBoundsEnabled(boolean enabled) {
		mBoundsEnabled = enabled;
		setCenter(getCenterX(), getCenterY());
	}

	@Override
	public void setCenter(float x, float y) {
		if (mBoundsEnabled) {
			x = clamp(x, mXMin, mXMax, getWidth());
			y = clamp(y, mYMin, mYMax, getHeight());
		}
		super.setCenter(x, y);
	}

	// Keeps a span of the given size inside [min, max]; centred on bounds narrower than it.
	private static float clamp(float center, float min, float max, float size) {
		return max - min < size ? (min + max) / 2 : Math.max(min + size / 2, Math.min(max - size / 2, center));
	}
}
