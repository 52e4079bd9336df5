/*
 * Covers the league score screens: adding a series from home, choosing and deleting bowlers and
 * leagues from the menu, sharing, the demo limit, editing from two entry points, deleting, and
 * notes. Before each test, Ann and a three-game league Tue are stored and saved as the current
 * choice in the shared "MyPrefsFile" preferences, and the add screen opens on them. Helpers insert
 * score rows directly through DbAdapter, build screens through Robolectric, and simulate long
 * presses and leaving a screen. Checks read back through DbAdapter cursors, Screens.sql, toasts,
 * dialogs and the intents each screen starts.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static com.Melvevia.BowlingStats.Screens.dialog;
import static com.Melvevia.BowlingStats.Screens.idle;
import static com.Melvevia.BowlingStats.Screens.longLists;
import static com.Melvevia.BowlingStats.Screens.next;
import static com.Melvevia.BowlingStats.Screens.pick;
import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.restart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/**
	 * The application context, used for every adapter and for the preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private long firstId;

	/** A bowler and a 3-game league made as bowler2/league2 do, and saved as bowler/league save them. */
	@Before
	public void bowlerAndLeague() {
		DbAdapter db = new DbAdapter(app).open();
		db.addBowler2Db("Ann", "Right", "1");
		db.addLeague2Db("Tue", "7pm", "Lanes", "Tuesday", "Wood", "House", "3");
		db.close();
		// commit() writes synchronously, so the first screen built in each test already sees both
		// names.
		prefs().edit().putString("savedBowler", "Ann").putString("savedLeague", "Tue").commit();
	}

	private SharedPreferences prefs() {
		// One preferences file holds the add screen's, the notes list's and the stats' saved
		// names.
		return app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	}

	private long score(String bowler, String date, double g1, String notes) {
		DbAdapter db = new DbAdapter(app).open();
		// Only game 1 varies. Games 2 and 3 are fixed at 180 and 220 and game 4 at 0, so the
		// series is g1+400 and the average is a third of it; for example, g1=150 gives 550 and
		// 183.33.
		long id = db.createEntry(bowler, "Tue", date, g1, 180.0, 220.0, 0.0, g1 + 400, (g1 + 400) / 3, notes);
		db.close();
		// The row id lets tests aim long presses and lookups at this score.
		return id;
	}

	private Cursor scores(String bowler) {
		// Opens a new adapter on every call and returns its cursor; neither is closed.
		return new DbAdapter(app).open().fetchAllScoresNew(bowler);
	}

	private static Intent sent(Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		// The screens share through a chooser, with the send intent stored inside it as
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	/** Home > Add > League Scores; the demo dialog is left to the caller. */
	private addscores openAdd() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.addscores).performClick();
		shadowOf(dialog()).clickOnItem(0);
		return next(home, addscores.class);
	}

	/**
	 * Fills the three game fields; where a league has four games, the tests set game 4 separately.
	 */
	private static void type(Activity a, String g1, String g2, String g3) {
		((EditText) a.findViewById(R.id.TextGame1)).setText(g1);
		((EditText) a.findViewById(R.id.TextGame2)).setText(g2);
		((EditText) a.findViewById(R.id.TextGame3)).setText(g3);
	}

	/** Home > All Scores > the bowler. */
	private ActivityController<allscores> openAllScores() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.allScoresButton).performClick();
		allscoresnames names = next(home, allscoresnames.class);
		// Clicks the first bowler in the names list and checks that allscores is what it starts.
		shadowOf(names.getListView()).performItemClick(0);
		return started(names, allscores.class);
	}

	/** The activity that from started last, checked to be a cls, set up under a controller. */
	private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup();
	}

	/** Leaves the screen and returns to it. On return the platform requeries each cursor the screen
	 *  still manages, and stops the screen with an error if one cannot be requeried. */
	private static void leaveAndReturn(ActivityController<? extends Activity> screen) {
		screen.pause().stop();
		restart(screen.get());
		screen.restart().start().resume();
	}

	private static void longPress(Activity a, int item, long rowId) {
		// The menu info carries the row id that the screen acts on.
		final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 0, rowId);
		// The item goes straight to onContextItemSelected, with no real context menu opened.
		a.onContextItemSelected(new RoboMenuItem(item) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		idle();
	}

	@Test
	public void addScoresFromHomeStoresSeriesAndAverage() {
		addscores add = openAdd();
		assertEquals("Ann", ((TextView) add.findViewById(R.id.NameResultLabel)).getText().toString());
		// Tue has three games, so the fourth game field is hidden.
		assertEquals(android.view.View.INVISIBLE, add.findViewById(R.id.TextGame4).getVisibility());
		// Dismisses the demo dialog that openAdd leaves open.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// The date is left at its default and read back rather than set.
		String date = ((TextView) add.findViewById(R.id.dateDisplay)).getText().toString();
		type(add, "200", "180", "220");
		((EditText) add.findViewById(R.id.EditTextNotes)).setText("new ball");
		add.findViewById(R.id.AddButton).performClick();
		idle();

		// 200+180+220 gives the 600.0 series; startsWith leaves the rest of the toast unchecked.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Scores Added for: Ann Tue " + date
				+ " Game1 200 Game2 180 Game3 220 Series of 600.0"));
		Cursor c = scores("Ann");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(600.0, c.getDouble(c.getColumnIndex("series")), 0);
		// The average is the series over the game count: 600/3 = 200.
		assertEquals(200.0, c.getDouble(c.getColumnIndex("Average")), 0);
		assertEquals(date, c.getString(c.getColumnIndex("date")));
		assertEquals("new ball", c.getString(c.getColumnIndex("notes")));
		// A successful add clears the game fields.
		assertEquals("", ((EditText) add.findViewById(R.id.TextGame1)).getText().toString());
	}

	@Test
	public void menuSelectTakesTheTappedBowlerAndLeague() {
		DbAdapter db = new DbAdapter(app).open();
		db.addBowler2Db("Bob", "Left", "2");
		db.addBowler2Db("Cy", "Left", "3");
		db.addLeague2Db("Wed", "9pm", "Lanes", "Wednesday", "Wood", "House", "2");
		db.addLeague2Db("Xmas", "9pm", "Lanes", "Friday", "Wood", "House", "4");
		db.close();
		addscores add = openAdd();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Menu items 102 and 112 open the bowler and league pickers; row 1 is Bob, then Wed.
		shadowOf(add).clickMenuItem(102);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("Bob", ((TextView) add.findViewById(R.id.NameResultLabel)).getText().toString());
		shadowOf(add).clickMenuItem(112);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("Wed", ((TextView) add.findViewById(R.id.LeagueResultLabel)).getText().toString());
		// Wed has two games, so the third field is hidden too.
		assertEquals(android.view.View.INVISIBLE, add.findViewById(R.id.TextGame3).getVisibility());

		shadowOf(add).clickMenuItem(112);
		shadowOf(dialog()).clickOnItem(2);
		assertEquals("Xmas", ((TextView) add.findViewById(R.id.LeagueResultLabel)).getText().toString());
		type(add, "200", "180", "220");
		((EditText) add.findViewById(R.id.TextGame4)).setText("100");
		// Xmas has four games: 200+180+220+100 = 700.
		add.findViewById(R.id.AddButton).performClick();
		idle();
		assertEquals("700.0", Screens.sql("SELECT series FROM BowlingStats WHERE league = ?", "Xmas"));

		// With Ann, Bob and Cy ahead of the added bowlers, row 8 of the bowler list is P06.
		longLists(app);
		shadowOf(add).clickMenuItem(102);
		pick(dialog(), 8);
		assertEquals("P06", ((TextView) add.findViewById(R.id.NameResultLabel)).getText().toString());
		shadowOf(add).clickMenuItem(112);
		pick(dialog(), 8);
		assertEquals("L09", ((TextView) add.findViewById(R.id.LeagueResultLabel)).getText().toString());
		// Items 103 and 113 delete the picked bowler and league, and each deletion is reported by
		// a toast.
		shadowOf(add).clickMenuItem(103);
		pick(dialog(), 8);
		assertEquals("Bowler Deleted!: P06", ShadowToast.getTextOfLatestToast());
		shadowOf(add).clickMenuItem(113);
		pick(dialog(), 8);
		assertEquals("League Deleted!: L09", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareFromAddSendsTheScoresAsText() {
		addscores add = openAdd();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		type(add, "200", "180", "220");
		// Checking shared makes a successful add start a chooser.
		add.findViewById(R.id.CheckBoxshared).performClick();
		add.findViewById(R.id.AddButton).performClick();
		idle();

		Intent send = sent(add);
		assertEquals("Ann's Bowling Stats", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String date = ((TextView) add.findViewById(R.id.dateDisplay)).getText().toString();
		assertEquals("I Shot Scores of 200 180 220 for a series of 600.0 on " + date
				+ ".    Sent By Mobile Bowling Stats", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void badScoresAreRefusedWithTheCodesAlerts() {
		DbAdapter db = new DbAdapter(app).open();
		db.addBowler2Db("Bob", "Left", "2");
		db.close();
		addscores add = openAdd();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Shared is checked, so the final assertions also prove that refused input starts no
		// chooser.
		add.findViewById(R.id.CheckBoxshared).performClick();
		type(add, "301", "180", "220");
		add.findViewById(R.id.AddButton).performClick();
		// 301 is outside 1-300, and the alert names the game that failed.
		assertEquals("Game 1", shadowOf(dialog()).getTitle());
		assertEquals("Game must be between 1-300.", shadowOf(dialog()).getMessage());

		// An empty game has its own message.
		type(add, "", "180", "220");
		add.findViewById(R.id.AddButton).performClick();
		assertEquals("Game 1 can not be empty.", shadowOf(dialog()).getMessage());

		// Game 3 is checked as well, not only game 1.
		type(add, "200", "180", "350");
		add.findViewById(R.id.AddButton).performClick();
		assertEquals("Game 3", shadowOf(dialog()).getTitle());
		assertEquals(0, scores("Ann").getCount());
		assertNull(shadowOf(add).getNextStartedActivity());

		// Bob is needed so that a bowler is left to pick after 103 deletes row 0, Ann.
		shadowOf(add).clickMenuItem(103);
		shadowOf(dialog()).clickOnItem(0);
		type(add, "200", "180", "220");
		add.findViewById(R.id.AddButton).performClick();
		// With Ann deleted, the add is refused with No Bowler.
		assertEquals("No Bowler", shadowOf(dialog()).getTitle());
		shadowOf(add).clickMenuItem(102);
		shadowOf(dialog()).clickOnItem(0);
		// Bob is picked as row 0, then 113 deletes row 0, the only league Tue, so the next add is
		// refused with No League.
		shadowOf(add).clickMenuItem(113);
		shadowOf(dialog()).clickOnItem(0);
		type(add, "200", "180", "220");
		add.findViewById(R.id.AddButton).performClick();
		assertEquals("No League", shadowOf(dialog()).getTitle());
		assertEquals("0", Screens.sql("SELECT COUNT(*) FROM BowlingStats"));
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void demoLimitCountsTheSeriesSinceTheDemoStartAndTurnsAddingOffAtTen() {
		// Turning off the first-run flag and setting an early demo start makes the nine rows below
		// count toward the limit.
		prefs().edit().putBoolean("firstRunNewDemo", false).putString("demoStart", "2000/01/01").commit();
		for (int i = 0; i < 9; i++) {
			// i stays below 9, so the dates run from 2001/01/01 to 2001/01/09, all after the demo
			// start.
			score("Ann", "2001/01/0" + (i + 1), 200, "");
		}
		addscores add = openAdd();
		// Nine series since the start leave one.
		assertEquals("You have 1 series' remaining, Your demo started 2000/01/01", shadowOf(dialog()).getMessage());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(add.findViewById(R.id.AddButton).isClickable());

		type(add, "200", "180", "220");
		// The tenth series is saved and brings up the limit dialog.
		add.findViewById(R.id.AddButton).performClick();
		idle();
		assertEquals("Demo limit Reached", shadowOf(dialog()).getTitle());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Once the limit is reached, the add, edit and date buttons no longer take clicks.
		assertFalse(add.findViewById(R.id.AddButton).isClickable());
		assertFalse(add.findViewById(R.id.buttonAddEditScores).isClickable());
		assertFalse(add.findViewById(R.id.changeDateButton).isClickable());
		assertEquals(10, scores("Ann").getCount());
	}

	@Test
	public void editFromAddListsTheBowlersLeagueScoresNewestFirstAndReturnsThere() {
		// Bob's score belongs to another bowler, so only Ann's two scores in Tue are listed.
		score("Ann", "2026/01/01", 150, "");
		long newest = score("Ann", "2026/02/01", 160, "");
		score("Bob", "2026/03/01", 170, "");
		addscores add = openAdd();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		add.findViewById(R.id.buttonAddEditScores).performClick();
		editscoresfromadd list = next(add, editscoresfromadd.class);
		ListView lv = list.getListView();
		assertEquals(2, lv.getAdapter().getCount());

		// Row 0 holds the later of Ann's two dates, so the list runs newest first.
		shadowOf(lv).performItemClick(0);
		Intent i = shadowOf(list).peekNextStartedActivity();
		assertEquals(newest, i.getLongExtra("KEYID", 0));
		// from=1 marks an edit started from the add list; allscores sends 0.
		assertEquals(1, i.getIntExtra("from", 0));
		editscores edit = next(list, editscores.class);
		assertEquals(160.0, Double.parseDouble(((EditText) edit.findViewById(R.id.TextGame1)).getText().toString()), 0);
		((EditText) edit.findViewById(R.id.TextGame1)).setText("210");
		edit.findViewById(R.id.AddButton).performClick();

		Cursor c = new DbAdapter(app).open().fetchSeries(newest);
		c.moveToFirst();
		// Game 1 is now 210, so the series is 210+180+220 = 610.
		assertEquals(610.0, c.getDouble(0), 0);
		// Saving returns to the list the edit came from, and that list's done button goes back to
		// addscores.
		editscoresfromadd back = next(edit, editscoresfromadd.class);
		back.findViewById(R.id.buttoneditscoresfromadddone).performClick();
		next(back, addscores.class);
	}

	@Test
	public void editFromAllScoresSavesAndReturnsToTheBowlersScores() {
		DbAdapter db = new DbAdapter(app).open();
		// Thu is a four-game league, which matches the four games and the 650 / 4 = 162.5 average
		// stored below.
		db.addLeague2Db("Thu", "7pm", "Lanes", "Thursday", "Wood", "House", "4");
		long id = db.createEntry("Ann", "Thu", "2026/01/01", 150.0, 180.0, 220.0, 100.0, 650.0, 162.5, "");
		db.close();
		ActivityController<allscores> list = openAllScores();
		allscores all = list.get();
		assertEquals(1, all.getListView().getAdapter().getCount());
		// Item 7 on the long-press menu opens the edit screen for the row.
		longPress(all, 7, id);
		Intent i = shadowOf(all).peekNextStartedActivity();
		assertEquals(0, i.getIntExtra("from", 1));
		ActivityController<editscores> screen = started(all, editscores.class);
		editscores edit = screen.get();
		((EditText) edit.findViewById(R.id.TextGame2)).setText("100");
		edit.findViewById(R.id.AddButton).performClick();

		Cursor c = new DbAdapter(app).open().fetchGame2(id);
		c.moveToFirst();
		assertEquals(100.0, c.getDouble(0), 0);
		// Game 2 is now 100: 150+100+220+100 = 570.
		assertEquals("570.0", Screens.sql("SELECT series FROM BowlingStats WHERE _id = " + id));
		allscores back = next(edit, allscores.class);
		assertEquals(1, back.getListView().getAdapter().getCount());
		// Leaving and returning to both screens must pass without error.
		leaveAndReturn(screen);
		leaveAndReturn(list);

		// A score whose league has no settings row, so no game count
		long lost = score("Ann", "2026/01/08", 160, "");
		db = new DbAdapter(app).open();
		// Removing the Tue settings row leaves the score in place but gives its league no game
		// count.
		db.deleteLeague2("Tue", "Ann");
		db.close();
		// Built directly with only KEYID, so no "from" extra is present.
		edit = Robolectric.buildActivity(editscores.class, new Intent().putExtra("KEYID", lost)).setup().get();
		edit.findViewById(R.id.AddButton).performClick();
		// Without a game count the save shows No League and keeps the series at 560, which is
		// 160+400.
		assertEquals("No League", shadowOf(dialog()).getTitle());
		assertEquals("560.0", Screens.sql("SELECT series FROM BowlingStats WHERE _id = " + lost));
	}

	@Test
	public void deleteRemovesAScoreThenTheBowlersScoresThenAllScores() {
		long id = score("Ann", "2026/01/01", 150, "");
		score("Ann", "2026/01/08", 160, "");
		score("Ann", "2026/01/15", 170, "");
		score("Bob", "2026/01/15", 170, "");
		allscores all = openAllScores().get();
		// Item 5 on the long-press menu deletes the chosen score.
		longPress(all, 5, id);
		assertEquals(2, all.getListView().getAdapter().getCount());

		// Menu item 11 deletes all of the shown bowler's scores once confirmed, while Bob's score
		// remains.
		shadowOf(all).clickMenuItem(11);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, all.getListView().getAdapter().getCount());
		assertEquals(1, scores("Bob").getCount());

		// Menu item 0 deletes all scores once confirmed, Bob's included.
		shadowOf(all).clickMenuItem(0);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, scores("Bob").getCount());
	}

	@Test
	public void allScoresSharesARowAndShowsItsNotes() {
		long id = score("Ann", "2026/01/01", 150, "lane 12 was dry");
		ActivityController<allscores> list = openAllScores();
		allscores all = list.get();
		// Item 10 shares the row as text: 150+180+220 = 550.0.
		longPress(all, 10, id);
		assertEquals("I Shot Scores of 150 180 220 for a series of 550.0 on 2026/01/01.    Sent By Mobile Bowling Stats",
				sent(all).getStringExtra(Intent.EXTRA_TEXT));
		leaveAndReturn(list);

		// Item 9 opens the notes screen for the row.
		longPress(all, 9, id);
		ActivityController<notes> n = started(all, notes.class);
		assertEquals("lane 12 was dry", ((TextView) n.get().findViewById(R.id.TextViewNotes)).getText().toString());
		leaveAndReturn(n);
		// A fresh names screen must also survive leaving and returning.
		leaveAndReturn(Robolectric.buildActivity(allscoresnames.class).setup());
	}

	@Test
	public void noteEditedFromTheNotesListIsSavedAndListedAgain() {
		score("Ann", "2026/01/01", 150, "");
		long id = score("Ann", "2026/01/08", 160, "old");
		// The notes list takes its bowler and league from these keys, and "All Leagues" lists
		// Ann's notes from every league.
		prefs().edit().putString("savedBowlerNotes", "Ann").putString("savedLeagueNotes", "All Leagues").commit();
		ActivityController<allnotes> screen = Robolectric.buildActivity(allnotes.class).setup();
		allnotes list = screen.get();
		// Only the score that has a note is listed; the one with empty notes is left out.
		assertEquals(1, list.getListView().getAdapter().getCount());

		// Menu.FIRST + 6 on the long-press menu opens the note editor for the row.
		longPress(list, android.view.Menu.FIRST + 6, id);
		ActivityController<editnote> editScreen = started(list, editnote.class);
		editnote edit = editScreen.get();
		EditText text = (EditText) edit.findViewById(R.id.EditTextEditNote);
		assertEquals("old", text.getText().toString());
		text.setText("new grip");
		edit.findViewById(R.id.ButtonEditNoteSave).performClick();

		Cursor c = new DbAdapter(app).open().fetchBowlingNotes(id);
		assertEquals("new grip", c.getString(0));
		// Saving a note also stores Ann under savedBowlerStats.
		assertEquals("Ann", prefs().getString("savedBowlerStats", null));
		// After the save, the screen goes back to the notes list.
		next(edit, allnotes.class);
		leaveAndReturn(editScreen);
		leaveAndReturn(screen);
	}
}
