package com.brivimex.iris;

import android.hardware.Camera;

/**
 * A change of the camera's zoom level, with what runs once it is done.
 */
public class ZoomTransaction {
	private final CameraView cameraView;
	private final int level;
	private Runnable onComplete;

	ZoomTransaction(CameraView cameraView, int level) {
		this.cameraView = cameraView;
		this.level = level;
	}

	public ZoomTransaction onComplete(Runnable onComplete) {
		this.onComplete = onComplete;
		return this;
	}

	public void go() {
		Camera.Parameters params = cameraView.getParameters();
		params.setZoom(level);
		cameraView.setParameters(params);
		if (onComplete != null) {
			onComplete.run();
		}
	}
}
