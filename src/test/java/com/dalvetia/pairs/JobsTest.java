/*
 * End-to-end Robolectric tests that start PairsGame and play it through PlayerTest's taps, back
 * key and clock, each test covering one thing a player sees: the start through the splash, the
 * sound button, the credits, the level menu and its screens, playing, winning and losing a level,
 * the back key and pausing. Results are read from the entity tree: the camera's HUD holds the
 * sound button, arrows and game labels, while the current scene's child scene holds the main menu
 * items, level boxes and end-of-level window. Taps hit buttons at fixed camera coordinates, and
 * each idle gives timers and animations time to finish.
 */
package com.dalvetia.pairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvetia.pairs.scene.CreditsScene;
import com.dalvetia.pairs.scene.GameScene;
import com.dalvetia.pairs.scene.LevelMenuScene;
import com.dalvetia.pairs.scene.LoadingScene;
import com.dalvetia.pairs.scene.MainScene;
import com.dalvetia.pairs.scene.SplashScene;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** One test a job of ../shared/JOBS.md, from PairsGame as a player drives it. */
public class JobsTest extends PlayerTest {

    private Camera camera() {
        return game.getEngine().getCamera();
    }

    /**
     * The sound button is taken as the first tiled sprite under the HUD; its tile is 3 plus the
     * sound mode, so modes 0, 1 and 2 show tiles 3, 4 and 5.
     */
    private TiledSprite soundButton() {
        return find(camera().getHUD(), TiledSprite.class).get(0);
    }

    /**
     * The logo is the scene's second child.
     */
    private Sprite logo() {
        return (Sprite) scene().getChildByIndex(1);
    }

    @Test
    public void startShowsSplashThenMainMenu() throws Exception {
        controller = Robolectric.buildActivity(PairsGame.class).setup();
        game = controller.get();
        // At 2.9 s the splash is still shown and 0.2 s later the main menu is, so the switch falls
        // between the two; startToMainMenu waits 3.1 s.
        idle(2900);
        assertTrue(scene() instanceof SplashScene);
        Sprite splash = find(scene(), Sprite.class).get(0);
        System.out.println("Shows the splash: gfx/splash.png, " + splash.getWidth() + " x " + splash.getHeight());

        idle(200);
        assertTrue(scene() instanceof MainScene);
        assertEquals(500, logo().getWidth(), 0);
        Set<Integer> items = new TreeSet<>();
        for (IMenuItem item : find(scene().getChildScene(), IMenuItem.class)) {
            items.add(item.getID());
        }
        // The menu offers exactly two items, with IDs 0 and 1.
        assertEquals(Set.of(0, 1), items);
        assertEquals(3, soundButton().getCurrentTileIndex());
        assertTrue(music().isPlaying());
        System.out.println("Shows the main menu: logo.en.png " + logo().getWidth() + " x " + logo().getHeight()
                + ", Play and Info items " + items + ", sound button tile " + soundButton().getCurrentTileIndex()
                + ", menu music playing " + music().isPlaying());
    }

    @Test
    @Config(qualifiers = "es")
    public void spanishDeviceShowsSpanishLogo() {
        startToMainMenu();
        // The Spanish locale loads another logo texture, 520 wide instead of 500.
        assertEquals(520, logo().getWidth(), 0);
    }

    @Test
    public void soundButtonCyclesModesAndKeepsThem() throws Exception {
        startToMainMenu();
        // Each tap at 100,80 moves to the next mode: 1 stops the music but keeps effects, 2 also
        // mutes effects, and 0 plays both again, the mode being saved under SOUND each time.
        tap(100, 80);
        assertEquals(4, soundButton().getCurrentTileIndex());
        assertEquals(1, prefs().getInt("SOUND", -1));
        assertFalse(music().isPlaying());
        assertTrue(ResourcesManager.getInstance().isFxEnabled());
        tap(100, 80);
        assertEquals(5, soundButton().getCurrentTileIndex());
        assertEquals(2, prefs().getInt("SOUND", -1));
        assertFalse(ResourcesManager.getInstance().isFxEnabled());
        tap(100, 80);
        assertEquals(3, soundButton().getCurrentTileIndex());
        assertEquals(0, prefs().getInt("SOUND", -1));
        assertTrue(music().isPlaying());
    }

