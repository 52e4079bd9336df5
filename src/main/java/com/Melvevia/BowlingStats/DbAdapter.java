/*
 * Stores bowling league scores, bowlers, leagues and practice games in one SQLite database, and
 * answers the statistics queries the app runs over them. A nested SQLiteOpenHelper creates the
 * four tables the first time the database is opened. The outer class keeps the single open
 * SQLiteDatabase in db, and every other method runs one insert, update, delete or query against
 * it, returning a row id, a success flag, a Cursor or a String array. Callers construct the
 * adapter, call open() before anything else, and close it afterwards. The ALTER and firstRun
 * methods change the schema in place, for example adding game5 and game6, which the create
 * statements do not define.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAdapter extends Activity{
	private static final String TAG = "DbAdapter";
    /**
     * Owns the connection; open() and close() both go through it, so the helper and db always
     * refer to the same database file.
     */
    private DatabaseHelper mDbHelper;
    /**
     * Null until open() runs; every query method dereferences it, so calling any of them before
     * open() throws NullPointerException.
     */
    private SQLiteDatabase db;
    public String savedDb;
    public static final String PREFS_NAME = "MyPrefsFile";
    public static String KEY_BOWLER="bowler";
    /**
     * Capitalised names for the Practice2 columns; SQLite matches column names case-insensitively,
     * so "bowler" and "date" also resolve to Bowler and Date in that table.
     */
    public static String KEY_PBOWLER="Bowler";
    public static final String KEY_LEAGUE="league";
    public static final String KEY_PDATE="Date";
    public static final String KEY_PNOTES="Notes";
    public static final String KEY_PGAME="Game";
    public static final String KEY_DATE="date";
    public static final String KEY_GAME1="game1";
    public static final String KEY_GAME2="game2";
    public static final String KEY_GAME3="game3";
    public static final String KEY_GAME4="game4";
    public static final String KEY_GAME5="game5";
    public static final String KEY_GAME6="game6";
    public static final String KEY_SERIES="series";
    public static final String KEY_SERIES4GM="series4gm";
    public static final String KEY_AVERAGE="Average";
    public static final String KEY_NOTES="notes";
    public static final String KEY_TIME="time";
    public static final String KEY_CENTER="center";
    public static final String KEY_DAY="day";
    public static final String KEY_TYPE="type";
    public static final String KEY_OILPATTERN="oilPattern";
    public static final String KEY_NUMGAMES="Games";
    /**
     * Every table uses this name for its primary key, which is the column name Android's
     * CursorAdapter requires a Cursor to have.
     */
    public static final String KEY_ROWID="_id";
    public static final String KEY_SCORES="Scores";
    public static final String KEY_HAND="hand";
    public static final String KEY_USBC="USBC";
    private final Context mCtx;
    /**
     * Columns declared Double get REAL affinity in SQLite, so the text default '0' is stored as
     * the number 0.0; game5 and game6 exist only after addGame5 and addGame6 have run.
     */
    private static final String DATABASE_CREATE =
        "create table BowlingStats (_id integer primary key autoincrement, "
        + "bowler text not null, league text not null, date text not null, "
        + "game1 Double not null, game2 Double not null, game3 Double not null, "
        + "game4 Double not null, " + "series Double not null, series4gm Double Default '0', Average Double not null, notes text not null);";
    private static final String DATABASE_CREATE2 =
            "create table Bowlers (_id integer primary key autoincrement, "
            + "bowler text not null, hand text not null, USBC text);";
    private static final String DATABASE_CREATE3 =
            "create table Leagues (_id integer primary key autoincrement,  " + 
    		"league text not null, Games text not null, time text not null, center text not null, day text not null," +
    		" type text not null, oilPattern text not null);";
    /**
     * Practice2 spells its columns with capitals, unlike the other tables; the declared type
     * "date" gives that column NUMERIC affinity.
     */
    private static final String DATABASE_CREATE4 =
            "create table Practice2 (_id integer primary key autoincrement,  " + 
    		"Date date not null, Bowler text not null, Game Double not null, Notes text not null);";
    public static final String DATABASE_NAME = "Stats5";
    public static final String DATABASE_TABLE = "BowlingStats";
    public static final String DATABASE_TABLE_BOWLERS = "Bowlers";
    public static final String DATABASE_TABLE_LEAGUES = "Leagues";
    public static final String DATABASE_TABLE_PRACTICE = "Practice2";
    /**
     * The helper calls onUpgrade only when this number is raised above the version stored in the
     * database file.
     */
    private static final int DATABASE_VERSION = 1;
    
    public DbAdapter(Context ctx) 
    {
        // Nothing is opened here; the helper touches the file only when open() asks for a writable
        // database.
        this.mCtx = ctx;
        mDbHelper = new DatabaseHelper(mCtx);
    }
    
    
    private static class DatabaseHelper extends SQLiteOpenHelper{
        
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, on the first getWritableDatabase for a file that does not exist yet;
            // SQLiteOpenHelper wraps it in a transaction, so if one statement fails, none of the
            // four tables remain.
            db.execSQL(DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE2);
            db.execSQL(DATABASE_CREATE3);
            db.execSQL(DATABASE_CREATE4);
            
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS notes");
            onCreate(db);
        }
    }  

    // Builds bind arguments for a query; a null value is bound as the text "null"
    private static String[] args(String... values)
    {
        // For example args("Ann", null) yields {"Ann", "null"}, so a null bowler matches only a
        // row whose name is the text null, never a SQL NULL.
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * Creates the file and tables on first use and throws SQLException if the database cannot be
     * opened; returning this allows new DbAdapter(ctx).open() in one expression.
     */
    public DbAdapter open() throws SQLException 
    {
        db = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper's connection, but db still holds the closed reference, so open() must run
     * again before any further query.
     */
    public void close() 
    {
        mDbHelper.close();
    }

    /**
     * Yields every score row's date with its _id, the key that dateConversion2 needs to write a
     * value back to that same row.
     */
    public Cursor dateConversion1()
    {
        return db.rawQuery("SELECT date, _id FROM "+DATABASE_TABLE,null);
    }

    public boolean dateConversion2(long rowId, String date) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DATE, date);
              
        // rowId is a long spliced in as a number, so no binding is needed; the result is true only
        // if a row with that _id existed and was changed.
        return db.update(DATABASE_TABLE, initialValues, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * Same SQL as DATABASE_CREATE4 without IF NOT EXISTS, so it throws SQLException when Practice2
     * already exists.
     */
    public void firstRunPractice(){
    	
		db.execSQL("create table Practice2 (_id integer primary key autoincrement,  " + 
        		"Date date not null, Bowler text not null, Game Double not null, Notes text not null);");
		
	}
    
    /**
     * Same columns as DATABASE_CREATE; it throws SQLException if BowlingStats already exists.
     */
    public void firstRunV203P1(){
    	  
    	  db.execSQL("create table " +DATABASE_TABLE+ " (_id integer primary key autoincrement, "
    	  		        + "bowler text not null, league text not null, date text not null, "
    	  		        + "game1 Double not null, game2 Double not null, game3 Double not null, "
    	  		        + "game4 Double not null, series Double not null, series4gm Double Default '0', Average Double not null, notes text not null);");
    	  
     }

     public void firstRunV203P2(){
     	
 		db.execSQL("INSERT INTO " + DATABASE_TABLE + " (" + KEY_BOWLER + " , league , date , game1 , game2 ," +
 				" game3 , game4 ,series , Average , notes)" + " "
 				+ "SELECT " +  KEY_BOWLER +" ,league ,date ,game1 , game2 , game3 , game4 ,series , Average , notes FROM "+ DATABASE_TABLE);
 		
 	}
                     
     
     
    /**
     * Returns one row for each distinct practice score value.
     */
    public Cursor checkPractice(){
		
   	 
             return db.rawQuery("SELECT DISTINCT Game FROM Practice2",null);
 		
 	}
    
	/**
	 * SQLite fills the new column in every existing row with the default, stored as 0.0 because of
	 * the Double affinity; it rejects adding a column that already exists, so each of these ALTERs
	 * can succeed only once per database.
	 */
	public void addGame4(){	
		
	  db.execSQL("ALTER TABLE "+ DATABASE_TABLE +" ADD game4 Double default '0'");
		
	}
	public void addBowlerUSBC(){	
		
		  db.execSQL("ALTER TABLE "+ DATABASE_TABLE_BOWLERS +" ADD USBC text default '0'");
			
	}
	public void addGame5(){	
		
		  db.execSQL("ALTER TABLE "+DATABASE_TABLE+" ADD game5 Double default '0'");
			
	}
	public void addGame6(){	
		
		  db.execSQL("ALTER TABLE "+DATABASE_TABLE+" ADD game6 Double default '0'");
			
	}
	public void updatePracticeGame(){	
		
		  db.execSQL("ALTER TABLE "+DATABASE_TABLE_PRACTICE+" ALTER COLUMN Game Double");
			
	}
	/**
	 * Leagues that already exist get the text '3' as their Games value.
	 */
	public void addLeagueGames(){	
		
		  db.execSQL("ALTER TABLE "+DATABASE_TABLE_LEAGUES+" ADD Games Text default '3'");
		  	
	} 
	
	/**
	 * Returns one row for each distinct game4 value across all score rows.
	 */
	public Cursor checkGame4(){
		
	  	 
        return db.rawQuery("SELECT DISTINCT game4 FROM "+DATABASE_TABLE,null);
		
	}
	public Cursor checkNumGame(){
		
	  	 
        return db.rawQuery("SELECT DISTINCT Games FROM "+DATABASE_TABLE_LEAGUES,null);
		
	}		
	/**
	 * The date column is text, so >= compares strings; the count is right only if the stored dates
	 * sort as text in date order.
	 */
	public Cursor getDemoLimit(String date){
		
   	 
        return db.rawQuery("SELECT COUNT( * ) FROM "+ DATABASE_TABLE +" Where date >= ?",args(date));
	}
    /**
     * Returns the new row's _id, or -1 when the insert fails, for example when a not-null column
     * gets null; columns left out here, such as series4gm, game5 and game6, take their 0 default.
     */
    public long createEntry(String bowler, String league, String date, Double game1, Double game2, Double game3, Double game4, Double series, Double average, String notes) 
   {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_BOWLER, bowler);
        initialValues.put(KEY_LEAGUE, league);
        initialValues.put(KEY_DATE, date);
        initialValues.put(KEY_GAME1, game1);
        initialValues.put(KEY_GAME2, game2);
        initialValues.put(KEY_GAME3, game3);
        initialValues.put(KEY_GAME4, game4);
        initialValues.put(KEY_SERIES, series);
        initialValues.put(KEY_AVERAGE, average);
        initialValues.put(KEY_NOTES, notes);
        
        return db.insert(DATABASE_TABLE, null, initialValues);
    }
    
    public long addPractice(String date, String bowler, Double game, String notes) 
    {
         ContentValues initialValues = new ContentValues();
         initialValues.put(KEY_PDATE, date);
         initialValues.put(KEY_PBOWLER, bowler);
         initialValues.put(KEY_PGAME, game);
         initialValues.put(KEY_PNOTES, notes);
         
         return db.insert(DATABASE_TABLE_PRACTICE, null, initialValues);
    }

    /**
     * The Bowlers table has no unique constraint, so the same name can be inserted twice;
     * bowlerCheck can test for a name before this is called.
     */
    public long addBowler2Db(String bowler, String hand, String usbc) 
    {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_BOWLER, bowler);
            initialValues.put(KEY_HAND, hand);
            initialValues.put(KEY_USBC, usbc);
            
            return db.insert(DATABASE_TABLE_BOWLERS, null, initialValues);
    }
    
    
    /**
     * Games is stored as text, and fetchNumGames and fetchLeagueGames return it as text.
     */
    public long addLeague2Db(String league, String time, String center, String day, String type, String oilPattern, String games) 
    {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_LEAGUE, league);
            initialValues.put(KEY_TIME, time);
            initialValues.put(KEY_CENTER, center);
            initialValues.put(KEY_DAY, day);
            initialValues.put(KEY_TYPE, type);
            initialValues.put(KEY_OILPATTERN, oilPattern);
            initialValues.put(KEY_NUMGAMES, games);
            
            return db.insert(DATABASE_TABLE_LEAGUES, null, initialValues);
    }
    /**
     * Overwrites these ten columns of one row; game5, game6 and series4gm keep their stored
     * values.
     */
    public boolean editScore(long rowId, String bowler, String league, String date, Double game1, Double game2, Double game3, Double game4, Double series, Double average, String notes) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_BOWLER, bowler);
        initialValues.put(KEY_LEAGUE, league);
        initialValues.put(KEY_DATE, date);
        initialValues.put(KEY_GAME1, game1);
        initialValues.put(KEY_GAME2, game2);
        initialValues.put(KEY_GAME3, game3);
        initialValues.put(KEY_GAME4, game4);
        initialValues.put(KEY_SERIES, series);
        initialValues.put(KEY_AVERAGE, average);
        initialValues.put(KEY_NOTES, notes);
        
        return db.update(DATABASE_TABLE, initialValues, KEY_ROWID + "=" + rowId, null) > 0;
    }
    


    public boolean editNote(long rowId, String notes) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_NOTES, notes);
              
        return db.update(DATABASE_TABLE, initialValues, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean updateDate(long rowId, String date) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DATE, date);
              
        return db.update(DATABASE_TABLE, initialValues, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
    /**
     * Matches on the league name, so every Leagues row with that name is updated; the name itself
     * cannot be changed here.
     */
    public boolean editLeague(String league, String time, String center, String day, String type, String oil, String games) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_TIME, time);
        initialValues.put(KEY_CENTER, center);
        initialValues.put(KEY_DAY, day);
        initialValues.put(KEY_TYPE, type);
        initialValues.put(KEY_OILPATTERN, oil);
        initialValues.put(KEY_NUMGAMES, games);
        
        return db.update(DATABASE_TABLE_LEAGUES, initialValues, KEY_LEAGUE + "= ?", args(league)) > 0;
        
    }
    
    /**
     * Like editLeague, it updates every Bowlers row with this name and leaves the name as it is.
     */
    public boolean editBowler(String bowler, String hand, String usbc) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_HAND, hand);
        initialValues.put(KEY_USBC, usbc);
        
        
        return db.update(DATABASE_TABLE_BOWLERS, initialValues, KEY_BOWLER + "= ?", args(bowler)) > 0;
        
    }
    
    
    public boolean deleteScore(long rowId) 
    {
        return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean deleteScorePractice(long rowId) 
    {
        return db.delete(DATABASE_TABLE_PRACTICE, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    /**
     * Deletes every score row whose _id is below rowId; for example rowId 10 removes ids 1 to 9
     * and keeps row 10 and later rows.
     */
    public boolean deleteScores(long rowId) 
    {
        return db.delete(DATABASE_TABLE, KEY_ROWID + "<" + rowId, null) > 0;
    }
    
    public boolean deletePracticeScores(long rowId) 
    {
        return db.delete(DATABASE_TABLE_PRACTICE, KEY_ROWID + "<" + rowId, null) > 0;
    }
    
    /**
     * Removes every practice game with this exact bowler name; the result is false when that
     * bowler had none.
     */
    public boolean deleteScoresPractice(String bowler) 
    {
        return db.delete(DATABASE_TABLE_PRACTICE, KEY_PBOWLER + "=?", args(bowler)) > 0;
    }
    
    /**
     * Same strict less-than range as deleteScores, applied to the Bowlers table; the two methods
     * below apply it to Leagues and Practice2.
     */
    public boolean deleteBowlerDatabaseData(long rowId) 
    {
        return db.delete(DATABASE_TABLE_BOWLERS, KEY_ROWID+ "<" + rowId, null) > 0;
    }
    
    public boolean deleteLeagueDatabaseData(long rowId) 
    {
        return db.delete(DATABASE_TABLE_LEAGUES, KEY_ROWID+ "<" +rowId, null) > 0;
    }
    
    public boolean deletePracticeDatabaseData(long rowId) 
    {
        return db.delete(DATABASE_TABLE_PRACTICE, KEY_ROWID+ "<" +rowId, null) > 0;
    }
    
    public boolean deleteBowlerScores(String bowler) 
    {
        return db.delete(DATABASE_TABLE, KEY_BOWLER + "= ?", args(bowler)) > 0;
    }
    
    /**
     * Uses the same filter as deleteBowlerScores. The bowler's rows in Bowlers and Practice2 are
     * removed separately, by deleteBowler2 and deleteBowler3.
     */
    public boolean deleteBowler(String bowlerId) 
    {
        return db.delete(DATABASE_TABLE,KEY_BOWLER +" = ?",args(bowlerId)) > 0;
    }
    
    /**
     * Removes the score rows of this league for all bowlers, not just one bowler.
     */
    public boolean deleteLeague(String leagueId, String bowlerId) 
    {
        return db.delete(DATABASE_TABLE,"league = ?",args(leagueId)) > 0;
    }
    
    public boolean deleteBowler2(String bowlerId) 
    {
        return db.delete(DATABASE_TABLE_BOWLERS,KEY_BOWLER +" = ?",args(bowlerId)) > 0;
    }
    
    /**
     * KEY_BOWLER is lower case, but it resolves to Practice2's Bowler column because SQLite column
     * names ignore case.
     */
    public boolean deleteBowler3(String bowlerId) 
    {
        return db.delete(DATABASE_TABLE_PRACTICE,KEY_BOWLER +" = ?",args(bowlerId)) > 0;
    }
    
    /**
     * Removes the league's definition rows from Leagues; its score rows are removed by
     * deleteLeague.
     */
    public boolean deleteLeague2(String leagueId, String bowlerId) 
    {
        return db.delete(DATABASE_TABLE_LEAGUES,"league = ?",args(leagueId)) > 0;
    }
    
    
    
    
    
    /**
     * Rows are sorted by the text of date, and the cursor holds only these columns, so game4 and
     * later games cannot be read from it.
     */
    public Cursor fetchAllScores() 
    {
        return db.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_BOWLER, 
                								KEY_LEAGUE , KEY_DATE , KEY_GAME1 ,KEY_GAME2, 
                								KEY_GAME3 , KEY_SERIES,KEY_AVERAGE , KEY_NOTES}, 
                null, null, null, null, KEY_DATE);
    }
    /**
     * Sorting by the autoincrement _id returns the games in the order they were inserted.
     */
    public Cursor fetchAllScoresPractice(String bowler) 
    {
       
        
        return db.query(DATABASE_TABLE_PRACTICE, new String[] {KEY_ROWID, KEY_PBOWLER,KEY_PDATE,KEY_PGAME},KEY_PBOWLER+" = ?", 
                args(bowler), null, null, KEY_ROWID);
    }
    public  Cursor fetchAllScoresBL(String bowler, String League){
    	
    	
    	   return  db.rawQuery("SELECT * FROM "+DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ?"
    			   					+" AND league = ? ORDER BY date",args(bowler, League));
    }
    public  Cursor fetchAllScoresB(String bowler){
    	
    	
    	   return  db.rawQuery("SELECT * FROM "+DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ?"
    	   			+" ORDER BY date",args(bowler));
    }
    /**
     * notes is declared not null, so != '' is enough to leave out rows with no note.
     */
    public  Cursor fetchAllNotesBL(String bowler, String League){
    	
    	
 	   return  db.rawQuery("SELECT * FROM "+DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ? and "+ KEY_LEAGUE+" = ?"
 			   								+" AND "+KEY_NOTES+" != ''"+" ORDER BY date",args(bowler, League));
         }
    public  Cursor fetchAllNotesB(String bowler){
    	
 	   return  db.rawQuery("SELECT * FROM "+DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ? and "+KEY_NOTES+" != ''"+" ORDER BY date",args(bowler));
         }
    
    
    
    
    /**
     * bowlerId is bound as text; because _id has INTEGER affinity, SQLite converts a numeric
     * string such as "5" before comparing, so the row is still found.
     */
    public Cursor fetchAllScoresBowler(String bowlerId)  
    {
       
        
        return db.rawQuery("SELECT "+ KEY_BOWLER +" FROM " +DATABASE_TABLE_BOWLERS+" WHERE "+ KEY_ROWID+
        		" = ?",args(bowlerId));
    }
    
    
    
    /**
     * Runs the same lookup as fetchAllScoresBowler, by Bowlers _id.
     */
    public Cursor fetchAllScoresForEdit(String bowlerId, String leagueId) 
    {
       
        
        return db.rawQuery("SELECT "+ KEY_BOWLER +" FROM " +DATABASE_TABLE_BOWLERS+" WHERE "+ KEY_ROWID+
        		" = ?",args(bowlerId));
    }

    
    /**
     * Newest first, because the date text is sorted descending.
     */
    public  Cursor fetchAllScoresNew(String bowler) 
    {
        return  db.rawQuery("SELECT * FROM "+DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ?" +
        										" ORDER BY date DESC",args(bowler));
    }
    
    public  Cursor fetchAllScoresForEditNew(String bowler, String League) 
    {
       return  db.rawQuery("SELECT * FROM "+DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ? and "+KEY_LEAGUE+" = ?"+
       												"  ORDER BY date DESC",args(bowler, League));
    }
    /**
     * Bowlers are sorted by name, for display in a list.
     */
    public Cursor fetchAllScoresnames() 
    {
       return db.query(DATABASE_TABLE_BOWLERS, new String[] {KEY_ROWID, KEY_BOWLER}, 
                null, null, null, null,KEY_BOWLER);
    }

    
    /**
     * GROUP BY gives one row per distinct name, with the _id of one row that has that name, which
     * keeps the cursor usable by a CursorAdapter.
     */
    public  Cursor Bowlers() 
    {
       return  db.rawQuery("SELECT "+KEY_BOWLER+" , _id "+"FROM "+ DATABASE_TABLE_BOWLERS +
                " GROUP BY "+KEY_BOWLER,null);
       
    }
    public  Cursor BowlerSelect() 
    {
       return  db.rawQuery("SELECT "+KEY_BOWLER+" , _id "+"FROM "+ DATABASE_TABLE_BOWLERS + " GROUP BY "+KEY_BOWLER,null);
    }

    /**
     * Takes names from the score table, so it lists only bowlers who have at least one score row.
     */
    public  Cursor Bowlers2() 
    {
       return  db.rawQuery("SELECT "+KEY_BOWLER+" , _id "+"FROM "+ DATABASE_TABLE +
                " GROUP BY "+KEY_BOWLER,null);
       
    }   
    /**
     * Lists every league name in the Leagues table, one row per name, whichever bowler is passed.
     */
    public  Cursor Leagues(String bowlerId) 
    {
       return  db.rawQuery("SELECT  league , _id "+"FROM "+ DATABASE_TABLE_LEAGUES+ 
        								" GROUP BY league" ,null);
    }
    /**
     * Lists leagues that appear in score rows, one per name, for all bowlers.
     */
    public  Cursor Leagues2(String bowlerId) 
    {
       return  db.rawQuery("SELECT  league , _id "+"FROM "+ DATABASE_TABLE +
    			" GROUP BY league" ,null);
    }
    
    public  Cursor LeagueSelect(String bowlerId) 
    {
       return  db.rawQuery("SELECT  league , _id "+"FROM "+ DATABASE_TABLE +" GROUP BY league" ,null);
    }
    /**
     * moveToFirst positions the cursor on the single matching row so the caller can read it
     * directly; if no row has that _id, the cursor is empty and reading from it fails.
     */
    public Cursor fetchScores(long rowId) throws SQLException 
    {
    	Cursor mCursor =

                db.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                                KEY_BOWLER, KEY_LEAGUE, KEY_DATE, KEY_GAME1,KEY_GAME2,
                                KEY_GAME3, KEY_SERIES,KEY_AVERAGE,KEY_NOTES}, 
                                KEY_ROWID + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) 
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    public Cursor fetchBowlingNotes(long rowId) throws SQLException 
    {
        	
        Cursor mCursor =

                db.query(true, DATABASE_TABLE, new String[] {KEY_NOTES}, 
                		KEY_ROWID + "=" + rowId, null,
                        null, null, null, null);
        
        if (mCursor != null) 
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    
   /**
    * gameId is spliced in as a column name such as game2, because ? can bind only values. The
    * range is bound as from then to, so the last parameter is the lower date bound and both ends
    * are inclusive. The > 1 filter leaves out 0 scores, including the 0 default of unset games.
    * The result is one row: the column value from some matching row, and the count, which is 0
    * when nothing matches.
    */
   public Cursor gameCount(String gameId, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+")  FROM "+DATABASE_TABLE +" WHERE "+
                gameId+" > 1 AND "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
				args(bowler, league, from, to));
	}

    /**
     * There is no > 1 filter, but 0 scores add nothing to the sum; with no matching rows SUM
     * returns NULL rather than 0.
     */
    public Cursor gameSum(String gameId, String bowler, String league, String to, String from) {

		return db.rawQuery("SELECT "+gameId+", SUM("+gameId+")  FROM "+DATABASE_TABLE 
                +" WHERE "+
		KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		args(bowler, league, from, to));
	}

    /**
     * With a lone MAX, SQLite takes the bare column from the row that holds the maximum, so both
     * columns show the high game; with no matching rows both are NULL.
     */
    public Cursor highGame(String gameId, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+" , MAX("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
		KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		args(bowler, league, from, to));
	}

    /**
     * Without > 1, a 0 default would always be the minimum; for example, games 0, 180 and 210 give
     * 180.
     */
    public Cursor lowGame(String gameId, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", MIN("+gameId+") FROM "+DATABASE_TABLE +" WHERE "+
                gameId+" > 1 AND  "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
				args(bowler, league, from, to));
	}
    /**
     * seriesId is spliced in as a column name, as gameId is in the game queries; no row is
     * excluded, so the maximum is over every matching series.
     */
    public Cursor highSeries(String seriesId, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+seriesId+", MAX("+seriesId+") FROM "+DATABASE_TABLE +" WHERE "+
		KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		args(bowler, league, from, to));
	}
    public Cursor lowSeries(String seriesId, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+seriesId+", MIN("+seriesId+") FROM "+DATABASE_TABLE +" WHERE "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
				args(bowler, league, from, to));
	}
    /**
     * The range is inclusive and starts at 1, so 199 is counted, 200 is not, and 0 scores are left
     * out; the games counted by gamesUnder100 are also counted here.
     */
    public Cursor gamesUnder200(String gameId, int score, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
                gameId+ " BETWEEN 1 AND 199 AND "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		                args(bowler, league, from, to));
	}
    public Cursor gamesUnder100(String gameId, int score, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
                gameId+ " BETWEEN 1 AND 99 AND "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		                args(bowler, league, from, to));
	}

    /**
     * score is an int spliced into the SQL and the range is inclusive; for example, score 250
     * counts games of 250 through 300.
     */
    public Cursor gamesOver(String gameId, int score, String bowler, String league, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
                gameId+" BETWEEN "+score+" AND 300 AND "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		                args(bowler, league, from, to));
	}

    /**
     * Both bounds are inclusive; for example, 600 and 699 count every series from 600 to 699.
     */
    public Cursor seriesOver(String seriesId, int score1, int score2, String bowler, String league, String to, String from) 
    {

		
		return db.rawQuery("SELECT "+seriesId+", COUNT("+seriesId+") FROM "+DATABASE_TABLE+" WHERE "+
                seriesId+ " BETWEEN "+score1+" AND "+score2+ " AND "+
				KEY_BOWLER+" = ? AND league = ? AND date BETWEEN ? AND ?",
		                args(bowler, league, from, to));
	}
   
    /**
     * Lists every distinct league in Leagues, whichever bowler is passed.
     */
    public Cursor selectLeague(String bowlerId)
    {

		
		return db.rawQuery("SELECT DISTINCT league FROM "+DATABASE_TABLE_LEAGUES,null);
	}

    
        public Cursor selectBowler()
        {

    		
    		return db.rawQuery("SELECT DISTINCT "+KEY_BOWLER+" FROM "+DATABASE_TABLE_BOWLERS,null);
    	}
        public Cursor selectBowler2()
        {

    		
    		return db.rawQuery("SELECT DISTINCT "+KEY_BOWLER+" FROM "+DATABASE_TABLE,null);
    	}
    /**
     * LENGTH measures the text form of each value, so a REAL 200.0 gives 5 while an integer 200
     * gives 3.
     */
    public Cursor CheckDb()
    {
              
              return db.rawQuery("SELECT game1, LENGTH(game1) FROM "+DATABASE_TABLE+"",null);
              
    }
    
	public Cursor CheckPracticeDb()
    {
	          
	          return db.rawQuery("SELECT Game, LENGTH(Game) FROM "+DATABASE_TABLE_PRACTICE,null);
	          
    }
  /**
   * getCount() on the returned cursor gives the number of distinct bowler names in score rows.
   */
  public Cursor countBowlers()
  {
  		
  		return db.rawQuery("SELECT DISTINCT "+KEY_BOWLER+" FROM "+DATABASE_TABLE,null);
  }
  public Cursor countLeaguesPerBowler(String bowlerId)
  {
  	
  	return db.rawQuery("SELECT DISTINCT league FROM "+DATABASE_TABLE+
        		" WHERE "+ KEY_BOWLER +" = ?",args(bowlerId));
  }
  /**
   * _id is the primary key, so this and the other fetch-by-RowId queries below return at most one
   * row.
   */
  public Cursor fetchBowler(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT "+ KEY_BOWLER +" FROM " +DATABASE_TABLE+" WHERE "+
  			KEY_ROWID+" = "+RowId,null);
  }
  public Cursor fetchLeague(long RowId)   
  {
  	
      return db.rawQuery("SELECT DISTINCT league FROM " +DATABASE_TABLE+" WHERE "+ KEY_ROWID+
      		" = "+RowId,null);
  }

  public Cursor fetchGame1(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT game1 FROM " +DATABASE_TABLE+" WHERE "+KEY_ROWID+
  			" = "+RowId,null);
  }
  public Cursor fetchGame2(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT game2 FROM " +DATABASE_TABLE+" WHERE "+KEY_ROWID+
  			" = "+RowId,null);
  }
  public Cursor fetchGame3(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT game3 FROM " +DATABASE_TABLE+" WHERE "+ KEY_ROWID+
  			" = "+RowId,null);
  }
  public Cursor fetchGame4(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT game4 FROM " +DATABASE_TABLE+" WHERE "+KEY_ROWID+
  			" = "+RowId,null);
  }
  public Cursor fetchDate(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT date FROM " +DATABASE_TABLE+" WHERE "+ KEY_ROWID+
  			" = "+RowId,null);
  }
  public Cursor fetchSeries(long RowId)   
  {
  	
  	return db.rawQuery("SELECT DISTINCT series FROM " +DATABASE_TABLE+" WHERE "+KEY_ROWID+
  			" = "+RowId,null);
  }
  
  /**
   * Games is text, so the caller reads it as a string such as "3".
   */
  public Cursor fetchNumGames(String league)
  {

	  return db.rawQuery("SELECT DISTINCT "+ KEY_NUMGAMES+" FROM " +DATABASE_TABLE_LEAGUES+
			  				" WHERE "+ KEY_LEAGUE+" = ?",args(league));
  }
  
  
  /**
   * The b-prefixed methods run the same queries as the league versions above, with the league
   * filter removed so the totals cover all of a bowler's leagues; the from and to order is
   * unchanged.
   */
  public Cursor bgameCount(String gameId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+")  FROM "+DATABASE_TABLE +" WHERE "+
               gameId+" > 1 AND "+
				KEY_BOWLER+" = ? AND date BETWEEN ? AND ?",
				args(bowler, from, to));
	}

   public Cursor bgameSum(String gameId, String bowler, String to, String from) {

		return db.rawQuery("SELECT "+gameId+", SUM("+gameId+")  FROM "+DATABASE_TABLE 
               +" WHERE "+
		KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		args(bowler, from, to));
	}

   public Cursor bhighGame(String gameId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+" , MAX("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
		KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		args(bowler, from, to));
	}

   /**
    * Keeps the > 1 filter so the 0 defaults of unset games are not reported as the low game.
    */
   public Cursor blowGame(String gameId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", MIN("+gameId+") FROM "+DATABASE_TABLE +" WHERE "+
               gameId+" > 1 AND "+
				KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
				args(bowler, from, to));
	}
   public Cursor bhighSeries(String seriesId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+seriesId+", MAX("+seriesId+") FROM "+DATABASE_TABLE +" WHERE "+
		KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		args(bowler, from, to));
	}
   public Cursor blowSeries(String seriesId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+seriesId+", MIN("+seriesId+") FROM "+DATABASE_TABLE +" WHERE "+
				KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
				args(bowler, from, to));
	}
   /**
    * Inclusive 1 to 99 across all leagues; score is not part of this SQL.
    */
   public Cursor bgamesUnder100(String gameId, int score, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
               gameId+ " BETWEEN 1 AND 99 AND "+
				KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	 }
   
   
   
   public Cursor bgamesUnder200(String gameId, int score, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
               gameId+ " BETWEEN 1 AND 199 AND "+
				KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	 }

   public Cursor bgamesOver(String gameId, int score, String bowler,  String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
               gameId+" BETWEEN "+score+" AND 300 AND "+
				KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	}

   public Cursor bseriesOver(String seriesId, int score1, int score2, String bowler, String to, String from) 
   {

		
		return db.rawQuery("SELECT "+seriesId+", COUNT("+seriesId+") FROM "+DATABASE_TABLE+" WHERE "+
               seriesId+ " BETWEEN "+score1+" AND "+score2+ " AND "+
				KEY_BOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	}
   /**
    * Returns one row for each Bowlers row with this name, so duplicate names give more than one
    * row.
    */
   public Cursor fetchBowlerHand(String bowler)
   {
           
     return db.rawQuery("SELECT hand FROM " + DATABASE_TABLE_BOWLERS+" WHERE "+ KEY_BOWLER+" = ?",args(bowler));
     
   }
   public Cursor fetchBowlerUSBC(String bowler)
   {
           
     return db.rawQuery("SELECT USBC FROM " + DATABASE_TABLE_BOWLERS+" WHERE "+ KEY_BOWLER+" = ?",args(bowler));
     
   }
   /**
    * Unlike gameCount, AVG counts 0 scores; for example, games 200 and 0 average 100.
    */
   public Cursor fetchBowlerAve(String bowler, String gameId)
   {
        
     return db.rawQuery("SELECT AVG( "+gameId+") FROM " + DATABASE_TABLE+" WHERE "+KEY_BOWLER+" = ?",args(bowler));
  
   }
   public Cursor fetchBowlerHigh(String bowler)
   {
           
     return db.rawQuery("SELECT hand FROM " + DATABASE_TABLE+" WHERE "+ KEY_BOWLER+" = ?",args(bowler));
     
   }
   /**
    * Highest series over all leagues and dates; with no rows for that bowler the single result is
    * NULL.
    */
   public Cursor fetchBowlerSeries(String bowler)
   {
           
     return db.rawQuery("SELECT MAX( series) FROM "+ DATABASE_TABLE +" WHERE "+ KEY_BOWLER+" = ?",args(bowler));
     
   }
   /**
    * This method and the four after it each read one setting from the Leagues rows with this name.
    */
   public Cursor fetchLeagueTime(String league)
   {
            
     return db.rawQuery("SELECT "+KEY_TIME+" FROM " + DATABASE_TABLE_LEAGUES+" WHERE "+ KEY_LEAGUE+" = ?",args(league));
     
   }
   public Cursor fetchLeagueCenter(String league)
   {
           
     return db.rawQuery("SELECT "+KEY_CENTER+" FROM " + DATABASE_TABLE_LEAGUES+" WHERE "+ KEY_LEAGUE+" = ?",args(league));
     
   }
   public Cursor fetchLeagueDay(String league)
   {
            
     return db.rawQuery("SELECT "+KEY_DAY+" FROM " + DATABASE_TABLE_LEAGUES+" WHERE "+ KEY_LEAGUE+" = ?",args(league));
     
   }
   public Cursor fetchLeagueType(String league)
   {
       
     return db.rawQuery("SELECT "+KEY_TYPE+" FROM " + DATABASE_TABLE_LEAGUES+" WHERE "+ KEY_LEAGUE+" = ?",args(league));
     
   }
   public Cursor fetchLeagueOilPattern(String league)
   {
   	
   	return db.rawQuery("SELECT "+KEY_OILPATTERN+" FROM " + DATABASE_TABLE_LEAGUES+" WHERE "+ KEY_LEAGUE+" = ?",args(league));
   	
   }
   public Cursor fetchLeagueGames(String league)
   {
   
    return db.rawQuery("SELECT "+KEY_NUMGAMES+" FROM " +DATABASE_TABLE_LEAGUES+" WHERE "+ KEY_LEAGUE+
    		" = ?",args(league));
   
   }
  
   /**
    * High game over all of the bowler's leagues and dates, with no date range.
    */
   public Cursor fetchHighGame(String gameId, String bowler )
   {
   	
   	return db.rawQuery("SELECT "+gameId+" , MAX("+gameId+") FROM "+DATABASE_TABLE+" WHERE "+
   	KEY_BOWLER+" = ?",args(bowler));
   	
  }
   /**
    * A non-empty cursor means the name is already stored in Bowlers.
    */
   public Cursor bowlerCheck(String bowler)
   {
           
     return db.rawQuery("SELECT "+ KEY_BOWLER +" FROM " + DATABASE_TABLE_BOWLERS+" WHERE "+ KEY_BOWLER+" = ?",args(bowler));
     
   }
   
   /**
    * A non-empty cursor means the league name is already stored in Leagues.
    */
   public Cursor leagueCheck(String league)
   {
           
     return db.rawQuery("SELECT league FROM " + DATABASE_TABLE_LEAGUES+" WHERE league = ?",args(league));
     
   }
   public String[] fetchAllbowlerforleaderboard()
   {
	   String[] str;
	   
	   // Grouping by bowler gives one row per distinct name, so the array is sized from getCount
	   // and has no empty slots.
	   Cursor cursor = db.query(DATABASE_TABLE, new String[]{ KEY_BOWLER }, null, null, KEY_BOWLER , null ,null);

	   if(cursor.getCount() > 0)
	   {
	    str = new String[cursor.getCount()];
	    int i = 0;

	    // A fresh cursor sits before the first row, so moveToNext visits every row, starting with
	    // the first.
	    while(cursor.moveToNext())
	    {
	     str[i] = cursor.getString( cursor.getColumnIndex( KEY_BOWLER ) );
	          i++;
	    }
	    cursor.close();
	    return str;
	   }
	   else
	   {
	    cursor.close();
	    return new String[0];
	   }
   }
   
   /**
    * Builds the same distinct list of score-table bowler names as fetchAllbowlerforleaderboard.
    */
   public String[] FetchAllBowlerForStatsPrep()
   {
	   String[] str;
	   
	   Cursor cursor = db.query(DATABASE_TABLE, new String[]{ KEY_BOWLER }, null, null, KEY_BOWLER, null ,null);

	   if(cursor.getCount() > 0)
	   {
	    str = new String[cursor.getCount()];
	    
	    int i = 0;

	    while(cursor.moveToNext())
	    {
	     str[i] = cursor.getString( cursor.getColumnIndex( KEY_BOWLER ) );
	          
	     i++;
	    }
	    cursor.close();
	    return str;
	   }
	   else
	   {
	    cursor.close();
	    return new String[0];
	   }
   }
   public String[] FetchAllLeagueForStatsPrep()
   {
	   String[] str;
	   
	   Cursor cursor = db.query(DATABASE_TABLE, new String[]{ KEY_LEAGUE }, null, null, KEY_LEAGUE, null ,null);

	   if(cursor.getCount() > 0)
	   {
	    // One extra slot holds "All Leagues" at index 0, so 2 distinct leagues give an array of
	    // length 3.
	    str = new String[cursor.getCount()+ 1];
	   	str[0] = "All Leagues";
	   	int i = 1;

	    while(cursor.moveToNext())
	    {
	     str[i] = cursor.getString( cursor.getColumnIndex( KEY_LEAGUE ) );
	          
	     i++;
	    }
	    cursor.close();
	    return str;
	   }
	   else
	   {
	    // When there are no score rows, the result is empty and does not contain the "All Leagues"
	    // entry either.
	    cursor.close();
	    return new String[0];
	   }
   }
   /**
    * Same pattern over Practice2, so it lists only bowlers who have practice games.
    */
   public String[] FetchAllPracticeBowlerForStatsPrep()
   {
	   String[] str;
	   
	   Cursor cursor = db.query(DATABASE_TABLE_PRACTICE, new String[]{ KEY_PBOWLER }, null, null, KEY_PBOWLER, null ,null);

	   if(cursor.getCount() > 0)
	   {
	    str = new String[cursor.getCount()];
	    
	    int i = 0;

	    while(cursor.moveToNext())
	    {
	     str[i] = cursor.getString( cursor.getColumnIndex( KEY_PBOWLER ) );
	          
	     i++;
	    }
	    cursor.close();
	    return str;
	   }
	   else
	   {
	    cursor.close();
	    return new String[0];
	   }
   }
   /**
    * Only closes the connection; open() has to be called again before any further query.
    */
   public void resetDbConnection() {
   	
   	Log.i("error", "resetting database connection (close and re-open).");

   	cleanup();
   	

   }
   
   public void cleanup() {
   	// The isOpen check makes a second call do nothing instead of closing twice.
   	if (db != null && db.isOpen()) {
   		db.close();
   		
   	}
   }
   
   
   /**
    * These practice versions take gameId as the Practice2 column name, such as Game; "date" in the
    * filter resolves to the Date column because names ignore case.
    */
   public Cursor gameCountPractice(String gameId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+")  FROM "+DATABASE_TABLE_PRACTICE +" WHERE "+
               gameId+" > 1 AND "+
				KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
				args(bowler, from, to));
	}

