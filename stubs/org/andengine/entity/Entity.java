// Stand-in for AndEngine: scene-graph node: AnchorCenter placement, updates, modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

// The position is the anchor point (a fraction of the size) in the parent's coordinates, whose origin
// is the parent's bottom-left corner (y up). Scale and rotation (degrees, clockwise) act about the centre.
public class Entity implements IEntity {
	private IEntity mParent;
	private final List<IEntity> mChildren = new ArrayList<>();
	private final List<IEntityModifier> mModifiers = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private float mX, mY, mWidth, mHeight, mAnchorX = 0.5f, mAnchorY = 0.5f, mScaleX = 1, mScaleY = 1, mRotation;
	private Color mColor = Color.WHITE;
	/**
	 * Visibility is only stored, since nothing is drawn; AndEngine skips drawing invisible
	 * entities but still updates them.
	 */
	private boolean mVisible = true, mDisposed;
	private int mTag;

	public Entity() {
	}

	public Entity(float x, float y) {
		setPosition(x, y);
	}

	@Override public IEntity getParent() { return mParent; }
	@Override public void setParent(IEntity parent) { mParent = parent; }
	@Override public IEntity getChildByIndex(int index) { return mChildren.get(index); }
	public int getChildCount() { return mChildren.size(); }
	public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }
	public void dispose() { mDisposed = true; }

	@Override
	public void attachChild(IEntity child) {
		if (child.getParent() != null) throw new IllegalStateException("The entity already has a parent");
		mChildren.add(child);
		child.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity child) {
		boolean detached = mChildren.remove(child);
		if (detached) child.setParent(null);
		return detached;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	@Override public void setPosition(float x, float y) { mX = x; mY = y; }
	public void setAnchorCenter(float anchorX, float anchorY) { mAnchorX = anchorX; mAnchorY = anchorY; }
	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	public void setWidth(float width) { mWidth = width; }
	public void setSize(float width, float height) { mWidth = width; mHeight = height; }
	public void setScale(float scale) { setScale(scale, scale); }
	@Override public void setScale(float scaleX, float scaleY) { mScaleX = scaleX; mScaleY = scaleY; }
	@Override public void setRotation(float degrees) { mRotation = degrees; }
	public Color getColor() { return mColor; }
	public void setColor(Color color) { mColor = color; }
	public void setColor(float red, float green, float blue) { mColor = new Color(red, green, blue, getAlpha()); }
	public float getAlpha() { return mColor.getAlpha(); }
	@Override public void setAlpha(float alpha) { mColor = new Color(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), alpha); }
	@Override public boolean isVisible() { return mVisible; }
	@Override public void setVisible(boolean visible) { mVisible = visible; }
	public int getTag() { return mTag; }
	public void setTag(int tag) { mTag = tag; }

	public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }
	public boolean unregisterUpdateHandler(IUpdateHandler handler) { return mUpdateHandlers.remove(handler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(IEntityModifier modifier) { mModifiers.add(modifier); }
	public void clearEntityModifiers() { mModifiers.clear(); }
	public int getEntityModifierCount() { return mModifiers.size(); }
	public void resetEntityModifiers() { mModifiers.forEach(IEntityModifier::reset); }

	@Override
	public void onUpdate(float seconds) {
		onManagedUpdate(seconds);
	}

	// Modifiers, then update handlers, then children; each over a copy, so callbacks may change them.
	protected void onManagedUpdate(float seconds) {
		for (IEntityModifier modifier : List.copyOf(mModifiers)) {
			if (!mModifiers.contains(modifier)) continue;
			modifier.onUpdate(seconds, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) mModifiers.remove(modifier);
		}
		List.copyOf(mUpdateHandlers).forEach(h -> h.onUpdate(seconds));
		List.copyOf(mChildren).forEach(child -> child.onUpdate(seconds));
	}

	@Override
	public boolean contains(float sceneX, float sceneY) {
		float[] p = convertSceneToLocalCoordinates(sceneX, sceneY);
		return p[0] >= 0 && p[1] >= 0 && p[0] <= mWidth && p[1] <= mHeight;
	}

	// parent = position - anchor * size + size / 2 + rotate(scale * (local - size / 2))
	@Override
	public float[] convertLocalToSceneCoordinates(float x, float y) {
		float dx = (x - mWidth / 2) * mScaleX, dy = (y - mHeight / 2) * mScaleY, cos = cos(), sin = sin();
		float px = mX + (0.5f - mAnchorX) * mWidth + dx * cos + dy * sin;
		float py = mY + (0.5f - mAnchorY) * mHeight - dx * sin + dy * cos;
		return mParent == null ? new float[] {px, py} : mParent.convertLocalToSceneCoordinates(px, py);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float x, float y) {
		float[] p = mParent == null ? new float[] {x, y} : mParent.convertSceneToLocalCoordinates(x, y);
		float dx = p[0] - mX - (0.5f - mAnchorX) * mWidth, dy = p[1] - mY - (0.5f - mAnchorY) * mHeight, cos = cos(), sin = sin();
		return new float[] {(dx * cos - dy * sin) / mScaleX + mWidth / 2, (dx * sin + dy * cos) / mScaleY + mHeight / 2};
	}

	private float cos() { return (float) Math.cos(Math.toRadians(mRotation)); }
	private float sin() { return (float) Math.sin(Math.toRadians(mRotation)); }
}
