/*
 * Runs the app's home screen: it wires the menu buttons to other activities, dialogs and external
 * intents, and runs one-time setup work on every launch. onCreate sets up the buttons and then
 * calls four steps in order. firstRunPreferences loads the preferences that upgradeAlert needs to
 * decide whether to show a welcome dialog once. upgradeAlert also applies database upgrades, then
 * databaseDateUpgrade rewrites stored dates. Finally, in the full build only, random shows a
 * glossary entry. isDemo, which checks the package name, chooses the welcome text, the help menu,
 * the email subject and whether the glossary is used.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class bowlingstats1 extends Activity implements View.OnClickListener 

{
	    /**
	     * Same file name as the constant in editnote, so both activities read and write one
	     * preferences file.
	     */
	    public static final String PREFS_NAME = "MyPrefsFile";    //Sharedpreferences file name
		private TextView mGlossaryText;
		private InputStream is;
		/**
		 * Filled in order by random(): the key row is read first, then used to look up the term
		 * and its definition.
		 */
		private String randomKeyRow;
		private String  randomTerm;
		private String randomDef1;
		private boolean first;
		/**
		 * Working values that databaseDateUpgrade overwrites for each cursor row; they carry
		 * nothing between calls.
		 */
		private String mStringDate;
		private Date date;
		
		
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2);  //Main  xml
        DbAdapter mDbHelper = new DbAdapter(this);  
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE); //Restoring preferences
		
		first = false;

		 View allScoresButton = findViewById(R.id.allScoresButton);
         allScoresButton.setOnClickListener(this);
         
         View addscores = findViewById(R.id.addscores);
         addscores.setOnClickListener(this);
         
         View statsButton = findViewById(R.id.stats);
         statsButton.setOnClickListener(this);
         
         View helpButton = findViewById(R.id.ButtonHelp);
         helpButton.setOnClickListener(this);
         
         View manageButton = findViewById(R.id.ButtonManage);
         manageButton.setOnClickListener(this);
         
         View leaderboardButton = findViewById(R.id.ButtonSubmitHigh);
         leaderboardButton.setOnClickListener(this);
         
         View hdcpButton = findViewById(R.id.ButtonHdcp);
         hdcpButton.setOnClickListener(this);
         
         View mapsButton = findViewById(R.id.ButtonMaps);
         mapsButton.setOnClickListener(this);
         
         View contactButton = findViewById(R.id.ButtonContact);
         contactButton.setOnClickListener(this);
         
         
         mGlossaryText = (TextView) findViewById (R.id.TextViewTest);
 		 // A TextView scrolls as a marquee only while selected, so this matters if the layout
 		 // gives it marquee ellipsizing.
 		 mGlossaryText.setSelected(true);
 		 
 		// Must run before upgradeAlert, because getFirstRun and setRunned dereference mPrefs,
 		// which is set only here.
 		firstRunPreferences();
 		upgradeAlert();  //gives a welcome or upgrade alert and databaseUpgrades()
 		databaseDateUpgrade(); //converts dates to YYYY/MM/DD format
 		// The glossary database is read only in the full build, matching the glossary entry that
 		// only helpFull offers.
 		if  (isDemo() == false)
 		{
 			random();  //shows a random glossary term and definition
 			System.out.println("random called");
 		} else { System.out.println("random not called");}
    }
    
    /**
     * Demo status comes only from the running package name containing the demo marker, so one code
     * base serves both builds.
     */
    public boolean isDemo()
	{
		boolean demo = false;
		String packageName = getPackageName();
		
		if(packageName.contains("MobileBowlingStatsad"))
		{
			// This application is a demo version
			demo = true;
		}
		
		else
		{
			// Not a Demo Version
			demo = false;
		}

		return demo;
	}
   
    							
	    /**
	     * Database upgrades run on every launch, before the first-run check, so they are not
	     * limited to a fresh install.
	     */
	    public void upgradeAlert(){
	    	
	    	databaseUpgrades();
	    	
	    	if (isDemo()==false) {fullWelcome();}
	    	else 
	    	{demoWelcome();}
	    	
	    }
	    
	    
	    public void fullWelcome()
	    {

	    	String message ="Thank you for purchasing Mobile Bowling Stats. If upgrading from the demo you can press import to transfer your scores. Feedback is always welcome, if you have a problem please contact me before uninstalling, I will try to correct it. Use the contact feature or goto http://bowlingapp.example, Thanks.";
	    	

	    	// Defaults to true when the flag was never written, so a fresh install shows the
	    	// dialog once.
	    	if (getFirstRun() == true)
	    	{
	    		// The flag is committed before the dialog is shown, so a close or crash during the
	    		// dialog does not bring it back next launch.
	    		setRunned();  //creates shared prefs give the first run alert
	    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setTitle("Welcome to Mobile Bowling Stats");
	    		builder.setMessage(message)
	    		.setCancelable(false)
	    		.setPositiveButton("New User", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int id) 
	    			{
	    				userNew();
	    			}
	    			})
	    	
	    		
	    			.setNeutralButton("Import", new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int id) 
	    				{
	    					upgradefromdemo();

	    				}				
	    			
	    			});
	    		
	    			AlertDialog alert = builder.create();
	    			alert.show();
	    	}
	    }
	    
	    
	   
	    
	    /**
	     * Offers only "New User"; there is no Import option because the demo has nothing to import
	     * from.
	     */
	    public void demoWelcome()
	    {
	    	String message ="Thank you for Trying Mobile Bowling Stats Demo. This trial is limited to 10 series' added to the database Feedback is always welcome, if you have a problem please contact me before uninstalling, I will try to correct it. Use the contact feature or goto http://bowlingapp.example, Thanks.";
	    
	    	if (getFirstRun() == true)
	    	{
	    		setRunned();  //creates shared prefs give the first run alert
	    		first = true;
	    		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
	    		builder2.setTitle("Welcome to Mobile Bowling Stats Demo");
	    		builder2.setMessage(message)
	    		.setCancelable(false)
	    		.setPositiveButton("New User", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int id) 
	    			{
	    				userNew();
	    			}
	    			});
	    	
	    		
	    			AlertDialog alert = builder2.create();
	    			alert.show();
	    	}
	    }
   
    

    public void userNew()
    {
     //open bowler
    	Intent bowler1 = new Intent(this, bowler.class);
    	startActivity(bowler1);
    }

    /**
     * Dispatches on the clicked view's id; ids with no case are ignored.
     */
    public void onClick(View v) {
        switch(v.getId())
        {
        case R.id.addscores:
        	addScoresSelector();
        	
            break;
    
        case R.id.allScoresButton:
       Intent b = new Intent(this, allscoresnames.class);
       startActivity(b);
        		  	
            break; 
            
        case R.id.stats:
        	Intent s = new Intent(this, statsprep.class);
        	startActivity(s);
        	
            break;	
            
            
        case R.id.ButtonManage:
        	manage();
          break;
          
        case R.id.ButtonSubmitHigh:
        	Intent lb = new Intent(this, leaderboardtabs.class);
        	startActivity(lb);    
          break;
       
        case R.id.ButtonHdcp:
        	Intent hdcp = new Intent(this, handicap.class);
        	startActivity(hdcp);
        break;
        
        case R.id.ButtonMaps:
        	try
        	{
        	// Asks any installed maps handler to search for "bowling". If none exists,
        	// startActivity throws ActivityNotFoundException, and the catch turns that into a
        	// toast instead of a crash.
        	Intent map = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=bowling"));
        	startActivity(map);
        	} catch (ActivityNotFoundException e) {
				Toast.makeText(getBaseContext(), e + " Could not open Google Maps, please try again later.",Toast.LENGTH_LONG).show(); }
        break;
        
        case R.id.ButtonHelp:
        	if (isDemo() == false)
        	{helpFull();
        	} else
        	{helpDemo();}
        break;
        
        case R.id.ButtonContact:
        	contact();
        break;
        
 
        }
    }
    		
    public void contact()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Contact Menu");
		final CharSequence[] items = {"Email Developer", "Web Site"};
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) 
		    {
		    	// Items are matched by label, so any item other than "Email Developer" opens the
		    	// web site.
		    	if(items[item].equals("Email Developer"))
		    	{
		    	   email();
		    	}		

		    	else
		    	{webSite();}
		    	
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
    
    /**
     * Builds an ACTION_SEND intent with a fixed recipient, and the subject names the demo when
     * isDemo is true.
     */
    public void email()
    {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("plain/text");
		send.putExtra(Intent.ACTION_SEND, "E-mail");
		String[] email = {"developer@bowlingapp.example"};
		send.putExtra(Intent.EXTRA_EMAIL, email);	
		if (isDemo() == false)
    	{
		send.putExtra(Intent.EXTRA_SUBJECT, "Mobile Bowling Stats");
    	}
		else
		{
			send.putExtra(Intent.EXTRA_SUBJECT, "Mobile Bowling Stats Demo");
			
		}
		// The chooser lets the user pick the sending app instead of relying on a default handler.
		startActivity(Intent.createChooser(send, "E-Mail"));
    }
    
    public void webSite()
    {
    	
    	 try{
    		 // Wrapped in a try because a device without a browser throws
    		 // ActivityNotFoundException, which becomes a toast.
    		 Intent w = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bowlingapp.example"));
    		 startActivity(w);}
    	 
         catch (ActivityNotFoundException e) 
         {
 			Toast.makeText(getBaseContext(), e + " Could not open web Page, please try again later.",Toast.LENGTH_LONG).show();
 		} 
    }
    
    
    
    public void helpFull(){

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Help Menu");
	    // The labels here must match the strings tested below; the final else sends every label
	    // other than Help and TOS to the glossary.
	    final CharSequence[] items = {"Help", "TOS","Glossary"};
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) 
	        {
	        	if(items[item].equals("Help"))
	        	{
	        	   help2();
	        	}
	        	else if(items[item].equals("TOS"))
	        	{
	            	tos();
	            }
	        	else
	        	{
	        		glossary();
	        	}
	            	
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
}
    
    public void helpDemo()
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Help Menu");
	    // Demo menu with no glossary entry, which matches random() being skipped in the demo.
	    final CharSequence[] items = {"Help", "TOS"};
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) 
	        {
	        	if(items[item].equals("Help"))
	        	{
	        	   help2();
	        	}
	        	else if(items[item].equals("TOS"))
	        	{
	            	tos();
	            }
	            	
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}

    
    
    public void help2()
    {
    	Intent help = new Intent(this, helphome.class);
 	   	startActivity(help);
    }
    
    public void tos()
    {
    	Intent tos1 = new Intent(this, tos.class);
 	   	startActivity(tos1);
    }
    public void glossary()
    {
    	Intent g = new Intent(this, bowlingglossary.class);
    	startActivity(g);
    }
    	
    public void manage()
    {
    	Intent manage1 = new Intent (this,manage.class);
    	startActivity(manage1);
    }

    public void addPractice()
    {
    	Intent p = new Intent(this, practice.class);
    	startActivity(p);
    }
    
    public void addScores()
    {
    	Intent a = new Intent(this, addscores.class);
    	startActivity(a);
    }
    
    public void addScoresSelector()
    {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Add");
	    // Each label is tested in its own if; because the four labels are distinct, exactly one
	    // branch runs per selection.
	    final CharSequence[] items = {"League Scores", "Practice Scores", "Bowler" , "League"};
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) 
	        {
	        	if(items[item].equals("League Scores"))
	        	{
	        	   addScores();
	        	}
	        	if(items[item].equals("Practice Scores"))
	        	{
	            	addPractice();
	            }
	        	if(items[item].equals("Bowler"))
	        	{
	        		addBowler();
	        	}
	        	
	        	if(items[item].equals("League"))
	        	{
	            	addLeague();
	        	}
	            	
	        }
	      
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
}
    
    public void addBowler()
    {
    	Intent bowler1 = new Intent(this, bowler.class);
    	startActivity(bowler1);
    	
    }
    
    public void addLeague()
    {
  	   Intent league1 = new Intent(this, league.class);
  	   startActivity(league1);	
    }
    
