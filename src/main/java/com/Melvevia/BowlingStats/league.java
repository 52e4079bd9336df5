package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * 
 *         Activity for adding a new league to the application
 * 
 *         Layout for this activity, league.xml
 * 
 */
public class league extends Activity {
	/**
	 * Name typed by the user. It becomes null once the lookup finds a match, and it is the value
	 * written to savedLeague in preferences.
	 */
	private String mLeague;

	/**
	 * Set by the duplicate lookup and cleared only when the duplicate dialog is shown. As a field
	 * it keeps its value between clicks.
	 */
	private String mLeagueCheck;
	/**
	 * Keeps the matched name for the dialog text, because mLeagueCheck is cleared before the
	 * message is built.
	 */
	private String mLeagueCheckResult;
	private EditText leagueNameText;
	private EditText leagueTimeText;
	private EditText leagueCenterText;
	private Spinner daySpinner;
	private Spinner gamesSpinner;
	private Spinner leagueTypeSpinner;
	private Spinner oilPatternSpinner;
	private Button addLeague;
	private Button leagueCancel;
	/**
	 * Preferences file shared by the activities that read or write the savedLeague key.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.league);

		// setup the text boxes and spinners for the league data
		leagueNameText = (EditText) findViewById(R.id.EditTextLeagueName);
		leagueTimeText = (EditText) findViewById(R.id.EditTextLeagueTime);
		leagueCenterText = (EditText) findViewById(R.id.EditTextLeagueCenter);
		daySpinner = (Spinner) findViewById(R.id.SpinnerLeagueDay);
		leagueTypeSpinner = (Spinner) findViewById(R.id.SpinnerLeagueType);
		oilPatternSpinner = (Spinner) findViewById(R.id.SpinnerLeagueOil);
		gamesSpinner = (Spinner) findViewById(R.id.SpinnerLeagueGames);
		// Preselects the third entry (index 2) of the games list that the layout supplies.
		gamesSpinner.setSelection(2);

		addLeague = (Button) findViewById(R.id.ButtonLeaugeAdd);
		addLeague.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addLeague();
			}
		});

		leagueCancel = (Button) findViewById(R.id.ButtonLeagueCancel);
		leagueCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	/*
	 * Add a league to the database. The information is gathered from the layout
	 * once the ButtonAddLeague has been clicked.
	 */

