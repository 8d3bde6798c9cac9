/*
 * Shows the current recharge amount and fills the form with the name, email, mobile number and
 * spinner choices held on the MyApplication instance. On submit it writes the edited values back
 * to that same instance and moves the recharge amount on by one step. It then shows a message
 * naming the amount just submitted and finishes. onCreate binds every view field, so onClick
 * relies on it having run first. A blank mobile number stops the submit before anything is stored,
 * so the amount stays where it was.
 */
package com.telrorex.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.MyApplication;

/**
 * Takes the player's details for the current recharge amount, saves them and moves on to the next
 * amount.
 */
public class RechargeActivity extends Activity implements OnClickListener {
	TextView amounttxt;
	EditText nameedt, emailedt, mobileedt;
	Spinner simtypespinner, statespinner;
	Button submitbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		amounttxt = (TextView) findViewById(R.id.amounttxt);
		nameedt = (EditText) findViewById(R.id.nameedt);
		emailedt = (EditText) findViewById(R.id.emailedt);
		mobileedt = (EditText) findViewById(R.id.mobileedt);
		simtypespinner = (Spinner) findViewById(R.id.simtypespinner);
		statespinner = (Spinner) findViewById(R.id.statespinner);
		submitbtn = (Button) findViewById(R.id.submitbtn);
		// The activity is its own listener, and onClick tells buttons apart by view id.
		submitbtn.setOnClickListener(this);

		// With a current amount of 10, the label reads "10 Rupees Recharge".
		amounttxt.setText(MyApplication.getInstance().getcurrentrechargeamount()
				+ " Rupees Recharge");
		nameedt.setText(MyApplication.getInstance().getUsername());
		emailedt.setText(MyApplication.getInstance().getEmailid());
		mobileedt.setText(MyApplication.getInstance().getMobileno());
		// Spinners are restored by position, not by item text, so the stored positions must still
		// match the order of each spinner's entries.
		simtypespinner.setSelection(MyApplication.getInstance().getsimtypeposition());
		statespinner.setSelection(MyApplication.getInstance().getstateposition());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitbtn:
			// Trimming makes a number of only spaces count as empty; the break then leaves before
			// any setter or setrechargeposition runs.
			if (mobileedt.getText().toString().trim().length() == 0) {
				MyApplication.popErrorMsg("Message",
						"Please enter your mobile number.", this);
				break;
			}
			// Read before setrechargeposition, so the message names the amount submitted (10) and
			// not the next one (20).
			int amount = MyApplication.getInstance().getcurrentrechargeamount();
			MyApplication.getInstance().setUsername(nameedt.getText().toString());
			MyApplication.getInstance().setEmailid(emailedt.getText().toString());
			MyApplication.getInstance().setMobileno(mobileedt.getText().toString());
			MyApplication.getInstance().setSimtype(simtypespinner.getSelectedItem().toString());
			// The item text and its position are both stored; onCreate restores the spinner from
			// the position alone.
			MyApplication.getInstance().setsimtypeposition(simtypespinner.getSelectedItemPosition());
			MyApplication.getInstance().setState(statespinner.getSelectedItem().toString());
			MyApplication.getInstance().setstateposition(statespinner.getSelectedItemPosition());
			// Moves on to the next amount, so the next recharge asks for more coins.
			MyApplication.getInstance().setrechargeposition();
			MyApplication.ShowMassage(this, "Your " + amount
					+ " Rupees Recharge request is submitted.");
			finish();
			break;

		default:
			break;
		}
	}
}
