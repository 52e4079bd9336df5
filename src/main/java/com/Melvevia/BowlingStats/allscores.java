/*
 * Lists every score row for one bowler, whose name arrives as the "bowler" intent extra, and
 * offers options-menu and long-press actions on those rows. fillData turns that name into a bowler
 * id with one query and binds a second query's rows to the list layout. It then closes the shared
 * DbAdapter, so each lifecycle callback, dialog callback and context action reopens it before
 * touching the database. Deletions go through confirmation dialogs whose Yes handlers reopen the
 * adapter, delete and refill the list. The share action reads one row's fields into instance
 * fields and sends them as plain text through a chooser.
 */
package com.Melvevia.BowlingStats;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

public class allscores extends ListActivity {

	/**
	 * Long-press menu ids; they are handled in onContextItemSelected, apart from the options-menu
	 * ids below, so each set only needs distinct values within itself.
	 */
	private static final int DELETE_ID = 5;
	private static final int DELETEALL_ID = 6;
	private static final int EDIT_ID = 7;
	private static final int CANCEL_ID = 8;
	private static final int NOTES_ID = 9;
	private static final int SHARE_ID = 10;
	private static final int SHAREFB_ID = 12;

	/**
	 * Options-menu ids, dispatched by onOptionsItemSelected.
	 */
	private static final int MENU_DELETESCORES = 0;
	private static final int MENU_ABOUT = 1;
	private static final int MENU_ADD = 2;
	private static final int MENU_HOME = 3;
	private static final int MENU_STATS = 4;
	private static final int MENU_DELETEBOWLERSSCORES = 11;