/**
 * Precondition: firstRunPreferences has already set mPrefs.
 */
public boolean getFirstRun () {
		return mPrefs.getBoolean ("firstRun", true);
	}
	
	public void setRunned() {
		// commit writes synchronously, so the flag is on disk before the welcome dialog appears.
		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putBoolean("firstRun", false);
		ed.commit();
	}
	
	/**
	 * Set by firstRunPreferences. It uses the "myAppPrefs" file, which is separate from
	 * PREFS_NAME, so the first-run flag lives apart from the settings saved by other screens.
	 */
	SharedPreferences mPrefs;
	
	public void firstRunPreferences() {
	    // Mode 0 is MODE_PRIVATE.
	    mPrefs = getApplicationContext().getSharedPreferences ("myAppPrefs", 0);
	}
	
/**
 * Reached from the first-run Import button, so a user moving from the demo can bring scores over.
 */
public void upgradefromdemo()
{
	//goto import
	
	Intent d = new Intent(this, importexport.class);
	startActivity(d);
}




/**
 * Three queries run in sequence: a random key, then the term and the definition for that key. The
 * result is shown as "term: definition".
 */
public void random()
{
	dbAdapterGlossary dbg = new dbAdapterGlossary (this);
	
	try {
		// An IOException while creating the glossary database is rethrown as an Error, which stops
		// the activity rather than showing an empty entry.
		dbg.createDataBase();
	} catch (IOException ioe) {
		throw new Error("Unable to create database");
	}

	try {
		dbg.openDataBase();
	} catch(SQLException sqle){
		throw sqle;
	}

	

	try
	{
		Cursor c1 = dbg.randomKeyRow();
		// The activity manages these cursors while they are read. Each is closed once read,
		// because dbg is closed below and a restart must not requery it.
		startManagingCursor(c1);
		c1.moveToFirst();
			// Walks every returned row, so if more than one comes back, the last row's value is
			// the one kept.
			while(!c1.isAfterLast())
			{
				randomKeyRow=c1.getString(0).toString() ;
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
	} catch (SQLException e) {
			System.out.println("error " + e.toString());
	}
		
		try
		{
			// Uses the key from the previous query. If that query failed, its exception was only
			// logged, and this lookup runs with whatever the field already held.
			Cursor c1 = dbg.randomTerm(randomKeyRow);
			startManagingCursor(c1);
			c1.moveToFirst();
				while(!c1.isAfterLast())
				{
					randomTerm=c1.getString(0).toString() ;
					c1.moveToNext();
				}
				stopManagingCursor(c1);
				c1.close();
		} catch (SQLException e) {
				System.out.println("error " + e.toString());
		}
			
		try
		{
			Cursor c1 = dbg.randomDef1(randomKeyRow);
			startManagingCursor(c1);
			c1.moveToFirst();
				while(!c1.isAfterLast())
				{
					randomDef1=c1.getString(0).toString();
					c1.moveToNext();
				}
				stopManagingCursor(c1);
				c1.close();
		} catch (SQLException e) {
				System.out.println("error " + e.toString());
		}
							
		// Java string concatenation renders a null term or definition as the text "null".
		mGlossaryText.setText(randomTerm + ": " + randomDef1);	
		dbg.close();
	}
	
/**
 * Rewrites each date row returned by dateConversion1 into the new format, using the row id in
 * column 1. A date that does not parse is skipped. Any other exception stops the loop and
 * suppresses the alert, but the database is still closed afterwards.
 */
public void databaseDateUpgrade()
{
	// Opened once for the whole scan and closed after the outer catch, so the connection is
	// released even after an exception.
	DbAdapter db = new DbAdapter(this);
	db.open();
	try
	{
		// Column 0 holds the stored date string and column 1 holds the row id passed to
		// dateConversion2.
		Cursor c1 = db.dateConversion1();
		startManagingCursor(c1);
		c1.moveToFirst();
		int converted =0;
			while(!c1.isAfterLast())
			{
				mStringDate = c1.getString(0).toString();
				

				long row = c1.getLong(1);
				System.out.println("mStringDate: "+ mStringDate);
				System.out.println("rowTest: "+ row);
				// Formatters are built for each row; a row is rewritten only when parsing with
				// this pattern succeeds.
				String expectedPattern = "mm-dd-yyyy";
				SimpleDateFormat formatter = new SimpleDateFormat(expectedPattern);
				 try {
					date = formatter.parse(mStringDate);
				} catch (ParseException e) {
					e.printStackTrace();
					// Not in the old format (e.g. already converted): the row is left as it is.
					c1.moveToNext();
					continue;
				}
	        
		
				 SimpleDateFormat postFormater = new SimpleDateFormat("yyyy/mm/dd");
	        
				 String newDateStr = postFormater.format(date);
	        
				 System.out.println("New Date: "+ newDateStr);
				 // Writes the reformatted string back to the same row id, and the count below
				 // drives the one-time alert.
				 db.dateConversion2( row,newDateStr);
	 converted++;
					c1.moveToNext();
			}
			// converted counts the converted rows, so the alert appears only when at least one date was
			// rewritten in this run.
			if (converted > 0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Date Conversion");
					builder.setMessage("The date format has been changed to YYYY/MM/DD to allow for better sorting and displaying stats by date range")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) 
						{
						
						}		
					});
					AlertDialog alert = builder.create();
					alert.show();
				
			}
			// The database is closed below, so a restart must not requery this cursor.
			stopManagingCursor(c1);
			c1.close();
			
	
		}
		catch(Exception e)
		{
		 // Any exception other than a date parse failure lands here and is only logged, so launch
		 // continues.
		 System.out.println("Exception: "+e.toString());
		}
		db.close();
	}
		

	
/**
 * Each schema step has its own try, so a SQLException from one step is logged and the later steps
 * still run on every launch.
 */
public void databaseUpgrades()
{

	//add new features to the database if upgrading from an older version
	DbAdapter db = new DbAdapter(this);
	db.open();
	try
	{				
		db.addGame4();
	} catch (SQLException e) {System.out.println("error " + e.toString());}
	try
	{
		db.addLeagueGames();
	} catch (SQLException e) {System.out.println("error " + e.toString());}
	try
	{
		db.addBowlerUSBC();
	} catch (SQLException e) {System.out.println("error " + e.toString());}
	db.close();		
	
}

public void market()
{
		
		 // Opens a store search for this app's package name through the market URI scheme, with no
		 // ActivityNotFoundException handling.
		 Intent w = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:com.Melvevia.BowlingStats"));
		 startActivity(w);
}	
}
