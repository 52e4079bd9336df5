package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Screen for viewing and editing one league's details, picked by the name passed in the "league"
 * extra.
 */
public class viewleague extends Activity implements View.OnClickListener{
	
	private EditText mViewLeague;
	private EditText mViewTime;
	private EditText mViewCenter;
	private EditText mViewDay;
	private EditText mViewType;
	private EditText mViewOilPattern;
	private EditText mViewGames;
	
	private Spinner mViewDayS;
	private Spinner mViewTypeS;
	private Spinner mViewOilPatternS;
	private Spinner mViewGamesS;
	
	private String mGames;
	private String mLeague;
	private String mTime;
	private String mCenter;
	private String mDay;
	private String mType;
	private String mOilPattern;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewleague);
		
		Intent i = getIntent();
		// The "league" extra must be present; this name is the key for every lookup in
		// leagueData().
		mLeague = i.getExtras().getString("league");
		
		mViewLeague = (EditText)this.findViewById(R.id.ViewLeagueName);
		// The name cannot be edited, so saveDatabase() always reads back the same name that was
		// passed in.
		mViewLeague.setEnabled(false);
		
		mViewTime = (EditText)this.findViewById(R.id.ViewLeagueTime);
		mViewCenter = (EditText)this.findViewById(R.id.ViewLeagueCenter);
		mViewTypeS = (Spinner)this.findViewById(R.id.viewLeagueSpinner3);
		mViewDayS = (Spinner)this.findViewById(R.id.viewLeagueSpinner2);
		mViewOilPatternS = (Spinner)this.findViewById(R.id.viewLeagueSpinner4);
		// Every view must be found before leagueData() runs, because it writes straight into these
		// fields and spinners.
		mViewGamesS = (Spinner)this.findViewById(R.id.viewLeagueSpinner1);
		
		
		mViewLeague.setText(mLeague);
		
		
		View saveButton = findViewById(R.id.ButtonViewLeagueSave);
		saveButton.setOnClickListener(this);
		
		View cancelButton = findViewById(R.id.ButtonViewLeagueCancel);
		cancelButton.setOnClickListener(this);


		/*Set the text for the texteditor of the league time,center,day.. etc*/
		leagueData();

	}
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.ButtonViewLeagueSave:
			saveDatabase();
			break;
		case R.id.ButtonViewLeagueCancel:
			finish();
			break;
		}//switch
		
	}
	/**
	 * Fills each field from its own query. Each query has its own try block, so an SQLException in
	 * one still lets the later fields load.
	 */
	private void leagueData()
	{
		
		DbAdapter db = new DbAdapter(this);
		db.open();
		
		try{
			
			Cursor c1 = db.fetchLeagueTime(mLeague);
			// Each cursor here is let go of before its rows are read: the adapter closes at the
			// end, and a restart would otherwise requery the cursor on the closed database.
			startManagingCursor(c1);
			c1.moveToFirst(); // move the cursor to the beginning
			stopManagingCursor(c1);
			
			// If the query returns several rows, the last row's value wins. If it returns none,
			// the field keeps its earlier value.
			while ( c1.isAfterLast()== false )
			{
				/* Retrieve the values */
				mTime = (c1.getString(0));
				mViewTime.setText(mTime);

				/* Move to next Record */
				c1.moveToNext();
			}//while
		}//try
			
		catch (SQLException e)
		{
			System.out.println("error "+ e.toString());
		}
		
		try{
			Cursor c1 = db.fetchLeagueCenter(mLeague);
			startManagingCursor(c1);
			c1.moveToFirst(); // move the cursor to the beginning
			stopManagingCursor(c1);
			
			while ( c1.isAfterLast()== false )
			{
				/* Retrieve the values */
				mCenter = (c1.getString(0));
				mViewCenter.setText(mCenter);

				/* Move to next Record */
				c1.moveToNext();
			}//while
		}//try
			
		catch (SQLException e)
		{
			System.out.println("error "+ e.toString());
		}
		
		//DAY
		try{
			Cursor c1 = db.fetchLeagueDay(mLeague);
			startManagingCursor(c1);
			c1.moveToFirst(); // move the cursor to the beginning
			stopManagingCursor(c1);
			
			while ( c1.isAfterLast()== false )
			{
				/* Retrieve the values for day*/
				mDay = (c1.getString(0)).toString();

				/* Move to next Record */
				c1.moveToNext();
			}//while
			
			/*Check Day*/
			System.out.println("mDay "+mDay);
			// These indexes must match the order of the day spinner's entries (Sunday = 0 ...
			// Saturday = 6). Any other text falls back to index 0.
			if (mDay.equals("Sunday"))
			{
				mViewDayS.setSelection(0);
			}
			else if (mDay.equals("Monday"))
			{
				mViewDayS.setSelection(1);
			}
			else if (mDay.equals("Tuesday"))
			{
				mViewDayS.setSelection(2);
			}
			else if (mDay.equals("Wednesday"))
			{
				mViewDayS.setSelection(3);
			}
			else if (mDay.equals("Thursday"))
			{
				mViewDayS.setSelection(4);
			}
			else if (mDay.equals("Friday"))
			{
				mViewDayS.setSelection(5);
			}
			else if (mDay.equals("Saturday"))
			{
				mViewDayS.setSelection(6);
			}
			else
			{
				mViewDayS.setSelection(0);
				System.out.println("days not working");
			}

		}//try
			
		catch (SQLException e)
		{
			System.out.println("error "+ e.toString());
		}//catch
		
		//TYPE
				try{
					Cursor c1 = db.fetchLeagueType(mLeague);
					startManagingCursor(c1);
					c1.moveToFirst(); // move the cursor to the beginning
					stopManagingCursor(c1);
					
					while ( c1.isAfterLast()== false )
					{
						/* Retrieve the values for type*/
						mType = (c1.getString(0));

						/* Move to next Record */
						c1.moveToNext();
					}//while
					

					/*Check Type*/
					System.out.println("mType "+mType);
					// Indexes follow the type spinner's order. Unknown text falls back to index 0,
					// the same as "Synthetic".
					if (mType.equals("Synthetic"))
						mViewTypeS.setSelection(0);
					else if (mType.equals("Wood"))
						mViewTypeS.setSelection(1);
					else if (mType.equals("Other"))
						mViewTypeS.setSelection(2);
					else
					{
						mViewTypeS.setSelection(0);
						System.out.println("Type not working");
					}
					
					

				}//try
					
				catch (SQLException e)
				{
					System.out.println("error "+ e.toString());
				}//catch
				
				//OIL PATTERN
				try{
					Cursor c1 = db.fetchLeagueOilPattern(mLeague);
					startManagingCursor(c1);
					c1.moveToFirst(); // move the cursor to the beginning
					stopManagingCursor(c1);
					
					while ( c1.isAfterLast()== false )
					{
						/* Retrieve the values for oil pattern*/
						mOilPattern = (c1.getString(0));

						/* Move to next Record */
						c1.moveToNext();
					}//while
					

					/*Check Oil*/
					System.out.println("mOilPattern "+mOilPattern);
					// Indexes follow the oil pattern spinner's order. Unknown text falls back to
					// index 0, "Unknown".
					if (mOilPattern.equals("Unknown"))
						mViewOilPatternS.setSelection(0);
					else if (mOilPattern.equals("House"))
						mViewOilPatternS.setSelection(1);
					else if (mOilPattern.equals("Sport"))
						mViewOilPatternS.setSelection(2);
					else if (mOilPattern.equals("PBA"))
						mViewOilPatternS.setSelection(3);
					else if (mOilPattern.equals("Red"))
						mViewOilPatternS.setSelection(4);
					else if (mOilPattern.equals("White"))
						mViewOilPatternS.setSelection(5);
					else if (mOilPattern.equals("Blue"))
						mViewOilPatternS.setSelection(6);
					else
					{
						mViewOilPatternS.setSelection(0);
						System.out.println("Oil not working");
					}

				}//try
					
				catch (SQLException e)
				{
					System.out.println("error "+ e.toString());
				}//catch
		
		//GAMES
				try{
					Cursor c1 = db.fetchLeagueGames(mLeague);
					startManagingCursor(c1);
					c1.moveToFirst(); // move the cursor to the beginning
					stopManagingCursor(c1);
					
					while ( c1.isAfterLast()== false )
					{
						/* Retrieve the values for games*/
						mGames = (c1.getString(0));

						/* Move to next Record */
						c1.moveToNext();
					}//while
					

					/*Check Games*/
					System.out.println("mGames "+mGames);
					// The index is the game count minus one, e.g. "3" selects index 2. Any other
					// value defaults to index 2, i.e. three games.
					if (mGames.equals("1"))
						mViewGamesS.setSelection(0,true);
					else if (mGames.equals("2"))
						mViewGamesS.setSelection(1,true);
					else if (mGames.equals("3"))
						mViewGamesS.setSelection(2,true);
					else if (mGames.equals("4"))
						mViewGamesS.setSelection(3,true);
					else
					{
						mViewGamesS.setSelection(2,true);
						System.out.println("games not working");
					}
					
					

				}//try
					
				catch (SQLException e)
				{
					System.out.println("error "+ e.toString());
				}//catch

		
		// This is closed only after all six queries, since they share one adapter.
		db.close();
		
	
	}//end of leagueData()
	
	
	
	
	/**
	 * Writes the form back through editLeague(). The league name comes from the disabled field, so
	 * it always matches mLeague.
	 */
	public void saveDatabase()
	{
		DbAdapter db = new DbAdapter(this);
		String mLeague2 = mViewLeague.getText().toString();
		String mTime2 = mViewTime.getText().toString();
		String mCenter2 = mViewCenter.getText().toString();
		String mDay2 = (mViewDayS.getSelectedItem().toString());
		String mType2 = (mViewTypeS.getSelectedItem().toString());
		String mOilPattern2 = (mViewOilPatternS.getSelectedItem().toString());
		String mGames2 = (mViewGamesS.getSelectedItem().toString());
		
		db.open();	
		
		
		// This checks the text of the selected games entry. An empty entry shows an alert and
		// skips the update.
		if(mGames2.length() < 1 )
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Sorry!");
			alert.setMessage("Number of games cannot be empty.");
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			{
			    public void onClick(DialogInterface dialog, int whichButton) 
			    {
			      // Nothing to do; the dialog just closes.
			    }
			});//listener
    		alert.show();
			
		}//if1
    	
		else
		{
			try{
			
				db.editLeague(mLeague2,mTime2,mCenter2,mDay2,mType2,mOilPattern2,mGames2);
				// The adapter is closed and the screen finished only after a successful edit. On
				// SQLException the screen stays open.
				db.close();
				Toast.makeText(getBaseContext(), "League "+mLeague2+" Updated.", Toast.LENGTH_LONG).show();

				finish();
			
			}//try
			
			
			catch (SQLException e)
			{
				System.out.println("error "+ e.toString());
			}//catch
			
		}//else (for update)

	}//saveDatabase
	

}//viewleague
