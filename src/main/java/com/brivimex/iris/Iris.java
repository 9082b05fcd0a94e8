/*
 * A Cordova activity that picks one of three startup paths in onCreate: restore, first start or
 * default start. The default path starts Cordova, loads the start URL, adds a launcher shortcut
 * once, starts a background update check, and passes camera key presses to page JavaScript. The
 * Update task downloads a version file and compares its first line, read as an integer, with the
 * installed versionName. If the remote number is higher, it downloads an APK and keeps it only
 * when the APK carries this package's own signatures. The downloaded flag and updateInfo are
 * written by the background work and read later on the UI thread, where a dialog offers to install
 * the APK.
 */
package com.brivimex.iris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.cordova.Config;
import org.apache.cordova.DroidGap;

public class Iris extends DroidGap {

	/**
	 * Set true just before the APK download and reset to false when the signature check fails;
	 * onPostExecute offers the install only while it is true.
	 */
	private Boolean downloaded = false;
	/**
	 * Assigned only in defaultStart (firstStart reaches it through defaultStart), so it stays
	 * unset on the restore path.
	 */
	public static Iris activity;
	private String updateDatetimeKey;
	private SharedPreferences prefs;
	public boolean autofocus;
	public boolean addTimestamp;

	public StringBuilder updateInfo = new StringBuilder();
	public String cordovaJSFunction = "";
	static ProgressDialog progress;
	
	public boolean isScanner = false;

	public String getCordovaJSFunction() {
		return cordovaJSFunction;
	}

	public void setCordovaJSFunction(String cordovaJSFunction) {
		this.cordovaJSFunction = cordovaJSFunction;
	}

	public Integer width;

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer height;

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void defaultStart(Bundle savedInstanceState) {
		// super.onCreate has to run before loadUrl, which needs the Cordova web view it sets up.
		super.onCreate(savedInstanceState);
		activity = this;
		new DataBaseHelper(this);
		super.loadUrl(Config.getStartUrl());

		this.updateDatetimeKey = "com.brivimex.iris.updateDatetimeKey";
		this.prefs = this.getSharedPreferences("com.brivimex.iris",
				Context.MODE_PRIVATE);
		addShortcut();
		try {
			Update updateTask = new Update(getApplicationContext(), getPackageManager().getPackageInfo(getPackageName(), 0));
			updateTask.execute();
		} catch (PackageManager.NameNotFoundException nnfe) {

		}
		
		appView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKeyDown(int code, KeyEvent event) {
				boolean handled = false;
                switch (code) {
                case KeyEvent.KEYCODE_CAMERA:  
					handled = true;       
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						sendJavascript("base.isVehicle();");
					}
                    break;		
                case KeyEvent.KEYCODE_FOCUS:  
					handled = true;       
                    break;
                }
                return handled;
            }

