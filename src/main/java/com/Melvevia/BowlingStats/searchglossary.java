/*
 * Loads every glossary term from the glossary database into a suggestion list for the search
 * field. When the search button is pressed, it looks up the typed word's term and three
 * definitions and shows each in its own text view. The glossary database is opened and closed
 * inside onCreate and inside each search, so no connection is kept between calls. An options menu
 * opens other screens. Its Stats entry first counts the saved scores and, when there are none,
 * shows a dialog offering to add some.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

public class searchglossary extends Activity {
	
	// private global declarations
	private AutoCompleteTextView AC;
	/**
	 * View references bound in onCreate; searchGlossary writes to them, so it must not run before
	 * onCreate has set them.
	 */
	private Button search;
	private TextView wordTextView;
	private TextView def1TextView;
	private TextView def2TextView;
	private TextView def3TextView;
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchglossary);
        
        //reference database
        dbAdapterGlossary db1 = new dbAdapterGlossary(this);
		// Opened only for the term list; the adapter below reads the returned array, not the
		// database, so it can be closed straight after.
		db1.openDataBase();			
        
  
        // Declaring variables to auto-complete populator
        String[] terms =db1.fetchAllTerms2();
        db1.close();
    

 
		//setup declarations
        AC = (AutoCompleteTextView) findViewById(R.id.autocomplete_country);
        // These four views start empty and are filled only by searchGlossary.
        wordTextView = (TextView) findViewById(R.id.word);
        def1TextView = (TextView) findViewById(R.id.definition1);
        def2TextView = (TextView) findViewById(R.id.definition2);
        def3TextView = (TextView) findViewById(R.id.definition3);
    
       
        // Setting up the adapter for AutoFill
      AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.autocomplete_country);
      // Each suggestion row is drawn with the list_item layout, one row per entry of terms.
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, terms);
      textView.setAdapter(adapter);
      textView.setOnItemSelectedListener(new MyOnItemSelectedListener());
        
      
		// setup the Search Button
          search = (Button) findViewById(R.id.ButtonSearch);
  		  // Each press runs a full lookup against the database, using whatever text is in the
  		  // field at that moment.
  		  search.setOnClickListener(new View.OnClickListener(){
  			public void onClick(View view){
  				searchGlossary();	
  			}
  	  	});
 
        }
        
 /////////////////////////////////////////////////////////////////////////////////////
  // Class My OnItem Selected Listener        
               
               public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
            	    
            	    public void onItemSelected(AdapterView<?> parent,
            	        View view, int pos, long id) {
            	     	    }

            	    public void onNothingSelected(AdapterView<?> parent) {
            	      
            	    }
            	}
               
