/* Stand-in for the Facebook SDK 3 request methods (see Request). */
package com.facebook;

public enum HttpMethod {
	/**
	 * Only GET and POST; the SDK's enum also has DELETE.
	 */
	GET, POST
}
