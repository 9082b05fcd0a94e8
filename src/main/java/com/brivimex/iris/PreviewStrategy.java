/*
 * Abstraction for a preview widget that binds to a Camera or MediaRecorder and supplies its View.
 */
package com.brivimex.iris;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.View;

import java.io.IOException;

public interface PreviewStrategy {
	public void attach(Camera camera) throws IOException;
	public void attach(MediaRecorder recorder);
	public View getWidget();
}