////////////////////////////////////////////////////////////////////////////// 
               //Search Database
               
               public void searchGlossary(){
                   //reference database
                   dbAdapterGlossary db = new dbAdapterGlossary(this);
           		// A fresh adapter is opened for each search and closed at the end, after all four
           		// lookups.
           		db.openDataBase();			
                   
           		//Auto Complete references to variable
    			String Word = AC.getText().toString();
    			// Each search shows only its own term and definitions, so the previous ones go first.
    			wordTextView.setText("");
    			def1TextView.setText("");
    			def2TextView.setText("");
    			def3TextView.setText("");

    			// Each of the four lookups has its own try, so an SQLException in one is logged
    			// and the others still run; other exception types are not caught here.
    			try {
    				//get the term from the table
    				Cursor c1 = db.fetchTerm(Word);
    				startManagingCursor(c1);
    				// On an empty cursor this leaves it after the last row, so the loop body never
    				// runs and the cleared view stays blank.
    				c1.moveToFirst();

    				//loop through the rows of the cursor created above and show them
    				while (c1.isAfterLast() == false) {
    					// Column 0 of each row is written in turn, so with several matching rows
    					// only the last one stays on screen; with two rows, the second is shown.
    					wordTextView.setText(c1.getString(0));
    					c1.moveToNext();
    				}
    				// The cursor is detached from the activity's lifecycle handling before it is
    				// closed, so the activity does not go on managing a closed cursor.
    				stopManagingCursor(c1);
    				c1.close();
    				} 
    			catch(SQLException e){
    				
    				System.out.println("error " + e.toString());

    			}
    			
//                Definition 1
    			try {
    				//get the first definition from the table
    				Cursor c1 = db.fetchDef1(Word);
    				// Same pattern as the term lookup, filling the first definition view from
    				// column 0.
    				startManagingCursor(c1);
    				c1.moveToFirst();

    				//loop through the rows of the cursor created above and show them
    				while (c1.isAfterLast() == false) {
    					def1TextView.setText(c1.getString(0));
    					c1.moveToNext();
    				}
    				stopManagingCursor(c1);
    				c1.close();
    				} 
    			catch(SQLException e){
    				
    				System.out.println("error " + e.toString());

    			}
                    
                    
//                    Definition 2
    			try {
    				//get the second definition from the table
    				Cursor c1 = db.fetchDef2(Word);
    				// Same pattern, for the second definition.
    				startManagingCursor(c1);
    				c1.moveToFirst();

    				//loop through the rows of the cursor created above and show them
    				while (c1.isAfterLast() == false) {
    					def2TextView.setText(c1.getString(0));
    					c1.moveToNext();
    				}
    				stopManagingCursor(c1);
    				c1.close();
    				} 
    			catch(SQLException e){
    				
    				System.out.println("error " + e.toString());

    			}
                    
// Definition 3
    			try {
    				//get the third definition from the table
    				Cursor c1 = db.fetchDef3(Word);
    				// Same pattern, for the third definition.
    				startManagingCursor(c1);
    				c1.moveToFirst();

    				//loop through the rows of the cursor created above and show them
    				while (c1.isAfterLast() == false) {
    					def3TextView.setText(c1.getString(0));
    					c1.moveToNext();
    				}
    				stopManagingCursor(c1);
    				c1.close();
    				} 
    			catch(SQLException e){
    				
    				System.out.println("error " + e.toString());

    			}

    			// Closed only after all four cursors are closed.
    			db.close();  
               }
               
               
 //////////////////////////////////////////////////////////////////////////////////////////////////////
             
        	   //set up options for Menu Button
     		@Override
            public boolean onCreateOptionsMenu(Menu menu) {
                super.onCreateOptionsMenu(menu);  
                // Every item uses order 0, so the menu shows them in the order they are added; the
                // ids are the constants declared below.
                menu.add(0, MENU_ADD, 0, "Add Scores");
              	menu.add(0, MENU_STATS, 0, "Stats");
      			menu.add(0, MENU_ALLSCORES, 0, "All Scores");
      			menu.add(0, MENU_HELP, 0, "Help");
      			menu.add(0, MENU_HOME, 0, "Home");
                return true;
            }
     		
     		// set up menu button item functions
     		  @Override
     	        public boolean onOptionsItemSelected(MenuItem item) {
     	        	// Dispatches on the ids given in onCreateOptionsMenu, plus the action bar's
     	        	// home button.
     	        	switch (item.getItemId()) {
     	                  
     				case MENU_HOME:
     	         	   home();
     	         	   return true;
     	         	   
     				case MENU_HELP:
     	        	   help();
     	                return true;
     				
     				case MENU_STATS:
     						stats();
     	        	 		return true;
     	                
     	              
     				case MENU_ADD:
     				    add();
     				    return true;
     				    
     				case MENU_ALLSCORES:
    	         	   allScores();
    	         	   return true;
    	         	   case android.R.id.home: {
                        Intent intent = new Intent(this, bowlingstats1.class);
                        // CLEAR_TOP removes the activities above an existing bowlingstats1
                        // instance, so home returns to it rather than stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        return true;}
    	            }
     	      
				// Any id not handled above returns false, leaving the event to other handlers.
				return false;
     	        }
     		
     	     	    /**
     	     	     * Item ids for the menu; the five values are distinct, which the switch in
     	     	     * onOptionsItemSelected needs to tell the items apart.
     	     	     */
     	     	    private static final int MENU_ALLSCORES = 1;
     	        private static final int MENU_HELP = 0;
     	     	   private static final int MENU_ADD = 2;
     	     	   private static final int MENU_STATS = 4;
     	     	   private static final int MENU_HOME = 3;
     	      
     		public void help(){
     			
     			Intent help = new Intent(this, helpadd.class);
     			startActivity(help);
     		}
     		
     		public void home(){
         		Intent h = new Intent(this, bowlingstats1.class);
         		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         		
         		startActivity(h);
         	}
     		
     		public void stats(){ 

    			// Get an instance of the Database Adapter
    			DbAdapter db = new DbAdapter(this);

    			// Open the database
    			db.open();

    			// Only the row count of this cursor is used; it is read before the cursor and
    			// database are closed.
    			Cursor c1 = db.CheckDb();
    			startManagingCursor(c1);
    			c1.moveToFirst();

    			int test = c1.getCount();
    			
    			stopManagingCursor(c1);
    			c1.close();
    			db.close();
    			
    			// Zero rows means there are no scores, so stats are not opened and the user is
    			// offered the add screen instead.
    			if (test <1){
    				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
    				builder1.setMessage("You Must Add Scores first");
    				// With cancelable false, the back key does not dismiss the dialog; only the
    				// two buttons close it.
    				builder1.setCancelable(false);
    				builder1.setPositiveButton("Add Scores",
    						new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								add();
    							}

    						});
    				builder1.setNegativeButton("Cancel",
    						new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								dialog.cancel();

    							}

    						});

    				AlertDialog dialog2 = builder1.create();
    				dialog2.show();
    			} else {

    				// Reached only when at least one row exists.
    				Intent s = new Intent(this, statsprep.class);
    				
    				startActivity(s);
    				
    			}
    		}
     		

             public void add(){
            	 
            	 Intent a = new Intent(this, addscores.class);
            	 startActivity(a);
            	 
            	 
             }
             
             public void allScores(){
            	 
            	 Intent b = new Intent(this, allscoresnames.class);
            	 startActivity(b);
            	 
            	 
             }
     
         }
