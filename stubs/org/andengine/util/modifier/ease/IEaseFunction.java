// Stand-in for AndEngine: an easing curve.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float seconds, float duration);
}
