/*
 * Runs the leaderboard flows against a local Python server on port 80, started by each test that
 * needs it and stopped after every test. The submit tab is driven through its spinners, a date
 * picker and the Add buttons. Uploads run off the main thread, so toast polls the looper until the
 * expected number of toasts arrives. The top ten pages are then fetched over HTTP and matched with
 * regular expressions that pin the order of their rows. Other tests send scores from the adding
 * screen with its leaderboard box ticked, and check refused input and a server that is down.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.Melvevia.BowlingStats.Screens.idle;
import static com.Melvevia.BowlingStats.Screens.open;
import static com.Melvevia.BowlingStats.Screens.press;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Home > Leaders, against the stand-in server stubs/leaderboard_server.py on 127.0.0.1:80. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	private static final String TOP_GAMES = "http://leaderboard.example/leaderboardretrivegames.php";
	private static final String TOP_SERIES = "http://leaderboard.example/leaderboardretriveseries.php";
	private Process stub;

	private void startStub() throws Exception {
		// inheritIO sends the script's output to the test console, so server errors show in the
		// build log.
		stub = new ProcessBuilder("python3", "stubs/leaderboard_server.py").inheritIO().start();
		// Polls up to 100 times at 100 ms, about 10 seconds, until a connection to port 80
		// succeeds.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", 80)) {
				// A successful connection while the process has already exited means another
				// program holds the port, so the test fails instead of talking to it.
				assertTrue("port 80 is taken", stub.isAlive());
				return;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		fail("the stand-in did not start");
	}

	@After
	public void stopStub() throws Exception {
		if (stub != null) {
			stub.destroy();
			// Waiting after destroy keeps the next test from starting its server while this one
			// still holds port 80.
			stub.waitFor();
		}
	}

	private static String page(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), UTF_8);
		}
	}

	/** Bowlers the spinners offer come from saved scores. */
	private static void seed(String... bowlers) {
		// Each name gets the same fixed score row, and those rows are what fill the bowler
		// spinners; none of their values is checked on the leaderboard.
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		for (String b : bowlers) {
			db.createEntry(b, "Monday", "2026/12/01", 200.0, 190.0, 180.0, 0.0, 570.0, 190.0, "");
		}
		db.close();
	}

	private static TabHost openLeaders() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.ButtonSubmitHigh).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// The intent the home button started becomes the tab activity, and its TabHost is returned
		// so each tab can be opened.
		return Robolectric.buildActivity(leaderboardtabs.class, next).setup().get().getTabHost();
	}

	private static <T extends Activity> T tab(TabHost host, String tag, Class<T> cls) {
		// Each tab's content intent is read from its spec and started on its own with open.
		return open(cls, shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent());
	}

	/** Picks bowler and a December 2026 day, types the score and presses Add. */
	private static void submit(leaderboard lb, boolean series, int bowler, int day, String score) {
		((Spinner) lb.findViewById(series ? R.id.SpinnerLBBowlerSeries : R.id.SpinnerLBBowlerGame)).setSelection(bowler);
		lb.findViewById(series ? R.id.leaderboardSeriesDate : R.id.leaderboardGameDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The day passed in is the one the page patterns later expect in the row's date column.
		picker.updateDate(2026, 11, day);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		((EditText) lb.findViewById(series ? R.id.EditTextLBSeriesScore : R.id.EditTextLBGameScore)).setText(score);
		lb.findViewById(series ? R.id.ButtonLeaderBoardAddSeries : R.id.ButtonLeaderBoardAddGame).performClick();
	}

	/** The upload runs on its own thread: idles the main looper until the count-th toast shows (at most 30 s). */
	private static String toast(int count) throws InterruptedException {
		// 300 rounds of 100 ms give the 30 second limit, and idle runs whatever the upload posted
		// back to the main thread, where the toast is shown.
		for (int i = 0; i < 300 && ShadowToast.shownToastCount() < count; i++) {
			Thread.sleep(100);
			idle();
		}
		// The count must match exactly, so an extra toast fails the check too.
		assertEquals("toasts shown", count, ShadowToast.shownToastCount());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void gamesAndSeriesSubmittedFromLeadersShowInTheTopTenPagesHighestFirst() throws Exception {
		startStub();
		seed("Ann", "Bob");
		leaderboard lb = tab(openLeaders(), "submit", leaderboard.class);
		// Index 0 picks Ann and index 1 picks Bob, as the patterns below confirm.
		submit(lb, false, 0, 5, "180");
		assertEquals("Score added to Leaderboard", toast(1));
		submit(lb, false, 1, 6, "279");
		toast(2);
		submit(lb, true, 1, 7, "650");
		assertEquals("Series added to leaderboard", toast(3));
		submit(lb, true, 0, 12, "701");
		toast(4);

		String games = page(TOP_GAMES);
		// (?s) lets .* cross line breaks; the pattern needs Bob's 279 row ahead of Ann's 180, so
		// the page must sort by score, not by the order the scores were sent.
		assertTrue(games, games.matches("(?s).*Bob</td><td>2026/12/06</td><td>279<.*Ann</td><td>2026/12/05</td><td>180<.*"));
		String series = page(TOP_SERIES);
		// Series are also listed highest first, with Ann's 701 ahead of Bob's 650 even though
		// Bob's was sent first.
		assertTrue(series, series.matches("(?s).*Ann</td><td>2026/12/12</td><td>701<.*Bob</td><td>2026/12/07</td><td>650<.*"));
	}

	@Test
	public void scoresAddedWithLeaderboardTickedReachTheTopTen() throws Exception {
		startStub();
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		// A saved league plus the stored bowler and league preferences let the adding screen open
		// with Cy and Tue already chosen.
		db.addLeague2Db("Tue", "7pm", "Lanes", "Tuesday", "Wood", "House", "3");
		db.close();
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("savedBowler", "Cy").putString("savedLeague", "Tue").commit();
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		home.findViewById(R.id.addscores).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		addscores add = Robolectric.buildActivity(addscores.class, shadowOf(home).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.TextGame1)).setText("211");
		((EditText) add.findViewById(R.id.TextGame2)).setText("190");
		((EditText) add.findViewById(R.id.TextGame3)).setText("233");
		// Ticking the box makes Add upload the games and the series as well as saving them.
		add.findViewById(R.id.CheckBoxLeaderBoard).performClick();
		add.findViewById(R.id.AddButton).performClick();

		String series = "";
		// The upload runs in the background, so the series page is fetched up to 100 times at 100
		// ms until Cy appears.
		for (int i = 0; i < 100 && !series.contains("Cy"); i++) {
			Thread.sleep(100);
			series = page(TOP_SERIES);
		}
		// 211 + 190 + 233 = 634 is uploaded as the series, and the date is only checked for its
		// shape.
		assertTrue(series, series.matches("(?s).*Cy</td><td>\\d{4}/\\d\\d/\\d\\d</td><td>634<.*"));
		String games = page(TOP_GAMES);
		// Each game goes up as its own row, and the page lists them as 233, 211, 190.
		assertTrue(games, games.matches("(?s).*Cy</td><td>[^<]*</td><td>233<.*Cy</td><td>[^<]*</td><td>211<.*Cy</td><td>[^<]*</td><td>190<.*"));
	}

	@Test
	public void topTenTabsLoadTheirPages() {
		TabHost host = openLeaders();
		top10games games = tab(host, "games", top10games.class);
		// These tabs only hand a URL to their WebView, so no server is started for this test.
		assertEquals(TOP_GAMES, shadowOf((WebView) games.findViewById(R.id.webviewGames)).getLastLoadedUrl());
		top10series series = tab(host, "series", top10series.class);
		assertEquals(TOP_SERIES, shadowOf((WebView) series.findViewById(R.id.webviewSeries)).getLastLoadedUrl());
	}

	@Test
	public void outOfRangeOrEmptyScoresAndMissingBowlersAreRefusedAndNotSent() throws Exception {
		leaderboard none = tab(openLeaders(), "submit", leaderboard.class);
		submit(none, false, 0, 5, "250"); // no scores saved yet, so the spinners offer no bowler
		submit(none, true, 0, 5, "650");
		seed("Ann");
		leaderboard lb = tab(openLeaders(), "submit", leaderboard.class);
		submit(lb, false, 0, 5, "301");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// 301 is one over the game limit, so an alert is shown instead of an upload.
		assertEquals("Score must be between 1-300.", shadowOf(alert).getMessage());
		press(alert, DialogInterface.BUTTON_POSITIVE);
		lb.findViewById(R.id.ButtonLeaderBoardAddGame).performClick(); // the Ok emptied the field
		assertEquals("Score must be between 1-300.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// 901 is one over the series limit of 900.
		submit(lb, true, 0, 5, "901");
		assertEquals("Series must be between 1-900.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Thread.sleep(1000); // an upload, had one started, fails at once with no stand-in running
		idle();
		// With no toast shown at all, none of the refused submissions reached the upload.
		assertNull("nothing was sent", ShadowToast.getLatestToast());
	}

	@Test
	public void serverDownShowsTheConnectionError() throws Exception {
		seed("Ann");
		leaderboard lb = tab(openLeaders(), "submit", leaderboard.class);
		submit(lb, false, 0, 5, "250");
		// No server is started here, so the connection fails and the upload reports it in a toast.
		assertEquals("Error in Connection Please try again later.", toast(1));
	}
}
