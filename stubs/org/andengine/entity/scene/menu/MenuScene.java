// Stand-in for AndEngine: a scene of clickable menu items.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private IOnMenuItemClickListener mListener;
	private IMenuItem mSelected;

	// The camera would only matter for laying out the items.
	public MenuScene(Camera camera) {
	}

	public void addMenuItem(IMenuItem item) {
		attachChild(item);
		registerTouchArea(item);
	}

	// Items keep the positions they are given.
	public void buildAnimations() { }
	public void setOnMenuItemClickListener(IOnMenuItemClickListener listener) { mListener = listener; }

	@Override
	public boolean onSceneTouchEvent(TouchEvent event) {
		boolean handled = super.onSceneTouchEvent(event);
		if (!event.isActionDown() && !event.isActionMove()) select(null);
		return handled;
	}

	@Override
	protected boolean onAreaTouched(ITouchArea area, TouchEvent event, float localX, float localY) {
		if (!(area instanceof IMenuItem item)) return super.onAreaTouched(area, event, localX, localY);
		if (event.isActionDown()) select(item);
		// Here a move over an item neither selects it nor returns true, unlike AndEngine's
		// MenuScene, which does both on a down or a move.
		if (!event.isActionUp()) return event.isActionDown();
		select(null);
		return mListener != null && mListener.onMenuItemClicked(this, item, localX, localY);
	}

	private void select(IMenuItem item) {
		if (mSelected != null) mSelected.onUnselected();
		mSelected = item;
		if (item != null) item.onSelected();
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene scene, IMenuItem item, float localX, float localY);
	}
}
