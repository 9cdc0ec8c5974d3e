// Stand-in for AndEngine: runs modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends CompoundEntityModifier {
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		super((float) durations(modifiers).sum(), null, modifiers);
	}

	@Override
	protected float advance(float seconds, IEntity item) {
		float used = 0;
		for (; mIndex < mModifiers.length; mIndex++) {
			used += mModifiers[mIndex].onUpdate(seconds - used, item);
			if (!mModifiers[mIndex].isFinished()) break;
		}
		return used;
	}

	@Override protected boolean isDone() { return mIndex == mModifiers.length; }

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
	}
}
