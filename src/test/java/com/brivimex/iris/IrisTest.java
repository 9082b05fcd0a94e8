package com.brivimex.iris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IrisTest {

	static WebView webView(Iris iris) {
		return (WebView) ((ViewGroup) iris.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Starts Iris as the launcher does, past its first start and relaunch. */
	static Iris start() {
		Iris iris = Robolectric.buildActivity(Iris.class).setup().get();
		shadowOf(iris).getNextStartedActivity();
		return iris;
	}

	private static List<Intent> shortcutBroadcasts() {
		List<Intent> shortcuts = new ArrayList<Intent>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				shortcuts.add(intent);
			}
		}
		return shortcuts;
	}

	@Test
	public void firstStartLoadsThePageAddsTheShortcutAndRelaunchesAndTheNextStartDoesNeither() {
		Iris first = Robolectric.buildActivity(Iris.class).setup().get();

		assertEquals("file:///android_asset/www/index.html", shadowOf(webView(first)).getLastLoadedUrl());
		SharedPreferences prefs = first.getSharedPreferences("com.brivimex.iris", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("firstStart", false));
		assertTrue(prefs.getBoolean("shortcutAdded", false));
		assertEquals(1, shortcutBroadcasts().size());
		assertEquals("Iris 2", shortcutBroadcasts().get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent relaunch = shadowOf(first).getNextStartedActivity();
		assertEquals(Iris.class.getName(), relaunch.getComponent().getClassName());
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		Iris second = Robolectric.buildActivity(Iris.class).setup().get();

		assertEquals("file:///android_asset/www/index.html", shadowOf(webView(second)).getLastLoadedUrl());
		assertEquals(1, shortcutBroadcasts().size());
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void cameraKeyPressAsksThePageForAVehicleOnceFocusKeyIsSwallowedOtherKeysAreNot() {
		Iris iris = Robolectric.buildActivity(Iris.class).setup().get();
		// Robolectric's WebView hands no key to its listener, so the keys go to it as the view would hand them.
		WebView view = webView(iris);
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");

		assertTrue(keys.onKey(view, KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA)));
		assertTrue(keys.onKey(view, KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CAMERA)));
		assertEquals("base.isVehicle();", iris.getJavascript().get(0));
		assertTrue(keys.onKey(view, KeyEvent.KEYCODE_FOCUS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FOCUS)));
		assertFalse(keys.onKey(view, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(1, iris.getJavascript().size());
	}
}
