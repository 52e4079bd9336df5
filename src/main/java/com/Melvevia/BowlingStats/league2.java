package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
 *         Activity for adding a new league to the application, returning the
 *         new league name as the result.
 * 
 *         Layout for this activity, league.xml
 * 
 */
public class league2 extends Activity {
	/**
	 * Name typed by the user. It is null after a duplicate is found, and it is the value returned
	 * to the caller under "league".
	 */
	private String mLeague;

	private String mLeagueCheck;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.league);

		leagueNameText = (EditText) findViewById(R.id.EditTextLeagueName);
		leagueTimeText = (EditText) findViewById(R.id.EditTextLeagueTime);
		leagueCenterText = (EditText) findViewById(R.id.EditTextLeagueCenter);
		daySpinner = (Spinner) findViewById(R.id.SpinnerLeagueDay);
		gamesSpinner = (Spinner) findViewById(R.id.SpinnerLeagueGames);
		// Same default as league: the third games entry (index 2).
		gamesSpinner.setSelection(2);
		leagueTypeSpinner = (Spinner) findViewById(R.id.SpinnerLeagueType);
		oilPatternSpinner = (Spinner) findViewById(R.id.SpinnerLeagueOil);

		addLeague = (Button) findViewById(R.id.ButtonLeaugeAdd);
		addLeague.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addLeague();
			}
		});

		leagueCancel = (Button) findViewById(R.id.ButtonLeagueCancel);
		leagueCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishing without setResult returns RESULT_CANCELED to the caller.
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
			// Any row returned means the name is taken. The last row's value is shown in the
			// message.
			Cursor c = db.leagueCheck(mLeague);

			startManagingCursor(c);
			c.moveToFirst();
			while (!c.isAfterLast()) {
				mLeagueCheck = c.getString(0);
				System.out.println("check1 " + mLeagueCheck.toString());
				mLeagueCheckResult = mLeagueCheck;
				// Nulling the name after a match keeps the insert branch from running with it.
				mLeague = null;
				c.moveToNext();
			}

			stopManagingCursor(c);
			c.close();
		} catch (SQLException e) {
			// On a failed lookup, execution continues into the checks below after the toast.
			System.out.println("error " + e.toString());
			Toast.makeText(getBaseContext(),
					"Database error please try again", 5000).show();
		} catch (NullPointerException npe) {
			System.out.println("error " + npe.toString());
			Toast.makeText(getBaseContext(),
					"Database error please try again", 5000).show();
		}

		// The duplicate branch must stay first, since mLeague is null after a match and equals
		// would throw.
		try {
			// Display a Dialog message stating that the league already exists
			// This is looking for a name like whatIsEnteredInTheTextbox
			if (mLeagueCheck != null) {
				// Reset so a later click performs a fresh check.
				mLeagueCheck = null;

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert
						.setMessage("League already exists with the name "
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
				// Matching is exact and case-sensitive, so only "League" and "league" are blocked
				// here.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Sorry!");
				alert
						.setMessage("League name cannot be League, please choose a new one.");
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
				alert
						.setMessage("League name cannot be league, please choose a new one.");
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
				alert
						.setMessage("League name cannot contain ', please choose a new one.");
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
			} else {
				try {
					// insert() reports a failure by returning -1. That is thrown on to the outer
					// catch and its toast, so no RESULT_OK is set and the screen stays open.
					if (db.addLeague2Db(mLeague, time, center, day, laneType,
							oilPattern, games) == -1) {
						db.close();
						throw new RuntimeException("League not added: " + mLeague);
					}
				} catch (SQLException e) {
					System.out.println("error " + e.toString());
				}

				Toast.makeText(
						getBaseContext(),
						"Added League: " + mLeague + " at " + time + " on "
								+ day + " at " + center + " With " + laneType
								+ " lanes, on" + oilPattern + " oil Pattern",
						5000).show();
				
				// Return the new league name to the calling activity
				Bundle bundle = new Bundle();

				// The caller reads the new name from the "league" extra of the result intent.
				bundle.putString("league", mLeague);
				Intent result = new Intent();
				result.putExtras(bundle);

				// The result must be set before finish() for the caller to receive it.
				setResult(RESULT_OK, result);

				// finish() does not stop this method, so db.close() below still runs.
				finish();

				db.close();
			}

		} catch (Exception e) {

			System.out.println("error " + e.toString());
			Toast.makeText(getBaseContext(),
					"There was an error, please check your info.", 5000).show();
		}

	}

}
