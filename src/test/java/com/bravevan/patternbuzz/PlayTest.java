/*
 * Plays through the real PlayScreen via GameHost: most tests start a game past the tutorial, reach
 * into the screen's private board to place pads or set hits, lives and streak, then act in view
 * pixels. The play screen's drawn text reads hits, then lives; 160, 120 on the title starts play,
 * and 160, 400 starts or retries a game.
 */
package com.bravevan.patternbuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.engine.framework.Screen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PlayTest extends GameHost {
	private Board board() {
		return ReflectionHelpers.getField(screen(), "board");
	}

	/** Starts a game from the title once the tutorial is behind, and taps it under way. */
	private Board play() {
		start();
		SettingsStore.tutorialPending = false;
		tap(160, 120);
		tap(160, 400);
		return board();
	}

	/** Leaves one pad, on the player's line: on screen at x 80 (world 2) or 240 (6), y 235. */
	private void padAtPlayer(Board board, float x, int type) {
		// With every other pad and bar gone, any hit gained or life lost comes from this pad.
		board.steps.clear();
		board.bars.clear();
		board.steps.add(new BeatPad(x, board.player.position.y, type));
		frame();
	}

	private void clearLevel(Board board) {
		board.steps.clear();
		board.bars.clear();
		// The tests rely on y 500 lying past the level's end and expect a new Board after these
		// two frames.
		board.player.position.y = 500;
		frames(2);
	}

	@Test
	public void gameWaitsForATapThenScoresPadsAndChargesMissedOnes() {
		start();
		SettingsStore.tutorialPending = false;
		tap(160, 120);
		frames(10);
		assertTrue(text().contains("Tap To Start"));
		tap(160, 400);
		Board board = board();
		board.lives = 3;
		padAtPlayer(board, 2, 3);
		// A type-1 pad at x 6 that nothing touches; it is what costs the life in the final "1 |
		// 2".
		board.steps.add(new BeatPad(6, board.player.position.y, 1));
		swipe(80, 235, 80, 150);
		assertEquals(1, board.hits);
		frames(100);
		assertEquals("1 | 2", text());
	}

	@Test
	public void swipeDirectionIsTheLongerAxisAndAHeldTouchFollowsTheBoard() {
		Board board = play();
		board.lives = 5;
		padAtPlayer(board, 2, 6);
		// Worked swipes: 48 right and 20 up counts as rightward (type 6); 36 right and 45 up
		// counts as upward (type 3); 15 by 10 scores the type-1 pad as a tap would.
		swipe(80, 235, 128, 215);
		padAtPlayer(board, 2, 3);
		swipe(80, 235, 116, 190);
		padAtPlayer(board, 2, 1);
		swipe(80, 235, 95, 225);
		padAtPlayer(board, 2, 1);
		// A touch held for 30 frames, half a second, and then released still scores the type-1
		// pad.
		touch(MotionEvent.ACTION_DOWN, 80, 235);
		frames(30);
		touch(MotionEvent.ACTION_UP, 80, 235);
		frame();
		assertEquals(4, board.hits);
		assertEquals(5, board.lives);
	}

	@Test
	public void firstGameIsTheTutorialWhosePlayerWaitsForThePad() {
		start();
		tap(160, 120);
		frames(30);
		// The tutorial shows 0 hits and 1 life, and its player stays at y 4 until the pad is
		// tapped.
		assertEquals("0 | 1", text());
		assertEquals(4, board().player.position.y, 0);
		tap(80, 235);
		frames(10);
		assertEquals("1 | 1", text());
		assertTrue(board().player.position.y > 4);
	}

	@Test
	public void clearedLevelIsFollowedByTheNextWithLivesStreakAndHitsCarried() {
		Board board = play();
		board.hits = 7;
		board.streak = 3;
		board.lives = 2;
		clearLevel(board);
		Board next = board();
		assertNotSame(board, next);
		assertEquals(2, PlayScreen.level);
		assertEquals(7, next.hits);
		assertEquals(3, next.streak);
		assertEquals(2, next.lives);
	}

	@Test
	public void speedFollowsTheLevel() {
		play();
		// Velocities at levels 2 to 6, each level reached by clearing the one before.
		for (float speed : new float[] { 4.8F, 5.2F, 4.75F, 4.75F, 5F }) {
			clearLevel(board());
			assertEquals(speed, board().player.velocity.y, 0.001);
		}
	}

	@Test
	public void clearingTheTutorialMakesLaterGamesWaitForATap() {
		start();
		tap(160, 120);
		frame();
		clearLevel(board());
		assertFalse(SettingsStore.tutorialPending);
		// start() sets tutorialPending to true, so the skipped tutorial must come from the
		// settings saved when the tutorial was cleared.
		start();
		tap(160, 120);
		assertTrue(text().contains("Tap To Start"));
	}

	@Test
	public void pauseBoxPausesAndResumesAndPausingTheActivityPauses() {
		Board board = play();
		// 304, 15 is the pause box at the top right of the 320-pixel-wide view.
		tap(304, 15);
		float y = board.player.position.y;
		frames(20);
		assertTrue(text().endsWith("Paused"));
		assertEquals(y, board.player.position.y, 0);
		tap(304, 15);
		frame();
		assertTrue(board.player.position.y > y);
		controller.pause();
		frame();
		assertTrue(text().endsWith("Paused"));
	}

	@Test
	public void noLivesEndsTheGameSavesTheHighScoreAndATapRetries() {
		Board board = play();
		board.hits = 40;
		board.lives = 0;
		frame();
		assertEquals("40 | 0 | Game Over | Retry", text());
		assertEquals(40, SettingsStore.loadHighScore(activity.getFileIO()));
		Screen over = screen();
		// With no session, the submit box leaves this screen up and toasts code 3.
		tap(160, 176);
		assertSame(over, screen());
		assertEquals("Score not submitted (code 3)", ShadowToast.getTextOfLatestToast());
		tap(160, 400);
		assertNotSame(over, screen());
		assertTrue(text().contains("Tap To Start"));
	}

	@Test
	public void backLeavesAGameForTheTitleOrForTheScoreboardAfterASubmit() {
		play();
		back();
		assertTrue(screen() instanceof ResultScreen);
		// Acts as a logged-in player who has just submitted; back should then lead to the
		// scoreboard and reset the flag.
		MainActivity.sessionOpened = 1;
		MainActivity.scoreSubmitted = 1;
		tap(160, 120);
		back();
		assertTrue(screen() instanceof ScoreboardScreen);
		assertEquals(0, MainActivity.scoreSubmitted);
		back();
		tap(160, 120);
		back();
		assertTrue(screen() instanceof ResultScreen);
	}
}
