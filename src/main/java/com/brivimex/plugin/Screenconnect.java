package com.brivimex.plugin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Screenconnect extends CordovaPlugin {

    public static ProgressDialog ringProgressDialog = null;

    public boolean execute(String act, JSONArray args,
            CallbackContext callbackContext) throws JSONException {
        final Context context = cordova.getActivity().getApplicationContext();
        final String packageName = "com.screenconnect.androidclient.samsung";
        cordova.getActivity().runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                try {
                    if (context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName == null) {
                        throw new Exception();
                    } else {
                        Intent i = context.getPackageManager()
                                .getLaunchIntentForPackage(packageName);
                        context.getPackageManager().getApplicationInfo(packageName,
                                PackageManager.GET_ACTIVITIES);
                        cordova.getActivity().startActivity(i);
                    }
                } catch (Exception e) {
                    ringProgressDialog = ProgressDialog
                            .show(cordova.getActivity(),
                                    "Gelieve te wachten - Veuillez patienter",
                                    "Screenconnect wordt geïnstalleerd. Gelieve te wachten.\nScreenconnect sera installé. Veuillez patienter svp.",
                                    true);
                    new downloadAndInstallScreenconnect(context).execute();
                }
            }
        });
        return true;
    }

}
