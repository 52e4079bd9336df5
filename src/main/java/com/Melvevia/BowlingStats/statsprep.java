/*
 * Lets the user pick filters for three views (league statistics, practice statistics and notes)
 * and passes them on only through the preferences file, since none of the Intents it starts carry
 * extras. onCreate wires the buttons, restores the four score checkboxes and fills the spinners
 * from DbAdapter. onClick sends each Go button to date(), Practice() or notes(), and each of these
 * paths first checks that scores exist. Each writes its choices under its own keys and then opens
 * the next activity. The four date fields are filled from DatePickerDialogs that share one
 * mYear/mMonth/mDay set, so a picker shown for the first time starts at the date last picked in
 * any picker, or at today's date.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Calendar;

/**
 * One onClick handles every Go button and every date tap area; each checkbox has its own anonymous
 * listener instead, so checkbox clicks never reach this onClick.
 */
public class statsprep extends Activity implements View.OnClickListener {
	
	/**
	 * Views are looked up once in onCreate and kept for the life of the activity; every later
	 * method expects onCreate to have set them.
	 */
	private EditText EditTextStatsPrepFrom;
	private EditText EditTextStatsPrepTo;
	private EditText EditTextStatsPrepFromPractice;
	private EditText EditTextStatsPrepToPractice;
	private Spinner SpinnerStatsPrepShowBowler;
	private Spinner SpinnerStatsPrepShowLeague;
	private Spinner SpinnerStatsPrepShowBowlerPractice;
	private Spinner SpinnerStatsPrepNotesBowler;
	private Spinner SpinnerStatsPrepNotesLeague;
	private CheckBox lowerScores;
	private CheckBox higherScores;
	private CheckBox lowerScoresPractice;
	private CheckBox higherScoresPractice;
	/**
	 * onCreate starts these from the restored checked states and the checkbox click listeners
	 * update them. date() and Practice() save them as they stand.
	 */
	private String lowerScoresChecked;
	private String higherScoresChecked;
	private String lowerPracticeScoresChecked;
	private String higherPracticeScoresChecked;
	/**
	 * Row count from the practice check in onClick; only that branch sets and reads it.
	 */
	private int count;

	/**
	 * Name of the preferences file that holds every choice saved on this screen. MODE_PRIVATE opens it
	 * private to the app.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";

	/**
	 * Shared by the date(), Practice() and notes() paths; each path overwrites it from its own
	 * spinner just before saving, so it never carries a choice from one path into another.
	 */
	private String mBowler;
	private String mLeague = "All Leagues";
	/**
	 * Every read of these four dates comes after they are overwritten from the EditTexts, so these
	 * starting values are never saved; an empty field saves an empty string.
	 */
	private String mFromDate = "1901/01/01";
	private String mToDate = "2060/12/31";
	private String mFromDatePractice = "1901/01/01";
	private String mToDatePractice = "2060/12/31";
	
	/**
	 * The last date picked, shared by all four pickers. Months are 0-based, as Calendar and
	 * DatePicker give them, so January is 0.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    
    /**
     * Restored from preferences in onCreate; on first run all four default to true.
     */
    private boolean mLowerCheckboxState;
    private boolean mHigherCheckboxState;
    private boolean mLowerPracticeCheckboxState;
    private boolean mHigherPracticeCheckboxState;
    
    /**
     * Passed to showDialog by onClick and matched in onCreateDialog to choose which field the
     * picked date fills.
     */
    static final int DATE_DIALOG_ID1 = 0;
    static final int DATE_DIALOG_ID2 = 1;
    static final int DATE_DIALOG_ID3 = 2;
    static final int DATE_DIALOG_ID4 = 3;

