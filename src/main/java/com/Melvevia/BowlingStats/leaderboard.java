/*
 * Lets the user submit one game score or one series score to a remote leaderboard by HTTP POST,
 * each with a bowler and a picked date. The options menu also links to the app's other screens.
 * onCreate fills both bowler spinners from the database and sets a shared year, month and day to
 * today. The two date buttons open pickers whose listeners write those shared fields, then format
 * them into the button text and into the date string that gets sent. addGame and addSeries parse
 * and range-check the score, then pass the form fields to post, which sends them on a new thread
 * and shows the outcome in a toast.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Implements View.OnClickListener so that onCreate can register the activity itself on four views,
 * and onClick then dispatches on the view id.
 */
public class leaderboard extends Activity implements View.OnClickListener {

    // Menu Items
    private static final int MENU_HELP = Menu.NONE;
    /**
     * Menu ids count up from Menu.NONE (0 to 4), so each of the five items has its own id for
     * onOptionsItemSelected.
     */
    private static final int MENU_ALLSCORES = Menu.NONE + 1;
    private static final int MENU_ADD = Menu.NONE + 2;
    private static final int MENU_HOME = Menu.NONE + 3;
    private static final int MENU_STATS = Menu.NONE + 4;

    /**
     * Dialog ids for the game date picker (ID1) and the series date picker (ID2).
     */
    static final int DATE_DIALOG_ID1 = 0;
    /**
     * These ids are passed to showDialog by onClick and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID2 = 1;
    private Button mDateGameButton;
    private Button mDateSeriesButton;
    /**
     * Formatted date strings, set only by the two update methods. Each stays null until its picker
     * has been used, and its value at submit time is what gets sent as mDate.
     */
    private String mGameDateFromButton;
    private String mSeriesDateFromButton;
    private EditText mScoreTextGame;
    private EditText mScoreTextSeries;
    private Spinner mBowlerSpinnerGame;
    private Spinner mBowlerSpinnerSeries;

    /**
     * mGame and mSeries hold the typed text exactly as it is sent. mGameD and mSeriesD hold the
     * parsed number, which is used only for the range check, so input such as 250.0 passes and is
     * sent as 250.0.
     */
    private String mSeries;
    private String mGame;
    private String mDate;
    private String mBowler;
    private Double mSeriesD;
    private Double mGameD;
    /**
     * Shared by both pickers and both update methods, so whichever listener ran last decides these
     * values.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Each post thread sets this to its response stream, so each call overwrites the value from
     * the one before.
     */
    private InputStream is;