    @Test
    public void savedSoundModeAppliesOnStart() throws Exception {
        // A saved mode 2 must already apply when the main menu first shows.
        prefs().edit().putInt("SOUND", 2).commit();
        startToMainMenu();
        assertEquals(5, soundButton().getCurrentTileIndex());
        assertFalse(music().isPlaying());
        assertFalse(ResourcesManager.getInstance().isFxEnabled());
    }

    @Test
    public void infoOpensCreditsAndBothBacksReturn() {
        startToMainMenu();
        // Info sits at 700,80 and the credits back button at 80,70; returning must bring back the
        // main menu's HUD with the sound button.
        tap(700, 80);
        assertTrue(scene() instanceof CreditsScene);
        assertTrue(texts(scene()).contains("Pairs " + BuildConfig.VERSION_NAME));
        tap(80, 70);
        assertTrue(scene() instanceof MainScene);
        assertEquals(3, soundButton().getCurrentTileIndex());

        tap(700, 80);
        assertTrue(scene() instanceof CreditsScene);
        // The second round leaves the credits through the back key instead of the button.
        backKey();
        assertTrue(scene() instanceof MainScene);
    }

    @Test
    public void levelMenuShowsLevelsAndSlidesBetweenScreens() {
        startToMainMenu();
        tap(400, 100);
        assertTrue(scene() instanceof LevelMenuScene);
        // The HUD holds two arrows, and on the first screen only the first one shows.
        List<Sprite> arrows = find(camera().getHUD(), Sprite.class);
        assertEquals(2, arrows.size());
        assertTrue(arrows.get(0).isVisible());
        assertFalse(arrows.get(1).isVisible());

        List<TiledSprite> boxes = find(scene().getChildScene(), TiledSprite.class);
        TiledSprite first = boxes.get(0);
        // The first box is open (tile 0) and numbered 1, while the box tagged 2 is locked (tile 1)
        // with a reddish number.
        assertEquals(0, first.getCurrentTileIndex());
        assertEquals("1", find(first, Text.class).get(0).getText().toString());
        assertEquals(3, ((TiledSprite) first.getChildByIndex(1)).getCurrentTileIndex());
        TiledSprite locked = (TiledSprite) boxes.stream().filter(b -> b.getTag() == 2).findFirst().get();
        assertEquals(1, locked.getCurrentTileIndex());
        assertEquals(0.74f, find(locked, Text.class).get(0).getColor().getRed(), 0.001f);
        // A tap at this spot of the first row must not start a game while level 2 is locked.
        tap(261, 390);
        idle(300);
        assertTrue(scene() instanceof LevelMenuScene);

        // Screens lie 800 apart: the arrow at 770,240 slides the camera from 400 to 1200 within
        // 1.1 s, after which the second arrow shows too.
        tap(770, 240);
        idle(1100);
        assertEquals(1200, camera().getCenterX(), 0.5f);
        assertTrue(arrows.get(1).isVisible());

        // A drag to the right, from 300 to 600 along y 40, slides back to the first screen.
        touch(MotionEvent.ACTION_DOWN, 300, 40);
        for (int x = 330; x <= 600; x += 30) {
            touch(MotionEvent.ACTION_MOVE, x, 40);
        }
        touch(MotionEvent.ACTION_UP, 600, 40);
        idle(1100);
        assertEquals(400, camera().getCenterX(), 0.5f);
    }

