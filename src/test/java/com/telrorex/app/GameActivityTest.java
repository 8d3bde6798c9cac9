/*
 * Robolectric tests that drive GameActivity much as a device would. Time passes through AppTest's
 * step, which idles the main looper in 10 ms slices, and touches are sent to the main container.
 * Collisions are set up by moving a coin or enemy view onto the bird by hand. Score and coins are
 * read back from their labels, and the game-over and play-again flow is followed through
 * GameOverActivity.
 */
package com.telrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.application.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameActivityTest extends AppTest {

	/**
	 * Takes the text after ": " in a label and drops any fraction; for example "Score: 12.7" gives
	 * 12.
	 */
	private static int number(GameActivity game, int id) {
		String text = ((TextView) game.findViewById(id)).getText().toString();
		return (int) Float.parseFloat(text.substring(text.indexOf(':') + 2));
	}

	/**
	 * A single event at (10, 10) with zero times, sent to the container rather than the bird, so
	 * the container's own touch handling reacts.
	 */
	private static void touch(GameActivity game, int action) {
		game.findViewById(R.id.maincontainer).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void firstStartShowsInstructionUntilTapped() throws Exception {
		// The first launch shows the instruction. Clicking it hides it and stores false under
		// "instruction" in the "userinfo" preferences, and a second launch reads that and starts
		// with it hidden.
		GameActivity game = launch().get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(MyApplication.getInstance().getTypeface());
		View instruction = game.findViewById(R.id.instructionimg);
		assertEquals(View.VISIBLE, instruction.getVisibility());

		instruction.performClick();
		assertEquals(View.GONE, instruction.getVisibility());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0)
				.getBoolean("instruction", true));
		assertEquals(View.GONE, launch().get().findViewById(R.id.instructionimg).getVisibility());
	}

	@Test
	public void holdingLiftsTheBirdAndReleasingLetsItFall() throws Exception {
		GameActivity game = launch().get();
		View bird = game.findViewById(R.id.birdimg);
		// After 510 ms the bird is falling on its own, so a later Y is larger than an earlier one.
		step(510);
		float start = bird.getY();
		step(40);
		float fallen = bird.getY();
		assertTrue(fallen > start);

		// While the touch is held the bird rises (Y shrinks); after release it falls again.
		touch(game, MotionEvent.ACTION_DOWN);
		step(40);
		float lifted = bird.getY();
		assertTrue(lifted < fallen);

		touch(game, MotionEvent.ACTION_UP);
		step(40);
		assertTrue(bird.getY() > lifted);
		// The score has grown from time alone, with no coin taken.
		assertTrue(number(game, R.id.score) > 0);
	}

	@Test
	public void coinOverTheBirdIsCollected() throws Exception {
		GameActivity game = launch().get();
		View bird = game.findViewById(R.id.birdimg);
		View coin = game.findViewById(R.id.coinview);
		// Shown, as coinmoveTask shows it, so that it has its size.
		coin.setVisibility(View.VISIBLE);
		step(510);
		// A coin taller than the bird's box, centred where the bird is after its next 5 px fall,
		// has no corner inside the box.
		coin.setX(bird.getX() + (bird.getWidth() - coin.getWidth()) / 2);
		coin.setY(bird.getY() + 5 + (bird.getHeight() - coin.getHeight()) / 2);
		step(10);
		// The centred coin, which has no corner inside the bird's box, still counts as one coin.
		assertEquals(1, number(game, R.id.coins));

		// This time the coin's top-left corner lies at the bird's middle, and it counts as the
		// second coin.
		coin.setX(bird.getX() + bird.getWidth() / 2);
		coin.setY(bird.getY() + bird.getHeight() / 2);
		step(10);
		assertEquals(2, number(game, R.id.coins));
	}

	@Test
	public void aircraftOrHelicopterOverTheBirdMakesItFall() throws Exception {
		// Two placements times two enemies gives four runs, each on a freshly launched game.
		for (boolean centred : new boolean[] { false, true }) {
			for (int id : new int[] { R.id.aircraftimg, R.id.helicopterimg }) {
				GameActivity game = launch().get();
				View bird = game.findViewById(R.id.birdimg);
				View enemy = game.findViewById(id);
				step(510);
				// Centred, the enemy covers the bird's middle with no corner inside the bird's box;
				// otherwise its corner lies at the bird's middle.
				float shift = centred ? 1 : 0;
				enemy.setX(bird.getX() + (bird.getWidth() - shift * enemy.getWidth()) / 2);
				enemy.setY(bird.getY() + (bird.getHeight() - shift * enemy.getHeight()) / 2);
				step(50);
				// A touch is held after the hit, yet the bird turns and sinks, so a hit bird no
				// longer answers a held touch.
				touch(game, MotionEvent.ACTION_DOWN);
				float hit = bird.getY();
				step(50);
				assertTrue(bird.getRotation() != 0);
				assertTrue(bird.getY() > hit);
			}
		}
	}

	@Test
	public void flightEndReleasesItsPlayer() throws Exception {
		GameActivity game = launch().get();
		MediaPlayer helicopter = game.helicopter;
		MediaPlayer aircraft = game.aircrafttone;
		// The first flights would come after 15 and 8 s; they are started now instead.
		game.helicoptermoveTask.run();
		game.aircraftmoveTask.run();
		// 3100 ms is enough for both flights started above to end.
		step(3100);
		// Each old player is released at the end of its flight, and the fields then hold new
		// players.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(helicopter).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(aircraft).getState());
		assertNotSame(helicopter, game.helicopter);
		assertNotSame(aircraft, game.aircrafttone);
	}

	@Test
	public void birdLeavingTheBottomOpensGameOverWithScoreAndCoins() throws Exception {
		GameActivity game = launch().get();
		// Steps up to 1000 times 10 ms (10 s) until the game asks for a result.
		ShadowActivity.IntentForResult started = playToGameOver(game);
		assertEquals(GameOverActivity.class.getName(), started.intent.getComponent().getClassName());
		// Request code 100 is what GameActivity uses for the game-over screen; its score extra is
		// a float and its coins extra an int matching the coins label.
		assertEquals(100, started.requestCode);
		assertTrue(started.intent.getFloatExtra("gamescore", 0) > 0);
		assertEquals(number(game, R.id.coins), started.intent.getIntExtra("coins", -1));
	}

	@Test
	public void playAgainStartsANewGameAtTheFirstGamesPace() throws Exception {
		ActivityController<GameActivity> controller = launch();
		GameActivity game = controller.get();
		View bird = game.findViewById(R.id.birdimg);
		// Both windows end before the first cloud, whose animator makes Robolectric's clock leap.
		step(520);
		float start = bird.getY();
		step(100);
		// The fall over a fixed window stands for the game's speed, which the second game must
		// match.
		float firstFall = bird.getY() - start;

		Intent started = playToGameOver(game).intent;
		ActivityController<GameOverActivity> over = openGameOver(controller, started);
		over.get().findViewById(R.id.restartbutton).performClick();
		assertTrue(over.get().isFinishing());
		// Hands GameOverActivity's result code to GameActivity as Android would on return.
		shadowOf(game).receiveResult(started, shadowOf(over.get()).getResultCode(), null);
		controller.resume();
		assertFalse(game.isFinishing());
		// The score label starts again at 0 in the new game.
		assertEquals(0, number(game, R.id.score));

		step(520);
		start = bird.getY();
		step(100);
		// An equal fall over the same window, within 0.01, shows the pace was reset and not
		// carried over.
		assertEquals(firstFall, bird.getY() - start, 0.01);
	}

	@Test
	public void homeClosesTheGame() throws Exception {
		ActivityController<GameActivity> controller = launch();
		GameActivity game = controller.get();
		Intent started = playToGameOver(game).intent;
		ActivityController<GameOverActivity> over = openGameOver(controller, started);
		over.get().findViewById(R.id.homebutton).performClick();
		assertTrue(over.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(over.get()).getResultCode());
		// Receiving RESULT_CANCELED makes the game finish too.
		shadowOf(game).receiveResult(started, Activity.RESULT_CANCELED, null);
		assertTrue(game.isFinishing());
	}
}
