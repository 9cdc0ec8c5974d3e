/*
 * Android activity that configures and starts the AndEngine game. It sets up a landscape camera
 * and the engine options, and hands the engine, camera and vertex buffer manager to
 * ResourcesManager before any resources load. It then shows the splash scene and swaps to the main
 * menu on a timer. Its pause and resume callbacks keep music and sound in step, and the sound-mode
 * preference is read and written through the activity that ResourcesManager holds.
 */
package com.dalvetia.pairs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class PairsGame extends BaseGameActivity {

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	private BoundCamera camera;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected synchronized void onCreateGame() {
		super.onCreateGame();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The visible area stays 800x480, but the camera may scroll horizontally across 800*3 =
		// 2400 units while staying fixed vertically.
		camera.setBounds(0, 0, CAMERA_WIDTH * 3, CAMERA_HEIGHT);
		camera.setBoundsEnabled(true);

		EngineOptions engine = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
		engine.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engine.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engine.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engine.getTouchOptions().setNeedsMultiTouch(true);

		return engine;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back-key presses go to the current scene if one exists; the method returns false for
			// every key, including back.
			if (SceneManager.getInstance().getCurrentScene() != null)
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// Must run first, because every later ResourcesManager load reads the engine, activity and
		// camera stored here.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		Levels.getInstance().init(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// Leave the splash screen for the main menu after three seconds
		mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering inside the callback makes the three-second timer fire only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMainScene();
			}
		}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);
	}

	@Override
	public void onPause() {
		// Music is paused before the sound manager and before the superclass pauses the engine.
		ResourcesManager.getInstance().pauseMusic();
		this.getEngine().getSoundManager().onPause();

		super.onPause();
	}

	@Override
	public synchronized void onResume()
	{
		super.onResume();
		this.getEngine().getSoundManager().onResume();
		// Resumes whichever track ResourcesManager last selected, unless music is disabled or it
		// is already playing.
		ResourcesManager.getInstance().playMusic();
	}

	public int getSoundMode() {
		// Relies on prepareManager having stored the activity; until then this field is null.
		Context context = ResourcesManager.getInstance().activity;
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Returns 0 when no mode has been saved yet.
		return prefs.getInt("SOUND", 0);
	}

	public void setSoundMode(int mode) {
		Context context = ResourcesManager.getInstance().activity;
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		prefs.edit().putInt("SOUND", mode).apply();
	}
}
