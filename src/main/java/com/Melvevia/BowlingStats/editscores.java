/*
 * Lets the user edit one stored bowling score record, identified by the row id passed in the
 * launching intent. onCreate wires the buttons and sets today's date. It then has startup load the
 * record's bowler, league, the league's game count, the games, the date and the notes from
 * DbAdapter into the views and fields. gameCheck rereads the game count, and hideGames hides the
 * game boxes the league does not use. Pressing the add button runs getScores, which checks the
 * input, writes the edited record back through editScore, shows a summary toast and opens the
 * screen chosen by the from extra. mLeague and numGames are set while loading and then drive the
 * visibility, validation and average logic.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class editscores extends Activity implements DialogInterface.OnClickListener {
	
	private EditText mGame1Text;
	private EditText mGame2Text;
	private EditText mGame3Text;
	private EditText mGame4Text;
    private EditText mNotesText;
    /**
     * Shows the date that getScores saves; the text of this label, not the date fields, is the
     * value written.
     */
    private TextView mDateDisplay;
    private Button mPickDate;
	private TextView BowlerLabel;
	private TextView LeagueLabel;
	/**
	 * Database row id of the score record being edited; it is the key for every fetch in startup
	 * and for editScore.
	 */
	private Long mRowId;
	private int avecount = 0;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int from;
	/**
	 * Bowler extra from the launching intent, passed back unchanged as the "bowler" extra whenever
	 * this screen navigates away; mBowler holds the name read from the record instead.
	 */
	private String mBowlerFromAll;
	private String mBowler;
	private String mLeague;
	/**
	 * League game count kept as the text read from the database and parsed to a double where
	 * needed; it stays null until a row is read, which getScores treats as a missing league.
	 */
	private String numGames;
	/**
	 * Request id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	private Button add;
	private Button cancel;
	/**
	 * Parsed game scores; games 2 to 4 stay 0.0 when their box is empty or not numeric, so they
	 * add nothing to the series.
	 */
	private Double gm1 = 0.0;
	private Double gm2 = 0.0;
	private Double gm3 = 0.0;
	private Double gm4 = 0.0;
	/**
	 * Whole-number copies of the games, set just before saving and used only in the toast text, so
	 * a score typed as 187.0 shows as 187.
	 */
	private int gm1i = 0;
	private int gm2i = 0;
	private int gm3i = 0;
	private int gm4i = 0;

	/**
	 * Stores the picked date and redraws the date label; getScores reads the date from that label,
	 * so the picked value is what gets saved.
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

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editscores);
        Intent intent = getIntent();
        
		Bundle extras = intent.getExtras();
	    // getExtras is used without a null check, so the launching intent has to carry extras;
	    // getLong returns 0 when KEYID is absent.
	    mRowId = extras.getLong("KEYID");
	    mBowlerFromAll = extras.getString("bowlerId");
	    from = extras.getInt("from");// returns 0 if from all, 1 if from add
		
		mGame1Text = (EditText) findViewById(R.id.TextGame1);
		mGame2Text = (EditText) findViewById(R.id.TextGame2);
		mGame3Text = (EditText) findViewById(R.id.TextGame3);
		mGame4Text = (EditText) findViewById(R.id.TextGame4);
	    mNotesText  = (EditText) findViewById(R.id.EditTextNotes);
	    
		BowlerLabel = (TextView) findViewById(R.id.NameResultLabel);
		LeagueLabel = (TextView) findViewById(R.id.LeagueResultLabel);
	  	
	  	cancel = (Button) findViewById(R.id.cancelEditButton);
	    cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				 cancel();
			}     	
	    });
	    
	    add = (Button) findViewById(R.id.AddButton);
	    add.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
			    getScores();
			}     	
	    });
	    
        mDateDisplay = (TextView) findViewById(R.id.dateDisplay);
        mPickDate = (Button) findViewById(R.id.changeDateButton);
		// add a click listener to the button
        mPickDate.setOnClickListener(new Button.OnClickListener() {
        	public void onClick(View v) {
        		showDialog(DATE_DIALOG_ID);
        	}
        });
        
   
        // get the current date
        final Calendar c = Calendar.getInstance();
        // Today's date seeds the date picker; startup later replaces the label with the record's
        // stored date, so the picker opens on today rather than on the stored date.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
		getGames();    
        // display the current date
        updateDisplay();
		
        // startup must run first: gameCheck and hideGames read mLeague and numGames, which it sets.
        startup();
        gameCheck();
        hideGames();
	}
	 private void getGames(){
		 DbAdapter mDbHelper = new DbAdapter(this); 
		 }
	
	/**
	 * Refreshes numGames from the database for the league in mLeague. A failed query leaves numGames
	 * unchanged.
	 */
	public void gameCheck()
{
    try
    {
    	DbAdapter mDbHelper = new DbAdapter(this); 
    	
    	 mDbHelper.open();
    	 // The game count is looked up by league name, so mLeague must already be set by startup;
    	 // a row found here replaces the value startup read.
    	 Cursor cursor = mDbHelper.fetchNumGames(mLeague);
         startManagingCursor(cursor);
   	    
   	     // Only the last row of the game-count cursor is kept. On an empty cursor, isAfterLast is
   	     // already true, so the loop is skipped and numGames keeps its previous value.
   	     cursor.moveToLast();
         while(cursor.isAfterLast() == false){
          
           numGames = cursor.getString(0).toString();
   		    	   System.out.println("NumTest= " + numGames);
          cursor.moveToNext();
         	}
         
         
   	     stopManagingCursor(cursor);
   	     cursor.close();
   	     mDbHelper.close();
   	     }

    catch(SQLException e)
    {
         System.out.println("error " + e.toString());
    }

   	
}
	/**
	 * Resets games 2 to 4 to visible, then hides the boxes past the league's game count. For
	 * example, "2" parses to 2.0, so games 3 and 4 are hidden, and "4" leaves all four shown. A
	 * count that parses but falls outside 1 to 4 shows a league setup alert. Text that does not
	 * parse lands in the general catch, which shows a similar alert. A null numGames skips all of
	 * this and leaves every box visible.
	 */
	public void hideGames(){
		mGame2Text.setVisibility(View.VISIBLE);
        mGame3Text.setVisibility(View.VISIBLE);
        mGame4Text.setVisibility(View.VISIBLE);
     
    	  DbAdapter mDbHelper = new DbAdapter(this); 
    	  
    		mDbHelper.open();
    		if(numGames != null){
    		try
    		 {
    		 
    		 
    		 // Comparing this boxed Double with the int literals below unboxes it and compares
    		 // numeric values, so "3" and "3.0" both match 3.
    		 Double numGamesD = Double.parseDouble(numGames);
    		 System.out.println(numGamesD);
    	  
    		  if(numGamesD == 1){
    			  mGame2Text.setVisibility(View.INVISIBLE);
    		      mGame3Text.setVisibility(View.INVISIBLE);
    		      mGame4Text.setVisibility(View.INVISIBLE);
    		      }
    		  else if(numGamesD == 2)
    		  {
    		      mGame3Text.setVisibility(View.INVISIBLE);
    		      mGame4Text.setVisibility(View.INVISIBLE);
    		      }
    		  else if(numGamesD == 3)
    		  {
    		      mGame4Text.setVisibility(View.INVISIBLE);}
    		  else if(numGamesD == 4)
    		  {}
    		  else
	    		  {
	    		  AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
		     	  alert1.setTitle("Error in League Setup"); 
		     	  alert1.setMessage("There appears to be an error with the number of games for this league, please check your settings.");
		     	 // The neutral button opens the league settings screen for mLeague so the game
		     	 // count can be corrected.
		     	 alert1.setNeutralButton("LGE settings", new DialogInterface.OnClickListener() {

	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				gotoLeagueSettings();
	    			}
	    		});
			     	  	  
	     	  
		     	  
	    	  	alert1.show();
	   
	    		  System.out.println("error with number of games");
 	  
    	  	}}

    		 catch(SQLException e)
    		 {
    		 System.out.println("error " + e.toString());
    		 }
    		catch(Exception e)
    		 {
    		 System.out.println("error " + e.toString());
    		 AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
	     	  alert1.setTitle("Error in League Setup"); 
	     	  alert1.setMessage("There appears to be an error this league, please check your settings.");
	     	 alert1.setNeutralButton("LGE settings", new DialogInterface.OnClickListener() {

	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				gotoLeagueSettings();
	    			}
	    		});
		     	  	  
     	  
	     	  
    	  	alert1.show();
    		 }
    		 }
    		    
    			mDbHelper.close();
    			
    		  }
	
	/**
	 * Opens the league screen for the current league; this activity is not finished, so it stays
	 * underneath.
	 */
	public void gotoLeagueSettings(){
	    Intent leagueIntent = new Intent(this, viewleague.class);
	    leagueIntent.putExtra("league", mLeague);
	    startActivity(leagueIntent);
}
	
	/**
	 * Validates the input and saves the edited record. stopper counts failed checks: a missing
	 * bowler, a missing league or game count, and a game 1 that does not parse each add one and
	 * show their own alert. The record is saved only while stopper is still zero. Games 2 to 4 are
	 * optional. Example: games 150, 160 and 170 with game 4 blank and numGames "3" give a series
	 * of 480.0 and an average of 160.0.
	 */
	private void getScores() {
		 DbAdapter mDbHelper = new DbAdapter(this); 
		 int stopper = 0;
		 mDbHelper.open();
		 // Games are reset on each press so that a value from an earlier attempt cannot leak into
		 // this save when its box is now blank.
		 gm1 = 0.0;
		 gm2 = 0.0;
		 gm3 = 0.0;
		 gm4 = 0.0;
		 if(mBowler == null){
				stopper++;
			  			
			 
			 
	    	  	AlertDialog.Builder alert = new AlertDialog.Builder(this);
		     	  alert.setTitle("No Bowler"); 
		     	  alert.setMessage("Please Add/Select a bowler before adding scores."); 
		     	  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

	    			public void onClick(DialogInterface dialog, int whichButton) {
	    			}
	    		}); 
		     	  
	    	  	alert.show();
	    	  	}
		 if(mLeague == null || numGames == null){
				stopper++;
			  			
			 
			 
	    	  	AlertDialog.Builder alert = new AlertDialog.Builder(this);
		     	  alert.setTitle("No League"); 
		     	  alert.setMessage("Please Add/Select a league before adding scores."); 
		     	  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

	    			public void onClick(DialogInterface dialog, int whichButton) {
	    			}
	    		}); 
		     	  
	    	  	alert.show();
	    	  	}
		 
		 
	      // Game 1 is the only required game; an empty or non-numeric entry blocks the save.
	      try{gm1 = Double.parseDouble(mGame1Text.getText().toString());}	 
	   catch( NumberFormatException ex ) { 
	   stopper = stopper + 1;
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	  alert.setTitle("Game 1"); 
    	  alert.setMessage("There is a Series minimum of 2 games."); 
    	  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

	    			public void onClick(DialogInterface dialog, int whichButton) {
	    			}
	    		}); 
    	  
    	  	alert.show();
      }
		    	
		
		  
