/*
 * Shows practice statistics for one bowler over a date range: average, number of games, high and
 * low game, and how many games fall below or above fixed thresholds. onCreate reads the bowler,
 * the dates and two visibility flags from the MyPrefsFile preferences, then calls fillData, which
 * runs one query per statistic through the shared db field, and then display, which hides the two
 * result tables whose flag is "false". onPause, onStop and onDestroy each write the bowler and
 * dates back to the same preferences. The options menu opens other screens, and Add Scores first
 * asks whether to add league or practice scores.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

public class statspractice extends Activity {
	/**
	 * The String fields hold the raw column text from the last row of each query; only
	 * gameCountString and gameSumString are parsed into numbers, for the average.
	 */
	private Double gameSumDouble;
	private String gameSumString;
	private TextView average;
	private Double gameCountDouble;
	private String gameCountString;
	private TextView gameMax;
	private TextView gameMin;
    private String gameUnder100S;
	private TextView gamesUnder100;
	private String gameOver100S;
	private TextView gamesOver100;
	private String gameOver150S;
	private TextView gamesOver150;
	private String gameOver175S;
	private TextView gamesOver175;
	private String gameUnder200S;
	private TextView gamesUnder200;
	private String gameOver200S;
	private TextView gamesOver200;
	private String gameOver250S;
	private TextView gamesOver250;
	private String gameOver275S;
	private TextView gamesOver275;
	private String mFromDate;
	private TextView dateFrom;
	private String mToDate;
	private TextView dateTo;
	private TextView numberOfGames;
	private TextView bowlerLabel;
	private String mBowler;
	/**
	 * Kept as the strings read from preferences; display hides a table only when its value is
	 * exactly "false".
	 */
	private String mHighAverage;
	private String mLowAverage;
	private TableLayout mTableLayoutLower;
	private TableLayout mTableLayoutHigher;

	/**
	 * One adapter shared by every statistic method; each opens it at its start and closes it at
	 * its end, so they must run one after another, as fillData calls them.
	 */
	DbAdapter db = new DbAdapter(this);
	public static final String PREFS_NAME = "MyPrefsFile";

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statspractice);

		// get instance of the xml TextView items
		average = (TextView) this.findViewById(R.id.TextViewStatsPractice13);
		gameMax = (TextView) this.findViewById(R.id.TextViewStatsPractice05);
		gameMin = (TextView) this.findViewById(R.id.TextViewStatsPractice06);
		gamesUnder100 = (TextView) this
				.findViewById(R.id.TextViewStatsPracticeLess100);
		gamesOver100 = (TextView) this
				.findViewById(R.id.TextViewStatsPracticeGreat100);
		gamesOver150 = (TextView) this
				.findViewById(R.id.TextViewStatsPracticeGreat150);
		gamesOver175 = (TextView) this
				.findViewById(R.id.TextViewStatsPracticeGreat175);
		gamesUnder200 = (TextView) this
				.findViewById(R.id.TextViewStatsPractice47);
		gamesOver200 = (TextView) this
				.findViewById(R.id.TextViewStatsPractice32);
		gamesOver250 = (TextView) this
				.findViewById(R.id.TextViewStatsPractice33);
		gamesOver275 = (TextView) this
				.findViewById(R.id.TextViewStatsPractice34);
		numberOfGames = (TextView) this
				.findViewById(R.id.TextViewStatsPracticeGames);
		bowlerLabel = (TextView) this.findViewById(R.id.StatsPracticeBowler);
		dateFrom = (TextView) this.findViewById(R.id.practiceDateFrom);
		dateTo = (TextView) this.findViewById(R.id.practiceDateTo);
 
		// TableLayout
		mTableLayoutLower = (TableLayout) findViewById(R.id.TableLayoutStatsPracticeLowerAverage);
		mTableLayoutHigher = (TableLayout) findViewById(R.id.TableLayoutStatsPracticeHigherAverage);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The default "true" keeps both tables visible when these keys were never saved.
		mLowAverage = settings.getString("lowerPracticeScores", "true");
		mHighAverage = settings.getString("higherPracticeScores", "true");

		// Without saved values, the label shows "Bowler" and the dates default to a wide range, so
		// the queries span that range.
		mBowler = settings.getString("savedbowlerpractice",
				"Bowler");
		bowlerLabel.setText(mBowler);
		mFromDate = settings.getString("practicefromdate", "1981/05/18");
		dateFrom.setText(mFromDate);
		mToDate = settings.getString("practicetodate", "2035/05/18");
		dateTo.setText(mToDate);

		// fillData must run first, since display only changes visibility and does not load data.
		fillData();
		display();
	}

	// ///////////////////////////////////////////////////////
	@Override
	protected void onStop() {
		super.onStop();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Only the bowler and the two dates are written; the visibility flags are read here but
		// never saved by this activity.
		editor.putString("savedbowlerpractice", mBowler);
		editor.putString("practicefromdate", mFromDate);
		editor.putString("practicetodate", mToDate);
		// commit writes the values to storage before returning.
		editor.commit();

		DbAdapter db = new DbAdapter(this);
		db.close();

	}

	@Override
	protected void onPause() {
		super.onPause();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString("savedbowlerpractice", mBowler);
		editor.putString("practicefromdate", mFromDate);
		editor.putString("practicetodate", mToDate);
		editor.commit();

		DbAdapter db = new DbAdapter(this);
		db.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString("savedbowlerpractice", mBowler);
		editor.putString("practicefromdate", mFromDate);
		editor.putString("practicetodate", mToDate);
		editor.commit();

		DbAdapter db = new DbAdapter(this);
		db.close();
	}

	// ///////////////////////////////////////////////////////
	private void display() {

		// Both tables are made visible first, then hidden only for an exact "false", so any other
		// value, such as "true", leaves a table shown.
		mTableLayoutLower.setVisibility(View.VISIBLE);

		mTableLayoutHigher.setVisibility(View.VISIBLE);
		System.out.println("lower = " + mLowAverage);
		System.out.println("higher = " + mHighAverage);

		// hide/display lower average items
		try {
			// Any exception here is logged and the table stays visible.
			if (mLowAverage.equals("false")) {
				mTableLayoutLower.setVisibility(View.GONE);
				System.out.println("lower scores Hidden");
			}
		} catch (Exception e) {
			System.out.println("error lower visible" + e.toString());
		}

		// hide/display higher average items
		try {
			if (mHighAverage.equals("false")) {
				mTableLayoutHigher.setVisibility(View.GONE);
				System.out.println("higher scores Hidden");
			}
		} catch (Exception e) {
			System.out.println("error higher visible" + e.toString());
		}
	}

	private void fillData() {
		//set from date
		System.out.println("FromDate: " + mFromDate);
				System.out.println("ToDate: " + mToDate);

				// An empty saved date is replaced by a wide fallback; because the field itself
				// changes, onPause later writes the fallback back to preferences.
				if (mFromDate.length() < 1) {
					mFromDate = "1901/01/01";
					System.out.println("FromDate: " + mFromDate);
				}
				if (mToDate.length() < 1) {
					mToDate = "2060/12/31";
					System.out.println("ToDate: " + mToDate);
				}

		// /////////////////////////////////////////////////////..Statistics

		try {

			average();
			highGame();
			lowGame();
			gamesUnder200();// run before under 100
			gamesUnder100();
			gamesOver200();
			gamesOver250();
			gamesOver275();
			gamesOver100();
			gamesOver150();
			gamesOver175();

		} catch (Exception e) {

			System.out.println("error Fill Data " + e.toString());
		}

	}

	// /////////////////////////////////////////////////////////////////
	// Average
	public void average() {

		// open database
		db.open();

		try {
			String gameId = "Game";
			// query the number of games
			Cursor c1 = db.gameCountPractice(gameId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {
				// this is the amount of games fetched
				gameCountString = c1.getString(1);

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();

		} catch (SQLException e) {

			System.out.println("error " + e.toString());

		}
		try {
			String gameId = "Game";
			// query the sum of the game scores
			Cursor c2 = db.gameSumPractice(gameId, mBowler, mToDate, mFromDate);

			startManagingCursor(c2);
			c2.moveToFirst();

			// loop through the rows of the cursor created above
			while (c2.isAfterLast() == false) {
				// this is the sum of the games fetched
				gameSumString = c2.getString(1);

				c2.moveToNext();

			}

			stopManagingCursor(c2);
			c2.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());

		}
		// Closed before the arithmetic, which needs only the two strings already read.
		db.close();

		// change a strings to a numbers
		gameCountDouble = Double.parseDouble(gameCountString.toString());

		gameSumDouble = Double.parseDouble(gameSumString.toString());

		// For a sum of "610" and a count of "4", this gives 152.5, and the view shows "152.5"; a
		// whole result such as 175 still shows as "175.0".
		Double gameAverageD = (gameSumDouble / gameCountDouble);

		// set textViews
		average.setText(gameAverageD.toString());
		// The count is shown exactly as the query returned it, not the parsed double.
		numberOfGames.setText(gameCountString);

	}

	// /////////////////////////////////////////////////////////////////
	// Game Max
	public void highGame() {

		// open database
		db.open();

		try {
			String gameId = "Game";
			// query the high game
			Cursor c1 = db.highGamePractice(gameId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {
				// this is the HighGame fetched and posted
				gameMax.setText(c1.getString(1));

				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {
			System.out.println("error " + e.toString());
		}

		catch (NullPointerException np) {
			System.out.println("error " + np.toString());
		}

		db.close();
	}

	// /////////////////////////////////////////////////////////////////
	// Game Min
	public void lowGame() {

		// open database
		db.open();

		try {
			String gameId = "Game";
			// query the low game
			Cursor c1 = db.lowGamePractice(gameId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {
				// this is the LowGame fetched and posted
				gameMin.setText(c1.getString(1));

				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {
			System.out.println("error " + e.toString());
		}

		catch (NullPointerException np) {
			System.out.println("error " + np.toString());
		}

		db.close();
	}

	// /////////////////////////////////////////////////////////////////
	// Games Under 100
	public void gamesUnder100() {
		// open database
		db.open();

		// This 100 is the threshold passed to gamesUnder100Practice.
		int game100Id = 100;

		try {
			String game1Id = "Game";

			// query the number of games under the limit
			Cursor c1 = db.gamesUnder100Practice(game1Id, game100Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				// Logged and shown as the value from column 1 of the row.
				gameUnder100S = c1.getString(1);
				System.out.println(gameUnder100S);
				gamesUnder100.setText(gameUnder100S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());

		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Under 200
	public void gamesUnder200() {
		// open database
		db.open();

		// 200 is the threshold passed to gamesUnder200Practice, alongside the bowler and date
		// range.
		int game200Id = 200;

		try {
			String game1Id = "Game";

			// query the number of games under the limit
			Cursor c1 = db.gamesUnder200Practice(game1Id, game200Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameUnder200S = c1.getString(1);
				gamesUnder200.setText(gameUnder200S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());

		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Over 200
	public void gamesOver200() {
		// open database
		db.open();

		// gamesOverPractice serves every "over" statistic; only this int threshold differs between
		// the methods that call it.
		int game200Id = 200;

		try {
			String game1Id = "Game";

			// query the number of games over the limit
			Cursor c1 = db.gamesOverPractice(game1Id, game200Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameOver200S = c1.getString(1);
				gamesOver200.setText(gameOver200S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());
			// The over-threshold methods show "ERR" on an SQLException, while the under-threshold
			// methods leave the view unchanged.
			gamesOver200.setText("ERR");
		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Over 250
	public void gamesOver250() {
		// open database
		db.open();

		// Same query as gamesOver200 with a threshold of 250.
		int game250Id = 250;

		try {
			String game1Id = "Game";

			// query the number of games over the limit
			Cursor c1 = db.gamesOverPractice(game1Id, game250Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameOver250S = c1.getString(1);
				gamesOver250.setText(gameOver250S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());
			gamesOver250.setText("ERR");
		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Over 275
	public void gamesOver275() {
		// open database
		db.open();

		// Same query with a threshold of 275.
		int game275Id = 275;

		try {
			String game1Id = "Game";

			// query the number of games over the limit
			Cursor c1 = db.gamesOverPractice(game1Id, game275Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameOver275S = c1.getString(1);
				gamesOver275.setText(gameOver275S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());
			gamesOver275.setText("ERR");
		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Over 100
	public void gamesOver100() {
		// open database
		db.open();

		// Same query with a threshold of 100.
		int game100Id = 100;

		try {
			String game1Id = "Game";

			// query the number of games over the limit
			Cursor c1 = db.gamesOverPractice(game1Id, game100Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameOver100S = c1.getString(1);
				gamesOver100.setText(gameOver100S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());
			gamesOver100.setText("ERR");
		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Over 150
	public void gamesOver150() {
		// open database
		db.open();

		// Same query with a threshold of 150.
		int game150Id = 150;

		try {
			String game1Id = "Game";

			// query the number of games over the limit
			Cursor c1 = db.gamesOverPractice(game1Id, game150Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameOver150S = c1.getString(1);
				gamesOver150.setText(gameOver150S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());
			gamesOver150.setText("ERR");
		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////
	// Games Over 175
	public void gamesOver175() {
		// open database
		db.open();

		// Same query with a threshold of 175.
		int game175Id = 175;

		try {
			String game1Id = "Game";

			// query the number of games over the limit
			Cursor c1 = db.gamesOverPractice(game1Id, game175Id, mBowler, mToDate, mFromDate);

			startManagingCursor(c1);
			c1.moveToFirst();

			// loop through the rows of the cursor created above
			while (c1.isAfterLast() == false) {

				gameOver175S = c1.getString(1);
				gamesOver175.setText(gameOver175S.toString());

				c1.moveToNext();

			}
			stopManagingCursor(c1);
			c1.close();
		} catch (SQLException e) {

			System.out.println("error " + e.toString());
			gamesOver175.setText("ERR");
		}

		db.close();

	}

	// /////////////////////////////////////////////////////////////////

	// set up options for Menu Button

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Four items with order 0, shown in the order they are added; the ids come from the
		// constants below.
		menu.add(0, MENU_ADDSCORES, 0, "Add Scores");
		menu.add(0, MENU_ALLSCORES, 0, "All Scores");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_QUIT, 0, "Home");
		return true;
	}

	// set up menu button item functions
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Add Scores goes through the league/practice selector rather than opening a screen
		// directly.
		switch (item.getItemId()) {
		    case MENU_ADDSCORES:
			    addScoresSelector();
			    return true;

			case MENU_ABOUT:
				about();
				return true;

			case MENU_QUIT:
				home();
				return true;

			case MENU_ALLSCORES:
				allScores();
				return true;
				// The action bar home button clears the activities above bowlingstats1 and returns
				// to it, the same as home().
				case android.R.id.home: {
                Intent intent = new Intent(this, bowlingstats1.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;}
			}

		// Ids not handled above return false so other handlers can process them.
		return false;
	}

	/**
	 * Item ids 0 to 3, all distinct, so the switch can tell the four items apart.
	 */
	private static final int MENU_ALLSCORES = 1;
	private static final int MENU_ABOUT = 2;
	private static final int MENU_ADDSCORES = 0;
	private static final int MENU_QUIT = 3;

	public void about() {

		Intent help = new Intent(this, helpstats.class);
		startActivity(help);
	}

	public void home() {
		Intent h = new Intent(this, bowlingstats1.class);
		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);
	}

	/**
	 * Opens the league score entry screen; it is reached through addScoresSelector.
	 */
	public void addScores() {

		Intent s = new Intent(this, addscores.class);

		startActivity(s);

	}

	public void allScores() {

		Intent b = new Intent(this, allscoresnames.class);
		startActivity(b);

	}
	
	// Add selector for add practice or league

	public void addScoresSelector() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Scores");

		// The list holds exactly two entries, so choosing index 0 opens addScores and index 1
		// opens addPractice.
		final CharSequence[] items = { "League", "Practice" };

		builder.setItems(items, new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface dialog, int item) {
				// Any choice other than "League" goes to the practice screen.
				if (items[item].equals("League")){
					addScores();
					
				} else {
					addPractice();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}
	
	// add scores practice

	public void addPractice() {

		Intent p = new Intent(this, practice.class);
		startActivity(p);

	}

}
