package com.brivimex.iris;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The camera in a layout: owns the opened camera, shows its preview through a PreviewStrategy and
 * takes pictures for its host. cv is the one opened last. An autofocus that completes while
 * picturePending is set takes the picture.
 */
public class CameraView extends FrameLayout implements Camera.AutoFocusCallback {
	public static CameraView cv = null;
	public static boolean picturePending = false;
	private final PreviewStrategy previewStrategy = new SurfacePreviewStrategy(this);
	private Camera camera;
	private CameraHost host;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(previewStrategy.getWidget());
	}

	void open(CameraHost host) {
		this.host = host;
		camera = Camera.open();
		cv = this;
	}

	void startPreview() {
		if (camera != null) {
			try {
				previewStrategy.attach(camera);
				camera.startPreview();
			} catch (IOException e) {
				Log.w("CameraView", e);
			}
		}
	}

	void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public Camera.Parameters getParameters() {
		return camera.getParameters();
	}

	public void setParameters(Camera.Parameters params) {
		camera.setParameters(params);
	}

	void autoFocus() {
		camera.autoFocus(this);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (picturePending) {
			picturePending = false;
			takePicture(new PictureTransaction(host));
		}
	}

	void takePicture(final PictureTransaction xact) {
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				xact.host.saveImage(xact, data);
			}
		});
	}
}
