/*
 * Stand-in for the Facebook SDK 3 share dialog: it can present only when the Facebook app's
 * package is installed, and then shows the shared name, caption and link in a dialog, as that
 * app's share screen would.
 */
package com.facebook.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class FacebookDialog {
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	private final Activity activity;
	private final String link;
	private final String name;
	private final String caption;

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/**
	 * The features are ignored: any installed Facebook app passes, while the SDK also checks that
	 * its version supports them.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private String link;
		private String name;
		private String caption;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, link, name, caption);
		}
	}

	private FacebookDialog(Activity activity, String link, String name, String caption) {
		this.activity = activity;
		this.link = link;
		this.name = name;
		this.caption = caption;
	}

	/**
	 * Shows a local AlertDialog rather than opening the Facebook app's share screen as the SDK
	 * does.
	 */
	public void present() {
		new AlertDialog.Builder(activity).setTitle(name).setMessage(caption + "\n" + link).show();
	}
}
