// Stand-in for AndEngine: updated on every tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float seconds);
}
