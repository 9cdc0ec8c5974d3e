// Stand-in for AndEngine: base modifier: run state, listeners, auto-unregister.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mListeners = new ArrayList<>();
	private final float mDuration;
	/**
	 * mAutoUnregister starts false, so finished modifiers stay registered unless it is set;
	 * AndEngine's modifiers auto-unregister by default.
	 */
	private boolean mStarted, mFinished, mAutoUnregister;

	protected EntityModifier(float duration, IModifierListener<IEntity> listener) {
		mDuration = duration;
		if (listener != null) mListeners.add(listener);
	}

	// Advances the run by up to the given seconds; returns the seconds used.
	protected abstract float advance(float seconds, IEntity item);

	protected abstract boolean isDone();

	@Override
	public final float onUpdate(float seconds, IEntity item) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(item);
		}
		float used = advance(seconds, item);
		if (isDone()) {
			mFinished = true;
			onModifierFinished(item);
		}
		return used;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(IEntity item) {
		List.copyOf(mListeners).forEach(l -> l.onModifierStarted(this, item));
	}

	protected void onModifierFinished(IEntity item) {
		List.copyOf(mListeners).forEach(l -> l.onModifierFinished(this, item));
	}

	@Override public float getDuration() { return mDuration; }
	@Override public boolean isFinished() { return mFinished; }
	@Override public void addModifierListener(IModifierListener<IEntity> listener) { mListeners.add(listener); }
	@Override public void setAutoUnregisterWhenFinished(boolean autoUnregister) { mAutoUnregister = autoUnregister; }
	@Override public boolean isAutoUnregisterWhenFinished() { return mAutoUnregister; }
}
