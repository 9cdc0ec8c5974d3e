// Stand-in for AndEngine: an engine at a given frame rate.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions options, int framesPerSecond) {
		super(options, framesPerSecond);
	}
}
