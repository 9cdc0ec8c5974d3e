// Stand-in for AndEngine: elastic ease at the end.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() { return INSTANCE; }

	@Override public float getPercentage(float seconds, float duration) { return elastic(seconds / duration, 0.3f); }

	// 1 + 2^(-10p) * sin((p - period / 4) * 2pi / period): 0 at p = 0, then a decaying wave about 1.
	static float elastic(float p, float period) {
		if (p <= 0 || p >= 1) return p <= 0 ? 0 : 1;
		return (float) (1 + Math.pow(2, -10 * p) * Math.sin((p - period / 4) * 2 * Math.PI / period));
	}
}