	/**
	 * Ids for the options menu items; android.R.id.home, the action bar button, is handled beside
	 * them in onOptionsItemSelected.
	 */
	private static final int MENU_ADD = 0;
	private static final int MENU_ALLSCORES = 1;
	private static final int MENU_HELP = 2;
	private static final int MENU_HOME = 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statsprep);
		
		 // get a reference to the EditText
        EditTextStatsPrepFrom = (EditText) findViewById(R.id.EditTextStatsPrepFrom);
        EditTextStatsPrepTo = (EditText) findViewById(R.id.EditTextStatsPrepTo);
        SpinnerStatsPrepShowBowler = (Spinner) findViewById(R.id.SpinnerStatsPrepShowBowler);
        SpinnerStatsPrepShowBowler.setSelected(true);
        SpinnerStatsPrepShowLeague = (Spinner) findViewById(R.id.SpinnerStatsPrepShowLeague);
        EditTextStatsPrepFromPractice = (EditText) findViewById(R.id.EditTextStatsPrepFromPractice);
        EditTextStatsPrepToPractice = (EditText) findViewById(R.id.EditTextStatsPrepToPractice);
        SpinnerStatsPrepShowBowlerPractice = (Spinner) findViewById(R.id.SpinnerStatsPrepShowBowlerPractice);
        SpinnerStatsPrepNotesBowler = (Spinner) findViewById(R.id.SpinnerStatsPrepNotesBowler);
        SpinnerStatsPrepNotesLeague = (Spinner) findViewById(R.id.SpinnerStatsPrepNotesLeague);
        
        // add a click listener to the button
        View button = this.findViewById(R.id.ButtonStatsPrepShowGo);
        button.setOnClickListener(this);
        
        // add a click listener to the button
        View button2 = this.findViewById(R.id.ButtonStatsPrepDateGo);
        button2.setOnClickListener(this);
        
     // add a click listener to the button
        View button3 = this.findViewById(R.id.ButtonStatsPrepDateGoPractice);
        button3.setOnClickListener(this);
        
     // add a click listener to the button
        View button4 = this.findViewById(R.id.ButtonStatsPrepNotesGo);
        button4.setOnClickListener(this);
        
        //add click listener to view
        View view1 = findViewById(R.id.ButtonStatPrepFromClick);
        view1.setOnClickListener(this);
        view1.setBackgroundColor(Color.TRANSPARENT);
        
        //add click listener to view
        View view2 = findViewById(R.id.ButtonStatPrepToClick);
        view2.setOnClickListener(this);
        view2.setBackgroundColor(Color.TRANSPARENT);
        
        //add click listener to view
        View view3 = findViewById(R.id.ButtonStatPrepFromClickPractice);
        view3.setOnClickListener(this);
        view3.setBackgroundColor(Color.TRANSPARENT);
        
        //add click listener to view
        View view4 = findViewById(R.id.ButtonStatPrepToClickPractice);
        view4.setOnClickListener(this);
        view4.setBackgroundColor(Color.TRANSPARENT);


		// get the sharedPreferences and restore checkbox states
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		mLowerCheckboxState = settings.getBoolean("mLowerCheckboxState", true);
		mHigherCheckboxState = settings.getBoolean("mHigherCheckboxState", true);
		mLowerPracticeCheckboxState = settings.getBoolean("mLowerPracticeCheckboxState", true);
		mHigherPracticeCheckboxState = settings.getBoolean("mHigherPracticeCheckboxState", true);
		// String.valueOf gives "true" or "false", the same spelling the checkbox listeners write,
		// so date() and Practice() save one format whichever set the value.
		lowerScoresChecked = String.valueOf(mLowerCheckboxState);
		higherScoresChecked = String.valueOf(mHigherCheckboxState);
		lowerPracticeScoresChecked = String.valueOf(mLowerPracticeCheckboxState);
		higherPracticeScoresChecked = String.valueOf(mHigherPracticeCheckboxState);

		// set checkboxes if needed
		lowerScores = (CheckBox) findViewById(R.id.checkBoxStatsPrepLowerScores);
		lowerScores.setChecked(mLowerCheckboxState);
		
		// The league listeners save only the boolean state; the "lowerScores" and "higherScores"
		// strings are written later by date() from the Checked field updated here.
		lowerScores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks, depending on whether it's now checked
				if (((CheckBox) v).isChecked()){
					lowerScoresChecked="true";
					mLowerCheckboxState = true;
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("mLowerCheckboxState", mLowerCheckboxState);

					// save the preferences to the file
					editor.commit();
				}else{
					lowerScoresChecked="false";
					mLowerCheckboxState = false;
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("mLowerCheckboxState", mLowerCheckboxState);

					// save the preferences to the file
					editor.commit();
				}
			}
		});
		
		// set checkboxes if needed
		higherScores = (CheckBox) findViewById(R.id.checkBoxStatsPrepHigherScores);
		higherScores.setChecked(mHigherCheckboxState);
		
		higherScores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks, depending on whether it's now checked
				if (((CheckBox) v).isChecked()){
					higherScoresChecked="true";
					mHigherCheckboxState = true;
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("mHigherCheckboxState", mHigherCheckboxState);
					

					// save the preferences to the file
					editor.commit();
				}else{
					higherScoresChecked="false";
					mHigherCheckboxState = false;
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("mHigherCheckboxState", mHigherCheckboxState);

					// save the preferences to the file
					editor.commit();
				}
			}
		});
		
		// set checkboxes if needed
		lowerScoresPractice = (CheckBox) findViewById(R.id.CheckBoxStatsPrepLowerPractice);
		lowerScoresPractice.setChecked(mLowerPracticeCheckboxState);

		// The practice listeners write the string and the boolean together, taking the boolean
		// straight from the view, and do not touch mLowerPracticeCheckboxState or
		// mHigherPracticeCheckboxState.
		lowerScoresPractice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks, depending on whether it's now checked
				if (((CheckBox) v).isChecked()){
					lowerPracticeScoresChecked="true";
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("lowerPracticeScores", lowerPracticeScoresChecked);
					editor.putBoolean("mLowerPracticeCheckboxState", ((CheckBox) v).isChecked());
					

					// save the preferences to the file
					editor.commit();
				}else{
					lowerPracticeScoresChecked="false";
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("lowerPracticeScores", lowerPracticeScoresChecked);
					editor.putBoolean("mLowerPracticeCheckboxState", ((CheckBox) v).isChecked());

					// save the preferences to the file
					editor.commit();
				}
			}
		});

		// set checkboxes if needed
		higherScoresPractice = (CheckBox) findViewById(R.id.CheckBoxStatsPrepHigherPractice);
		higherScoresPractice.setChecked(mHigherPracticeCheckboxState);

		higherScoresPractice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks, depending on whether it's now checked
				if (((CheckBox) v).isChecked()){
					higherPracticeScoresChecked="true";
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("higherPracticeScores", higherPracticeScoresChecked);
					editor.putBoolean("mHigherPracticeCheckboxState", ((CheckBox) v).isChecked());
					

					// save the preferences to the file
					editor.commit();
				}else{
					higherPracticeScoresChecked="false";
					
					// get the sharedPreferences and save checkbox states
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("higherPracticeScores", higherPracticeScoresChecked);
					editor.putBoolean("mHigherPracticeCheckboxState", ((CheckBox) v).isChecked());

					// save the preferences to the file
					editor.commit();
				}
			}
		});
		
		//fill in spinner
		DbAdapter db = new DbAdapter(statsprep.this);
        db.open();
        
      //fill in spinner for bowler
		try{
			// Each fetch has its own try, so one failure leaves only that spinner without an
			// adapter; its getSelectedItem() then returns null, and the matching Go path shows its
			// "No Bowler" alert.
			String[] bowlerShow = db.FetchAllBowlerForStatsPrep();
			ArrayAdapter<String> adapterBowlerShow = new ArrayAdapter<String>(statsprep.this,
					android.R.layout.simple_spinner_item, bowlerShow);
			adapterBowlerShow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SpinnerStatsPrepShowBowler.setAdapter(adapterBowlerShow);
		}catch(Exception e){
			System.out.println("error Fetch All Bowler For Stats Prep "+e.toString());
		}
		
		//fill in spinner for league
		try{
			String[] leagueShow = db.FetchAllLeagueForStatsPrep();
			ArrayAdapter<String> adapterLeagueShow = new ArrayAdapter<String>(statsprep.this,
					android.R.layout.simple_spinner_item, leagueShow);
			adapterLeagueShow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SpinnerStatsPrepShowLeague.setAdapter(adapterLeagueShow);
		}catch(Exception e){
			System.out.println("error Fetch All League For Stats Prep "+e.toString());
		}
		//fill in spinner for bowler practice
		try{
			String[] bowlerPractice = db.FetchAllPracticeBowlerForStatsPrep();
			ArrayAdapter<String> adapterBowlerPractice = new ArrayAdapter<String>(statsprep.this,
					android.R.layout.simple_spinner_item, bowlerPractice);
			adapterBowlerPractice.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SpinnerStatsPrepShowBowlerPractice.setAdapter(adapterBowlerPractice);
		}catch(Exception e){
			System.out.println("error Fetch All Bowler For Stats Prep practice "+e.toString());
		}
		//fill in spinner for bowler notes
		try{
			// The notes spinners reuse the same bowler and league lists as the Show spinners,
			// fetched a second time.
			String[] bowlerNotes = db.FetchAllBowlerForStatsPrep();
			ArrayAdapter<String> adapterBowlerNotes = new ArrayAdapter<String>(statsprep.this,
					android.R.layout.simple_spinner_item, bowlerNotes);
			adapterBowlerNotes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SpinnerStatsPrepNotesBowler.setAdapter(adapterBowlerNotes);
		}catch(Exception e){
			System.out.println("error Fetch All Bowler For Stats Prep Notes"+e.toString());
		}
		//fill in spinner for league notes
		try{
			String[] leagueNotes = db.FetchAllLeagueForStatsPrep();
			ArrayAdapter<String> adapterLeagueNotes = new ArrayAdapter<String>(statsprep.this,
					android.R.layout.simple_spinner_item, leagueNotes);
			adapterLeagueNotes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SpinnerStatsPrepNotesLeague.setAdapter(adapterLeagueNotes);
		}catch(Exception e){
			System.out.println("error Fetch All league For Stats Prep Notes"+e.toString());
		}
		try{
			db.close();
		}catch(Exception e){
			System.out.println("error Closing Database"+e.toString());
		}
		
		// Seeds the shared picker date with today, so the first picker opened starts there.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		
	}

	/**
	 * Routes clicks from the four date tap areas and the four Go buttons; any other id falls
	 * through the switch and does nothing.
	 */
	public void onClick(View v) {
		// do something when the button is clicked		
		switch (v.getId()) {
		case R.id.ButtonStatPrepFromClick:
			showDialog(DATE_DIALOG_ID1);
			break;
		case R.id.ButtonStatPrepToClick:
			showDialog(DATE_DIALOG_ID2);
			break;
		case R.id.ButtonStatsPrepShowGo:
		case R.id.ButtonStatsPrepDateGo:
		    date();
		     break;
            
        case R.id.ButtonStatPrepFromClickPractice:
			showDialog(DATE_DIALOG_ID3);
			break;
		case R.id.ButtonStatPrepToClickPractice:
			showDialog(DATE_DIALOG_ID4);
			break;
        case R.id.ButtonStatsPrepDateGoPractice:
        	
        	// Before opening practice statistics, counts rows from CheckPracticeDb; an exception
        	// from open or the query is treated as zero rows, so the user is offered to add scores
        	// instead of hitting a failure later.
        	DbAdapter db = new DbAdapter(statsprep.this);
    		try{
    			db.open();
    					


    					Cursor c = db.CheckPracticeDb();
    					// The cursor is closed at once, so management is stopped first to keep the
    					// activity from touching a closed cursor on later lifecycle events.
    					startManagingCursor(c);
    					c.moveToFirst();

    					count = c.getCount();
    					stopManagingCursor(c);
    					c.close();
    		}catch(Exception e){
    			count = 0;
    		}

    		// setCancelable(false) means only the two buttons close this dialog; "Add Scores" goes
    		// to addScoresSelector, which asks league or practice.
    		if(count<1){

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
    			AlertDialog dialog1 = builder1.create();
    			dialog1.show();
    		}else{

        	Practice();
    		}
		        // show() does not wait for the user, so the database is closed right away on both
		        // branches.
		        db.close();
            
		     break;
        case R.id.ButtonStatsPrepNotesGo:
        	// Notes need league scores, so this branch counts with CheckDb rather than
        	// CheckPracticeDb; unlike the practice branch it has no try, so a database failure
        	// here is not caught. The OK button has an empty handler because the AlertDialog
        	// dismisses itself.
        	DbAdapter db3 = new DbAdapter(statsprep.this);
        	db3.open();
        	

					Cursor c3 = db3.CheckDb();
					startManagingCursor(c3);
					c3.moveToFirst();

					int count3 = c3.getCount();
					stopManagingCursor(c3);
					c3.close();

				

				if(count3 < 1){

					AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
					builder3.setMessage("You Must have scores to have notes.");
					builder3.setCancelable(false);

					builder3.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});

					AlertDialog dialog3 = builder3.create();
					dialog3.show();

				}else{

					notes();
				}
        	
        	db3.close();
            
		     break;
		}
		
	}
	
	/**
	 * Saves the practice bowler and date range under the practice keys and opens statspractice. A
	 * spinner with no adapter or no items gives a null selection, and toString() throws; the catch
	 * then shows the alert and returns before anything is saved.
	 */
	public void Practice() {
		//grab selected values from spinners
		try{
			mBowler = SpinnerStatsPrepShowBowlerPractice.getSelectedItem().toString();
		}catch(Exception e){
		    AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
			alert1.setTitle("No Bowler");
			alert1.setMessage("Please select bowler before pressing Go");
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
			alert1.show();
			return;
		}
		// The fields hold only what a picker wrote, in yyyy/MM/dd form, or an empty string if none
		// was picked.
		mFromDatePractice = EditTextStatsPrepFromPractice.getText().toString();
		mToDatePractice = EditTextStatsPrepToPractice.getText().toString();
		
		// get the sharedPreferences and save spinner information
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("savedbowlerpractice", mBowler);
		editor.putString("practicefromdate", mFromDatePractice);
		editor.putString("practicetodate", mToDatePractice);
		// The listeners may already have written these two strings; writing them again keeps them
		// in step with the Checked fields when no box was clicked this session.
		editor.putString("lowerPracticeScores", lowerPracticeScoresChecked);
		editor.putString("higherPracticeScores", higherPracticeScoresChecked);
		
		// save the preferences to the file
		editor.commit();

		// pass information to statspractice activity
		EditTextStatsPrepFromPractice.setText("");
		EditTextStatsPrepToPractice.setText("");
		
		Intent s= new Intent(this, statspractice.class);
		startActivity(s);
	}
	
	/**
	 * Saves the league statistics choices and opens stats when CheckDb finds at least one row. The
	 * whole body is in one try, so a null spinner selection and a database exception both end in
	 * the same "No Bowler/League" alert.
	 */
	public void date() {
		
		//grab selected values from spinners
	try{

		mBowler = SpinnerStatsPrepShowBowler.getSelectedItem().toString();
		mLeague = SpinnerStatsPrepShowLeague.getSelectedItem().toString();

		mFromDate = EditTextStatsPrepFrom.getText().toString();
		mToDate = EditTextStatsPrepTo.getText().toString();
		
		
		DbAdapter db2 = new DbAdapter(statsprep.this);
		db2.open();
		// Same check as the practice branch, but against CheckDb; a count of zero offers to add
		// scores instead of opening stats.
		Cursor c2 = db2.CheckDb();
		startManagingCursor(c2);
		c2.moveToFirst();

		int count2 = c2.getCount();
		stopManagingCursor(c2);
		c2.close();
		
		if(count2 < 1){

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setMessage("You Must Add Scores first");
			builder2.setCancelable(false);

			builder2.setPositiveButton("Add Scores",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					addScoresSelector();
				}
			});

			builder2.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					dialog.cancel();
				}
			});

			AlertDialog dialog2= builder2.create();
			dialog2.show();

		}else{

		
		System.out.println("lower = "+lowerScoresChecked);

		System.out.println("bowler = "+mBowler);
		System.out.println("league = "+mLeague);
		
		// get the sharedPreferences and save spinner information
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// These keys differ from the practice and notes keys, so the three paths never overwrite
		// each other's saved choices.
		editor.putString("savedBowlerStats", mBowler);
		editor.putString("savedLeagueStats", mLeague);
		editor.putString("fromDate", mFromDate);
		editor.putString("toDate", mToDate);
		editor.putString("lowerScores", lowerScoresChecked);
		editor.putString("higherScores", higherScoresChecked);
		
		// save the preferences to the file
		editor.commit();

		// pass information to detail activity
		EditTextStatsPrepFrom.setText("");
		EditTextStatsPrepTo.setText("");
		Intent s = new Intent(this, stats.class);
		startActivity(s);
		}
		// Reached on both the empty and the non-empty branch; an exception thrown earlier skips
		// it.
		db2.close();
	}catch(Exception e){
		
		AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
		alert1.setTitle("No Bowler/League");
		alert1.setMessage("Please select bowler/League before pressing Go");
		alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alert1.show();
	}
	}
	
		
        /**
         * Saves only bowler and league, with no dates or score filters, and opens allnotes;
         * onClick only calls it after CheckDb found rows. A null selection from either spinner
         * throws and shows the alert, though the message names only the bowler.
         */
        public void notes() {
		
		//grab selected values from spinners
		try{
		mBowler = SpinnerStatsPrepNotesBowler.getSelectedItem().toString();
		mLeague = SpinnerStatsPrepNotesLeague.getSelectedItem().toString();
		
		// get the sharedPreferences and save spinner information
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("savedBowlerNotes", mBowler);
		editor.putString("savedLeagueNotes", mLeague);
		
		// save the preferences to the file
		editor.commit();

		// pass information to detail activity
		Intent s = new Intent(this, allnotes.class);
		startActivity(s);
		}catch(Exception e){
		    AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
			alert1.setTitle("No Bowler");
			alert1.setMessage("Please select bowler before pressing Go");
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
			alert1.show();
		}
	}
	
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	menu.add(0, MENU_ADD, 0, "Add Scores");
	menu.add(0, MENU_ALLSCORES, 0, "All Scores");
	menu.add(0, MENU_HELP, 0, "Help");
	menu.add(0, MENU_HOME, 0, "Home");

	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch(item.getItemId()) {
	case MENU_HELP:
		about();
		return true;
	case MENU_HOME:
		home();
		return true;
	case MENU_ALLSCORES:
		allScores();
		return true;
	case MENU_ADD:
		addScoresSelector();
		return true;
		
	case android.R.id.home:
		// The action bar home button and the Home item both start bowlingstats1 with
		// FLAG_ACTIVITY_CLEAR_TOP, which returns to an instance already in the task, finishing the
		// activities above it, instead of stacking a new one.
		Intent intent = new Intent(this, bowlingstats1.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		return true;
		
	}
	return false;

}

