/*
 * Dialog click listener that ignores every click and the button id it gets.
 */
package com.bravevan.patternbuzz;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// do nothing
	}
}
