/*
 * Hosts the game as a GLGame and keeps app-wide state in static fields that screens and
 * ScoreManager read: the activity, the ad and score managers, and the 0/1 Facebook flags. onCreate
 * builds the managers and a Facebook session. The first GL surface then calls getStartScreen,
 * which loads settings and assets, and session changes update the flags.
 */
package com.bravevan.patternbuzz;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.game.engine.framework.Screen;
import com.game.engine.framework.impl.GLGame;
import com.google.android.gms.a_2;

/**
 * The start: loads the settings and the assets and opens on the title.
 */
public class MainActivity extends GLGame {
	static MainActivity activity;
	static final Session.StatusCallback sessionCallback = new SessionStatusCallback();
	static int playCount;
	static AdManager adManager;
	static ScoreManager scoreManager;
	/** 1 while the Facebook session is open. */
	static int sessionOpened;
	/** 1 once a score was submitted in this session: back from a game then opens the scoreboard. */
	static int scoreSubmitted;
	/** 1 when the session holds publish_actions. */
	static int publishGranted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, since ScoreManager reaches the UI thread through this field.
		activity = this;
		adManager = new AdManager(this);
		scoreManager = new ScoreManager();
		Session.setActiveSession(new Session(this));
	}

	@Override
	public Screen getStartScreen() {
		SettingsStore.loadSettings(getFileIO());
		// Runs on the render thread from onSurfaceCreated, so the GL context that the atlas
		// texture needs is current.
		a_2.load(this);
		return new ResultScreen(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results to the active session so it can finish a login begun in another activity.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	static void onSessionStateChange(Session session, SessionState state, Exception exception) {
		// A state that is neither opened nor closed, such as opening, leaves all three flags as
		// they were.
		if (state.isOpened()) {
			sessionOpened = 1;
			publishGranted = session.getPermissions().contains("publish_actions") ? 1 : 0;
		} else if (state.isClosed()) {
			sessionOpened = 0;
			scoreSubmitted = 0;
			publishGranted = 0;
		}
	}
}
