// Stand-in for AndEngine: a menu item scaled while selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem item, float selectedScale, float unselectedScale) {
		mItem = item;
		mSelectedScale = selectedScale;
		mUnselectedScale = unselectedScale;
		setSize(item.getWidth(), item.getHeight());
		item.setPosition(getWidth() / 2, getHeight() / 2);
		item.setScale(unselectedScale, unselectedScale);
		attachChild(item);
	}

	@Override public int getID() { return mItem.getID(); }
	/**
	 * Returns false, whereas AndEngine's decorator passes the touch on to the wrapped item.
	 */
	@Override public boolean onAreaTouched(TouchEvent event, float localX, float localY) { return false; }

	@Override
	public void onSelected() {
		mItem.setScale(mSelectedScale, mSelectedScale);
		mItem.onSelected();
	}

	@Override
	public void onUnselected() {
		mItem.setScale(mUnselectedScale, mUnselectedScale);
		mItem.onUnselected();
	}
}
