/*
 * Lets the user back up the bowling database to external storage and restore it from there, each
 * only after a Yes/No confirmation. onCreate picks the database path for the full or demo package.
 * Each button then starts an AsyncTask that copies one file between the app's data directory and
 * the MobileBowlingStats/Backup folder, with a progress dialog and a result toast. Export runs in
 * the background while the main screen opens at once. Import is waited on with get(), and updatedb
 * then checks the copied database before the main screen opens. Both tasks read the location
 * field, so onCreate must set it before either task runs.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class importexport extends Activity {
    // Menu Items
    private static final int MENU_HELP = Menu.NONE;
    /**
     * Menu ids count up from Menu.NONE (0, 1, 2), so each of the three items has its own id for
     * the switch in onOptionsItemSelected.
     */
    private static final int MENU_BACK = Menu.NONE + 1;
    private static final int MENU_HOME = Menu.NONE + 2;
    /**
     * Name of the private preferences file; the export path writes the V203Ran key here.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Both paths are relative to Environment.getDataDirectory() and end in the same file name,
     * Stats5. Export reuses that name for the backup file, and import expects the backup to have
     * that name.
     */
    private String fullDatabaseLocation = "/data/com.Melvevia.BowlingStats/databases/Stats5";
    private String demoDatabaseLocation = "/data/com.Melvevia.MobileBowlingStatsad/databases/Stats5";
    /**
     * Set once in onCreate from isDemo() and read by both tasks on their worker threads; it stays
     * null until onCreate has run.
     */
    private String location;
    private Button importDbFromSdButton;
    private Button exportDbToSdButton;

    /**
     * Built when the field is initialised, with this activity as context. The import task calls
     * resetDbConnection on it after the copy, while updatedb uses a separate local adapter.
     */
    DbAdapter db = new DbAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The demo app keeps its database under its own package
        if (!isDemo()) {
            location = fullDatabaseLocation;
        } else {
            location = demoDatabaseLocation;
        }
        setContentView(R.layout.importexport);

        // Export sdcard Data
        exportDbToSdButton = (Button) findViewById(R.id.ButtonExport);
        exportDbToSdButton
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.i("info",
                                "exporting database to external storage");
                        // Nothing is written until the user picks Yes; the No listener does
                        // nothing but let the dialog close.
                        new AlertDialog.Builder(importexport.this)
                                .setMessage("Are you sure (this will overwrite any existing backup data)?")
                                .setPositiveButton(
                                        "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface arg0,
                                                    int arg1) {
                                                // Storage state is checked when Yes is pressed, not
                                                // when the button was tapped, so a card removed
                                                // while the dialog is open leads to the toast
                                                // instead of a copy.
                                                if (isExternalStorageAvail()) {
                                                    SharedPreferences settings = getSharedPreferences(
                                                            PREFS_NAME, MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = settings
                                                            .edit();
                                                    // Stores 0 under V203Ran and commits synchronously,
                                                    // before the backup task starts.
                                                    editor.putInt("V203Ran", 0);
                                                    editor.commit();
                                                    Log.i("info",
                                                            "importing database from external storage, and resetting database");
                                                    // execute() returns at once and the copy continues
                                                    // on a worker thread, so the main screen below is
                                                    // started without waiting for the backup to finish.
                                                    new ExportDatabaseTask()
                                                            .execute();
                                                    Intent go = new Intent(
                                                            importexport.this,
                                                            bowlingstats1.class);
                                                    startActivity(go);
                                                } else {
                                                    Toast.makeText(
                                                            importexport.this,
                                                            "External storage is not available, unable to export data.",
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface arg0, int arg1) {

                                            }

                                        }).show();
                    }
                });

        // Import sdcard Data
        importDbFromSdButton = (Button) findViewById(R.id.ButtonImport);
        importDbFromSdButton
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        new AlertDialog.Builder(importexport.this)
                                .setMessage("Are you sure (this will overwrite existing data)?")
                                .setPositiveButton(
                                        "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface arg0,
                                                    int arg1) {
                                                if (isExternalStorageAvail()) {
                                                    Log.i("info",
                                                            "importing database from external storage, and resetting database");
                                                    // The database is opened again only once the
                                                    // copy has finished.
                                                    try {
                                                        // get() blocks the UI thread until doInBackground
                                                        // returns, so updatedb only runs after the copy. The
                                                        // returned message is not used here because
                                                        // onPostExecute reports it. Any exception from get()
                                                        // is only logged, and the flow still goes on to
                                                        // updatedb and the main screen.
                                                        new ImportDatabaseTask()
                                                                .execute().get();
                                                    } catch (Exception e) {
                                                        Log.e("error", e.toString(), e);
                                                    }
                                                    // Runs on the UI thread after the file copy and
                                                    // before the main screen is started.
                                                    updatedb();
                                                    Intent go = new Intent(
                                                            importexport.this,
                                                            bowlingstats1.class);
                                                    startActivity(go);
                                                } else {
                                                    Toast.makeText(
                                                            importexport.this,
                                                            "External storage is not available, unable to backup data.",
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface arg0, int arg1) {

                                            }

                                        }).show();
                    }
                });
    }

    /**
     * Only MEDIA_MOUNTED counts as available. Any other state, including mounted read-only,
     * returns false, and both buttons then show a toast instead of copying.
     */
    private boolean isExternalStorageAvail() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the newly imported database and calls checkGame4. If that throws SQLiteException,
     * addGame4 is called on the same open adapter instead, and then the adapter is closed.
     */
    private void updatedb() {
        DbAdapter db = new DbAdapter(this);
        db.open();
        try {
            db.checkGame4();
        } catch (SQLiteException e) {
            db.addGame4();
        }
        db.close();
    }

    /**
     * Copies the backup file over the live database. The result is null on success or a message
     * saying why the import did not complete, and onPostExecute turns it into the success or
     * failure toast.
     */
    private class ImportDatabaseTask extends AsyncTask<Void, Void, String> {

        /**
         * Created along with the task object, which onClick builds on the UI thread; it needs the
         * activity as its context.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                importexport.this);

        // can use UI thread here
        protected void onPreExecute() {
            this.dialog.setMessage("Importing database...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final Void... args) {
            String errMsg = null;

            // The backup is read from the external storage root plus
            // MobileBowlingStats/Backup/Stats5, the same folder and file name that
            // ExportDatabaseTask writes.
            File dbBackupFile = new File(Environment.getExternalStorageDirectory() + "/MobileBowlingStats/Backup/" + "Stats5");

            // The checks run in order, so a missing file reports only the first message. The live
            // database is left alone unless the file both exists and is readable.
            if (!dbBackupFile.exists()) {
                errMsg = "Database backup file does not exist, cannot import.";
            } else if (!dbBackupFile.canRead()) {
                errMsg = "Database backup file exists, but is not readable, cannot import.";
            } else {

                // With a data directory of "/data" and the full package, this gives
                // "/data/data/com.Melvevia.BowlingStats/databases/Stats5".
                File dbFile = new File(Environment.getDataDirectory() + location);
                // Any existing database file is removed before the new one is created and filled
                // from the backup.
                if (dbFile.exists()) {
                    dbFile.delete();
                }

                try {

                    dbFile.createNewFile();
                    FileUtil.copyFile(dbBackupFile, dbFile);
                    // Reached only when createNewFile and copyFile have not thrown.
                    db.resetDbConnection();

                } catch (IOException e) {
                    Log.e("error", e.getMessage(), e);
                    // The exception message becomes the task result, and onPostExecute shows it
                    // after "Database import failed - ".
                    errMsg = e.getMessage();
                }
            }
            return errMsg;
        }

        // can use UI thread here
        protected void onPostExecute(final String errMsg) {
            // The dialog is dismissed only while it is still showing.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (errMsg == null) {
                Toast.makeText(importexport.this,
                        "Database import successful!", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(importexport.this,
                        "Database import failed - " + errMsg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the live database file into the backup folder. The Boolean result is true only when
     * createNewFile and copyFile both finish without an IOException.
     */
    private class ExportDatabaseTask extends AsyncTask<Void, Void, Boolean> {

        private final ProgressDialog dialog = new ProgressDialog(
                importexport.this);

        // can use UI thread here
        protected void onPreExecute() {
            this.dialog.setMessage("Backing up database...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected Boolean doInBackground(final Void... args) {

            // Uses the same location as the import, so export and import work on the same database
            // file.
            File dbFile = new File(Environment.getDataDirectory() + location);

            // The path is relative to the external storage root, and mkdirs also creates
            // MobileBowlingStats if that folder is missing.
            File exportDir = new File(Environment.getExternalStorageDirectory(), "MobileBowlingStats/Backup");

            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }

            // The backup takes the database's own file name, Stats5, which is the name
            // ImportDatabaseTask looks for.
            File file = new File(exportDir, dbFile.getName());

            try {
                // createNewFile does nothing if the backup already exists, and the copy then
                // writes to that same file.
                file.createNewFile();
                FileUtil.copyFile(dbFile, file);
                return true;
            } catch (IOException e) {
                Log.e("error", e.getMessage(), e);
                return false;
            }
        }

        // can use UI thread here
        protected void onPostExecute(final Boolean success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Unboxing here cannot meet null, because both return paths of doInBackground give a
            // literal true or false.
            if (success) {
                Toast.makeText(importexport.this, "Database backup successful!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(importexport.this, "Database backup failed",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds three items, shown in this order: Help, Back and Home.
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_HELP, Menu.NONE, "Help");
        menu.add(Menu.NONE, MENU_BACK, Menu.NONE, "Back");
        menu.add(Menu.NONE, MENU_HOME, Menu.NONE, "Home");
        return true;
    }

    // Option Menu
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Any id not handled here falls through to return false, which leaves the framework's
        // default handling in place.
        switch (item.getItemId()) {
            case MENU_HELP:
                help();
                return true;
            case MENU_BACK:
                finish();
                return true;
            case MENU_HOME:
                home();
                return true;
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                Intent parentActivityIntent = new Intent(this, bowlingstats1.class);
                parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(parentActivityIntent);
                return true;
        }
        return false;
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if the main screen is already in the task, the activities
     * above it are finished instead of a second copy being stacked on top.
     */
    public void home() {
        Intent home = new Intent(this, bowlingstats1.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
    }

    public void help() {
        Intent h = new Intent(this, helpadd.class);
        startActivity(h);
    }

    /**
     * The choice rests only on the package name. It is true when the name contains
     * MobileBowlingStatsad, and onCreate then uses demoDatabaseLocation.
     */
    public boolean isDemo() {
        if (getPackageName().contains("MobileBowlingStatsad")) {
            return true;
        }
        return false;
    }
}
