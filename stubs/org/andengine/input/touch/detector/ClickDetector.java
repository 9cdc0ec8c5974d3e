// Stand-in for AndEngine: detects clicks (down, then up nearby).
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private static final float TRIGGER_DISTANCE = 10;
	private final IClickDetectorListener mListener;
	private int mPointerID = -1;
	private float mDownX, mDownY;

	public ClickDetector(IClickDetectorListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(TouchEvent event) {
		float x = event.getX(), y = event.getY();
		if (event.isActionDown()) {
			mPointerID = event.getPointerID();
			mDownX = x;
			mDownY = y;
			return true;
		}
		if (event.isActionMove()) return false;
		// Decides by distance from the down, whereas AndEngine's ClickDetector decides by the time
		// since the down.
		boolean click = event.isActionUp() && event.getPointerID() == mPointerID && Math.hypot(x - mDownX, y - mDownY) <= TRIGGER_DISTANCE;
		mPointerID = -1;
		if (click) mListener.onClick(this, event.getPointerID(), x, y);
		return click;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector detector, int pointerID, float sceneX, float sceneY);
	}
}
