// Stand-in for AndEngine: GL config options, stored only.
package org.andengine.engine.options;

public class ConfigChooserOptions {
	private boolean mMultiSampling;

	public void setRequestedMultiSampling(boolean multiSampling) { mMultiSampling = multiSampling; }
}