    @Test
    public void levelMenuOpensOnLastPlayedScreenAndPlaysFromIt() {
        startToMainMenu();
        // The last played level is kept in the activity's own preferences, while unlock flags live
        // in the file read by prefs(); level 31 must be unblocked for its box to open.
        game.getPreferences(0).edit().putInt(LevelMenuScene.LAST_PLAYED_LEVEL, 31).commit();
        prefs().edit().putBoolean("level.31.unblocked", true).commit();
        tap(400, 100);
        // The menu opens on the third screen, whose centre is 2000 = 400 + 2 × 800.
        assertEquals(2000, camera().getCenterX(), 0.5f);

        // The first box of a screen sits at 121,390, so here it opens level 31 just as on the
        // first screen it opens level 1.
        tap(121, 390);
        idle(300);
        assertTrue(scene() instanceof GameScene);
        // Loading a game recentres the camera on the first screen.
        assertEquals(400, camera().getCenterX(), 0.5f);
        assertTrue(texts(camera().getHUD()).contains("Level: 31"));
        assertEquals(36, find(scene(), CardSprite.class).size());
    }

    /** The cards of the board grouped by the value they show. */
    private Map<Integer, List<CardSprite>> cardsByValue() {
        Map<Integer, List<CardSprite>> byValue = new HashMap<>();
        for (CardSprite card : find(scene(), CardSprite.class)) {
            // The value is the tile of the card's first child, the face it shows when turned.
            int value = ((TiledSprite) card.getChildByIndex(0)).getCurrentTileIndex();
            byValue.computeIfAbsent(value, v -> new ArrayList<>()).add(card);
        }
        return byValue;
    }

    private void tapCards(CardSprite... cards) {
        for (CardSprite card : cards) {
            tap(card.getX(), card.getY());
        }
        // One wait after all the taps lets the flips and the pair check finish.
        idle(600);
    }

    private void winLevel() {
        // Only the first two cards of each value are tapped, which clears a board of plain pairs
        // such as level 1's.
        for (List<CardSprite> pair : cardsByValue().values()) {
            tapCards(pair.get(0), pair.get(1));
        }
    }

    @Test
    public void tappedCardsFlipScoreAndFlipBack() {
        startToMainMenu();
        playLevelOne();
        assertTrue(scene() instanceof GameScene);
        assertTrue(texts(camera().getHUD()).containsAll(List.of("Level: 1", "Score: 0")));
        List<List<CardSprite>> pairs = new ArrayList<>(cardsByValue().values());
        // Level 1 deals two values.
        assertEquals(2, pairs.size());
        Progressbar progressbar = find(scene(), Progressbar.class).get(0);

        CardSprite a = pairs.get(0).get(0), b = pairs.get(1).get(0);
        tapCards(a, b);
        idle(1000);
        // The bar drops by 1/12 a flip, so after the two flips of a miss it reads 1 - 2/12.
        assertEquals(1 - 2 / 12f, progressbar.getProgress(), 0.001f);
        // After the miss both cards turn back: a shows the front tile again and b's face is
        // hidden.
        assertEquals(CardSprite.BLACK_CARD_FRONT, a.getCurrentTileIndex());
        assertFalse(b.getChildByIndex(0).isVisible());
        assertTrue(texts(camera().getHUD()).contains("Score: 0"));

        tapCards(a, pairs.get(0).get(1));
        // Matching a with its twin scores 50 and shows Lucky!; half a second later the matched
        // card is hidden.
        assertTrue(texts(camera().getHUD()).containsAll(List.of("Score: 50", "Lucky!")));
        idle(500);
        assertFalse(a.isVisible());

        tapCards(b, pairs.get(1).get(1));
        // The second match brings the score to 180 and a first combo.
        assertTrue(texts(camera().getHUD()).containsAll(List.of("Score: 180", "Combo x1!")));
    }

