package com.Melvevia.BowlingStats;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The bowling glossary: one tab searches the terms, the other holds the add screen.
 */
public class bowlingglossary extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bowlingglossary);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("search").setIndicator("Search")
				.setContent(new Intent(this, searchglossary.class)));
		tabHost.addTab(tabHost.newTabSpec("add").setIndicator("Add")
				.setContent(new Intent(this, addglossary.class)));
	}
}
