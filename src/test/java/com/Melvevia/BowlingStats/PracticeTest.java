/*
 * Exercises the practice screen: choosing or adding a bowler, entering single practice games,
 * sharing one, and deleting games by long press or by clearing. Test data goes straight into the
 * database through DbAdapter on the application context. open() stores the saved bowler before the
 * screen is built, so the screen starts on that bowler. Results are checked through the screen's
 * list adapter, its name label, toasts, the latest dialog and the chooser intent it starts.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.Melvevia.BowlingStats.Screens.dialog;
import static com.Melvevia.BowlingStats.Screens.idle;
import static com.Melvevia.BowlingStats.Screens.longLists;
import static com.Melvevia.BowlingStats.Screens.next;
import static com.Melvevia.BowlingStats.Screens.pick;
import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.restart;
import static com.Melvevia.BowlingStats.Screens.sql;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	private static DbAdapter db() {
		// Each call opens a new adapter on the application context, and callers never close it.
		return new DbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	private static practice open(String bowler) {
		// A null bowler leaves the preference unset, so the screen starts with no bowler chosen.
		if (bowler != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences(practice.PREFS_NAME, Context.MODE_PRIVATE)
					.edit().putString("savedBowler", bowler).commit();
		}
		// commit() above writes synchronously, so the screen built here already sees the bowler.
		return Robolectric.buildActivity(practice.class).setup().get();
	}

	private static void add(practice p, String score) {
		((EditText) p.findViewById(R.id.practiceTextScore)).setText(score);
		p.findViewById(R.id.AddPracticeButton).performClick();
		// idle() runs after the click so that work the click posted has finished before the caller
		// asserts.
		idle();
	}

	private static String row(practice p, int pos, int id) {
		ListAdapter a = p.getListAdapter();
		// Builds a new row view with nothing to reuse, then reads the TextView with the given id
		// from it.
		return ((TextView) a.getView(pos, null, p.getListView()).findViewById(id)).getText().toString();
	}

	private static double score(practice p, int pos) {
		// Scores are parsed as doubles because the list shows them as stored, such as "180.0".
		return Double.parseDouble(row(p, pos, R.id.textPracticeScore));
	}

	@Test
	public void homeAddPracticeAddsBowlerThenTwoGamesAreListedAndTheSecondShared() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.addscores).performClick();
		// Item 1 of the add dialog opens the practice screen, which asks for a bowler first
		// because none is saved.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		practice p = next(home, practice.class);

		AlertDialog noBowler = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Bowler", shadowOf(noBowler).getTitle());
		press(noBowler, DialogInterface.BUTTON_POSITIVE);
		// The positive button starts bowler2 for a result instead of adding the bowler on this
		// screen.
		ShadowActivity.IntentForResult forResult = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(bowler2.class.getName(), forResult.intent.getComponent().getClassName());
		// bowler2 never runs here, so the row it would have saved is added directly before its
		// result is delivered.
		db().addBowler2Db("Ann", "Right", "");
		shadowOf(p).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent().putExtra("bowler", "Ann"));
		assertEquals("Ann", ((TextView) p.findViewById(R.id.practiceNameResultLabel)).getText().toString());

		p.findViewById(R.id.changeDatePracticeButton).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 0 is January and the date shows as
		// 2026/01/05 with a trailing space.
		picker.updateDate(2026, 0, 5);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		((EditText) p.findViewById(R.id.EditTextPracticeNotes)).setText("spare practice");
		add(p, "180");
		assertEquals("Score of 180.0 Added", ShadowToast.getTextOfLatestToast());

		((CheckBox) p.findViewById(R.id.CheckBoxSharedPractice)).performClick();
		// With the shared box checked, the add also starts a chooser, and the send intent inside
		// it carries the text.
		add(p, "200");
		Intent chooser = shadowOf(p).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I Shot A Score of 200 on 2026/01/05 .    Sent By Mobile Bowling Stats",
				send.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals(2, p.getListAdapter().getCount());
		// Games are listed in the order they were added: 180 first, then 200.
		assertEquals("2026/01/05 ", row(p, 0, R.id.textPracticeDate));
		assertEquals(180, score(p, 0), 0);
		assertEquals(200, score(p, 1), 0);
	}

	@Test
	public void badScoresAndMissingBowlerAreRefusedWithTheCodesAlerts() {
		practice none = open(null);
		add(none, "150");
		// With no bowler chosen, even a valid score is refused.
		assertEquals("Invalid Bowler Name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		practice p = open("Ann");
		// 301 is over the allowed maximum.
		add(p, "301");
		assertEquals("Invalid Score", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		add(p, "");
		assertEquals("No Score", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Nothing was stored, either under Ann or under "Bowler".
		assertEquals(0, db().fetchAllScoresPractice("Ann").getCount() + db().fetchAllScoresPractice("Bowler").getCount());
	}

	@Test
	public void menuSelectAndDeleteTakeTheChosenBowler() {
		DbAdapter db = db();
		db.addBowler2Db("Ann", "Right", "");
		db.addBowler2Db("Bob", "Left", "");
		db.addPractice("2026/01/05 ", "Ann", 150.0, "");
		db.addPractice("2026/01/05 ", "Bob", 210.0, "");
		practice p = open("Ann");
		// Menu item 102 opens the bowler picker; row 1 is Bob, whose single game of 210 is then
		// listed.
		shadowOf(p).clickMenuItem(102);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Bob", ((TextView) p.findViewById(R.id.practiceNameResultLabel)).getText().toString());
		assertEquals(210, score(p, 0), 0);

		// with a longer list, the row picked with the keyboard after the list scrolls (Ann, Bob, P01 ... P20)
		longLists(p);
		db.addPractice("2026/01/06 ", "P07", 190.0, "");
		shadowOf(p).clickMenuItem(102);
		// In Ann, Bob, P01 onward, row 8 is P07, whose one game of 190 is listed.
		pick(dialog(), 8);
		assertEquals("P07", ((TextView) p.findViewById(R.id.practiceNameResultLabel)).getText().toString());
		assertEquals(190, score(p, 0), 0);
		shadowOf(p).clickMenuItem(103);
		// Menu item 103 deletes the picked row: row 9 is P08, and P07 stays.
		pick(dialog(), 9);
		assertEquals("0 1", sql("SELECT COUNT(*) FROM Bowlers WHERE bowler = 'P08'") + " "
				+ sql("SELECT COUNT(*) FROM Bowlers WHERE bowler = 'P07'"));
		// leaving for the stats and coming back
		shadowOf(p).clickMenuItem(0);
		restart(p);
	}

	@Test
	public void longPressDeletesOneGameAndClearDeletesOnlyThisBowlersGames() {
		DbAdapter db = db();
		db.addPractice("2026/01/05 ", "Ann", 150.0, "");
		db.addPractice("2026/01/06 ", "Ann", 160.0, "");
		db.addPractice("2026/01/06 ", "Bob", 170.0, "");
		practice p = open("Ann");

		// Holds the row id of the first listed game, the 150, as a long press would.
		final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
				null, 0, p.getListAdapter().getItemId(0));
		// Menu item 0 on the long-press menu deletes that single game, leaving only 160.
		p.onContextItemSelected(new RoboMenuItem(0) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		assertEquals(1, p.getListAdapter().getCount());
		assertEquals(160, score(p, 0), 0);

		p.findViewById(R.id.clearScoresPracticeButton).performClick();
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to delete scores?", shadowOf(sure).getMessage());
		press(sure, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, p.getListAdapter().getCount());
		// Bob's game survives, so clearing removes only the shown bowler's games.
		assertEquals(1, db().fetchAllScoresPractice("Bob").getCount());
	}
}
