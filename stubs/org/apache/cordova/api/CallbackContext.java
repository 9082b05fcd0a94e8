/*
 * Stand-in for Cordova 2.x's CallbackContext: answers one cordova.exec call by calling its success
 * function in the page.
 */
package org.apache.cordova.api;

import org.apache.cordova.DroidGap;
import org.json.JSONObject;

public class CallbackContext {

	private final String callbackId;
	private final DroidGap droidGap;

	public CallbackContext(String callbackId, DroidGap droidGap) {
		this.callbackId = callbackId;
		this.droidGap = droidGap;
	}

	public void success(String message) {
		droidGap.sendJavascript("cordova.callbackSuccess('" + callbackId + "', " + JSONObject.quote(message) + ");");
	}
}
