// Stand-in for AndEngine: touch options, stored only.
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mMultiTouch;

	public void setNeedsMultiTouch(boolean multiTouch) { mMultiTouch = multiTouch; }
}
