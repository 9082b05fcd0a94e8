package com.brivimex.iris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/** A 640 x 480 NV21 preview frame of a white scene, with a QR code of the text when there is one. */
	private static byte[] frame(String text) throws Exception {
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, (byte) 0xff);
		Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 0x80);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					if (code.get(x, y)) {
						nv21[(y + 90) * 640 + x + 170] = 0;
					}
				}
			}
		}
		return nv21;
	}

	@Test
	public void theScannerKeepsScanningUntilACodeThenSendsItsTextToTheNamedFunction() throws Exception {
		Iris iris = IrisTest.start();
		iris.exec("HSSCam", "scan", "[{\"callback\":\"base.onScan\"}]");
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(iris).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("base.onScan", intent.getStringExtra("JsBaseFunction"));
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		ShadowCamera device = Shadow.extract(camera);

		device.invokePreviewCallback(frame(null));
		assertTrue(iris.getJavascript().isEmpty());
		assertFalse(scanner.isFinishing());

		device.invokePreviewCallback(frame("IRIS-4711 \"O'Neil\""));
		assertEquals("base.onScan(\"IRIS-4711 \\\"O'Neil\\\"\");", iris.getJavascript().get(0));
		assertTrue(scanner.isFinishing());
		assertTrue(device.isReleased());
	}

	@Test
	public void settingsWithoutCallbackStartNoScanner() throws Exception {
		Iris iris = IrisTest.start();
		iris.exec("HSSCam", "scan", "[{\"function\":\"base.onScan\"}]");
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(iris).getNextStartedActivity());
	}
}
