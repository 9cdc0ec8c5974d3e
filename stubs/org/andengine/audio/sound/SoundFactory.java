// Stand-in for AndEngine: sounds from existing assets.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String basePath) { sBasePath = basePath; }

	public static Sound createSoundFromAsset(SoundManager manager, Context context, String name) throws IOException {
		// Asset just opened; AndEngine loads it for playback.
		context.getAssets().open(sBasePath + name).close();
		return new Sound(manager, sBasePath + name);
	}
}
