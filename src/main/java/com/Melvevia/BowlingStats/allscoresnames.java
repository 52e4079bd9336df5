/*
 * Lists bowler names from the score table and opens allscores for the tapped name, passing it as
 * the "bowler" extra. fillData binds a fresh cursor to the single-column row layout and then
 * closes the DbAdapter, so each lifecycle callback reopens it first. The options menu offers
 * adding scores, stats, help and home.
 */
package com.Melvevia.BowlingStats;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class allscoresnames extends ListActivity {

	private DbAdapter mDbHelper;
	/**
	 * Kept so fillData can close the previous cursor and onListItemClick can read the tapped row.
	 */
	private SimpleCursorAdapter scores;
	private static final int MENU_DELETESCORES = 0;
	private static final int MENU_ABOUT = 1;
	private static final int MENU_ADD = 2;
	private static final int MENU_HOME = 3;
	private static final int MENU_STATS = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allscoresnames);

		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		registerForContextMenu(getListView());
		fillData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreate, onStart and onResume all run on first launch, so fillData runs three times;
		// each call needs a reopened helper because fillData closes it.
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		fillData();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		fillData();
	}

	@Override
	public void onStart() {
		super.onStart();
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		fillData();
	}

	private void fillData() {

		Cursor c = mDbHelper.fetchAllScoresnames();
		startManagingCursor(c);

		String[] from = new String[] { DbAdapter.KEY_BOWLER };
		int[] to = new int[] { R.id.textAllScoresNames };
		// Once stopManagingCursor has run, the activity no longer closes the old cursor, so it is
		// closed here before its adapter is replaced; scores is null only on the first call.
		if (scores != null) scores.getCursor().close();
		scores = new SimpleCursorAdapter(this, R.layout.allscoresnamesrow, c,
				from, to);
		setListAdapter(scores);
		stopManagingCursor(c);
		mDbHelper.close();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// getItem returns the adapter's cursor moved to that position, so column 0 is the tapped
		// row's bowler name.
		Cursor c = (Cursor) scores.getItem(position);
		String bowler;
		bowler = c.getString(0);
		Intent s = new Intent(this, allscores.class);
		// allscores reads this extra in onCreate and resolves it to a bowler id.
		s.putExtra("bowler", bowler);

		startActivity(s);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ADD, 0, "Add Scores");
		menu.add(0, MENU_STATS, 0, "Stats");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_HOME, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			 Intent intent = new Intent(this, bowlingstats1.class);
			    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
				 return true;
		case MENU_DELETESCORES:
			mDbHelper.open();
			deleteAll();
			mDbHelper.close();
			return true;
		case MENU_HOME:
			home();
			return true;
		case MENU_STATS:
			stats();
			return true;
		case MENU_ADD:
			addScoresSelector();
			return true;
		case MENU_ABOUT:
			about();
			return true;
		}
		return false;
	}

	public void about() {

		Intent help = new Intent(this, helpall.class);

		startActivity(help);
	}

	public void home() {

		Intent h = new Intent(this, bowlingstats1.class);
		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);
	}

	public void stats() {
		
		int test;
		// Same emptiness check as in allscores, but a non-empty result opens stats rather than
		// statsprep.
		DbAdapter db = new DbAdapter(this);
		db.open();
		Cursor c1 = db.CheckDb();
		startManagingCursor(c1);
		c1.moveToFirst();
		test = c1.getCount();
		stopManagingCursor(c1);
		c1.close();

		db.close();
		
		if (test < 1) {
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("You Must Add Scores first");
			builder1.setCancelable(false);
			builder1.setPositiveButton("Add Scores",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							addScoresSelector();
						}
					});
			builder1.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog dialog2 = builder1.create();
			dialog2.show();
		} else {

			Intent s = new Intent(this, stats.class);

			startActivity(s);
		}
	}

	public void add() {

		Intent a = new Intent(this, addscores.class);
		startActivity(a);
	}

	public void deleteAll() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete scores?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The menu handler closed the helper once the dialog was shown, so
								// the Yes handler reopens it; fillData closes it again.
								mDbHelper.open();
								mDbHelper.deleteScores(999999L);
								fillData();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void addScoresSelector() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Scores");
		final CharSequence[] items = { "League", "Practice" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("League")) {
					add();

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
		startActivity(p);
	}

}
