/*
 * Shows the notes stored for one record, chosen by the "KEYID" long extra from the launching
 * intent, and offers an options menu that leads to score entry, the score list, help or the home
 * screen. onCreate reads the id, then getNotes opens a DbAdapter, copies the notes column into the
 * TextView and closes the adapter. The Add Scores item first asks League or Practice in a list
 * dialog and then starts the matching activity.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class notes extends Activity {
	private Long mRowId;
	/**
	 * Item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected.
	 */
	private static final int MENU_ADDSCORES = 0;
	private static final int MENU_ALLSCORES = 1;
	private static final int MENU_ABOUT = 2;
	private static final int MENU_QUIT = 3;
	private DbAdapter db;
	private TextView notesText;
	public static final String PREFS_NAME = "MyPrefsFile";
	private String mLeague;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes);

		/** GET ROW ID FROM PREVIOUS ACTIVITY */
		Intent i = getIntent();
		// Bundle.getLong returns 0 when the extras hold no "KEYID" entry.
		mRowId = i.getExtras().getLong("KEYID");

		/** INITIALIZE LABELS */
		notesText = (TextView) findViewById(R.id.TextViewNotes);

		getNotes();
	}

	private void getNotes() {
		db = new DbAdapter(this);
		db.open();
		try {
			// Inside the try, a null notes column makes length() throw a NullPointerException,
			// which the catch turns into "No Notes" instead of a crash.
			Cursor c1 = db.fetchBowlingNotes(mRowId);
			c1.moveToFirst();
			startManagingCursor(c1);
			// The text is set once per row, so with several rows the last row's notes stay on
			// screen; with no rows the view keeps its layout text.
			while (!c1.isAfterLast()) {
				String bowlerNotes = c1.getString(0);
				// A one-character value counts as no notes: "x" shows "No Notes", while "ok" is
				// shown as it is.
				if (bowlerNotes.length() == 1) {
					notesText.setText("No Notes");
				} else {
					notesText.setText(bowlerNotes);
				}
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			notesText.setText("No Notes");

		}
		// Closed after the cursor, in both the normal path and the caught-exception path.
		db.close();
	}

	
	/** APPLICATION MENU **/
	
	/* Creates the menu items */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// All four items are in group 0 with order 0, so they appear in the order they are added.
		menu.add(0, MENU_ADDSCORES, 0, "Add Scores");
		menu.add(0, MENU_ALLSCORES, 0, "All Scores");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_QUIT, 0, "Home");
		return true;
	}
	
	/* Handles item selections */
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ADDSCORES:
			addScoresSelector();
			return true;
		// android.R.id.home is the action bar's home item; FLAG_ACTIVITY_CLEAR_TOP removes
		// activities above bowlingstats1 if it is already in the task.
		case android.R.id.home:
			Intent intent = new Intent(this, bowlingstats1.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		case MENU_ALLSCORES:
			allScores();
			return true;
		case MENU_ABOUT:
			about();
			return true;
		case MENU_QUIT:
			home();
			return true;
		}
		// Returning false lets unmatched items go on to the default handling.
		return false;
	}

	public void about() {
		// An "All Leagues" value is replaced by "League" before leaving this screen; the other
		// navigation methods below do the same.
		if ("All Leagues".equals(mLeague)) {
			mLeague = "League";
		}
		Intent help = new Intent(this, helpstats.class);
		startActivity(help);
	}

	public void home() {
		if ("All Leagues".equals(mLeague)) {
			mLeague = "League";
		}
		Intent h = new Intent(this, bowlingstats1.class);
		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);
	}

	public void addScores() {
		if ("All Leagues".equals(mLeague)) {
			mLeague = "League";
		}
		Intent s = new Intent(this, addscores.class);
		startActivity(s);
	}

	public void allScores() {
		if ("All Leagues".equals(mLeague)) {
			mLeague = "League";
		}
		Intent b = new Intent(this, allscoresnames.class);
		startActivity(b);
	}

	public void addScoresSelector() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Add Scores");

		final CharSequence[] items = { "League", "Practice" };

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The choice is matched by its label: "League" starts addScores, and any other
				// item starts practice.
				if (items[item].equals("League")) {
					addScores();
				} else {
					addPractice();
				}
			}

		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void addPractice() {
		Intent p = new Intent(this, practice.class);
		notes.this.startActivity(p);
	}
}
