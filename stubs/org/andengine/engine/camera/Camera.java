// Stand-in for AndEngine: the visible part of the world, with a HUD and a chase entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private final float mWidth, mHeight;
	private float mCenterX, mCenterY;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(float x, float y, float width, float height) {
		mWidth = width;
		mHeight = height;
		mCenterX = x + width / 2;
		mCenterY = y + height / 2;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getXMin() { return mCenterX - mWidth / 2; }
	public float getYMin() { return mCenterY - mHeight / 2; }
	public void setCenter(float x, float y) { mCenterX = x; mCenterY = y; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD hud) { mHUD = hud; }
	// Nothing is ever registered on the camera.
	public void clearUpdateHandlers() { }

	// The entity chased so far is caught up with first, so a chase ends where that entity stopped.
	public void setChaseEntity(IEntity entity) {
		chase();
		mChaseEntity = entity;
		chase();
	}

	public void onUpdate(float seconds) {
		if (mHUD != null) mHUD.onUpdate(seconds);
		chase();
	}

	private void chase() {
		if (mChaseEntity == null) return;
		float[] c = mChaseEntity.convertLocalToSceneCoordinates(mChaseEntity.getWidth() / 2, mChaseEntity.getHeight() / 2);
		setCenter(c[0], c[1]);
	}
}
