/*
 * Runnable that asks ScoreManager.showAlert to show the rating question.
 */
package com.bravevan.patternbuzz;

final class RatePromptRunnable implements Runnable {
	@Override
	public final void run() {
		ScoreManager.showAlert("Do you want to rate Pattern Buzz?");
	}
}
