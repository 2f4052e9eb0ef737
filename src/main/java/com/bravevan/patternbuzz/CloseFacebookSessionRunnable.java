/*
 * Closes the active Facebook session and clears its token information, unless it is already
 * closed.
 */
package com.bravevan.patternbuzz;

import com.facebook.Session;

final class CloseFacebookSessionRunnable implements Runnable {
	@Override
	public final void run() {
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}
}
