package com.brivimex.iris;

/**
 * One picture asked of the camera, with the host that receives it.
 */
public class PictureTransaction {
	final CameraHost host;

	public PictureTransaction(CameraHost host) {
		this.host = host;
	}
}
