// Stand-in for AndEngine: waits.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends TimedEntityModifier {
	public DelayModifier(float duration) {
		super(duration, 0, 0, 0, 0, null, null);
	}

	@Override protected void apply(IEntity item, float a, float b) { }
}
