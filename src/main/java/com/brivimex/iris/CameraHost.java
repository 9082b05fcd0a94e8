package com.brivimex.iris;

/**
 * What a CameraFragment needs of its activity (see CameraHostProvider): it receives each picture
 * that the camera takes.
 */
public interface CameraHost {
	void saveImage(PictureTransaction xact, byte[] image);
}
