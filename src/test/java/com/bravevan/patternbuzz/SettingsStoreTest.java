/*
 * Tests SettingsStore's file handling directly on the Robolectric app's files: the defaults for a
 * missing or short settings file, the launch count kept in stage, and when a high score is
 * written.
 */
package com.bravevan.patternbuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.engine.framework.FileIO;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
	private final FileIO files = new FileIO(RuntimeEnvironment.getApplication());

	@Test
	public void missingOrShortFileGivesTheDefaults() throws IOException {
		SettingsStore.loadSettings(files);
		// With no settings file, stage is 1 and highScore is -1, which loadHighScore gives as 0.
		assertEquals(1, SettingsStore.stage);
		assertEquals(-1, SettingsStore.highScore);
		assertEquals(0, SettingsStore.loadHighScore(files));
		// With only the sound and music lines present, the rest fall back, and tutorialPending
		// reads false.
		TitleTest.saveSettings("true\nfalse");
		SettingsStore.loadSettings(files);
		assertTrue(SettingsStore.soundOn);
		assertFalse(SettingsStore.musicOn);
		assertFalse(SettingsStore.tutorialPending);
		assertEquals(1, SettingsStore.stage);
		assertEquals(-1, SettingsStore.highScore);
	}

	@Test
	public void stageCountsLaunchesUpToEight() throws IOException {
		TitleTest.saveSettings("true\ntrue\ntrue\n7\n5");
		SettingsStore.loadSettings(files);
		// 7 in the file is read as 8; saving and reading again keeps 8, the cap.
		assertEquals(8, SettingsStore.stage);
		SettingsStore.saveSettings(files, 5);
		SettingsStore.loadSettings(files);
		assertEquals(8, SettingsStore.stage);
	}

	@Test
	public void onlyAScoreReachingTheHighScoreIsSavedButSaveHighScoreAlwaysWrites() {
		SettingsStore.highScore = 50;
		SettingsStore.saveSettings(files, 40);
		// 40 is below highScore 50, so nothing is written and loadHighScore still finds 0.
		assertEquals(0, SettingsStore.loadHighScore(files));
		SettingsStore.saveSettings(files, 50);
		assertEquals(50, SettingsStore.loadHighScore(files));
		SettingsStore.saveHighScore(files, 10);
		assertEquals(10, SettingsStore.loadHighScore(files));
		SettingsStore.saveHighScore(files, -1);
		assertEquals(0, SettingsStore.loadHighScore(files));
	}
}
