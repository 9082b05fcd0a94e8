/*
 * Stand-in for Cordova 2.x's LOG: hands on to android.util.Log.
 */
package org.apache.cordova.api;

import android.util.Log;

public class LOG {
	public static void w(String tag, String message) {
		Log.w(tag, message);
	}
}
