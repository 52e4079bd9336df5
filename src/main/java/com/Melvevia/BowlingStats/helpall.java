package com.Melvevia.BowlingStats;

/**
 * Help for the all scores screens.
 */
public class helpall extends helphome {

	public helpall() {
		super(R.string.helpallTitle, R.string.helpall1);
	}
}
