/*
 * Stand-in for the Facebook SDK 3 requests dialog: sends the request to the Graph (LocalGraph)
 * at once, with no friend picker, and hands the listener its id or the error.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

public class WebDialog {
	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		/**
		 * The context is ignored because no dialog is ever shown.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}

	private WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	/**
	 * Posts the request at once, while the SDK's WebDialog first shows a web page and reports only
	 * after the user acts.
	 */
	public void show() {
		new Request(session, "me/apprequests", parameters, HttpMethod.POST, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getError() != null) {
					listener.onComplete(null, new FacebookException(response.getError().toString()));
					return;
				}
				Bundle values = new Bundle();
				values.putString("request", response.getGraphObject().getInnerJSONObject().optString("request"));
				listener.onComplete(values, null);
			}
		}).executeAsync();
	}
}
