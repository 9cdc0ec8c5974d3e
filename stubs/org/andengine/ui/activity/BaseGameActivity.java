// Stand-in for AndEngine: activity that creates and runs the game.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		// A plain view that forwards touches stands in for AndEngine's GL render surface, from
		// whose surface callback AndEngine creates the game.
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				mEngine.onTouchEvent(this, event);
				return true;
			}
		});
	}

	public abstract EngineOptions onCreateEngineOptions();
	public abstract void onCreateResources(OnCreateResourcesCallback callback) throws IOException;
	public abstract void onCreateScene(OnCreateSceneCallback callback) throws IOException;
	public abstract void onPopulateScene(Scene scene, OnPopulateSceneCallback callback) throws IOException;

	public Engine onCreateEngine(EngineOptions options) {
		return new Engine(options);
	}

	// Resources, then the scene, then its population; then the scene is shown.
	protected synchronized void onCreateGame() {
		unchecked(() -> onCreateResources(() -> unchecked(() -> onCreateScene(scene -> unchecked(
				() -> onPopulateScene(scene, () -> mEngine.setScene(scene)))))));
	}

	// The game is created when first resumed; the engine runs while resumed.
	@Override
	public synchronized void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
		mEngine.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

	private static void unchecked(Step step) {
		try {
			step.run();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private interface Step { void run() throws IOException; }
	public interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
	public interface OnCreateSceneCallback { void onCreateSceneFinished(Scene scene); }
	public interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }
}
