/*
 * Stand-in for Facebook's Graph server, which can't be had here: keeps in memory what this
 * device's one user posts (scores, app requests) and answers reads from it. Only a session that
 * is open may ask.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class LocalGraph {
	private static final String USER_ID = "1";
	private static final String USER_NAME = "You";
	/** Score by user id. */
	private static final Map<String, Integer> scores = new LinkedHashMap<>();
	private static final Map<String, Bundle> requests = new LinkedHashMap<>();

	private LocalGraph() {
	}

	static synchronized Response answer(Session session, String path, Bundle parameters, HttpMethod method) {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError("No open session"));
		}
		try {
			JSONObject answer = new JSONObject();
			if (method == HttpMethod.GET && path.equals("me")) {
				// Always the same id and the name "You", whereas the real "me" answers with the
				// signed-in user's.
				answer.put("id", USER_ID).put("name", USER_NAME);
			} else if (method == HttpMethod.POST && path.equals(USER_ID + "/scores")) {
				scores.put(USER_ID, Integer.parseInt(parameters.getString("score")));
				answer.put("success", true);
			} else if (method == HttpMethod.GET && path.equals("app/scores")) {
				JSONArray data = new JSONArray();
				for (Map.Entry<String, Integer> score : scores.entrySet()) {
					JSONObject user = new JSONObject().put("id", score.getKey()).put("name", USER_NAME);
					data.put(new JSONObject().put("user", user).put("score", score.getValue()));
				}
				answer.put("data", data);
			} else if (method == HttpMethod.POST && path.equals("me/apprequests")) {
				String id = Integer.toString(requests.size() + 1);
				requests.put(id, parameters);
				answer.put("request", id);
			} else {
				return new Response(null, new FacebookRequestError("Unknown path " + path));
			}
			return new Response(() -> answer, null);
		} catch (JSONException | NumberFormatException e) {
			return new Response(null, new FacebookRequestError(e.toString()));
		}
	}
}
