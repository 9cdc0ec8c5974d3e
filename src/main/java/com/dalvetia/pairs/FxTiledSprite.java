/*
 * A TiledSprite that runs entity modifiers one at a time. A modifier registered while another is
 * active goes into a first-in first-out list, and a listener attached to every modifier starts the
 * head of that list when the running one finishes. clearEntityModifiers empties the list as well
 * as the active modifiers.
 */
package com.dalvetia.pairs;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Sprite that can execute a series of modifiers, one after the other
 *
 */
public class FxTiledSprite extends TiledSprite{

	private List<IEntityModifier> queuedModifiers = new ArrayList<IEntityModifier>();
	
	public FxTiledSprite(float x, float y, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(x, y, pTextureRegion, pTiledSpriteVertexBufferObject);
	}
	
	public List<IEntityModifier> getQueuedModifiers() {
		return queuedModifiers;
	}
	
	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
	    // Every modifier gets the chaining listener, including ones that start immediately, so
	    // each finish pulls in the next queued one.
	    pEntityModifier.addModifierListener(new ChainedEntityModifierListener());
	    pEntityModifier.setAutoUnregisterWhenFinished(true);
		// For example, when two flips are requested together, the first starts now and the second
		// waits in the list until the first finishes.
		if (this.getEntityModifierCount() > 0) {
			getQueuedModifiers().add(pEntityModifier);
		} else {
			super.registerEntityModifier(pEntityModifier);
		}
	}
	
	@Override
	public void clearEntityModifiers() {
		getQueuedModifiers().clear();
		super.clearEntityModifiers();
	}
	
	/*
	 * execute the following modifier in the queue
	 */
	public void nextEntityModifier() {
		if (getQueuedModifiers().size() > 0) {
			// This calls super directly because the listener and auto-unregister were already
			// added when the modifier was queued.
			super.registerEntityModifier(getQueuedModifiers().get(0));
			getQueuedModifiers().remove(0);
		}
	}
	
	class ChainedEntityModifierListener implements IEntityModifier.IEntityModifierListener{
		
	    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
			//then, no waiting and run the next animation in the queue
			((FxTiledSprite)entity).nextEntityModifier();			
		}
		
	    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	    	//nothing to do
	    }
	}
}
