// Stand-in for AndEngine: base timed modifier easing two values.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class TimedEntityModifier extends EntityModifier {
	private final float mFromA, mToA, mFromB, mToB;
	private final IEaseFunction mEase;
	private float mElapsed;

	protected TimedEntityModifier(float duration, float fromA, float toA, float fromB, float toB,
			IEntityModifierListener listener, IEaseFunction ease) {
		super(duration, listener);
		mFromA = fromA;
		mToA = toA;
		mFromB = fromB;
		mToB = toB;
		mEase = ease != null ? ease : (elapsed, total) -> elapsed / total;
	}

	protected abstract void apply(IEntity item, float a, float b);

	@Override
	protected float advance(float seconds, IEntity item) {
		float duration = getDuration(), left = duration - mElapsed;
		mElapsed = seconds >= left ? duration : mElapsed + seconds;
		float p = duration > 0 ? mEase.getPercentage(mElapsed, duration) : 1;
		apply(item, mFromA + (mToA - mFromA) * p, mFromB + (mToB - mFromB) * p);
		return Math.min(seconds, left);
	}

	@Override protected boolean isDone() { return mElapsed >= getDuration(); }

	@Override
	public void reset() {
		super.reset();
		mElapsed = 0;
	}
}
