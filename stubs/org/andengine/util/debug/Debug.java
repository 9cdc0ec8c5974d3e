// Stand-in for AndEngine: error logging.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(Throwable t) {
		Log.e("AndEngine", String.valueOf(t), t);
	}
}
