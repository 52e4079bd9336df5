/*
 * Shows the terms layout, and pressing OK finishes the activity, returning to the screen that
 * opened it.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the terms of service; OK closes it.
 */
public class tos extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tos);
		findViewById(R.id.ButtonTOSok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
