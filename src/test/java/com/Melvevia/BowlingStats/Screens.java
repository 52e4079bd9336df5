package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the screen tests share: started activities, dialogs, fields and the app's database. */
final class Screens {

	private Screens() {
	}

	/** The full version's home screen, for tests only: the app's own check stays a demo. */
	public static class FullHome extends bowlingstats1 {
		@Override
		public boolean isDemo() {
			return false;
		}
	}

	/** Runs what the main looper has queued. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks that the intent starts cls, then builds and sets up that activity from it. */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity that from started last, checked to be a cls, built and set up. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return open(cls, shadowOf(from).getNextStartedActivity());
	}

	/** The latest AlertDialog, once the main looper has idled. */
	static AlertDialog dialog() {
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the dialog's button, then idles the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * What Activity.performRestart does when the user returns to a stopped screen: requery each cursor the
	 * screen manages, and throw if one fails. Robolectric only lists the managed cursors, so the test requeries them.
	 */
	static void restart(Activity a) {
		for (Cursor c : shadowOf(a).getManagedCursors()) {
			assertTrue("a restart requeries " + c, c.requery());
		}
	}

	/** Twenty more bowlers and leagues (P01 ... P20, L01 ... L20), so the list dialogs scroll. */
	static void longLists(Context c) {
		DbAdapter db = new DbAdapter(c).open();
		for (int i = 1; i <= 20; i++) {
			db.addBowler2Db(String.format("P%02d", i), "Right", "");
			db.addLeague2Db(String.format("L%02d", i), "7pm", "Lanes", "Monday", "Wood", "Sport", "3");
		}
		db.close();
	}

	/** Picks row n of the list dialog with the keyboard: Down n times, then Enter. */
	static void pick(AlertDialog d, int n) {
		for (int i = 0; i <= n; i++) {
			int key = i < n ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_ENTER;
			d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			idle();
		}
	}

	/** Sets the text of the EditText with this id. */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the TextView (or EditText) with this id. */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The one value the query reads from the app's database. */
	static String sql(String query, String... args) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath(DbAdapter.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.stringForQuery(d, query, args);
		} finally {
			d.close();
		}
	}

	/** Home, then Manage; the database holds two bowlers, a league, scores and a practice game. */
	static manage manage() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		DbAdapter db = new DbAdapter(home).open();
		db.addBowler2Db("Ann", "Left", "111");
		db.addBowler2Db("Bob", "Right", "222");
		db.addLeague2Db("Tuesday Men", "7pm", "Lanes", "Tuesday", "Wood", "Sport", "4");
		db.createEntry("Ann", "Tuesday Men", "2026/01/05", 150.0, 180.0, 210.0, 0.0, 540.0, 180.0, "");
		db.createEntry("Ann", "Tuesday Men", "2026/01/12", 170.0, 190.0, 130.0, 0.0, 490.0, 163.3, "");
		db.createEntry("Bob", "Tuesday Men", "2026/01/12", 100.0, 100.0, 100.0, 0.0, 300.0, 100.0, "");
		db.addPractice("2026/01/06", "Ann", 200.0, "");
		db.close();
		home.findViewById(R.id.ButtonManage).performClick();
		return next(home, manage.class);
	}
}
