/*
 * Builds the credits screen on a black background: text lines taken from string resources, one of
 * them carrying BuildConfig.VERSION_NAME, two track names and a back button. The button and the
 * back key both call SceneManager.loadMainScene, which disposes this scene through disposeScene,
 * shows the main menu and drops the manager's reference, so each visit builds a fresh scene.
 * Entering and leaving do nothing.
 */
package com.dalvetia.pairs.scene;

import com.dalvetia.pairs.BaseScene;
import com.dalvetia.pairs.BuildConfig;
import com.dalvetia.pairs.R;
import com.dalvetia.pairs.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class CreditsScene extends BaseScene
{
	@Override
	public void createScene(final Object... parameters)
	{
		setBackground(new Background(Color.BLACK));
		attachChild(new Text(400, 420, resourcesManager.mLargeFont, activity.getString(R.string.credits), vbom));
		attachChild(new Text(400, 330, resourcesManager.mSmallFont, activity.getString(R.string.credits_version, BuildConfig.VERSION_NAME), vbom));
		attachChild(new Text(400, 260, resourcesManager.mSmallFont, activity.getString(R.string.credits_music), vbom));
		attachChild(new Text(400, 210, resourcesManager.mSmallFont, "Sweetz_Candies.mp3", vbom));
		attachChild(new Text(400, 160, resourcesManager.mSmallFont, "Mining_by_Moonlight.mp3", vbom));

		TiledSprite backButton = new TiledSprite(80, 70, resourcesManager.mMenuBackTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the release acts; a press returns false, so the button does nothing until
				// the finger lifts.
				if (pSceneTouchEvent.isActionUp()) {
					resourcesManager.playClickSound();
					onBackKeyPressed();
					return true;
				}
				return false;
			}
		};
		backButton.setCurrentTileIndex(0);
		attachChild(backButton);
		// Without registering the touch area, onAreaTouched is never called for the button.
		registerTouchArea(backButton);
	}

	@Override
	public void onBackKeyPressed()
	{
		SceneManager.getInstance().loadMainScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_CREDITS;
	}

	@Override
	public void onSceneEntering() {

	}

	@Override
	public void disposeScene()
	{
		// Resources go first, then the scene leaves its parent and frees itself.
		resourcesManager.unloadCreditsScreen();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void onSceneLeaving() {

	}
}
