/*
 * Adds a bowler from a form, refusing a name that already exists in the database, equals Bowler or
 * bowler, or contains an apostrophe; each refusal shows an alert whose Ok clears the name field.
 * An accepted name is stored with its hand and USBC number through DbAdapter and confirmed with a
 * toast. The name is then handed back to the calling activity under the extra key bowler with
 * RESULT_OK, after which the screen closes. Nothing is written to preferences.
 */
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

public class bowler2 extends Activity {
    private EditText nameText, usbcText;
    private String mBowler, mUSBC;
    /**
     * mBowlerCheck is the duplicate flag and holds the last matched name; mBowlerCheckResult keeps
     * that name for the alert after the flag is cleared.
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
				// Cancel returns RESULT_CANCELED with no extras.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
	/**
	 * Opens the database for the check and closes it on every branch, before finishing on the
	 * accepted one.
	 */
	public void addBowler() {
    	DbAdapter db = new DbAdapter(this);
    	db.open();
		mBowler = nameText.getText().toString();
		mUSBC = usbcText.getText().toString();
		// hand is local here; only the insert and the toast use it.
		String hand = handSpinner.getSelectedItem().toString();
		
		//check to make sure bowler is not already in the database. 
		try{
	    	// Any row the cursor returns counts as a duplicate: the loop keeps the last name for
	    	// the alert and nulls mBowler, which works because the duplicate branch is tested
	    	// before any test that reads mBowler.
	    	Cursor bowlerExist = db.bowlerCheck(mBowler);
	    	startManagingCursor(bowlerExist);
	    	bowlerExist.moveToFirst();
	    	while(bowlerExist.isAfterLast() == false)
		    {
	    		mBowlerCheck = bowlerExist.getString(0);
	    		System.out.println("check1 " + mBowlerCheck.toString()); 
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
	    	// Reset so the next click starts without a stale duplicate flag.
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
	    	alert.setMessage("bowler name cannot be bowler, please choose a new one.");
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
	    }else{
			// The insert comes before the result is set, and only this branch returns data;
			// entering Sam returns RESULT_OK with the extra bowler set to Sam.
			db.addBowler2Db(mBowler, hand, mUSBC);
			Toast.makeText(getBaseContext(),
					hand + " handed Bowler " + mBowler + " Added", Toast.LENGTH_LONG).show();
			Bundle extras = new Bundle();
			extras.putString("bowler", mBowler);
			
			// Return the new bowler's name to the caller
			Intent result = new Intent();
			result.putExtras(extras);
			setResult(RESULT_OK, result);
			db.close();
			// Closing right after setResult delivers the result to the caller; a refused name
			// leaves the screen open for another try.
			finish();
	    }
    }
}
