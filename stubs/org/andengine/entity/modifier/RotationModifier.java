// Stand-in for AndEngine: rotates an entity (degrees).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends TimedEntityModifier {
	public RotationModifier(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public RotationModifier(float duration, float from, float to, IEaseFunction ease) {
		super(duration, from, to, 0, 0, null, ease);
	}

	@Override protected void apply(IEntity item, float rotation, float unused) { item.setRotation(rotation); }
}