// Parse failures for games 2 to 4 are ignored, which keeps the 0.0 from the reset above.
try{ gm2 = Double.parseDouble(mGame2Text.getText().toString());}
		  
catch( NumberFormatException ex ) { 
}
try{ gm3 = Double.parseDouble(mGame3Text.getText().toString());}
		  
catch( NumberFormatException ex ) { 
}
	    	
// The save runs in one of three places depending on how game 4 parses. When parsing fails with
// NumberFormatException, the save happens inside that handler, which then returns. When parsing
// succeeds, control falls through to the block after the handlers. The Throwable handler saves and
// then rethrows.
try{ gm4 = Double.parseDouble(mGame4Text.getText().toString());
	   
}
		    	  		
catch( NumberFormatException ex ) { 
	    	  
	    	  if(stopper <= 0){
	    		  Double numGamesD = Double.parseDouble(numGames);
	    		  // series1 sums all four games. It is what is stored as the series and shown
	    		  // in every toast.
	    		  Double series1 = gm1+gm2+gm3+gm4;
	    		  Double series2 = gm1+gm2+gm3+gm4;
	    	
	    		  String date = mDateDisplay.getText().toString();
	    		  // The average divides the full four-game series by the league's game count, not
	    		  // by the number of boxes filled.
	    		  Double average = series2 / numGamesD;
	    		  String league = mLeague; 
	    		  String bowler = mBowler;
	    		  String notes = mNotesText.getText().toString(); 
	    		  gm1i = gm1.intValue();
	    		  gm2i = gm2.intValue();
	    		  gm3i = gm3.intValue();
	    		  gm4i = gm4.intValue();
	    		  // Writes every field of the row keyed by mRowId; the date is the label text,
	    		  // either the stored date or one picked in the dialog.
	    		  mDbHelper.editScore(mRowId, bowler, league, date, gm1 , gm2 , gm3, gm4 ,series1 ,average, notes);
	    	  	 
	    	  	mDbHelper.close();
	    	  	// The toast text follows the league game count: 2 lists two games, 3 lists three,
	    	  	// and any other count, including 1, lists all four.
	    	  	if(numGamesD == 2){
	    	  	Toast.makeText(getBaseContext(),
					    	  			"Scores Updated: "
					    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
					    	  		+ " Game2 " + gm2i + " Series of " + series1, Toast.LENGTH_LONG).show();}
    	  		
	    	  		else if(numGamesD == 3)
	    	  		{Toast.makeText(getBaseContext(),
	    	  				"Scores Updated: "
	    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
	    	  		+ " Game2 " + gm2i + " Game3 " + gm3i + " Series of " + series1, Toast.LENGTH_LONG).show();}
    	  	
	    	  		else
	    	  		{Toast.makeText(getBaseContext(),
	    	  				"Scores Updated: "
	    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
	    	  		+ " Game2 " + gm2i + " Game3 " + gm3i + " Game4 " + gm4i + " Series of " + series1, Toast.LENGTH_LONG).show();}
    	  		
	    	  
	    	 
	    	  // The boxes are cleared after a successful save, so the form is empty if the user
	    	  // comes back to it.
	    	  mGame1Text.setText("");
	    	  mGame2Text.setText("");
	    	  mGame3Text.setText("");
	    	  mGame4Text.setText("");
	    	  mNotesText.setText("");
	    	 
	    	  // Returns to the screen that opened this one; a from value other than 0 or 1 leaves
	    	  // the user on this screen.
	    	  if(from == 0){
				  Intent intent = new Intent(editscores.this, allscores.class);
             	  intent.putExtra("bowler", mBowlerFromAll);
             	  intent.putExtra("league", mLeague);
             	  startActivity(intent);
			 
				   }
			else if(from == 1){
				 
		  		Intent intent = new Intent(editscores.this, editscoresfromadd.class);
         	  intent.putExtra("bowler", mBowlerFromAll);
         	  intent.putExtra("league", mLeague);
         	  startActivity(intent);}
	    	  }
	    	  mDbHelper.close();
	    	  // Returning here keeps the save block after the handlers from running a second time.
	    	  return;
	      }
	    	  
