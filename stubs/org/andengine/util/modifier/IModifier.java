// Stand-in for AndEngine: a timed change of an item, with listeners.
package org.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();
	boolean isFinished();
	// Advances by up to the given seconds; returns the seconds used.
	float onUpdate(float seconds, T item);
	void reset();
	void addModifierListener(IModifierListener<T> listener);
	void setAutoUnregisterWhenFinished(boolean autoUnregister);
	boolean isAutoUnregisterWhenFinished();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);
		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
