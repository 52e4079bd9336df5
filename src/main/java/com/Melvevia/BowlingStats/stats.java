/*
 * Works out a bowler's score statistics from the database and shows them on one screen: an
 * average, high and low for each game column, an overall average and game count, the best and
 * worst game and series, and counts of games and series in score bands. onCreate restores the
 * bowler, league, date range and two visibility flags from the MyPrefsFile preferences, then
 * fillData runs a fixed list of query steps, one method per cell or group of cells. When the
 * league is the text "All Leagues" it runs the b-prefixed methods, whose queries take no league;
 * otherwise it runs the league-filtered methods. Steps pass results through instance fields, so
 * the total-average, overall-max and overall-min steps must run after the per-game steps that fill
 * those fields. Menu items and pickers change the bowler or league and refill the cells, or save
 * the selection and start another screen.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * All results, and the values carried between steps, live in instance fields that nothing resets
 * between fills. A step whose query returns no rows therefore leaves the value from the previous
 * fill in place, whether that fill was for another bowler, another league, or the other branch of
 * fillData.
 */
public class stats extends Activity{

	/**
	 * Bowler name passed to every query. It is restored from the savedBowlerStats key with
	 * "Bowler" as the default, and replaced when a name is picked in the bowler dialog.
	 */
	private String mBowler;
	/**
	 * League name, compared as exact text. "All Leagues" selects the league-free b-prefixed
	 * queries in fillData, skips gameCheck in onCreate, and stops the onPause, onStop and
	 * onDestroy saves; any other text counts as a named league.
	 */
	private String mLeague;
	/**
	 * Both flags stay strings. Only the exact text "false" hides the matching tables in onCreate,
	 * so a missing key, which falls back to "true", or any other text leaves them shown.
	 */
	private String mLowerScores;
	private String mHigherScores;

	/**
	 * Four tables shown or hidden as whole blocks: the two ending in 1 follow the lowerScores
	 * flag, the two ending in 2 follow higherScores.
	 */
	private TableLayout mGameLayout1;
	private TableLayout mGameLayout2;
	private TableLayout mSeriesLayout1;
	private TableLayout mSeriesLayout2;

	/**
	 * Date bounds handed to every query, to-date first, as text in the year/month/day form of
	 * these defaults. onCreate replaces both from preferences, and fillData puts these defaults
	 * back when a stored value is empty.
	 */
	private String mFromDate = "1901/01/01";
	private String mToDate = "2060/12/31";
	/**
	 * Output cells bound once in onCreate. Each stat method writes text into one or more of them;
	 * values that went through a Double show a trailing ".0", such as "180.0".
	 */
	private TextView average;
	private TextView game1Average;
	private TextView game2Average;

	private TextView game3Average;
	private TextView game4Average;
	private TextView gameMax;
	private TextView gameMin;
	private TextView seriesMax;
	private TextView seriesMin;
	private TextView numberOfGames;
    private TextView game1Max;
    private TextView game1Min;
    private TextView game2Max;
    private TextView game2Min;
	private TextView game3Max;
	private TextView game3Min;
	private TextView game4Max;
	private TextView game4Min;
	private TextView gamesUnder100;
	private TextView gamesOver100;
	private TextView gamesOver150;
	private TextView gamesOver175;
	private TextView gamesUnder200;
	private TextView gamesOver200;
	private TextView gamesOver250;
	private TextView gamesOver275;
	private TextView seriesUnder300;
	private TextView seriesUnder600;
	private TextView seriesOver300;

	private TextView seriesOver400;
	private TextView seriesOver500;
	private TextView seriesOver600;
	private TextView seriesOver700;
	private TextView seriesOver800;
	private TextView bowlerLabel;
	private TextView leagueLabel;
	/**
	 * Header labels for the game 2, 3 and 4 columns. gameCheck shows or hides each one together
	 * with that game's average, max and min cells, so a column is hidden or shown as one unit.
	 */
	private TextView game2Label11;
	private TextView game3Label12;
	private TextView game2Label18;
	private TextView game3Label19;
	private TextView game2Label24;
	private TextView game3Label25;
	private TextView game4Label41;
	private TextView game4Label42;
	private TextView game4Label44;
	/**
	 * Count and sum for each game column, first as the raw text from column 1 of the cursor and
	 * then parsed. The average methods of either branch write them, and gameTotalAverage or
	 * bgameTotalAverage adds all four games, so both branches share these same fields.
	 */
	private String game1CountString;
	private Double game1CountDouble;
	private String game1SumString;
	private Double game1SumDouble;
	/**
	 * Highest and lowest score for each game column, parsed from the max and min queries. They
	 * start null and are assigned only when a row's value parses; gameMax and gameMin, or their
	 * b-prefixed forms, combine them afterwards.
	 */
	private Double game1MaxD;
	private Double game1MinD;
	private String game2CountString;
	private Double game2CountDouble;
	private String game2SumString;
	private Double game2SumDouble;
	private Double game2MaxD;
	private Double game2MinD;
	private String game3CountString;
	private Double game3CountDouble;
	private String game3SumString;
	private Double game3SumDouble;

	private Double game3MaxD;
	private Double game3MinD;
	private String game4CountString;
	private Double game4CountDouble;
	private String game4SumString;
	private Double game4SumDouble;
	private Double game4MaxD;
	private Double game4MinD;

	/**
	 * Per-game counts below and above the score thresholds, first as cursor text and then parsed.
	 * The games-under and games-over methods set them and add the four game columns into one cell
	 * per threshold.
	 */
	private String game1Under100;
	private String game1Over100;
	private Double game1Under100D;
	private Double game1Over100D;
	private String game1Over150;
	private Double game1Over150D;
	private String game1Over175;
	private String game1Under200;
	private String game1Over200;
	private String game1Over250;
	private String game1Over275;
	private Double game1Under200D;
	private Double game1Over175D;
	private Double game1Over200D;
	private Double game1Over250D;
	private Double game1Over275D;
	private String game2Under100;
	private String game2Over100;
	private Double game2Under100D;
	private Double game2Over100D;
	private String game2Over150;

	/**
	 * Last column-0 value from fetchNumGames. Only gameCheck sets it, and gameCheck reads it right
	 * away to decide how many game columns to hide.
	 */
	private String numGames;
	private String game2Over175;
	private String game2Under200;
	private String game2Over200;
	private String game2Over250;
	private String game2Over275;
	private Double game2Under200D;
	private Double game2Over150D;
	private Double game2Over175D;
	private Double game2Over200D;
	private Double game2Over250D;
	private Double game2Over275D;
	private String game3Under100;
	private String game3Over100;
	private Double game3Under100D;
	private Double game3Over100D;
	private String game3Over150;

	private Double game3Over150D;
	private String game3Over175;
	private String game3Under200;
	private String game3Over200;
	private String game3Over250;
	private Double game3Under200D;
	private Double game3Over175D;
	private Double game3Over200D;
	private Double game3Over250D;
	private Double game3Over275D;

	private String game3Over275;
	private String game4Under100;
	private String game4Over100;
	private Double game4Under100D;
	private Double game4Over100D;
	private String game4Over150;
	private Double game4Over150D;

	private String game4Over175;
	private String game4Under200;
	private String game4Over200;
	private String game4Over250;
	private String game4Over275;
	private Double game4Under200D;
	private Double game4Over175D;
	private Double game4Over200D;
	private Double game4Over250D;

