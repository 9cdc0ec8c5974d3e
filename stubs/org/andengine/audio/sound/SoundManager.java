// Stand-in for AndEngine: sound state; paused sounds do not play.
package org.andengine.audio.sound;

public class SoundManager {
	private boolean mPaused;

	public void onPause() { mPaused = true; }
	public void onResume() { mPaused = false; }
	public boolean isPaused() { return mPaused; }
}