    @Test
    public void winningShowsVerdictSavesProgressAndGoesToNextLevel() {
        startToMainMenu();
        playLevelOne();
        winLevel();
        String score = texts(camera().getHUD()).stream().filter(t -> t.startsWith("Score")).findFirst().get();
        // "Score: " is seven characters long, so the number starts at index 7.
        int best = Integer.parseInt(score.substring(7));
        List<String> window = texts(scene().getChildScene());
        assertTrue(window.containsAll(List.of("Perfect!", "Best score: " + best)));
        List<TiledSprite> shown = find(scene().getChildScene(), TiledSprite.class);
        // Tile 3 of the window's first tiled sprite stands for the three stars of a perfect game.
        assertEquals(3, shown.get(0).getCurrentTileIndex());
        assertTrue(find(scene().getChildScene(), Sprite.class).stream().filter(s -> !(s instanceof TiledSprite)).findFirst().get().isVisible());
        // Best score, stars and the unlock of level 2 are saved through Levels.
        assertEquals(best, Levels.getInstance().getBestScore(1));
        assertEquals(3, Levels.getInstance().getStars(1));
        assertTrue(Levels.getInstance().isUnblocked(2));

        // The button at 550,120 plays the next level.
        tap(550, 120);
        idle(300);
        assertTrue(scene() instanceof GameScene);
        assertTrue(texts(camera().getHUD()).contains("Level: 2"));
    }

    @Test
    public void losingShowsNoStarsOffersRetryAndBack() {
        startToMainMenu();
        playLevelOne();
        CardSprite card = find(scene(), CardSprite.class).get(0);
        // Thirteen taps on one card pass the limit of twelve flips that the bar showed earlier,
        // ending the game.
        for (int i = 0; i < 13; i++) {
            tap(card.getX(), card.getY());
        }
        idle(100);
        assertTrue(texts(scene().getChildScene()).containsAll(List.of("Game over", "Best score: 0")));
        List<TiledSprite> shown = find(scene().getChildScene(), TiledSprite.class);
        assertEquals(0, shown.get(0).getCurrentTileIndex());
        // Losing hides the window's fourth tiled sprite and leaves level 2 locked.
        assertFalse(shown.get(3).isVisible());
        assertFalse(Levels.getInstance().isUnblocked(2));

        // The tap at 550,120, which opens the next level after a win, does nothing after a loss;
        // 530,120 retries, closing the window and resetting the score.
        tap(550, 120);
        idle(300);
        assertNotNull(scene().getChildScene());
        tap(530, 120);
        assertNull(scene().getChildScene());
        assertTrue(texts(camera().getHUD()).contains("Score: 0"));

        // After the retry the cards are dealt again before they can be tapped.
        idle(1600);
        card = find(scene(), CardSprite.class).get(0);
        for (int i = 0; i < 13; i++) {
            tap(card.getX(), card.getY());
        }
        // The button at 300,120 returns to the level menu.
        tap(300, 120);
        idle(300);
        assertTrue(scene() instanceof LevelMenuScene);
    }

    @Test
    public void backKeyGoesBackOneScreenWhereItCan() {
        controller = Robolectric.buildActivity(PairsGame.class).setup();
        game = controller.get();
        // The back key is ignored on the splash.
        backKey();
        assertTrue(scene() instanceof SplashScene);
        idle(3100);

        tap(400, 100);
        tap(121, 390);
        // The game is built on a later engine update, so right after the tap the loading scene
        // shows; back is ignored there and the game still appears.
        assertTrue(scene() instanceof LoadingScene);
        backKey();
        idle(300);
        assertTrue(scene() instanceof GameScene);
        // Back from a game goes to the level menu.
        backKey();
        idle(300);
        assertTrue(scene() instanceof LevelMenuScene);

        tap(770, 240);
        // Back while the screens slide keeps the level menu; once the slide ends, back leads to
        // the main menu without closing the activity.
        backKey();
        assertTrue(scene() instanceof LevelMenuScene);
        idle(1100);
        backKey();
        assertTrue(scene() instanceof MainScene);
        assertFalse(game.isFinishing());
    }

    @Test
    public void pauseStopsMusicAndResumeFollowsSoundMode() throws Exception {
        startToMainMenu();
        // Pausing stops the music and pauses the sound manager, and resuming restarts both.
        controller.pause();
        assertFalse(music().isPlaying());
        assertTrue(game.getEngine().getSoundManager().isPaused());
        controller.resume();
        assertTrue(music().isPlaying());
        assertFalse(game.getEngine().getSoundManager().isPaused());

        // Once mode 1 has turned the music off, a pause and resume must not start it again.
        tap(100, 80);
        controller.pause();
        controller.resume();
        assertFalse(music().isPlaying());
    }
}
