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

public class TeamViewer extends CordovaPlugin {
	
	public static ProgressDialog ringProgressDialog = null;
	
	public boolean execute(String act, JSONArray args, CallbackContext callbackContext) throws JSONException
	{
		final Context context = cordova.getActivity().getApplicationContext();
		final String packageName = "com.teamviewer.quicksupport.market.samsung";
		cordova.getActivity().runOnUiThread(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				try
				{
					if (context.getPackageManager().getPackageInfo(packageName,  PackageManager.GET_ACTIVITIES).versionName != null &&
						context.getPackageManager().getPackageInfo(packageName,  PackageManager.GET_ACTIVITIES).versionName.matches("7.0.990")) {
						Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
						context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
						cordova.getActivity().startActivity(i);
					} else {
						throw new Exception();
					}
				}
				catch (Exception e)
				{
					ringProgressDialog = ProgressDialog.show(cordova.getActivity(), "Gelieve te wachten - Veuillez patienter" , "TeamViewer wordt geïnstalleerd. Gelieve te wachten.\nTeamViewer sera installé. Veuillez patienter svp.", true);
					(new downloadAndInstallTeamviewer(context)).execute();
				}
			}
		});
		return true;
	}

}
