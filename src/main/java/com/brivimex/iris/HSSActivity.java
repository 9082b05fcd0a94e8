/*
 * Hosts the HSSCam fragment in the layout's container and publishes it through the static current
 * field so other code can reach it. getCameraHost hands the fragment a new SimpleCameraHost on
 * every call. Hardware keys drive capture: the focus key starts autofocus and arms the next
 * camera-key press, which raises CameraView.picturePending. The landscape-lock flag survives
 * recreation through the saved instance state.
 */
package com.brivimex.iris;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import org.apache.cordova.api.LOG;

@SuppressLint("NewApi")
public class HSSActivity extends Activity implements CameraHostProvider {
  
  private static final String STATE_LOCK_TO_LANDSCAPE = "lock_to_landscape";
  /**
   * Replaced on every onCreate, so it always points at the most recently created fragment.
   */
  public static HSSCam current=null;
  private boolean clicked = false;
  private boolean busy = false;
  private boolean isLockedToLandscape = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.camera2);
    current=HSSCam.newInstance(false);
    getFragmentManager()
      .beginTransaction()
      .replace(R.id.container, current)
      .commit();
    
  }

	@Override
	public CameraHost getCameraHost() {
		return(new SimpleCameraHost(this));
	}

  @Override
  public void onBackPressed() {
	  // Clears scanner mode, in which HSSCam hides its manual controls.
	  Iris.activity.isScanner = false;
	  finish();
  }



  
  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    // Restoration runs after onCreate, so current is already the new fragment.
    isLockedToLandscape=savedInstanceState.getBoolean(STATE_LOCK_TO_LANDSCAPE);
    if (current != null) {
    	current.lockToLandscape(isLockedToLandscape);
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(STATE_LOCK_TO_LANDSCAPE, isLockedToLandscape);    
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  boolean result = true;
	  try {
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_FOCUS:
	      clicked = true;
	   	  LOG.w("keycode: ", "focus...");
	   	  current.autoFocus();
	   	  break;
	    case KeyEvent.KEYCODE_ZOOM_IN:
	    case KeyEvent.KEYCODE_ZOOM_OUT:
	      break;
	    case KeyEvent.KEYCODE_CAMERA:
	      if (!busy) {
	    	  busy = true;
	    	  // A camera-key press only arms a picture if the focus key was pressed since the last
	    	  // one; busy is set and cleared within this same synchronous block.
	    	  if (clicked) {
	    		  Toast.makeText(getApplicationContext(), "Houd het scherm stil" + " \n " + "Veuillez pas bouger l'écran", Toast.LENGTH_SHORT).show();
	    		  CameraView.picturePending = true;
	    		  clicked = false;
	    	  }
	    	  LOG.w("keycode: ", "camera...");
	    	  busy = false;
	      }
	      break;
	    default:
	      result = super.onKeyDown(keyCode, event);
	    }
	  } catch (NullPointerException ex) {
		  
	  } catch (Exception ex) {
		  
	  }
	  
	  return result;
  }
 
}
