// Stand-in for AndEngine: the entity members called through IEntity.
package org.andengine.entity;

public interface IEntity {
	IEntity getParent();
	void setParent(IEntity parent);
	void attachChild(IEntity child);
	boolean detachChild(IEntity child);
	IEntity getChildByIndex(int index);
	void onUpdate(float seconds);
	void setPosition(float x, float y);
	float getWidth();
	float getHeight();
	void setScale(float scaleX, float scaleY);
	void setRotation(float degrees);
	void setAlpha(float alpha);
	boolean isVisible();
	void setVisible(boolean visible);
	// Whether the scene point lies in [0, width] x [0, height] of the local coordinates.
	boolean contains(float sceneX, float sceneY);
	float[] convertLocalToSceneCoordinates(float x, float y);
	float[] convertSceneToLocalCoordinates(float x, float y);
}
