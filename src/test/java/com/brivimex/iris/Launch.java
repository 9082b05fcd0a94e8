package com.brivimex.iris;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: starts Iris in Robolectric as the launcher does, twice (the first start
 * relaunches the app), and prints what each start did. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int start = 1; start <= 2; start++) {
			int broadcasts = shadowOf(app).getBroadcastIntents().size();
			Iris iris = Robolectric.buildActivity(Iris.class, launcher).setup().get();
			System.out.println("start " + start + ": " + launcher);
			System.out.println("  page loaded: " + shadowOf(IrisTest.webView(iris)).getLastLoadedUrl());
			for (Intent sent : shadowOf(app).getBroadcastIntents().subList(broadcasts, shadowOf(app).getBroadcastIntents().size())) {
				System.out.println("  broadcast: " + sent + " name=" + sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			}
			System.out.println("  preferences: " + iris.getSharedPreferences("com.brivimex.iris", Context.MODE_PRIVATE).getAll());
			System.out.println("  activity started: " + shadowOf(iris).getNextStartedActivity());
		}
	}
}