    /**
     * Copies the picked date into the shared fields, then formats it for the game side only.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListenerGame = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updatemDateTextGame();
        }
    };

    /**
     * Same as the game listener, but it formats the series button and the series date string.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListenerSeries = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updatemDateTextSeries();
        }
    };

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.leaderboard);
        mScoreTextGame = (EditText) findViewById(R.id.EditTextLBGameScore);
        mScoreTextSeries = (EditText) findViewById(R.id.EditTextLBSeriesScore);
        mBowlerSpinnerGame = (Spinner) findViewById(R.id.SpinnerLBBowlerGame);
        mBowlerSpinnerSeries = (Spinner) findViewById(R.id.SpinnerLBBowlerSeries);
        final View addGameButton = findViewById(R.id.ButtonLeaderBoardAddGame);
        // Both add buttons and both date buttons use this activity's onClick.
        addGameButton.setOnClickListener(this);
        final View addSeriesButton = findViewById(R.id.ButtonLeaderBoardAddSeries);
        addSeriesButton.setOnClickListener(this);
        mDateGameButton = (Button) findViewById(R.id.leaderboardGameDate);
        mDateGameButton.setOnClickListener(this);
        mDateSeriesButton = (Button) findViewById(R.id.leaderboardSeriesDate);
        mDateSeriesButton.setOnClickListener(this);

        // get the current date
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the same form DatePickerDialog takes and the
        // update methods expect.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DbAdapter db = new DbAdapter(this);
        db.open();
        // Each spinner gets its own array and adapter from a separate call to the same query.
        final String[] bowlergame = db.fetchAllbowlerforleaderboard();
        // Create an ArrayAdapter using the string array and a default spinner
        // layout
        final ArrayAdapter<String> adapterGame = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, bowlergame);
        // Specify the layout to use when the list of choices appears
        adapterGame
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        mBowlerSpinnerGame.setAdapter(adapterGame);

        final String[] bowlerseries = db.fetchAllbowlerforleaderboard();
        // Create an ArrayAdapter using the string array and a default spinner
        // layout
        final ArrayAdapter<String> adapterSeries = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, bowlerseries);
        // Specify the layout to use when the list of choices appears
        adapterSeries
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        mBowlerSpinnerSeries.setAdapter(adapterSeries);
        // Closing here is done only once both spinners have their arrays.
        db.close();
    }

    public void onClick(final View view) {
        // Date buttons open a picker by dialog id, add buttons validate and submit, and any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.leaderboardGameDate:
                showDialog(DATE_DIALOG_ID1);
                break;
            case R.id.ButtonLeaderBoardAddGame:
                addGame();
                break;
            case R.id.leaderboardSeriesDate:
                showDialog(DATE_DIALOG_ID2);
                break;
            case R.id.ButtonLeaderBoardAddSeries:
                addSeries();
                break;
            default:
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only the first time an id is shown and then reuses that dialog.
        // onPrepareDialog is not overridden, so later changes to the shared fields do not reset an
        // existing picker. An unknown id returns null.
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID1:
                dialog = new DatePickerDialog(this, mDateSetListenerGame, mYear, mMonth, mDay);
                break;
            case DATE_DIALOG_ID2:
                dialog = new DatePickerDialog(this, mDateSetListenerSeries, mYear, mMonth, mDay);
                break;
        }

        return dialog;
    }

    /**
     * Empty or non-numeric text fails to parse and becomes 400.0, so it is rejected by the check
     * below. For example, "" leads to 400.0 and the alert. Values from 1 to 300 pass.
     */
    public void addGame() {
        // The raw text is kept for sending before it is parsed for the check.
        mGame = mScoreTextGame.getText().toString();
        try {
            mGameD = Double.parseDouble(mScoreTextGame.getText().toString());
        } catch (Exception e) {
            mGameD = 400.00;
        }
        mDate = mGameDateFromButton;
        // String.valueOf turns a null selection into the text "null", so the empty-spinner check
        // below tests the spinner item itself, not mBowler.
        mBowler = String.valueOf(mBowlerSpinnerGame.getSelectedItem());

        int stopper = 0;
        // With no scores saved the spinner is empty and there is no bowler to send.
        if (mBowlerSpinnerGame.getSelectedItem() == null) {
            stopper++;
        }
        // For example, 300 passes, while 300.5 and 0.5 both fail. Both checks add to stopper, but
        // only this one shows an alert; an empty spinner stops the send without any message.
        if (mGameD < 1 || mGameD > 300) {
            stopper++;
            AlertDialog.Builder alert2 = new AlertDialog.Builder(leaderboard.this);
            alert2.setTitle("Score");
            alert2.setMessage("Score must be between 1-300.");
            alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Pressing Ok empties the field so the next attempt starts blank.
                    mScoreTextGame.setText("");
                }
            });
            alert2.show();
        }

        // A request is sent only when neither check added to stopper.
        if (stopper <= 0) {
            // The game client sets HTTP/1.1 explicitly, while the series client keeps
            // DefaultHttpClient's default parameters.
            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(
                    "http://scores.example/leaderboarduploadgame.php");
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The form body carries mDate, mBowler and game; the series request sends series in
            // place of game.
            nameValuePairs.add(new BasicNameValuePair("mDate", mDate));
            nameValuePairs.add(new BasicNameValuePair("mBowler", mBowler));
            nameValuePairs.add(new BasicNameValuePair("game", mGame));

            post(httpclient, httppost, nameValuePairs, "Score added to Leaderboard");
            // Runs as soon as the post has started, so the typed score is cleared either way.
            mScoreTextGame.setText("");
            // The button goes back to its label, but mGameDateFromButton keeps the last picked
            // date for the next submission.
            mDateGameButton.setText("Date");
        }
    }

    /**
     * Follows the same flow as addGame with a range of 1 to 900. Text that cannot be parsed
     * becomes 1000.0, which is above the limit, so an empty field, for example, gets the alert.
     */
    public void addSeries() {
        mSeries = mScoreTextSeries.getText().toString();
        try {
            mSeriesD = Double.parseDouble(mScoreTextSeries.getText().toString());
        } catch (Exception e) {
            mSeriesD = 1000.00;
        }
        mDate = mSeriesDateFromButton;
        mBowler = String.valueOf(mBowlerSpinnerSeries.getSelectedItem());

        int stopper = 0;
        if (mBowlerSpinnerSeries.getSelectedItem() == null) {
            stopper++;
        }

        if (mSeriesD < 1 || mSeriesD > 900) {
            stopper++;
            AlertDialog.Builder alert2 = new AlertDialog.Builder(leaderboard.this);
            alert2.setTitle("Score");
            alert2.setMessage("Series must be between 1-900.");
            alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mScoreTextSeries.setText("");
                }
            });
            alert2.show();
        }

        if (stopper <= 0) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    "http://scores.example/leaderboarduploadseries.php");
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("mDate", mDate));
            nameValuePairs.add(new BasicNameValuePair("mBowler", mBowler));
            nameValuePairs.add(new BasicNameValuePair("series", mSeries));

            post(httpclient, httppost, nameValuePairs, "Series added to leaderboard");
            mScoreTextSeries.setText("");
            // As with the game side, mSeriesDateFromButton keeps its value after the button label
            // is reset.
            mDateSeriesButton.setText("Date");
        }
    }

    /**
     * Posts the fields on a thread of its own, since the UI thread may not do network I/O, and
     * shows the done text, or the connection error, back on the UI thread.
     */
    private void post(final HttpClient httpclient, final HttpPost httppost,
            final ArrayList<NameValuePair> nameValuePairs, final String done) {
        new Thread(new Runnable() {
            public void run() {
                // Starts as the done text and is replaced only in the catch block, so the toast
                // shows exactly one of the two messages.
                String shown = done;
                try {
                    // UrlEncodedFormEntity form-encodes the pairs as the request body.
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    // 20 is only the starting capacity, and append grows the buffer for longer
                    // bodies.
                    ByteArrayBuffer baf = new ByteArrayBuffer(20);
                    int current = 0;
                    // The body is read to the end. The done text follows whenever no exception
                    // was thrown, whatever the content or status code.
                    while ((current = bis.read()) != -1) {
                        baf.append((byte) current);
                    }
                } catch (Exception e) {
                    Log.e("log_tag", "Error in http connection " + e.toString());
                    shown = "Error in Connection Please try again later.";
                }
                // A final copy is needed because the inner runnable can capture only final locals,
                // and shown is reassigned.
                final String text = shown;
                // A Toast has to be shown from the UI thread, so the text is posted there from
                // this worker thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getBaseContext(), text, Toast.LENGTH_LONG).show();
                    }
                });
                // Closes the connection, and with it the response stream, either way.
                httpclient.getConnectionManager().shutdown();
            }
        }).start();
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds five items, shown in this order: Add Scores, Stats, All Scores, Help and Home.
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, "Add Scores");
        menu.add(Menu.NONE, MENU_STATS, Menu.NONE, "Stats");
        menu.add(Menu.NONE, MENU_ALLSCORES, Menu.NONE, "All Scores");
        menu.add(Menu.NONE, MENU_HELP, Menu.NONE, "Help");
        menu.add(Menu.NONE, MENU_HOME, Menu.NONE, "Home");
        return true;
    }

    // Option Menu
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Unmatched ids fall through to return false, which leaves the default handling in place.
        switch (item.getItemId()) {
            case MENU_HELP:
                help();
                return true;
            case MENU_ALLSCORES:
                allScores();
                return true;
            case MENU_ADD:
                addScoresSelector();
                return true;
            case MENU_HOME:
                home();
                return true;
            case MENU_STATS:
                stats();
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

    public void help() {
        Intent h = new Intent(this, helphome.class);
        startActivity(h);
    }

    public void home() {
        Intent home = new Intent(this, bowlingstats1.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
    }

    /**
     * Counts the rows returned by CheckDb to decide whether any scores exist. With no rows it
     * offers to add scores, and otherwise it opens statsprep.
     */
    public void stats() {
        DbAdapter db = new DbAdapter(this);
        db.open();
        Cursor c1 = db.CheckDb();
        // The cursor is handed to the activity and taken back before close, so the activity does
        // not keep managing a closed cursor.
        startManagingCursor(c1);
        c1.moveToFirst();
        int test = c1.getCount();
        stopManagingCursor(c1);
        c1.close();
        db.close();

        if (test < 1) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("You "
                    + "Must Add Scores first");
            // Back cannot dismiss this dialog, so the user has to pick one of its two buttons.
            builder1.setCancelable(false);
            builder1.setPositiveButton("Add Scores",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            addScoresSelector();
                        }
                    });
            builder1.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder1.create();
            alert.show();

        } else {
            Intent s = new Intent(this, statsprep.class);
            startActivity(s);
        }
    }

    public void add() {
        Intent a = new Intent(this, addscores.class);
        startActivity(a);
    }

    public void allScores() {
        Intent b = new Intent(this, allscoresnames.class);
        startActivity(b);
    }

    public void addScoresSelector() {
        // The choice is matched on its label text: "League" opens addscores, and any other item
        // opens practice.
        final CharSequence[] items = {"League", "Practice"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Scores");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("League")) {
                    add();
                } else {
                    addPractice();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void addPractice() {
        Intent p = new Intent(this, practice.class);
        startActivity(p);
    }

    /**
     * Pads month and day to two digits. mMonth is zero-based, so mMonth below 9 means a shown
     * month of 1 to 9, which gets a leading 0. For example, mMonth 2 and mDay 5 give year/03/05,
     * and mMonth 10 and mDay 12 give year/11/12. The same text goes on the button and into
     * mGameDateFromButton.
     */
    private void updatemDateTextGame() {
        // The & here evaluates both sides, and for these plain comparisons the result is the same
        // as with &&.
        if (mMonth < 9 & mDay < 10) {
            mDateGameButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(0).append(mMonth + 1).append("/")
                    .append(0).append(mDay).append(""));
            mGameDateFromButton = mYear + "/" + 0 + (mMonth + 1) + "/" + 0
                    + mDay;
        } else if (mMonth < 9) {
            mDateGameButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(0).append(mMonth + 1).append("/")
                    .append(mDay).append(""));
            mGameDateFromButton = mYear + "/" + 0 + (mMonth + 1) + "/" + mDay;
        } else if (mDay < 10) {
            mGameDateFromButton = mYear + "/" + (mMonth + 1) + "/" + 0 + mDay;
            mDateGameButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(mMonth + 1).append("/").append(0)
                    .append(mDay).append(""));
        } else {
            mDateGameButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(mMonth + 1).append("/").append(mDay)
                    .append(""));
            mGameDateFromButton = mYear + "/" + (mMonth + 1) + "/" + mDay;
        }
    }

    /**
     * Uses the same padding rules as updatemDateTextGame but writes the series button and
     * mSeriesDateFromButton.
     */
    private void updatemDateTextSeries() {
        if (mMonth < 9 & mDay < 10) {
            mDateSeriesButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(0).append(mMonth + 1).append("/")
                    .append(0).append(mDay).append(""));
            mSeriesDateFromButton = mYear + "/" + 0 + (mMonth + 1) + "/" + 0
                    + mDay;
        } else if (mMonth < 9) {
            mDateSeriesButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(0).append(mMonth + 1).append("/")
                    .append(mDay).append(""));
            mSeriesDateFromButton = mYear + "/" + 0 + (mMonth + 1) + "/" + mDay;
        } else if (mDay < 10) {
            mDateSeriesButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(mMonth + 1).append("/").append(0)
                    .append(mDay).append(""));
            mSeriesDateFromButton = mYear + "/" + (mMonth + 1) + "/" + 0 + mDay;
        } else {
            // Reached only when both month and day already have two digits, so no 0 is added.
            mDateSeriesButton.setText(new StringBuilder().append(mYear)
                    .append("/").append(mMonth + 1).append("/").append(mDay)
                    .append(""));
            mSeriesDateFromButton = mYear + "/" + (mMonth + 1) + "/" + mDay;
        }
    }
}
