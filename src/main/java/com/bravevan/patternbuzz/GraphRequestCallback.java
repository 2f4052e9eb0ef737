package com.bravevan.patternbuzz;

import org.json.JSONObject;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

final class GraphRequestCallback implements Request.Callback {
	private ScoreManager manager;

	GraphRequestCallback(ScoreManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onCompleted(Response response) {
		// A null response, a Graph error or an unreadable "id" all report code 3. Only a readable
		// id continues.
		if (response == null) {
			ScoreManager.submitFailed(manager, 3);
		} else if (response.getError() != null) {
			ScoreManager.submitFailed(manager, 3);
		} else {
			try {
				GraphObject go = response.getGraphObject();
				JSONObject jso = go.getInnerJSONObject();
				// playerId is stored before the follow-up call, so that call sees it.
				manager.playerId = jso.getString("id");
				ScoreManager.postHighScore(manager);
			} catch (Exception e) {
				ScoreManager.submitFailed(manager, 3);
			}
		}
	}
}
