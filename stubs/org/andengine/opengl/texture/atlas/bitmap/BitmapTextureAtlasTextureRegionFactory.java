// Stand-in for AndEngine: texture regions sized from PNG assets.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String basePath) { sBasePath = basePath; }

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String name, int x, int y) {
		int[] size = readSize(context, name);
		if (x < 0 || y < 0 || x + size[0] > atlas.getWidth() || y + size[1] > atlas.getHeight()) throw new IllegalArgumentException(name + " does not fit its atlas");
		return new TextureRegion(size[0], size[1]);
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String name) {
		int[] size = readSize(context, name);
		TextureRegion region = new TextureRegion(size[0], size[1]);
		atlas.addSource(region);
		return region;
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String name, int columns, int rows) {
		int[] size = readSize(context, name);
		TiledTextureRegion region = new TiledTextureRegion(size[0], size[1], columns, rows);
		atlas.addSource(region);
		return region;
	}

	// A PNG's width and height are the big-endian ints at bytes 16..23.
	private static int[] readSize(Context context, String name) {
		try (DataInputStream in = new DataInputStream(context.getAssets().open(sBasePath + name))) {
			// Only PNG assets are accepted here, whereas AndEngine decodes any image that
			// Android's BitmapFactory can read.
			if (in.readInt() != 0x89504E47) throw new IllegalArgumentException(sBasePath + name + " is not a PNG");
			in.readFully(new byte[12]);
			return new int[] {in.readInt(), in.readInt()};
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read the asset " + sBasePath + name, e);
		}
	}
}