catch( Throwable ex ) {

	    		  if(stopper <= 0){
	    			  Double numGamesD = Double.parseDouble(numGames);
	    			  Double series1 = gm1+gm2+gm3+gm4;
	    			  Double series2 = gm1+gm2+gm3+gm4;
	    		
	    			  String date = mDateDisplay.getText().toString();
	    			  Double average = series2 / numGamesD;
	    			  String league = mLeague; 
	    			  String bowler = mBowler;
	    			  String notes = mNotesText.getText().toString(); 
                     gm1i = gm1.intValue();
                   gm2i = gm2.intValue();
                    gm3i = gm3.intValue();
                    gm4i = gm4.intValue();
	    		  mDbHelper.editScore(mRowId, bowler, league, date, gm1 , gm2 , gm3, gm4 ,series1 ,average, notes);
	    	      	 
	    			  mDbHelper.close();
		    	  		
		    	  		 if(numGamesD == 2){
			    	  	Toast.makeText(getBaseContext(),
							    	  			"Scores Updated: "
							    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
							    	  		+ " Game2 " + gm2i + " Series of " + series1, Toast.LENGTH_LONG).show();}
		    	      	
			    	  		else if(numGamesD == 3)
			    	  		{Toast.makeText(getBaseContext(),
			    	  				"Scores Updated: "
			    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
			    	  		+ " Game2 " + gm2i + " Game3 " + gm3i + " Series of " + series1, Toast.LENGTH_LONG).show();}
		    	  	
			    	  		else
			    	  		{Toast.makeText(getBaseContext(),
			    	  				"Scores Updated: "
			    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
			    	  		+ " Game2 " + gm2i + " Game3 " + gm3i + " Game4 " + gm4i + " Series of " + series1, Toast.LENGTH_LONG).show();}
		    	      	
	    	  
	    	 
	    	  mGame1Text.setText("");
	    	  mGame2Text.setText("");
	    	  mGame3Text.setText("");
	    	  mGame4Text.setText("");
	    	  mNotesText.setText("");
	    	  if(from == 0){
				  Intent intent = new Intent(editscores.this, allscores.class);
             	  intent.putExtra("bowler", mBowlerFromAll);
             	  intent.putExtra("league", mLeague);
             	  startActivity(intent);
			 
				   }
			else if(from == 1){
				 
		  		Intent intent = new Intent(editscores.this, editscoresfromadd.class);
         	  intent.putExtra("bowler", mBowlerFromAll);
         	  intent.putExtra("league", mLeague);
         	  startActivity(intent);}
		    	     
	    		  }
	    		  // Rethrows after the save, so the unexpected error still propagates out of the
	    		  // click handler.
	    		  throw ex;
	    	 
	    	  }
	
	       // Reached only when game 4 parsed; it runs the same save, toast and navigation as the
	       // handler above.
	       if(stopper <= 0){
    	  Double numGamesD = Double.parseDouble(numGames);
    	  Double series1 = gm1+gm2+gm3+gm4;
    	  Double series2 = gm1+gm2+gm3+gm4;
    	
    	  String date = mDateDisplay.getText().toString();
    	  Double average = series2 / numGamesD;
    	  String league = mLeague; 
    	  String bowler = mBowler;
    	  String notes = mNotesText.getText().toString(); 
     gm1i = gm1.intValue();
   gm2i = gm2.intValue();
    gm3i = gm3.intValue();
    gm4i = gm4.intValue();
    mDbHelper.editScore(mRowId, bowler, league, date, gm1 , gm2 , gm3, gm4 ,series1 ,average, notes);
	mDbHelper.close();
	
  	if(numGamesD == 2){
  	Toast.makeText(getBaseContext(),
	    	  			"Scores Updated: "
	    	      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
	    	  		+ " Game2 " + gm2i + " Series of " + series1, Toast.LENGTH_LONG).show();}
  	
  		else if(numGamesD == 3)
  		{Toast.makeText(getBaseContext(),
  				"Scores Updated: "
      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
  		+ " Game2 " + gm2i + " Game3 " + gm3i + " Series of " + series1, Toast.LENGTH_LONG).show();}
	
  		else
  		{Toast.makeText(getBaseContext(),
  				"Scores Updated: "
      +bowler + " "+ league + " " + date + " Game1 " + gm1i 
  		+ " Game2 " + gm2i + " Game3 " + gm3i + " Game4 " + gm4i + " Series of " + series1, Toast.LENGTH_LONG).show();}
   
 
	  mGame1Text.setText("");
	  mGame2Text.setText("");
	  mGame3Text.setText("");
	  mGame4Text.setText("");
	  mNotesText.setText("");
	  if(from == 0){
		 Intent intent = new Intent(editscores.this, allscores.class);
     	  intent.putExtra("bowler", mBowlerFromAll);
     	  intent.putExtra("league", mLeague);
     	  startActivity(intent);
	 
	  }
   else if(from == 1){
		 
 	Intent intent = new Intent(editscores.this, editscoresfromadd.class);
 	  intent.putExtra("bowler", mBowlerFromAll);
 	  intent.putExtra("league", mLeague);
 	  startActivity(intent);
 	  }
    
	  }
	  mDbHelper.close();
   }

	       /**
	        * Formats the date fields as year/month/day, with month and day padded to two digits.
	        * mMonth is 0-based, so mMonth < 9 means a one-digit month. Month index 2 with day 5
	        * gives Y/03/05, while index 10 with day 21 gives Y/11/21.
	        */
	       private void updateDisplay() {
	        	if((mMonth < 9) & (mDay < 10)){
	        		mDateDisplay.setText(new StringBuilder()
		                     // Month is 0 based so add 1
		                     .append(mYear).append("/").append(0).append(mMonth + 1).append("/")
		                     .append(0).append(mDay).append(""));}
	        	else if(mMonth < 9){
	            mDateDisplay.setText(new StringBuilder()
	            .append(mYear).append("/").append(0).append(mMonth + 1).append("/")
	            .append(mDay).append(""));
	        	}else if(mDay <10){
		            mDateDisplay.setText(new StringBuilder()
		            .append(mYear).append("/").append(mMonth + 1).append("/")
		            .append(0).append(mDay).append(""));}
	            else{
	            	 mDateDisplay.setText(new StringBuilder()
	 	            .append(mYear).append("/").append(mMonth + 1).append("/")
	 	            .append(mDay).append(""));
	                        }
	        }

	        /** Create a new dialog for date picker */
	        @Override
	        protected Dialog onCreateDialog(int id) {

	            // Only DATE_DIALOG_ID builds a dialog, which opens on the values held in mYear,
	            // mMonth and mDay; any other id returns null.
	            switch (id) {
	            case DATE_DIALOG_ID:
	                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

	            }
	            return null;
	        } 

	        /**
	         * Required by DialogInterface.OnClickListener; the alerts in this class attach their
	         * own listeners, and this body does nothing.
	         */
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        }
		   
		      /**
		       * Loads the record into the fields and views through one opened adapter. Each query
		       * follows the same pattern: move to the first row, then copy the first column of
		       * every row. With several rows the last one wins, and with none the target keeps its
		       * old value. Each block has its own catch, so a failed query leaves that value unset
		       * and the next query still runs. The league query must run before the game-count
		       * query, because that query looks up mLeague.
		       */
		      private void startup() {
				  	 DbAdapter mDbHelper = new DbAdapter(this); 
					  
					  	 mDbHelper.open();
				  	
			try 
		      {   
		           
			   // The bowler name goes both to mBowler, which getScores checks for null, and to the
			   // label.
			   Cursor cursor = mDbHelper.fetchBowler(mRowId);
		         startManagingCursor(cursor);
		   	    
		   	     cursor.moveToFirst();
		         while(cursor.isAfterLast() == false){
		         String bowlerEdit = cursor.getString(0);
		         mBowler = bowlerEdit;
		         BowlerLabel.setText(bowlerEdit);
		         cursor.moveToNext();
	         	}
		         
		         
		   	     stopManagingCursor(cursor);
		   	     cursor.close();
		   	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }
		      
		      

		   	try 
		      {   
		   		Cursor cursor = mDbHelper.fetchLeague(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		           while(cursor.isAfterLast() == false){
		            String leagueEdit = cursor.getString(0);
		     		       mLeague = leagueEdit;
		     		       LeagueLabel.setText(leagueEdit);
		            cursor.moveToNext();
		           	}
		           
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }

   	
		   	try 
		      {   
		   		mDbHelper.open();
		    	 	 
		    	 	 // Unlike the other blocks, this catch takes any Exception, so a failure here
		    	 	 // leaves numGames unchanged; if it stays null, getScores reports a missing
		    	 	 // league.
		    	 	 Cursor cursor = mDbHelper.fetchNumGames(mLeague);
		     	    
		     	     startManagingCursor(cursor);
		     	    
		     	     // As in gameCheck, only the last row is read, and numGames is left unchanged
		     	     // when there are no rows.
		     	     cursor.moveToLast();
		           while(cursor.isAfterLast() == false){
		            numGames = cursor.getString(0);
		    		    	   System.out.println("numTest= " + numGames);
		           cursor.moveToNext();
		           	}
		           
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(Exception e)
		      {
		           System.out.println("error " + e.toString());
		      }
		     
		   	try 
		      {   
		   		Cursor cursor = mDbHelper.fetchGame1(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		           while(cursor.isAfterLast() == false){
		            String gm1Edit = cursor.getString(0);
		     		       mGame1Text.setText(gm1Edit);
		     				   
		           cursor.moveToNext();
		           	}
		           
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }

		   	try 
		      {   
		   		Cursor cursor = mDbHelper.fetchGame2(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		     	  
		           while(cursor.isAfterLast() == false){
		            String gm2Edit = cursor.getString(0);
		     		       mGame2Text.setText(gm2Edit);  
		           cursor.moveToNext();
		           	}
		           
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }

		   	try 
		      {   
		   		Cursor cursor = mDbHelper.fetchGame3(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		           while(cursor.isAfterLast() == false){
		            String gm3Edit = cursor.getString(0);
		     		       mGame3Text.setText(gm3Edit);
		     				 
		           cursor.moveToNext();
		           	}
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }
		      
		   	try 
		      {   
		   		Cursor cursor = mDbHelper.fetchGame4(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		           while(cursor.isAfterLast() == false){
		            String gm4Edit = cursor.getString(0);
		     		       mGame4Text.setText(gm4Edit);
		     				
		           cursor.moveToNext();
		           	}
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }
		      
		   	try 
		      {   
		   		// The stored date replaces the label that onCreate set from today's date, so
		   		// saving without picking a new date keeps the original date.
		   		Cursor cursor = mDbHelper.fetchDate(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		           while(cursor.isAfterLast() == false){
		            String dateEdit = cursor.getString(0);
		    		    mDateDisplay.setText(dateEdit);     	
		            
		    		    cursor.moveToNext();
		           	}
		           
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }
		      
		   	try 
		      {   
		   		Cursor cursor = mDbHelper.fetchBowlingNotes(mRowId);
		           startManagingCursor(cursor);
		     	    
		     	     cursor.moveToFirst();
		           while(cursor.isAfterLast() == false){
		            String bowlernotes = cursor.getString(0);
		    		     mNotesText.setText(bowlernotes);         	
		            
		    		     cursor.moveToNext();
		           	}
		           
		           
		     	     stopManagingCursor(cursor);
		     	     cursor.close();
		     	     }

		      catch(SQLException e)
		      {
		           System.out.println("error " + e.toString());
		      }
		       
		      mDbHelper.close();
		   }
		   
		    /**
		     * Leaves without saving and opens the same screen that getScores goes to after a save;
		     * this activity is not finished.
		     */
		    public void cancel() {
		    	  if(from == 0){
					  Intent intent = new Intent(editscores.this, allscores.class);
                 	  intent.putExtra("bowler", mBowlerFromAll);
                 	  intent.putExtra("league", mLeague);
                 	  startActivity(intent);
				 
					   }
				else if(from == 1){
					 
			  		Intent intent = new Intent(editscores.this, editscoresfromadd.class);
	             	  intent.putExtra("bowler", mBowlerFromAll);
	             	  intent.putExtra("league", mLeague);
	             	  startActivity(intent);}
		      }
}
