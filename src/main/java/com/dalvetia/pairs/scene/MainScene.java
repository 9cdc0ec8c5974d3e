/*
 * Runs the main menu: a hue-cycling background, a logo, Play and Credits menu items, and a HUD
 * audio button. A menu click has SceneManager create the chosen scene and then switches to it. The
 * audio button cycles a sound mode stored on the activity, and that mode sets whether sound
 * effects and music are enabled. On entering, the camera is re-centred on the first screen and the
 * HUD is put back, since the level menu moves the camera and removes the HUD when it leaves.
 */
package com.dalvetia.pairs.scene;

import com.dalvetia.pairs.BaseScene;
import com.dalvetia.pairs.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.color.ColorUtils;

public class MainScene extends BaseScene implements MenuScene.IOnMenuItemClickListener  {

	static final String TAG = "com.dalvetia.pairs.scene.MainScene";
	
	private MenuScene menuChildScene;

  private Sprite backgroundSprite;
  
  private HUD gameHUD;
  private TiledSprite botonAudio;
	private final static int MENU_PLAY = 0;
	private final static int MENU_CREDITS = 1;

	@Override
	public void createScene(final Object... parameters)
	{
		createBackground();
		createMenuChildScene();
		createHUD();
	}

	@Override
	public void onBackKeyPressed()
	{
		// Update handlers are cleared before the process is ended.
		engine.clearUpdateHandlers();
		System.exit(0);
	}
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MAIN;
	}

	@Override
	public void disposeScene()
	{
		resourcesManager.pauseMusic();
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		
		switch(pMenuItem.getID()) {
		case MENU_PLAY:
			resourcesManager.playClickSound();
			SceneManager.getInstance().createMenuScene();
			SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_MENU);
			return true;
		case MENU_CREDITS:
			resourcesManager.playClickSound();
			SceneManager.getInstance().createCreditsScene();
			SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_CREDITS);
			return true;
		default:
			return false;
		}
		
		
	}
	
  private void createBackground() {
    // Puts the camera on the first screen's centre, since the level menu may have left it on a
    // later screen.
    engine.getCamera().setCenter(400, 240);

    backgroundSprite = new Sprite(400, 240, resourcesManager.menuBackgroundRegion, vbom) {
      @Override
      protected void preDraw(final GLState pGLState, final Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        pGLState.enableDither();
      }
    };

    // Every 0.2 s the background is tinted with the current hue, then the hue advances 4 degrees
    // and wraps to 0 past 359, as in the level menu.
    registerUpdateHandler(new TimerHandler(0.2f, true,new ITimerCallback() {
      volatile int hue = (int) (Math.random() * 360);
      @Override
      public void onTimePassed(TimerHandler pTimerHandler) {
        Color color = ColorUtils.convertHSVToColor(hue, 0.4f, 0.5f);
        hue += 4;
        if (hue > 359) {
          hue = 0;
        }
        backgroundSprite.setColor(color);
      }
    }));

    attachChild(backgroundSprite);
  }

	private void createMenuChildScene()
	{
		menuChildScene = new MenuScene(camera);

    Sprite logo = new Sprite(400, 320, resourcesManager.logoRegion, vbom);

    attachChild(logo);

    // The decorator scales an item to 1.2 while it is selected and back to 1 otherwise.
    IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY,
    		resourcesManager.menuPlayRegion, vbom),1.2f,1);
  	IMenuItem creditsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_CREDITS,
    		resourcesManager.menuCreditsRegion, vbom),1.2f,1);
    menuChildScene.addMenuItem(playMenuItem);
    menuChildScene.addMenuItem(creditsMenuItem);
    
    menuChildScene.buildAnimations();
    
	  menuChildScene.setBackgroundEnabled(false);
	  // Positions are set after buildAnimations, so they replace the layout it computes.
	  playMenuItem.setPosition(400, 100);
	  creditsMenuItem.setPosition(700, 80);
    
	  menuChildScene.setOnMenuItemClickListener(this);
    setChildScene(menuChildScene);    
	}

	@Override
	public void onSceneEntering() {
	  // Camera update handlers are cleared and the camera and background are reset before the HUD
	  // is restored and menu music starts.
	  camera.clearUpdateHandlers();
	  backgroundSprite.setPosition(400, 240);
	  engine.getCamera().setCenter(400, 240);
	  camera.setHUD(gameHUD);
	  resourcesManager.playMenuMusic();
	}

	@Override
	public void onSceneLeaving() {
	  resourcesManager.pauseMusic();
	  camera.setHUD(null);
	}
	
  private void createHUD() {
    gameHUD = new HUD();

    botonAudio = new TiledSprite(100, 80, resourcesManager.botonesRegion, vbom) {

      @Override
      public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if(pSceneTouchEvent.isActionUp()) {
          changeSoundMode();
          return true;
        } else {
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
      }
    };
    updateSoundModeButton();
    gameHUD.attachChild(botonAudio);
    gameHUD.registerTouchArea(botonAudio);

    camera.setHUD(gameHUD);
  }
  
	private void changeSoundMode() {
		
		// Cycles the mode 0 to 1 to 2 and back to 0, stores it on the activity, then refreshes the
		// button and audio settings.
		int mode = this.activity.getSoundMode() + 1;
		if (mode > 2) {
			mode = 0;
		}
		activity.setSoundMode(mode);
		updateSoundModeButton();
	}

	private void updateSoundModeButton() {
		// The button shows tile mode + 3. Mode 0 enables effects and music, mode 1 enables effects
		// only, and mode 2 enables neither.
		int mode = activity.getSoundMode();
		botonAudio.setCurrentTileIndex(mode + 3);
		resourcesManager.setFxEnabled(mode == 0 || mode == 1);
		resourcesManager.setMusicEnabled(mode == 0);
	}


}
