package com.brivimex.iris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.util.List;

import com.tokaracamara.android.verticalslidevar.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { PhotoTest.DeviceCamera.class, PhotoTest.DeviceParameters.class })
public class PhotoTest {

	/** The device's camera: a picture is a real JPEG, a blue 640 x 480 scene. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			scene.eraseColor(Color.BLUE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	/** The device's camera can zoom two steps. */
	@Implements(Camera.Parameters.class)
	public static class DeviceParameters extends ShadowCamera.ShadowParameters {
		@Implementation
		protected int getMaxZoom() {
			return 2;
		}
	}

	private Iris iris;

	private HSSActivity openCamera(String settings) throws Exception {
		iris = IrisTest.start();
		iris.exec("HSSCam", "base.savePhoto", settings);
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = shadowOf(iris).getNextStartedActivity();
		assertEquals(HSSActivity.class.getName(), camera.getComponent().getClassName());
		return Robolectric.buildActivity(HSSActivity.class, camera).setup().get();
	}

	private void click(int id) {
		HSSActivity.current.getView().findViewById(id).performClick();
	}

	/** The camera's autofocus completes. */
	private static void focusCompletes() {
		Camera camera = ReflectionHelpers.getField(CameraView.cv, "camera");
		((ShadowCamera) Shadow.extract(camera)).invokeAutoFocusCallback(true, camera);
	}

	/** The picture that the page got, and checks that only one was sent. */
	private Bitmap pictureSent() {
		List<String> sent = iris.getJavascript();
		assertEquals(1, sent.size());
		assertTrue(sent.get(0), sent.get(0).matches("base\\.savePhoto\\('[A-Za-z0-9+/=]+'\\);"));
		byte[] jpeg = Base64.decode(sent.get(0).substring("base.savePhoto('".length(), sent.get(0).length() - 3), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}

	private static int yellowPixels(Bitmap picture) {
		int yellow = 0;
		for (int y = 0; y < picture.getHeight(); y++) {
			for (int x = 0; x < picture.getWidth(); x++) {
				int pixel = picture.getPixel(x, y);
				if (Color.red(pixel) > 160 && Color.green(pixel) > 160 && Color.blue(pixel) < 100) {
					yellow++;
				}
			}
		}
		return yellow;
	}

	@Test
	public void thePictureReachesThePageAtTheAskedSizeWithATimestamp() throws Exception {
		HSSActivity activity = openCamera("[{\"width\":\"800\",\"height\":\"600\",\"addTimestamp\":\"1\",\"autofocus\":\"0\"}]");

		click(R.id.btnTakePicture);
		focusCompletes();

		Bitmap picture = pictureSent();
		assertEquals(800, picture.getWidth());
		assertEquals(600, picture.getHeight());
		assertTrue(Color.blue(picture.getPixel(100, 100)) > 200 && Color.red(picture.getPixel(100, 100)) < 60);
		assertTrue(yellowPixels(picture) > 100);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aBadWidthFallsBackTo1024x768WithoutTimestamp() throws Exception {
		openCamera("[{\"width\":\"wide\",\"height\":\"600\",\"addTimestamp\":\"1\",\"autofocus\":\"0\"}]");

		click(R.id.btnTakePicture);
		focusCompletes();

		Bitmap picture = pictureSent();
		assertEquals(1024, picture.getWidth());
		assertEquals(768, picture.getHeight());
		assertEquals(0, yellowPixels(picture));
	}

	@Test
	public void zoomButtonsStopAtTheMaximumAndAtZero() throws Exception {
		openCamera("[{\"width\":\"800\",\"height\":\"600\",\"addTimestamp\":\"0\",\"autofocus\":\"0\"}]");
		VerticalSeekBar zoom = HSSActivity.current.getView().findViewById(R.id.CAMERA_ZOOM_SEEKBAR);

		for (int expected : new int[] { 1, 2, 2 }) {
			click(R.id.btnZoomIn);
			assertEquals(expected, zoom.getProgress());
			assertEquals(String.valueOf(expected), CameraView.cv.getParameters().get("zoom"));
		}
		for (int expected : new int[] { 1, 0, 0 }) {
			click(R.id.btnZoomOut);
			assertEquals(expected, zoom.getProgress());
			assertEquals(String.valueOf(expected), CameraView.cv.getParameters().get("zoom"));
		}
	}

	@Test
	public void theFlashCyclesOffAutoOnOff() throws Exception {
		openCamera("[{\"width\":\"800\",\"height\":\"600\",\"addTimestamp\":\"0\",\"autofocus\":\"0\"}]");

		assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraView.cv.getParameters().getFlashMode());
		for (String mode : new String[] { Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF }) {
			click(R.id.flashIcon);
			assertEquals(mode, CameraView.cv.getParameters().getFlashMode());
		}
	}

	@Test
	public void focusKeyThenCameraKeyTakesThePictureOnceFocusCompletes() throws Exception {
		HSSActivity activity = openCamera("[{\"width\":\"800\",\"height\":\"600\",\"addTimestamp\":\"0\",\"autofocus\":\"0\"}]");

		activity.onKeyDown(KeyEvent.KEYCODE_FOCUS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FOCUS));
		activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		assertTrue(iris.getJavascript().isEmpty());

		focusCompletes();

		assertEquals(800, pictureSent().getWidth());
	}
}
