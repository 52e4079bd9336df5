/*
 * Lists the saved notes for one bowler, either across all leagues or for a single league. The
 * filter is read from shared preferences once, when the activity is created. Each lifecycle entry
 * point opens a fresh DbAdapter and calls fillData, which binds the query cursor to row views
 * through a SimpleCursorAdapter. The options menu leads to score entry, stats, help and the home
 * screen, and a long press on a row opens editnote for that note. Adding scores goes through a
 * chooser between league and practice entry, and stats first checks that the database holds any
 * rows.
 */
package com.Melvevia.BowlingStats;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

public class allnotes extends ListActivity {
  /**
   * Each id is an offset from Menu.FIRST so the switch statements can tell items apart; the
   * context-menu ids sit above the options-menu ids.
   */
  private static final int CANCEL_ID = Menu.FIRST+7;
  private static final int EDIT_ID = Menu.FIRST + 6;
  private static final int MENU_ADD = Menu.FIRST+1;
  private static final int MENU_HELP = Menu.FIRST;
  private static final int MENU_HOME = Menu.FIRST+2;
  private static final int MENU_STATS = Menu.FIRST+3;
  /**
   * Private preference file that onCreate reads the bowler and league filter from.
   */
  public static final String PREFS_NAME = "MyPrefsFile";
  /**
   * Replaced by a new adapter in each lifecycle method and context-menu call; fillData needs it
   * opened before it runs.
   */
  private DbAdapter mDbHelper;
  private AdapterView.AdapterContextMenuInfo info;
  /**
   * mLeague and mBowler are set only in onCreate, so later rebuilds in onStart, onResume and
   * onRestart reuse the same filter.
   */
  private String mLeague;
  private String mBowler;
  
  public void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
      setContentView(R.layout.allnotes);
      
