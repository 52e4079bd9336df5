/*
 * Shows one bowler's profile, named by the "bowler" extra of the starting intent, and lets the
 * user change the hand and USBC fields. onCreate wires up the form, disables the name, average,
 * high-game and series fields, and calls hand(), which opens one DbAdapter and fills the remaining
 * fields from a series of queries. Each query block catches SQL and null-pointer failures on its
 * own, so a missing value leaves its field at a fallback instead of stopping the later queries.
 * Save writes the name, hand and USBC back through editBowler and finishes the activity, while
 * Cancel finishes without writing.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Arrays;

public class viewBowler extends Activity implements View.OnClickListener{
	private String mBowler;
	private EditText mBowlerText;
	private Spinner mBowlerHandText;
	private EditText mBowlerAveText;
	private EditText mBowlerHighText;
	private EditText mBowlerSeriesText;
	private EditText mBowlerUSBCText;
	private String mHand;
	/**
	 * These keys are passed to fetchBowlerAve and fetchHighGame to pick which of the three games a
	 * query reads.
	 */
	private String game1 = "game1";
	private String game2 = "game2";
	private String game3 = "game3";
	private String gm1String;
	private String gm2String;
	private String gm3String;
	/**
	 * These hold the parsed per-game values that are averaged in hand().
	 */
	private double gm1;
	private double gm2;
	private double gm3;
	/**
	 * Boxed Doubles let a game with no rows stay null, which later makes the sort throw and the
	 * high-game field fall back to "0".
	 */
	private Double game1MaxD;
	private Double game2MaxD;
	private Double game3MaxD;
	private String mSeries;
	private String mUSBC;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewbowler);
		
		Intent i = getIntent();
		// getExtras() must be non-null and must carry "bowler", because that name is the key for
		// every query in hand().
		mBowler = i.getExtras().getString("bowler");
		
		mBowlerText = (EditText) findViewById(R.id.viewBowlerText);
		// The name stays disabled, so saveDatabase sends back the same name the screen was opened
		// with.
		mBowlerText.setEnabled(false);
	    mBowlerHandText = (Spinner) findViewById(R.id.spinnerViewBowlerHand);
	    mBowlerUSBCText = (EditText) findViewById(R.id.EditTextViewBowlerUSBC);
	    mBowlerAveText = (EditText) findViewById(R.id.EditTextviewBowlerAverage);
	    mBowlerAveText.setEnabled(false);
	    mBowlerHighText = (EditText) findViewById(R.id.EditTextViewBowlerHigh);
	    mBowlerHighText.setEnabled(false);
	    mBowlerSeriesText = (EditText) findViewById(R.id.EditTextViewBowlerSeries);
	    mBowlerSeriesText.setEnabled(false);
	    
	    mBowlerText.setText(mBowler);
	    // hand() depends on mBowler and all the views above already being assigned.
	    hand();
	    	    	    
	    View CancelButton = findViewById(R.id.ButtonEditBowlerCancel);
		CancelButton.setOnClickListener(this);
		View SaveButton = findViewById(R.id.ButtonEditBowlerSave);
		SaveButton.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.ButtonEditBowlerSave){
			saveDatabase();
			
		} else if(id == R.id.ButtonEditBowlerCancel){
			finish();
			
		}
		
	}
    
	private void hand(){
		DbAdapter mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		// Each cursor here is let go of before its rows are read: the adapter closes at the end,
		// and a restart would otherwise requery the cursor on the closed database.
		try{
			Cursor c1 = mDbHelper.fetchBowlerHand(mBowler);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			// The loop keeps the last row's value. With no rows, mHand stays null on first use,
			// the equals call below throws, and the catch leaves the spinner untouched.
			while(!c1.isAfterLast())
			{	
				mHand = c1.getString(0);  		
				c1.moveToNext();
			}
	    
			// "Right" selects position 0, while "Left" or any other value selects position 1.
			if (mHand.equals("Right")){
				mBowlerHandText.setSelection(0);
			}
			else if (mHand.equals("Left")){
				mBowlerHandText.setSelection(1);
			}
			else{
				mBowlerHandText.setSelection(1);
			}
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
		}
		try{
			Cursor c1 = mDbHelper.fetchBowlerAve(mBowler, game1);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				gm1String = c1.getString(0);
		
				c1.moveToNext();
			} 
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			mBowlerAveText.setText("0");
		}
		try{
			Cursor c1 = mDbHelper.fetchBowlerAve(mBowler, game2);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				gm2String = c1.getString(0);
		
				c1.moveToNext();
			}   
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			mBowlerAveText.setText("0");
		}
		try{
			Cursor c1 = mDbHelper.fetchBowlerAve(mBowler, game3);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				gm3String = c1.getString(0);
		
				c1.moveToNext();
			}
			// The average is the mean of the three game values: 150, 180 and 210 give 540/3 =
			// 180.0, which is shown as "180.0". If any of the three strings is null, toString
			// throws and the catch sets the field to "0".
			gm1 = Double.parseDouble(gm1String.toString());
			gm2 = Double.parseDouble(gm2String.toString());
			gm3 = Double.parseDouble(gm3String.toString());
			Double Avg = (gm1 + gm2 + gm3)/3;
			mBowlerAveText.setText(Avg.toString());
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			mBowlerAveText.setText("0");
		}
		try{
			Cursor c1 = mDbHelper.fetchBowlerSeries(mBowler);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				mSeries = c1.getString(0);
				// The text is set for every row, so the last row's series is the one left showing.
				mBowlerSeriesText.setText(mSeries);
				c1.moveToNext();
			}   
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			mBowlerSeriesText.setText("0");
		}
	    
	    mDbHelper.open();
	    
	    try{
			Cursor c1 = mDbHelper.fetchHighGame(game1, mBowler);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				// High-game queries read column index 1, unlike the other queries, which read
				// column 0.
				String max = c1.getString(1);
				game1MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}    
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
		}
	    
	    try{
			Cursor c1 = mDbHelper.fetchHighGame(game2, mBowler);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				String max = c1.getString(1);
				game2MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}    
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			mBowlerSeriesText.setText("0");
		}
	    
	    try{
			Cursor c1 = mDbHelper.fetchHighGame(game3, mBowler);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				String max = c1.getString(1);
				game3MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			Double [] highGames = new Double[] {game1MaxD, game2MaxD, game3MaxD};
			// An ascending sort leaves the largest value at index 2: 200, 245 and 190 become 190,
			// 200, 245, and "245.0" is shown. A null entry makes the sort throw, and the catch
			// shows "0".
			Arrays.sort(highGames);
			mBowlerHighText.setText(highGames[2].toString());
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
			mBowlerHighText.setText("0");
		}
	    
	    try{
			Cursor c1 = mDbHelper.fetchBowlerUSBC(mBowler);
			startManagingCursor(c1);
	    
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast())
			{	
				mUSBC = c1.getString(0);
				mBowlerUSBCText.setText(mUSBC);
				c1.moveToNext();
			}   
		}
		catch (SQLException e1){
			System.out.println("error " + e1.toString());
		} catch (NullPointerException e) {
			System.out.println("error " + e.toString());
		}
		// The adapter is closed only after every query block has finished, whatever failed along
		// the way.
		mDbHelper.close();
	
	}
	
	public void saveDatabase (){
		DbAdapter mDbHelper = new DbAdapter(this);
		// These locals shadow the fields of the same names, so the saved values come from the form
		// as edited, not from what hand() loaded.
		String mBowler = mBowlerText.getText().toString();
		// The spinner's selected label is stored as the hand, the same text that hand() later
		// compares against "Right" and "Left".
		String mHand = mBowlerHandText.getSelectedItem().toString();
		String usbc = mBowlerUSBCText.getText().toString();
		mDbHelper.open();
		mDbHelper.editBowler(mBowler, mHand, usbc);
		mDbHelper.close();
		Toast.makeText(getBaseContext(), "Bowler " + mBowler + " Updated.", Toast.LENGTH_LONG).show();
		// The activity finishes right after the write and returns to the previous screen.
		finish();
	}
	
	
}
