/*
 * Shows a black screen with the localized loading text centred; the back key does nothing here,
 * and entering, leaving and disposing do no work.
 */
package com.dalvetia.pairs.scene;

import com.dalvetia.pairs.BaseScene;
import com.dalvetia.pairs.R;
import com.dalvetia.pairs.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LoadingScene extends BaseScene
{
	@Override
	public void createScene(final Object... parameters)
	{
		setBackground(new Background(Color.BLACK));
		attachChild(new Text(400, 240, resourcesManager.font, activity.getResources().getString(R.string.loading), vbom));		
	} 
	
	@Override
	public void onBackKeyPressed()
	{
		return;
	}
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_LOADING;
	}
	
	@Override
	public void onSceneEntering() {
		
	}

	@Override
	public void disposeScene()
	{

	}

	@Override
	public void onSceneLeaving() {
		
	}
}
