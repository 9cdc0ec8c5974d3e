// Stand-in for AndEngine: detects one pointer's scrolls.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final float TRIGGER_DISTANCE = 10;
	private final IScrollDetectorListener mListener;
	private boolean mTracking, mScrolling;
	private int mPointerID;
	private float mStartX, mStartY, mLastX, mLastY;

	public ScrollDetector(IScrollDetectorListener listener) {
		mListener = listener;
	}

	protected float getX(TouchEvent event) { return event.getX(); }
	protected float getY(TouchEvent event) { return event.getY(); }

	// A down (or a move while untracked) starts tracking. Each move past the trigger distance scrolls by
	// the distance from the previous event, the first one starting the scroll; an up ends it.
	public boolean onTouchEvent(TouchEvent event) {
		float x = getX(event), y = getY(event), dx = x - mLastX, dy = y - mLastY;
		int id = event.getPointerID();
		if (event.isActionDown() || !mTracking && event.isActionMove()) {
			mTracking = true;
			mScrolling = false;
			mPointerID = id;
			mStartX = x;
			mStartY = y;
		} else if (!mTracking || id != mPointerID) {
			return false;
		} else if (event.isActionMove()) {
			if (!mScrolling && Math.hypot(x - mStartX, y - mStartY) > TRIGGER_DISTANCE) {
				mScrolling = true;
				mListener.onScrollStarted(this, id, dx, dy);
			}
			if (mScrolling) mListener.onScroll(this, id, dx, dy);
		} else {
			if (mScrolling) mListener.onScrollFinished(this, id, dx, dy);
			mTracking = false;
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector detector, int pointerID, float distanceX, float distanceY);
		void onScroll(ScrollDetector detector, int pointerID, float distanceX, float distanceY);
		void onScrollFinished(ScrollDetector detector, int pointerID, float distanceX, float distanceY);
	}
}
