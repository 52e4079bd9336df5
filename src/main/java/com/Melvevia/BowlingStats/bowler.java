/*
 * Collects a new bowler's name, USBC number and hand from a form, screens the name and stores it
 * through DbAdapter. addBowler checks in a fixed order: first a match already in the database,
 * then the reserved words Bowler and bowler, then any apostrophe. Each refusal shows an alert
 * whose Ok clears the name field. An accepted name is inserted, saved under savedBowler in the
 * MyPrefsFile preferences and reported by onResult, whose buttons either close the screen or go on
 * to the score or league screens.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class bowler extends Activity {
/**
 * Preferences file used by every save step below; each write uses the key savedBowler.
 */
public static final String PREFS_NAME = "MyPrefsFile";
    private EditText nameText, usbcText;
    /**
     * mBowler is refilled from the name field on each click and read later by the dialog handlers,
     * so they see the last submitted name.
     */
    private String mBowler, hand, mUSBC;
    /**
     * mBowlerCheck holds the last matched name and serves as the duplicate flag;
     * mBowlerCheckResult keeps that name for the alert text after the flag is cleared.
     */
    private String mBowlerCheck, mBowlerCheckResult;
    private Spinner handSpinner;
    private Button addBowler, bowlerCancel;

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bowler);

        nameText = (EditText) findViewById(R.id.newBowlerText);
        usbcText = (EditText) findViewById(R.id.newBowlerUSBC);
        handSpinner = (Spinner) findViewById(R.id.SpinnerAddBowlerHand);
        
        addBowler = (Button) findViewById(R.id.AddBowlerButton);
        addBowler.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				addBowler();
			}
		});

        bowlerCancel = (Button) findViewById(R.id.CancelAddBowlerButton);
        bowlerCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Cancel returns RESULT_CANCELED with no data, so the caller can tell nothing was
				// added.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
	/**
	 * Runs on each Add click. The database stays open through the check and is closed on every
	 * branch, after the insert on the accepted branch.
	 */
	public void addBowler() {
    	DbAdapter db = new DbAdapter(this);
    	db.open();
		mBowler = nameText.getText().toString();
		mUSBC = usbcText.getText().toString();
		hand = handSpinner.getSelectedItem().toString();
		
		//check to make sure bowler is not already in the database. 
		try{
	    	// Any row the cursor returns counts as a match: the loop keeps the last name for the
	    	// alert and nulls mBowler, which works because the duplicate branch is tested before
	    	// any test that reads mBowler.
	    	Cursor bowlerExist = db.bowlerCheck(mBowler);
	    	startManagingCursor(bowlerExist);
	    	bowlerExist.moveToFirst();
	    	while(bowlerExist.isAfterLast() == false)
		    {
	    		mBowlerCheck = bowlerExist.getString(0);
	    		System.out.println("error " + mBowlerCheck.toString()); 
	    		mBowlerCheckResult = mBowlerCheck;
	    		mBowler = null;
				bowlerExist.moveToNext();
		    }
	    	stopManagingCursor(bowlerExist);
	    	bowlerExist.close();
		}
	    catch(SQLException e1) {
	    	System.out.println("error " + e1.toString());
	    }
	    if(mBowlerCheck != null){
	    	// Cleared here so the next click does not start with a stale duplicate flag.
	    	mBowlerCheck = null;
			AlertDialog.Builder alert = new AlertDialog.Builder(this);	        	
			alert.setTitle("Sorry!");
	    	alert.setMessage("Bowler already exists with the name " + mBowlerCheckResult + ", please choose a new one.");
	    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        @SuppressWarnings("static-access")
			public void onClick(DialogInterface dialog, int whichButton) {
		    	mBowlerCheckResult = null;
		    	nameText.setText("");
	        }
	        });
	    	alert.show();
	    	db.close();
	    }else if (mBowler.equals("Bowler")){
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);	        	
			alert.setTitle("Sorry!");
	    	alert.setMessage("Bowler name cannot be Bowler, please choose a new one.");
	    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        @SuppressWarnings("static-access")
			public void onClick(DialogInterface dialog, int whichButton) {
		    	mBowlerCheckResult = null;
		    	nameText.setText("");
	        }
	        });
	    	alert.show();
	    	db.close();
	    }else if (mBowler.equals("bowler")){
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);	        	
			alert.setTitle("Sorry!");
	    	alert.setMessage("Bowler name cannot be bowler, please choose a new one.");
	    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        @SuppressWarnings("static-access")
			public void onClick(DialogInterface dialog, int whichButton) {
		    	mBowlerCheckResult = null;
		    	nameText.setText("");
	        }
	        });
	    	alert.show();
	    	db.close();
	    }else if (mBowler.contains("'")){
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);	        	
			alert.setTitle("Sorry!");
	    	alert.setMessage("Bowler name cannot contain ', please choose a new one.");
	    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        @SuppressWarnings("static-access")
			public void onClick(DialogInterface dialog, int whichButton) {
		    	mBowlerCheckResult = null;
		    	nameText.setText("");
	        }
	        });
	    	alert.show();
	    	db.close();
	    } else {
			db.addBowler2Db(mBowler, hand, mUSBC); //add Bowler to the database.
	
			// onResult only builds and shows the dialog; show does not wait, so the database is
			// closed and the preference written before any button is pressed.
			onResult(); //Results alert dialog with button options.
			db.close();
			// Only an added name is stored, so a rejected attempt keeps the bowler saved before.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putString("savedBowler",mBowler); //Save Bowler name as mBowler persistently 

		    // Commit the edits!
		    editor.commit();
	    }
    }
    /**
     * Sets RESULT_OK with the name under the extra mBowler as soon as the dialog is shown, so that
     * result stands whichever button is pressed later.
     */
    protected void onResult() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Bowler Added");
		alert.setMessage(hand + " handed bowler " + mBowler + " added");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// Writes the same savedBowler value that addBowler already stored, then closes the
				// screen.
				editor.putString("savedBowler",mBowler); //Save Bowler name as global persistently 

		    // Commit the edits!
				editor.commit();
				finish();
			}
		});
		alert.setNeutralButton("Add Scores", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// finish does not stop this handler, so addScores still runs and starts the next
				// screen.
				finish();
				addScores();
			}
		});
		alert.setNegativeButton("Add League", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
				addLeague();
			}
		});
		alert.show();
		Intent resultIntent = new Intent();
		resultIntent.putExtra("mBowler", mBowler);
		setResult(Activity.RESULT_OK, resultIntent);
	}
	/**
	 * Commits the name under savedBowler before startActivity opens the addscores screen.
	 */
	public void addScores() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
		editor.putString("savedBowler",mBowler); //Save Bowler name as global persistently 

		// Commit the edits!
		editor.commit();
    	Intent addScores = new Intent(this, addscores.class);
		startActivity(addScores);
    }
    /**
     * Same steps as addScores, but opens the league screen.
     */
    public void addLeague() { 
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString("savedBowler",mBowler); //Save Bowler name as global persistently 

		// Commit the edits!
		editor.commit();
    	Intent addLeague = new Intent(this, league.class);
		startActivity(addLeague);
    }
}
