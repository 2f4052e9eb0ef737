/*
 * Reads the step list, runs each step through GameHost's helpers and prints a report after it.
 * report() remembers the toast count and the dialog it last printed, so each toast or dialog is
 * printed only once.
 */
package com.bravevan.patternbuzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs MainActivity in its host and plays the steps of the system property
 * "steps" (separated by ';': tap x y, swipe x1 y1 x2 y2, back, wait n frames of 1/60 s; x and y
 * in view pixels), printing after each step the screen on show, the text it draws, and any new
 * toast or dialog.
 */
public class Launch extends GameHost {
	/**
	 * Count of toasts already printed; a higher count means a new toast has appeared.
	 */
	private int toasts;
	/**
	 * Last dialog printed, compared by identity.
	 */
	private AlertDialog dialog;

	@Test
	public void run() {
		start();
		System.out.println("view " + view.getWidth() + " x " + view.getHeight() + " px");
		report("start");
		// An empty property, or nothing but spaces between two ';', gives an empty step, which is
		// skipped without a report.
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			// at[i] holds word i as a number and at[0] stays 0; a word that is not a number throws
			// NumberFormatException, and too few numbers throw ArrayIndexOutOfBoundsException.
			float[] at = new float[words.length];
			for (int i = 1; i < words.length; i++) {
				at[i] = Float.parseFloat(words[i]);
			}
			switch (words[0]) {
			case "":
				continue;
			case "tap":
				tap(at[1], at[2]);
				break;
			case "swipe":
				swipe(at[1], at[2], at[3], at[4]);
				break;
			case "back":
				back();
				break;
			case "wait":
				// A fractional count is cut toward zero: wait 2.9 runs two frames.
				frames((int) at[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			report(step.trim());
		}
	}

	private void report(String step) {
		System.out.println("[" + step + "] " + screen().getClass().getSimpleName() + ": " + text()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		// When several toasts come in one step, only the latest is printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog) {
			dialog = latest;
			StringBuilder text = new StringBuilder("  dialog: ");
			// The title is printed only when it is set, and buttons only when present and
			// labelled.
			if (shadowOf(latest).getTitle().length() > 0) {
				text.append(shadowOf(latest).getTitle()).append(": ");
			}
			text.append(shadowOf(latest).getMessage());
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = latest.getButton(which);
				if (button != null && button.getText().length() > 0) {
					text.append(" [").append(button.getText()).append("]");
				}
			}
			System.out.println(text);
		}
	}
}
