/*
 * Runnable whose only action is calling the static ScoreManager.challenge.
 */
package com.bravevan.patternbuzz;

final class GameCheckRunnable implements Runnable {
	@Override
	public final void run() {
		ScoreManager.challenge();
	}
}
