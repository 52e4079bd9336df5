package com.Melvevia.BowlingStats;

/**
 * Help for the adding scores screens.
 */
public class helpadd extends helphome {

	public helpadd() {
		super(R.string.helpaddTitle, R.string.helpadd1);
	}
}
