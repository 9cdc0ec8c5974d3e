// Stand-in for AndEngine: a sound effect; no audio device, so playing logs it.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final SoundManager mManager;
	private final String mPath;

	Sound(SoundManager manager, String path) {
		mManager = manager;
		mPath = path;
	}

	public void play() {
		if (!mManager.isPaused()) Log.v("AndEngine", "play " + mPath);
	}
}
