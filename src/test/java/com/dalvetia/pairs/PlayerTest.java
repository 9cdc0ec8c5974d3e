/*
 * Base of the Robolectric tests that play the game: the activity runs on the main looper, whose
 * clock idle advances, so timers, animations and scene changes happen only while a test waits.
 * touch turns camera coordinates into pixels of the game's view and dispatches them, while find
 * and texts walk the entity tree to read what is shown.
 */
package com.dalvetia.pairs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts PairsGame and drives it as a player would: touches in camera coordinates, the back key, the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTest {

    protected ActivityController<PairsGame> controller;
    protected PairsGame game;

    /** Starts the game and waits past the splash for the main menu. */
    protected void startToMainMenu() {
        controller = Robolectric.buildActivity(PairsGame.class).setup();
        game = controller.get();
        // 3.1 s is past the splash's switch to the main menu.
        idle(3100);
    }

    protected void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    protected void touch(int action, float x, float y) {
        // The first child of the content view is the view that receives the touches.
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // Camera y grows upward and view y downward, so y is flipped: camera y 0 lands on the
        // view's bottom row and CAMERA_HEIGHT on its top.
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                x / PairsGame.CAMERA_WIDTH * view.getWidth(), (1 - y / PairsGame.CAMERA_HEIGHT) * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The short wait lets the engine handle the touch before the next step.
        idle(50);
    }

    protected void backKey() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(50);
    }

    /** Opens level 1 from the main menu and waits for its cards to fly in. */
    protected void playLevelOne() {
        tap(400, 100);
        tap(121, 390);
        idle(1700);
    }

    protected SharedPreferences prefs() {
        // Progress and the sound mode are stored in this preferences file, read here through the
        // application.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dalvetia.pairs", 0);
    }

    protected Music music() throws Exception {
        // The music playing is a private field of ResourcesManager, so reflection reads it.
        Field field = ResourcesManager.class.getDeclaredField("mCurrentMusic");
        field.setAccessible(true);
        return (Music) field.get(ResourcesManager.getInstance());
    }

    /** Every entity of the given type in the tree under root, in drawing order. */
    protected static <T> List<T> find(IEntity root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // Children are searched after their parent, depth first, which gives drawing order; the
        // cast is there for getChildCount.
        for (int i = 0; i < ((Entity) root).getChildCount(); i++) {
            found.addAll(find(root.getChildByIndex(i), type));
        }
        return found;
    }

    protected static List<String> texts(IEntity root) {
        List<String> shown = new ArrayList<>();
        for (Text text : find(root, Text.class)) {
            // Hidden texts are skipped, so labels that a window keeps but hides do not count.
            if (text.isVisible()) {
                shown.add(text.getText().toString());
            }
        }
        return shown;
    }
}