	private Double game4Over275D;
	/**
	 * Shared by every stat method, each of which opens it at the start and closes it once its
	 * cursors are read.
	 * gameCheck, bowler and league use their own local adapters instead.
	 */
	DbAdapter db = new DbAdapter(this);


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);

		// Every view is bound before the first fill, because each stat method writes into these
		// fields and a step would otherwise meet a null view.
		average = (TextView) findViewById(R.id.TextViewStats13);
		game1Average = (TextView) findViewById(R.id.TextViewStats14);
		game2Average = (TextView) findViewById(R.id.TextViewStats15);
		game3Average = (TextView) findViewById(R.id.TextViewStats16);
		game4Average = (TextView) findViewById(R.id.TextViewStats40); 
		game1Max = (TextView) findViewById(R.id.TextViewStats20);
		game2Max = (TextView) findViewById(R.id.TextViewStats21);
		game3Max = (TextView) findViewById(R.id.TextViewStats22); 
		game4Max = (TextView) findViewById(R.id.TextViewStats43);
		game1Min = (TextView) findViewById(R.id.TextViewStats26);
		game2Min = (TextView) findViewById(R.id.TextViewStats27);
		game3Min = (TextView) findViewById(R.id.TextViewStats28);
		game4Min = (TextView) findViewById(R.id.TextViewStats45);
		gameMax = (TextView) findViewById(R.id.TextViewStats05);
		gameMin = (TextView) findViewById(R.id.TextViewStats06);
		seriesMax = (TextView) findViewById(R.id.TextViewStats07);
		seriesMin = (TextView) findViewById(R.id.TextViewStats08);
		gamesUnder100 = (TextView) findViewById(R.id.TextViewStats53); 
		gamesUnder200 = (TextView) findViewById(R.id.TextViewStats47); 
		gamesOver100  = (TextView) findViewById(R.id.TextViewStats54); 
		gamesOver150  = (TextView) findViewById(R.id.TextViewStats55); 
		gamesOver175 = (TextView) findViewById(R.id.TextViewStats56); 
		gamesOver200 = (TextView) findViewById(R.id.TextViewStats32); 
		gamesOver250 = (TextView) findViewById(R.id.TextViewStats33); 
		gamesOver275 = (TextView) findViewById(R.id.TextViewStats34); 
		seriesUnder300 = (TextView) findViewById(R.id.TextViewStats61); 
		seriesOver300 = (TextView) findViewById(R.id.TextViewStats62); 
		seriesOver400 = (TextView) findViewById(R.id.TextViewStats63); 
		seriesOver500  = (TextView) findViewById(R.id.TextViewStats64);
		seriesUnder600 = (TextView)findViewById(R.id.TextViewStats49); 
		seriesOver600  = (TextView) findViewById(R.id.TextViewStats37);
		seriesOver700  = (TextView) findViewById(R.id.TextViewStats38); 
		seriesOver800  = (TextView) findViewById(R.id.TextViewStats39); 
		numberOfGames  = (TextView) findViewById(R.id.TextViewStatsGames); 
		bowlerLabel = (TextView) findViewById(R.id.StatsBowler); 
		leagueLabel = (TextView) findViewById(R.id.StatsLeague); 
		game2Label11 = (TextView) findViewById(R.id.TextViewStats11); 
		game2Label18 = (TextView) findViewById(R.id.TextViewStats18); 
		game2Label24 = (TextView) findViewById(R.id.TextViewStats24); 
		game3Label12 = (TextView) findViewById(R.id.TextViewStats12); 
		game3Label19 = (TextView) findViewById(R.id.TextViewStats19); 
		game3Label25 = (TextView) findViewById(R.id.TextViewStats25); 
		game4Label41 = (TextView) findViewById(R.id.TextViewStats41); 
		game4Label42 = (TextView) findViewById(R.id.TextViewStats42); 
		game4Label44 = (TextView) findViewById(R.id.TextViewStats44); 

		// mGameLayout1 and mSeriesLayout1 are hidden together, and so are mGameLayout2 and
		// mSeriesLayout2. The ids do not follow the field numbering, so match them by the id, not
		// by the number in the field name.
		mGameLayout1 = (TableLayout) findViewById(R.id.TableLayoutStats09);
		mGameLayout2 = (TableLayout) findViewById(R.id.TableLayoutStats07);
		mSeriesLayout1 = (TableLayout) findViewById(R.id.TableLayoutStats10);
		mSeriesLayout2 = (TableLayout) findViewById(R.id.TableLayoutStats08);

		// Restore preferences
		final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Each key has its own fallback when absent: "Bowler", "All Leagues", the two wide date
		// bounds, and "true" for both visibility flags.
		mBowler = settings.getString("savedBowlerStats", "Bowler");
		System.out.println("stats-Bowler= "+mBowler);
		bowlerLabel.setText(mBowler);
		mLeague = settings.getString("savedLeagueStats", "All Leagues");
		leagueLabel.setText(mLeague);
		// Stored dates come back as plain text. An empty stored value passes through here
		// unchanged and is replaced with the default only later, in fillData.
		mFromDate = settings.getString("fromDate", "1901/01/01");
		mToDate = settings.getString("toDate", "2060/12/31");
		mLowerScores = settings.getString("lowerScores", "true");
		mHigherScores = settings.getString("higherScores", "true");

		bowlerLabel.setText(mBowler);
		leagueLabel.setText(mLeague);
		// For a named league, gameCheck runs before fillData so the game columns match that
		// league's game count. For "All Leagues" it is skipped, and the columns stay as the layout
		// inflates them.
		if(mLeague.equals("All Leagues")){
			fillData();
			System.out.println("filldata line 268");
		}else{
			System.out.println("filldata & gameCheck Line 273");
			gameCheck();
			fillData();
		}

		System.out.println("lower = "+mLowerScores );
		System.out.println("higher = "+mHigherScores);
		// The visibility flags are applied only here, after the first fill. Later refills from the
		// bowler and league pickers do not read the flags again. An exception in either block,
		// such as a null flag, is printed and leaves those tables shown.
		try{
			// GONE removes the tables from the layout, so the tables below move up instead of
			// leaving an empty gap, which INVISIBLE would leave.
			if(mLowerScores.equals("false")){
				mGameLayout1.setVisibility(View.GONE);
				mSeriesLayout1.setVisibility(View.GONE);
				System.out.println("lower scores Hidden");

			}
		}catch(Exception e){
			System.out.println("error lower visible"+e.toString());
		}
		try{
			if(mHigherScores.equals("false")){
				mGameLayout2.setVisibility(View.GONE);
				mSeriesLayout2.setVisibility(View.GONE);
				System.out.println("higher scores Hidden");

			}
		}catch(Exception e){
			System.out.println("error higher visible"+e.toString());
		}
	}
	/**
	 * Called from onCreate and the league picker whenever a named league is current. It first
	 * shows every game 2 to 4 column, so a league with more games undoes the hiding done for a
	 * league with fewer. It then reads the league's game count through its own local adapter,
	 * which is separate from the shared db field.
	 */
	public void gameCheck(){
		// show all game columns, then hide the ones the league doesn't play
		game2Label11.setVisibility(View.VISIBLE);
		game2Label18.setVisibility(View.VISIBLE);
		game2Label24.setVisibility(View.VISIBLE);
		game2Average.setVisibility(View.VISIBLE);
		game2Max.setVisibility(View.VISIBLE);
		game2Min.setVisibility(View.VISIBLE);
		game3Label12.setVisibility(View.VISIBLE);
		game3Label19.setVisibility(View.VISIBLE);
		game3Label25.setVisibility(View.VISIBLE);
		game3Average.setVisibility(View.VISIBLE);
		game3Max.setVisibility(View.VISIBLE);
		game3Min.setVisibility(View.VISIBLE);
		game4Label41.setVisibility(View.VISIBLE);
		game4Label42.setVisibility(View.VISIBLE);
		game4Label44.setVisibility(View.VISIBLE);
		game4Average.setVisibility(View.VISIBLE);
		game4Max.setVisibility(View.VISIBLE);
		game4Min.setVisibility(View.VISIBLE);

		final DbAdapter db = new DbAdapter(this);
		db.open();
		try{
			/*query to get the number of games for the league*/
			final Cursor c1 = db.fetchNumGames(mLeague);
			startManagingCursor(c1);
			// Starts at the last row, so the loop runs at most once and numGames holds the last
			// row's column 0. With no rows numGames keeps the value from an earlier call.
			c1.moveToLast();
			while(!c1.isAfterLast()){
				numGames = c1.getString(0).toString();
				System.out.println(numGames);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error db.fetchNumGames"+e.toString());
		}
		try{
			// numGames is read as a count of games per session. "1" parses to 1.0 and takes the
			// first branch. Any value other than 1, 2 or 3, including 4, leaves all four columns
			// visible. A null numGames is caught below and also leaves them visible.
			final Double numGamesD = Double.parseDouble(numGames.toString());
			System.out.println(numGamesD);
			if(numGamesD.equals(1.0)){
				// INVISIBLE hides the cells but keeps their space, so the game 1 column and the
				// table's other cells stay where they are. Example: numGames "1" parses to 1.0,
				// which equals the boxed 1.0, so columns 2 to 4 are hidden.
				game2Label11.setVisibility(View.INVISIBLE);
				game2Label18.setVisibility(View.INVISIBLE);
				game2Label24.setVisibility(View.INVISIBLE);
				game2Average.setVisibility(View.INVISIBLE);
				game2Max.setVisibility(View.INVISIBLE);
				game2Min.setVisibility(View.INVISIBLE);
				game3Label12.setVisibility(View.INVISIBLE);
				game3Label19.setVisibility(View.INVISIBLE);
				game3Label25.setVisibility(View.INVISIBLE);
				game3Average.setVisibility(View.INVISIBLE);
				game3Max.setVisibility(View.INVISIBLE);
				game3Min.setVisibility(View.INVISIBLE);
				game4Label41.setVisibility(View.INVISIBLE);
				game4Label42.setVisibility(View.INVISIBLE);
				game4Label44.setVisibility(View.INVISIBLE);
				game4Average.setVisibility(View.INVISIBLE);
				game4Max.setVisibility(View.INVISIBLE);
				game4Min.setVisibility(View.INVISIBLE);
			}else if(numGamesD.equals(2.0)){ 
				game3Label12.setVisibility(View.INVISIBLE);
				game3Label19.setVisibility(View.INVISIBLE);
				game3Label25.setVisibility(View.INVISIBLE);
				game3Average.setVisibility(View.INVISIBLE);
				game3Max.setVisibility(View.INVISIBLE);
				game3Min.setVisibility(View.INVISIBLE);
				game4Label41.setVisibility(View.INVISIBLE);
				game4Label42.setVisibility(View.INVISIBLE);
				game4Label44.setVisibility(View.INVISIBLE);
				game4Average.setVisibility(View.INVISIBLE);
				game4Max.setVisibility(View.INVISIBLE);
				game4Min.setVisibility(View.INVISIBLE);
			}else if(numGamesD.equals(3.0)){
				game4Label41.setVisibility(View.INVISIBLE);
				game4Label42.setVisibility(View.INVISIBLE);
				game4Label44.setVisibility(View.INVISIBLE);
				game4Average.setVisibility(View.INVISIBLE);
				game4Max.setVisibility(View.INVISIBLE);
				game4Min.setVisibility(View.INVISIBLE);
			}
			
		}catch(final SQLException e){
			System.out.println("error SQLEception gameCheck"+e.toString());
		}catch(final NullPointerException n){
			System.out.println("error NullPointerException gameCheck"+n.toString());
		}catch(final NumberFormatException n){
			System.out.println("error NumberFormatException gameCheck"+n.toString());
		}
		// Reached after any of the caught exceptions, so the local adapter is closed on those
		// paths as well as on success.
		db.close();
	}
	/*save last bowler and league on stop*/
	@Override
	protected void onStop(){
		super.onStop();
		// Saves only for a named league. A bowler picked in the bowler dialog resets the league to
		// "All Leagues", so this save does not store that pick; only savePrefs stores it, and it
		// runs from the menu items.
		if(!mLeague.equals("All Leagues")){
			final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString("savedBowlerStats", mBowler);
			editor.putString("savedLeagueStats", mLeague);
			editor.commit();
			// A new adapter object, different from the shared db field the stat methods open and
			// close.
			final DbAdapter db = new DbAdapter(this);
			db.close();
		}
	}
	/*end save bowler and league on stop*/
	/*save last bowler and league on Pause*/
	@Override
	protected void onPause(){
		super.onPause();
		// Same save as in onStop and onDestroy. commit writes synchronously, so the values are
		// already written when onPause returns.
		if(!mLeague.equals("All Leagues")){
			final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString("savedBowlerStats", mBowler);
			editor.putString("savedLeagueStats", mLeague);
			editor.commit();
			final DbAdapter db = new DbAdapter(this);
			db.close();
		}
	}
	/*end save bowler and league on pause*/
	/*save last bowler and league on Destroy*/
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The test reads mLeague as it is at this point. If about, home, addScores or allScores
		// has renamed "All Leagues" to "League", it counts here as a named league and is saved.
		if(!mLeague.equals("All Leagues")){
			final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString("savedBowlerStats", mBowler);
			editor.putString("savedLeagueStats", mLeague);
			editor.commit();
			final DbAdapter db = new DbAdapter(this);
			db.close();
		}
	}
	/*end save bowler and league on destroy*/
	/*fill all the cells*/
	private void fillData(){
		// Prints both bounds, then puts back the default for any empty one, so no query gets an
		// empty date.
		System.out.println("To Date: "+mToDate);
		System.out.println("FromDate: "+mFromDate);
		// Only an empty string is replaced. Any other text, date-shaped or not, goes to the
		// queries unchanged: an empty fromDate becomes "1901/01/01", while a stored "x" stays "x".
		if(mFromDate.length()<1){
			mFromDate = "1901/01/01";
			System.out.println("FromDate: "+mFromDate);
		}
		if(mToDate.length()<1){
			mToDate = "2060/12/31";
			System.out.println("ToDate: "+mToDate);
		}
		/*query's that get the data*/
		if(mLeague.equals("All Leagues")){
			// One try covers the whole list. The first exception, for example a
			// NullPointerException from parsing a count text that no query ever set, is printed,
			// every later step is skipped, and their cells keep the text they had before.
			try{
				bgame1Average(); 
				bgame2Average();
				bgame3Average();
				bgame4Average();
				// Must come after the four per-game average steps, because it only adds the counts
				// and sums those steps left in the fields and runs no query of its own.
				bgameTotalAverage();
				bgame1Max();
				bgame2Max();
				bgame3Max();
				bgame4Max();
				bgame1Min();
				bgame2Min();
				bgame3Min();
				bgame4Min();
				// The overall max and min read the per-game extremes stored by the eight max and
				// min steps above, so all eight must run first.
				bgameMax();
				bgameMin();
				bseriesMax();
				bseriesMin();
				bgamesUnder100();
				bgamesUnder200();
				bgamesOver();
				bseriesUnder300();
				bseriesUnder600();
				bseriesOver300();
				bseriesOver400();
				bseriesOver500();
				bseriesOver600();
				bseriesOver700();
				bseriesOver800();
			}catch(final Exception e){
				System.out.println("Error All Leagues "+e.toString());
			}

		}else{
			try{
				// Same dependencies as the branch above: gameTotalAverage needs the four average
				// steps, and gameMax and gameMin need the eight per-game max and min steps, all
				// before them.
				game1Average();
				game2Average();
				game3Average();
				game4Average();
				gameTotalAverage();
				game1Max();
				game2Max();
				game3Max();
				game4Max();
				game1Min();
				game2Min();
				game3Min();
				game4Min();
				gameMax();
				gameMin();
				seriesMax();
				seriesMin();
				gamesUnder100();
				gamesUnder200();
				gamesOver();
				seriesUnder300();
				seriesUnder600();
				seriesOver300();
				seriesOver400();
				seriesOver500();
				seriesOver600();
				seriesOver700();
				seriesOver800();

			}catch(final Exception e){
				System.out.println("Error Specific League "+e.toString());
			}
		}
	} 
	/**
	 * Average of game 1 for the current bowler, league and dates. It reads a count and a sum from
	 * two queries on the shared adapter, then divides them.
	 */
	private void game1Average(){ // a single games average
		db.open();
		final String gameId = "game1";
		try{
			final Cursor c1 = db.gameCount(gameId, mBowler, mLeague, mToDate, mFromDate);
			// The Activity manages the cursor only until it is read: db.close() below would leave a
			// restart nothing to requery, so each cursor is released and closed after its loop.
			startManagingCursor(c1);
			// The loop overwrites the field for each row, so the last row's column 1 is what
			// remains. With no rows the field keeps its earlier value, or stays null on the first
			// fill.
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error game1Average"+e.toString());
		}
		try{
			final Cursor c2 = db.gameSum(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game1SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error game1Averagesum"+e.toString());
		}
		db.close();

		// Parsing happens after db.close. A count text that is still null throws
		// NullPointerException out to fillData's catch, and the cell keeps its old text.
		game1CountDouble = Double.parseDouble(game1CountString.toString());
		game1SumDouble = Double.parseDouble(game1SumString.toString());
		// Plain Double division. A count of 30 and a sum of 5400 give 180.0, shown as "180.0". A
		// count of 0 gives "Infinity", or "NaN" when the sum is also 0, because games 1 and 2 have
		// no sign check.
		final Double gameAverage = game1SumDouble/game1CountDouble;
		game1Average.setText(gameAverage.toString());
	}
	/**
	 * Same steps as game1Average for game 2. It fills the game2 count and sum fields that
	 * gameTotalAverage adds.
	 */
	private void game2Average(){// a single games average
		db.open();
		final String gameId ="game2"; 
		try{
			final Cursor c1 = db.gameCount(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game2CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error game2Average"+e.toString());
		}
		try{
			final Cursor c2 = db.gameSum(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error game2Averagesum"+e.toString());
		}
		db.close();
		game2CountDouble = Double.parseDouble(game2CountString.toString());
		game2SumDouble = Double.parseDouble(game2SumString.toString());
		final Double gameAverage2 = game2SumDouble/game2CountDouble;
		game2Average.setText(gameAverage2.toString());
	}
	/**
	 * Same as game1Average for game 3, except that the result is checked before it is shown.
	 */
	private void game3Average(){// a single games average
		db.open();
		final String gameId = "game3";
		try{
			final Cursor c1 = db.gameCount(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game3CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error game3Average"+e.toString());
		}
		try{
			final Cursor c2 = db.gameSum(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game3SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error game3Averagesum"+e.toString());
		}
		db.close();
		game3CountDouble = Double.parseDouble(game3CountString.toString());
		game3SumDouble = Double.parseDouble(game3SumString.toString());
		final Double gameAverage3 = game3SumDouble/game3CountDouble;
		// NaN fails the >= 0.0 test. So a count of 0 with a sum of 0, where 0.0/0.0 is NaN, shows
		// "0". Infinity passes the test and is shown as "Infinity".
		if(gameAverage3>=0.0){
			game3Average.setText(gameAverage3.toString());
		}else{
			game3Average.setText("0");
		}
	}
	/**
	 * Game 4 form of game3Average, with the same sign check on the result.
	 */
	private void game4Average(){// a single games average
		db.open();
		final String gameId ="game4"; 
		try{
			final Cursor c1 = db.gameCount(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game4CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error game4Average"+e.toString());
		}
		try{
			final Cursor c2 = db.gameSum(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game4SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error game4Averagesum"+e.toString());
		}
		db.close();
		game4CountDouble = Double.parseDouble(game4CountString.toString());
		game4SumDouble = Double.parseDouble(game4SumString.toString());
		final Double gameAverage4 = game4SumDouble/game4CountDouble;
		// Example: for a league with no fourth games, a count of "0" and a sum of "0" give NaN,
		// and the cell shows "0".
		if(gameAverage4>=0.0){
			game4Average.setText(gameAverage4.toString());
		}else{
			game4Average.setText("0");
		}
	} 
	/**
	 * Runs no query; it combines the fields left by the four average steps and also fills the game
	 * count cell.
	 */
	private void gameTotalAverage(){// the average of all the different games combined.
		// Counts and sums are added before dividing, so the NaN a zero-game column gives its own
		// average never enters here. Example: counts 30, 30, 30, 0 and sums 5400, 5100, 4800, 0
		// give 15300 / 90 = 170.0, and the count cell shows "90.0".
		final Double gameCountTotal = game1CountDouble+game2CountDouble+game3CountDouble+game4CountDouble;
		final Double gameSumTotal = game1SumDouble+game2SumDouble+game3SumDouble+game4SumDouble;
		final Double gameAverage = gameSumTotal/gameCountTotal;
		average.setText(gameAverage.toString());
		numberOfGames.setText(gameCountTotal.toString());

	}
	/**
	 * Highest game-1 score. The text goes into the cell exactly as read, and the parsed number
	 * goes into game1MaxD for gameMax.
	 */
	private void game1Max(){// a single games max
		db.open();
		try{
			final String gameId = "game1";
			final Cursor c1 = db.highGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			// Released before the reads, since a null value below skips the close after the loop.
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				// A null value gives the cell empty text through setText. The parse below then
				// throws NullPointerException, which is caught below, and game1MaxD keeps its
				// earlier value.
				game1Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game1MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();
	}
	/**
	 * Game 2 form of game1Max. On a null value the cell is left empty and game2MaxD keeps what it
	 * held.
	 */
	private void game2Max(){// a single games max
		db.open();
		try{
			final String gameId = "game2";
			final Cursor c1 = db.highGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game2Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game2MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();
	} 
	/**
	 * Game 3 form of game1Max. Its catch below also writes "0" into the cell.
	 */
	private void game3Max(){// a single games max
		db.open();
		try{
			final String gameId = "game3";
			final Cursor c1 = db.highGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game3Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game3MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			// Games 3 and 4 show "0" after a null value, while games 1 and 2 keep the empty text
			// set just before the parse. game3MaxD is not changed, so gameMax still sees any
			// earlier value.
			game3Max.setText("0");
		}
		db.close();
	}
	/**
	 * Game 4 form of game3Max, with the same "0" on a null value.
	 */
	private void game4Max(){// a single games max
		db.open();
		try{
			final String gameId = "game4";
			final Cursor c1 = db.highGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game4Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game4MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			game4Max.setText("0");
		}
		db.close();
	}
	/**
	 * Lowest game-1 score, from lowGame. The parsed value goes to game1MinD, which every branch of
	 * gameMin reads.
	 */
	private void game1Min(){// a single games min
		db.open();
		try{
			final String gameId = "game1";
			final Cursor c1 = db.lowGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game1Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game1MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();	
	}
	/**
	 * Game 2 form of game1Min. game2MinD stays null until a row's value parses, and gameMin's
	 * branches test for that null.
	 */
	private void game2Min(){// a single games min
		db.open();
		try{
			final String gameId = "game2";
			final Cursor c1 = db.lowGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game2Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game2MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();	
	}
	/**
	 * Game 3 form of game1Min. On a null value the cell shows "0" and game3MinD keeps what it
	 * held.
	 */
	private void game3Min() {// a single games min
		db.open();
		try{
			final String gameId = "game3";
			final Cursor c1 = db.lowGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game3Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game3MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			// game3MinD is left as it was, null included. gameMin decides whether a game was
			// played from that null, not from this cell's text.
			game3Min.setText("0");
		}
		db.close();	
	}
	/**
	 * Game 4 form of game3Min. A null value shows "0" and leaves game4MinD unchanged.
	 */
	private void game4Min() {// a single games min
		db.open();
		try{
			final String gameId = "game4";
			final Cursor c1 = db.lowGame(gameId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game4Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game4MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			game4Min.setText("0");
		}
		db.close();	
	}
	private void gameMin(){ // min of all games played; unplayed games (null) are left out
		// Branches test from the highest game downward. Example: game1MinD 120.0 and game2MinD
		// 98.0, with games 3 and 4 null, take the second branch; the sort gives {98.0, 120.0} and
		// the cell shows "98.0". A value stored in an earlier fill also counts as played, because
		// nothing resets these fields.
		if(game2MinD==null&&game3MinD==null&&game4MinD==null){
			final Double[] minArray = {game1MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}else if(game3MinD==null&&game4MinD==null){
			final Double[] minArray = {game1MinD,game2MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}else if(game4MinD==null){
			final Double[] minArray = {game1MinD,game2MinD,game3MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}else{
			// Arrays.sort on a Double array that holds a null throws NullPointerException, so
			// every value listed in the chosen branch must be set. game1MinD is read in every
			// branch, and the single-element branch fails on toString when it is null.
			final Double[] minArray = {game1MinD,game2MinD,game3MinD,game4MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}
	} 
	private void gameMax(){// max of all games
		// An ascending sort puts the largest value at index 3. Example: {210.0, 190.0, 225.0,
		// 180.0} becomes {180.0, 190.0, 210.0, 225.0}, and the cell shows "225.0". There are no
		// null branches here, so all four max fields must be set, or the sort throws to fillData's
		// catch.
		final Double[] maxArray = {game1MaxD,game2MaxD,game3MaxD,game4MaxD};
		Arrays.sort(maxArray);
		gameMax.setText(maxArray[3].toString());
	}
	/**
	 * Highest series for the bowler, league and dates. Each row's column 1 text goes straight into
	 * the cell and nothing is parsed, so the last row wins and an empty cursor leaves the previous
	 * text.
	 */
	private void seriesMax(){// max of the series
		db.open();
		try{
			final String seriesId = "series";
			// Takes the same to-date-then-from-date argument order as the game queries.
			final Cursor c1 = db.highSeries(seriesId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesMax.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	}
	/**
	 * Lowest series, read the same way as seriesMax: column 1 text is copied unparsed and the last
	 * row wins.
	 */
	private void seriesMin(){// min of the series
		db.open();
		try{
			final String seriesId ="series";
			final Cursor c1 = db.lowSeries(seriesId, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesMin.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();
	}
	/**
	 * Count of games under the low bound: one query per game column, all four results parsed, then
	 * added into one cell.
	 */
	private void gamesUnder100(){// total number of games under 100 >---<
		db.open();
		// 99 is the bound passed to gamesUnder100, while gamesUnder200 passes 200 itself. How each
		// bound is compared is decided inside DbAdapter.
		final int game100Id = 99;
		final String game1Id = "game1";
		final String game2Id = "game2";
		final String game3Id = "game3";
		final String game4Id = "game4";
		try{
			final Cursor c1 = db.gamesUnder100(game1Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Under100 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.gamesUnder100(game2Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Under100 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesUnder100(game3Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Under100 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c4 = db.gamesUnder100(game4Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game4Under100 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error gms under 100 "+e.toString());
		}
		// Each of the four texts must have been read by now, in this fill or an earlier one. One
		// that is still null throws NullPointerException here, before the cell is written.
		game1Under100D = Double.parseDouble(game1Under100.toString());
		System.out.println("total 1 "+game1Under100D.toString());
		game2Under100D = Double.parseDouble(game2Under100.toString());
		System.out.println("total 2 "+game2Under100D.toString());
		game3Under100D = Double.parseDouble(game3Under100.toString());
		System.out.println("total 3 "+game3Under100D.toString());
		game4Under100D = Double.parseDouble(game4Under100.toString());
		System.out.println("total 4 "+game4Under100D.toString());
		// Example: per-game counts "2", "1", "0", "0" parse and add to 3.0, shown as "3.0".
		final Double totalGamesUnder100 = game1Under100D+game2Under100D+
		game3Under100D+game4Under100D;
		System.out.println("total "+totalGamesUnder100.toString());
		gamesUnder100.setText(totalGamesUnder100.toString());

		db.close();

	}
	/**
	 * Same steps as gamesUnder100, with 200 passed as the bound for each of the four game columns.
	 */
	private void gamesUnder200(){// total number of games under 200 >---<
		db.open();
		final String game1Id = "game1";
		final String game2Id = "game2";
		final String game3Id = "game3";
		final String game4Id = "game4";
		final int game200Id = 200;
		try{
			final Cursor c1 = db.gamesUnder200(game1Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Under200 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.gamesUnder200(game2Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Under200 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesUnder200(game3Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Under200 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c4 = db.gamesUnder200(game4Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game4Under200 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}

		// Example: counts "10", "12", "9", "0" add to 31.0, shown as "31.0". The parse and the sum
		// come before db.close in this method.
		game1Under200D = Double.parseDouble(game1Under200.toString());
		System.out.println("total 1 "+game1Under200D.toString());
		game2Under200D = Double.parseDouble(game2Under200.toString());
		System.out.println("total 2 "+game2Under200D.toString());
		game3Under200D = Double.parseDouble(game3Under200.toString());
		System.out.println("total 3 "+game3Under200D.toString());
		game4Under200D = Double.parseDouble(game4Under200.toString());
		System.out.println("total 4 "+game4Under200D.toString());
		final Double totalGamesUnder200 = game1Under200D+game2Under200D+
		game3Under200D+game4Under200D;
		System.out.println("total "+totalGamesUnder200.toString());
		gamesUnder200.setText(totalGamesUnder200.toString());
		db.close();
	}
	/**
	 * Runs 24 gamesOver queries, the four game columns at each of six thresholds, and fills six
	 * cells, each holding the sum of its four columns.
	 */
	private void gamesOver(){// total number of games over specified > ---< 
		db.open();
		final String game1Id = "game1"; 
		final String game2Id = "game2";
		final String game3Id = "game3";
		final String game4Id = "game4";
		// The six thresholds go to gamesOver unchanged, one per cell from gamesOver100 to
		// gamesOver275.
		final int game100Id = 100; 
		final int game150Id = 150;
		final int game175Id = 175;
		final int game200Id = 200; 
		final int game250Id = 250;
		final int game275Id = 275;
		// Each block has its own try. An SQLException in one block leaves only that field unread,
		// and the later blocks still run.
		try{
			final Cursor c1 = db.gamesOver(game1Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over100 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.gamesOver(game2Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over100 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesOver(game3Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over100 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			// The names c1 to c9 are reused across blocks. Each is a new local declared inside its
			// own try, so the repeats do not clash.
			final Cursor c3 = db.gamesOver(game4Id, game100Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over100= c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c1 = db.gamesOver(game1Id, game150Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over150 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.gamesOver(game2Id, game150Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over150 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesOver(game3Id, game150Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over150 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesOver(game4Id, game150Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over150 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c1 = db.gamesOver(game1Id, game175Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over175 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.gamesOver(game2Id, game175Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over175 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesOver(game3Id, game175Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over175 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesOver(game4Id, game175Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over175 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c1 = db.gamesOver(game1Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over200 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.gamesOver(game2Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over200 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.gamesOver(game3Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over200 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c4 = db.gamesOver(game4Id, game200Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game4Over200 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c4 = db.gamesOver(game1Id, game250Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game1Over250 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c5 = db.gamesOver(game2Id, game250Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c5);
			c5.moveToFirst();
			while(!c5.isAfterLast()){
				game2Over250 = c5.getString(1);
				c5.moveToNext();
			}
			stopManagingCursor(c5);
			c5.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c6 = db.gamesOver(game3Id, game250Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c6);
			c6.moveToFirst();
			while(!c6.isAfterLast()){
				game3Over250 = c6.getString(1);
				c6.moveToNext();
			}
			stopManagingCursor(c6);
			c6.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c6 = db.gamesOver(game4Id, game250Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c6);
			c6.moveToFirst();
			while(!c6.isAfterLast()){
				game4Over250 = c6.getString(1);
				c6.moveToNext();
			}
			stopManagingCursor(c6);
			c6.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c7 = db.gamesOver(game1Id, game275Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c7);
			c7.moveToFirst();
			while(!c7.isAfterLast()){
				game1Over275 = c7.getString(1);
				c7.moveToNext();
			}
			stopManagingCursor(c7);
			c7.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c8 = db.gamesOver(game2Id, game275Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c8);
			c8.moveToFirst();
			while(!c8.isAfterLast()){
				game2Over275 = c8.getString(1);
				c8.moveToNext();
			}
			stopManagingCursor(c8);
			c8.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c9 = db.gamesOver(game3Id, game275Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c9);
			c9.moveToFirst();
			while(!c9.isAfterLast()){
				game3Over275 = c9.getString(1);
				c9.moveToNext();
			}
			stopManagingCursor(c9);
			c9.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c9 = db.gamesOver(game4Id, game275Id, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c9);
			c9.moveToFirst();
			while(!c9.isAfterLast()){
				game4Over275 = c9.getString(1);
				c9.moveToNext();
			}
			stopManagingCursor(c9);
			c9.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}

		// The adapter is closed before any parsing, so nothing below touches the database.
		db.close();

		// The 100, 150 and 175 cells are written before the 200, 250 and 275 texts are parsed. A
		// null game4Over250, for example, still updates the first three cells, then throws before
		// the last three are set.
		game1Over100D = Double.parseDouble(game1Over100.toString());
		game2Over100D = Double.parseDouble(game2Over100.toString());
		game3Over100D = Double.parseDouble(game3Over100.toString());
		game4Over100D = Double.parseDouble(game4Over100.toString());
		game1Over150D = Double.parseDouble(game1Over150.toString());
		game2Over150D = Double.parseDouble(game2Over150.toString());
		game3Over150D = Double.parseDouble(game3Over150.toString());
		game4Over150D = Double.parseDouble(game4Over150.toString());
		game1Over175D = Double.parseDouble(game1Over175.toString());
		game2Over175D = Double.parseDouble(game2Over175.toString());
		game3Over175D = Double.parseDouble(game3Over175.toString());
		game4Over175D = Double.parseDouble(game4Over175.toString());
		// Example: over-100 counts 28, 27, 29, 0 give 84.0, shown as "84.0".
		final Double totalGamesover100 = game1Over100D+game2Over100D+
		game3Over100D+game4Over100D;
		final Double totalGamesover150 = game1Over150D+game2Over150D+
		game3Over150D+game4Over150D;
		final Double totalGamesover175 = game1Over175D+game2Over175D+
		game3Over175D+game4Over175D;
		gamesOver100.setText(totalGamesover100.toString());
		gamesOver150.setText(totalGamesover150.toString());
		gamesOver175.setText(totalGamesover175.toString());
		game1Over200D = Double.parseDouble(game1Over200.toString());
		game2Over200D = Double.parseDouble(game2Over200.toString());
		game3Over200D = Double.parseDouble(game3Over200.toString());
		game4Over200D = Double.parseDouble(game4Over200.toString());
		game1Over250D = Double.parseDouble(game1Over250.toString());
		game2Over250D = Double.parseDouble(game2Over250.toString());
		game3Over250D = Double.parseDouble(game3Over250.toString());
		game4Over250D = Double.parseDouble(game4Over250.toString());
		game1Over275D = Double.parseDouble(game1Over275.toString());
		game2Over275D = Double.parseDouble(game2Over275.toString());
		game3Over275D = Double.parseDouble(game3Over275.toString());
		game4Over275D = Double.parseDouble(game4Over275.toString());
		// Example: over-200 counts 3, 2, 4, 0 give 9.0. These three cells follow the same summing
		// pattern as the first three.
		final Double totalGamesover200 = game1Over200D+game2Over200D+
		game3Over200D+game4Over200D;
		final Double totalGamesover250 = game1Over250D+game2Over250D+
		game3Over250D+game4Over250D;
		final Double totalGamesover275 = game1Over275D+game2Over275D+
		game3Over275D+game4Over275D;
		gamesOver200.setText(totalGamesover200.toString());
		gamesOver250.setText(totalGamesover250.toString());
		gamesOver275.setText(totalGamesover275.toString());
	} 
	/**
	 * Counts series in the range 0 to 299 through the same seriesOver query used for the bands
	 * above 300; only the bounds differ.
	 */
	private void seriesUnder300(){// total number of series under specified >---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 0;
			final int series2 = 299;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				// The count is shown as the query's column 1 text with no parsing, so it appears
				// as a value like "4", not with the ".0" of the game-band counts.
				seriesUnder300.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error Series under 300b"+e.toString());
		}
		db.close();	
	} 
	/*total number of series between 300 and 399*/ 
	private void seriesOver300(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			// The bounds 300 and 399 sit between the band that ends at 299 and the next one, which
			// starts at 400.
			final int series1 = 300;
			final int series2 = 399;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver300.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	/**
	 * Band 400 to 499, read and shown like the other series bands: unparsed text, last row wins.
	 */
	private void seriesOver400(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 400;
			final int series2 = 499;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver400.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	/**
	 * Band 500 to 599. It is the top band inside the range that seriesUnder600 counts in one
	 * query.
	 */
	private void seriesOver500(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 500;
			final int series2 = 599;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver500.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	/**
	 * The range 0 to 599 spans the four bands 0-299, 300-399, 400-499 and 500-599. This cell
	 * counts them with one query rather than adding the other cells.
	 */
	private void seriesUnder600(){// total number of series under specified >---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 0;
			final int series2 = 599;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesUnder600.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error series under 600"+e.toString());
		}
		db.close();	
	} 
	/*total of all series between 600 and 699*/
	private void seriesOver600(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 600;
			final int series2 = 699;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver600.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	}
	/**
	 * Band 700 to 799, read like the others.
	 */
	private void seriesOver700(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 700;
			final int series2 = 799;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver700.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	private void seriesOver800(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 800;
			// The upper bound here is 900, while each lower band ends 99 above its start.
			final int series2 = 900;
			final Cursor c1 = db.seriesOver(seriesId, series1,series2, mBowler, mLeague, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver800.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	}
	/**
	 * Initialize the contents of the Activity's standard options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Adds four items, all in group 0 with order 0: Add Scores, All Scores, Help and Home,
		// using the ids of the MENU_ constants at the end of the class.
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ADDSCORES, 0, "Add Scores");
		menu.add(0, MENU_ALLSCORES, 0, "All Scores");
		menu.add(0, MENU_ABOUT, 0, "Help");
		menu.add(0, MENU_QUIT, 0, "Home");
		// Returning true lets the menu be shown.
		return true;
	}

	/**
	 * menu method*/
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// handled is final and is assigned exactly once on each path through the switch, which the
		// compiler checks.
		final boolean handled;
		switch (item.getItemId()) {
		case MENU_ADDSCORES:
			// savePrefs stores the bowler and league as shown, "All Leagues" included, which the
			// lifecycle saves skip. addScores(), allScores() and home() then rename "All Leagues"
			// to "League", and the onPause that follows saves "League" over it.
			savePrefs();
			addScoresSelector();
			handled = true;
			break;

		case MENU_ALLSCORES:
			savePrefs();
			allScores();
			handled = true;
			break;

		// bowler() and league() open pickers that refill the cells when a row is chosen; neither
		// calls savePrefs here.
		case MENU_BOWLER:
			bowler();
			handled = true;
			break;

		case MENU_LEAGUE:
			league();
			handled = true;
			break;

		// Help does not call savePrefs, unlike the items that go to another screen. about() still
		// renames "All Leagues", so the lifecycle saves then store "League".
		case MENU_ABOUT:
			about();
			handled = true;
			break;

		case MENU_QUIT:
			savePrefs();
			home();
			handled = true;
			break;
		// android.R.id.home is the action bar's up item. FLAG_ACTIVITY_CLEAR_TOP brings an
		// existing bowlingstats1 in the task forward and finishes the activities above it.
		case android.R.id.home:
			final Intent intent = new Intent(this, bowlingstats1.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			handled = true;
			break;
		default:
			handled = false;
			break;
		}

		/*end Menu (function for selecting menu items)*/
		return handled;
	}
	/**
	 * Writes the current bowler and league under the keys onCreate reads, with no "All Leagues"
	 * test. It is the only path here that can store "All Leagues".
	 */
	public void savePrefs(){
		// We need an Editor object to make preference changes.
		final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putString("savedBowlerStats", mBowler);
		editor.putString("savedLeagueStats", mLeague);

		// Commit the edits!
		editor.commit();
	}
	/*about menu item*/
	public void about() {
		// Only the field changes. The league label still shows "All Leagues", and a return to this
		// screen without onCreate keeps "League" in mLeague.
		if (mLeague.equals("All Leagues")){
			mLeague = "League";
		}
		final Intent help = new Intent(this, helpstats.class);
		startActivity(help);
	}

	/*home menu item*/
	public void home() {
		// Same rename as in about, then returns to bowlingstats1 with CLEAR_TOP, the same target
		// as the action bar's up item.
		if (mLeague.equals("All Leagues"))
		{
			mLeague = "League";
		}
		final Intent h = new Intent(this, bowlingstats1.class);
		h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);
	}

	/*Add Scores menu item*/
	public void addScores() {
		// Reached from the League choice in the Add Scores dialog, after the menu path has already
		// called savePrefs.
		if (mLeague.equals("All Leagues")){
			mLeague = "League";
		}
		final Intent s = new Intent(this, addscores.class);
		startActivity(s);
	}
	/*allScores menu item*/
	public void allScores() {
		// Starts allscoresnames after the same rename; the menu path calls savePrefs before it.
		if (mLeague.equals("All Leagues")){
			mLeague = "League";
		}
		final Intent b = new Intent(this, allscoresnames.class);
		startActivity(b);
	}
	/* Bowler menu item*/
	public void bowler() {
		// Uses a local adapter, not the db field. The dialog labels rows by the KEY_BOWLER column,
		// and onClick reads the name back from column 0.
		final DbAdapter db = new DbAdapter(this);
		db.open();
		final Cursor c1 = db.Bowlers();
		startManagingCursor(c1);    
		c1.moveToFirst();
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Bowler?");	
		builder.setCursor(c1,new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(final DialogInterface dialog, final int item) {
				// item is the position of the tapped row, so moving there first makes column 0 the
				// chosen name.
				c1.moveToPosition(item);
				try{
					mBowler = c1.getString(0);	
					bowlerLabel.setText(mBowler);
					// Choosing a bowler resets the league to "All Leagues", so the refill takes
					// the b-prefixed queries. gameCheck is not called, so the game columns keep
					// whatever visibility the previous league gave them.
					mLeague = "All Leagues";
					leagueLabel.setText(mLeague);
					// fillData catches its own exceptions, so the NullPointerException catch below
					// only covers the steps outside it.
					fillData();	
					Toast.makeText(getApplicationContext(), "You Have Selected: " +mBowler, Toast.LENGTH_SHORT).show();
				}/*catch a nullpointer expection if it goes wrong*/catch (final NullPointerException e)
				{	
					// Shown in place of the selection message when one of the steps above throws
					// NullPointerException.
					Toast.makeText(getApplicationContext(), "You Have Selected a blank spot, please select a name.",Toast.LENGTH_SHORT).show();
				}
				/*end catch					*/

			}/*end onCLick*/
		},
		DbAdapter.KEY_BOWLER);/*end builder setCursor*/
		final AlertDialog alert = builder.create();
		alert.show(); 
		// The dialog reads the rows already loaded; a restart cannot requery them once the
		// database is closed.
		stopManagingCursor(c1);
		db.close();
	}
	/* League menu item*/
	public void league() {
		// Lists the leagues LeagueSelect returns for the current bowler. The dialog labels rows by
		// the "league" column, and onClick reads column 0.
		final DbAdapter db = new DbAdapter(this);
		db.open();
		final Cursor c1 = db.LeagueSelect(mBowler);
		startManagingCursor(c1);    
		c1.moveToFirst();
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose a league");
		builder.setCursor(c1,new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(final DialogInterface dialog, final int item) {
				c1.moveToPosition(item);
				// The text is taken as stored. A row whose text is exactly "All Leagues" would
				// send fillData down the b-prefixed branch, because that branch is chosen by
				// comparing text.
				mLeague = c1.getString(0);
				leagueLabel.setText(mLeague);
				// gameCheck fits the game columns to the new league before the cells are filled.
				gameCheck();
				fillData();
				Toast.makeText(getApplicationContext(), "You Have Selected: " +
						mLeague, Toast.LENGTH_SHORT).show();
			}
		},"league");
		final AlertDialog alert = builder.create();
		alert.show(); 
		stopManagingCursor(c1);
		db.close();
	}
	public void addScoresSelector() {
		// The choice is made by matching the item's text, so renaming "League" in items also needs
		// the same change in the test below.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Scores");
		final CharSequence[] items = {"League", "Practice"};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int item) {
				// Any item other than "League", which here is only "Practice", goes to
				// addPractice.
				if(items[item].equals("League")){
					addScores();
				}else{
					addPractice();
				}
			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}
	public void addPractice() {
		// Starts the practice screen without the "All Leagues" rename the other navigation methods
		// make first.
		final Intent p = new Intent(this, practice.class);
		startActivity(p);
	}
	/**
	 * League-free version of game1Average. bgameCount and bgameSum take the bowler and dates only,
	 * and the results go into the same game1 fields, so the total average reads whichever branch
	 * ran last.
	 */
	private void bgame1Average(){ // a single games average
		db.open();
		final String gameId = "game1";
		try{
			// Keeps the to-date-then-from-date argument order of the league queries.
			final Cursor c1 = db.bgameCount(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgameSum(gameId,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game1SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}

		db.close();
		// Example: count "45" and sum "8100" give 180.0. A null count text throws to fillData's
		// catch, and the cell keeps its old text.
		game1CountDouble = Double.parseDouble(game1CountString.toString());
		game1SumDouble = Double.parseDouble(game1SumString.toString());
		final Double gameAverage = game1SumDouble/game1CountDouble;
		game1Average.setText(gameAverage.toString());
	}
	/**
	 * Game 2 over every league. An SQLException in either query leaves that field from the
	 * previous fill, and the division uses that old value.
	 */
	private void bgame2Average(){// a single games average
		db.open();
		final String gameId ="game2"; 
		try{
			final Cursor c1 = db.bgameCount(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game2CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgameSum(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();
		game2CountDouble = Double.parseDouble(game2CountString.toString());
		game2SumDouble = Double.parseDouble(game2SumString.toString());
		final Double gameAverage2 = game2SumDouble/game2CountDouble;
		game2Average.setText(gameAverage2.toString());
	}
	/**
	 * Applies the same NaN-to-"0" rule as game3Average when the bowler has no third games in any
	 * league.
	 */
	private void bgame3Average(){// a single games average
		db.open();
		final String gameId = "game3";
		try{
			final Cursor c1 = db.bgameCount(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game3CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgameSum(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game3SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();
		game3CountDouble = Double.parseDouble(game3CountString.toString());
		game3SumDouble = Double.parseDouble(game3SumString.toString());
		final Double gameAverage3 = game3SumDouble/game3CountDouble;
		if(gameAverage3>=0.0){
			game3Average.setText(gameAverage3.toString());
		}
		else{
			game3Average.setText("0");
		}
	}
	/**
	 * For a bowler with no fourth games in any league, a count of 0 and a sum of 0 give NaN, and
	 * the cell shows "0".
	 */
	private void bgame4Average(){// a single games average
		db.open();
		final String gameId ="game4"; 
		try{
			final Cursor c1 = db.bgameCount(gameId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game4CountString = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgameSum(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game4SumString = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();
		game4CountDouble = Double.parseDouble(game4CountString.toString());
		game4SumDouble = Double.parseDouble(game4SumString.toString());
		final Double gameAverage4 = game4SumDouble/game4CountDouble;
		if(gameAverage4>=0.0){
			game4Average.setText(gameAverage4.toString());
		}else{
			game4Average.setText("0");
		}
	} 
	/**
	 * Same arithmetic as gameTotalAverage on the shared fields. Example: counts 45, 45, 40, 0 and
	 * sums 8100, 7650, 7000, 0 give 22750 / 130 = 175.0, and the count cell shows "130.0".
	 */
	private void bgameTotalAverage(){// the average of all the different games combined.
		final Double gameCountTotal = game1CountDouble+game2CountDouble+game3CountDouble+game4CountDouble;
		final Double gameSumTotal = game1SumDouble+game2SumDouble+game3SumDouble+game4SumDouble;
		final Double gameAverage = gameSumTotal/gameCountTotal;
		average.setText(gameAverage.toString());
		numberOfGames.setText(gameCountTotal.toString());

	}
	/**
	 * League-free version of game1Max using bhighGame. It fills game1MaxD for bgameMax; a null
	 * value leaves the cell empty and the field unchanged.
	 */
	private void bgame1Max(){// a single games max
		db.open();
		try{
			final String gameId = "game1";
			final Cursor c1 = db.bhighGame(gameId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game1Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game1MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();
	}
	/**
	 * Game 2 over all leagues. game2MaxD must end up set, because bgameMax sorts all four max
	 * fields with no null handling.
	 */
	private void bgame2Max(){// a single games max
		db.open();
		try{
			final String gameId = "game2";
			final Cursor c1 = db.bhighGame(gameId, mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game2Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game2MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();
	} 
	/**
	 * Game 3 over all leagues, with the same "0" shown on a null value as game3Max.
	 */
	private void bgame3Max(){// a single games max
		db.open();
		try{
			final String gameId = "game3";
			final Cursor c1 = db.bhighGame(gameId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game3Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game3MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			game3Max.setText("0");
		}
		db.close();
	}
	/**
	 * Game 4 over all leagues. A null value shows "0", but game4MaxD keeps any earlier value,
	 * which bgameMax then sorts.
	 */
	private void bgame4Max(){// a single games max
		db.open();
		try{
			final String gameId = "game4";
			final Cursor c1 = db.bhighGame(gameId,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game4Max.setText(c1.getString(1));
				final String max = c1.getString(1);
				game4MaxD = Double.parseDouble(max.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			game4Max.setText("0");
		}
		db.close();
	}
	/**
	 * Fills game1MinD from blowGame. bgameMin reads this field in every branch.
	 */
	private void bgame1Min(){// a single games min
		db.open();
		try{
			final String gameId = "game1";
			final Cursor c1 = db.blowGame(gameId,  mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game1Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game1MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();	
	}
	private void bgame2Min(){// a single games min
		db.open();
		try{
			final String gameId = "game2";
			final Cursor c1 = db.blowGame(gameId,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game2Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game2MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
		}
		db.close();	
	}
	/**
	 * A null value shows "0" and leaves game3MinD as it was, null included. bgameMin decides from
	 * that null whether a third game counts.
	 */
	private void bgame3Min() {// a single games min
		db.open();
		try{
			final String gameId = "game3";
			final Cursor c1 = db.blowGame(gameId,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game3Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game3MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			game3Min.setText("0");
		}
		db.close();	
	}
	/**
	 * Game 4 form of bgame3Min, with the same "0" on a null value.
	 */
	private void bgame4Min() {// a single games min
		db.open();
		try{
			final String gameId = "game4";
			final Cursor c1 = db.blowGame(gameId,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			stopManagingCursor(c1);
			while(!c1.isAfterLast()){
				game4Min.setText(c1.getString(1));
				final String min = c1.getString(1);
				game4MinD = Double.parseDouble(min.toString());
				c1.moveToNext();
			}
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}catch(final NullPointerException np){
			System.out.println("error "+np.toString());
			game4Min.setText("0");
		}
		db.close();	
	}
	private void bgameMin(){ // min of all games played; unplayed games (null) are left out
		// Same branches as gameMin over the same fields. Example: 130.0, 115.0, 142.0, 101.0, all
		// set, take the last branch, sort to {101.0, 115.0, 130.0, 142.0}, and show "101.0".
		if(game2MinD==null&&game3MinD==null&&game4MinD==null){
			final Double[] minArray = {game1MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}else if(game3MinD==null&&game4MinD==null){
			final Double[] minArray = {game1MinD,game2MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}else if(game4MinD==null){
			final Double[] minArray = {game1MinD,game2MinD,game3MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}else{
			final Double[] minArray = {game1MinD,game2MinD,game3MinD,game4MinD};
			Arrays.sort(minArray);
			gameMin.setText(minArray[0].toString());
		}
	} 
	/**
	 * Example: {200.0, 245.0, 190.0, 215.0} sorts to {190.0, 200.0, 215.0, 245.0}, and index 3
	 * gives "245.0". A null among the four throws to fillData's catch.
	 */
	private void bgameMax(){// max of all games
		final Double[] maxArray = {game1MaxD,game2MaxD,game3MaxD,game4MaxD};
		Arrays.sort(maxArray);
		gameMax.setText(maxArray[3].toString());
	}
	/**
	 * Highest series over all leagues through bhighSeries. The text is copied unparsed and the
	 * last row wins.
	 */
	private void bseriesMax(){// max of the series
		db.open();
		try{
			final String seriesId = "series";
			final Cursor c1 = db.bhighSeries(seriesId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesMax.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	}
	/**
	 * Lowest series over all leagues through blowSeries, read the same way as bseriesMax.
	 */
	private void bseriesMin(){// min of the series
		db.open();
		try{
			final String seriesId ="series";
			final Cursor c1 = db.blowSeries(seriesId, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesMin.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();
	}
	/**
	 * Passes the same bound of 99 as gamesUnder100, now to bgamesUnder100 for each game column. It
	 * prints a message only on an SQLException.
	 */
	private void bgamesUnder100(){// total number of games under 100 >---<
		db.open();
		final int game100Id = 99;
		final String game1Id = "game1";
		final String game2Id = "game2";
		final String game3Id = "game3";
		final String game4Id = "game4";
		try{
			final Cursor c1 = db.bgamesUnder100(game1Id, game100Id, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Under100 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error bgame1 under 100 "+e.toString());
		}
		try{
			final Cursor c2 = db.bgamesUnder100(game2Id, game100Id, mBowler, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Under100 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error bgame2 under 100"+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesUnder100(game3Id, game100Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Under100 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error bgame3 under 100"+e.toString());
		}
		try{
			final Cursor c4 = db.bgamesUnder100(game4Id, game100Id, mBowler,  mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game4Under100 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error bgame4 under 100"+e.toString());
		}
		// Parsed and added before db.close. Example: "1", "0", "2", "0" give 3.0, shown as "3.0".
		game1Under100D = Double.parseDouble(game1Under100.toString());
		game2Under100D = Double.parseDouble(game2Under100.toString());
		game3Under100D = Double.parseDouble(game3Under100.toString());
		game4Under100D = Double.parseDouble(game4Under100.toString());
		final Double totalGamesUnder100 = game1Under100D+game2Under100D+
		game3Under100D+game4Under100D;
		gamesUnder100.setText(totalGamesUnder100.toString());
		db.close();

	}
	/**
	 * League-free version of gamesUnder200 with the same bound of 200 for all four game columns.
	 */
	private void bgamesUnder200(){// total number of games under 200 >---<
		db.open();
		final int game200Id = 200;
		final String game1Id = "game1";
		final String game2Id = "game2";
		final String game3Id = "game3";
		final String game4Id = "game4";
		try{
			final Cursor c1 = db.bgamesUnder200(game1Id, game200Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Under200 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgamesUnder200(game2Id, game200Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Under200 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesUnder200(game3Id, game200Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Under200 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c4 = db.bgamesUnder200(game4Id, game200Id,   mBowler, mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game4Under200 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		// Example: "14", "11", "13", "0" add to 38.0. A null text stops here, before the cell is
		// written.
		game1Under200D = Double.parseDouble(game1Under200.toString());
		game2Under200D = Double.parseDouble(game2Under200.toString());
		game3Under200D = Double.parseDouble(game3Under200.toString());
		game4Under200D = Double.parseDouble(game4Under200.toString());
		final Double totalGamesUnder200 = game1Under200D+game2Under200D+
		game3Under200D+game4Under200D;
		gamesUnder200.setText(totalGamesUnder200.toString());
		db.close();
	}
	/**
	 * Runs 24 league-free queries with the same thresholds and the same fields as gamesOver. The
	 * two methods share those fields, and the one that ran last owns them.
	 */
	private void bgamesOver(){// total number of games over specified > ---< 
		db.open();
		final String game1Id = "game1"; 
		final String game2Id = "game2";
		final String game3Id = "game3";
		final String game4Id = "game4";
		final int game100Id = 100; 
		final int game150Id = 150;
		final int game175Id = 175;
		final int game200Id = 200; 
		final int game250Id = 250;
		final int game275Id = 275;
		// Each block has its own try, so a failing query leaves only its own field from the
		// earlier fill, and the rest still run.
		try{
			final Cursor c1 = db.bgamesOver(game1Id, game100Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over100 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgamesOver(game2Id, game100Id, mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over100 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game3Id, game100Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over100 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game4Id, game100Id, mBowler,  mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over100= c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c1 = db.bgamesOver(game1Id, game150Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over150 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgamesOver(game2Id, game150Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over150 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game3Id, game150Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over150 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game4Id, game150Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over150 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c1 = db.bgamesOver(game1Id, game175Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over175 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgamesOver(game2Id, game175Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over175 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game3Id, game175Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over175 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game4Id, game175Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over175 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c1 = db.bgamesOver(game1Id, game200Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				game1Over200 = c1.getString(1);
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c2 = db.bgamesOver(game2Id, game200Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c2);
			c2.moveToFirst();
			while(!c2.isAfterLast()){
				game2Over200 = c2.getString(1);
				c2.moveToNext();
			}
			stopManagingCursor(c2);
			c2.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game3Id, game200Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game3Over200 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c3 = db.bgamesOver(game4Id, game200Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c3);
			c3.moveToFirst();
			while(!c3.isAfterLast()){
				game4Over200 = c3.getString(1);
				c3.moveToNext();
			}
			stopManagingCursor(c3);
			c3.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c4 = db.bgamesOver(game1Id, game250Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c4);
			c4.moveToFirst();
			while(!c4.isAfterLast()){
				game1Over250 = c4.getString(1);
				c4.moveToNext();
			}
			stopManagingCursor(c4);
			c4.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c5 = db.bgamesOver(game2Id, game250Id, mBowler,  mToDate, mFromDate);
			startManagingCursor(c5);
			c5.moveToFirst();
			while(!c5.isAfterLast()){
				game2Over250 = c5.getString(1);
				c5.moveToNext();
			}
			stopManagingCursor(c5);
			c5.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c6 = db.bgamesOver(game3Id, game250Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c6);
			c6.moveToFirst();
			while(!c6.isAfterLast()){
				game3Over250 = c6.getString(1);
				c6.moveToNext();
			}
			stopManagingCursor(c6);
			c6.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			// c61 and c91 are only distinct local names; each block declares its own cursor inside
			// its try.
			final Cursor c61 = db.bgamesOver(game4Id, game250Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c61);
			c61.moveToFirst();
			while(!c61.isAfterLast()){
				game4Over250 = c61.getString(1);
				c61.moveToNext();
			}
			stopManagingCursor(c61);
			c61.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c7 = db.bgamesOver(game1Id, game275Id,  mBowler, mToDate, mFromDate);
			startManagingCursor(c7);
			c7.moveToFirst();
			while(!c7.isAfterLast()){
				game1Over275 = c7.getString(1);
				c7.moveToNext();
			}
			stopManagingCursor(c7);
			c7.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c8 = db.bgamesOver(game2Id, game275Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c8);
			c8.moveToFirst();
			while(!c8.isAfterLast()){
				game2Over275 = c8.getString(1);
				c8.moveToNext();
			}
			stopManagingCursor(c8);
			c8.close();
		}catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c9 = db.bgamesOver(game3Id, game275Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c9);
			c9.moveToFirst();
			while(!c9.isAfterLast()){
				game3Over275 = c9.getString(1);
				c9.moveToNext();
			}
			stopManagingCursor(c9);
			c9.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		try{
			final Cursor c91 = db.bgamesOver(game4Id, game275Id,  mBowler,  mToDate, mFromDate);
			startManagingCursor(c91);
			c91.moveToFirst();
			while(!c91.isAfterLast()){
				game4Over275 = c91.getString(1);
				c91.moveToNext();
			}
			stopManagingCursor(c91);
			c91.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}

		// Closed before any parsing, so the work below only converts the texts already read and
		// adds them up.
		db.close();

		// If a 200, 250 or 275 text is null, the 100, 150 and 175 cells have already been updated
		// when the exception leaves for fillData.
		game1Over100D = Double.parseDouble(game1Over100.toString());
		game2Over100D = Double.parseDouble(game2Over100.toString());
		game3Over100D = Double.parseDouble(game3Over100.toString());
		game4Over100D = Double.parseDouble(game4Over100.toString());
		game1Over150D = Double.parseDouble(game1Over150.toString());
		game2Over150D = Double.parseDouble(game2Over150.toString());
		game3Over150D = Double.parseDouble(game3Over150.toString());
		game4Over150D = Double.parseDouble(game4Over150.toString());
		game1Over175D = Double.parseDouble(game1Over175.toString());
		game2Over175D = Double.parseDouble(game2Over175.toString());
		game3Over175D = Double.parseDouble(game3Over175.toString());
		game4Over175D = Double.parseDouble(game4Over175.toString());
		final Double totalGamesover100 = game1Over100D+game2Over100D+
		game3Over100D+game4Over100D;
		final Double totalGamesover150 = game1Over150D+game2Over150D+
		game3Over150D+game4Over150D;
		final Double totalGamesover175 = game1Over175D+game2Over175D+
		game3Over175D+game4Over175D;
		gamesOver100.setText(totalGamesover100.toString());
		gamesOver150.setText(totalGamesover150.toString());
		gamesOver175.setText(totalGamesover175.toString());
		game1Over200D = Double.parseDouble(game1Over200.toString());
		game2Over200D = Double.parseDouble(game2Over200.toString());
		game3Over200D = Double.parseDouble(game3Over200.toString());
		game4Over200D = Double.parseDouble(game4Over200.toString());
		game1Over250D = Double.parseDouble(game1Over250.toString());
		game2Over250D = Double.parseDouble(game2Over250.toString());
		game3Over250D = Double.parseDouble(game3Over250.toString());
		game4Over250D = Double.parseDouble(game4Over250.toString());
		game1Over275D = Double.parseDouble(game1Over275.toString());
		game2Over275D = Double.parseDouble(game2Over275.toString());
		game3Over275D = Double.parseDouble(game3Over275.toString());
		game4Over275D = Double.parseDouble(game4Over275.toString());
		final Double totalGamesover200 = game1Over200D+game2Over200D+
		game3Over200D+game4Over200D;
		final Double totalGamesover250 = game1Over250D+game2Over250D+
		game3Over250D+game4Over250D;
		final Double totalGamesover275 = game1Over275D+game2Over275D+
		game3Over275D+game4Over275D;
		gamesOver200.setText(totalGamesover200.toString());
		gamesOver250.setText(totalGamesover250.toString());
		gamesOver275.setText(totalGamesover275.toString());
	} 
	/**
	 * Passes 0 and 299 to bseriesOver: the same band as seriesUnder300, without a league.
	 */
	private void bseriesUnder300(){// total number of series under specified >---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 0;
			final int series2 = 299;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2,  mBowler,   mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesUnder300.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error Series under 300b"+e.toString());
		}
		db.close();	
	} 
	/**
	 * fillData runs it right after bseriesUnder300. Its range of 0 to 599 covers that band and the
	 * 300, 400 and 500 bands as well.
	 */
	private void bseriesUnder600(){// total number of series under specified >---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 0;
			final int series2 = 599;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2,  mBowler,   mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesUnder600.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error Series under 600b"+e.toString());
		}
		db.close();	
	}
	/*total number of series between 300 and 399*/
	private void bseriesOver300(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 300;
			final int series2 = 399;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2,  mBowler,   mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver300.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	private void bseriesOver400(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 400;
			final int series2 = 499;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2,  mBowler,   mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver400.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	private void bseriesOver500(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 500;
			final int series2 = 599;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2, mBowler, mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver500.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	/*total of all series between 600 and 699*/
	private void bseriesOver600(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 600;
			final int series2 = 699;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2,  mBowler,   mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver600.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	}
	private void bseriesOver700(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 700;
			final int series2 = 799;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2,  mBowler,   mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver700.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	} 
	/**
	 * Upper bound 900, as in seriesOver800; the bands below it end 99 above their start.
	 */
	private void bseriesOver800(){// total number of series over specified > ---< 
		db.open();
		try{
			final String seriesId = "series";
			final int series1 = 800;
			final int series2 = 900;
			final Cursor c1 = db.bseriesOver(seriesId, series1,series2, mBowler,  mToDate, mFromDate);
			startManagingCursor(c1);
			c1.moveToFirst();
			while(!c1.isAfterLast()){
				seriesOver800.setText(c1.getString(1));
				c1.moveToNext();
			}
			stopManagingCursor(c1);
			c1.close();
		}/*catch a sql exception if it goes wrong*/catch(final SQLException e){
			System.out.println("error "+e.toString());
		}
		db.close();	
	}
	/**
	 * Menu item ids. onCreateOptionsMenu adds ids 0 to 3, and onOptionsItemSelected switches on
	 * all six.
	 */
	private static final int MENU_QUIT = 3;
	private static final int MENU_ABOUT = 2;
	private static final int MENU_BOWLER = 4;
	private static final int MENU_ALLSCORES = 1;
	private static final int MENU_ADDSCORES = 0;
	private static final int MENU_LEAGUE = 5;
	/**
	 * Same text as the "MyPrefsFile" literal this class passes to getSharedPreferences; this class
	 * uses the literal, not this constant.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";

}
