/*
 * Robolectric tests for GameOverActivity, each opened with the same "gamescore" float and "coins"
 * int extras that GameActivity sends. They check the labels, the high score kept on MyApplication,
 * the offer dialog and its bonus, the recharge check, and the share chooser. Dialogs are read
 * through Robolectric's latest shown dialog. The coin count shows in the view whose id is
 * highscore.
 */
package com.telrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.widget.TextView;

import com.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class GameOverActivityTest extends AppTest {

	/**
	 * The score is a float and the coins an int, matching the extras' types in the intent that
	 * GameActivity sends.
	 */
	static GameOverActivity gameOver(float gamescore, int coins) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra("gamescore", gamescore).putExtra("coins", coins);
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void showsScoreAndCoinsAndKeepsOnlyAHigherScore() throws Exception {
		// A score of 12.9 shows as "12", so the fraction is dropped. The 3 coins show in the view
		// named highscore, and 12 becomes the stored high score.
		GameOverActivity over = gameOver(12.9f, 3);
		assertEquals("12", text(over, R.id.yourscore));
		assertEquals("3", text(over, R.id.highscore));
		assertEquals(12, MyApplication.getInstance().getHighscore());

		// A lower score (5) leaves the stored 12 in place, and the game screen then shows it as
		// "Highscore: 12".
		gameOver(5f, 3);
		assertEquals(12, MyApplication.getInstance().getHighscore());
		assertEquals("Highscore: 12", text(launch().get(), R.id.highscore));
	}

	@Test
	public void offerSharedAddsTheBonusAndCancelledAddsNothing() {
		gameOver(0, 3);
		// With 3 coins no dialog opens, while 9 coins open the "Offer" dialog.
		assertNull(ShadowDialog.getLatestDialog());

		for (int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED }) {
			GameOverActivity over = gameOver(0, 9);
			assertEquals("Offer", dialogText(R.id.titletxt));
			ShadowDialog.getLatestDialog().findViewById(R.id.sharebtn).performClick();
			ShadowActivity.IntentForResult share = shadowOf(over).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_SEND, share.intent.getAction());
			// The share's own intent is fed back with the chosen result. RESULT_OK adds 2 coins (9
			// to 11) and opens a "Message" dialog, while RESULT_CANCELED leaves 9.
			shadowOf(over).receiveResult(share.intent, result, null);
			if (result == Activity.RESULT_OK) {
				assertEquals("11", text(over, R.id.highscore));
				assertEquals("Message", dialogText(R.id.titletxt));
			} else {
				assertEquals("9", text(over, R.id.highscore));
			}
		}
	}

	@Test
	public void rechargeNeedsTheAmountInCoins() {
		GameOverActivity over = gameOver(0, 3);
		over.findViewById(R.id.rechargebutton).performClick();
		// 3 coins against a first amount of 10 gives "You need 7 more coins", and no activity is
		// started.
		assertTrue(dialogText(R.id.descriptiontxt).startsWith("You need 7 more coins"));
		assertNull(shadowOf(over).getNextStartedActivity());
	}

	@Test
	public void shareOffersEachAppThatTakesText() throws Exception {
		// Registers one app that takes ACTION_SEND with text/plain in the default category, so the
		// share has exactly one entry to offer.
		ComponentName app = new ComponentName("org.chat", "org.chat.ShareActivity");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(app);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		packages.addIntentFilterForActivity(app, filter);

		GameOverActivity over = gameOver(0, 3);
		over.findViewById(R.id.sharebutton).performClick();
		Intent chooser = shadowOf(over).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Parcelable[] entries = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, entries.length);
		Intent entry = (Intent) entries[0];
		assertEquals(app, entry.getComponent());
		// The entry targets that app, and its text ends with the app link to share.
		assertTrue(entry.getStringExtra(Intent.EXTRA_TEXT).endsWith(MyApplication.Appurltoshare));
	}
}
