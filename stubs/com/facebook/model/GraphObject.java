/* Stand-in for the Facebook SDK 3 Graph object (see Request). */
package com.facebook.model;

import org.json.JSONObject;

/**
 * Only this accessor exists here; the SDK's GraphObject also has property getters and setters.
 */
public interface GraphObject {
	JSONObject getInnerJSONObject();
}
