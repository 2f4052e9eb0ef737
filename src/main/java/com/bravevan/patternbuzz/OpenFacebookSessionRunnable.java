/*
 * Opens a Facebook read session for MainActivity.activity, with MainActivity.sessionCallback as
 * its status callback; any exception is swallowed, so a failed open leaves no trace here.
 */
package com.bravevan.patternbuzz;

import com.facebook.Session;

final class OpenFacebookSessionRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			Session session = Session.getActiveSession();
			// A session that is neither opened nor closed is reused; in any other case
			// openActiveSession builds a new one and may show the login UI.
			if (!session.isOpened() && !session.isClosed()) {
				session.openForRead(new Session.OpenRequest(
						MainActivity.activity)
						.setCallback(MainActivity.sessionCallback));
			} else {
				Session.openActiveSession(MainActivity.activity, true,
						MainActivity.sessionCallback);
			}
		} catch (Exception e) {
			// do nothing
		}
	}
}
