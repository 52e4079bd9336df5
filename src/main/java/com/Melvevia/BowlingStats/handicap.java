/*
 * Computes a bowling handicap from three typed numbers when Calc is pressed and writes it into the
 * fourth field; Clear and Exit are also offered, and all three buttons share one click handler
 * that switches on the view id.
 */
package com.Melvevia.BowlingStats;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Handicap calculator: the handicap is the percent of the difference between the base and the
 * average, in whole pins, and none when the average is at or above the base.
 */
public class handicap extends Activity implements View.OnClickListener {

	private EditText mAverage;
	private EditText mPercent;
	private EditText mBase;
	private EditText mHandicap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handicap);
		mAverage = (EditText) findViewById(R.id.EditTextHdcpAve);
		mPercent = (EditText) findViewById(R.id.EditTexthdcpPercent);
		mBase = (EditText) findViewById(R.id.EditTextHdcpOfAve);
		mHandicap = (EditText) findViewById(R.id.EditTextHandicap);
		findViewById(R.id.ButtonHdcpCalc).setOnClickListener(this);
		findViewById(R.id.ButtonHdcpClear).setOnClickListener(this);
		findViewById(R.id.ButtonhdcpExit).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonHdcpCalc:
			try {
				double average = Double.parseDouble(mAverage.getText().toString());
				double percent = Double.parseDouble(mPercent.getText().toString());
				double base = Double.parseDouble(mBase.getText().toString());
				// The cast truncates toward zero: average 150, percent 90 and base 210 give 60 ×
				// 90 / 100 = 54, while an average of 151 gives 53.1, shown as 53.
				int hdcp = (int) ((base - average) * percent / 100);
				// An average above the base makes the product negative; for example 220 against
				// 210 at 90 percent gives -9, which is shown as 0.
				mHandicap.setText(String.valueOf(Math.max(hdcp, 0)));
			} catch (NumberFormatException e) {
				// Any field that does not parse, an empty one included, lands here before setText
				// runs, so the handicap field keeps whatever it last showed.
				Toast.makeText(this, "Please enter numbers for average, percent and base", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ButtonHdcpClear:
			mAverage.setText("");
			mPercent.setText("");
			mBase.setText("");
			mHandicap.setText("");
			break;
		case R.id.ButtonhdcpExit:
			finish();
			break;
		}
	}
}
