/*
 * A matching-pairs card game scene. Creating it builds the background, the HUD texts, a progress
 * bar and a hidden game-over modal, then deals a grid of cards that fly in from off-screen.
 * Touching a card flips it through the Pairs model. On each update, onManagedUpdate waits for both
 * selected cards to stop animating, then scores a hit or a miss and refreshes the HUD. When the
 * model reports game over, the scene writes the best score, stars and next-level unlock to Levels
 * and shows the modal, which leads back to the menu, restarts the level or loads the next one.
 */
package com.dalvetia.pairs.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvetia.pairs.BaseScene;
import com.dalvetia.pairs.CardSprite;
import com.dalvetia.pairs.Level;
import com.dalvetia.pairs.Levels;
import com.dalvetia.pairs.Pairs;
import com.dalvetia.pairs.PairsGame;
import com.dalvetia.pairs.Progressbar;
import com.dalvetia.pairs.R;
import com.dalvetia.pairs.ResourcesManager;
import com.dalvetia.pairs.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.color.ColorUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Acts as its own scene touch listener, which only records the first press and returns false, so
 * the cards' touch areas still get the event.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {
    // ===========================================================
    // Constantes
    // ===========================================================

    private final static int SCREEN_WIDTH = PairsGame.CAMERA_WIDTH;
    private final static int SCREEN_HEIGHT = PairsGame.CAMERA_HEIGHT;
    /**
     * Passed to Pairs.reset together with the level's unique and repeated pair counts whenever
     * cards are dealt.
     */
    private final static int SPRITESHEET_SIZE = 55;

    // ===========================================================
    // Campos
    // ===========================================================

    private Level mLevel;
    /**
     * Replaced by a fresh Pairs on every createCards call, so a restart discards the previous
     * score, flips and selection.
     */
    private Pairs game;
    /**
     * Indexed the same way as the model, so game.first() and game.second() select sprites from
     * this array directly.
     */
    private CardSprite cards[];

    private HUD gameHUD;

    private Text scoreText;
    private Text levelText;

    private TiledSprite reloadButton;
    private TiledSprite backButton;
    private TiledSprite nextButton;

    private Scene gameOverModalScene;
    private TiledSprite starsSprite;
    private Text bestScoreText;
    private Text gameOverText;
    private Rectangle gameOverBackground;
    /**
     * Stops displayGameOver from rebuilding the modal on every update once the game has ended;
     * resetGame clears it.
     */
    private boolean gameOverDisplayed = false;

    private Sprite ribbon;
    private Sprite backgroundSprite;
    private Progressbar progressbar;

    private Text luckyText;
    /**
     * One modifier instance is reused for every LUCKY! display and is re-registered each time
     * because it unregisters itself when finished.
     */
    private IEntityModifier luckyModifier;
    private Text comboText;
    private IEntityModifier comboModifier;

    /**
     * Set on the first press, but nothing in this class reads it.
     */
    private boolean firstTouch = false;

    // ===========================================================
    // Constructors
    // ===========================================================

    public GameScene(Object... args) {
        super(args);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the menu can read the value right away.
     */
    private void updateLastLevel(int level) {
        // Stores the last played level in the preferences.
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(LevelMenuScene.LAST_PLAYED_LEVEL, level);
        ed.apply();
    }

    @Override
    public void createScene(Object... args) {
        // args[0] must be an Integer, because the cast unboxes it; an id that Levels does not know
        // falls back to level 1.
        if ((mLevel = Levels.getInstance().getLevel((int) args[0])) == null) {
            mLevel = Levels.getInstance().getLevel(1);
        }
        // Stores the resolved id, so an unknown requested level is saved as 1.
        updateLastLevel(mLevel.getId());
        resourcesManager.playGameMusic();
        createBackground();
        // The HUD must exist before createTexts, which attaches to gameHUD, and before resetGame,
        // whose updateHud writes scoreText.
        createHUD();
        createTexts();
        // Must come before resetGame, because updateHud pushes the first real value into the
        // progress bar.
        createProgressbar();
        createGameOver();
        // Cards are attached after the background and progress bar, so they are drawn on top of
        // them.
        resetGame();
        this.setOnSceneTouchListener(this);
    }

    // ===========================================================
    // Métodos
    // ===========================================================

    private void createTexts() {
        // Create the LUCKY! text
        luckyText = new Text(405, 240, resourcesManager.bigFont, activity.getResources().getString(R.string.lucky), vbom);
        luckyText.setColor(new Color(0, 1, 1, 1));
        luckyText.setVisible(false);

        gameHUD.attachChild(luckyText);

        // Scales the text from 0.5 to 2 with an elastic ease while fading it out over one second;
        // the listener hides it at the end.
        luckyModifier = new ParallelEntityModifier(
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        luckyText.setVisible(false);
                    }
                },
                new ScaleModifier(1, 0.5f, 2, EaseElasticInOut.getInstance()),
                new FadeOutModifier(1));
        luckyModifier.setAutoUnregisterWhenFinished(true);

        // Create the COMBO! text
        comboText = new Text(405, 240, resourcesManager.bigFont, activity.getResources().getString(R.string.combo) + " x0000!", vbom);
        comboText.setColor(Color.YELLOW);
        comboText.setVisible(false);

        gameHUD.attachChild(comboText);

        // Runs for 1.5 seconds: a scale from 0.5 to 1, a full elastic turn, and a fade-out, after
        // which the text is hidden again.
        comboModifier = new ParallelEntityModifier(
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        comboText.setVisible(false);
                    }
                },
                new ScaleModifier(1.5f, 0.5f, 1.0f),
                new RotationModifier(1.5f, 0, 360, EaseElasticInOut.getInstance()),
                new FadeOutModifier(1.5f));
        comboModifier.setAutoUnregisterWhenFinished(true);

    }

    private void showLuckyText() {
        // Scale and alpha are reset because the previous run ended faded out at full size.
        luckyText.setScale(0.5f);
        luckyText.setAlpha(1);

        // Clearing, registering and then resetting restarts the animation from its start, even if
        // an earlier run is still playing.
        luckyText.clearEntityModifiers();
        luckyText.registerEntityModifier(luckyModifier);
        luckyText.resetEntityModifiers(); //Stops the previous anim
        luckyText.setVisible(true);
    }

    private void showComboText() {
        // Shows one less than the streak, so the second hit in a row reads x1 and the fourth reads
        // x3.
        comboText.setText(activity.getResources().getString(R.string.combo) + " x" + (game.getHitsInARow() - 1) + "!");
        comboText.setScale(0.5f);
        comboText.setAlpha(1);

        comboText.clearEntityModifiers();
        comboText.registerEntityModifier(comboModifier);
        comboText.resetEntityModifiers(); //Stops the previous anim
        comboText.setVisible(true);
    }

    private void resetGame() {
        gameOverDisplayed = false;
        createCards();
        updateHud();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    @Override
    public void disposeScene() {
        // Removes the HUD and recenters the camera so the next scene does not inherit this scene's
        // overlay or view.
        resourcesManager.pauseMusic();

        camera.setHUD(null);
        camera.setChaseEntity(null);
        camera.setCenter(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2);
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.isActionDown()) {
            if (!firstTouch) {
                firstTouch = true;
            }
        }
        return false;
    }

    private void createGameOver() {

        // The modal scene shown when the game ends
        gameOverModalScene = new Scene();
        gameOverModalScene.setBackgroundEnabled(false);

        // A 600 by 380 panel centered at 400,240; its children use the panel's local coordinates,
        // so x 300 centers them horizontally.
        gameOverBackground = new Rectangle(400, 240, 600, 380, vbom);
        gameOverBackground.setColor(Color.BLACK);
        gameOverBackground.setAlpha(0.8f);

        // Creates the texts
        gameOverText = new Text(300, 315, resourcesManager.font, "", 20, vbom);
        gameOverText.setColor(Color.WHITE);
        gameOverBackground.attachChild(gameOverText);

        bestScoreText = new Text(300, 255, resourcesManager.font, "", 30, vbom);
        bestScoreText.setColor(Color.WHITE);
        gameOverBackground.attachChild(bestScoreText);

        starsSprite = new TiledSprite(300, 175, resourcesManager.bigStarsRegion, vbom);
        gameOverBackground.attachChild(starsSprite);

        backButton = new TiledSprite(150, 70, resourcesManager.botonesRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    resourcesManager.playClickSound();
                    // The modal child scene is removed before the menu is loaded, so it is not
                    // left attached to this scene.
                    clearChildScene();
                    SceneManager.getInstance().loadMenuScene(engine);
                    return true;
                }
                return false;
            }
        };
        backButton.setCurrentTileIndex(0);
        gameOverBackground.attachChild(backButton);
        gameOverModalScene.registerTouchArea(backButton);

        reloadButton = new TiledSprite(300, 70, resourcesManager.botonesRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    resourcesManager.playClickSound();
                    // Rebuilds the cards and clears gameOverDisplayed before the modal closes, so
                    // the next update does not show it again at once.
                    resetGame();
                    clearChildScene();
                    return true;
                }
                return false;
            }
        };
        reloadButton.setCurrentTileIndex(1);
        gameOverBackground.attachChild(reloadButton);
        gameOverModalScene.registerTouchArea(reloadButton);

        nextButton = new TiledSprite(450, 70, resourcesManager.botonesRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    resourcesManager.playClickSound();
                    clearChildScene();
                    // This button is only touchable when displayGameOver found a further level, so
                    // current plus one exists in Levels.
                    int nextLevel = game.currentLevel() + 1;
                    SceneManager.getInstance().loadGameScene(engine, nextLevel);
                    return true;
                }
                return false;
            }
        };
        nextButton.setCurrentTileIndex(2);
        gameOverBackground.attachChild(nextButton);
        gameOverModalScene.registerTouchArea(nextButton);

        // Registered once here: the ribbon drops from scale 6 to 1 with an elastic ease and plays
        // the stamp sound, then rocks between 0 and 15 degrees forever; displayGameOver resets it
        // to replay the drop.
        ribbon = new Sprite(90, 230, resourcesManager.ribbonRegion, vbom);
        ribbon.setVisible(false);
        ribbon.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(1.5f, 6, 1, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        // To emit sounds
                        resourcesManager.playStampSound();
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    }
                }, EaseElasticOut.getInstance()),
                new LoopEntityModifier(
                        new SequenceEntityModifier(
                                new RotationModifier(1, 0, 15),
                                new RotationModifier(1, 15, 0)))));
        gameOverBackground.attachChild(ribbon);
        gameOverModalScene.attachChild(gameOverBackground);
    }

    private void displayGameOver() {
        if (gameOverDisplayed) return;

        // The verdict indexes both the legend string array and the star sprite tiles; a verdict of
        // 0 offers no next level.
        int verdict = game.victoryIndex();

        // Text
        gameOverText.setText(activity.getResources().getStringArray(R.array.game_over_leyend)[verdict]);

        // Read after updateHiscore, so a new record is already included in the shown best score.
        bestScoreText.setText(activity.getResources().getString(R.string.best_score) + ": " + Levels.getInstance().getBestScore(game.currentLevel()));

        // Sprites and animations
        starsSprite.setCurrentTileIndex(verdict);

        ribbon.resetEntityModifiers();
        ribbon.setVisible(game.isHiscored());

        // There are more levels?
        boolean isThereNext = verdict > 0 && game.currentLevel() < Levels.getInstance().getCount();

        // New Position settings
        if (isThereNext) {
            backButton.setPosition(150, 70);
            reloadButton.setPosition(300, 70);
            nextButton.setPosition(450, 70);
        } else {
            backButton.setPosition(200, 70);
            reloadButton.setPosition(400, 70);
        }

        nextButton.setVisible(isThereNext);
        // A hidden next button overlaps reload: it takes touches only while shown
        gameOverModalScene.unregisterTouchArea(nextButton);
        if (isThereNext) gameOverModalScene.registerTouchArea(nextButton);

        // display the window
        setChildScene(gameOverModalScene, false, true, true);

        gameOverDisplayed = true;

    }

    private void createHUD() {
        gameHUD = new HUD();

        // A bottom-left anchor lets the level label grow to the right from the left margin.
        levelText = new Text(10, SCREEN_HEIGHT - 60, resourcesManager.font, activity.getResources().getString(R.string.level) + ": " + mLevel.getId(), 20, vbom);
        levelText.setAnchorCenter(0, 0);
        gameHUD.attachChild(levelText);

        scoreText = new Text(SCREEN_WIDTH - 10, SCREEN_HEIGHT - 60, resourcesManager.font, activity.getResources().getString(R.string.score) + ": 0", 20, vbom);
        scoreText.setAnchorCenter(0, 0);
        // The score is right-aligned by hand: anchored bottom-left, then shifted left by its own
        // width. updateHud repeats this because the width changes with each new score.
        scoreText.setPosition(SCREEN_WIDTH - 10 - scoreText.getWidth(), SCREEN_HEIGHT - 60);
        gameHUD.attachChild(scoreText);

        camera.setHUD(gameHUD);
    }

    private void createBackground() {
        backgroundSprite = new Sprite(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, resourcesManager.gameBackgroundRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // Dithering is turned on for the background's draw only, which smooths the large
                // tinted gradient.
                pGLState.enableDither();
            }
        };
        // Every 0.2 seconds the hue moves 4 degrees from a random start, at fixed saturation 0.4
        // and value 0.5, so a full cycle takes about 90 ticks, or 18 seconds. A hue of 358 becomes
        // 362 and wraps to 0.
        registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {
            volatile int offsetHue = (int) (Math.random() * 360);

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final Color color = ColorUtils.convertHSVToColor(offsetHue, 0.4f, 0.5f);
                offsetHue = offsetHue + 4;
                if (offsetHue > 359)
                    offsetHue = 0;
                backgroundSprite.setColor(color);
            }

        }));
        attachChild(backgroundSprite);
    }

    private void createCards() {
        game = new Pairs(mLevel.getId());
        game.reset(mLevel.getUniquePairs(), mLevel.getRepeteadPairs(), SPRITESHEET_SIZE);

        // 50 pixels of height are kept free for the HUD and progress bar. For example, a width of
        // 800 with 4 columns gives cells 200 wide and card centers at 100, 300, 500 and 700.
        int cWidth = SCREEN_WIDTH / mLevel.getColumns();
        int cHeight = (SCREEN_HEIGHT - 50) / mLevel.getRows();
        int hWidth = cWidth / 2;
        int hHeight = cHeight / 2;
        // Up to 4 rows use scale 1.5, 5 rows use 1.2, and 6 or more use 1.0, so taller grids keep
        // their cards inside the smaller cells.
        float sprScale = 1.5f;
        sprScale = mLevel.getRows() > 4 ? 1.2f : sprScale;
        sprScale = mLevel.getRows() > 5 ? 1.0f : sprScale;

        // Old sprites from a previous round are stopped, detached and disposed before the array is
        // replaced, so restarts do not stack cards.
        if (cards != null) {
            for (Sprite c : cards) {
                if (c != null) {
                    c.clearEntityModifiers();
                    c.clearUpdateHandlers();
                    unregisterTouchArea(c);
                    detachChild(c);
                    c.dispose();
                }
            }
        }
        cards = new CardSprite[mLevel.getSize()];

        int ndx = 0;
        // Filled row by row, so the index is r times columns plus c; that same index is the card's
        // id in the Pairs model.
        for (int r = 0; r < mLevel.getRows(); r++) {
            for (int c = 0; c < mLevel.getColumns(); c++) {
                cards[ndx] = createCard(ndx, (cWidth * c) + hWidth, (cHeight * r) + hHeight, sprScale);
                randomizeStartPosition(cards[ndx]);
                attachChild(cards[ndx]);
                registerTouchArea(cards[ndx]);
                ndx++;
            }
        }
    }

    /**
     * Each card starts 50 pixels beyond a randomly chosen screen edge, at a random point along it,
     * and moves to its grid spot over 1.5 seconds. While it moves it holds a modifier, which
     * onManagedUpdate checks before judging a pair.
     */
    private void randomizeStartPosition(CardSprite csp) {
        float end_x = csp.getX();
        float end_y = csp.getY();

        float start_x = 0, start_y = 0;

        // Math.random() is below 1, so the floor is always 0 to 3 and every case of the switch can
        // be hit.
        int offpos = (int) Math.floor(Math.random() * 4);

        switch (offpos) {
            case 0: // left
                start_x = -50;
                start_y = (float) (Math.random() * SCREEN_HEIGHT);
                break;
            case 1: // right
                start_x = SCREEN_WIDTH + 50;
                start_y = (float) (Math.random() * SCREEN_HEIGHT);
                break;
            case 2: // bottom
                start_x = (float) (Math.random() * SCREEN_WIDTH);
                start_y = -50;
                break;
            case 3: // top
                start_x = (float) (Math.random() * SCREEN_WIDTH);
                start_y = SCREEN_HEIGHT + 50;
                break;
        }

        csp.setPosition(start_x, start_y);
        csp.registerEntityModifier(new MoveModifier(1.5f, start_x, start_y, end_x, end_y));

    }

    private CardSprite createCard(final int index, int coordX, int coordY, float scale) {
        return new CardSprite(game, index, coordX, coordY, scale, ResourcesManager.getInstance().gameSpritesRegion, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {

                // A flip is accepted only on touch-down and only while no pair is waiting, so a
                // third card cannot be picked while two are being judged.
                if (pSceneTouchEvent.isActionDown() && !game.pairCompleted()) {
                    game.flip(index);
                    cards[index].flipSprite(0);
                    updateHud();
                    return true;
                }
                // Other events, and presses made while a pair is pending, go to CardSprite's own
                // handling.
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (game.pairCompleted()) {
            // The pair is judged only when neither selected card has an entity modifier left, that
            // is, after their flip or fly-in animations finish.
            if (cards[game.first()].getEntityModifierCount() == 0 &&
                    cards[game.second()].getEntityModifierCount() == 0) {

                if (game.matches()) {
                    // hit() runs first, because the combo and lucky checks read the streak and the
                    // lucky flag that it updates.
                    game.hit();
                    resourcesManager.playSuccessSound();

                    if (game.getHitsInARow() > 1) {
                        showComboText();
                    }

                    if (game.isWasLucky()) {
                        showLuckyText();
                    }

                    spriteRemoveAnimation(cards[game.first()]);
                    spriteRemoveAnimation(cards[game.second()]);
                } else {
                    // On a miss both cards are flipped back face down, while on a hit they fade
                    // out below.
                    game.miss();
                    cards[game.first()].flipSprite(0.5f);
                    cards[game.second()].flipSprite(0.5f);
                }

                // Clearing the selection makes pairCompleted false again, which reopens card
                // touches and stops this branch from judging the same pair twice.
                game.unselectAll();
                updateHud();
            }
        }
        // Game Over check
        if (game.isGameOver()) {
            updateHiscore();
            displayGameOver();
        }

        // The base update runs last, so modifiers and children advance after this frame's game
        // logic.
        super.onManagedUpdate(pSecondsElapsed);
    }

    private void updateHiscore() {
        int levelRecord = Levels.getInstance().getBestScore(game.currentLevel());
        // Only a strictly higher score counts as a record, so matching the best score does not
        // show the ribbon.
        if (game.getScore() > levelRecord) {
            Levels.getInstance().updateBestScore(game.currentLevel(), game.getScore());
            game.setHiscored(true);
        }
        // Stars are saved on every call, and the next level is unlocked when the verdict is above
        // 0.
        Levels.getInstance().updateStars(game.currentLevel(), game.victoryIndex());
        // Unlock the next level
        if (game.victoryIndex() > 0) {
            Levels.getInstance().unblock(game.currentLevel() + 1);
        }
    }

    private void updateHud() {
        scoreText.setText(activity.getResources().getString(R.string.score) + ": " + game.getScore());
        scoreText.setAnchorCenter(0, 0);
        scoreText.setPosition(SCREEN_WIDTH - 10 - scoreText.getWidth(), SCREEN_HEIGHT - 60);

        // Update progressbar: remaining share of an allowance of (size*3) flips

        float progress = 1.0f - game.flips() / (float) (game.size() * 3);
        if (progress < 0) progress = 0;

        updateProgressbar(progress);
    }

    private void spriteRemoveAnimation(final TiledSprite sprite) {
        resourcesManager.playFlipSound();
        // A matched card stops taking touches at once, so it cannot be flipped again while it
        // fades.
        this.unregisterTouchArea(sprite);
        // Shrinks the card from scale 2 to 0.5 while fading it over half a second; it is then
        // hidden but stays attached until the next createCards.
        ScaleModifier scaleSprite = new ScaleModifier(0.5f, 2.0f, 0.5f);
        FadeOutModifier fadeAlpha = new FadeOutModifier(0.5f, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                pItem.setVisible(false);
            }
        });
        sprite.registerEntityModifier(new ParallelEntityModifier(scaleSprite, fadeAlpha));
    }

    @Override
    public void onSceneEntering() {
        // Music resumes and pauses with scene transitions, matching the pause in disposeScene.
        resourcesManager.playGameMusic();
    }

    @Override
    public void onSceneLeaving() {
        resourcesManager.pauseMusic();
    }

    private void createProgressbar() {
        progressbar = new Progressbar(SCREEN_WIDTH / 2, SCREEN_HEIGHT - 25, 200, 30, vbom);
        // This starting value is shown only briefly, because resetGame's updateHud sets the real
        // share straight away.
        progressbar.setProgress(0.1f);
        this.attachChild(progressbar);
    }

    private void updateProgressbar(float progress) {
        progressbar.setProgress(progress);
    }
}
