/*
 * Drives the statistics screens against a seeded database. The chooser screen, statsprep, takes a
 * bowler, a league and a date range, either typed or picked. Each Go button starts the league,
 * practice or notes screen, and the numbers shown are checked against the seeded games. Other
 * tests check restarts that requery managed cursors, checkbox choices that carry over to a new
 * chooser, refusal dialogs when no scores exist, and where each screen's menu items lead.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.Melvevia.BowlingStats.Screens.next;
import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.restart;
import static com.Melvevia.BowlingStats.Screens.text;
import static com.Melvevia.BowlingStats.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	/** Scores stored as addscores and practice store them: yyyy/MM/dd dates, series of games 1-3. */
	private static void seed() {
		// Seeds only bowler Ann. Mon has series in January and February. Tue has a January series
		// but no league row. Practice games are 140 and 220 in January and 95 in March.
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.addLeague2Db("Mon", "7pm", "Lanes", "Monday", "Scratch", "House", "3");
		db.createEntry("Ann", "Mon", "2026/01/05", 150.0, 200.0, 250.0, 0.0, 600.0, 200.0, "");
		db.createEntry("Ann", "Mon", "2026/02/09", 180.0, 90.0, 210.0, 0.0, 480.0, 160.0, "");
		db.createEntry("Ann", "Tue", "2026/01/06", 300.0, 120.0, 160.0, 0.0, 580.0, 193.33, "");
		db.addPractice("2026/01/07", "Ann", 140.0, "");
		db.addPractice("2026/01/08", "Ann", 220.0, "");
		db.addPractice("2026/03/08", "Ann", 95.0, "");
		db.close();
	}

	/**
	 * Clicks the button, then takes the earliest started intent not yet read. It fails unless that
	 * intent starts cls.
	 */
	private static <T extends Activity> T go(Activity from, int button, Class<T> cls) {
		from.findViewById(button).performClick();
		return next(from, cls);
	}

	/**
	 * Months are zero-based as DatePickerDialog uses them, so (2026, 0, 31) is 31 January. The
	 * screen writes the picked date into its field as 2026/01/31.
	 */
	private static void pickDate(Activity a, int button, int y, int m, int d) {
		a.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(y, m, d);
		press(picker, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void leagueStatsFromHomeShowOneLeagueWithinTheTypedRange() {
		seed();
		statsprep prep = go(Robolectric.buildActivity(bowlingstats1.class).setup().get(), R.id.stats, statsprep.class);
		((Spinner) prep.findViewById(R.id.SpinnerStatsPrepShowLeague)).setSelection(1);
		// Spinner position 1 is Mon here, as the bowler and league check below shows. The typed
		// bounds keep only January 2026.
		type(prep, R.id.EditTextStatsPrepFrom, "2026/01/01");
		type(prep, R.id.EditTextStatsPrepTo, "2026/01/31");
		stats s = go(prep, R.id.ButtonStatsPrepDateGo, stats.class);

		assertEquals("Ann Mon", text(s, R.id.StatsBowler) + " " + text(s, R.id.StatsLeague));
		// only the Mon series of 2026/01/05 (150 200 250) is in range
		assertEquals("200.0 3.0", text(s, R.id.TextViewStats13) + " " + text(s, R.id.TextViewStatsGames));
		// 250 and 150 are the highest and lowest of the three games. 600 appears twice because the
		// single series in range is both the best and the worst series.
		assertEquals("250.0 150.0 600 600", text(s, R.id.TextViewStats05) + " " + text(s, R.id.TextViewStats06)
				+ " " + text(s, R.id.TextViewStats07) + " " + text(s, R.id.TextViewStats08));
		// Each game column averages over the one series, so the values are the games themselves.
		assertEquals("150.0 200.0 250.0", text(s, R.id.TextViewStats14) + " " + text(s, R.id.TextViewStats15)
				+ " " + text(s, R.id.TextViewStats16));
		assertEquals("0.0 3.0 3.0 2.0", text(s, R.id.TextViewStats53) + " " + text(s, R.id.TextViewStats54)
				+ " " + text(s, R.id.TextViewStats55) + " " + text(s, R.id.TextViewStats56));
		assertEquals("1.0 2.0 1.0 0.0", text(s, R.id.TextViewStats47) + " " + text(s, R.id.TextViewStats32)
				+ " " + text(s, R.id.TextViewStats33) + " " + text(s, R.id.TextViewStats34));
		assertEquals("0 1 0", text(s, R.id.TextViewStats49) + " " + text(s, R.id.TextViewStats37)
				+ " " + text(s, R.id.TextViewStats38));
		// a 3-game league hides the game 4 column
		assertEquals(View.INVISIBLE, s.findViewById(R.id.TextViewStats40).getVisibility());
		// back from the stats to the chooser, and back to the stats again
		restart(prep);
		restart(s);
	}

	/**
	 * The From and To fields are filled through the date pickers rather than typed, and the
	 * chooser is built directly instead of opened from home.
	 */
	@Test
	public void allLeaguesCountEveryLeagueWithinThePickedRange() {
		seed();
		statsprep prep = Robolectric.buildActivity(statsprep.class).setup().get();
		pickDate(prep, R.id.ButtonStatPrepFromClick, 2026, 0, 1);
		pickDate(prep, R.id.ButtonStatPrepToClick, 2026, 0, 31);
		assertEquals("2026/01/01 2026/01/31", text(prep, R.id.EditTextStatsPrepFrom) + " " + text(prep, R.id.EditTextStatsPrepTo));
		stats s = go(prep, R.id.ButtonStatsPrepDateGo, stats.class);

		assertEquals("All Leagues", text(s, R.id.StatsLeague));
		// Mon 150 200 250 and Tue 300 120 160; February's Mon series is out of range
		assertEquals("196.66666666666666 6.0", text(s, R.id.TextViewStats13) + " " + text(s, R.id.TextViewStatsGames));
		// 300 and 120 are the extreme games over both leagues, and 600 and 580 are the two series.
		assertEquals("300.0 120.0 600 580", text(s, R.id.TextViewStats05) + " " + text(s, R.id.TextViewStats06)
				+ " " + text(s, R.id.TextViewStats07) + " " + text(s, R.id.TextViewStats08));
		// 225.0 = (150 + 300) / 2, the mean of the two first games; 300 and 150 are those same two
		// games.
		assertEquals("225.0 300 150", text(s, R.id.TextViewStats14) + " " + text(s, R.id.TextViewStats20)
				+ " " + text(s, R.id.TextViewStats26));
		assertEquals("3.0 3.0 2.0 1.0", text(s, R.id.TextViewStats47) + " " + text(s, R.id.TextViewStats32)
				+ " " + text(s, R.id.TextViewStats33) + " " + text(s, R.id.TextViewStats34));
		assertEquals("1 1 1", text(s, R.id.TextViewStats49) + " " + text(s, R.id.TextViewStats64)
				+ " " + text(s, R.id.TextViewStats37));
		restart(s);
	}

	@Test
	public void practiceStatsShowPracticeGamesWithinTheRange() {
		seed();
		statsprep prep = Robolectric.buildActivity(statsprep.class).setup().get();
		// The practice range has its own fields. No spinner is set, and the screen shows Ann, the
		// only seeded bowler.
		type(prep, R.id.EditTextStatsPrepFromPractice, "2026/01/01");
		type(prep, R.id.EditTextStatsPrepToPractice, "2026/01/31");
		statspractice p = go(prep, R.id.ButtonStatsPrepDateGoPractice, statspractice.class);

		assertEquals("Ann 2026/01/01 2026/01/31", text(p, R.id.StatsPracticeBowler) + " "
				+ text(p, R.id.practiceDateFrom) + " " + text(p, R.id.practiceDateTo));
		// 140 and 220; the 95 of March is out of range
		assertEquals("180.0 2 220 140", text(p, R.id.TextViewStatsPractice13) + " " + text(p, R.id.TextViewStatsPracticeGames)
				+ " " + text(p, R.id.TextViewStatsPractice05) + " " + text(p, R.id.TextViewStatsPractice06));
		// Of 140 and 220, none is below 100 and both are over 100. Only 220 clears 150 and 175.
		assertEquals("0 2 1 1", text(p, R.id.TextViewStatsPracticeLess100) + " " + text(p, R.id.TextViewStatsPracticeGreat100)
				+ " " + text(p, R.id.TextViewStatsPracticeGreat150) + " " + text(p, R.id.TextViewStatsPracticeGreat175));
		assertEquals("1 1 0 0", text(p, R.id.TextViewStatsPractice47) + " " + text(p, R.id.TextViewStatsPractice32)
				+ " " + text(p, R.id.TextViewStatsPractice33) + " " + text(p, R.id.TextViewStatsPractice34));
		restart(prep);
		restart(p);
	}

	@Test
	public void notesGoOpensAllNotesForTheChosenBowlerAndLeague() {
		seed();
		statsprep prep = Robolectric.buildActivity(statsprep.class).setup().get();
		((Spinner) prep.findViewById(R.id.SpinnerStatsPrepNotesLeague)).setSelection(2);
		// Notes spinner position 2 is Tue here. The bowler and league go through shared
		// preferences rather than intent extras, so the intent carries no extras.
		prep.findViewById(R.id.ButtonStatsPrepNotesGo).performClick();
		Intent next = shadowOf(prep).getNextStartedActivity();
		assertEquals(allnotes.class.getName(), next.getComponent().getClassName());
		assertEquals(null, next.getExtras());
		SharedPreferences prefs = prep.getSharedPreferences(statsprep.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("Ann Tue", prefs.getString("savedBowlerNotes", "") + " " + prefs.getString("savedLeagueNotes", ""));
		restart(prep);
	}

	@Test
	public void everyGoWithoutScoresIsRefused() {
		// Nothing is seeded, so each Go must show a refusal and start no activity.
		statsprep prep = Robolectric.buildActivity(statsprep.class).setup().get();
		prep.findViewById(R.id.ButtonStatsPrepNotesGo).performClick();
		assertEquals("You Must have scores to have notes.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		prep.findViewById(R.id.ButtonStatsPrepDateGoPractice).performClick();
		assertEquals("You Must Add Scores first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The practice refusal is kept now, because the next click makes a newer dialog the latest
		// one.
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		prep.findViewById(R.id.ButtonStatsPrepDateGo).performClick();
		assertEquals("No Bowler/League", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(null, shadowOf(prep).getNextStartedActivity());

		// The refusal's positive button leads to a list dialog, and item 1 of that list starts the
		// practice screen.
		press(refusal, DialogInterface.BUTTON_POSITIVE);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(practice.class.getName(), shadowOf(prep).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkBoxesAreKeptAcrossARestartAndHideTheirTables() {
		seed();
		// Each click toggles a box. The second chooser shows the toggled boxes off and the
		// untouched ones on, so all four start checked and the choices outlive the first instance.
		statsprep first = Robolectric.buildActivity(statsprep.class).setup().get();
		first.findViewById(R.id.checkBoxStatsPrepLowerScores).performClick();
		first.findViewById(R.id.CheckBoxStatsPrepHigherPractice).performClick();

		statsprep prep = Robolectric.buildActivity(statsprep.class).setup().get();
		assertFalse(((CheckBox) prep.findViewById(R.id.checkBoxStatsPrepLowerScores)).isChecked());
		assertTrue(((CheckBox) prep.findViewById(R.id.checkBoxStatsPrepHigherScores)).isChecked());
		assertTrue(((CheckBox) prep.findViewById(R.id.CheckBoxStatsPrepLowerPractice)).isChecked());
		assertFalse(((CheckBox) prep.findViewById(R.id.CheckBoxStatsPrepHigherPractice)).isChecked());

		// Unchecking lower scores hides tables 09 and 10 on stats but leaves 07 visible.
		// Unchecking higher practice hides that table on the practice screen.
		stats s = go(prep, R.id.ButtonStatsPrepShowGo, stats.class);
		assertEquals(View.GONE, s.findViewById(R.id.TableLayoutStats09).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.TableLayoutStats10).getVisibility());
		assertEquals(View.VISIBLE, s.findViewById(R.id.TableLayoutStats07).getVisibility());
		statspractice p = go(prep, R.id.ButtonStatsPrepDateGoPractice, statspractice.class);
		assertEquals(View.VISIBLE, p.findViewById(R.id.TableLayoutStatsPracticeLowerAverage).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.TableLayoutStatsPracticeHigherAverage).getVisibility());
	}

	@Test
	public void eachScreensMenuLeadsWhereItsCodeSays() {
		// Indexed by menu item id. Slot 0 is null because item 0 opens a dialog rather than a
		// screen, and that case is checked after the loop.
		Class<?>[] targets = {null, allscoresnames.class, helpstats.class, bowlingstats1.class};
		for (Class<? extends Activity> screen : java.util.Arrays.asList(stats.class, statspractice.class, statsprep.class)) {
			Activity a = Robolectric.buildActivity(screen).setup().get();
			for (int item = 1; item <= 3; item++) {
				assertTrue(shadowOf(a).clickMenuItem(item));
				// On statsprep, item 2 opens helpadd instead of helpstats.
				Class<?> expected = screen == statsprep.class && item == 2 ? helpadd.class : targets[item];
				assertEquals(expected.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			}
			// Item 0 shows a list whose first entry starts addscores.
			shadowOf(a).clickMenuItem(0);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			assertEquals(addscores.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
