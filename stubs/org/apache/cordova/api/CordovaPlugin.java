/*
 * Stand-in for Cordova 2.x's CordovaPlugin: the base of a native plug-in, handed the app (cordova) by
 * the plug-in bridge before its first execute.
 */
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

	public CordovaInterface cordova;

	/** Runs an action; false when the plug-in has no such action. */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return false;
	}
}
