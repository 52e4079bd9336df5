package com.Melvevia.BowlingStats;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class practice extends ListActivity implements DialogInterface.OnClickListener {

	// Name of stores preferences file
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Options-menu ids. The submenu items use 101 to 103 so one switch in onOptionsItemSelected
	 * can tell them apart from the top-level entries.
	 */
	private static final int MENU_ALLSCORES=1;
	private static final int MENU_STATS=0;
	private static final int MENU_ABOUT=2;
	private static final int MENU_QUIT=3;
	private static final int MENU_ADDSCORES=4;
	/**
	 * Shares the value 0 with MENU_STATS without clashing, because it is only used in the context
	 * menu and onContextItemSelected.
	 */
	private static final int DELETE_ID = 0;
	private static final int MENU_BOWLERS=10;
	private static final int MENU_BOWLERS_NEW=101;
	private static final int MENU_BOWLERS_SELECT=102;
	private static final int MENU_BOWLERS_DELETE=103;

	// Textview label in main layout
	private TextView BowlerLabel;

	/**
	 * Replaced in onCreate by the saved name, or by "Bowler" when none is stored. "Bowler" and ""
	 * are the values treated as no bowler chosen.
	 */
	private String mBowler="Select Bowler";

	//Edittext  in main layout
	private EditText mScore;
	private EditText mNotesText;

	//String for score from mScore
	private String scoreS;

	//String for date from mDateDisplay
	private String date;

	//Button in main layout
	private Button clear;

	//Calendar components
	private TextView mDateDisplay;
	private Button mPickDate;
	private int mYear;
	private int mMonth;
	private int mDay;
	private Button add;
	private CheckBox checkbox;
	/**
	 * Mirrors the checkbox as 1 or 0. The add button shares only while it is 1.
	 */
	private int checkboxChecked;

	/**
	 * Shared by showDialog and onCreateDialog to identify the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice);
		registerForContextMenu(getListView());

		// Check database for tables to see if this is the first opening of app
		checkDb();

		//References to onscreen views in main layout.  Used to display names, get scores, and clear scores.
		BowlerLabel = (TextView) findViewById(R.id.practiceNameResultLabel);
		mScore = (EditText) findViewById(R.id.practiceTextScore);
		mNotesText = (EditText) findViewById(R.id.EditTextPracticeNotes);

		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The default "Bowler" is the no-bowler marker that startup and getScore test for.
		String savedBowler = settings.getString("savedBowler", "Bowler");

		//mBowler will be equal to last selected bowler when app is closed
		mBowler=savedBowler;
		BowlerLabel.setText(mBowler);

		checkbox = (CheckBox) findViewById(R.id.CheckBoxSharedPractice);
		checkbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					checkboxChecked = 1;
				}
				else checkboxChecked = 0;
			}

			});

		add = (Button) findViewById(R.id.AddPracticeButton);
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					// Must run first because it sets date and scoreS, which the share text reads.
					// Only a saved score is shared.
					if (getScore() && checkboxChecked == 1) {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.ACTION_SEND, "Share...");
						i.putExtra(Intent.EXTRA_SUBJECT, mBowler + "'s Bowling Stats");
						i.putExtra(Intent.EXTRA_TEXT, "I Shot A Score of " + scoreS + " on " + date + ".    Sent By Mobile Bowling Stats");
						practice.this.startActivity(Intent.createChooser(i, "Share..."));
						// Sharing is one-shot. The box and the flag are both reset, so the next
						// add does not share again.
						checkbox.setChecked(false);
						checkboxChecked = 0;
					}

			}
		});

		clear = (Button) findViewById(R.id.clearScoresPracticeButton);
		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				clearScores();
			}
		});


		//capture date display and click to pick new date
		mDateDisplay = (TextView) findViewById(R.id.practiceDateDisplay);
		mPickDate = (Button) findViewById(R.id.changeDatePracticeButton);
		mPickDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		//get current date or selected date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar months are 0-based (January is 0). updateDisplay adds 1 when showing the month.
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// refresh listview with current bowlers and scores
    		rows();

		// display the current date
		updateDisplay();

		// Runs after the list and date are set up, so the prompt appears over a filled screen.
		startup();
	}

	public void startup (){
		// True only when no bowler name was found in preferences.
		if (mBowler.equals("Bowler")){
    			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
    			alert1.setTitle("No Bowler");
    			alert1.setMessage("Please Add/Select a Bowler before adding scores.");
    			alert1.setPositiveButton("Add Bowler", new DialogInterface.OnClickListener() {
    	    		     public void onClick(DialogInterface dialog, int whichButton) {
    	    			addBowler();
    	    		     }
    	    	}); 
    	    	
    	    	    alert1.setNeutralButton("Select Bowler", new DialogInterface.OnClickListener() {
    	    		     public void onClick(DialogInterface dialog, int whichButton) {
    	    		     selectBowler();
    	    		     }
    	    		});
    	    	    alert1.show();	
		}
	}

	/**
	 * Saves one practice game for mBowler and returns whether it was saved. Each failed check shows
	 * its own alert, so more than one alert can appear at once.
	 */
	public boolean getScore() {
		DbAdapter db = new DbAdapter(this);
		db.open();

		date=mDateDisplay.getText().toString();
		String bowler = mBowler.toString();
		String notes= mNotesText.getText().toString();

		try {
			//get the score and parse it to scoreD;
			scoreS = mScore.getText().toString();
			// Counts failed checks. Any non-zero value skips the insert.
			int stopper = 0;
			// Empty or non-numeric text throws NumberFormatException here, which is handled by the
			// "No Score" alert in the catch below.
			Double scoreD = Double.parseDouble(scoreS);
			//alert if the score is not between 1 and 300
			if (scoreD >300 || scoreD < 1){
				stopper++;
				AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
				alert1.setTitle("Invalid Score");
				alert1.setMessage("Please enter a score between 1-300");
				alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				alert1.show();
			}
			//alert if the score is bowler does not exist.
			//(happens if first time using app and user does not add bowler)
			if (mBowler.equals("Bowler")){
				stopper++;
				AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
				alert2.setTitle("Invalid Bowler Name");
				alert2.setMessage("Please add/select a bowler.");
				alert2.setPositiveButton("Add Bowler", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						addBowler();
						}
				});

				alert2.setNeutralButton("Select Bowler", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						selectBowler();
					}
				});
				alert2.show();
			}
			// mBowler becomes "" after a bowler is deleted, so scores cannot be added until
			// another bowler is chosen.
			if (mBowler.equals("")){
				stopper++;
				AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
				alert2.setTitle("Invalid Bowler Name");
				alert2.setMessage("Please add/select a bowler.");
				alert2.setPositiveButton("Add Bowler", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						addBowler();
					}
				});

				alert2.setNeutralButton("Select Bowler", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						selectBowler();
					}
				});
				alert2.show();
			}

	    	    if (stopper <= 0){
				System.out.println(date);
				System.out.println(bowler);
				System.out.println("scoreS= " + scoreS);
				System.out.println("scoreD= " + scoreD);
				System.out.println(notes);
				//add score in database
				db.addPractice(date, bowler, scoreD, notes);
				// show message of score added and amount and date
				Toast.makeText(getBaseContext(),"Score of " + scoreD + " Added",Toast.LENGTH_LONG).show();
				db.close();
				//clear field for score to add another score
				mScore.setText("");
				mNotesText.setText("");
				rows();
				return true;
	    		}

		//catch if score field is empty and pressed add (happens if they did not enter score in field)
		} catch (Exception e1) {
			AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
			alert1.setTitle("No Score");
			alert1.setMessage("Please enter a score before pressing add score");
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			alert1.show();
		}
		db.close();
		return false;
	}

	// updates the date we display in the TextView
	private void updateDisplay() {
		// Pads month and day to two digits. mMonth < 9 means the shown month (mMonth + 1) is below
		// 10. For example, mMonth 2 and mDay 5 end the text with "/03/05 ". The trailing space is
		// part of the date that getScore saves.
		if (mMonth < 9 & mDay < 10){
			mDateDisplay.setText(
				new StringBuilder()
						.append(mYear).append("/")
						.append(0).append(mMonth + 1).append("/")
						.append(0).append(mDay).append(" "));}
		else
			if (mMonth < 9)
			{mDateDisplay.setText(new StringBuilder()
						.append(mYear).append("/")
						.append(0).append(mMonth + 1).append("/")
						.append(mDay).append(" "));
			}
		else
			if (mDay < 10)
			{mDateDisplay.setText(new StringBuilder()
						.append(mYear).append("/")
						.append(mMonth + 1).append("/")
						.append(0).append(mDay).append(" "));
			}
		else
		{mDateDisplay.setText(
				new StringBuilder()
					// Month is 0 based so add 1
						.append(mYear).append("/")
						.append(mMonth + 1).append("/")
						.append(mDay).append(" "));}
	}

	// the callback received when the user "sets" the date in the dialog (updates date field)
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
			// monthOfYear is 0-based like Calendar.MONTH, so updateDisplay can handle both the
			// same way.
			public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				updateDisplay();
			}
		};
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case DATE_DIALOG_ID:
				return new DatePickerDialog(this,
						mDateSetListener,
						mYear, mMonth, mDay);
			}
			// Any id other than DATE_DIALOG_ID gets no dialog.
			return null;

		}

	//check if tables exists in database.  if not run create database
	public void checkDb(){
		DbAdapter db = new DbAdapter(this);
		db.open();
		try {
			db.updatePracticeGame();
		}
		catch (Exception e) {
			System.out.println("error update practice game" + e.toString());
		}
		try {
			db.checkPractice();
		}
		catch (SQLException e) {
			System.out.println("error " + e.toString());
			createDb();
		}
		db.close();
	}

	//run when first running app to create tables in database
	public void createDb(){
		try{
			DbAdapter db = new DbAdapter(this);
			db.open();
			db.firstRunPractice();
			db.close();
		}
		catch (SQLException e) {
			System.out.println("error " + e.toString());
		}
	}

	/**
	 * Empty on purpose. It only satisfies the DialogInterface.OnClickListener the class
	 * implements. The dialogs here use their own listeners.
	 */
	public void onClick(DialogInterface dialog, int whichButton) {
        }


	///////////*************MENU BAR*******************************///////////////////
	//menu bar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		SubMenu BowlersMenu =  menu.addSubMenu(0, MENU_BOWLERS, 0, "Bowlers");
			BowlersMenu.add(0, MENU_BOWLERS_NEW, 0, "New");
			BowlersMenu.add(0, MENU_BOWLERS_SELECT, 0, "Select");
			BowlersMenu.add(0, MENU_BOWLERS_DELETE, 0, "Delete");
		menu.add(0, MENU_ADDSCORES, 0, "Add League Scores");
		menu.add(0, MENU_STATS, 0, "Stats");
		menu.add(0, MENU_ALLSCORES, 0, "All Scores");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_QUIT, 0, "Home");
		return true;
	}

	//capture menu selection
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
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
		case MENU_ADDSCORES:
			addScores();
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
		// The action-bar app icon. FLAG_ACTIVITY_CLEAR_TOP returns to an existing bowlingstats1
		// and closes the activities above it.
		case android.R.id.home:
		      // app icon in action bar clicked; go home
		      Intent intent = new Intent(this, bowlingstats1.class);
		      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      startActivity(intent);
		      return true;
		}
		// false reports the item as not handled.
		return false;
	}

	//add new bowlers
	public void addBowler(){
		Intent bowlerIntent = new Intent(this, bowler2.class);
		// Request code 111 must match the case in onActivityResult.
		startActivityForResult(bowlerIntent, 111);
		// Runs right away, before bowler2 returns. The refresh for the new bowler happens in
		// onActivityResult.
		rows();}

	//update mBowler name with result
	@Override	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				switch (requestCode) {
					case (111) : {
						if (resultCode == RESULT_CANCELED) {
							Toast.makeText(getApplicationContext(), "Add Bowler Canceled", Toast.LENGTH_LONG).show();
						} else{
							// Any result other than RESULT_CANCELED is expected to carry a
							// "bowler" extra.
							mBowler = data.getExtras().getString("bowler");
							BowlerLabel.setText(mBowler);
							rows();
						}
						break;
					}
				}
	}

	//select list of bowlers from database
	public void selectBowler(){
		final DbAdapter db = new DbAdapter(this);
		db.open();

		Cursor c1=db.Bowlers();
		// Ties the cursor's lifecycle to this activity until the database is closed below.
		startManagingCursor(c1);
		c1.moveToFirst();


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Bowler?");
		builder.setCursor(c1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				c1.moveToPosition(item);
				// Takes the name from column 0 of the picked row.
				// DbAdapter.KEY_BOWLER is the column the dialog lists.
				mBowler=c1.getString(0);
				BowlerLabel.setText(mBowler);
				Toast.makeText(getApplicationContext(), "Bowler Selected!: " + mBowler, Toast.LENGTH_SHORT).show();
				rows();
			}
		}, DbAdapter.KEY_BOWLER);  
		AlertDialog alert = builder.create();
			alert.show();
		// The dialog reads the rows already loaded; a restart cannot requery them once the
		// database is closed.
		stopManagingCursor(c1);
		db.close();
	}

	//delete list of bowlers
	public void deleteBowler(){
		final DbAdapter db = new DbAdapter(this);
		db.open();
	
		Cursor c1=db.Bowlers();
		startManagingCursor(c1);
		c1.moveToFirst();
	
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Bowler?");
		builder.setCursor(c1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				c1.moveToPosition(item);
				final String mBowlerDelete=c1.getString(0);
				// Reopened because the dialog's click arrives after this method has returned.
				db.open();
				db.deleteBowler(mBowlerDelete);
				db.deleteBowler2(mBowlerDelete);
				db.deleteBowler3(mBowlerDelete);
				stopManagingCursor(c1);
				db.close();
				// Clearing the name blocks adding scores in getScore until a new bowler is
				// selected.
				mBowler="";
				BowlerLabel.setText(mBowler);
				Toast.makeText(getApplicationContext(), "Bowler Deleted!: " + mBowlerDelete, Toast.LENGTH_SHORT).show();
			}
		}, DbAdapter.KEY_BOWLER);  
		AlertDialog alert = builder.create();
			alert.show();
	}

	//call helpadd class to bring up help menu
	public void about(){
		Intent help = new Intent (this, helpadd.class);
		startActivity(help);
	}

	//call bowlingstats1 class and go home
	public void home(){
	    Intent homeIntent = new Intent(this, bowlingstats1.class);
	    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(homeIntent);
	}


	//Call statsprep class for preparation for stats
	public void stats(){
		DbAdapter db = new DbAdapter(this);
		db.open();
		Cursor c1 = db.CheckDb();
		startManagingCursor(c1);
		c1.moveToFirst();
		// Zero rows means there is nothing to build stats from, so statsprep is not started.
		int test=c1.getCount();
		stopManagingCursor(c1);
		c1.close();
		db.close();

		if (test<1){
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("You Must Add Scores first");
			// The dialog can only be closed with OK.
			builder1.setCancelable(false);
			builder1.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog dialog2 = builder1.create();
			dialog2.show();
		}
		else {
			//create intent to call statsprep class to be run
			Intent statsIntent = new Intent(this, statsprep.class);
			startActivity(statsIntent);
		}
	}

	//display all scores activity
	public void allScores(){
		Intent allScoresIntent = new Intent(this, allscoresnames.class);
		startActivity(allScoresIntent);
	}

	//create context menu for deletion of scores.  (Touch and hold score to bring up context menu)
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, DELETE_ID, 0, "Delete Score");
	}


	@Override 
	public boolean onContextItemSelected(MenuItem item)
	{
		DbAdapter db = new DbAdapter(this);
		db.open();
		switch(item.getItemId())
		{       

		case DELETE_ID:
		{

			db.open();

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

			// info.id is the row id the list adapter reports for the long-pressed item.
			db.deleteScorePractice(info.id);

			rows();

			db.close();

			return true;
		}
		}
		return super.onContextItemSelected(item); 
	}

	//fill listview with results. get data from fetchAllScoresPractice to create cursor and add to listview
	public void rows(){
		DbAdapter db = new DbAdapter(this);
		db.open();
		try {
			// Lists only the practice scores of the current bowler.
			Cursor c = db.fetchAllScoresPractice(mBowler);
			startManagingCursor(c);

			String[] from = new String[] {"Date", "Game",  DbAdapter.KEY_PBOWLER };
			int[] to = new int[] { R.id.textPracticeDate, R.id.textPracticeScore };

			SimpleCursorAdapter scores = new SimpleCursorAdapter(this, R.layout.addpracticerow, c, from, to);
			setListAdapter(scores);
			// The list keeps the rows already loaded; a restart cannot requery them once the
			// database is closed.
			stopManagingCursor(c);
			db.close();
		}
		catch (Exception e) {
			System.out.println("errorA " + e.toString());
		}
	}

	/**
	 * Asks for confirmation, then deletes every practice score of the current bowler. The list is
	 * refreshed even if the delete fails.
	 */
	public void clearScores(){
		final DbAdapter db = new DbAdapter(this);
		db.open();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete scores?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Needed because the db.close at the end of clearScores runs before the user
				// answers.
				db.open();
				try{
				db.deleteScoresPractice(mBowler);
				db.close();
				rows();
				} catch (Exception e) {
				System.out.println("error delete scores " + e.toString());
				rows();
			}}
		});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
		db.close();
	}

	public void addScores(){
		Intent addIntent = new Intent(this, addscores.class);
		startActivity(addIntent);
	}
}