      mDbHelper = new DbAdapter(this);
      registerForContextMenu(getListView());
      mDbHelper.open();
      // With nothing saved, the bowler defaults to "Bowler" and the league to "All Leagues", which
      // sends fillData down the all-leagues branch.
      SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      mBowler = settings.getString("savedBowlerNotes", "Bowler");
      mLeague = settings.getString("savedLeagueNotes", "All Leagues");
      fillData();  	
      mDbHelper.close();
  }
  
  public void onResume(){
      super.onResume();
      mDbHelper = new DbAdapter(this);
      mDbHelper.open();
      fillData();  	
      mDbHelper.close();        
  }
  
  public void onRestart(){
      super.onRestart();   
      mDbHelper = new DbAdapter(this);
      mDbHelper.open();
      fillData();  	
      mDbHelper.close();         
  }
  
  /**
   * onRestart, onStart and onResume all run on a return from another screen, so the list is rebuilt
   * three times each time.
   */
  public void onStart(){
      super.onStart();  
      mDbHelper = new DbAdapter(this);
      mDbHelper.open();
      fillData();  	
      mDbHelper.close();        
  }  
  
  /**
   * Chooses the query by league: the exact string "All Leagues" fetches every note for mBowler,
   * while any other value, such as "Tuesday", calls fetchAllNotesBL(mBowler, "Tuesday") for notes
   * from that league only.
   */
  private void fillData() {
      
	  String allLeagues = "All Leagues";

	  System.out.println("All leagues Check= " + mLeague);
	  if(mLeague.equals(allLeagues)){
		  
		  try{
			  Cursor c = mDbHelper.fetchAllNotesB(mBowler);
			  // Managed only until the database closes below: a cursor on a closed database cannot be
			  // requeried on restart, and onRestart and onStart build a fresh list anyway.
			  startManagingCursor(c);
		         
			  // Columns and view ids pair by position, so "date" fills allNotesDateData and
			  // KEY_BOWLER fills allNotesNameData; both arrays must keep the same order and
			  // length.
			  String[] from = new String[] { "date", DbAdapter.KEY_BOWLER, "league", "notes"};
			  int[] to = new int[] { R.id.allNotesDateData, R.id.allNotesNameData, R.id.allNotesLeagueData, R.id.allNotesNotesData };
			  
			  SimpleCursorAdapter scores =
			   	  new SimpleCursorAdapter(this, R.layout.allnotesrow, c, from, to);
			  setListAdapter(scores);
			  stopManagingCursor(c);
			  // On success fillData leaves the database closed; if an exception is thrown before
			  // this line, the close in the caller is what closes it.
			  mDbHelper.close();	  
		  } catch(Exception e){
			  System.out.println("errorA "+ e.toString());
		  }
	  } else {
		  
		  try{
			  Cursor c = mDbHelper.fetchAllNotesBL(mBowler, mLeague);
			  startManagingCursor(c);         
			  
			  String[] from = new String[] { "date", DbAdapter.KEY_BOWLER, "league", "notes"};
			  int[] to = new int[] { R.id.allNotesDateData, R.id.allNotesNameData, R.id.allNotesLeagueData, R.id.allNotesNotesData };
			  
			  SimpleCursorAdapter scores =
			    	 new SimpleCursorAdapter(this, R.layout.allnotesrow, c, from, to);
			  setListAdapter(scores);
			  stopManagingCursor(c);
			  mDbHelper.close();		  
		  } catch(Exception e){
			  System.out.println("errorb "+ e.toString());
		  }		  
	  }
  }  
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu){
      super.onCreateOptionsMenu(menu); 
       menu.add(0, MENU_ADD, 0, "Add Scores");
       menu.add(0, MENU_STATS, 0, "Stats");
       menu.add(0, MENU_HELP, 0, "Help");
       menu.add(0, MENU_HOME, 0, "Home");

      return true;
  }  
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item){
      boolean result = true;
      // android.R.id.home is the action-bar app icon and gets the same handling as the Home item;
      // unmatched ids return false so the system can handle them.
      switch (item.getItemId()){
      case MENU_HELP:
          help();
    	  break;
      case MENU_ADD:
    	      addScoresSelector();      
          break;          
      case MENU_HOME:     	  
          home();
          break;    
      case MENU_STATS:      	  
          stats();
        break;
      case android.R.id.home:
    	  Intent intent = new Intent(this, bowlingstats1.class);
	    	// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing bowlingstats1 in
	    	// the task, so it comes to the front instead of a new copy being stacked.
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(intent);
        break;          
      default:
          result = false;
          break;
      }
      return result;
  }  
  public void help(){
	  Intent help = new Intent(this, helpall.class);
	    startActivity(help);  
  }
    
  public void home(){
	      Intent h = new Intent(this, bowlingstats1.class);
	        h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(h);  	  
   } 
  
 /**
  * Treats a CheckDb result with no rows as an empty database: it shows a dialog offering to add
  * scores, and otherwise opens statsprep.
  */
 public void stats(){
	 DbAdapter db = new DbAdapter(this);
	 db.open();
	 Cursor c1 = db.CheckDb();
	 startManagingCursor(c1);
	 c1.moveToFirst();				 
	 // The count is taken before the cursor is closed, since the cursor cannot be read after
	 // close.
	 int test = c1.getCount();
	 stopManagingCursor(c1);
	 c1.close();
	 db.close();
  	if(test < 1){
  		  AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
  		   builder1.setMessage("You Must Add Scores first");
  		   // With cancelable set to false, Back does not dismiss the dialog, so the user must
  		   // choose Add Scores or Cancel.
  		   builder1.setCancelable(false);
  		   builder1.setPositiveButton("Add Scores", new DialogInterface.OnClickListener() {
  		               public void onClick(DialogInterface dialog, int id) {
  		            	   addScoresSelector();
  		               }
  		           });
  		   builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
  		               public void onClick(DialogInterface dialog, int id) {
  		                    dialog.cancel();
  		               }
  		           });
  		   AlertDialog dialog = builder1.create();
  		   dialog.show();    	  
    } else {  	      
  	            Intent s = new Intent(this, statsprep.class);
  	        startActivity(s);
    } 	  
  } 

 public void add(){
	      Intent a = new Intent(this, addscores.class);
	        startActivity(a);  	  
 }  
 
 /**
  * Built on a long press of a list row; the list view was registered for this in onCreate.
  */
 public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {	 	
      super.onCreateContextMenu(menu, v,  menuInfo);
      menu.add(0, EDIT_ID, 0, "Edit Note");
      menu.add(0, CANCEL_ID, 0, "Cancel");
  } 
  
  @Override
  public boolean onContextItemSelected(MenuItem item){
	 mDbHelper = new DbAdapter(this);
 	 mDbHelper.open();
      boolean result = true;
      // CANCEL_ID only closes the menu and still returns true; any other id is passed to the
      // superclass.
      switch (item.getItemId()){
      case EDIT_ID:
    	info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();    	  
    	Intent e = new Intent(this, editnote.class);
    		// info.id is the adapter row id of the pressed item, passed so editnote can load that
    		// note.
    		e.putExtra("KEYID", info.id);
    		// The current bowler and league filter go along with the row id.
    		e.putExtra("bowlerId", mBowler);
    		e.putExtra("leagueId", mLeague);
    		startActivity(e);
        break;
      case CANCEL_ID:      	  
          break;    
      default:
          result = super.onContextItemSelected(item);
      }
      mDbHelper.close();
      return result;
  } 

	/**
	 * Index 0 ("League") opens addscores through add(); any other index, here only "Practice",
	 * opens the practice screen.
	 */
	public void addScoresSelector(){
	    CharSequence[] items;
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle("Add Scores");
		 items = new CharSequence[] {"League", "Practice"};
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) {
	        	if (items[item].equals("League")){
	        		add();
	        	} else {
	        		addPractice();
	        	}
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}		
 
	public void addPractice(){	 
		 Intent p = new Intent(this, practice.class);
	        startActivity(p);  	  
	}
}
