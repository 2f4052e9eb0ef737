/*
 * Shares the stored high score through the Facebook share dialog, built with a store link, the
 * score in its name and a fixed caption.
 */
package com.bravevan.patternbuzz;

import android.widget.Toast;

import com.facebook.widget.FacebookDialog;

final class ShareScoreRunnable implements Runnable {
	@Override
	public final void run() {
		// When the share dialog cannot be presented, a short toast asks for the latest Facebook
		// app instead.
		if (!FacebookDialog.canPresentShareDialog(
				MainActivity.activity.getApplicationContext(),
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			Toast.makeText(MainActivity.activity.getBaseContext(),
					"Please install latest version of Facebook",
					Toast.LENGTH_SHORT).show();
		} else {
			new FacebookDialog.ShareDialogBuilder(
					MainActivity.activity)
					.setLink(
							"https://play.google.com/store/apps/details?id=com.bravevan.patternbuzz")
					.setName("My score is " + SettingsStore.highScore)
					.setCaption("Can you break it?").build().present();
		}
	}
}