	/**
	 * Replaced with a new instance in every lifecycle callback and in onContextItemSelected, and
	 * closed at the end of fillData, so it must be reopened before each use.
	 */
	private DbAdapter mDbHelper;
	private Long mRowId;
	private String mBowler;
	/**
	 * Raw game values read for the share action; each matching int field holds the same value
	 * truncated by intValue for the message text, e.g. 199.0 becomes 199.
	 */
	private Double gm1;
	private int gm1i = 0;
	private Double gm2;
	private int gm2i = 0;
	private Double gm3;
	private int gm3i = 0;
	private Double gm4;
	private int gm4i = 0;
	private String date;
	private Double series;
	/**
	 * Column 0 of the first row returned for the bowler name; it drives the row query and is what
	 * deleteBowlerScores removes.
	 */
	private String bowlerId;
	private String message;
	/**
	 * Bowler name from the launching intent; it is also forwarded under the "bowlerId" key to the
	 * notes and edit screens.
	 */
	private String mBowlerFromAll;
	private AdapterView.AdapterContextMenuInfo info2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allscores);
		Intent i = getIntent();
		// getExtras() must be non-null and hold "bowler"; allscoresnames supplies it when a name
		// is tapped.
		mBowlerFromAll = i.getExtras().getString("bowler");
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		registerForContextMenu(getListView());
		fillData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On first launch onCreate, onStart and onResume each run fillData; each reopens the
		// helper first because fillData closes it.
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
		// Two-step lookup: the first column of the first row for this name becomes bowlerId, so
		// the name must match at least one row for the read after moveToFirst to have a row to
		// read.
		Cursor c1 = mDbHelper.fetchAllScoresBowler(mBowlerFromAll);
		startManagingCursor(c1);
		c1.moveToFirst();
		bowlerId = c1.getString(0);
		Cursor c = mDbHelper.fetchAllScoresNew(bowlerId);
		startManagingCursor(c);

		// from and to are paired by index (date to text1 … game4 to text9), so a new column must
		// be added to both arrays at the same position.
		String[] from = new String[] { "date", DbAdapter.KEY_BOWLER, "league",
				"game1", "game2", "game3", "series", "Average", "game4" };
		int[] to = new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.text4,
				R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9 };

		SimpleCursorAdapter scores = new SimpleCursorAdapter(this,
				R.layout.allscoresrow, c, from, to);
		setListAdapter(scores);
		// c1 was only needed for the id and is closed; c stays open because the adapter keeps
		// reading it, and only its management by the activity is dropped.
		stopManagingCursor(c1);
		c1.close();
		stopManagingCursor(c);
		// Every caller of fillData must reopen the helper before the next query, since it is
		// closed here.
		mDbHelper.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_DELETEBOWLERSSCORES, 0, "Delete Bowlers Scores");
		menu.add(0, MENU_DELETESCORES, 0, "Delete All Scores");
		menu.add(0, MENU_ADD, 0, "Add Scores");
		menu.add(0, MENU_STATS, 0, "Stats");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_HOME, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar home button acts like the Home menu item.
		case android.R.id.home:
			 Intent intent = new Intent(this, bowlingstats1.class);
			    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
				 return true;
		case MENU_DELETESCORES:
			// deleteAll returns as soon as its dialog is shown, before any choice is made, so its
			// Yes handler opens the helper again itself.
			mDbHelper.open();
			deleteAll();
			mDbHelper.close();
			return true;
		case MENU_DELETEBOWLERSSCORES:
			mDbHelper.open();
			deleteBowlerScores();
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
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing bowlingstats1 in the task and finishes the
		// activities above it rather than stacking a new copy.
		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);
	}

	public void stats() {

		int test;
		// Uses its own adapter rather than mDbHelper, so the shared helper's open state is
		// untouched; a row count below 1 offers the add-score selector instead of opening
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

			Intent s = new Intent(this, statsprep.class);

			startActivity(s);
		}
	}

	public void add() {

		Intent a = new Intent(this, addscores.class);
		startActivity(a);
	}

	public void deleteAll() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"This will delete all scores for all bowlers, do you want to continue?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Reopened because the menu handler closed the helper once the
								// dialog was shown; fillData closes it again after requerying.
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

	public void deleteBowlerScores() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"This will delete all scores for selected bowler, do you want to continue?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								mDbHelper.open();
								// Uses bowlerId from the latest fillData, the bowler whose rows
								// are currently listed.
								mDbHelper.deleteBowlerScores(bowlerId);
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

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.add(0, SHARE_ID, 0, "Share Scores");
		menu.add(0, NOTES_ID, 0, "View Notes");
		menu.add(0, EDIT_ID, 0, "Edit Scores/Notes");
		menu.add(0, DELETE_ID, 0, "Delete");
		menu.add(0, CANCEL_ID, 0, "Cancel");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// A fresh helper is opened for every selection, and each case handled below closes it
		// before returning.
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		switch (item.getItemId()) {
		case SHARE_ID:
			// info2.id is the row id the cursor adapter reports for the long-pressed row; every
			// fetch below is keyed by it.
			info2 = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			mRowId = info2.id;
			try {

				// Each fetch keeps column 0 of the last row returned; on an SQLException the error
				// is printed and the field keeps its earlier value, which may be left from a
				// previous share.
				Cursor c1 = mDbHelper.fetchBowler(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					mBowler = c1.getString(0);
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame1(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm1 = c1.getDouble(0);
					gm1i = gm1.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame2(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm2 = c1.getDouble(0);
					gm2i = gm2.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs2) {
				System.out.println("error " + exs2.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame3(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm3 = c1.getDouble(0);
					gm3i = gm3.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame4(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm4 = c1.getDouble(0);
					gm4i = gm4.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}

			try {

				Cursor c1 = mDbHelper.fetchDate(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					date = c1.getString(0);
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchSeries(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					series = c1.getDouble(0);
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs1) {
				System.out.println("error " + exs1.toString());
			}

			Intent s = new Intent(android.content.Intent.ACTION_SEND);
			s.setType("text/plain");
			s.putExtra(android.content.Intent.ACTION_SEND, "Share...");
			s.putExtra(android.content.Intent.EXTRA_SUBJECT, mBowler
					+ "'s Bowling Stats");
			// Games that are zero or negative at the end are left out: with gm1=180, gm2=200,
			// gm3=0, gm4=0 and series 380.0 the text reads "I Shot Scores of 180 200 for a series
			// of 380.0 on" plus the date. The last branch also takes gm3 <= 0 with gm4 > 0 and
			// lists all four games.
			if (gm3 <= 0 && gm4 <= 0) {
				s.putExtra(android.content.Intent.EXTRA_TEXT, ("I Shot Scores of " + gm1i + " " + gm2i
						+ " for a series of " + series + " on " + date + ".    Sent By Mobile Bowling Stats"));
			} else if (gm3 > 0 && gm4 <= 0) {
				s.putExtra(android.content.Intent.EXTRA_TEXT, ("I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i
						+ " for a series of " + series + " on " + date + ".    Sent By Mobile Bowling Stats"));
			} else {
				s.putExtra(android.content.Intent.EXTRA_TEXT, ("I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i + " " + gm4i
						+ " for a series of " + series + " on " + date + ".    Sent By Mobile Bowling Stats"));
			}
			// The chooser lets the user pick the receiving app; the subject is built from the
			// bowler name read above.
			startActivity(Intent.createChooser(s, "Share..."));
			

			mDbHelper.close();
			return true;
		case SHAREFB_ID:
			
			// Repeats the reads of the share case, but stores the text in message, without the app
			// tag, and starts no activity.
			info2 = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			mRowId = info2.id;
			try {

				Cursor c1 = mDbHelper.fetchBowler(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					mBowler = c1.getString(0);
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame1(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm1 = c1.getDouble(0);
					gm1i = gm1.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame2(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm2 = c1.getDouble(0);
					gm2i = gm2.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs2) {
				System.out.println("error " + exs2.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame3(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm3 = c1.getDouble(0);
					gm3i = gm3.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchGame4(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					gm4 = c1.getDouble(0);
					gm4i = gm4.intValue();
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}

			try {

				Cursor c1 = mDbHelper.fetchDate(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					date = c1.getString(0);
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs) {
				System.out.println("error " + exs.toString());
			}
			try {

				Cursor c1 = mDbHelper.fetchSeries(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					series = c1.getDouble(0);
					c1.moveToNext();
				}

				stopManagingCursor(c1);
				c1.close();

			} catch (SQLException exs1) {
				System.out.println("error " + exs1.toString());
			}

			if (gm3 <= 0 && gm4 <= 0) {
				message = ("I Shot Scores of " + gm1i + " " + gm2i
						+ " for a series of " + series + " on " + date + ".");
				
			} else if (gm3 > 0 && gm4 <= 0) {
				message = ("I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i
						+ " for a series of " + series + " on " + date + ".");
				
			} else {
				message = ("I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i + " " + gm4i
						+ " for a series of " + series + " on " + date + ".");
			
			}
			
				
				mDbHelper.close();
				return true;
			
		case NOTES_ID:

			info2 = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			Intent a = new Intent(this, notes.class);
			
			// KEYID carries the long row id; the extra named bowlerId carries the bowler name, not
			// the bowlerId field.
			a.putExtra("KEYID", info2.id);

			a.putExtra("bowlerId", mBowlerFromAll);
			mDbHelper.close();
			startActivity(a);
			return true;
			
		case EDIT_ID:
			info2 = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			Intent e = new Intent(this, editscores.class);
			e.putExtra("KEYID", info2.id);
			e.putExtra("bowlerId", mBowlerFromAll);
			e.putExtra("from", 0);
			mDbHelper.close();
			startActivity(e);
			return true;
		case DELETE_ID:
			mDbHelper.open();
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();

			// Removes only the long-pressed row; fillData then requeries so the list drops it.
			mDbHelper.deleteScore(info.id);
			fillData();
			mDbHelper.close();
			return true;
		case CANCEL_ID:
			mDbHelper.close();
			return true;
		case DELETEALL_ID:
			mDbHelper.open();
			deleteAll();
			mDbHelper.close();
			return true;

		}

		return super.onContextItemSelected(item);
	}

	public void addScoresSelector() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Scores");
		final CharSequence[] items = { "League", "Practice" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The choice is made by comparing the tapped label, so any label other than
				// "League" opens the practice screen.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

	}

}
