/*
 * Robolectric tests of the rules under the game: the levels read at start, the progress Levels
 * keeps and how CardSprite and FxTiledSprite behave. The level and progress tests only set up the
 * activity so that Levels is loaded; the sprite tests drive a real card or a bare sprite.
 */
package com.dalvetia.pairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules under the jobs: levels and progress, and the card sprites. */
public class RulesTest extends PlayerTest {

    @Test
    public void levelsKeepTheFileOrderAndEachDealsAFullBoard() {
        Robolectric.buildActivity(PairsGame.class).setup();
        Levels levels = Levels.getInstance();
        // Levels are numbered from 1 in file order, 45 of them, and numbers outside 1 to 45 give
        // null.
        assertEquals(45, levels.getCount());
        for (int number = 1; number <= levels.getCount(); number++) {
            Level level = levels.getLevel(number);
            assertEquals(number, level.getId());
            Pairs pairs = new Pairs(number);
            // Each level must deal exactly rows × columns cards: for example, a 3 × 4 board with
            // one group of four has (12 - 4) / 2 = 4 plain pairs, so 8 + 4 = 12 cards.
            pairs.reset(level.getUniquePairs(), level.getRepeteadPairs(), 55);
            assertEquals(level.getSize(), pairs.size());
        }
        assertNull(levels.getLevel(0));
        assertNull(levels.getLevel(46));
    }

    @Test
    public void progressOnlyRisesAndUnblockIgnoresLevelsPastTheLast() {
        Robolectric.buildActivity(PairsGame.class).setup();
        Levels levels = Levels.getInstance();
        assertTrue(levels.isUnblocked(1));
        assertFalse(levels.isUnblocked(2));
        // Stars and best score only rise: a lower value after a higher one is ignored.
        levels.updateStars(2, 2);
        levels.updateStars(2, 1);
        assertEquals(2, levels.getStars(2));
        levels.updateBestScore(2, 300);
        levels.updateBestScore(2, 100);
        assertEquals(300, levels.getBestScore(2));
        levels.unblock(45);
        // Unblocking past level 45 writes no key.
        levels.unblock(46);
        assertTrue(levels.isUnblocked(45));
        assertFalse(prefs().contains("level.46.unblocked"));
    }

    @Test
    public void aCardFlipSwapsItsFaceAndTwoFlipsRestoreIt() {
        startToMainMenu();
        playLevelOne();
        CardSprite card = find(scene(), CardSprite.class).get(0);
        tap(card.getX(), card.getY());
        idle(500);
        // One tap shows the card's face, tile BLACK_CARD_BACK with its face child visible; a
        // second tap turns it back.
        assertEquals(CardSprite.BLACK_CARD_BACK, card.getCurrentTileIndex());
        assertTrue(card.getChildByIndex(0).isVisible());
        tap(card.getX(), card.getY());
        idle(500);
        assertEquals(CardSprite.BLACK_CARD_FRONT, card.getCurrentTileIndex());
        assertFalse(card.getChildByIndex(0).isVisible());
    }

    @Test
    public void fxSpriteRunsItsModifiersOneAtATime() {
        FxTiledSprite sprite = new FxTiledSprite(0, 0, new TiledTextureRegion(64, 64, 1, 1), null);
        DelayModifier second = new DelayModifier(0.2f);
        // A modifier registered while another runs waits in the queue, so only one runs at a time.
        sprite.registerEntityModifier(new DelayModifier(0.2f));
        sprite.registerEntityModifier(second);
        assertEquals(1, sprite.getEntityModifierCount());
        assertEquals(List.of(second), sprite.getQueuedModifiers());
        // After 0.25 s the first 0.2 s delay is done and the queued one starts; 0.25 s later
        // nothing is left.
        sprite.onUpdate(0.25f);
        assertEquals(1, sprite.getEntityModifierCount());
        assertTrue(sprite.getQueuedModifiers().isEmpty());
        sprite.onUpdate(0.25f);
        assertEquals(0, sprite.getEntityModifierCount());

        sprite.registerEntityModifier(new DelayModifier(1));
        sprite.registerEntityModifier(new DelayModifier(1));
        // Clearing drops both the running modifier and the queue.
        sprite.clearEntityModifiers();
        assertEquals(0, sprite.getEntityModifierCount());
        assertTrue(sprite.getQueuedModifiers().isEmpty());
    }
}
