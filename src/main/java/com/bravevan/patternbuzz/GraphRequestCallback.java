/*
 * Handles the finished player-id request. A null response, a response error or any failure reading
 * "id" reports ScoreManager.submitFailed with code 3. Otherwise the id is stored in
 * manager.playerId and ScoreManager.postHighScore runs for the same manager.
 */
package com.bravevan.patternbuzz;

import com.facebook.Request;
import com.facebook.Response;

final class GraphRequestCallback implements Request.Callback {
	private ScoreManager manager;

	GraphRequestCallback(ScoreManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onCompleted(Response response) {
		if (response == null) {
			ScoreManager.submitFailed(manager, 3);
		} else if (response.getError() != null) {
			ScoreManager.submitFailed(manager, 3);
		} else {
			try {
				manager.playerId = response.getGraphObject().getInnerJSONObject().getString("id");
				ScoreManager.postHighScore(manager);
			} catch (Exception e) {
				ScoreManager.submitFailed(manager, 3);
			}
		}
	}
}
