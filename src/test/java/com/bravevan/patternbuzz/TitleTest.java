/*
 * Drives the title screen, ResultScreen, and its menu through GameHost, with saveSettings
 * preparing the file a launch reads: its first line is sound, the second music, the fourth the
 * launch stage and the fifth the high score. The tests check what a launch loads and shows, the
 * ring toasts, the menu's tutorial entry and the rate dialog.
 */
package com.bravevan.patternbuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.a_2;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TitleTest extends GameHost {
	/**
	 * Replaces the settings file's contents in the app's private files; other test classes use it
	 * as well.
	 */
	static void saveSettings(String lines) throws IOException {
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("settings", 0)) {
			out.write(lines.getBytes());
		}
	}

	@Test
	public void opensOnTheTitleWithSettingsAndAssetsLoaded() throws IOException {
		saveSettings("false\ntrue\nfalse\n2\n150");
		start();
		assertTrue(screen() instanceof ResultScreen);
		assertSame(activity, a_2.I);
		assertFalse(SettingsStore.soundOn);
		// Stage 2 in the file is read as 3, since each launch adds one.
		assertEquals(3, SettingsStore.stage);
		assertEquals("Highscore: 150", text());
	}

	@Test
	public void backOnTheTitleSavesAndClosesAndTheNextLaunchReadsIt() {
		start();
		// Set after start; back on the title saves it along with the stage, so the next launch
		// reads the saved stage 1 as 2.
		SettingsStore.highScore = 12;
		back();
		assertTrue(activity.isFinishing());
		start();
		assertEquals(2, SettingsStore.stage);
		assertEquals("Highscore: 12", text());
	}

	@Test
	public void ringTapsTellTheirScores() {
		start();
		// The three rings sit at x 83, 157 and 233 on y 323.
		tap(83, 323);
		assertEquals("This ring lights up at a score of 100", ShadowToast.getTextOfLatestToast());
		tap(157, 323);
		assertEquals("This ring lights up at a score of 200", ShadowToast.getTextOfLatestToast());
		tap(233, 323);
		assertEquals("This ring lights up at a score of 500", ShadowToast.getTextOfLatestToast());
		assertTrue(screen() instanceof ResultScreen);
	}

	@Test
	public void menuStartsTheTutorialAndBackReturnsStepByStep() {
		start();
		tap(160, 196);
		assertEquals("Tutorial | Facebook | Rate | Share", text());
		// 160, 108 in the menu is Tutorial, which plays level 0.
		tap(160, 108);
		assertTrue(screen() instanceof PlayScreen);
		assertEquals(0, PlayScreen.level);
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		back();
		assertTrue(screen() instanceof ResultScreen);
	}

	@Test
	public void rateAsksAndYesOpensTheStorePage() {
		start();
		tap(160, 196);
		tap(160, 264);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to rate Pattern Buzz?", shadowOf(dialog).getMessage());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		frame();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.bravevan.patternbuzz", intent.getDataString());
	}
}
