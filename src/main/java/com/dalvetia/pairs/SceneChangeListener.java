/*
 * Callback pair notified when a scene is left or entered.
 */
package com.dalvetia.pairs;

public interface SceneChangeListener {

	public void onSceneLeaving();
	public void onSceneEntering();
}