	public void addLeague() {
		DbAdapter db = new DbAdapter(this);
		db.open();
		// Get the information from entered in the TextBoxes and drop downs in
		// the layout
		mLeague = leagueNameText.getText().toString();
		String time = leagueTimeText.getText().toString();
		String center = leagueCenterText.getText().toString();
		String day = daySpinner.getSelectedItem().toString();
		String laneType = leagueTypeSpinner.getSelectedItem().toString();
		String oilPattern = oilPatternSpinner.getSelectedItem().toString();
		String games = gamesSpinner.getSelectedItem().toString();

		// Add the league to the Database
		// Start by verifying the name is not already used
		try {
			// Any row returned means the name is taken. With several rows, the last one's value
			// ends up in the message.
			Cursor c = db.leagueCheck(mLeague);

			startManagingCursor(c);
			c.moveToFirst();
			while (!c.isAfterLast()) {
				mLeagueCheck = c.getString(0);
				System.out.println("error " + mLeagueCheck.toString());
				mLeagueCheckResult = mLeagueCheck;
				// After a match, mLeague is null. That keeps the branches below from inserting or
				// reusing the name.
				mLeague = null;
				c.moveToNext();
			}

			stopManagingCursor(c);
			c.close();
		} catch (SQLException e) {
			// A failed lookup only shows a toast. Execution still falls through to the checks
			// below.
			System.out.println("error " + e.toString());
			Toast.makeText(getBaseContext(),
					"Database error please try again", 5000).show();
		} catch (NullPointerException npe) {
			System.out.println("error " + npe.toString());
			Toast.makeText(getBaseContext(),
					"Database error please try again", 5000).show();
		}

		// Order matters here. The duplicate branch must come first because mLeague is null after a
		// match, and the equals and contains calls below would throw on it.
		try {
		// Display a Dialog message stating that the league already exists
		// This is looking for a name like whatIsEnteredInTheTextbox
			if (mLeagueCheck != null) {
				// Cleared here so the next click starts from a fresh lookup.
				mLeagueCheck = null;
	
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert.setMessage("League already exists with the name "
						+ mLeagueCheckResult
						+ ", please choose a new one.");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								mLeagueCheckResult = null;
								leagueNameText.setText("");
							}
						});
				alert.show();
				db.close();
			}
			// Display a Dialog message stating that the league cannot be League
			else if (mLeague.equals("League")) {
				// Only the exact strings "League" and "league" are refused. Other casings such as
				// "LEAGUE" pass.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert.setMessage("League name cannot be League, please choose a new one.");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								mLeagueCheckResult = null;
								leagueNameText.setText("");
							}
						});
				alert.show();
				db.close();
			}
			// Display a Dialog message stating that the league cannot be league
			else if (mLeague.equals("league")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert.setMessage("League name cannot be league, please choose a new one.");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								mLeagueCheckResult = null;
								leagueNameText.setText("");
							}
						});
				alert.show();
				db.close();
			}
			// League name cannot contain a ' sign
			else if (mLeague.contains("'")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert.setMessage("League name cannot contain ', please choose a new one.");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								mLeagueCheckResult = null;
								leagueNameText.setText("");
							}
						});
				alert.show();
				db.close();
			}
			else if (games.length() < 1){
				// Unlike the name dialogs, this one leaves the name field as typed.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert.setMessage("Number of games cannot be empty.");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				alert.show();
			}
			else {
				try {
					// insert() reports a failure by returning -1. That is thrown on to the outer
					// catch and its toast, so the success dialog below does not appear.
					if (db.addLeague2Db(mLeague, time, center, day, laneType,
							oilPattern, games) == -1) {
						db.close();
						throw new RuntimeException("League not added: " + mLeague);
					}
				} catch (SQLException e) {
					System.out.println("error " + e.toString());
				}
	
				// Call the completedLeague to display an alert
				completedLeague();
	
				db.close();
				// Handled in the onClick of the AlertDialog in completedLeague
	
			}
		} catch (Exception e){
			// Catches anything thrown by the checks, a failed insert or dialog setup, and only
			// reports it as a toast.
			System.out.println("error " + e.toString());
			Toast.makeText(getBaseContext(),
					"There was an error, please check your info.", 5000).show();
		}

	}

	/*
	 * Displays an alert to inform the user the league has successfully been
	 * added. From this alert the user has the options of going to add scores or
	 * bowlers right away.
	 */

	public void completedLeague() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("League Added");
		alert.setMessage("League: " + mLeague + " added");

		// Add the new League to the shared preference so it becomes the
		// default
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// Save the name for this league in the shared preferences file
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("savedLeague", mLeague);
				editor.commit();
				finish();

			}
		});
		alert.setNeutralButton("Add Scores",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// finish() does not end this method, so addScores() still runs and starts
						// the next activity.
						finish();
						addScores();
					}
				});
		alert.setNegativeButton("Add Bowler",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
						addBowler();
					}
				});

		alert.show();
	}

	/* Intent for the addscores activity */
	public void addScores() {
		// The league is saved to preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("savedLeague", mLeague);
		editor.commit();
		// The preference is committed just above, before this activity is started.
		Intent al = new Intent(league.this, addscores.class);
		startActivity(al);
	}

	/* Intent for the bowler activity */
	public void addBowler() {
		// The league is saved to preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("savedLeague", mLeague);
		editor.commit();
		// As in addScores(), savedLeague is written before the bowler activity starts.
		Intent al = new Intent(league.this, bowler.class);
		startActivity(al);
	}


}
