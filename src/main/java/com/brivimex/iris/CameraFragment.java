package com.brivimex.iris;

import android.app.Fragment;
import android.content.pm.ActivityInfo;

/**
 * Runs a CameraView for the CameraHost of its activity (a CameraHostProvider), and releases the
 * camera when it goes away.
 */
public class CameraFragment extends Fragment {
	private CameraView cameraView;

	public void setCameraView(CameraView cameraView) {
		this.cameraView = cameraView;
		cameraView.open(getCameraHost());
	}

	public CameraHost getCameraHost() {
		return ((CameraHostProvider) getActivity()).getCameraHost();
	}

	public void autoFocus() {
		cameraView.autoFocus();
	}

	public void takePicture(PictureTransaction xact) {
		cameraView.takePicture(xact);
	}

	public ZoomTransaction zoomTo(int level) {
		return new ZoomTransaction(cameraView, level);
	}

	public void lockToLandscape(boolean enable) {
		getActivity().setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	@Override
	public void onDestroy() {
		if (cameraView != null) {
			cameraView.release();
		}
		super.onDestroy();
	}
}
