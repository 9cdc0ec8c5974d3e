// Stand-in for AndEngine: root entity with background, touch areas and child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mTouchListener;
	private Background mBackground;
	private Scene mChildScene;
	private boolean mBackgroundEnabled = true, mModalDraw, mModalUpdate, mModalTouch, mBindDown, mBindMove, mBindListenerDown;

	public void setBackground(Background background) { mBackground = background; }
	public void setBackgroundEnabled(boolean enabled) { mBackgroundEnabled = enabled; }
	public void setChildScene(Scene scene) { setChildScene(scene, false, false, false); }
	public void clearChildScene() { mChildScene = null; }
	public Scene getChildScene() { return mChildScene; }
	public void registerTouchArea(ITouchArea area) { mTouchAreas.add(area); }
	public boolean unregisterTouchArea(ITouchArea area) { return mTouchAreas.remove(area); }
	public void setOnSceneTouchListener(IOnSceneTouchListener listener) { mTouchListener = listener; }
	// The touch bindings are stored only: every touch is hit-tested afresh.
	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) { mBindDown = enabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) { mBindMove = enabled; }
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean enabled) { mBindListenerDown = enabled; }

	public void setChildScene(Scene scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		mChildScene = scene;
		mModalDraw = modalDraw;
		mModalUpdate = modalUpdate;
		mModalTouch = modalTouch;
	}

	// The background, this scene (unless its child scene is update-modal), then the child scene.
	@Override
	protected void onManagedUpdate(float seconds) {
		// Runs even with the background disabled or the child scene update-modal, whereas
		// AndEngine updates the background only while it is enabled and only when this scene
		// itself is updated.
		if (mBackground != null) mBackground.onUpdate(seconds);
		if (mChildScene == null || !mModalUpdate) super.onManagedUpdate(seconds);
		if (mChildScene != null) mChildScene.onUpdate(seconds);
	}

	// The child scene, then the touch areas hit (last registered first), then the touch listener.
	public boolean onSceneTouchEvent(TouchEvent event) {
		if (mChildScene != null) {
			boolean handled = mChildScene.onSceneTouchEvent(event);
			if (handled || mModalTouch) return handled;
		}
		List<ITouchArea> areas = List.copyOf(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			if (!area.contains(event.getX(), event.getY())) continue;
			float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
			if (onAreaTouched(area, event, local[0], local[1])) return true;
		}
		return mTouchListener != null && mTouchListener.onSceneTouchEvent(this, event);
	}

	protected boolean onAreaTouched(ITouchArea area, TouchEvent event, float localX, float localY) {
		return area.onAreaTouched(event, localX, localY);
	}
}
