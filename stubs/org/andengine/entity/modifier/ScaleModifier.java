// Stand-in for AndEngine: scales an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends TimedEntityModifier {
	public ScaleModifier(float duration, float from, float to) {
		this(duration, from, to, from, to, null, null);
	}

	public ScaleModifier(float duration, float from, float to, IEaseFunction ease) {
		this(duration, from, to, from, to, null, ease);
	}

	public ScaleModifier(float duration, float from, float to, IEntityModifierListener listener, IEaseFunction ease) {
		this(duration, from, to, from, to, listener, ease);
	}

	public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null, null);
	}

	public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY, IEntityModifierListener listener) {
		this(duration, fromX, toX, fromY, toY, listener, null);
	}

	public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction ease) {
		this(duration, fromX, toX, fromY, toY, null, ease);
	}

	private ScaleModifier(float duration, float fromX, float toX, float fromY, float toY, IEntityModifierListener listener, IEaseFunction ease) {
		super(duration, fromX, toX, fromY, toY, listener, ease);
	}

	@Override protected void apply(IEntity item, float scaleX, float scaleY) { item.setScale(scaleX, scaleY); }
}
