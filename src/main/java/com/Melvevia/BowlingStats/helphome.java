package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Help for the home screen: the help layout's WebView shows the help text under its title. The
 * other help screens extend this one with their own title and text.
 */
public class helphome extends Activity {

	private final int mTitle;
	private final int mText;

	public helphome() {
		this(R.string.helpHomeTitle, R.string.helpHome1);
	}

	protected helphome(int title, int text) {
		mTitle = title;
		mText = text;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		setTitle(mTitle);
		WebView help = (WebView) findViewById(R.id.webviewHelp);
		help.loadData(getString(mText), "text/html", "utf-8");
	}
}
