/*
 * Checks when the "Advertisement" dialog shows: not before the third game over and its retry, and
 * at once when a just-started game is left with back.
 */
package com.bravevan.patternbuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class AdTest extends GameHost {
	@Test
	public void interstitialShowsAtEveryThirdGameOver() {
		start();
		SettingsStore.tutorialPending = false;
		tap(160, 120);
		for (int game = 1; game <= 3; game++) {
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			tap(160, 400);
			// Zero lives ends the game on the next frame, and the tap that follows retries it.
			ReflectionHelpers.<Board>getField(screen(), "board").lives = 0;
			frame();
			tap(160, 400);
		}
		assertEquals("Advertisement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void leavingAGameShowsTheLoadedInterstitial() {
		start();
		tap(160, 120);
		back();
		assertEquals("Advertisement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
