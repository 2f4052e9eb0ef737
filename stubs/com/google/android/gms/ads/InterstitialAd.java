/*
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt here): loading
 * gives a plain ad, and showing puts it on screen as a dialog and uses it up.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Loads at once and ignores the request, while the SDK fetches the ad asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			new AlertDialog.Builder(context).setMessage("Advertisement").show();
		}
	}
}
