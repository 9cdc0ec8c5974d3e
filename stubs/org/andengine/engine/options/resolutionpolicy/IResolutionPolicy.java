// Stand-in for AndEngine: how the surface fits the screen.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy { }
