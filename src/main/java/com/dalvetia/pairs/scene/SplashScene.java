/*
 * Shows one splash sprite centred at 400,240 and ignores the back key, so the splash cannot be
 * left early. SceneManager.createMainScene calls disposeScene after switching away, which unloads
 * the splash resources and frees the sprite and the scene.
 */
package com.dalvetia.pairs.scene;

import com.dalvetia.pairs.BaseScene;
import com.dalvetia.pairs.SceneManager;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene
{
	private Sprite splash;

	@Override
	public void createScene(final Object... parameters)
	{
		splash = new Sprite(400, 240, resourcesManager.splashRegion, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed()
	{
		return;
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void onSceneEntering() {

	}

	@Override
	public void disposeScene()
	{
		resourcesManager.unloadSplashScreen();
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void onSceneLeaving() {

	}
}
