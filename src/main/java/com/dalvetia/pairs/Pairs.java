/*
 * Game state for a pairs memory game. reset deals a shuffled board of card values, and flip tracks
 * up to two selected positions. The caller then checks matches and reports hit or miss before
 * unselectAll clears the selection. The flip count drives both the score bonus and the outcome:
 * isGameOver ends the game after three flips per card, and victoryIndex grades the result against
 * 3, 2 and 1.5 flips per card.
 */
package com.dalvetia.pairs;

import java.util.Random;

public class Pairs {

	/**
	 * Marks an empty selection slot, and also a board position whose pair has been removed.
	 */
	static final int NONE = -1;
	
	private int[] board;
	private int[] selectedIndexes = new int[2];
	/**
	 * Counts how many times each position was flipped; hit uses it to spot a pair found on first
	 * sight.
	 */
	private int[] cardFlips;
	private int selectedCount; //number of entries on selected indexes (0-2)
	
	private int flips; 	//number of flips since the game started
	private int turns; 	//number of 2 card pairs flipped
	private int size;  	//total cards
	private int remaining; 	//remaining into the game to complete
	private int score; 	//current score
	private int hitsInARow;
	private boolean hiscored;
	private boolean wasLucky;
	private int currentLevel;
	
	public Pairs(int level) {
		this.currentLevel = level;
	}
	
	public int currentLevel() {
		return currentLevel;
	}
	
	public int size() {
		return size;
	}
	
	public int value(int index) {
		return board[index];
	}
	
	public int getHitsInARow() {
		return hitsInARow;
	}
	
	public void flip(int index) {
		flips++;
		this.cardFlips[index]++;
		// Flipping a selected card again unselects it; for example, with selection [3, 5], flip(3)
		// leaves [5, NONE].
		if (selectedIndexes[0] == index) {
			/*
			 * the first selected card was flipped back,
			 * the second one takes its place
			 */
			selectedIndexes[0] = selectedIndexes[1];
			selectedIndexes[1] = NONE;
			--selectedCount;
		} else if (selectedIndexes[1] == index) {
			/*
			 * the second selected card was flipped back
			 */
			selectedIndexes[1] = NONE;
			--selectedCount;
		} else if (selectedCount < 2) {
			selectedIndexes[selectedCount] = index;
			//increment turns when pair is formed
			if (++selectedCount == 2) {
				turns++;
			}
		}
	}
	
	public boolean selected(int index) {
		return selectedIndexes[0] == index || selectedIndexes[1] == index;
	}
	
	public int turns() {
		return turns;
	}
	
	public int flips() {
		return flips;
	}
	
	public boolean matches() {
		// Call only when pairCompleted is true, so both slots hold real indexes.
		return board[selectedIndexes[0]] == board[selectedIndexes[1]];
	}
	
	public boolean pairCompleted() {
		return selectedCount == 2;
	}
	
	public void unselectAll() {
		if (pairCompleted() && matches()) {
			//mark values as removed
			board[first()] = NONE;
			board[second()] = NONE;
		}
		clearSelectedIndexes();
	}
	
	public void reset(int twoByTwoAmount, int fourByFourAmount, int uniqueValues){
		// Example: reset(3, 1, 100) gives size 10, with one group of four equal values and three
		// pairs.
		size = twoByTwoAmount * 2 + fourByFourAmount * 4;
		remaining = size;
		board = new int[size];
		cardFlips = new int[size];
		int i = 0;
		
		score = 0;
		hitsInARow = 0;
		turns = 0;
		flips = 0;
		setHiscored(false);
		
		clearSelectedIndexes();
		
		//clear board
		for (i = 0; i < board.length; i++) {
			board[i] = NONE;
		}
		
		i = 0;
		while (twoByTwoAmount > 0 || fourByFourAmount > 0) {
			int value = 0;
			//prevent repetition
			do {
				// Values fall in 0 to uniqueValues - 1 and must not already be on the board, so
				// each group gets its own value. uniqueValues must be at least the number of
				// groups for this loop to finish.
				value = (int)(Math.random() * uniqueValues);
			} while (contains(value));
				
			//add pairs
			if (fourByFourAmount > 0) {
				board[i++] = value;
				board[i++] = value;
				board[i++] = value;
				board[i++] = value;
				fourByFourAmount--;
			} else {
				board[i++] = value;
				board[i++] = value;
				twoByTwoAmount--;
			}
		}
		
		//shuffle
		shuffle();
	}

	private void clearSelectedIndexes() {
		//clear selection
		for (int i = 0; i < selectedIndexes.length; i++) {
			selectedIndexes[i] = NONE;
		}
		selectedCount = 0;
	}
	
	private boolean contains(int value) {
    	for (int i = 0; i < board.length; i++) {
    		if (board[i] == value) {
    			return true;
    		}
    	}
    	return false;
	}

	/**
	 * Implementing Fisher–Yates shuffle
	 */
	private static void shuffleArray(int[] ar)
	{
	  Random rnd = new Random();
	  for (int i = ar.length - 1; i >= 0; i--)
	  {
	    // Picks from positions 0 to i inclusive, so every permutation is equally likely.
	    int index = rnd.nextInt(i + 1);
	    // Simple swap
	    int a = ar[index];
	    ar[index] = ar[i];
	    ar[i] = a;
	  }
	}

	private void shuffle(){
		shuffleArray(board);
	}

	public void hit() {
		remaining -= 2;
		hitsInARow++;
		// This reads the second selected card, so hit must be called before unselectAll. The last
		// pair never counts as lucky.
		wasLucky = remaining > 0 && cardFlips[second()] == 1;
		score += wasLucky ? 50 : 20;
		// Streak bonus: the third hit in a row adds 10 + 3 * 5 = 25 on top of the base points.
		if (hitsInARow > 1) {
			 //cumulative bonus for consecutive hits
			score += 10 + hitsInARow * 5;
		}
		if (remaining == 0) {
			 //no remaining cards to flip, end of game, good player bonus
			score += (limitToLostGame() - flips) * 15.0f;
		}
	}
	
	public void miss() {
		hitsInARow = 0;
	}
	
	public boolean isGameOver() {
		return remaining <= 0 || flips > limitToLostGame();
	}
	
	//just for testing
	public static void main(String[] args) {
		Pairs pairs = new Pairs(1);
		pairs.reset(3,1,100);
		
		System.out.print("pairs board = ");
		
		for (int i = 0; i < pairs.board.length; i++) {
			System.out.print(pairs.board[i] + ", ");
		}
		System.out.println();
	}
	
	public int first() {
		return selectedIndexes[0];
	}
	
	public int second() {
		return selectedIndexes[1];
	}
	
	public int getRemaining() {
		return remaining;
	}
	
	private float limitToLostGame() {
		return size * 3.0f;
	}
	
	private float limitToGoodGame() {
		return size * 2.0f;
	}
	
	private float limitToEpicGame() {
		return size * 1.5f;
	}
	
	public int victoryIndex() {
		// With size 10, more than 30 flips gives 0, more than 20 gives 1, more than 15 gives 2,
		// and otherwise 3.
		if (flips > limitToLostGame()) {
			return 0;
		} else if (flips > limitToGoodGame()) {
			return 1;
		} else if (flips > limitToEpicGame()) {
			return 2;
		} else {
			return 3;
		}		
	}
	
	public boolean isWasLucky() {
		return wasLucky;
	}

	public int getScore() {
		return score;
	}

	public boolean isHiscored() {
		return hiscored;
	}

	public void setHiscored(boolean hiscored) {
		this.hiscored = hiscored;
	}
}
