// Stand-in for AndEngine: repeats a modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends CompoundEntityModifier {
	public LoopEntityModifier(IEntityModifier modifier) {
		super(Float.POSITIVE_INFINITY, null, modifier);
	}

	@Override
	protected float advance(float seconds, IEntity item) {
		IEntityModifier modifier = mModifiers[0];
		for (float left = seconds, used = 1; used > 0 && left > 0; left -= used) {
			used = modifier.onUpdate(left, item);
			if (!modifier.isFinished()) break;
			modifier.reset();
		}
		return seconds;
	}

	@Override protected boolean isDone() { return false; }
}