public void about() {

	Intent help = new Intent(this, helpadd.class);
	startActivity(help);

}
public void home() {

	Intent h = new Intent(this, bowlingstats1.class);
	h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);

}

public void allScores() {

	Intent b = new Intent(this, allscoresnames.class);
	startActivity(b);

}

public void addScores() {

	Intent a = new Intent(this, addscores.class);
	startActivity(a);

}

/**
 * Asks whether to add league or practice scores. The handler gets the index of the tapped row, so
 * items[item] is the label; any choice other than "League" opens practice.
 */
public void addScoresSelector() {

	final String[] items = {"League","Practice"};

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("Add Scores");
	builder.setItems(items, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {

			if(items[item].equals("League")){	

				addScores();

			}else {				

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
/**
 * Writes the shared picker date into the From field as year/month/day with month and day padded to
 * two digits. mMonth is 0-based, so mMonth < 9 means the shown month, mMonth + 1, is a single
 * digit; with mMonth 2 and mDay 5 the first branch ends the text in "/03/05", and with mMonth 10
 * and mDay 5 the third branch ends it in "/11/05".
 */
private void updateStatsFrom() {

    if(mMonth < 9 & mDay < 10){
    EditTextStatsPrepFrom.setText(
        new StringBuilder()
                .append(mYear)
                .append("/").append(0)
                .append(mMonth + 1).append("/")
                .append(0)
                .append(mDay).append(""));
    }else if(mMonth < 9){
        EditTextStatsPrepFrom.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(0)
                        .append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }
    else if(mDay < 10){
        EditTextStatsPrepFrom.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(0)
                        .append(mDay).append(""));
            }
    else{
        EditTextStatsPrepFrom.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }    
    
}
/**
 * Same formatting as updateStatsFrom, written into the To field.
 */
private void updateStatsTo() {

    if(mMonth < 9 & mDay < 10){
    EditTextStatsPrepTo.setText(
        new StringBuilder()
                .append(mYear)
                .append("/").append(0)
                .append(mMonth + 1).append("/")
                .append(0)
                .append(mDay).append(""));
    }else if(mMonth < 9){
        EditTextStatsPrepTo.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(0)
                        .append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }
    else if(mDay < 10){
        EditTextStatsPrepTo.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(0)
                        .append(mDay).append(""));
            }
    else{
        EditTextStatsPrepTo.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }    
    
}

/**
 * Each picker listener first stores the picked date in the shared fields, and the update method
 * reads them back, so the order of these lines matters; the stored date also becomes the start
 * date of any picker not yet created.
 */
private DatePickerDialog.OnDateSetListener mDateSetListenerFrom =
    new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, 
                              int monthOfYear, int dayOfMonth) {
        	mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateStatsFrom();
        }
    };
    
