/*
 * Checks the first launch of the home screen. It stays open, a restart can requery its managed
 * cursors, and it shows the demo welcome dialog. Pressing that dialog's positive button starts the
 * bowler screen.
 */
package com.Melvevia.BowlingStats;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.restart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchWelcomesTheDemoUserAndNewUserOpensTheBowlerScreen() {
		bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		assertFalse(home.isFinishing());
		// Back on home from another screen, the restart requeries the cursors home manages.
		restart(home);

		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welcome to Mobile Bowling Stats Demo", shadowOf(welcome).getTitle());
		// press idles the main looper after the click, so the activity start it causes is recorded
		// before the next started intent is read.
		press(welcome, DialogInterface.BUTTON_POSITIVE);

		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(bowler.class.getName(), next.getComponent().getClassName());
	}
}
