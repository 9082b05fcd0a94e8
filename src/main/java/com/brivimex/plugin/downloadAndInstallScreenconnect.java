package com.brivimex.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class downloadAndInstallScreenconnect extends AsyncTask<String, Void, String> {

    private Context context;
    private Boolean downloaded = false;

    downloadAndInstallScreenconnect(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... arg0) {
        try {
            File f = new File(Environment.getExternalStorageDirectory()
                    + "/Download/help.apk");
            if (f.exists())
                f.delete();
            downloaded = true;
            URL url = new URL(
                    "http://vendor.example/android/help.apk");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();
            String PATH = Environment.getExternalStorageDirectory()
                    + "/Download/";
            File file = new File(PATH);
            file.mkdirs();
            File apkFile = new File(file, "help.apk");
            FileOutputStream fos = new FileOutputStream(apkFile);
            InputStream is = c.getInputStream();
            byte[] buffer = new byte[1024 * 1024];
            int len1 = 0;
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();
            return apkFile.getAbsolutePath();
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        String PATH = Environment.getExternalStorageDirectory()
                + "/Download/";
        File file = new File(PATH);
        file.mkdirs();
        File apkFile = new File(file, "help.apk");
        if (apkFile.exists() == true && downloaded == true) {
            try {
                Screenconnect.ringProgressDialog.dismiss();
            } catch (Exception e) {
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
