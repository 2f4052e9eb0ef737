/*
 * Tests Board on its own, with no screen: each test replaces the level's pads and bars with
 * hand-placed BeatPads, calls update(delta, input, world touch point), and checks hits, lives,
 * streak, gameState and the events a recording GameEvents receives. The tests pass -1 for a tap, 3
 * to 6 for swipes and 0 when nothing is touched.
 */
package com.bravevan.patternbuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.engine.framework.math.Vector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BoardTest {
	/**
	 * World point on the x 2, y 5 pad that most tests place.
	 */
	private static final Vector AT_PAD = new Vector(2, 5);
	private final List<String> events = new ArrayList<>();
	private final GameEvents listener = new GameEvents(null) {
		@Override
		public void onStepHit() {
			events.add("hit");
		}

		@Override
		public void onStepMiss() {
			events.add("miss");
		}

		@Override
		public void onLevelComplete() {
			events.add("level");
		}

		@Override
		public void onLifeGained() {
			events.add("life");
		}

		@Override
		public void onStreak() {
			events.add("streak");
		}

		@Override
		public void onSpecialHit() {
			events.add("special");
		}
	};

	/** A level-1 board with three lives that holds only the given pads. */
	private Board board(BeatPad... pads) {
		// Both are static, so they are set before the Board is built instead of keeping what an
		// earlier test left.
		PlayScreen.level = 1;
		SettingsStore.highScore = 0;
		Board board = new Board(listener);
		// Clearing what the constructor laid out leaves only the given pads to hit or miss.
		board.steps.clear();
		board.bars.clear();
		board.steps.addAll(Arrays.asList(pads));
		board.lives = 3;
		return board;
	}

	@Test
	public void eachLaneScoresItsOwnInputAndChargesAnyOther() {
		int[][] typeAndInput = { { 1, -1 }, { 3, 3 }, { 4, 4 }, { 5, 5 }, { 6, 6 } };
		for (int[] pair : typeAndInput) {
			Board board = board(new BeatPad(2, 5, pair[0]));
			board.update(0.01F, pair[1], AT_PAD);
			assertEquals("type " + pair[0], 1, board.hits);
			assertEquals(3, board.lives);
		}
		Board board = board(new BeatPad(2, 5, 3));
		// A wrong swipe on the type-3 pad, then a tap at x 6 where no pad lies: together they give
		// no hit and cost exactly one life.
		board.update(0.01F, 4, AT_PAD);
		board.update(0.01F, -1, new Vector(6, 5));
		assertEquals(0, board.hits);
		assertEquals(2, board.lives);
		board = board(new BeatPad(2, 5, 1));
		board.update(0.01F, 5, AT_PAD);
		assertEquals(2, board.lives);
	}

	@Test
	public void doubleTapPadScoresOnTheSecondTapAndChargesASwipe() {
		Board board = board(new BeatPad(2, 5, 2));
		board.update(0.01F, -1, AT_PAD);
		assertEquals(Arrays.asList("special"), events);
		assertEquals(0, board.hits);
		board.update(0.01F, -1, AT_PAD);
		assertEquals(1, board.hits);
		board = board(new BeatPad(2, 5, 2));
		board.update(0.01F, 3, AT_PAD);
		assertEquals(2, board.lives);
	}

	@Test
	public void specialPadsCostHitsWhenTouchedAndNothingWhenPassed() {
		Board board = board(new BeatPad(2, 5, 7));
		board.hits = 1;
		// Two touches on a type-7 pad take the earlier hit back, 1 to 0, and cost no life.
		board.update(0.01F, -1, AT_PAD);
		board.update(0.01F, -1, AT_PAD);
		assertEquals(0, board.hits);
		assertEquals(3, board.lives);
		board.player.position.y = 11.5F;
		board.update(0.01F, 0, AT_PAD);
		assertEquals(3, board.lives);
		assertTrue(board.steps.isEmpty());
	}

	@Test
	public void passedPadCostsALifeAndNoLivesEndsEvenACompletedLevel() {
		Board board = board(new BeatPad(2, 5, 1), new BeatPad(2, 11, 1));
		// The y 5 pad is already passed when the y 11 one is tapped, so one update both scores a
		// hit and charges a life.
		board.player.position.y = 11.5F;
		board.update(0.01F, -1, new Vector(2, 11));
		assertEquals(2, board.lives);
		assertEquals(1, board.hits);
		assertEquals(0, board.gameState);
		board.player.position.y = 1000;
		board.update(0.01F, 0, AT_PAD);
		assertEquals(1, board.gameState);
		assertTrue(events.contains("level"));
		// With one life left, the passed pad at y 993 ends the game (state 2), though the player
		// is past the point that completed the level above.
		board = board(new BeatPad(2, 993, 1));
		board.lives = 1;
		board.player.position.y = 1000;
		board.update(0.01F, 0, AT_PAD);
		assertEquals(2, board.gameState);
	}

	@Test
	public void fiftyStraightHitsGiveALifeUpToFive() {
		Board board = board(new BeatPad(2, 5, 1), new BeatPad(2, 7, 1));
		// One more hit makes 50 in a row, so a life is added (3 to 4) and the streak restarts at
		// 0.
		board.streak = 49;
		board.update(0.01F, -1, AT_PAD);
		assertEquals(4, board.lives);
		assertEquals(0, board.streak);
		assertTrue(events.contains("life"));
		events.clear();
		board.lives = 5;
		board.streak = 49;
		board.update(0.01F, -1, new Vector(2, 7));
		assertEquals(5, board.lives);
		assertEquals(Arrays.asList("hit"), events);
	}

	@Test
	public void barPadsHitInARowFireTheStreakAndAnOtherHitBreaksIt() {
		BeatPad[] pads = { new BeatPad(2, 5, 1), new BeatPad(2, 7, 1), new BeatPad(2, 9, 1), new BeatPad(2, 11, 1) };
		// Pads 0 and 1 share patternLength 2 and are hit in a row, which gives the one streak; pad
		// 3 follows pad 2, whose length is left as built, so it fires none.
		pads[0].patternLength = pads[1].patternLength = pads[3].patternLength = 2;
		Board board = board(pads);
		for (BeatPad pad : pads) {
			board.update(0.01F, -1, pad.position);
		}
		assertEquals(Arrays.asList("hit", "streak", "hit", "hit", "hit"), events);
	}

	@Test
	public void tutorialPlayerWaitsForEachPadAndForEachBar() {
		PlayScreen.level = 0;
		Board board = new Board(listener);
		// A whole second without input leaves the player held at y 4 until the pad there is
		// tapped.
		for (int i = 0; i < 10; i++) {
			board.update(0.1F, 0, AT_PAD);
		}
		assertEquals(4, board.player.position.y, 0);
		board.update(0.1F, -1, new Vector(2, 4));
		assertEquals(1, board.hits);
		board.update(0.1F, 0, AT_PAD);
		assertTrue(board.player.position.y > 4);
		board.steps.clear();
		board.player.position.y = 27;
		for (int i = 0; i < 5; i++) {
			board.update(0.5F, 0, AT_PAD);
		}
		assertEquals(27, board.player.position.y, 0);
		board.update(0.5F, -1, AT_PAD);
		assertEquals(1, board.bars.get(0).cleared);
		assertTrue(board.player.position.y > 27);
	}
}
