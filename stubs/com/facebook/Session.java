/*
 * Stand-in for the Facebook SDK 3 session (a sign-in service that can't be had here): one local
 * user on this device; opening signs in at once, closing signs out, and the status callback is
 * called on the main thread.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;
	private SessionState state = SessionState.CREATED;
	private StatusCallback callback;
	private final List<String> permissions = new ArrayList<>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		/**
		 * The activity is ignored; the SDK keeps it in order to show the login.
		 */
		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Ignores allowLoginUI and opens at once with no login screen, unlike the SDK, which shows a
	 * login when no token is cached and allowLoginUI is true.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public void openForRead(OpenRequest request) {
		callback = request.callback;
		change(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation() {
		permissions.clear();
		change(SessionState.CLOSED);
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	/** Opening asks for no permissions, so none are held. */
	public List<String> getPermissions() {
		return permissions;
	}

	/** Signing in starts no activity here, so no result is this session's. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void change(final SessionState newState) {
		state = newState;
		final StatusCallback listener = callback;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.call(Session.this, newState, null);
				}
			});
		}
	}
}
