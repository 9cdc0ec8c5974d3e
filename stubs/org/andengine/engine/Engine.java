// Stand-in for AndEngine: ticks handlers, scene and camera on the main looper; routes touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mOptions;
	private final long mFrameMillis;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVbom = new VertexBufferObjectManager();
	/**
	 * Updates run on the main looper, while AndEngine runs them on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::tick;
	private boolean mRunning;
	private long mLastTick;
	private Scene mScene;

	public Engine(EngineOptions options) {
		// Fixed 60 ticks a second, while AndEngine's plain Engine updates once per rendered frame.
		this(options, 60);
	}

	Engine(EngineOptions options, int framesPerSecond) {
		mOptions = options;
		mFrameMillis = 1000 / framesPerSecond;
	}

	public Camera getCamera() { return mOptions.getCamera(); }
	public void setScene(Scene scene) { mScene = scene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVbom; }
	public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }
	public void unregisterUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.remove(handler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	// Ticks every frame period on the main looper, timed by SystemClock.uptimeMillis().
	public void start() {
		if (mRunning) return;
		mRunning = true;
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, mFrameMillis);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void tick() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - mLastTick) / 1000f;
		mLastTick = now;
		mHandler.postDelayed(mTick, mFrameMillis);
		List.copyOf(mUpdateHandlers).forEach(h -> h.onUpdate(seconds));
		if (mScene != null) mScene.onUpdate(seconds);
		getCamera().onUpdate(seconds);
	}

	// View pixels (y down) to camera coordinates (y up): the HUD gets them, then the scene in world coordinates.
	public void onTouchEvent(View view, MotionEvent event) {
		Camera camera = getCamera();
		int i = event.getActionIndex(), pointerID = event.getPointerId(i), action = event.getActionMasked();
		float w = view.getWidth(), h = view.getHeight();
		float x = w > 0 ? event.getX(i) / w * camera.getWidth() : event.getX(i);
		float y = h > 0 ? (1 - event.getY(i) / h) * camera.getHeight() : camera.getHeight() - event.getY(i);
		if (action == MotionEvent.ACTION_POINTER_DOWN) action = TouchEvent.ACTION_DOWN;
		if (action == MotionEvent.ACTION_POINTER_UP) action = TouchEvent.ACTION_UP;
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(new TouchEvent(action, x, y, pointerID, event))) return;
		if (mScene != null) mScene.onSceneTouchEvent(new TouchEvent(action, x + camera.getXMin(), y + camera.getYMin(), pointerID, event));
	}
}
