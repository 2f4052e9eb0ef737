/*
 * Shows ScoreManager.pendingMessage as a short toast at the bottom center, offset 10 by 10. The
 * message is read when run, so it must be set before this runs.
 */
package com.bravevan.patternbuzz;

import android.view.Gravity;
import android.widget.Toast;

final class ShowMessageToastRunnable implements Runnable {
	@Override
	public final void run() {
		Toast toast = Toast.makeText(MainActivity.activity.getBaseContext(),
				ScoreManager.pendingMessage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 10, 10);
		toast.show();
	}
}
