/*
 * Plain JUnit tests of the Pairs board model: how reset deals values, how flip selects and
 * unselects cards, how hit and miss score and remove pairs, and how the flip limit ends a game and
 * grades a win. They read the board only through size and value, position by position.
 */
package com.dalvetia.pairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PairsTest {

    /** How many board positions hold each value, sorted. */
    private static List<Integer> groupSizes(List<Integer> values) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int value : values) {
            counts.merge(value, 1, Integer::sum);
        }
        List<Integer> sizes = new ArrayList<>(counts.values());
        Collections.sort(sizes);
        return sizes;
    }

    private static List<Integer> board(Pairs pairs) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) {
            values.add(pairs.value(i));
        }
        return values;
    }

    private static void flipTimes(Pairs pairs, int times) {
        for (int i = 0; i < times; i++) {
            pairs.flip(0);
        }
    }

    @Test
    public void mainPrintsABoardOfThreePairsAndOneGroupOfFour() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer while main runs and restored in finally, even if main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            Pairs.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        List<Integer> values = new ArrayList<>();
        // The output reads "pairs board = " followed by the values separated by commas.
        for (String value : printed.toString().replace("pairs board = ", "").trim().split(",\\s*")) {
            values.add(Integer.parseInt(value));
        }
        assertEquals(10, values.size());
        // Ten cards, as three pairs plus one group of four.
        assertEquals(List.of(2, 2, 2, 4), groupSizes(values));
    }

    @Test
    public void resetDealsItsGroupsFromTheValuesGivenAndStartsAfresh() {
        Pairs pairs = new Pairs(1);
        // One pair and two groups of four make 10 cards over values 0 to 2; the second reset must
        // clear the three flips.
        pairs.reset(1, 2, 3);
        flipTimes(pairs, 3);
        pairs.reset(1, 2, 3);
        assertEquals(List.of(2, 4, 4), groupSizes(board(pairs)));
        assertTrue(board(pairs).stream().allMatch(value -> value >= 0 && value < 3));
        assertEquals(0, pairs.flips());
        assertEquals(10, pairs.getRemaining());
    }

    @Test
    public void flipSelectsTwoCardsAndFlippingOneBackUnselectsIt() {
        Pairs pairs = new Pairs(1);
        // Three pairs and one group of four make 10 cards.
        pairs.reset(3, 1, 100);
        pairs.flip(3);
        pairs.flip(5);
        // A third flip while two cards are selected does not select the card but still counts and
        // completes a turn.
        pairs.flip(7);
        assertTrue(pairs.pairCompleted());
        assertFalse(pairs.selected(7));
        assertEquals(1, pairs.turns());

        // Flipping a selected card unselects it, leaving 5 as the only selection; all five flip
        // calls count, the ignored one included.
        pairs.flip(3);
        assertEquals(5, pairs.first());
        assertEquals(Pairs.NONE, pairs.second());
        pairs.flip(5);
        assertFalse(pairs.selected(5));
        assertEquals(5, pairs.flips());
    }

    @Test
    public void hitScoresLuckyFirstSightsCombosAndTheFinalBonus() {
        Pairs pairs = new Pairs(1);
        // Three plain pairs, six cards, each value below 10; a, b and c are the three values.
        pairs.reset(3, 0, 10);
        List<Integer> values = board(pairs);
        int a = values.get(0), b = values.stream().filter(v -> v != a).findFirst().get();
        int c = values.stream().filter(v -> v != a && v != b).findFirst().get();

        pairs.flip(values.indexOf(a));
        pairs.flip(values.lastIndexOf(a));
        pairs.hit();
        pairs.unselectAll();
        // Both cards of a, seen for the first time, make a lucky hit worth 50, and the hit removes
        // them, their value becoming NONE.
        assertTrue(pairs.isWasLucky());
        assertEquals(50, pairs.getScore());
        assertEquals(Pairs.NONE, pairs.value(values.indexOf(a)));

        pairs.flip(values.indexOf(b));
        pairs.flip(values.indexOf(c));
        assertFalse(pairs.matches());
        // A miss leaves its cards on the board.
        pairs.miss();
        pairs.unselectAll();
        assertEquals(c, pairs.value(values.indexOf(c)));

        pairs.flip(values.indexOf(b));
        pairs.flip(values.lastIndexOf(b));
        pairs.hit();
        pairs.unselectAll();
        assertEquals(100, pairs.getScore());

        pairs.flip(values.lastIndexOf(c));
        pairs.flip(values.indexOf(c));
        pairs.hit();
        assertFalse(pairs.isWasLucky());
        // The last pair is not lucky; it adds 20 and 20 plus a bonus of 15 for each of the 10
        // flips left of 18, three per card of six, after the 8 used.
        assertEquals(100 + 20 + 20 + (18 - 8) * 15, pairs.getScore());
        assertTrue(pairs.isGameOver());
    }

    @Test
    public void flipsPastThreeACardEndTheGameAndGradeTheVictory() {
        Pairs pairs = new Pairs(1);
        pairs.reset(3, 1, 100);
        // Ten cards allow 30 flips: the grade is 3 up to 15 flips, 2 up to 20, 1 up to 30, and the
        // 31st flip ends the game with grade 0.
        int[][] flipsAndIndex = {{15, 3}, {16, 2}, {20, 2}, {21, 1}, {30, 1}, {31, 0}};
        for (int[] expected : flipsAndIndex) {
            // Flipping card 0 tops the count up to the next checkpoint.
            flipTimes(pairs, expected[0] - pairs.flips());
            assertEquals(expected[1], pairs.victoryIndex());
            assertEquals(expected[0] > 30, pairs.isGameOver());
        }
    }
}
