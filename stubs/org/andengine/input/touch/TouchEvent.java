// Stand-in for AndEngine: a touch in scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN, ACTION_UP = MotionEvent.ACTION_UP,
			ACTION_MOVE = MotionEvent.ACTION_MOVE, ACTION_CANCEL = MotionEvent.ACTION_CANCEL,
			ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;
	private final int mAction, mPointerID;
	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(int action, float x, float y, int pointerID, MotionEvent motionEvent) {
		mAction = action;
		mX = x;
		mY = y;
		mPointerID = pointerID;
		mMotionEvent = motionEvent;
	}

	public int getAction() { return mAction; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getPointerID() { return mPointerID; }
	public MotionEvent getMotionEvent() { return mMotionEvent; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
}
