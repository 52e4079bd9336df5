/*
 * Exercises the glossary from the full-version home. The help dialog's third item opens the tabbed
 * glossary, whose search tab is started from its own intent and checked against terms in the
 * shipped glossary database. Other tests cover completions drawn from the term list, and the
 * random term the full home shows compared with the empty line on the demo home.
 */
package com.Melvevia.BowlingStats;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.Melvevia.BowlingStats.Screens.FullHome;

import static com.Melvevia.BowlingStats.Screens.idle;
import static com.Melvevia.BowlingStats.Screens.next;
import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.restart;
import static com.Melvevia.BowlingStats.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

	/** Home > Help > Glossary in the full version, and the search tab it opens. */
	private static searchglossary openGlossary() {
		FullHome home = Robolectric.buildActivity(FullHome.class).setup().get();
		home.findViewById(R.id.ButtonHelp).performClick();
		// clickOnItem counts from zero, so 2 picks the third entry of the help dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		idle();
		bowlingglossary tabs = next(home, bowlingglossary.class);
		TabHost host = tabs.getTabHost();
		// Tab contents are read back as intents from their specs; the add tab is only checked for
		// its target class, while the search intent is built into a live activity below.
		Intent add = shadowOf(shadowOf(host).getSpecByTag("add")).getContentAsIntent();
		assertEquals(addglossary.class.getName(), add.getComponent().getClassName());
		Intent search = shadowOf(shadowOf(host).getSpecByTag("search")).getContentAsIntent();
		return Robolectric.buildActivity(searchglossary.class, search).setup().get();
	}

	private static void search(searchglossary s, String word) {
		((AutoCompleteTextView) s.findViewById(R.id.autocomplete_country)).setText(word);
		s.findViewById(R.id.ButtonSearch).performClick();
	}

	@Test
	public void searchShowsTheTermAndItsDefinitionsAndAnUnknownWordClearsThem() {
		searchglossary s = openGlossary();
		// The lower-case word still finds the capitalised term, because the lookup compares with
		// COLLATE NOCASE.
		search(s, "frame");
		assertEquals("Frame", text(s, R.id.word));
		assertEquals("One of the ten turns that make up a game.", text(s, R.id.definition1));
		assertTrue(text(s, R.id.definition2).startsWith("In frames one to nine"));
		assertTrue(text(s, R.id.definition3).startsWith("In the tenth frame"));

		// A word with no matching row empties every field instead of keeping the previous term's
		// text.
		search(s, "Curling stone");
		assertEquals("", text(s, R.id.word));
		assertEquals("", text(s, R.id.definition1));
		assertEquals("", text(s, R.id.definition3));

		// clickMenuItem takes the item id; with no scores saved, the stats entry raises a dialog,
		// which is answered with its negative button.
		shadowOf(s).clickMenuItem(4); // Stats, with no scores saved
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		restart(s);
	}

	@Test
	public void typingOffersCompletionsFromAllTerms() {
		searchglossary s = openGlossary();
		AutoCompleteTextView ac = (AutoCompleteTextView) s.findViewById(R.id.autocomplete_country);
		ac.setText("spl");
		// Idling lets the completion filter publish its results before the adapter count is read.
		idle();
		ListAdapter offered = ac.getAdapter();
		// Both terms that contain a word starting with spl are offered, in the alphabetical order
		// in which the term list is fetched.
		assertEquals(2, offered.getCount());
		assertEquals("Baby split", offered.getItem(0));
		assertEquals("Split", offered.getItem(1));
	}

	@Test
	public void theFullHomeShowsARandomTermAndTheDemoNone() {
		FullHome full = Robolectric.buildActivity(FullHome.class).setup().get();
		String line = text(full, R.id.TextViewTest);
		// The full home joins the term and its first definition with a colon and a space, so the
		// line is split at the first ": " and the right side must equal def1 for the left.
		int colon = line.indexOf(": ");
		assertTrue(line, colon > 0);
		dbAdapterGlossary g = new dbAdapterGlossary(full);
		g.openDataBase();
		Cursor def1 = g.fetchDef1(line.substring(0, colon));
		assertTrue(def1.moveToFirst());
		assertEquals(line.substring(colon + 2), def1.getString(0));
		g.close();

		restart(full);

		bowlingstats1 demo = Robolectric.buildActivity(bowlingstats1.class).setup().get();
		// The demo home leaves the same view empty.
		assertEquals("", text(demo, R.id.TextViewTest));
	}
}
