package com.brivimex.iris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The inspector database where the code names it, under /data/data/com.brivimex.iris/, removed after each test. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private static final File APP_DATABASE = new File("/data/data/com.brivimex.iris/app_database");
	private static final File APP_WEBVIEW = new File("/data/data/com.brivimex.iris/app_webview");
	private static final File INSPECTOR_DB = new File(APP_DATABASE, "file__0/0000000000000001.db");

	@After
	public void removeDatabases() {
		delete(APP_DATABASE);
		delete(APP_WEBVIEW);
		APP_DATABASE.getParentFile().delete();
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}

	/** The database as the web page keeps it: its config table, and a table whose rows were deleted. */
	private static void createInspectorDb(File file) {
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// as the web view's database, and unlike Android's default, deleted rows leave free pages
		db.execSQL("PRAGMA auto_vacuum = NONE");
		db.execSQL("CREATE TABLE config (name TEXT, value TEXT)");
		for (String name : new String[] { "API_URL", "COMPANY_NAME", "API_USER", "API_PASS", "LANGUAGE" }) {
			db.execSQL("INSERT INTO config (name, value) VALUES (?, '')", new Object[] { name });
		}
		db.execSQL("CREATE TABLE inspection (report TEXT)");
		char[] report = new char[1000];
		Arrays.fill(report, 'x');
		for (int i = 0; i < 500; i++) {
			db.execSQL("INSERT INTO inspection (report) VALUES (?)", new Object[] { new String(report) });
		}
		db.execSQL("DELETE FROM inspection");
		db.close();
	}

	/** Runs the main looper until the dialog is dismissed by the plug-in's own thread. */
	private static void waitForDismiss(Dialog dialog) throws InterruptedException {
		for (int i = 0; i < 200 && !shadowOf(dialog).hasBeenDismissed(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The page asks for a vacuum, and the confirm dialog is answered with the button given. */
	private static Iris vacuum(int button) throws Exception {
		Iris iris = IrisTest.start();
		iris.exec("Vacuum", "vacuum", "[]");
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return iris;
	}

	@Test
	public void vacuumOnConfirmShrinksTheDatabaseAndAnswersSuccess() throws Exception {
		createInspectorDb(INSPECTOR_DB);
		long before = INSPECTOR_DB.length();
		Iris iris = vacuum(DialogInterface.BUTTON_POSITIVE);
		waitForDismiss(ShadowDialog.getLatestDialog());

		assertTrue(INSPECTOR_DB.length() < before / 10);
		assertEquals("cordova.callbackSuccess('Vacuum0', \"vacuum\");", iris.getJavascript().get(0));
	}

	@Test
	public void vacuumNotNowLeavesTheDatabaseAlone() throws Exception {
		createInspectorDb(INSPECTOR_DB);
		long before = INSPECTOR_DB.length();
		Iris iris = vacuum(DialogInterface.BUTTON_NEGATIVE);

		assertEquals(before, INSPECTOR_DB.length());
		assertTrue(iris.getJavascript().isEmpty());
	}

	@Test
	public void vacuumWithoutDatabaseAnswersNothingAndClosesTheWaitDialog() throws Exception {
		Iris iris = vacuum(DialogInterface.BUTTON_POSITIVE);
		Dialog wait = ShadowDialog.getLatestDialog();
		waitForDismiss(wait);

		assertTrue(shadowOf(wait).hasBeenDismissed());
		assertTrue(iris.getJavascript().isEmpty());
	}

	@Test
	public void savedCredentialsAreReadBackFromTheConfigTable() {
		createInspectorDb(INSPECTOR_DB);
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());

		helper.openDataBase(SQLiteDatabase.openDatabase(INSPECTOR_DB.getPath(), null, SQLiteDatabase.OPEN_READWRITE));
		helper.saveCredentials("acme", "jan", "geheim", "nl");
		helper.openDataBase(SQLiteDatabase.openDatabase(INSPECTOR_DB.getPath(), null, SQLiteDatabase.OPEN_READONLY));

		assertEquals("https://acme.company.example/index.php", helper.getConfigValue("API_URL"));
		assertEquals("acme", helper.getConfigValue("COMPANY_NAME"));
		assertEquals("jan", helper.getConfigValue("API_USER"));
		assertEquals("geheim", helper.getConfigValue("API_PASS"));
		assertEquals("nl", helper.getConfigValue("LANGUAGE"));
		assertEquals("", helper.getConfigValue("UNKNOWN"));
		helper.close();
	}

	@Test
	public void databaseFullNameIsTheAppDatabaseElseTheLargestWebViewDatabase() throws Exception {
		File webViewDbs = new File(APP_WEBVIEW, "databases/file__0");
		// a fresh install: no database, then an empty folder
		assertEquals("", DataBaseHelper.getDatabaseFullName("dbname"));
		webViewDbs.mkdirs();
		assertEquals(webViewDbs.getPath() + "/", DataBaseHelper.getDatabaseFullName(""));
		Files.write(new File(webViewDbs, "1").toPath(), new byte[10]);
		Files.write(new File(webViewDbs, "7").toPath(), new byte[100]);

		assertEquals(webViewDbs.getPath() + "/7", DataBaseHelper.getDatabaseFullName(""));
		assertEquals(webViewDbs.getPath() + "/", DataBaseHelper.getDatabaseFullName("dbfullpath"));
		assertEquals("7", DataBaseHelper.getDatabaseFullName("dbname"));

		createInspectorDb(INSPECTOR_DB);

		assertEquals(INSPECTOR_DB.getPath(), DataBaseHelper.getDatabaseFullName(""));
		assertEquals(INSPECTOR_DB.getParent() + "/", DataBaseHelper.getDatabaseFullName("dbfullpath"));
		assertEquals("0000000000000001.db", DataBaseHelper.getDatabaseFullName("dbname"));
	}

	@Test
	public void aStartWithABackupRestoresItOverTheDatabaseAndRelaunches() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		createInspectorDb(INSPECTOR_DB);
		File backup = new File(Environment.getExternalStorageDirectory(), "Download/0000000000000001.db");
		backup.getParentFile().mkdirs();
		Files.write(backup.toPath(), "backup".getBytes(StandardCharsets.UTF_8));

		Iris iris = Robolectric.buildActivity(Iris.class).setup().get();

		assertTrue(((ViewGroup) iris.findViewById(android.R.id.content)).getChildAt(0) instanceof TextView);
		assertTrue(Iris.progress.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertArrayEquals("backup".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(INSPECTOR_DB.toPath()));
		assertFalse(backup.exists());
		assertFalse(Iris.progress.isShowing());
		Intent relaunch = shadowOf(iris).getNextStartedActivity();
		assertEquals(Iris.class.getName(), relaunch.getComponent().getClassName());
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
