// Stand-in for AndEngine: runs modifiers together.
package org.andengine.entity.modifier;

import java.util.Arrays;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends CompoundEntityModifier {
	public ParallelEntityModifier(IEntityModifier... modifiers) {
		this(null, modifiers);
	}

	public ParallelEntityModifier(IEntityModifierListener listener, IEntityModifier... modifiers) {
		super((float) durations(modifiers).max().orElse(0), listener, modifiers);
	}

	@Override
	protected float advance(float seconds, IEntity item) {
		float used = 0;
		for (IEntityModifier modifier : mModifiers) used = Math.max(used, modifier.onUpdate(seconds, item));
		return used;
	}

	@Override protected boolean isDone() { return Arrays.stream(mModifiers).allMatch(IEntityModifier::isFinished); }
}
