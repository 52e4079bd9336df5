/*
 * Launches the app the way a home screen would, inside Robolectric. It resolves the launcher
 * intent to its activity class, then builds and sets up that activity. It walks the window's view
 * tree to print each TextView marked visible, then prints the title and message of the latest
 * dialog if it is still showing.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: runs the launcher activity that AndroidManifest.xml
 * names and prints what its screen shows. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Matching ACTION_MAIN and CATEGORY_LAUNCHER within this package finds the manifest's
		// launcher activity. get(0) takes the first match and throws if there is none.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		// asSubclass throws ClassCastException if the named class is not an Activity; it yields
		// the typed class that buildActivity needs.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, main).setup().get();
		System.out.println("Started " + type.getName());
		print(activity.getWindow().getDecorView());
		// Setup may have dismissed the latest dialog, so it is printed only while it is still
		// showing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
			System.out.println("  " + shadowOf(dialog).getMessage());
		}
	}

	/**
	 * Depth-first walk. A TextView, buttons and fields included, prints only when its own
	 * visibility is VISIBLE. A ViewGroup's visibility is never checked, so text inside a hidden
	 * group still prints.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
