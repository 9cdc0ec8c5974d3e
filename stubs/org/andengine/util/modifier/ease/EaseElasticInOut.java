// Stand-in for AndEngine: elastic ease at both ends.
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();

	public static EaseElasticInOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float seconds, float duration) {
		float p = 2 * seconds / duration;
		return p < 1 ? 0.5f * (1 - EaseElasticOut.elastic(1 - p, 0.45f)) : 0.5f * (1 + EaseElasticOut.elastic(p - 1, 0.45f));
	}
}
