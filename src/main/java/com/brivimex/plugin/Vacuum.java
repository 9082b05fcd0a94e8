package com.brivimex.plugin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivimex.iris.DataBaseHelper;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Vacuum extends CordovaPlugin {

	private SQLiteDatabase db;

	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public boolean execute(final String act, JSONArray args, final CallbackContext cbc) throws JSONException {
		final Context context = cordova.getActivity().getApplicationContext();
		cordova.getActivity().runOnUiThread(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						cordova.getActivity());
				builder.setTitle("Optimalisatie van de database - Optimisation de la base de données.")
				.setMessage("Bent u zeker dat u de database wenst te optimaliseren? Dit kan meer dan een uur in beslag nemen.\nEtes-vous sûr que vous voulez optimiser la base de données? Cela peut prendre plus d'une heure.")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								final ProgressDialog ringProgressDialog = ProgressDialog
										.show(cordova.getActivity(),
												"Gelieve te wachten - Veuillez patienter",
												"De databasefunctionaliteit wordt geoptimaliseerd. Gelieve te wachten en het proces niet te onderbreken.\n" +
												"Le fonctionnement de la base de données est en train d'être optimisé. Veuillez patienter svp, et ne pas interrompre ce processus.",
												true);
								ringProgressDialog.setCancelable(false);
								ringProgressDialog
										.setCanceledOnTouchOutside(false);
								ringProgressDialog
										.setOnCancelListener(new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface dialog) {
												try {
													getDb().close();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
								new Thread(new Runnable() {

									@Override
									public void run() {
										try {
											setDb(cordova
													.getActivity()
													.openOrCreateDatabase(
															DataBaseHelper
																	.getDatabaseFullName(""),
															Context.MODE_PRIVATE,
															null));
											DataBaseHelper dbh = new DataBaseHelper(
													context);
											try {
												dbh.openDataBase(getDb());
											} catch (SQLException sqle) {
												throw sqle;
											}
											dbh.vacuum();
											getDb().close();
											cbc.success(act);
										} catch (Exception e) {

										}
										ringProgressDialog.dismiss();
									}

								}).start();

							}
						});
				builder.setCancelable(true).setNegativeButton("Niet nu - Pas maintenant",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.create();
				builder.show();
			}
		});
		return true;
	}
}
