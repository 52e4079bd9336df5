/*
 * Shows, as a list, the scores saved for the bowler and league that the opening screen passes in,
 * with each row bound column by column to its text views. Picking a row opens the editor for that
 * score, and done returns to adding scores. The extras are read once in onCreate, while the list
 * is rebuilt in onResume, so edits made in the editor show on return.
 */
package com.Melvevia.BowlingStats;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists one bowler's scores in one league, newest first, as sent by addscores in the "bowler" and
 * "league" extras. Picking a row edits it; done goes back to adding scores.
 */
public class editscoresfromadd extends ListActivity {

	private String mBowler;
	private String mLeague;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editscoresfromall);
		Bundle extras = getIntent().getExtras();
		mBowler = extras.getString("bowler");
		mLeague = extras.getString("league");
		findViewById(R.id.buttoneditscoresfromadddone).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent a = new Intent(editscoresfromadd.this, addscores.class);
				// Clearing the top brings back the adding screen already in the stack instead of
				// stacking a new copy above this list.
				a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(a);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		DbAdapter db = new DbAdapter(this);
		db.open();
		Cursor c = db.fetchAllScoresForEditNew(mBowler, mLeague);
		startManagingCursor(c);
		// Entries in from and to pair by position, so date fills text1 and game4, listed after
		// Average, fills text9.
		String[] from = new String[] { "date", DbAdapter.KEY_BOWLER, "league",
				"game1", "game2", "game3", "series", "Average", "game4" };
		int[] to = new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.text4,
				R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9 };
		setListAdapter(new SimpleCursorAdapter(this, R.layout.editscoresfromallrow, c, from, to));
		db.close();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent e = new Intent(this, editscores.class);
		// The id the list hands over is the row's _id, so the editor receives the key of the score
		// that was picked, and from is set to 1 for this entry point.
		e.putExtra("KEYID", id);
		e.putExtra("bowlerId", mBowler);
		e.putExtra("from", 1);
		startActivity(e);
	}
}