private DatePickerDialog.OnDateSetListener mDateSetListenerTo =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
            	mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                updateStatsTo();
            }
        };
        
        /**
         * Same formatting as updateStatsFrom, for the practice From field.
         */
        private void updateStatsFromPractice() {

    if(mMonth < 9 & mDay < 10){
    EditTextStatsPrepFromPractice.setText(
        new StringBuilder()
                .append(mYear)
                .append("/").append(0)
                .append(mMonth + 1).append("/")
                .append(0)
                .append(mDay).append(""));
    }else if(mMonth < 9){
        EditTextStatsPrepFromPractice.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(0)
                        .append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }
    else if(mDay < 10){
        EditTextStatsPrepFromPractice.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(0)
                        .append(mDay).append(""));
            }
    else{
        EditTextStatsPrepFromPractice.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }    
    
}
/**
 * Same formatting as updateStatsFrom, for the practice To field.
 */
private void updateStatsToPractice() {

    if(mMonth < 9 & mDay < 10){
    EditTextStatsPrepToPractice.setText(
        new StringBuilder()
                .append(mYear)
                .append("/").append(0)
                .append(mMonth + 1).append("/")
                .append(0)
                .append(mDay).append(""));
    }else if(mMonth < 9){
        EditTextStatsPrepToPractice.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(0)
                        .append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }
    else if(mDay < 10){
        EditTextStatsPrepToPractice.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(0)
                        .append(mDay).append(""));
            }
    else{
        EditTextStatsPrepToPractice.setText(
                new StringBuilder()
                        .append(mYear)
                        .append("/").append(mMonth + 1).append("/")
                        .append(mDay).append(""));
            }    
    
}

