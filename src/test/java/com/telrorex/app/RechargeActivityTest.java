/*
 * Robolectric tests for RechargeActivity, reached through GameOverActivity's recharge button with
 * 10 coins. They cover a submit that stores the details and advances the amount, a blank mobile
 * number that leaves everything as it was, and the cycle of amounts. Each test reads and changes
 * the shared MyApplication instance.
 */
package com.telrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends AppTest {

	private static RechargeActivity openFromGameOver() {
		// 10 coins meet the first amount of 10, so the recharge button starts RechargeActivity
		// instead of showing the "more coins" dialog.
		GameOverActivity over = GameOverActivityTest.gameOver(0, 10);
		over.findViewById(R.id.rechargebutton).performClick();
		Intent started = shadowOf(over).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(RechargeActivity.class, started).setup().get();
	}

	@Test
	public void submitSavesTheDetailsAndMovesToTheNextAmount() {
		RechargeActivity recharge = openFromGameOver();
		assertTrue(((TextView) recharge.findViewById(R.id.amounttxt)).getText().toString()
				.startsWith("10 Rupees"));
		((EditText) recharge.findViewById(R.id.nameedt)).setText("Asha");
		((EditText) recharge.findViewById(R.id.emailedt)).setText("asha@example.org");
		((EditText) recharge.findViewById(R.id.mobileedt)).setText("9876543210");
		((Spinner) recharge.findViewById(R.id.simtypespinner)).setSelection(1);
		((Spinner) recharge.findViewById(R.id.statespinner)).setSelection(2);
		// The mobile number is not blank, so the submit goes through.
		recharge.findViewById(R.id.submitbtn).performClick();

		MyApplication app = MyApplication.getInstance();
		assertEquals("Asha", app.getUsername());
		assertEquals("asha@example.org", app.getEmailid());
		assertEquals("9876543210", app.getMobileno());
		// Position 1 of the SIM spinner is "Postpaid", and position 2 of the state spinner is the
		// state checked below; both come from the spinners' entries.
		assertEquals("Postpaid", app.getSimtype());
		assertEquals(1, app.getsimtypeposition());
		assertEquals("Karnataka", app.getState());
		assertEquals(2, app.getstateposition());
		// The amount has moved from 10 to 20, while the toast still names the 10 that was
		// submitted.
		assertEquals(20, app.getcurrentrechargeamount());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("10 Rupees"));
		assertTrue(recharge.isFinishing());

		// A new RechargeActivity with no extras restores the stored state position 2.
		Spinner state = (Spinner) Robolectric.buildActivity(RechargeActivity.class).setup().get()
				.findViewById(R.id.statespinner);
		assertEquals(2, state.getSelectedItemPosition());
	}

	@Test
	public void emptyMobileNumberChangesNothing() {
		RechargeActivity recharge = openFromGameOver();
		((EditText) recharge.findViewById(R.id.nameedt)).setText("Asha");
		recharge.findViewById(R.id.submitbtn).performClick();
		// A blank mobile number shows the error dialog and keeps the screen open. The name typed
		// is not stored, and the amount stays at 10.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(recharge.isFinishing());
		assertEquals("", MyApplication.getInstance().getUsername());
		assertEquals(10, MyApplication.getInstance().getcurrentrechargeamount());
	}

	@Test
	public void amountsWrapFrom500BackTo10() {
		MyApplication app = MyApplication.getInstance();
		// Seven calls starting from 10 walk through every amount and return to 10 after 500.
		int[] expected = { 20, 30, 50, 100, 200, 500, 10 };
		for (int amount : expected) {
			app.setrechargeposition();
			assertEquals(amount, app.getcurrentrechargeamount());
		}
	}
}
