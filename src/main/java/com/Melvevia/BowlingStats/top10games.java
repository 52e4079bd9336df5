/*
 * Shows a remote top-games leaderboard in a WebView and gives an options menu that leads to the
 * app's other screens. onCreate sets up the window progress bar and the WebView, then attaches a
 * chrome client that copies page-load progress into the title bar. Each menu id maps to a small
 * method that starts another activity. stats() first counts rows in the local database and offers
 * the add-scores chooser when there are none; that chooser then calls add() or addPractice().
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class top10games extends Activity {
	
	private static final int MENU_HELP = 0;
	private static final int MENU_ALLSCORES = 1;
	private static final int MENU_ADD = 2;
	private static final int MENU_HOME = 3;
	private static final int MENU_STATS = 4;
	WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The progress feature has to be requested before setContentView, because the platform
		// rejects window features requested after the content is set.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.topgames);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		mWebView = (WebView) findViewById(R.id.webviewGames);	
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.loadUrl("http://leaderboard.example/leaderboardretrivegames.php");
		
		final Activity activity = this;
		mWebView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int progress){
				activity.setTitle("Loading...");
				// WebView reports progress from 0 to 100 while the window bar spans 0 to 10000, so
				// 45 becomes 4500 and 100 fills the bar.
				activity.setProgress(progress*100);
				// Every update resets the title to "Loading...", and only a report of 100 puts the
				// app name back.
				if(progress == 100)
				{
					activity.setTitle(R.string.app_name);
				}
			}
		});
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, MENU_ADD, 0, "Add Scores");
        menu.add(0, MENU_STATS, 0, "Stats");
        menu.add(0, MENU_ALLSCORES, 0, "All Scores");
        menu.add(0, MENU_HOME, 0, "Home");
		
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case MENU_HELP:
			help();
			break;
		case MENU_ALLSCORES:
			allScores();
			break;
		// The action bar's home item behaves exactly like the Home menu entry.
		case android.R.id.home:
			Intent a = new Intent(this, bowlingstats1.class);
			// CLEAR_TOP closes the activities above an existing bowlingstats1 in the task instead
			// of stacking a second copy.
			a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(a);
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
		default:
			// Returning false for unknown ids lets the framework handle them.
			result = false;
			break;
		}
		return result;
	}
	
	public void help(){
		
	}
	
	public void home(){
		Intent a = new Intent(this, bowlingstats1.class);
		a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(a);	
	}
	
	public void stats(){
		DbAdapter mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		Cursor c1 = mDbHelper.CheckDb();
		startManagingCursor(c1);
		c1.moveToFirst();
		// The row count is read before the adapter closes, and zero rows means no scores are
		// stored yet.
		int test = c1.getCount();
		mDbHelper.close();
		if (test < 1){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setMessage("You Must Add Scores first")
	    	       .setCancelable(false)
	    	       .setPositiveButton("Add Scores", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	        	   addScoresSelector();
	    	           }
	    	       })
	    	       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	                dialog.cancel();
	    	           }
	    	       }); 	      
	    	AlertDialog alert = builder.create();
	    	alert.show();
		}
		else{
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
	
	public void addScoresSelector(){ 
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  builder.setTitle("Add Scores");
		  final CharSequence[] items = {"League", "Practice"};
		  builder.setItems(items, new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int item) {       
		          // The branch is chosen by label text, so any item other than "League" (here only
		          // "Practice") opens practice entry.
		          if(items[item].equals("League")){
		              add();
		              }
		          else{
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
