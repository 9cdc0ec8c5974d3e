// Stand-in for AndEngine: base of modifiers made of modifiers.
package org.andengine.entity.modifier;

import java.util.Arrays;
import java.util.stream.DoubleStream;

public abstract class CompoundEntityModifier extends EntityModifier {
	protected final IEntityModifier[] mModifiers;

	protected CompoundEntityModifier(float duration, IEntityModifierListener listener, IEntityModifier... modifiers) {
		super(duration, listener);
		mModifiers = modifiers;
	}

	protected static DoubleStream durations(IEntityModifier... modifiers) {
		return Arrays.stream(modifiers).mapToDouble(IEntityModifier::getDuration);
	}

	@Override
	public void reset() {
		super.reset();
		Arrays.stream(mModifiers).forEach(IEntityModifier::reset);
	}
}
