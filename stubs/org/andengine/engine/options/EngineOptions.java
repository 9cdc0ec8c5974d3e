// Stand-in for AndEngine: engine options; the camera is used, the rest stored.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	/**
	 * Stored and never read in this stub; AndEngine applies fullscreen, orientation, resolution
	 * policy and wake lock.
	 */
	private final boolean mFullscreen;
	private final ScreenOrientation mOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private WakeLockOptions mWakeLockOptions;

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, IResolutionPolicy resolutionPolicy, Camera camera) {
		mFullscreen = fullscreen;
		mOrientation = orientation;
		mResolutionPolicy = resolutionPolicy;
		mCamera = camera;
	}

	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public void setWakeLockOptions(WakeLockOptions wakeLockOptions) { mWakeLockOptions = wakeLockOptions; }
}
