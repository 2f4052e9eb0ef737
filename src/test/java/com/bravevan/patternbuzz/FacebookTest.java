/*
 * Runs the Facebook paths through the menu, scoreboard and game-over screens against the local
 * Session and Request, whose callbacks run when GameHost's frames idle the main looper. The tests
 * cover logging in and out, score submission and its code-3 failures, ScoreManager's
 * one-request-at-a-time rule, rank refreshing, challenges and sharing.
 */
package com.bravevan.patternbuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.facebook.FacebookRequestError;
import com.facebook.Response;
import com.facebook.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class FacebookTest extends GameHost {
	/** Starts the app and logs in through the menu's Facebook box; the menu stays on show. */
	private void logIn() {
		// On the title, 160, 196 opens the menu, and 160, 186 in the menu is the Facebook box.
		start();
		tap(160, 196);
		tap(160, 186);
	}

	@Test
	public void facebookBoxLogsInAndLogOutClosesTheSession() {
		logIn();
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals(1, MainActivity.sessionOpened);
		assertEquals(0, MainActivity.publishGranted);
		// While logged in, the same box opens the scoreboard, whose 160, 406 logs out and returns
		// to the title.
		tap(160, 186);
		assertTrue(screen() instanceof ScoreboardScreen);
		tap(160, 406);
		assertTrue(screen() instanceof ResultScreen);
		assertTrue(Session.getActiveSession().isClosed());
		assertEquals(0, MainActivity.sessionOpened);
		tap(160, 196);
		tap(160, 186);
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals(1, MainActivity.sessionOpened);
	}

	@Test
	public void submittedHighScoreShowsOnTheScoreboard() {
		logIn();
		back();
		SettingsStore.tutorialPending = false;
		tap(160, 120);
		tap(160, 400);
		Board board = ReflectionHelpers.getField(screen(), "board");
		board.hits = 45;
		board.lives = 0;
		frame();
		// On the game-over screen, 160, 176 submits the score, here with a session open.
		tap(160, 176);
		assertEquals("Score submitted", ShadowToast.getTextOfLatestToast());
		back();
		assertTrue(screen() instanceof ScoreboardScreen);
		frame();
		assertTrue(text().contains("You 45"));
	}

	@Test
	public void failedOrUnreadableMeAnswersReportCodeThree() {
		start();
		ScoreManager manager = MainActivity.scoreManager;
		// The three answers are a missing response, a Graph error, and a GraphObject holding an
		// empty JSON object with no id; each must give one code-3 toast.
		Response[] answers = { null, new Response(null, new FacebookRequestError("down")),
				new Response(JSONObject::new, null) };
		for (int i = 0; i < answers.length; i++) {
			// Set to 1 first, so that the callback's reset to 0 can be seen.
			manager.requestInFlight = 1;
			new GraphRequestCallback(manager).onCompleted(answers[i]);
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals("Score not submitted (code 3)", ShadowToast.getTextOfLatestToast());
			assertEquals(0, manager.requestInFlight);
		}
	}

	@Test
	public void onlyOneScoreRequestIsInFlightAtATime() {
		logIn();
		ScoreManager manager = MainActivity.scoreManager;
		ScoreManager.requestPlayerId(manager);
		// The second call finds a request in flight and sends nothing; one frame then delivers the
		// only answer.
		ScoreManager.requestPlayerId(manager);
		assertEquals(1, manager.requestInFlight);
		frame();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0, manager.requestInFlight);
	}

	@Test
	public void seventhLaunchRefreshesTheRanksWhenPlayStarts() throws IOException {
		// Stage 6 is read as 7, the seventh launch, and 52 is the saved high score.
		TitleTest.saveSettings("true\ntrue\nfalse\n6\n52");
		logIn();
		ScoreManager.requestSubmit();
		frame();
		// Emptied so that the list refills only if starting play fetches the ranks again.
		ScoreManager.scores = new ArrayList<>();
		back();
		tap(160, 120);
		assertEquals(Arrays.asList("You 52"), ScoreManager.scores);
	}

	@Test
	public void challengeSendsARequest() {
		logIn();
		tap(160, 186);
		tap(160, 338);
		assertEquals("Request Sent", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareNeedsTheFacebookApp() {
		start();
		SettingsStore.highScore = 77;
		tap(160, 196);
		// Share in the menu; Robolectric reports no Facebook app until the package is installed
		// below.
		tap(160, 343);
		assertEquals("Please install latest version of Facebook", ShadowToast.getTextOfLatestToast());
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		tap(160, 343);
		assertEquals("My score is 77", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
