/*
 * Edits a single note row. onCreate reads the row id, bowler and league ids from the launching
 * intent's extras, and getNote loads the current text into the edit box. Save writes the text back
 * and stores the bowler and league ids in the shared preferences file before opening the notes
 * list. Cancel just finishes without writing.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class editnote extends Activity 
{
	
		public static final String PREFS_NAME = "MyPrefsFile";    //Sharedpreferences file name
		private EditText mNotesText;
		/**
		 * Bundle.getLong returns 0 when "KEYID" is absent, and the result is autoboxed into this
		 * Long.
		 */
		private Long mRowId;
		private String mBowler;
		private String mBowlerFromAll;  //from allnotes 
		private String mLeague;
		private String mLeagueFromAll; //from allnotes 
		private Button cancel;
		private Button save;
		
		
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editnote);
        
        //from allnotes
        
        Intent i = getIntent();
        // The launching intent must carry extras; a null Bundle here would throw on the next line.
        Bundle b = i.getExtras();
		mRowId = b.getLong("KEYID");
		mBowlerFromAll = b.getString("bowlerId");
		mBowler = mBowlerFromAll;
		mLeagueFromAll = b.getString("leagueId");
		mLeague = mLeagueFromAll;
		mNotesText = (EditText) findViewById(R.id.EditTextEditNote);
		System.out.println("mRowId= " + mRowId + " bowlerID = " + mBowlerFromAll);
		cancel =(Button)findViewById(R.id.ButtonEditNoteCancel);
		cancel.setOnClickListener(new View.OnClickListener(){

		public void onClick(View view)
		{cancel();	}});
		
		save =(Button)findViewById(R.id.ButtonEditNoteSave);
		save.setOnClickListener(new View.OnClickListener(){

		public void onClick(View view)
		{saveNote();	}});
		
		getNote();
	
      
    }
        
    		
    /**
     * Opens the database, copies the note for mRowId into the EditText, and closes the database
     * afterwards even if the query threw a logged SQLException.
     */
    @SuppressWarnings("deprecation")
	public void getNote()
	{
    	DbAdapter db = new DbAdapter(this);  	
    	db.open();
	    
    	try
		{
				Cursor c1=db.fetchBowlingNotes(mRowId);
				startManagingCursor(c1);
				c1.moveToFirst();
				// If more than one row matches, each overwrites the text, so the last row is
				// shown; with no rows the box stays empty.
				while(!c1.isAfterLast())
				{
					String bowlernotes=c1.getString(0);
					mNotesText.setText(bowlernotes);
					c1.moveToNext();
				}
				stopManagingCursor(c1);
				c1.close();
		} catch (SQLException e) {
			System.out.println("error " + e.toString());}
		db.close();
		
	}

    public void cancel()
    {
    	finish(); //dont need to save anything on the cancel button
    }
       
    
    public void saveNote()
    {
    	DbAdapter db = new DbAdapter(this);  	     	
    	db.open();
    	String note= mNotesText.getText().toString();
    	db.editNote(mRowId, note );
    	db.close();
    	// Saves the bowler and league ids under savedBowlerStats and savedLeagueStats before the
    	// notes list is opened.
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString("savedBowlerStats",mBowler);
    	editor.putString("savedLeagueStats",mLeague);
    	editor.commit();
    	
    	Intent b = new Intent(this, allnotes.class);
        startActivity(b);
    }
}
