// Stand-in for AndEngine: calls back after some seconds, once or repeatedly.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;

	public TimerHandler(float seconds, ITimerCallback callback) {
		this(seconds, false, callback);
	}

	public TimerHandler(float seconds, boolean autoReset, ITimerCallback callback) {
		mSeconds = seconds;
		mAutoReset = autoReset;
		mCallback = callback;
	}

	@Override
	public void onUpdate(float seconds) {
		if (mFired) return;
		mElapsed += seconds;
		while (!mFired && mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			mFired = !mAutoReset;
			mCallback.onTimePassed(this);
			if (mSeconds <= 0) break;
		}
	}
}
