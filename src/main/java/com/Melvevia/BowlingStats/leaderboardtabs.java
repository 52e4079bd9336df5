package com.Melvevia.BowlingStats;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The leaderboard: one tab submits a game or a series, the others show the top 10 games and the
 * top 10 series.
 */
public class leaderboardtabs extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboardtabs);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("submit").setIndicator("Submit")
				.setContent(new Intent(this, leaderboard.class)));
		tabHost.addTab(tabHost.newTabSpec("games").setIndicator("Top 10 Games")
				.setContent(new Intent(this, top10games.class)));
		tabHost.addTab(tabHost.newTabSpec("series").setIndicator("Top 10 Series")
				.setContent(new Intent(this, top10series.class)));
	}
}
