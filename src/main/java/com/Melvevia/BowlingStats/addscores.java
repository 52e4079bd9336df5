/*
 * Collects one bowling series for the selected bowler and league, validates it, stores it through
 * DbAdapter, and can then share it as text or post it to a leaderboard server. The bowler and
 * league names and the unsaved game entries live in one SharedPreferences file, with drafts keyed
 * by bowler + league + "gameN"; drafts are written on pause, stop, destroy, menu use and the edit
 * button, and removed after a successful save. The league's game count, loaded by gameCheck into
 * numGames, decides which inputs hideGames shows, the divisor of the average and the wording of
 * toasts and shared text. The Add button runs getScores first, and sharing and uploading follow
 * only when that call set scoresAccepted. When isDemo is true, demoLimit counts saved series since
 * a stored start date against a limit of ten and can disable the entry buttons.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;

/**
 * The activity is also a dialog click listener; its onClick further down has an empty body.
 */
public class addscores extends Activity implements DialogInterface.OnClickListener{

	private EditText mNotesText;

	/**
	 * Row id from the saved instance state, or else from the launching intent's "_id" extra; it
	 * stays null only when the intent has no extras at all, since Bundle.getLong returns 0 for a
	 * missing key.
	 */
	private Long mRowId;

	/**
	 * Holds the literal "League" when no league is chosen; startup, getScores and the delete
	 * handler compare against or set that exact text.
	 */
	private String mLeague;

	/**
	 * League game count as text, taken from the last row of fetchNumGames; null until a league
	 * with a row is loaded, and parsed as a double wherever it is used.
	 */
	private String numGames;
	private CheckBox checkbox;
	private CheckBox leaderboard;

	private String message;
	/**
	 * 1 when the share box was last clicked on, 0 otherwise; only the click listeners and the Add
	 * handler change it, so each setChecked(false) is paired with a reset to 0.
	 */
	private int checkboxChecked; 
	private int leaderboardChecked; 



	static final int DATE_DIALOG_ID = 0;
	private String date;
	private int welcomed;

	/**
	 * Suffix appended to the save toast in getScores; the Add handler sets it before calling
	 * getScores so the toast already reflects the leaderboard box.
	 */
	private String addedLeaderboard = "";
	/**
	 * Series count read by demoLimit; if the cursor has no rows it keeps its previous value, which
	 * starts at 0.
	 */
	private int limit;
	/**
	 * Same text updateDisplay puts on screen; used as the demo start date and as the fallback when
	 * no start date is stored.
	 */
	private String currentDateTimeString;
	private Button add;
	private Button edit;
	private TextView mGame2;
	private TextView mGame3;
	private TextView mGame4;
	private Button mPickDate;
	int increment;
	private InputStream is;
	ProgressDialog pd;
	//---Menu Options ID-----------------------------------------------------------
	private static final int MENU_STATS = 0;
	private static final int MENU_ALLSCORES = 1;
	private static final int MENU_ABOUT = 2;
	private static final int MENU_QUIT = 3;
	private static final int MENU_BOWLERS = 10;
	private static final int MENU_LEAGUE = 11;
	private static final int MENU_BOWLERS_NEW = 101;
	private static final int MENU_BOWLERS_SELECT = 102;
	private static final int MENU_BOWLERS_DELETE = 103;
	private static final int MENU_LEAGUE_NEW = 111;
	private static final int MENU_LEAGUE_SELECT = 112;
	private static final int MENU_LEAGUE_DELETE = 113;
	//----------------------------------------------------------------------------

	//-----Keep track of values-------------------
	private Double gm1 = 0.0;
	private Double gm2 = 0.0;
	private Double gm3 = 0.0;
	private Double gm4 = 0.0;
	private Double gm5 = 0.0;
	private Double gm6 = 0.0;
	/**
	 * Sum of the four game values, set only on the successful save path of getScores and read by
	 * sharing and uploading.
	 */
	private Double series;
	/**
	 * True only when the most recent getScores call found no errors; gates sharing and uploading
	 * in the Add handler.
	 */
	private boolean scoresAccepted;
	/**
	 * Integer copies of the games from the last successful save, used in share text and toasts.
	 */
	private int gm1i = 0;
	private int gm2i = 0;
	private int gm3i = 0;
	private int gm4i = 0;
	private TextView BowlerLabel;
	private TextView LeagueLabel;
	private EditText mGame1Text;
	private EditText mGame2Text;
	private EditText mGame3Text;
	private EditText mGame4Text;
	/**
	 * Date picker state; mMonth is zero-based like Calendar.MONTH, so display code adds 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private TextView mDateDisplay;
	/**
	 * Holds the literal "Bowler" when no bowler is chosen; welcome, startup and getScores treat
	 * that text as no selection.
	 */
	private String mBowler;




