/*
 * Stand-in for Cordova 2.x's DroidGap (Maven Central serves only Cordova 10's AARs, with another API).
 * It keeps the members that Iris calls: an activity that shows the start page in a WebView (appView),
 * hands JavaScript statements to the page and keeps them, in order, for a caller to read back, and the
 * plug-in bridge that the page's cordova.exec(success, fail, service, action, args) stands for.
 */
package org.apache.cordova;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class DroidGap extends Activity implements CordovaInterface {

	protected WebView appView;
	private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();
	private final List<String> javascript = Collections.synchronizedList(new ArrayList<String>());
	private int callbackIds = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Config.init(this);
		appView = new WebView(this);
		setContentView(appView);
	}

	public void loadUrl(String url) {
		appView.loadUrl(url);
	}

	/** Runs a statement in the page; it may be called from any thread. */
	public void sendJavascript(final String statement) {
		javascript.add(statement);
		runOnUiThread(new Runnable() {
			public void run() {
				appView.loadUrl("javascript:" + statement);
			}
		});
	}

	/** The statements sent to the page so far, in order. */
	public List<String> getJavascript() {
		return new ArrayList<String>(javascript);
	}

	public Activity getActivity() {
		return this;
	}

	/**
	 * What the page's cordova.exec does: finds the plug-in by the name config.xml gives it, creates it
	 * once, and calls its execute with the action and the JSON arguments.
	 */
	public CallbackContext exec(String service, final String action, String jsonArgs) throws Exception {
		CordovaPlugin plugin = plugins.get(service);
		if (plugin == null) {
			plugin = (CordovaPlugin) Class.forName(Config.getPluginClass(service)).newInstance();
			plugin.cordova = this;
			plugins.put(service, plugin);
		}
		final CordovaPlugin target = plugin;
		final JSONArray args = new JSONArray(jsonArgs);
		final CallbackContext callbackContext = new CallbackContext(service + callbackIds++, this);
		// As in Cordova, the plug-in runs on the web view's thread, not on the UI thread.
		Thread webView = new Thread() {
			public void run() {
				try {
					target.execute(action, args, callbackContext);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
		};
		webView.start();
		webView.join();
		return callbackContext;
	}
}
