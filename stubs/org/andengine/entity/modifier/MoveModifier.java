// Stand-in for AndEngine: moves an entity in a straight line.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends TimedEntityModifier {
	public MoveModifier(float duration, float fromX, float fromY, float toX, float toY) {
		super(duration, fromX, toX, fromY, toY, null, null);
	}

	@Override protected void apply(IEntity item, float x, float y) { item.setPosition(x, y); }
}
