/*
 * Drives the bowler, league and Manage screens under Robolectric and checks both what they show
 * and what lands in the app's SQLite tables. Each test reaches a screen the way a user would,
 * either from the home screen's add dialog or through the shared manage() helper. It then acts
 * through clicks, spinner selections and dialog buttons. Results are read back with raw SQL
 * through sql(), often with several columns joined by '|' so one assertion covers a whole row.
 * refuseNewLeagues adds a trigger to the live database file so that league inserts fail, which
 * lets the tests reach the screens' error paths.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.Melvevia.BowlingStats.Screens.dialog;
import static com.Melvevia.BowlingStats.Screens.longLists;
import static com.Melvevia.BowlingStats.Screens.manage;
import static com.Melvevia.BowlingStats.Screens.next;
import static com.Melvevia.BowlingStats.Screens.pick;
import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.restart;
import static com.Melvevia.BowlingStats.Screens.sql;
import static com.Melvevia.BowlingStats.Screens.text;
import static com.Melvevia.BowlingStats.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: bowlers, leagues and the Manage screen, started from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

	/**
	 * Returns the selected item of the Spinner with the given id, which the tests compare with the
	 * text the screen should show, such as "3" for the game count.
	 */
	static Object picked(Activity a, int id) {
		return ((Spinner) a.findViewById(id)).getSelectedItem();
	}

	/** The database refuses new leagues from now on, as it does when the storage is full. */
	private static void refuseNewLeagues() {
		// Opens the same file DbAdapter uses, found by name under the app's database directory, so
		// the trigger lands on the table the screens write to.
		SQLiteDatabase d = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath(DbAdapter.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// From now on any INSERT into Leagues aborts with the disk-full message, while Bowlers and
		// the other tables stay writable.
		d.execSQL("CREATE TRIGGER full BEFORE INSERT ON Leagues BEGIN SELECT RAISE(ABORT, 'database or disk is full'); END");
		// The trigger is part of the schema, so it keeps acting on the screens' own connections
		// after this handle is closed.
		d.close();
	}

	@Test
	public void addBowlerSavesNameHandAndUsbcAndRefusesTakenAndReservedNames() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.addscores).performClick();
		// Item 2 of the home screen's add dialog leads to the bowler screen, which next() then
		// builds from the intent home started.
		shadowOf(dialog()).clickOnItem(2);
		bowler screen = next(home, bowler.class);
		type(screen, R.id.newBowlerText, "Ann");
		type(screen, R.id.newBowlerUSBC, "8123-4567");
		((Spinner) screen.findViewById(R.id.SpinnerAddBowlerHand)).setSelection(1);
		// Hand position 1 was chosen just above; both the confirmation and the stored row read
		// "Left", so position 1 is Left.
		screen.findViewById(R.id.AddBowlerButton).performClick();
		assertEquals("Left handed bowler Ann added", shadowOf(dialog()).getMessage());
		assertEquals("Left", sql("SELECT hand FROM Bowlers WHERE bowler = ?", "Ann"));
		assertEquals("8123-4567", sql("SELECT USBC FROM Bowlers WHERE bowler = ?", "Ann"));

		// Three refusals in turn: a name already stored, the reserved name "Bowler", and a name
		// with an apostrophe; each must raise a "Sorry!" dialog.
		for (String name : new String[] {"Ann", "Bowler", "O'Neil"}) {
			type(screen, R.id.newBowlerText, name);
			screen.findViewById(R.id.AddBowlerButton).performClick();
			assertEquals("Sorry!", shadowOf(dialog()).getTitle());
		}
		// Only the last dialog's message is checked here, which is the apostrophe rule.
		assertEquals("Bowler name cannot contain ', please choose a new one.", shadowOf(dialog()).getMessage());
		// A count of one proves that none of the three refused names was inserted.
		assertEquals("1", sql("SELECT COUNT(*) FROM Bowlers"));
		// The saved bowler is still Ann after the refusals, so a failed add leaves this preference
		// alone.
		assertEquals("Ann", screen.getSharedPreferences(bowler.PREFS_NAME, Context.MODE_PRIVATE).getString("savedBowler", null));
		restart(screen);
	}

	@Test
	public void bowler2AndLeague2HandTheNewNameBack() {
		// bowler2 and league2 save the new row and then finish with the new name in the result
		// intent, so a caller started for a result gets it back.
		bowler2 b = Robolectric.buildActivity(bowler2.class).setup().get();
		type(b, R.id.newBowlerText, "Cy");
		b.findViewById(R.id.AddBowlerButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertEquals("Cy", shadowOf(b).getResultIntent().getStringExtra("bowler"));
		// The hand spinner is never touched, so "Right" is stored as the default.
		assertEquals("Right", sql("SELECT hand FROM Bowlers WHERE bowler = ?", "Cy"));

		league2 l = Robolectric.buildActivity(league2.class).setup().get();
		type(l, R.id.EditTextLeagueName, "Friday Mixed");
		l.findViewById(R.id.ButtonLeaugeAdd).performClick();
		assertEquals("Friday Mixed", shadowOf(l).getResultIntent().getStringExtra("league"));
		// The game count is also left alone and is stored as "3".
		assertEquals("3", sql("SELECT Games FROM Leagues WHERE league = ?", "Friday Mixed"));

		// Adding "Cy" a second time hits the duplicate check; no assertion follows, so the add and
		// the restart only have to complete without throwing.
		bowler2 again = Robolectric.buildActivity(bowler2.class).setup().get();
		type(again, R.id.newBowlerText, "Cy");
		again.findViewById(R.id.AddBowlerButton).performClick();
		restart(again);
		refuseNewLeagues();
		league2 full = Robolectric.buildActivity(league2.class).setup().get();
		type(full, R.id.EditTextLeagueName, "Saturday Trios");
		full.findViewById(R.id.ButtonLeaugeAdd).performClick();
		// Once inserts into Leagues abort, league2 ends with RESULT_CANCELED, so its caller gets
		// no league name.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(full).getResultCode());
		restart(full);
	}

	@Test
	public void addLeagueSavesItsSettingsAndRefusesTakenAndReservedNames() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.addscores).performClick();
		// Item 3 of the same add dialog leads to the league screen.
		shadowOf(dialog()).clickOnItem(3);
		league screen = next(home, league.class);
		// Before any input, the game-count spinner already shows 3, the same default league2
		// stores.
		assertEquals("3", picked(screen, R.id.SpinnerLeagueGames));
		type(screen, R.id.EditTextLeagueName, "Monday Mixed");
		type(screen, R.id.EditTextLeagueTime, "6:30");
		type(screen, R.id.EditTextLeagueCenter, "Strike Lanes");
		((Spinner) screen.findViewById(R.id.SpinnerLeagueDay)).setSelection(1);
		((Spinner) screen.findViewById(R.id.SpinnerLeagueType)).setSelection(1);
		((Spinner) screen.findViewById(R.id.SpinnerLeagueOil)).setSelection(3);
		// The day, type and oil spinners were set to positions 1, 1 and 3 above; the stored row
		// shows that these are Monday, Wood and PBA.
		screen.findViewById(R.id.ButtonLeaugeAdd).performClick();
		assertEquals("League Added", shadowOf(dialog()).getTitle());
		// Six columns joined by '|' make one string, so a single assertion checks every saved
		// setting in column order.
		assertEquals("6:30|Strike Lanes|Monday|Wood|PBA|3", sql("SELECT time||'|'||center||'|'||day||'|'||type"
				+ "||'|'||oilPattern||'|'||Games FROM Leagues WHERE league = ?", "Monday Mixed"));

		type(screen, R.id.EditTextLeagueName, "Monday Mixed");
		screen.findViewById(R.id.ButtonLeaugeAdd).performClick();
		assertEquals("League already exists with the name Monday Mixed, please choose a new one.",
				shadowOf(dialog()).getMessage());
		// "League" is refused as a name, in the same way "Bowler" is refused on the bowler screen.
		type(screen, R.id.EditTextLeagueName, "League");
		screen.findViewById(R.id.ButtonLeaugeAdd).performClick();
		assertEquals("League name cannot be League, please choose a new one.", shadowOf(dialog()).getMessage());
		// Still one league, so neither the duplicate nor the reserved name was inserted.
		assertEquals("1", sql("SELECT COUNT(*) FROM Leagues"));

		// From here the insert fails inside the database, and the screen must report it with both
		// a toast and a "Sorry!" dialog.
		refuseNewLeagues();
		type(screen, R.id.EditTextLeagueName, "Wednesday Mixed");
		screen.findViewById(R.id.ButtonLeaugeAdd).performClick();
		assertEquals("There was an error, please check your info.", ShadowToast.getTextOfLatestToast());
		assertEquals("Sorry!", shadowOf(dialog()).getTitle());
		restart(screen);
	}

	@Test
	public void editBowlerShowsTheChosenBowlersFiguresAndSavesHandAndUsbc() {
		// manage() supplies a Manage screen over seeded rows, whose first bowler is Ann,
		// left-handed with USBC 111.
		manage m = manage();
		m.findViewById(R.id.ManageEditBowler).performClick();
		shadowOf(dialog()).clickOnItem(0);
		viewBowler view = next(m, viewBowler.class);
		assertEquals("Ann", text(view, R.id.viewBowlerText));
		assertEquals("Left", picked(view, R.id.spinnerViewBowlerHand));
		assertEquals("111", text(view, R.id.EditTextViewBowlerUSBC));
		// The average is shown as the raw double text with no rounding, so a change in formatting
		// breaks this check.
		assertEquals("171.66666666666666", text(view, R.id.EditTextviewBowlerAverage));
		assertEquals("210.0", text(view, R.id.EditTextViewBowlerHigh));
		assertEquals("540", text(view, R.id.EditTextViewBowlerSeries));

		((Spinner) view.findViewById(R.id.spinnerViewBowlerHand)).setSelection(0);
		// Hand position 0 was chosen above; it is saved as "Right" together with the new USBC
		// number.
		type(view, R.id.EditTextViewBowlerUSBC, "999");
		view.findViewById(R.id.ButtonEditBowlerSave).performClick();
		assertEquals("Right|999", sql("SELECT hand||'|'||USBC FROM Bowlers WHERE bowler = ?", "Ann"));
		restart(m);
		restart(view);
	}

	@Test
	public void deleteBowlerRemovesTheChosenBowlerAndItsScores() {
		manage m = manage();
		m.findViewById(R.id.ManageDeleteBowler).performClick();
		// Row 1 of the bowler list is Bob, who is named in the confirmation.
		shadowOf(dialog()).clickOnItem(1);
		AlertDialog confirm = dialog();
		assertEquals("Are you sure you want to delete Bob?", shadowOf(confirm).getMessage());
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Bowler Deleted: Bob", ShadowToast.getTextOfLatestToast());
		assertEquals("Ann", sql("SELECT group_concat(bowler) FROM Bowlers"));
		// DISTINCT over the scores table shows that only Ann's games remain, so deleting a bowler
		// also removes that bowler's scores.
		assertEquals("Ann", sql("SELECT group_concat(DISTINCT bowler) FROM BowlingStats"));
	}

	@Test
	public void editLeagueShowsItsSettingsAndSavesThem() {
		manage m = manage();
		m.findViewById(R.id.ManageEditLeague).performClick();
		shadowOf(dialog()).clickOnItem(0);
		viewleague view = next(m, viewleague.class);
		assertEquals("Tuesday Men", text(view, R.id.ViewLeagueName));
		assertEquals("7pm", text(view, R.id.ViewLeagueTime));
		assertEquals("Lanes", text(view, R.id.ViewLeagueCenter));
		assertEquals("Tuesday", picked(view, R.id.viewLeagueSpinner2));
		assertEquals("Wood", picked(view, R.id.viewLeagueSpinner3));
		assertEquals("Sport", picked(view, R.id.viewLeagueSpinner4));
		assertEquals("4", picked(view, R.id.viewLeagueSpinner1));

		// The new time is saved together with day position 6 and games position 2, which the query
		// below reads as Saturday and 3.
		type(view, R.id.ViewLeagueTime, "8pm");
		((Spinner) view.findViewById(R.id.viewLeagueSpinner2)).setSelection(6);
		((Spinner) view.findViewById(R.id.viewLeagueSpinner1)).setSelection(2);
		view.findViewById(R.id.ButtonViewLeagueSave).performClick();
		// No WHERE clause is needed because the seeded data holds a single league.
		assertEquals("8pm|Saturday|3", sql("SELECT time||'|'||day||'|'||Games FROM Leagues"));
		restart(m);
		restart(view);
	}

	@Test
	public void deleteLeagueRemovesTheLeagueAndItsScores() {
		manage m = manage();
		m.findViewById(R.id.ManageDeleteLeague).performClick();
		shadowOf(dialog()).clickOnItem(0);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("League Deleted: Tuesday Men", ShadowToast.getTextOfLatestToast());
		assertEquals("0", sql("SELECT COUNT(*) FROM Leagues"));
		// Both tables end empty, so every seeded score belonged to Tuesday Men and went with it.
		assertEquals("0", sql("SELECT COUNT(*) FROM BowlingStats"));
	}

	@Test
	public void listsActOnTheRowPickedWithTheKeyboardAfterTheyScroll() {
		manage m = manage();
		// longLists adds enough bowlers and leagues for each picker to scroll, and pick() chooses
		// a row by its keyboard position rather than by a tap.
		longLists(m);
		m.findViewById(R.id.ManageEditBowler).performClick();
		pick(dialog(), 8);
		// In the order Ann, Bob, P01 onward, row 8 is P07, which is handed to the edit screen as
		// the "bowler" extra.
		assertEquals("P07", shadowOf(m).getNextStartedActivity().getStringExtra("bowler"));
		m.findViewById(R.id.ManageDeleteBowler).performClick();
		pick(dialog(), 8);
		assertEquals("Are you sure you want to delete P07?", shadowOf(dialog()).getMessage());
		m.findViewById(R.id.ManageEditLeague).performClick();
		pick(dialog(), 8);
		// Row 8 of the lengthened league list is L09.
		assertEquals("L09", shadowOf(m).getNextStartedActivity().getStringExtra("league"));
		m.findViewById(R.id.ManageDeleteLeague).performClick();
		pick(dialog(), 8);
		assertEquals("Are you sure you want to delete L09?", shadowOf(dialog()).getMessage());
	}

	@Test
	public void clearPracticeThenScoresThenAllDataEmptiesOnlyWhatEachNames() {
		manage m = manage();
		m.findViewById(R.id.ButtonSettingsClearPractice).performClick();
		// Each clear button asks first, and only the positive button runs the deletion.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// The practice games are gone while the three league scores stay.
		assertEquals("0|3", sql("SELECT (SELECT COUNT(*) FROM Practice2)||'|'||(SELECT COUNT(*) FROM BowlingStats)"));

		m.findViewById(R.id.ManageClearScoresDb).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Clearing scores empties only BowlingStats; the two bowlers and the one league remain.
		assertEquals("0|2|1", sql("SELECT (SELECT COUNT(*) FROM BowlingStats)||'|'||(SELECT COUNT(*) FROM Bowlers)"
				+ "||'|'||(SELECT COUNT(*) FROM Leagues)"));

		m.findViewById(R.id.ManageClearAllDatabases).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Clearing everything also empties the bowler and league tables.
		assertEquals("0|0", sql("SELECT (SELECT COUNT(*) FROM Bowlers)||'|'||(SELECT COUNT(*) FROM Leagues)"));
	}

	@Test
	public void setStoresThePickedDatabase() {
		manage m = manage();
		// No database name is stored until the set button is pressed.
		assertNull(m.getSharedPreferences(manage.PREFS_NAME, Context.MODE_PRIVATE).getString("database", null));
		m.findViewById(R.id.buttonSetDb).performClick();
		// One click stores the picked name under the "database" key.
		assertEquals("Stats5", m.getSharedPreferences(manage.PREFS_NAME, Context.MODE_PRIVATE).getString("database", null));
	}
}
