package com.brivimex.iris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import example.FileServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The downloads from updates.example and vendor.example, served by the stand-in FileServer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@Rule
	public TemporaryFolder site = new TemporaryFolder();
	private FileServer server;
	private final Application app = RuntimeEnvironment.getApplication();
	private final File download = new File(Environment.getExternalStorageDirectory(), "Download");

	@Before
	public void serve() throws Exception {
		// the tasks' background work runs in place, so that each step can be checked in turn
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new FileServer(site.getRoot());
	}

	@After
	public void stop() {
		server.stop();
	}

	private void publish(String path, String content) throws Exception {
		File file = new File(site.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertInstallerStartedOn(File apk) {
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void updateOffersANewerApkOfOurOwnOnlyAndShowsItsNotes() throws Exception {
		File apk = new File(download, "iris2.apk");
		Signature own = new Signature("0a0b0c");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { own };
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] { own };
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		publish("android/IRIS2_VERSION", " 2\n<b>Nieuw</b><br>\nNouveau\n");
		publish("android/iris2.apk", "new apk");

		IrisTest.start();
		idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nieuw\nNouveau", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertArrayEquals("new apk".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertInstallerStartedOn(apk);

		// a foreign signature: the download is deleted and nothing is offered
		archive.signatures = new Signature[] { new Signature("0d0e0f") };
		IrisTest.start();
		idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(apk.exists());

		// no newer version: nothing is downloaded
		publish("android/IRIS2_VERSION", "1\nOud\n");
		archive.signatures = new Signature[] { own };
		IrisTest.start();
		idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(apk.exists());
	}

	/** The helper app, installed at the version given, with a launcher activity. */
	private void installHelper(String packageName, String versionName) {
		PackageInfo helper = new PackageInfo();
		helper.packageName = packageName;
		helper.versionName = versionName;
		shadowOf(app.getPackageManager()).installPackage(helper);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	private void assertHelpIsDownloadedAndInstalled(Iris iris, String service) throws Exception {
		iris.exec(service, "", "[]");
		idle();

		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(wait).hasBeenDismissed());
		File help = new File(download, "help.apk");
		assertArrayEquals("help apk".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(help.toPath()));
		assertInstallerStartedOn(help);
	}

	private void assertHelperIsLaunched(Iris iris, String service, String packageName) throws Exception {
		iris.exec(service, "", "[]");
		idle();

		assertEquals(packageName, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void screenconnectLaunchesTheInstalledHelperElseDownloadsAndInstallsIt() throws Exception {
		publish("android/help.apk", "help apk");
		Iris iris = IrisTest.start();

		assertHelpIsDownloadedAndInstalled(iris, "Screenconnect");
		installHelper("com.screenconnect.androidclient.samsung", "1.0");
		assertHelperIsLaunched(iris, "Screenconnect", "com.screenconnect.androidclient.samsung");
	}

	@Test
	public void teamViewerLaunchesOnlyVersion7_0_990ElseDownloadsAndInstallsHelp() throws Exception {
		publish("android/help.apk", "help apk");
		Iris iris = IrisTest.start();

		installHelper("com.teamviewer.quicksupport.market.samsung", "8.0.1");
		assertHelpIsDownloadedAndInstalled(iris, "TeamViewer");
		installHelper("com.teamviewer.quicksupport.market.samsung", "7.0.990");
		assertHelperIsLaunched(iris, "TeamViewer", "com.teamviewer.quicksupport.market.samsung");
	}
}
