package com.Melvevia.BowlingStats;

/**
 * Help for the stats screens.
 */
public class helpstats extends helphome {

	public helpstats() {
		super(R.string.helpstatsTitle, R.string.helpstats1);
	}
}
