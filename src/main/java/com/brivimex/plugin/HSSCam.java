package com.brivimex.plugin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.google.zxing.client.CaptureActivity;
import com.brivimex.iris.HSSActivity;
import com.brivimex.iris.Iris;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class HSSCam extends CordovaPlugin {

    public JSONArray settings = null;

    public JSONArray getSettings() {
        return settings;
    }

    public void setSettings(JSONArray settings) {
        this.settings = settings;
    }

    @Override
    public boolean execute(final String act, JSONArray settings, CallbackContext callbackContext) throws JSONException {
        setSettings(settings);
        if (!"".equals(act)) {
            if (act.equals("scan")) {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("NewApi")
                    public void run() {
                        Intent startNewActivityOpen;
                        try {
                            startNewActivityOpen = new Intent(cordova.getActivity(),
                                    CaptureActivity.class);
                            startNewActivityOpen.putExtra("JsBaseFunction",
                                    getSettings().getJSONObject(0).getString("callback"));
                            cordova.getActivity().startActivity(
                                    startNewActivityOpen);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                HSSActivity.current = null;
            } else {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    JSONArray settings = getSettings();
                    @SuppressLint("NewApi")
                    public void run() {
                        Intent startNewActivityOpen;
                        for (int i = 0; i < settings.length(); i++) {
                            try {
                                Iris.activity.width = Integer.parseInt(settings.getJSONObject(i).getString("width"));
                                Iris.activity.height = Integer.parseInt(settings.getJSONObject(i).getString("height"));
                                switch (settings.getJSONObject(i).getString("addTimestamp")) {
                                case "1":
                                    Log.d("debug", "it looks like timestamp = true");
                                    Iris.activity.addTimestamp = true;
                                    break;
                                default:
                                    Iris.activity.addTimestamp = false;
                                    break;
                                }
                                switch (settings.getJSONObject(i).getString("autofocus")) {
                                case "1":
                                    Log.d("debug", "it looks like autofocus = true");
                                    Iris.activity.autofocus = true;
                                    break;
                                default:
                                    Iris.activity.autofocus = false;
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } 
                            catch (NumberFormatException e) {
                                Iris.activity.width = 1024;
                                Iris.activity.height = 768;
                                Iris.activity.addTimestamp = false;
                            }
                        }
                        if (HSSActivity.current == null) {
                            Iris.activity.cordovaJSFunction = act;
                            startNewActivityOpen = new Intent(
                                    cordova.getActivity(), HSSActivity.class);
                            cordova.getActivity().startActivity(
                                    startNewActivityOpen);
                        }
                    }
                });
                HSSActivity.current = null;
            }
        }
        return true;
    }
}
