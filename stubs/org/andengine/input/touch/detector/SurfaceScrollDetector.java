// Stand-in for AndEngine: a scroll detector in surface pixels.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(IScrollDetectorListener listener) {
		super(listener);
	}

	@Override
	protected float getX(TouchEvent event) {
		return event.getMotionEvent() == null ? event.getX() : event.getMotionEvent().getX();
	}

	@Override
	protected float getY(TouchEvent event) {
		return event.getMotionEvent() == null ? event.getY() : event.getMotionEvent().getY();
	}
}