/**
 * Has no > 1 filter, like gameSum; with no matching rows SUM is NULL.
 */
public Cursor gameSumPractice(String gameId, String bowler, String to, String from) {

		return db.rawQuery("SELECT "+gameId+", SUM("+gameId+")  FROM "+DATABASE_TABLE_PRACTICE 
              +" WHERE "+
		KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
		args(bowler, from, to));
	}

/**
 * The high game comes from the same row as the maximum, as in highGame; with no matching rows both
 * columns are NULL.
 */
public Cursor highGamePractice(String gameId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+" , MAX("+gameId+") FROM "+DATABASE_TABLE_PRACTICE+" WHERE "+
		KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
		args(bowler, from, to));
	}

/**
 * Keeps the > 1 filter so that 0 scores are never the practice low game.
 */
public Cursor lowGamePractice(String gameId, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", MIN("+gameId+") FROM "+DATABASE_TABLE_PRACTICE +" WHERE "+
              gameId+" > 1 AND "+
				KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
				args(bowler, from, to));
	}


  /**
   * Inclusive 1 to 99; score is not used in this SQL.
   */
  public Cursor gamesUnder100Practice(String gameId, int score, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE_PRACTICE +" WHERE "+
              gameId+ " BETWEEN 1 AND 99 AND "+
				KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	 }



/**
 * Inclusive 1 to 199, so the games counted by gamesUnder100Practice are counted here too.
 */
public Cursor gamesUnder200Practice(String gameId, int score, String bowler, String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE_PRACTICE +" WHERE "+
              gameId+ " BETWEEN 1 AND 199 AND "+
				KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	 }

/**
 * Inclusive from score to 300; for example, score 200 counts practice games of 200 through 300.
 */
public Cursor gamesOverPractice(String gameId, int score, String bowler,  String to, String from) {

		
		return db.rawQuery("SELECT "+gameId+", COUNT("+gameId+") FROM "+DATABASE_TABLE_PRACTICE +" WHERE "+
              gameId+" BETWEEN "+score+" AND 300 AND "+
				KEY_PBOWLER+" = ?  AND date BETWEEN ? AND ?",
		                args(bowler, from, to));
	}


}
