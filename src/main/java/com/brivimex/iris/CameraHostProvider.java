/*
 * Contract that lets the camera fragment obtain its camera host from the activity.
 */
package com.brivimex.iris;

/**
 * Any activity using CameraFragment must implement this
 * interface in order for this fragment to work properly
 */
public interface CameraHostProvider {
  CameraHost getCameraHost();
}
