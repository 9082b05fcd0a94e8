package com.brivimex.iris;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Restores the inspector database from its backup in the Download folder over the database that
 * DataBaseHelper determines, deletes the backup and relaunches the app.
 */
public class CopyDb extends AsyncTask<Void, Void, Void> {
	private final Iris iris;

	public CopyDb(Iris iris) {
		this.iris = iris;
	}

	@Override
	protected Void doInBackground(Void... params) {
		File backup = new File(Environment.getExternalStorageDirectory() + "/Download/0000000000000001.db");
		File db = new File(new DataBaseHelper(iris).dbFullName);
		db.getParentFile().mkdirs();
		try {
			InputStream is = new FileInputStream(backup);
			OutputStream os = new FileOutputStream(db);
			byte[] buffer = new byte[1024 * 1024];
			int len1 = 0;
			while ((len1 = is.read(buffer)) != -1) {
				os.write(buffer, 0, len1);
			}
			os.close();
			is.close();
			backup.delete();
		} catch (Exception e) {
			Log.w("CopyDb", e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Iris.progress.dismiss();
		Intent i = iris.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(iris.getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		iris.startActivity(i);
	}
}
