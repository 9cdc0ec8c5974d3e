/*
 * Singleton that makes, shows and disposes the game's scenes. A scene change tells the scene left
 * onSceneLeaving and the scene shown onSceneEntering. The level menu and the games are built behind
 * the loading scene, on the engine's next update.
 */
package com.dalvetia.pairs;

import com.dalvetia.pairs.scene.CreditsScene;
import com.dalvetia.pairs.scene.GameScene;
import com.dalvetia.pairs.scene.LevelMenuScene;
import com.dalvetia.pairs.scene.LoadingScene;
import com.dalvetia.pairs.scene.MainScene;
import com.dalvetia.pairs.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.activity.BaseGameActivity.OnCreateSceneCallback;

public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene mainScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	private BaseScene creditsScene;

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MAIN,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_CREDITS,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(BaseScene scene) {
		if (currentScene != null) {
			currentScene.onSceneLeaving();
		}
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
		scene.onSceneEntering();
	}

	public void setScene(SceneType sceneType) {
		switch (sceneType) {
			case SCENE_MAIN:
				setScene(mainScene);
				break;
			case SCENE_MENU:
				setScene(menuScene);
				break;
			case SCENE_GAME:
				setScene(gameScene);
				break;
			case SCENE_SPLASH:
				setScene(splashScene);
				break;
			case SCENE_LOADING:
				setScene(loadingScene);
				break;
			case SCENE_CREDITS:
				setScene(creditsScene);
				break;
		}
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMainScene() {
		ResourcesManager.getInstance().loadMenuResources();
		mainScene = new MainScene();
		loadingScene = new LoadingScene();
		setScene(mainScene);
		splashScene.disposeScene();
		splashScene = null;
	}

	/**
	 * Builds the level menu behind the loading scene, so that the scene left has let go of the
	 * camera's HUD before the menu sets its own
	 */
	public void createMenuScene() {
		setScene(loadingScene);
		menuScene = new LevelMenuScene();
	}

	public void createCreditsScene() {
		ResourcesManager.getInstance().loadCreditsScreen();
		creditsScene = new CreditsScene();
	}

	/**
	 * Back to the main menu from the level menu or the credits
	 */
	public void loadMainScene(final Engine mEngine) {
		currentScene.disposeScene();
		setScene(mainScene);
		menuScene = null;
		creditsScene = null;
	}

	public void loadMenuScene(final Engine mEngine) {
		showLoadingScene(mEngine);
		ResourcesManager.getInstance().unloadGameTextures();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadMenuTextures();
				createMenuScene();
				setScene(menuScene);
			}
		}));
	}

	public void loadGameScene(final Engine mEngine, final int level) {
		showLoadingScene(mEngine);
		ResourcesManager.getInstance().unloadMenuTextures();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources();
				gameScene = new GameScene(level);
				setScene(gameScene);
			}
		}));
	}

	/**
	 * Leaves the level menu or a game for the loading scene, the camera back on the first screen
	 */
	private void showLoadingScene(final Engine mEngine) {
		final BaseScene left = currentScene;
		mEngine.getCamera().setCenter(PairsGame.CAMERA_WIDTH / 2, PairsGame.CAMERA_HEIGHT / 2);
		setScene(loadingScene);
		left.disposeScene();
		menuScene = null;
		gameScene = null;
	}
}
