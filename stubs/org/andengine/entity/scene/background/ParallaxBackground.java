// Stand-in for AndEngine: background entities with a parallax value (kept only).
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {
	private final List<ParallaxEntity> mEntities = new ArrayList<>();
	private float mParallaxValue;

	public ParallaxBackground(float red, float green, float blue) {
		super(red, green, blue);
	}

	public void attachParallaxEntity(ParallaxEntity entity) { mEntities.add(entity); }
	/**
	 * The value and the attached entities are only stored here, and nothing is drawn or shifted.
	 */
	public void setParallaxValue(float value) { mParallaxValue = value; }

	public record ParallaxEntity(float factor, IEntity entity) { }
}