/**
 * Same pattern as mDateSetListenerFrom, but fills the practice From field.
 */
private DatePickerDialog.OnDateSetListener mDateSetListenerFromPractice =
    new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, 
                              int monthOfYear, int dayOfMonth) {
        	mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateStatsFromPractice();
        }
    };
    
/**
 * Same pattern as mDateSetListenerTo, but fills the practice To field.
 */
private DatePickerDialog.OnDateSetListener mDateSetListenerToPractice =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
            	mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                updateStatsToPractice();
            }
        };
        
    /**
     * showDialog calls this only the first time each id is shown and then reuses the dialog, so
     * mYear, mMonth and mDay set its start date only once; after that it opens at its own last
     * pick. Any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID1:
            return new DatePickerDialog(this,
                        mDateSetListenerFrom,
                        mYear, mMonth, mDay);
        case DATE_DIALOG_ID2:
            return new DatePickerDialog(this,
                        mDateSetListenerTo,
                        mYear, mMonth, mDay);
        case DATE_DIALOG_ID3:
            return new DatePickerDialog(this,
                        mDateSetListenerFromPractice,
                        mYear, mMonth, mDay);
        case DATE_DIALOG_ID4:
            return new DatePickerDialog(this,
                        mDateSetListenerToPractice,
                        mYear, mMonth, mDay);
        }
        return null;
    }


}
