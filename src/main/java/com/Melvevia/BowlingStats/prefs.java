package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.os.Bundle;

/**
 * Only shows the prefs layout. No preference values are read or written here.
 */
public class prefs extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefs);
        
    }
}
