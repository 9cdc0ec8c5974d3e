/*
 * Shows a level-selection menu spread across three horizontal screens of 15 level boxes each,
 * opening on the screen that holds the last played level read from shared preferences. createScene
 * builds a hue-cycling background, two HUD arrow sprites and a child scene holding all 45 boxes.
 * Each time the scene is entered, refreshMenu labels the boxes and registers touch areas only for
 * unlocked levels. Swipes and arrow taps both go through slideScreen, which glides the camera by
 * making it chase an entity moved over one second. The shared chasing flag blocks further slides,
 * box taps and the back key until that move ends, and tapping an unlocked box loads the game scene
 * for its level.
 */
package com.dalvetia.pairs.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvetia.pairs.BaseScene;
import com.dalvetia.pairs.Levels;
import com.dalvetia.pairs.PairsGame;
import com.dalvetia.pairs.ResourcesManager;
import com.dalvetia.pairs.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.color.ColorUtils;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class LevelMenuScene extends BaseScene implements ScrollDetector.IScrollDetectorListener,
    IOnSceneTouchListener, ClickDetector.IClickDetectorListener {

  static final String TAG = "com.dalvetia.pairs.scene.LevelMenuScene";

  /**
   * 45 levels at 15 per screen fill screens 0 to 2, which is why slideScreen clamps screen to 2
   * and updateSliders hides the right arrow there.
   */
  private static final int LEVELS_COUNT = 45;

  private static final int LEVELS_PER_MENU = 15;

  public static final String LAST_PLAYED_LEVEL = "last.played.level";

  private Scene levelChildScene;
  private TiledSprite[] levels;
  private Sprite backgroundSprite;
  private SurfaceScrollDetector mScrollDetector;
  private ClickDetector mClickDetector;
  /**
   * Index of the screen the camera shows, kept between 0 and 2 by slideScreen.
   */
  int screen;
  Sprite rightSprite;
  Sprite leftSprite;
  /**
   * True from the start of a camera slide until its MoveModifier finishes; it blocks new slides,
   * box touches and the back key.
   */
  boolean chasing;

  @Override
  public void createScene(final Object... parameters) {
    createBackground();
    createLevelChildScene();
    mScrollDetector = new SurfaceScrollDetector(this);
    mClickDetector = new ClickDetector(this);
    setOnSceneTouchListener(this);
    setTouchAreaBindingOnActionDownEnabled(true);
    setTouchAreaBindingOnActionMoveEnabled(true);
    setOnSceneTouchListenerBindingOnActionDownEnabled(true);
  }

  @Override
  public void onBackKeyPressed() {
    if (chasing) {
      return;
    }
    SceneManager.getInstance().loadMainScene(engine);
  }

  @Override
  public SceneManager.SceneType getSceneType() {
    return SceneManager.SceneType.SCENE_MENU;
  }

  @Override
  public void disposeScene() {
    camera.setHUD(null);
    resourcesManager.pauseMusic();
  }

  private void createBackground() {

    // levels are numbered from 1, screens from 0
    screen = (getLastLevel() - 1) / LEVELS_PER_MENU;
    engine.getCamera().setCenter(400 + (screen * PairsGame.CAMERA_WIDTH), 240);

    backgroundSprite = new Sprite(400, 240, resourcesManager.menuBackgroundRegion, vbom) {
      @Override
      protected void preDraw(final GLState pGLState, final Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        pGLState.enableDither();
      }
    };

    // Every 0.2 s the background is tinted with the current hue, then the hue advances 4 degrees
    // and wraps to 0 once it passes 359.
    registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {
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

    // Adds each change in the camera's centre x to a running parallax value, so the background
    // tracks how far the camera has slid between screens.
    ParallaxBackground back = new ParallaxBackground(0, 0, 0) {

      float cameraPreviousX = 0;
      float parallaxValueOffset = 0;

      @Override
      public void onUpdate(float secondsElapsed) {
        float cameraActualX = resourcesManager.camera.getCenterX();

        if (cameraPreviousX != cameraActualX) {
          float cameraXIncrement = cameraActualX - cameraPreviousX;

          parallaxValueOffset += cameraXIncrement;

          setParallaxValue(parallaxValueOffset);
          cameraPreviousX = cameraActualX;
        }
        super.onUpdate(secondsElapsed);
      }

    };

    // The sprite is attached with parallax factor 0.0f.
    back.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, backgroundSprite));

    setBackground(back);
    setBackgroundEnabled(true);

    // The arrows live in the HUD rather than the scene, so they stay fixed on screen while the
    // camera slides; a touch down moves one screen right.
    rightSprite = new Sprite(770, 240, ResourcesManager.getInstance().ballsRegion,
        engine.getVertexBufferObjectManager()) {
      @Override
      public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
          final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
          slideScreen(1);
          return true;
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
      }
    };

    leftSprite = new Sprite(30, 240, ResourcesManager.getInstance().ballsRegion,
        engine.getVertexBufferObjectManager()) {
      @Override
      public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
          final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
          slideScreen(-1);
          return true;
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
      }
    };
    // Mirrors the shared ballsRegion so the left arrow is the horizontal flip of the right one.
    leftSprite.setFlipped(true, false);

    final HUD hud = new HUD();
    hud.attachChild(rightSprite);
    hud.attachChild(leftSprite);
    hud.registerTouchArea(rightSprite);
    hud.registerTouchArea(leftSprite);
    camera.setHUD(hud);
    updateSliders();

  }

  private void createLevelChildScene() {

    levelChildScene = new Scene();

    // Lays the boxes out in rows of 5 columns and 3 rows per screen, each screen offset by
    // CAMERA_WIDTH; example: the 7th box is on screen 0, row 1, column 1, giving x = 140 + 121 =
    // 261 and y = 390 - 130 = 260.
    int levelNumber = LEVELS_COUNT;
    levels = new TiledSprite[LEVELS_COUNT];
    int level = 0;
    int screenIndex = 0;
    // screens
    while (levelNumber > 0) {
      // rows
      for (int i = 0; i < 3; i++) {
        if (levelNumber <= 0)
          break;
        // columns
        for (int j = 0; j < 5; j++) {
          if (levelNumber <= 0)
            break;
          TiledSprite newSprite =
              createBox((j * (120 + 20)) + 121 + (screenIndex * PairsGame.CAMERA_WIDTH),
                  390 - i * 130);
          levels[level++] = newSprite;
          // level was already incremented, so the box stored at index 0 gets tag 1; tags therefore
          // equal the 1-based level numbers used by Levels and loadGameScene.
          newSprite.setTag(level);
          levelChildScene.attachChild(newSprite);
          levelNumber--;
        }
      }
      screenIndex++;
    }
    levelChildScene.setBackgroundEnabled(false);
    setChildScene(levelChildScene);
  }

  private TiledSprite createBox(int x, int y) {
    // A touch down pops the box up with an elastic scale, and any move, cancel, outside or up
    // event snaps it back to scale 1. An up event then loads the game scene for the box's tag.
    // Touches are ignored while the camera is sliding.
    return new TiledSprite(x, y, resourcesManager.boxRegion, vbom) {

      @Override
      public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
          final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (chasing) {
          return false;
        }
        switch (pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
          clearEntityModifiers();
          registerEntityModifier(new ScaleModifier(0.5f, 1f, 1.2f, 1f, 1.2f, EaseElasticOut
              .getInstance()));
          return true;
        case TouchEvent.ACTION_CANCEL:
        case TouchEvent.ACTION_MOVE:
        case TouchEvent.ACTION_OUTSIDE:
        case TouchEvent.ACTION_UP:
          clearEntityModifiers();
          setScale(1f);
          break;
        }

        if (pSceneTouchEvent.isActionUp()) {
          int level = getTag();
          SceneManager.getInstance().loadGameScene(engine, level);
          return true;
        } else {
          return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }

      }
    };
  }

  private void refreshMenu() {
    Text b;
    // Unlocked levels get tile 0, a number label, a stars sprite and a registered touch area;
    // locked levels get tile 1 and a tinted number label only, so they never receive touches.
    for (TiledSprite sprite : levels) {
      int tag = sprite.getTag();
      if (Levels.getInstance().isUnblocked(tag)) {
        // añado numeros a los niveles
        b =
            new Text(sprite.getWidth() / 2, sprite.getHeight() / 2 + 10, resourcesManager.font, ""
                + sprite.getTag(), vbom);
        sprite.attachChild(b);
        TiledSprite stars =
            new TiledSprite(sprite.getWidth() / 2, 27, resourcesManager.starsRegion, vbom);
        sprite.attachChild(stars);
        // The star tile index counts down from 3; example: 2 stars earned selects tile 1.
        stars.setCurrentTileIndex(3 - Levels.getInstance().getStars(tag));
        levelChildScene.registerTouchArea(sprite);
        sprite.setCurrentTileIndex(0);
      } else {
        sprite.setCurrentTileIndex(1);
        b = new Text(sprite.getWidth() / 2, sprite.getHeight() / 2 + 10, resourcesManager.font, "" +
            sprite.getTag(), vbom);
        b.setColor(0.74f, 0.35f, 0.0f);
        sprite.attachChild(b);
      }
    }
  }

  @Override
  public void onSceneEntering() {
    resourcesManager.playMenuMusic();
    refreshMenu();
  }

  @Override
  public void onSceneLeaving() {
    camera.setHUD(null);
    resourcesManager.pauseMusic();
  }

  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
    // Both detectors see every scene touch, and returning true marks the event as handled.
    mClickDetector.onTouchEvent(pSceneTouchEvent);
    mScrollDetector.onTouchEvent(pSceneTouchEvent);
    return true;
  }

  @Override
  public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
      float pDistanceY) {

  }

  @Override
  public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
      float pDistanceY) {
    // Each scroll event asks for one screen: a positive x distance goes back a screen and any
    // other value goes forward. Calls arriving during the one-second glide are dropped by the
    // chasing check.
    slideScreen(pDistanceX > 0 ? -1 : 1);
  }

  @Override
  public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
      float pDistanceY) {

  }

  private void updateSliders() {
    rightSprite.setVisible(true);
    leftSprite.setVisible(true);
    // Hides the left arrow on the first screen and the right arrow on the last screen, where a
    // slide in that direction would be clamped away.
    if (screen == 0) {
      leftSprite.setVisible(false);
    }
    if (screen == 2) {
      rightSprite.setVisible(false);
    }
  }

  /**
   * Steps screen by one in dir's direction and clamps it to 0..2. If clamping leaves it unchanged,
   * for example going forward from screen 2, it returns before setting chasing, so no animation
   * starts.
   */
  private void slideScreen(int dir) {
    if (chasing) {
      return;
    }
    int old = screen;
    if (dir > 0) {
      screen++;
    } else {
      screen--;
    }
    if (screen < 0)
      screen = 0;
    if (screen > 2)
      screen = 2;

    if (old == screen) {
      return;
    }
    chasing = true;

    // Target x uses the same screen-centre formula as createBackground, starting from the camera's
    // current centre.
    Entity dummy = createEntityToChase(engine.getCamera().getCenterX(), 400 + (PairsGame.CAMERA_WIDTH * screen));
    attachChild(dummy);
    updateSliders();
  }

  private Entity createEntityToChase(float fromX, float toX) {

    // The camera follows this entity while it moves at y 240 from fromX to toX over one second. It
    // is attached to the scene in slideScreen so that its modifier is updated. When the move
    // finishes, the camera is released and chasing is cleared.
    Entity e = new Entity();
    e.setPosition(fromX, 240);
    camera.setChaseEntity(e);
    e.registerEntityModifier(new MoveModifier(1f, e.getX(), e.getY(), toX, e.getY()) {
      @Override
      protected void onModifierFinished(IEntity pItem) {
        super.onModifierFinished(pItem);
        camera.setChaseEntity(null);
        chasing = false;
      }
    });
    return e;
  }

  private int getLastLevel() {
    // Returns 1 when nothing has been saved yet, which opens the menu on screen 0.
    final SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
    return prefs.getInt(LAST_PLAYED_LEVEL, 1);
  }

  @Override
  public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {

  }

}