			@Override
			public boolean onKey(View v, int code, KeyEvent event) {
				// Both press and release events arrive here and go through the switch. The camera
				// key asks the page only on the press.
				return onKeyDown(code, event);
			}
        });
		
	}

	/**
	 * Runs the normal start, then records firstStart so the relaunched activity takes the default
	 * branch in onCreate.
	 */
	public void firstStart(Bundle savedInstanceState) {
		this.defaultStart(savedInstanceState);

		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("firstStart", true);
		// commit writes the flag synchronously, so it is stored before the relaunch reads it.
		editor.commit();
		Intent i = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public Iris getIris() {
		return this;
	}

	/**
	 * Returns true exactly when getPackageInfo does not throw for the given package name.
	 */
	public boolean isPackageExisting(String targetPackage) {
		PackageManager pm = getPackageManager();
		try {
			@SuppressWarnings("unused")
			PackageInfo info = pm.getPackageInfo(targetPackage,
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * The Cordova page is not loaded here; after a 5000 ms delay CopyDb is started with this
	 * activity, while the progress dialog (kept in a static field) stays on screen.
	 */
	public void restoreStart(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restore_inspector_db);
		progress = new ProgressDialog(this);
		progress.setTitle("Aan het laden. \nEn train de charger.");
		progress.setMessage("De instellingen worden geladen. \nLes paramètres sont chargées.");
		progress.show();
    	Handler handler = new Handler();
    	handler.postDelayed( new Runnable(){
    		 @Override
    		    public void run() {
    			 new CopyDb(getIris()).execute();	
    		 }
    	}, 5000 );	
	}

	/**
	 * The flag is committed before the broadcast, so the shortcut is requested at most once even
	 * if the launcher ignores it.
	 */
	private void addShortcut() {
		// get Shared preference
		this.prefs = this.getSharedPreferences("com.brivimex.iris",
				Context.MODE_PRIVATE);

		// Add the launcher shortcut only once
		if (!this.prefs.getBoolean("shortcutAdded", false)) {
			Intent shortcutIntent = new Intent(getApplicationContext(),
					Iris.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			// Remember that the shortcut was added
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("shortcutAdded", true);
			editor.commit();

			Intent addIntent = new Intent();
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Iris 2");
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon));
			addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			getApplicationContext().sendBroadcast(addIntent);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The restore check comes first, so the restore file wins even when firstStart is already
		// set.
		if (new File(Environment.getExternalStorageDirectory() + "/Download/0000000000000001.db").exists()) {
			this.restoreStart(savedInstanceState);
		} else if (!this.getSharedPreferences("com.brivimex.iris", Context.MODE_PRIVATE).getBoolean("firstStart", false)) {
			this.firstStart(savedInstanceState);
		} else {
			this.defaultStart(savedInstanceState);
		}
	}

	class Update extends AsyncTask<String, Void, String> {
		private Context context;
		private PackageInfo pInfo;

		Update(Context context, PackageInfo pInfo) {
			// The application context is kept so the task does not hold on to the activity's own
			// context.
			this.context = context.getApplicationContext();
			this.pInfo = pInfo;
		}

		/**
		 * True only when the archive parses, has at least one signature, declares this app's
		 * package name, and its signature array equals the installed one element by element in the
		 * same order.
		 */
		private boolean hasOwnSignature(File apk) {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			try {
				PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
				return Arrays.equals(installed.signatures, archive.signatures);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			File apkFile = null;
			try {
				// Old files are deleted first, so a stale iris2.apk cannot meet the exists() check
				// in onPostExecute.
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/Download/iris2.apk");
				if (file.exists()) {
					file.delete();
				}				
				File fileVersionFile = new File(Environment.getExternalStorageDirectory()
					+ "/Download/IRIS2_VERSION.txt");
				if (fileVersionFile.exists()) {
					fileVersionFile.delete();
				}		

				StringBuilder text = new StringBuilder();
				URL url = new URL("https://updates.example/android/IRIS2_VERSION");
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.connect();
				String PATH = Environment.getExternalStorageDirectory()
						+ "/Download/";
				File d = new File(PATH);
				d.mkdirs();
				File outputFile = new File(d, "IRIS2_VERSION.txt");
				FileOutputStream fos = new FileOutputStream(outputFile);

				InputStream is = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len1);
				}
				fos.close();
				is.close();
				// first line holds the version, the rest is the update info
				String line;
				// Example: a file holding "12", "<b>Fix</b>" and "More" gives text "12" and
				// updateInfo "<b>Fix</b>More".
				int linenr = 0;
				BufferedReader br = new BufferedReader(new FileReader(outputFile));
				while ((line = br.readLine()) != null) {
					linenr++;
					if (linenr == 1) {
						text.append(line);
					} else {
						updateInfo.append(line);
					}
				}
				br.close();
				// Whitespace is stripped before parsing, so " 12 " is read as 12, and 12 > an
				// installed "11" starts the download. A versionName such as "1.2" throws
				// NumberFormatException, which the catch below turns into the returned message.
				if (Integer.parseInt(text.toString().replaceAll("\\s", "")) > Integer.parseInt(pInfo.versionName)) { 
					downloaded = true;
					c = (HttpURLConnection) new URL(
							"https://updates.example/android/iris2.apk")
							.openConnection();
					c.setRequestMethod("GET");
					c.connect();
					// create new path and file if needed
					PATH = Environment.getExternalStorageDirectory()
							+ "/Download/";
					d = new File(PATH);
					d.mkdirs();
					apkFile = new File(d, "iris2.apk");
					fos = new FileOutputStream(apkFile);
					is = c.getInputStream();

					buffer = new byte[1048576];
					len1 = 0;
					while ((len1 = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len1);
					}
					fos.close();
					is.close();
					// The APK is deleted again when it is not signed like the installed app.
					if (!hasOwnSignature(apkFile)) {
						downloaded = false;
						apkFile.delete();
						return "no update available";
					}
					return apkFile.getAbsolutePath();
				} else {
					return "no update available";
				}

			} catch (Exception e) {
				// The returned string is never read: onPostExecute decides only from the file on
				// disk and the downloaded flag.
				return (e.getMessage());
			}
		}

		@Override
		protected void onPostExecute(String result) {

			// create new path and file if needed
			String PATH = Environment.getExternalStorageDirectory()
					+ "/Download/";
			File d = new File(PATH);
			d.mkdirs();
			final File apkFile = new File(d, "iris2.apk");

			// Both conditions are needed; the file alone could exist without this run having
			// fetched a newer version.
			if (apkFile.exists() && downloaded) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Iris.this);
				builder.setTitle(
						"Een nieuwe update wordt geïnstalleerd.\nUne nouvelle version est installée.")
						.setMessage(Html.fromHtml(updateInfo.toString()))
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// The APK sits in shared external storage, so it is
										// checked again right before the install intent is built.
										if (!hasOwnSignature(apkFile)) {
											apkFile.delete();
											return;
										}
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										intent.setDataAndType(
												Uri.fromFile(apkFile),
												"application/vnd.android.package-archive");
										// NEW_TASK is required because the intent is started from
										// the application context rather than from an activity.
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										Update.this.context.startActivity(intent);
									}
								});
				AlertDialog ad = builder.create();
				ad.show();
			}

		}
	}
}
