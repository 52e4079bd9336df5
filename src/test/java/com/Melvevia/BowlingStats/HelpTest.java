/*
 * Checks the demo home's help, handicap, contact and local buttons. click presses a button,
 * optionally picks an item in the dialog it raises, and returns the intent the home started, which
 * open turns into the activity under test. Help screens are matched on their title and on the HTML
 * last loaded into their WebView. The handicap tests trace the calculator through calc, which
 * fills the three inputs, presses Calc and reads the result field.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.Melvevia.BowlingStats.Screens.idle;
import static com.Melvevia.BowlingStats.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts from a freshly built
	 * home.
	 */
	private final bowlingstats1 home = Robolectric.buildActivity(bowlingstats1.class).setup().get();

	/** Clicks a home button, then the dialog item it offers when item >= 0; returns what it started. */
	private Intent click(int button, int item) {
		home.findViewById(button).performClick();
		if (item >= 0) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			idle();
		}
		// getNextStartedActivity consumes the intent it returns, so each click's intent is read
		// once.
		return shadowOf(home).getNextStartedActivity();
	}

	private static void assertHelp(Activity help, int title, int text) {
		assertEquals(help.getString(title), help.getTitle());
		WebView view = (WebView) help.findViewById(R.id.webviewHelp);
		// getLastLoadData holds what loadData received, so the raw string resource is compared,
		// not rendered text.
		assertEquals(help.getString(text), shadowOf(view).getLastLoadData().data);
	}

	@Test
	public void eachHelpScreenShowsItsOwnText() {
		assertHelp(open(helphome.class, click(R.id.ButtonHelp, 0)), R.string.helpHomeTitle, R.string.helpHome1);
		// helpadd, helpall and helpstats differ from helphome only in their constructor arguments,
		// so they are built directly instead of through a home button.
		assertHelp(Robolectric.buildActivity(helpadd.class).setup().get(), R.string.helpaddTitle, R.string.helpadd1);
		assertHelp(Robolectric.buildActivity(helpall.class).setup().get(), R.string.helpallTitle, R.string.helpall1);
		assertHelp(Robolectric.buildActivity(helpstats.class).setup().get(), R.string.helpstatsTitle, R.string.helpstats1);
	}

	@Test
	public void termsOfServiceShowAndOkClosesThem() {
		tos terms = open(tos.class, click(R.id.ButtonHelp, 1));
		assertEquals(terms.getString(R.string.TOS1), ((TextView) terms.findViewById(R.id.TextViewTerms)).getText().toString());
		terms.findViewById(R.id.ButtonTOSok).performClick();
		assertTrue(terms.isFinishing());
	}

	private static String calc(handicap h, String average, String percent, String base) {
		((EditText) h.findViewById(R.id.EditTextHdcpAve)).setText(average);
		((EditText) h.findViewById(R.id.EditTexthdcpPercent)).setText(percent);
		((EditText) h.findViewById(R.id.EditTextHdcpOfAve)).setText(base);
		h.findViewById(R.id.ButtonHdcpCalc).performClick();
		return ((EditText) h.findViewById(R.id.EditTextHandicap)).getText().toString();
	}

	@Test
	public void handicapIsNinetyPercentOfTheGapAndClearAndExitWork() {
		handicap h = open(handicap.class, click(R.id.ButtonHdcp, -1));
		// (210 − 150) × 90 / 100 = 54.
		assertEquals("54", calc(h, "150", "90", "210"));
		h.findViewById(R.id.ButtonHdcpClear).performClick();
		assertEquals("", ((EditText) h.findViewById(R.id.EditTextHdcpAve)).getText().toString());
		assertEquals("", ((EditText) h.findViewById(R.id.EditTextHandicap)).getText().toString());
		h.findViewById(R.id.ButtonhdcpExit).performClick();
		assertTrue(h.isFinishing());
	}

	@Test
	public void handicapIsZeroAboveTheBaseAndRefusesNonNumbers() {
		handicap h = Robolectric.buildActivity(handicap.class).setup().get();
		// 220 is above the base of 210, so the result of -9 is raised to 0.
		assertEquals("0", calc(h, "220", "90", "210"));
		// abc does not parse, so the field keeps the 0 from the line before while a toast asks for
		// numbers.
		assertEquals("0", calc(h, "150", "90", "abc"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please enter numbers"));
	}

	@Test
	public void contactItemsAndLocalSendTheirIntents() {
		// Item 0 of the contact dialog wraps a send intent in a chooser, and the mail's recipient
		// and subject travel in the wrapped intent's extras.
		Intent chooser = click(R.id.ButtonContact, 0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"developer@bowlingapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Mobile Bowling Stats Demo", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent web = click(R.id.ButtonContact, 1);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("http://bowlingapp.example"), web.getData());

		// ButtonMaps raises no dialog, so -1 skips the item click and the map search intent is
		// read directly.
		Intent local = click(R.id.ButtonMaps, -1);
		assertEquals(Intent.ACTION_VIEW, local.getAction());
		assertEquals(Uri.parse("geo:0,0?q=bowling"), local.getData());
	}
}
