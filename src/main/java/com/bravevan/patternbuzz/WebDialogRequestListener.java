/*
 * Confirms a finished request dialog with a short toast, but only when there is no error and the
 * result holds a "request" value; any other outcome shows nothing.
 */
package com.bravevan.patternbuzz;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class WebDialogRequestListener implements WebDialog.OnCompleteListener {
	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		if (error == null && values.getString("request") != null) {
			Toast.makeText(MainActivity.activity.getBaseContext(),
					"Request Sent", Toast.LENGTH_SHORT).show();
		}
	}
}
