/* Stand-in for the Facebook SDK 3 Graph error (see Request). */
package com.facebook;

public class FacebookRequestError {
	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Gives only the message; the SDK's text also holds the status, code and type.
	 */
	@Override
	public String toString() {
		return errorMessage;
	}
}
