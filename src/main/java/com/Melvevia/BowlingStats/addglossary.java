/*
 * Shows the addglossary layout as a screen, with no other behaviour.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.os.Bundle;

public class addglossary extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addglossary);
	}
}
