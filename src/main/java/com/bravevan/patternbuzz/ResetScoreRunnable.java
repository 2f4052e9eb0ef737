/*
 * Clears the manager's requestInFlight flag, then asks ScoreManager to request the player id again
 * for that manager.
 */
package com.bravevan.patternbuzz;

final class ResetScoreRunnable implements Runnable {
	private ScoreManager manager;

	ResetScoreRunnable(ScoreManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.requestInFlight = 0;
		ScoreManager.requestPlayerId(manager);
	}
}
