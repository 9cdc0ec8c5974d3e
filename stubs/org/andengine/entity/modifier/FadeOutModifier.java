// Stand-in for AndEngine: fades alpha from 1 to 0.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeOutModifier extends TimedEntityModifier {
	public FadeOutModifier(float duration) {
		this(duration, null);
	}

	public FadeOutModifier(float duration, IEntityModifierListener listener) {
		super(duration, 1, 0, 0, 0, listener, null);
	}

	@Override protected void apply(IEntity item, float alpha, float unused) { item.setAlpha(alpha); }
}
