// Stand-in for AndEngine: audio options, stored only.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsMusic, mNeedsSound;

	public AudioOptions setNeedsMusic(boolean needsMusic) { mNeedsMusic = needsMusic; return this; }
	public AudioOptions setNeedsSound(boolean needsSound) { mNeedsSound = needsSound; return this; }
}
