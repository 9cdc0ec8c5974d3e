/*
 * One entry of levels.xml: a board of rows x columns cards, repeteadPairs of them dealt as groups
 * of four equal values and the rest as plain pairs.
 */
package com.dalvetia.pairs;

public class Level {

	private int id;
	private int rows;
	private int columns;
	private int repeteadPairs;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getRepeteadPairs() {
		return repeteadPairs;
	}

	public void setRepeteadPairs(int repeteadPairs) {
		this.repeteadPairs = repeteadPairs;
	}

	public int getSize() {
		return rows * columns;
	}

	/**
	 * Pairs left after the groups of four, as Pairs.reset deals them
	 */
	public int getUniquePairs() {
		return (getSize() - 4 * repeteadPairs) / 2;
	}
}
