/*
 * Stand-in for Cordova 2.x's CordovaInterface: what a plug-in reaches of the app, its activity.
 */
package org.apache.cordova.api;

import android.app.Activity;

public interface CordovaInterface {
	Activity getActivity();
}
