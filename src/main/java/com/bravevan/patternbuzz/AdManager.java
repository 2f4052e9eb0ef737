/*
 * Holds one InterstitialAd bound to the activity. scheduleLoad and setGameState each post their
 * work with runOnUiThread, so either can be called from the render thread.
 */
package com.bravevan.patternbuzz;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial and shows it once it has loaded, both on the UI thread.
 */
final class AdManager {
	private final Activity activity;
	private final InterstitialAd interstitial;

	AdManager(Activity activity) {
		this.activity = activity;
		interstitial = new InterstitialAd(activity);
	}

	void scheduleLoad() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	/**
	 * state: 0 game over, 1 a game left with back.
	 */
	void setGameState(int state) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no loaded ad is ready, the call does nothing and starts no new load.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}
}
