/*
 * Session status callback that forwards each session, state and exception unchanged to
 * MainActivity.onSessionStateChange.
 */
package com.bravevan.patternbuzz;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
	// callback when session changes state
	@Override
	public final void call(Session session, SessionState state,
			Exception exception) {
				MainActivity.onSessionStateChange(session, state, exception);
	}
}
