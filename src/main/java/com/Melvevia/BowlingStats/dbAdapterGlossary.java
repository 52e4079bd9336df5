package com.Melvevia.BowlingStats;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The bowling glossary, a read-only database of terms with up to three definitions each. It ships
 * as the asset glossary.sql, one statement a line, which createDataBase turns into the database
 * "glossary" on first use. Each query returns its value in column 0.
 */
public class dbAdapterGlossary {

	private static final String DATABASE_NAME = "glossary";
	private static final String DATABASE_ASSET = "glossary.sql";
	private static final String DATABASE_TABLE = "glossary";
	private final Context mCtx;
	private SQLiteDatabase db;

	public dbAdapterGlossary(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Builds the glossary database from its asset unless it is already in place.
	 */
	public void createDataBase() throws IOException {
		File file = mCtx.getDatabasePath(DATABASE_NAME);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				mCtx.getAssets().open(DATABASE_ASSET), "UTF-8"));
		SQLiteDatabase created = SQLiteDatabase.openOrCreateDatabase(file, null);
		created.beginTransaction();
		try {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().length() > 0) {
					created.execSQL(line);
				}
			}
			created.setTransactionSuccessful();
		} finally {
			created.endTransaction();
			created.close();
			in.close();
		}
	}

	public void openDataBase() throws SQLException {
		db = SQLiteDatabase.openDatabase(mCtx.getDatabasePath(DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		db.close();
	}

	public Cursor randomKeyRow() {
		return db.rawQuery("SELECT _id FROM " + DATABASE_TABLE + " ORDER BY RANDOM() LIMIT 1", null);
	}

	public Cursor randomTerm(String key) {
		return db.rawQuery("SELECT term FROM " + DATABASE_TABLE + " WHERE _id = ?", new String[] { key });
	}

	public Cursor randomDef1(String key) {
		return db.rawQuery("SELECT def1 FROM " + DATABASE_TABLE + " WHERE _id = ?", new String[] { key });
	}

	/**
	 * Every term, in alphabetical order.
	 */
	public String[] fetchAllTerms2() {
		Cursor c = db.rawQuery("SELECT term FROM " + DATABASE_TABLE + " ORDER BY term", null);
		String[] terms = new String[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) {
			terms[i] = c.getString(0);
		}
		c.close();
		return terms;
	}

	public Cursor fetchTerm(String word) {
		return fetchColumn("term", word);
	}

	public Cursor fetchDef1(String word) {
		return fetchColumn("def1", word);
	}

	public Cursor fetchDef2(String word) {
		return fetchColumn("def2", word);
	}

	public Cursor fetchDef3(String word) {
		return fetchColumn("def3", word);
	}

	// The term is matched whatever its case, as the completions offer it
	private Cursor fetchColumn(String column, String word) {
		return db.rawQuery("SELECT " + column + " FROM " + DATABASE_TABLE
				+ " WHERE term = ? COLLATE NOCASE", new String[] { word });
	}
}
