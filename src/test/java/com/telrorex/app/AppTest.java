package com.telrorex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What the tests share: the host's media, the launcher start, the clock and a game played out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Every source reports a 600000 ms (10 minute) length and no preparation delay, so each sound
	 * is ready at once.
	 */
	@Before
	public void mediaInfo() {
		// A device decodes the sound files; Robolectric's player is told about them instead.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Starts the activity that the manifest names as launcher, as the home screen does. */
	@SuppressWarnings("unchecked")
	static ActivityController<GameActivity> launch() throws Exception {
		// The cast below holds only while the manifest's launcher is GameActivity; setup runs
		// create, start and resume.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telrorex.app");
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		return (ActivityController<GameActivity>) Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs the main looper in 10 ms steps, as a device's clock would. */
	static void step(int millis) {
		// Rounds up to whole 10 ms steps: step(15) runs 20 ms, step(0) runs none.
		for (int i = 0; i < millis; i += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Lets the bird fall out of the screen and returns the request that opens the game-over screen. */
	static ShadowActivity.IntentForResult playToGameOver(GameActivity game) {
		ShadowActivity.IntentForResult started = null;
		// Gives up after 1000 steps of 10 ms, 10 s of game time, and then returns null.
		for (int i = 0; i < 1000 && started == null; i++) {
			step(10);
			started = shadowOf(game).getNextStartedActivityForResult();
		}
		return started;
	}

	/** Opens the game-over screen as Android does, pausing the game behind it. */
	static ActivityController<GameOverActivity> openGameOver(ActivityController<GameActivity> game,
			Intent intent) {
		game.pause();
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup();
	}
}
