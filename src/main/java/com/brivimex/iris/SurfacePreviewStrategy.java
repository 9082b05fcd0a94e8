package com.brivimex.iris;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Shows the preview on a SurfaceView, and starts the CameraView's preview once the surface is there.
 */
class SurfacePreviewStrategy implements PreviewStrategy, SurfaceHolder.Callback {
	private final CameraView cameraView;
	private final SurfaceView surface;

	SurfacePreviewStrategy(CameraView cameraView) {
		this.cameraView = cameraView;
		surface = new SurfaceView(cameraView.getContext());
		surface.getHolder().addCallback(this);
	}

	@Override
	public void attach(Camera camera) throws IOException {
		camera.setPreviewDisplay(surface.getHolder());
	}

	@Override
	public void attach(MediaRecorder recorder) {
		recorder.setPreviewDisplay(surface.getHolder().getSurface());
	}

	@Override
	public View getWidget() {
		return surface;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		cameraView.startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