	/**
	 * Every preference read and write in this activity goes to this one private file.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";



	/**
	 * Wires the views, restores the saved bowler, league and draft scores, loads the league's game
	 * count, then sets today's date and, when isDemo is true, shows the demo status.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.addscores);

		mGame1Text = (EditText)this.findViewById(R.id.TextGame1);
		mGame2Text = (EditText)this.findViewById(R.id.TextGame2);
		mGame3Text = (EditText)this.findViewById(R.id.TextGame3);
		mGame4Text = (EditText)this.findViewById(R.id.TextGame4);
		mNotesText = (EditText) this.findViewById(R.id.EditTextNotes);
		mGame2 = (TextView)this.findViewById(R.id.TextViewGame02);
		mGame3 = (TextView)this.findViewById(R.id.TextViewGame03);
		mGame4 = (TextView)this.findViewById(R.id.TextViewGame04);
		BowlerLabel = (TextView) this.findViewById(R.id.NameResultLabel);
		LeagueLabel = (TextView) this.findViewById(R.id.LeagueResultLabel);


		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		//Bowler to Default layout
		String savedBowler = settings.getString("savedBowler", "Bowler");
		mBowler = savedBowler;
		BowlerLabel.setText(mBowler);

		//League to Default layout
		String savedLeague = settings.getString("savedLeague", "League");
		mLeague = savedLeague;
		LeagueLabel.setText(mLeague);


		// Stored in the welcomed field under "welcomedadd", defaulting to 0.
		welcomed = settings.getInt("welcomedadd", 0);



		// With no saved selection the key for game 1 is "BowlerLeaguegame1"; a missing key returns
		// null.
		String savedGame1 = settings.getString(mBowler+mLeague+"game1", null);
		String savedGame2 = settings.getString(mBowler+mLeague+"game2", null);
		String savedGame3 = settings.getString(mBowler+mLeague+"game3", null);
		String savedGame4 = settings.getString(mBowler+mLeague+"game4", null);

		mGame1Text.setText(savedGame1);
		mGame2Text.setText(savedGame2);
		mGame3Text.setText(savedGame3);
		mGame4Text.setText(savedGame4);




		// This must run before hideGames further down, which reads the numGames set here.
		gameCheck();


		//--------Check stored Values--------------------

		// Field Data
		mRowId = (savedInstanceState == null) ? null :
			(Long) savedInstanceState.getSerializable("_id");
		// Falls back to the intent only when the saved state gave nothing.
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? extras.getLong("_id")
					: null;
		}

		checkbox = (CheckBox)this.findViewById(R.id.CheckBoxshared);
		// The flag tracks the box so the Add handler can test an int instead of querying the view.
		checkbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					checkboxChecked = 1;
				}
				else {
					checkboxChecked = 0;
				}
			}
		});

		leaderboard = (CheckBox)this.findViewById(R.id.CheckBoxLeaderBoard);
		leaderboard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					leaderboardChecked = 1;
				}
				else {
					leaderboardChecked = 0;
				}
			}
		});


		add = (Button)this.findViewById(R.id.AddButton);
		add.setClickable(true);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//-Button clicked will run method getScores, whose toast ends with addedLeaderboard
				addedLeaderboard = (leaderboardChecked == 1) ? "Scores have been added to Leaderboard" : " ";
				getScores();



				// gm1i to gm4i, series and date are set by getScores only when a save succeeds, so
				// sharing and uploading wait for a save (scoresAccepted); a rejected entry keeps the boxes checked.
				if (scoresAccepted && checkboxChecked == 1) {


					// Picks how many scores to name from the game values: for example gm3 = 180
					// and gm4 = 0 takes the first branch and names three games.
					if ( gm3 > 0 && gm4 <= 0) {
						message = "I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i + " for a series of " + series + " on " + date + ".";
					} else if (gm3 <= 0 && gm4 <= 0) {
						message = "I Shot Scores of " + gm1i +" " + gm2i +" for a series of " + series +" on " + date + ".";
					} else {
						message = "I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i + " "+ gm4i + " for a series of " + series + " on " + date + ".";
					}
					//Clear the sharing selections
					checkbox.setChecked(false);
					// Clearing both the box and the flag means the next Add will not share again
					// unless the user ticks it.
					checkboxChecked = 0;



					otherShare();

				}
				//Upload Score to leaderboard
				if (scoresAccepted && leaderboardChecked == 1) {
					// Runs in the background and reads date, gm1 to gm4 and series, which
					// getScores has just set.
					posttoleaderboard();

					addedLeaderboard = "Scores have been added to Leaderboard";
					//Clear the leaderboard selections
					leaderboard.setChecked(false);
					leaderboardChecked = 0;
				} else {
					// Nothing was uploaded on this click, so the suffix goes back to a blank.
					addedLeaderboard = " ";

				}



			}
		});


		edit = (Button)this.findViewById(R.id.buttonAddEditScores);
		edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Saves the current selection and drafts before leaving, so the edit screen and
				// the return here see the same values; commit writes synchronously.
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("savedBowler", mBowler);
				editor.putString("savedLeague", mLeague);
				String sGm1 = mGame1Text.getText().toString();
				String sGm2 = mGame2Text.getText().toString();
				String sGm3 = mGame3Text.getText().toString();
				String sGm4 = mGame4Text.getText().toString();
				editor.putString(mBowler+mLeague+"game1", sGm1);
				editor.putString(mBowler+mLeague+"game2", sGm2);
				editor.putString(mBowler+mLeague+"game3", sGm3);
				editor.putString(mBowler+mLeague+"game4", sGm4);
				// Commit the edits!
				editor.commit();


				editscores();
			}
		});  

		mDateDisplay = (TextView) findViewById(R.id.dateDisplay);

		
		mPickDate = (Button) findViewById(R.id.changeDateButton);
	
			mPickDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The platform calls onCreateDialog with this id to build the picker.
					showDialog(DATE_DIALOG_ID);
				}
			});
		

		// The picker starts at today's date.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);


		// This must run before the demo check below, which saves currentDateTimeString as the
		// start date on the first run and counts the series from that saved date.
		updateDisplay();
		updateDisplay2();
		hideGames();

		// demoLimit runs before the first-run save, so on the first run no "demoStart" exists yet
		// and it falls back to currentDateTimeString, the same value saved just after.
		if (isDemo() == true) {
			demoLimit();
			//check if its the first run of the demo

			if (getFirstRunDemo()) {

				setRunnedDemo();
				//Save Time/Date started
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("demoStart", currentDateTimeString);
				editor.commit();

			}
		}
		
		
	}

	/**
	 * Sends the last saved series as plain text through a chooser. The number of scores named
	 * follows numGames: 2 names two, 3 names three, and any other value, including 1, names four.
	 * The series prints as a double, for example 540.0.
	 */
	public void otherShare() {
		try {

			// A null numGames throws here and lands in the catch below, so the user sees the
			// generic error instead of a share sheet.
			Double numGamesD = Double.parseDouble(numGames);
			Intent s = new Intent(android.content.Intent.ACTION_SEND);
			s.setType("text/plain");
			s.putExtra(android.content.Intent.ACTION_SEND, "Share...");
			s.putExtra(android.content.Intent.EXTRA_SUBJECT, mBowler + "'s Bowling Stats");

			if (numGamesD == 2) {
				s.putExtra(android.content.Intent.EXTRA_TEXT, "I Shot Scores of " + gm1i +" " + gm2i +" for a series of " + series +" on " + date + ".    Sent By Mobile Bowling Stats");
			} else if (numGamesD == 3) {
				s.putExtra(android.content.Intent.EXTRA_TEXT, "I Shot Scores of " + gm1i +" " + gm2i +" " + gm3i + " for a series of " + series +" on " + date + ".    Sent By Mobile Bowling Stats");
			} else {
				s.putExtra(android.content.Intent.EXTRA_TEXT, "I Shot Scores of " + gm1i + " " + gm2i + " " + gm3i + " " + gm4i + " for a series of " + series + " on " + date + ".    Sent By Mobile Bowling Stats");
			}
			startActivity(Intent.createChooser(s, "Share..."));

		} catch(Exception e1) {
			//AlertDialogs
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("Error");
			alert1.setMessage("There was an unexpected error, please try again.");			
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show();

		}
	}

