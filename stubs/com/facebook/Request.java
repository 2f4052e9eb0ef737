/*
 * Stand-in for the Facebook SDK 3 Graph request: answered by LocalGraph, the in-memory Graph of
 * this device, with the callback called on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Request {
	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/**
	 * Returns nothing and answers from memory at the main looper's next turn; the SDK's version
	 * returns a RequestAsyncTask.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Response response = LocalGraph.answer(session, graphPath, parameters, httpMethod);
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}
}
