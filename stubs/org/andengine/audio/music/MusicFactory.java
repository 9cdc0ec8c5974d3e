// Stand-in for AndEngine: music from existing assets.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String basePath) { sBasePath = basePath; }

	public static Music createMusicFromAsset(MusicManager manager, Context context, String name) throws IOException {
		// Asset just opened; AndEngine loads a player.
		context.getAssets().open(sBasePath + name).close();
		return new Music();
	}
}