	/**
	 * Reloads the draft fields for the current bowler and league; the selection handlers call it
	 * after each change so the fields follow the pair.
	 */
	public void updateDisplay2() {



		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		//Autosave/Autoload
		String savedGame1 = settings.getString(mBowler+mLeague+"game1", null);
		String savedGame2 = settings.getString(mBowler+mLeague+"game2", null);
		String savedGame3 = settings.getString(mBowler+mLeague+"game3", null);
		String savedGame4 = settings.getString(mBowler+mLeague+"game4", null);
		mGame1Text.setText(savedGame1);
		mGame2Text.setText(savedGame2);
		mGame3Text.setText(savedGame3);
		mGame4Text.setText(savedGame4);


	}




	/**
	 * Shows its prompt only while no bowler is selected; the button opens the bowler screen
	 * through userNew.
	 */
	public void welcome() {
		if ( mBowler.equals("Bowler") ) {  	
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("Add Scores");
			alert1.setMessage("If you didn't already, please add or Select a bowler and league before adding Scores.");

			alert1.setPositiveButton("Add/Select Bowler", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					userNew();
				}}); 

			alert1.show();
		}    	

	}

	public void userNew() {
		Intent bowler1 = new Intent(this, bowler.class);
		startActivity(bowler1);

	}



	/**
	 * Shows one dialog per missing piece: with no bowler and no league only the first shows; with
	 * no bowler but a league the first two both show; with a bowler but no league only the third
	 * shows.
	 */
	public void startup () {

		if ( mBowler.equals("Bowler") ) {
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("No Bowler/League");
			alert1.setMessage("Please use the menu to Add/Select a Bowler/League before adding scores.");
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show();    	    		
		}

		if ( mBowler.equals("Bowler") && !mLeague.equals("League")) {
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("No Bowler");
			alert1.setMessage("Please use the menu to Add/Select a Bowler before adding scores.");
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show(); 

		}

		if( mLeague.equals("League") && !mBowler.equals("Bowler") ) {
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("No League");
			alert1.setMessage("Please use the menu to Add/Select a League before adding scores.");
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show(); 

		}


	}






	/**
	 * Opens the edit screen for the current bowler and league, passed as "bowler" and "league"
	 * extras.
	 */
	public void editscores() {

		Intent e = new Intent(this, editscoresfromadd.class); 
		e.putExtra("bowler", mBowler);
		e.putExtra("league", mLeague);
		startActivity(e);		

	}  

	/**
	 * Loads numGames for mLeague through its own adapter, opened and closed here; only
	 * SQLException is caught, and then numGames keeps its old value.
	 */
	public void gameCheck() {       
		try {       	
			DbAdapter db = new DbAdapter(this);
			db.open();
			Cursor c1 = db.fetchNumGames(mLeague);

		startManagingCursor(c1);
		// Because it starts at the last row, the loop runs at most once, so numGames becomes the
		// first column of the last row. An empty cursor skips the loop and leaves numGames
		// unchanged.
		c1.moveToLast();
		while ( !c1.isAfterLast() ) {               
			numGames = c1.getString(0).toString();
			System.out.println("NumTest= " + numGames);
			c1.moveToNext();            
		}

		stopManagingCursor(c1);
		c1.close();
		db.close();
		} catch (SQLException e) {
			System.out.println("error " + e.toString());

		}		
	}



	/**
	 * Sets all game inputs visible first, so moving from a shorter league to a longer one restores
	 * hidden fields, then hides games above the league's count.
	 */
	public void hideGames() {
		//Default to show
		mGame2.setVisibility(View.VISIBLE);
		mGame3.setVisibility(View.VISIBLE);
		mGame4.setVisibility(View.VISIBLE);
		mGame2Text.setVisibility(View.VISIBLE);
		mGame3Text.setVisibility(View.VISIBLE);
		mGame4Text.setVisibility(View.VISIBLE);




		// The adapter is opened here and closed at the end with no queries between.
		DbAdapter db = new DbAdapter(this);
		db.open();
		// With no count loaded every game stays visible and no dialog appears.
		if ( numGames != null ) {
			try {       	

				Double numGamesD = Double.parseDouble(numGames);

				System.out.println(numGamesD);

				if (numGamesD == 1) {


					// INVISIBLE keeps each view's space, so the layout does not shift when games
					// are hidden.
					mGame2.setVisibility(View.INVISIBLE);
					mGame3.setVisibility(View.INVISIBLE);
					mGame4.setVisibility(View.INVISIBLE);
					mGame2Text.setVisibility(View.INVISIBLE);
					mGame3Text.setVisibility(View.INVISIBLE);
					mGame4Text.setVisibility(View.INVISIBLE);

				} else if (numGamesD == 2) {


					mGame3.setVisibility(View.INVISIBLE);
					mGame4.setVisibility(View.INVISIBLE);
					mGame3Text.setVisibility(View.INVISIBLE);
					mGame4Text.setVisibility(View.INVISIBLE);

				} else if (numGamesD == 3) {

					mGame4.setVisibility(View.INVISIBLE);
					mGame4Text.setVisibility(View.INVISIBLE);

				} else if ( numGamesD == 4) {
					// all four games stay visible

				} else {
					//AlertDialogs
					AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
					// Reached for counts outside 1 to 4, such as 0, 5 or 2.5; the button opens the
					// league settings screen.
					alert1.setTitle("Error in League Setup");
					alert1.setMessage("There appears to be an error with the number of games for this league, please check your settings.");

					alert1.setNeutralButton("LGE settings", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							gotoLeagueSettings();
						}});

					alert1.show();       

					System.out.println("error with number of games");

				}     
			} catch (SQLException e) {
				System.out.println("error " + e.toString());
			} catch (Exception e) {
				// This is reached when numGames is not a number.
				System.out.println("error " + e.toString());	
				//AlertDialogs
				AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
				alert1.setTitle("Error in League Setup");
				alert1.setMessage("There appears to be an error this league, please check your settings.");

				alert1.setNeutralButton("LGE settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						gotoLeagueSettings();
					}});

				alert1.show();       
			}		
		}


		db.close();	
	}

	public void gotoLeagueSettings() {
		Intent vL = new Intent(this, viewleague.class);
		vL.putExtra("league", mLeague);
		startActivity(vL);    	

	}

	/**
	 * onStop, onPause and onDestroy each write the drafts and current selection; an empty field is
	 * stored as an empty string, not removed.
	 */
	@Override
	protected void onStop() {
		super.onStop();


		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String sGm1 = mGame1Text.getText().toString();
		String sGm2 = mGame2Text.getText().toString();
		String sGm3 = mGame3Text.getText().toString();
		String sGm4 = mGame4Text.getText().toString();
		editor.putString(mBowler+mLeague+"game1", sGm1);
		editor.putString(mBowler+mLeague+"game2", sGm2);
		editor.putString(mBowler+mLeague+"game3", sGm3);
		editor.putString(mBowler+mLeague+"game4", sGm4);
		editor.putString("savedBowler", mBowler);
		editor.putString("savedLeague", mLeague);
		// Commit the edits!
		editor.commit();


		DbAdapter db = new DbAdapter(this);
		db.close();
	}

	@Override
	protected void onPause() {
		super.onPause();


		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String sGm1 = mGame1Text.getText().toString();
		String sGm2 = mGame2Text.getText().toString();
		String sGm3 = mGame3Text.getText().toString();
		String sGm4 = mGame4Text.getText().toString();
		editor.putString(mBowler+mLeague+"game1", sGm1);
		editor.putString(mBowler+mLeague+"game2", sGm2);
		editor.putString(mBowler+mLeague+"game3", sGm3);
		editor.putString(mBowler+mLeague+"game4", sGm4);
		editor.putString("savedBowler", mBowler);
		editor.putString("savedLeague", mLeague);
		// Commit the edits
		editor.commit();


		DbAdapter db = new DbAdapter(this);
		db.close();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();


		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String sGm1 = mGame1Text.getText().toString();
		String sGm2 = mGame2Text.getText().toString();
		String sGm3 = mGame3Text.getText().toString();
		String sGm4 = mGame4Text.getText().toString();
		editor.putString(mBowler+mLeague+"game1", sGm1);
		editor.putString(mBowler+mLeague+"game2", sGm2);
		editor.putString(mBowler+mLeague+"game3", sGm3);
		editor.putString(mBowler+mLeague+"game4", sGm4);
		editor.putString("savedBowler", mBowler);
		editor.putString("savedLeague", mLeague);
		// Commit the edits
		editor.commit();
		DbAdapter db = new DbAdapter(this);
		db.close();
	}





	/**
	 * Validates the entries and, when every check passes, saves the series and clears the drafts.
	 * Each failed check adds to stopper and shows its own dialog, so several can stack. The save
	 * itself runs in the finally block, after game 4 is parsed or skipped.
	 */
	private void getScores() { //pulls all current user scores in EditText and updates Global Variables gm1-gm4 and series and date for createEntry method to use
		DbAdapter db = new DbAdapter(this);
		int stopper = 0;
		db.open();

		gm1 = 0.0; //-----Keeping track of values
		gm2 = 0.0;
		gm3 = 0.0;
		gm4 = 0.0;
		gm5 = 0.0;
		gm6 = 0.0;

		if ( mBowler.equals("Bowler") ) {
			stopper++;
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("No Bowler");
			alert1.setMessage("Please Add/Select a bowler before adding scores.");			  		
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show();    	 		
		}

		// A null numGames is counted here, so the parse in the finally block is reached only with
		// a loaded count.
		if ( mLeague.equals("League") || numGames == null ) {  	
			stopper++;
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("No League");
			alert1.setMessage("Please Add/Select a league before adding scores.");			  		
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show();    	 		
		} 


		try { 
			// Game 1 is required: empty text makes parseDouble throw NumberFormatException, which
			// leads to the "can not be empty" dialog.
			gm1 = Double.parseDouble(mGame1Text.getText().toString());
			// Only values above 300 are rejected here.
			if (gm1 > 300) {
				stopper++;
				AlertDialog.Builder alert2 = new AlertDialog.Builder(this);        	
				alert2.setTitle("Game 1");
				alert2.setMessage("Game must be between 1-300.");			  		
				alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
					}});
				alert2.show();    	 

			}
		} catch (NumberFormatException e1) {
			stopper++;
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);        	
			alert1.setTitle("Game 1");
			alert1.setMessage("Game 1 can not be empty.");                                        
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
				}});
			alert1.show();            		
		}
		try { 
			// Games 2 to 4 are optional: a blank field throws, the empty catch runs, and the value
			// stays at 0.0.
			gm2 = Double.parseDouble(mGame2Text.getText().toString());
			if (gm2 > 300) {
				stopper++;
				AlertDialog.Builder alert2 = new AlertDialog.Builder(this);        	
				alert2.setTitle("Game 2");
				alert2.setMessage("Game must be between 1-300.");			  		
				alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
					}});
				alert2.show();    	 

			}
		} catch(NumberFormatException e1) {        }
		try {
			gm3 = Double.parseDouble(mGame3Text.getText().toString());
			if (gm3 > 300) {
				stopper++;
				AlertDialog.Builder alert2 = new AlertDialog.Builder(this);        	
				alert2.setTitle("Game 3");
				alert2.setMessage("Game must be between 1-300.");			  		
				alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
					}});
				alert2.show();    	 

			}
		} catch(NumberFormatException e1) {        }
		try {
			gm4 = Double.parseDouble(mGame4Text.getText().toString());
			if (gm4 > 300) {
				stopper++;
				AlertDialog.Builder alert2 = new AlertDialog.Builder(this);        	
				alert2.setTitle("Game 4");
				alert2.setMessage("Game must be between 1-300.");			  		
				alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {        //Do Nothing
					}});
				alert2.show();    	 

			}
		} catch(NumberFormatException e1) {
		} finally {
			// Set on every pass through finally, so a rejected entry turns off sharing and
			// uploading for this click.
			scoresAccepted = stopper <= 0;
			if (stopper <= 0) {//Check for errors

				// numGames is the league's game count loaded by gameCheck. It is parsed as a double
				// so it can be compared with 2 and 3 below.
				Double numGamesD = Double.parseDouble(numGames); 

				// For games 180, 200 and 160 with game 4 blank, series is 540.0.
				series = gm1+gm2+gm3+gm4; //
				Double series2 = gm1+gm2+gm3+gm4; //



				date = mDateDisplay.getText().toString();


				// a league has to be selected
				if (mLeague.equals("League")) {
					Toast.makeText(getBaseContext(), "You must select a league before adding scores.", Toast.LENGTH_LONG).show();
				} else {

					// Divides by the league count, not by the games entered: 540.0 over a count of
					// 3 gives 180.0.
					Double average = series2/numGamesD;

					//-------DATA ENTERED INTO DATABASE HERE-------------	   

					String league = mLeague;

					String bowler = mBowler;
					String notes = mNotesText.getText().toString();

					//convert doubles into integers and start db
					gm1i = gm1.intValue();
					gm2i = gm2.intValue();
					gm3i = gm3.intValue();
					gm4i = gm4.intValue();


					// Either catch shows a toast, and the code below still runs, so the
					// confirmation toast and clearing follow.
					try {	
						db.open();
						db.createEntry(bowler, league, date, gm1, gm2, gm3, gm4, series, average, notes); 
					} catch (SQLException e) { //Catch any error creating, if none complete alert           		 
						System.out.println("error SQLException CreateEntry" + e.toString());
						Toast.makeText(getBaseContext(), "There was an error adding your scores to the database please try again. (Error 707)", Toast.LENGTH_LONG).show();
					} catch (Exception e2) {
						System.out.println("error Exception CreateEntry" + e2.toString());
						Toast.makeText(getBaseContext(), "There was an error adding your scores to the database please try again.(Error 711)", Toast.LENGTH_LONG).show();
						db.close();
					}	 	        
					db.close();
					//Sends Toast to confirm Scores added and what were added to db
					if (numGamesD == 2) {
						try {
							Toast.makeText(getBaseContext(), "Scores Added for: " + bowler + " " + league + " " + date + " Game1 " + gm1i + " Game2 " + gm2i + " Series of " + series + " " + addedLeaderboard, Toast.LENGTH_LONG).show();    
						} catch (Exception e2) {
							System.out.println("error Exception 2 game toast" + e2.toString());		
						}   
					} else if (numGamesD == 3) {
						try {

							Toast.makeText(getBaseContext(), "Scores Added for: " + bowler + " " + league + " " + date + " Game1 " + gm1i + " Game2 " + gm2i + " Game3 " + gm3i + " Series of " + series + " " + addedLeaderboard, Toast.LENGTH_LONG).show();
						} catch (Exception e2) {
							System.out.println("error Exception 3 game toast" + e2.toString());	

						}	
					} else {
						try {


							Toast.makeText(getBaseContext(), "Scores Added for: " + bowler + " " + league + " " + date + " Game1 " + gm1i + " Game2 " + gm2i + " Game3 " + gm3i + " Game4 " + gm4i + " Series of " + series + " " + addedLeaderboard, Toast.LENGTH_LONG).show();
						} catch (Exception e2) {
							System.out.println("error Exception 4 game toast" + e2.toString());	

						}

					}	
					//-------------------------------------------------		
					//Clear Scores for reuse

					mGame1Text.setText("");
					mGame2Text.setText("");
					mGame3Text.setText("");
					mGame4Text.setText("");
					mNotesText.setText("");


					//Clear Autosave/Autoload
					SharedPreferences settings2 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					// Putting null removes each draft key, so the next load for this pair returns
					// null.
					SharedPreferences.Editor editor = settings2.edit();

					editor.putString(mBowler+mLeague+"game1", null);
					editor.putString(mBowler+mLeague+"game2", null);
					editor.putString(mBowler+mLeague+"game3", null);
					editor.putString(mBowler+mLeague+"game4", null);


					// Commit the edits!
					editor.commit();

					//update demo limit
					if (isDemo() == true) {
						// Recounts saved series so the demo dialog shows the new remaining total.
						demoLimit();
					}
				}


			}//end no errors
		}
	} //end getScores   

	
	//DatePickerDialog
	
		private void updateDisplay() {


			
			// mMonth below 9 means a displayed month of 1 to 9, which gets a leading zero; a month
			// index of 2 becomes 03 and a day of 5 becomes 05.
			Boolean monthBol = mMonth < 9;
			Boolean dayBol = mDay < 10;

			if (monthBol & dayBol == true) {
				mDateDisplay.setText(
						new StringBuilder()
						// Month is 0 based so add 1
						.append(mYear).append("/").append(0)
						.append(mMonth + 1).append("/").append(0).append(mDay).append(""));
				// This is the same text as the display. It is kept for the demo start date.
				currentDateTimeString = mYear + "/" + 0 + (mMonth + 1) + "/" + 0 + mDay;

			} else if (monthBol) {
				mDateDisplay.setText(
						new StringBuilder()
						// Month is 0 based so add 1
						.append(mYear).append("/").append(0)
						.append(mMonth + 1).append("/").append(mDay).append(""));
				currentDateTimeString = mYear + "/" + 0 + (mMonth + 1) + "/" + mDay;
			
			} else if (dayBol) {
				
				mDateDisplay.setText(
						new StringBuilder()
						// Month is 0 based so add 1
						.append(mYear).append("/").append(mMonth + 1).append("/").append(0)
						.append(mDay).append(""));
				currentDateTimeString = mYear + "/" + (mMonth + 1) + "/" + 0 + mDay;
			} else {
				
				mDateDisplay.setText(
						new StringBuilder()
						// Month is 0 based so add 1
						.append(mYear).append("/").append(mMonth + 1).append("/")
						.append(mDay).append(""));
				currentDateTimeString = mYear + "/" + (mMonth + 1) + "/" + mDay;
			}
		}
		
	


	/**
	 * A picked date replaces the stored fields and reruns updateDisplay, which also changes
	 * currentDateTimeString.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
			new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, 
				int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		
		}
	};

	/**
	 * The dialog is seeded with the current date fields; the platform creates it once per id and
	 * reuses it on later showDialog calls. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this,
					mDateSetListener,
					mYear, mMonth, mDay);
		}
		return null;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {

	}

	//------Menu Creation------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Submenu item ids 101 to 113 are kept apart from the top-level ids so one switch can
		// handle both.
		super.onCreateOptionsMenu(menu);

		SubMenu BowlersMenu =  menu.addSubMenu(0, MENU_BOWLERS, 0, "Bowlers");
		SubMenu LeagueMenu =  menu.addSubMenu(0, MENU_LEAGUE, 0, "Leagues");

		BowlersMenu.add(0, MENU_BOWLERS_NEW, 0, "New");
		BowlersMenu.add(0, MENU_BOWLERS_SELECT, 0, "Select");
		BowlersMenu.add(0, MENU_BOWLERS_DELETE, 0, "Delete");

		LeagueMenu.add(0, MENU_LEAGUE_NEW, 0, "New");
		LeagueMenu.add(0, MENU_LEAGUE_SELECT, 0, "Select");
		LeagueMenu.add(0, MENU_LEAGUE_DELETE, 0, "Delete");

		menu.add(0, MENU_STATS, 0, "Stats");
		menu.add(0, MENU_ALLSCORES, 0, "All Scores");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_QUIT, 0, "Home");


		return true;

	}


	/**
	 * Saves the drafts before acting, so leaving through any item keeps the entries; the selection
	 * keys are not written here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Save the scores added first
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String sGm1 = mGame1Text.getText().toString();
		String sGm2 = mGame2Text.getText().toString();
		String sGm3 = mGame3Text.getText().toString();
		String sGm4 = mGame4Text.getText().toString();
		editor.putString(mBowler+mLeague+"game1", sGm1);
		editor.putString(mBowler+mLeague+"game2", sGm2);
		editor.putString(mBowler+mLeague+"game3", sGm3);
		editor.putString(mBowler+mLeague+"game4", sGm4);


		// Commit the edits!
		editor.commit();		 
		//Menu
		switch (item.getItemId()) {
		// Clears the activities above the home screen instead of stacking a new one.
		case android.R.id.home:
            Intent intent = new Intent(this, bowlingstats1.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
		case MENU_STATS:
			stats();        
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
		case MENU_BOWLERS_NEW:
			addBowler();
			return true; 
		case MENU_BOWLERS_SELECT:
			selectBowler();
			return true; 
		case MENU_BOWLERS_DELETE:
			deleteBowler();
			return true; 
		case MENU_LEAGUE_NEW:
			addLeague();
			return true; 
		case MENU_LEAGUE_SELECT:
			selectLeague();
			return true; 
		case MENU_LEAGUE_DELETE:
			deleteLeague();
			return true; 

		}      
		// Unhandled ids return false so the platform can process them.
		return false;
	}

	/**
	 * Request code 111 is matched in onActivityResult, which reads the new name from the "bowler"
	 * extra.
	 */
	public void addBowler() {
		Intent Bowler = new Intent(this, bowler2.class);    
		startActivityForResult(Bowler,111);



	}	

	/**
	 * Request code 222 is matched in onActivityResult, which reads the new name from the "league"
	 * extra.
	 */
	public void addLeague() {
		Intent league = new Intent(this, league2.class); 		 	
		startActivityForResult(league,222);
	}	


	/**
	 * A result other than canceled is expected to carry extras; the league case reloads the game
	 * count before hideGames and then the drafts for the new pair.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		//Result from an add bowler
		case (111) :
			if (resultCode == Activity.RESULT_CANCELED) {
				// Canceled      
				Toast.makeText(this.getApplicationContext(), "Add Bowler Canceled", Toast.LENGTH_LONG).show();
			} else {
				Bundle extras = data.getExtras();        	
				mBowler = extras.getString("bowler");
				BowlerLabel.setText(mBowler);


				updateDisplay2();
			}     	 
			break;
			//result from and add League
		case (222) :
			if (resultCode == Activity.RESULT_CANCELED) {
				// Canceled.  
				Toast.makeText(this.getApplicationContext(), "Add League Canceled", Toast.LENGTH_LONG).show();
			} else { 	
				Bundle extras = data.getExtras();
				mLeague = extras.getString("league");
				LeagueLabel.setText(mLeague);
				gameCheck();
				hideGames();
				updateDisplay2();
			}
			break;

		}

	}	

	/**
	 * Lists bowlers in a dialog labelled by the KEY_BOWLER column; the tapped index is used as the
	 * cursor position and column 0 becomes the bowler. The league is left as it was.
	 */
	public void selectBowler() {

		DbAdapter db = new DbAdapter(this);
		db.open();

		final Cursor c1 = db.Bowlers();
		startManagingCursor(c1);
		c1.moveToFirst();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Bowler?"); 	

		builder.setCursor(c1, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int item) { 

				c1.moveToPosition(item);
				mBowler = (c1.getString(0)); 
				BowlerLabel.setText(mBowler);

				updateDisplay2();
				Toast.makeText(getApplicationContext(), "Bowler Selected!: " + mBowler, Toast.LENGTH_SHORT).show();	             		   	 	             	               	             	           

			} }, DbAdapter.KEY_BOWLER);

		AlertDialog alert = builder.create();
		alert.show();
		// The managed cursor is released and the adapter closed right after the dialog appears;
		// the click handler still reads c1 later.
		stopManagingCursor(c1);
		db.close();
	}


	/**
	 * Iterate through the league and bring up an alert dialog
	 */
	public void selectLeague() {

		DbAdapter db = new DbAdapter(this);
		db.open();
		// Only leagues for the current bowler are listed.
		final Cursor c1 = db.Leagues(mBowler);
		startManagingCursor(c1);		
		c1.moveToFirst();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose a league"); 	

		builder.setCursor(c1, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int item) { 

				c1.moveToPosition(item);
				mLeague = (c1.getString(0)); 

				LeagueLabel.setText(mLeague);

				// The count must be loaded before hideGames reads it.
				gameCheck();

				hideGames();


				updateDisplay2();
				Toast.makeText(getApplicationContext(), "You Have Selected: " + mLeague, Toast.LENGTH_SHORT).show();


			} }, "league");

		AlertDialog alert = builder.create();

		alert.show();
		stopManagingCursor(c1);
		db.close();



	}

	/**
	 * Iterate through the users and bring up an alert dialog
	 */
	public void deleteBowler() {

		// Declared final so the click handler can reopen it after the outer close below has
		// already run.
		final DbAdapter db = new DbAdapter(this);
		db.open();
		final Cursor c1 = db.Bowlers();
		startManagingCursor(c1);
		c1.moveToFirst();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Bowler?"); 	

		builder.setCursor(c1, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int item) { 

				c1.moveToPosition(item);
				String mBowlerDelete = (c1.getString(0));


				db.open();
				// Both delete calls receive the same name.
				db.deleteBowler(mBowlerDelete);
				db.deleteBowler2(mBowlerDelete);
				db.close();
				// This clears the selection to "Bowler", which the checks treat as no selection.
				mBowler = ("Bowler");
				BowlerLabel.setText(mBowler);

				updateDisplay2();
				Toast.makeText(getApplicationContext(), "Bowler Deleted!: " + mBowlerDelete, Toast.LENGTH_SHORT).show();


			} }, DbAdapter.KEY_BOWLER);

		AlertDialog alert = builder.create();
		alert.show();
		stopManagingCursor(c1);
		db.close();

	}

	public void deleteLeague() {
		final DbAdapter db = new DbAdapter(this);
		db.open();
		final Cursor c1 = db.Leagues(mBowler);
		startManagingCursor(c1);
		c1.moveToFirst();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete league?"); 	

		builder.setCursor(c1, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int item) { 

				c1.moveToPosition(item);
				String mLeagueDelete = (c1.getString(0));

				// As with bowlers, the adapter is reopened because the outer close already ran.
				db.open();
				db.deleteLeague(mLeagueDelete, mBowler);
				db.deleteLeague2(mLeagueDelete, mBowler);
				db.close();
				// Setting the placeholder makes getScores reject saves until another league is
				// chosen.
				mLeague = ("League");
				LeagueLabel.setText(mLeague);

				updateDisplay2();
				Toast.makeText(getApplicationContext(), "League Deleted!: " + mLeagueDelete, Toast.LENGTH_SHORT).show();

			} }, "league");

		AlertDialog alert = builder.create();
		alert.show();
		stopManagingCursor(c1);
		db.close();


	}
	//--------------------------
	public void about() {
		Intent b = new Intent(this, helpadd.class);
		startActivity(b);   	

	}

	public void home() {
		//This kills all activities except home...
		Intent h = new Intent(this, bowlingstats1.class);
		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);   	
	}	

	/**
	 * Opens the stats screen only when CheckDb returns at least one row; otherwise a
	 * non-cancelable dialog says scores are needed.
	 */
	public void stats() {
		//Stats Activity Redirect

		DbAdapter db = new DbAdapter(this);
		db.open();
		Cursor c1 = db.CheckDb();
		startManagingCursor(c1);
		c1.moveToFirst();
		// getCount gives the row count regardless of cursor position.
		int test = c1.getCount();
		stopManagingCursor(c1);
		c1.close();
		db.close();            
		if (test < 1) {
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("You Must Add Scores first");
			builder1.setCancelable(false);
			builder1.setPositiveButton("OK",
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

	public void allScores() {
		//AllScores Activity Redirect
		Intent b = new Intent(this, allscoresnames.class);
		startActivity(b);   	

	}

	//--------------------------

	public void posttoleaderboard() {
		//display the progressbar

		final ProgressDialog dialog = ProgressDialog.show(addscores.this, "Leaderboard",
				"Adding Scores to Leaderboard, please wait...", true);

		//create a handler to handle the result of the background method
		final Handler handler = new Handler() {

			//handle the message
			@Override
			public void handleMessage(Message msg) {
				// The handler is created during the Add click, on the UI thread, so this dismiss
				// runs on that thread even though the message comes from the worker.
				dialog.dismiss();
			}  	 

		};
		//create a thread that will post the scores to the leaderboard
		final Thread checkUpdate = new Thread()
		{	
			// Posts the last saved series as a URL-encoded form; scores go as double text such as
			// "180.0". The response body is read to its end into a buffer. Any exception is logged
			// and reported with a toast.
			@Override
			public void run()
			{
				try
				{

					//Connect to server
					HttpParams httpParameters = new BasicHttpParams();

					// The client is set to speak HTTP/1.1.
					httpParameters.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
					HttpClient httpclient = new DefaultHttpClient(httpParameters);
					HttpPost httppost = new HttpPost("http://leaderboard.example/leaderboardupload.php");

					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();    
					nameValuePairs.add(new BasicNameValuePair("mDate", date));
					nameValuePairs.add(new BasicNameValuePair("mBowler", mBowler));
					nameValuePairs.add(new BasicNameValuePair("gm1", gm1.toString()));
					nameValuePairs.add(new BasicNameValuePair("gm2", gm2.toString()));
					nameValuePairs.add(new BasicNameValuePair("gm3", gm3.toString()));
					nameValuePairs.add(new BasicNameValuePair("gm4", gm4.toString()));
					nameValuePairs.add(new BasicNameValuePair("series", series.toString()));

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));  

					HttpResponse response = httpclient.execute(httppost);           
					HttpEntity entity = response.getEntity();

					is = entity.getContent();

					BufferedInputStream bis = new BufferedInputStream(is);
					ByteArrayBuffer baf = new ByteArrayBuffer(20);
					int current = 0;
					// Reads one byte at a time until read returns -1 at end of stream.
					while((current = bis.read()) != -1){
						baf.append((byte)current);
					}    
					// Closes the connection, and with it the response stream.
					httpclient.getConnectionManager().shutdown();

				}
				catch (Exception e)
				{
					Log.e("log_tag", "Error in http connection "+e.toString());
					// toasts have to be shown from the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getBaseContext(), "Connection Error please try again later.", Toast.LENGTH_LONG).show();
						}
					});
				}


				//send message to handle this thread
				handler.sendEmptyMessage(0);
			}
		};
		// The upload runs off the UI thread, so the Add handler returns at once while the progress
		// dialog stays up.
		checkUpdate.start();
	}

	/**
	 * True only when the package name contains a fixed marker string.
	 */
	public boolean isDemo() {
		if(getPackageName().contains("MobileBowlingStatsad") == true) {
			return true;
		} else  { 
			return false;
		}
	}
	/**
	 * Opens a market search for this app's package through ACTION_VIEW.
	 */
	public void market() {
		Intent w = new Intent(android.content.Intent.ACTION_VIEW
				, Uri.parse("market://search?q=pname:com.Melvevia.BowlingStats"));
    		startActivity(w);
	}
	
	/**
	 * Reads the series count since the stored demo start, or since the displayed date when none is
	 * stored, then shows a non-cancelable dialog. At ten or more, pressing Ok makes the add, edit
	 * and date buttons unclickable; below ten it states the remaining series and Ok makes them
	 * clickable again.
	 */
	public void demoLimit() {

		DbAdapter db = new DbAdapter(this);
		db.open();
		String demoStart = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString("demoStart", currentDateTimeString);
		try {
			Cursor c1 = db.getDemoLimit(demoStart);
			startManagingCursor(c1);            
			c1.moveToFirst();     
			// Each row overwrites limit, so the last row's first column wins.
			while ( !c1.isAfterLast() ) {               
				limit = c1.getInt(0);
				String test = c1.getString(0).toString();

				c1.moveToNext();            
			}
			db.close();
		} catch (SQLException e) {
			System.out.println("error " + e.toString());
			db.close();
		}
		// Only the Ok button disables the controls; Upgrade opens the market search instead.
		if (limit >= 10) {
			System.out.println("limit more then 10");
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("Demo limit Reached");
			builder2.setMessage("You have reached the 10 series limit. Add score functions disabled.")
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								add.setClickable(false);	
								edit.setClickable(false);
								mPickDate.setClickable(false);
							}
						})
						.setNegativeButton("Upgrade",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										market();
									}
								});
			AlertDialog alert = builder2.create();
			alert.show();

		} else if (limit < 10) {
			System.out.println("limit less then 10");
			
			// A count of 7 gives 3 remaining.
			int remaining = 10-limit;
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle("Mobile Bowling Stats Demo");
            builder2.setMessage("You have " + remaining +" series' remaining, Your demo started " + demoStart)
            .setCancelable(false)
            .setPositiveButton("Ok",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int id) {
            				add.setClickable(true);								
            				edit.setClickable(true);
            				mPickDate.setClickable(true);
            			}
            		})
            		.setNegativeButton("Upgrade",
            				new DialogInterface.OnClickListener() {
            					public void onClick(DialogInterface dialog, int id) {
            						market();
            					}
            				});
            AlertDialog alert = builder2.create();
            alert.show();
		}


	}
	//Check if first run of demo

	public boolean getFirstRunDemo() {
		// Returns true until setRunnedDemo has written false.
		return getSharedPreferences(PREFS_NAME, MODE_PRIVATE)

				.getBoolean("firstRunNewDemo", true);

	}

	/**
	 * Marks the first demo run as done so onCreate saves the demo start only once.
	 */
	public void setRunnedDemo() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("firstRunNewDemo", false);
		edit.commit();
	}
}
