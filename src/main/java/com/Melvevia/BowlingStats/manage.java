/*
 * Runs a management screen whose buttons all pass through one onClick switch to actions on
 * bowlers, leagues, stored scores and the chosen database. Add, import/export and edit buttons
 * start other activities, and edit passes the picked name as an intent extra. Edit and delete read
 * a DbAdapter cursor into a list dialog; the pick is stored in a field that the follow-up method
 * then reads, so those fields carry state from one dialog step to the next. The three clear
 * actions first ask in a non-cancelable Yes/No dialog and call DbAdapter's delete methods only on
 * Yes.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

public class manage extends Activity implements View.OnClickListener {
	private Button closeButton;
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Name picked in the edit-league dialog; loadLeague sends it as the "league" extra.
	 */
	private String mLeague;
	/**
	 * Only assigned by the edit-bowler pick, then sent by loadBowler; editLeague, deleteLeague and
	 * the league delete calls also pass it to DbAdapter.
	 */
	private String mBowler;
	/**
	 * Set by the delete-bowler pick, then read by deleteBowlerConfirm for both its message and its
	 * Yes handler.
	 */
	private String mBowlerDelete;
	/**
	 * Set by the delete-league pick, then read by leagueDeleteConfirm for its message and its
	 * delete calls.
	 */
	private String mLeagueDelete;
	private Spinner dbSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage);
		// Kept in a field because setDb reads its selection later, when the Set button is pressed.
		dbSpinner = (Spinner) findViewById(R.id.spinnerDbPicker);

		// Each of these buttons uses this activity as its listener, and onClick tells them apart
		// by view id.
		View setDbButton = findViewById(R.id.buttonSetDb);
		setDbButton.setOnClickListener(this);

		View addBowlerButton = findViewById(R.id.ManageAddBowler);
		addBowlerButton.setOnClickListener(this);

		View deleteBowlerButton = findViewById(R.id.ManageDeleteBowler);
		deleteBowlerButton.setOnClickListener(this);

		View editBowlerButton = findViewById(R.id.ManageEditBowler);
		editBowlerButton.setOnClickListener(this);

		View addLeagueButton = findViewById(R.id.ManageAddLeague);
		addLeagueButton.setOnClickListener(this);
		
		View editLeagueButton = findViewById(R.id.ManageEditLeague);
		editLeagueButton.setOnClickListener(this);
		
		View deleteLeagueButton = findViewById(R.id.ManageDeleteLeague);
		deleteLeagueButton.setOnClickListener(this);
		
		View importExportButton = findViewById(R.id.ManageImportExport);
		importExportButton.setOnClickListener(this);
		
		View clearAllDatabasesButton = findViewById(R.id.ManageClearAllDatabases);
		clearAllDatabasesButton.setOnClickListener(this);
		
		View clearDatabaseButton = findViewById(R.id.ManageClearScoresDb);
		clearDatabaseButton.setOnClickListener(this);
		
		View clearPracticeButton = findViewById(R.id.ButtonSettingsClearPractice);
		clearPracticeButton.setOnClickListener(this);

		// The close button has its own listener instead of a case in onClick; finish() returns to
		// the previous activity.
		closeButton = (Button) findViewById(R.id.ManageClose);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manage.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Ids not listed below fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.ManageAddBowler:
			addBowler();
			break;
		case R.id.ManageEditBowler:
			editBowler();
			break;
		case R.id.ManageDeleteBowler:
			deleteBowler();
			break;

		case R.id.ManageAddLeague:
			addLeague();
			break;

		case R.id.ManageEditLeague:
			editLeague();
			break;

		case R.id.ManageDeleteLeague:
			deleteLeague();
			break;
			
		case R.id.ManageImportExport:
			importExport();
			break;

		case R.id.ManageClearScoresDb:
			clearDb();
			break;

		case R.id.ManageClearAllDatabases:
			clearAllDatabases();
			break;
			
		case R.id.ButtonSettingsClearPractice:
			clearPractice();
			break;

		case R.id.buttonSetDb:
			setDb();
			break;

		default:
			break;
		}
	}

	/**
	 * Stores the spinner's current entry under "database" in the shared "MyPrefsFile" preferences.
	 * MODE_PRIVATE keeps it private to the app, and commit() writes synchronously before returning.
	 */
	public void setDb() {
		String dbSelection = dbSpinner.getSelectedItem().toString();
		SharedPreferences settings = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("database", dbSelection);
		editor.commit();
	}

	/** BOWLER BUTTON */
	public void addBowler() {
		// Starts the bowler screen with no extras.
		Intent bowler1 = new Intent(this, bowler.class);
		manage.this.startActivity(bowler1);
	}

	public void editBowler() {
		final DbAdapter db = new DbAdapter(this);
		db.open();
		// The dialog lists the rows already read, so the cursor is let go of before the adapter
		// closes; a restart would otherwise requery it on the closed database.
		final Cursor c1 = db.Bowlers();
		startManagingCursor(c1);
		// setCursor fills the list from the rows of c1, labelling each row with the KEY_BOWLER
		// column.
		c1.moveToFirst();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Edit Bowler");
		// The listener gets the clicked list position, so moving the cursor there lines it up with
		// that row; for example, the third entry gives item 2, and column 0 of row 2 becomes
		// mBowler.
		builder.setCursor(c1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				c1.moveToPosition(item);
				mBowler = c1.getString(0);
				loadBowler();
			}
		}, DbAdapter.KEY_BOWLER);
		AlertDialog alert = builder.create();
		// show() returns at once, so the lines after it run while the list is still on screen, and
		// the pick arrives later through the listener.
		alert.show();
		stopManagingCursor(c1);
		db.close();
	}

	/** LOAD BOWLER */
	public void loadBowler() {
		// viewBowler receives the picked name under "bowler".
		Intent vB = new Intent(this, viewBowler.class);
		vB.putExtra("bowler", mBowler);
		startActivity(vB);
	}

	public void deleteBowler() {
		DbAdapter db = new DbAdapter(this);
		db.open();
		final Cursor c1 = db.Bowlers();
		startManagingCursor(c1);
		c1.moveToFirst();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Bowler?");
		// A pick only records the name and opens a confirmation, so nothing is deleted straight
		// from this list.
		builder.setCursor(c1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				c1.moveToPosition(item);
				mBowlerDelete = c1.getString(0);
				deleteBowlerConfirm();
			}
		}, DbAdapter.KEY_BOWLER);
		AlertDialog alert = builder.create();
		alert.show();
		stopManagingCursor(c1);
		db.close();
	}

	public void deleteBowlerConfirm() {
		// Declared final so the Yes handler can use it; the handler opens it again because this
		// method closes it right after showing the dialog.
		final DbAdapter db = new DbAdapter(this);
		db.open();
		AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
		alert2.setTitle("Confirmation");
		alert2.setMessage("Are you sure you want to delete " + mBowlerDelete
				+ "?");
		alert2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				db.open();
				// Both delete calls get the same name before the adapter is closed and the toast
				// reports it.
				db.deleteBowler(mBowlerDelete);
				db.deleteBowler2(mBowlerDelete);
				db.close();
				Toast.makeText(getApplicationContext(),
						"Bowler Deleted: " + mBowlerDelete, Toast.LENGTH_SHORT)
						.show();
			}
		});

		alert2.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					// No changes nothing in the database and only reports the cancel.
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
						Toast.makeText(getApplicationContext(),
								"Bowler deletion canceled", Toast.LENGTH_SHORT)
								.show();
					}
				});

		alert2.show();
		db.close();
	}
	
	/** LEAGUE BUTTON */
	public void addLeague() {
		// Starts the league screen with no extras.
		Intent league1 = new Intent(this, league.class);
		manage.this.startActivity(league1);
	}

	public void editLeague() {
		final DbAdapter db = new DbAdapter(this);
		db.open();
		// Leagues are listed for mBowler, the bowler last picked in editBowler; the "league"
		// column labels each row.
		final Cursor c1 = db.Leagues(mBowler);
		startManagingCursor(c1);
		c1.moveToFirst();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Edit league");
		builder.setCursor(c1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				c1.moveToPosition(item);
				// Column 0 of the clicked row becomes mLeague, following the same position-to-row
				// mapping as the bowler list.
				mLeague = c1.getString(0);
				loadLeague();
			}
		}, "league");
		AlertDialog alert = builder.create();
		alert.show();
		stopManagingCursor(c1);
		db.close();
	}

	/** LOAD LEAGUE */
	public void loadLeague() {
		// viewleague receives the picked league under "league".
		Intent vL = new Intent(this, viewleague.class);
		vL.putExtra("league", mLeague);
		startActivity(vL);
	}

	public void deleteLeague() {
		final DbAdapter db = new DbAdapter(this);
		db.open();
		// Uses the same mBowler argument as editLeague, so both dialogs list the same leagues.
		final Cursor c1 = db.Leagues(mBowler);
		startManagingCursor(c1);
		c1.moveToFirst();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete league?");
		builder.setCursor(c1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				c1.moveToPosition(item);
				mLeagueDelete = c1.getString(0);
				// The confirmation reads mLeagueDelete, so it has to be assigned before this call.
				leagueDeleteConfirm();
			}
		}, "league");
		AlertDialog alert = builder.create();
		alert.show();
		stopManagingCursor(c1);
		db.close();
	}

	public void leagueDeleteConfirm() {
		// Final so the Yes handler can reopen it after this method closes it.
		final DbAdapter db = new DbAdapter(this);
		db.open();
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Confirmation");
		alert.setMessage("Are you sure you want to delete " + mLeagueDelete
				+ "?");
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				db.open();
				// Both league delete calls receive the league name together with mBowler.
				db.deleteLeague(mLeagueDelete, mBowler);
				db.deleteLeague2(mLeagueDelete, mBowler);
				db.close();
				Toast.makeText(getApplicationContext(),
						"League Deleted: " + mLeagueDelete, Toast.LENGTH_SHORT)
						.show();
			}
		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				Toast.makeText(getApplicationContext(),
						"League deletion canceled", Toast.LENGTH_SHORT).show();
			}
		});

		alert.show();
		db.close();
	}
	
	/** IMPORT/EXPORT BUTTON */
	public void importExport() {
		// Starts the import/export screen with no extras.
		Intent importExport = new Intent(this, importexport.class);
		manage.this.startActivity(importExport);
	}

	/** DELETE SCORES DATABASE BUTTON */
	public void clearDb() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Clearing all scores can not be undone, do you wish to continue? ");
		// Non-cancelable, so the back key or a tap outside cannot close it; the user has to choose
		// Yes or No.
		builder1.setCancelable(false);
		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Only Yes reaches the delete; No just cancels the dialog.
						clearScoresDatabase();
					}
				});
		builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog dialog = builder1.create();
		dialog.show();
	}

	public void clearScoresDatabase() {
		DbAdapter db = new DbAdapter(this);
		db.open();
		// Scores are removed first, then practice scores, on one open adapter; both calls are
		// given 999999, the same argument every clear method here passes.
		db.deleteScores(999999);
		db.deletePracticeScores(999999);
		db.close();
	}

	/** DELETE ALL DATABASES BUTTON */
	public void clearAllDatabases() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Clearing the database can not be undone, do you wish to continue? ");
		// Non-cancelable for the same reason as in clearDb, so only Yes reaches
		// clearAllDatabases2.
		builder1.setCancelable(false);
		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						clearAllDatabases2();
					}
				});
		builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog dialog = builder1.create();
		dialog.show();
	}

	public void clearAllDatabases2() {
		DbAdapter db = new DbAdapter(this);
		db.open();
		// Four delete calls run in order on one open adapter, covering scores, bowler, league and
		// practice data, each given 999999.
		db.deleteScores(999999);
		db.deleteBowlerDatabaseData(999999);
		db.deleteLeagueDatabaseData(999999);
		db.deletePracticeDatabaseData(999999);
		db.close();
	}
	
	/** CLEAR PRACTICE SCORES */
	public void clearPractice() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Clearing all Practice Scores can not be undone, do you wish to continue? ");
		// Non-cancelable, so the practice scores are cleared only after an explicit Yes.
		builder1.setCancelable(false);
		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						clearPracticeScores();
					}
				});
		builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog dialog = builder1.create();
		dialog.show();
	}

	public void clearPracticeScores() {
		DbAdapter db = new DbAdapter(this);
		db.open();
		// Only the practice scores call is made here, so the other data is left as it is.
		db.deletePracticeScores(999999);
		db.close();
	}
}
