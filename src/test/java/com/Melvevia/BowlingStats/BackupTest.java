/*
 * Drives backup and restore through the manage screen's import and export buttons, confirming each
 * prompt with its positive button and then checking the toast text and the BowlingStats row count.
 * Before each test, the app's data folder is linked where the code looks for it, external storage
 * is marked mounted, and background tasks run inline on the caller. The import test swaps in a
 * delayed executor to check that import waits for its copy.
 */
package com.Melvevia.BowlingStats;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.Melvevia.BowlingStats.Screens.FullHome;

import static com.Melvevia.BowlingStats.Screens.dialog;
import static com.Melvevia.BowlingStats.Screens.manage;
import static com.Melvevia.BowlingStats.Screens.next;
import static com.Melvevia.BowlingStats.Screens.press;
import static com.Melvevia.BowlingStats.Screens.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: home > Manage > Import/Export. The data directory is laid out as on a device:
 * ANDROID_DATA (set for the test JVM in pom.xml) holds data/&lt;package&gt;, a link to the app's own data
 * folder, so the code's path Environment.getDataDirectory() + "/data/&lt;package&gt;/databases/Stats5"
 * reaches the app's database. The copy tasks run in place of a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	@Before
	public void layOutDeviceStorage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The link sits under the platform data directory and may be left from an earlier test, so
		// it is removed first; createSymbolicLink fails when the path already exists.
		Path link = new File(Environment.getDataDirectory(), "data/" + app.getPackageName()).toPath();
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, Paths.get(app.getApplicationInfo().dataDir));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With Runnable::run, each AsyncTask body runs on the thread that submits it instead of on
		// a pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static importexport importExport(manage m) {
		m.findViewById(R.id.ManageImportExport).performClick();
		return next(m, importexport.class);
	}

	static void yes(importexport screen, int button) {
		screen.findViewById(button).performClick();
		// Export and import both ask for confirmation in a dialog, and only the positive button
		// starts the copy.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void scoresExportedThenClearedComeBackOnImport() {
		manage m = manage();
		importexport screen = importExport(m);
		yes(screen, R.id.ButtonExport);
		assertEquals("Database backup successful!", ShadowToast.getTextOfLatestToast());
		// Export leaves its copy at MobileBowlingStats/Backup/Stats5 under the external storage
		// directory, which is the file that import reads back later.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "MobileBowlingStats/Backup/Stats5").isFile());

		m.findViewById(R.id.ManageClearScoresDb).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// After clearing, the table is empty, so the count of 3 checked later can only come from
		// the import.
		assertEquals("0", sql("SELECT COUNT(*) FROM BowlingStats"));

		// A copy that takes longer than a second: the screen goes on only once it has finished.
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				// A Runnable cannot throw the checked InterruptedException, so it is rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
			task.run();
		}).start());
		yes(screen, R.id.ButtonImport);
		assertEquals("Database import successful!", ShadowToast.getTextOfLatestToast());
		assertEquals("3", sql("SELECT COUNT(*) FROM BowlingStats"));
	}

	@Test
	public void theFullVersionsWelcomeImportOpensBackupAndRestore() {
		FullHome home = Robolectric.buildActivity(FullHome.class).setup().get();
		AlertDialog welcome = dialog();
		assertEquals("Welcome to Mobile Bowling Stats", shadowOf(welcome).getTitle());
		press(welcome, DialogInterface.BUTTON_NEUTRAL);
		next(home, importexport.class);
	}

	@Test
	public void importWithoutBackupOrStorageFails() {
		importexport screen = importExport(manage());
		yes(screen, R.id.ButtonImport);
		assertEquals("Database import failed - Database backup file does not exist, cannot import.",
				ShadowToast.getTextOfLatestToast());
		// The failed import leaves the table at the 3 rows the manage screen started with.
		assertEquals("3", sql("SELECT COUNT(*) FROM BowlingStats"));

		// With storage marked removed, export stops at its storage check before any copy and shows
		// its own toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		yes(screen, R.id.ButtonExport);
		assertEquals("External storage is not available, unable to export data.", ShadowToast.getTextOfLatestToast());
	}
}
