/*
 * Static helpers that post Android UI to the UI thread and run Facebook Graph requests for the
 * scoreboard and score submit. requestPlayerId sets the shared manager's requestInFlight, and
 * postHighScore and submitFailed both clear it. postHighScore posts SettingsStore.highScore under
 * playerId. requestRankRefresh fills the static scores list that ScoreboardScreen draws.
 */
package com.bravevan.patternbuzz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages, the rate question and the Facebook score requests.
 */
public final class ScoreManager {
	static String pendingMessage;
	/** The app's scores as last read, one "name score" row each. */
	static volatile List<String> scores = new ArrayList<>();
	String playerId;
	/** 1 while a score submit waits for its answer. */
	int requestInFlight;

	static void showMessage(String text) {
		pendingMessage = text;
		// The text travels in pendingMessage while ShowMessageToastRunnable, built with no
		// arguments, is posted; a second call before it runs overwrites the field.
		MainActivity.activity.runOnUiThread(new ShowMessageToastRunnable());
	}

	static void showAlert(final String question) {
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.activity).setMessage(question)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Opens the store page for this app's own package through a market
								// URI.
								MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + MainActivity.activity.getPackageName())));
							}
						}).setNegativeButton("No", new EmptyClickListener()).show();
			}
		});
	}

	static void requestSubmit() {
		MainActivity.activity.runOnUiThread(new ResetScoreRunnable(MainActivity.scoreManager));
	}

	static void requestRankRefresh() {
		new Request(Session.getActiveSession(), "app/scores", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				// On any error the previous list stays in place.
				if (response.getError() != null) {
					return;
				}
				try {
					JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
					List<String> rows = new ArrayList<>();
					for (int i = 0; i < data.length(); i++) {
						JSONObject entry = data.getJSONObject(i);
						// One row per entry: name A with score 120 gives "A 120"; a missing field
						// throws and the old list is kept.
						rows.add(entry.getJSONObject("user").getString("name") + " " + entry.getInt("score"));
					}
					// A new list replaces the volatile field in one write, so a reader on the
					// render thread sees either the old list or the full new one, never a list
					// half built.
					scores = rows;
				} catch (JSONException e) {
					// keep the scores last read
				}
			}
		}).executeAsync();
	}

	static void challenge() {
		Bundle params = new Bundle();
		params.putString("message", "Can you beat my score of " + SettingsStore.highScore + "?");
		new WebDialog.RequestsDialogBuilder(MainActivity.activity, Session.getActiveSession(), params)
				.setOnCompleteListener(new WebDialogRequestListener()).build().show();
	}

	/**
	 * Asks Graph "me" for the player, unless a request is in flight.
	 */
	static void requestPlayerId(ScoreManager manager) {
		// The flag is set before the async request, so further taps while it runs send nothing
		// until submitFailed or postHighScore clears it.
		if (manager.requestInFlight == 0) {
			manager.requestInFlight = 1;
			new Request(Session.getActiveSession(), "me", null, HttpMethod.GET, new GraphRequestCallback(manager))
					.executeAsync();
		}
	}

	static void submitFailed(ScoreManager manager, int code) {
		manager.requestInFlight = 0;
		showMessage("Score not submitted (code " + code + ")");
	}

	static void postHighScore(ScoreManager manager) {
		Bundle params = new Bundle();
		params.putString("score", Integer.toString(SettingsStore.highScore));
		// No callback is passed, so the request's outcome is not read; the flags and the message
		// below are set at once.
		new Request(Session.getActiveSession(), manager.playerId + "/scores", params, HttpMethod.POST, null)
				.executeAsync();
		MainActivity.scoreSubmitted = 1;
		manager.requestInFlight = 0;
		showMessage("Score submitted");
	}
}
