/*
 * Camera fragment that inflates the capture layout, binds its CameraView and wires the shutter,
 * zoom slider and buttons, tap-to-focus, exposure slider and flash toggle. All camera settings
 * pass through the static CameraView.cv: each listener rereads the parameters, changes one value
 * and writes them back, while the params field caches a copy for range checks. After wiring,
 * onCreateView sets the initial flash mode by firing the flash button once, then picks auto or
 * continuous-picture focus. newInstance records every created fragment in the static hsscam, which
 * getInstance returns.
 */
package com.brivimex.iris;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.tokaracamara.android.verticalslidevar.VerticalSeekBar;

/**
 * Camera fragment with zoom, exposure and flash controls.
 */
@SuppressLint("NewApi")
public class HSSCam extends CameraFragment {
  /**
   * newInstance stores the front-facing-camera flag in the arguments under this key.
   */
  private static final String KEY_USE_FFC=
      "com.commonsware.cwac.camera.demo.USE_FFC";
  private VerticalSeekBar zoom=null;
  private Button btnZoomIn = null;
  private Button btnZoomOut = null;
  private ImageView btnTakePicture;
  private ImageView btnFlash;
  private SeekBar exposureSeekbar;
  private ImageView exposureIcon;
  private boolean singleShotProcessing=false;
  /**
   * Copy of the camera parameters; changes take effect only when passed to setParameters.
   */
  private Camera.Parameters params = null;
  public boolean picturePending = false;

  protected static ProgressDialog ringProgressDialog = null;


  public static HSSCam hsscam = null;

  public boolean isAutoFocusing = false;
  /**
   * Lazily creates an instance; because newInstance also overwrites hsscam, this returns the most
   * recently created fragment.
   */
  public static HSSCam getInstance() {
		if (hsscam == null) {
			hsscam = HSSCam.newInstance(false);
		}
		return hsscam;
	}

  static HSSCam newInstance(boolean useFFC) {
	    HSSCam f=new HSSCam();
	    Bundle args=new Bundle();

	    args.putBoolean(KEY_USE_FFC, useFFC);
	    f.setArguments(args);
	    hsscam  = f;

	    return(f);
  }
  
  /**
   * Looked up in Iris.activity at construction and replaced in onCreateView by the view from the
   * inflated layout.
   */
  private CameraView cameraView = Iris.activity.findViewById(R.id.camera);

  
  @Override
  public View onCreateView(LayoutInflater inflater, 
                           ViewGroup container,
                           Bundle savedInstanceState) {
	  View content=inflater.inflate(R.layout.camera2, container, false);
	  cameraView = content.findViewById(R.id.camera);
	  exposureSeekbar = content.findViewById(R.id.exposureBar);
	  btnFlash = content.findViewById(R.id.flashIcon);
	  exposureIcon = content.findViewById(R.id.exposureIcon);
	  setCameraView(cameraView);
	  // Read from the static CameraView.cv, not from the local cameraView just bound.
	  params = CameraView.cv.getParameters();

	  params.setRecordingHint(true);
	  
	  ringProgressDialog = new ProgressDialog(getActivity());
	  ringProgressDialog.setMessage("Houd het scherm stil" + " \n " + "Veuillez pas bouger l'écran");
	  ringProgressDialog.setCancelable(true);
	  ringProgressDialog.setCanceledOnTouchOutside(true);
	  
	  
	  btnTakePicture = content.findViewById(R.id.btnTakePicture);
	  btnTakePicture.setOnClickListener(new View.OnClickListener() {
		    
	        @Override
	        public void onClick(View v) {
	        	try {
	            	Toast.makeText(Iris.activity, "Houd het scherm stil" + " \n " + "Veuillez pas bouger l'écran", Toast.LENGTH_SHORT).show();
	              	// When the camera supports "auto" focus and is not in continuous-picture mode,
	              	// it starts autofocus and raises the static CameraView.picturePending flag
	              	// instead of capturing; otherwise it captures at once.
	              	if (CameraView.cv.getParameters().getSupportedFocusModes().contains("auto") && !CameraView.cv.getParameters().getFocusMode().matches(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
	            		autoFocus();
	              		CameraView.picturePending = true;
	              	} else {
	              		takePicture();
	            	}
	            } catch (RuntimeException e) {
	            	// not much we can do at this point
	            }
	        	
	        }
	  });
	  
	  zoom=content.findViewById(R.id.CAMERA_ZOOM_SEEKBAR);
	  // The range 0..getMaxZoom() makes the slider position the zoom index directly.
	  zoom.setMax(params.getMaxZoom());
	  zoom.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
		  @Override
		  public void onStopTrackingTouch(VerticalSeekBar seekBar) {
		    
		  }
	
		  @Override
		  public void onStartTrackingTouch(VerticalSeekBar seekBar) {
		    
		  } 
	
		  @Override
		  public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
			  // Only user drags start a zoom here; zoomIn and zoomOut drive the zoom themselves.
			  if (fromUser) {
				  // Disabled until onComplete re-enables it, so a second zoom cannot start while
				  // one is running.
				  zoom.setEnabled(false);
		    
				  zoomTo(zoom.getProgress())
			        .onComplete(new Runnable() {
			          @SuppressLint("NewApi")
			            @Override
				            public void run() {
				              zoom.setEnabled(true);
				            }
			          }).go();
			  }
		    }
	  });
		    
		    
	  btnZoomIn = content.findViewById(R.id.btnZoomIn);
	  btnZoomIn.setOnClickListener(new View.OnClickListener() {
		    
	        @Override
	        public void onClick(View v) {
	         	zoomIn();
	        }
	  });
		    
	  btnZoomOut = content.findViewById(R.id.btnZoomOut);
	  btnZoomOut.setOnClickListener(new View.OnClickListener() {
		    
	        @Override
	        public void onClick(View v) {
	         	zoomOut();
	        }
	  });
		    
	  CameraView.cv.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	// Triggers focus only in auto mode and returns false, so the touch is not
	        	// consumed.
	        	if (CameraView.cv.getParameters().getSupportedFocusModes().contains("auto") && !CameraView.cv.getParameters().getFocusMode().matches(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
	        		autoFocus();
	        	}
	        	
	            return false;
	        }
	  });
		    
	  exposureIcon.setOnClickListener(new View.OnClickListener() {
		  
		  @Override
	      public void onClick(View v) {
			  if (exposureSeekbar.getVisibility()==View.INVISIBLE | exposureSeekbar.getVisibility()==View.GONE) {
		    	  exposureSeekbar.setVisibility(View.VISIBLE);
			  } else {
				  exposureSeekbar.setVisibility(View.INVISIBLE);
			  }
	      }
	  });
		    
      // Without exposure compensation the icon is hidden; otherwise the slider spans min..max. For
      // example, min -12 and max 12 give a range of 24, starting at 12, which is 0 compensation.
      if (!(params.getMaxExposureCompensation()>0)){
    	  exposureIcon.setVisibility(View.INVISIBLE);
      } else {
    	  exposureSeekbar.setMax(params.getMaxExposureCompensation()+Math.abs(params.getMinExposureCompensation()));
    	  exposureSeekbar.setVisibility(View.GONE);
    	  // Integer halving, so an odd span such as 25 starts at 12.
    	  exposureSeekbar.setProgress(Math.round(params.getMaxExposureCompensation()+Math.abs(params.getMinExposureCompensation()))/2);
      }
	    
	  exposureSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		  @Override
		  public void onStopTrackingTouch(SeekBar seekBar) {
	    
		  }
	
		  @Override
		  public void onStartTrackingTouch(SeekBar seekBar) {
	    
		  }
	      
	      @Override
	      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    	  params = CameraView.cv.getParameters();
	    	  // Maps the slider back to compensation: with min -12, progress 0 gives -12 and 24
	    	  // gives 12.
	    	  params.setExposureCompensation(progress - Math.abs(params.getMinExposureCompensation()));
	    	  CameraView.cv.setParameters(params);
	      }
	  });
	    
      // getSupportedFlashModes returns null when there is no flash, so the button is hidden and
      // gets no listener.
      if (params.getSupportedFlashModes() != null) {
		  btnFlash.setOnClickListener(new View.OnClickListener() {
			    
		        @Override
		        public void onClick(View v) {
		        	params = CameraView.cv.getParameters();
		        	// Cycles 0 off, 1 auto, 2 on; flashState starts at -1, so the first click
		        	// selects off.
		        	flashState++;
		        	/*
		        	 * 0 = no flash
		        	 * 1 = flash auto
		        	 * 2 = flash always
		        	 */
		        	if (flashState > 2 | flashState < 0) {
		        		flashState = 0;
		        	}
		        	switch (flashState) {
		        		case 0:
		        			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		        			btnFlash.setImageResource(R.drawable.flash_off);
		        			break;
		        		case 1:
		        			params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
		        			btnFlash.setImageResource(R.drawable.flash_auto);
		        			break;
		        		case 2:
		        			params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
		        			btnFlash.setImageResource(R.drawable.flash_on);
		        			break;
		        		default:
		        			Toast.makeText(getActivity(),"impossible case",Toast.LENGTH_SHORT).show();
		        	}
		        	CameraView.cv.setParameters(params);
		        }
		  });
      } else {
    	  btnFlash.setVisibility(View.GONE);
      }

      // Runs the flash listener once to set off mode; without a listener this does nothing.
      btnFlash.callOnClick();
      
      // Auto focus is the default; the continuous-picture branch below runs later and overrides it
      // when allowed.
      if ( params.getSupportedFocusModes().contains("auto") ) {
          params.setFocusMode("auto");
          CameraView.cv.setParameters(params);
      }
      // Continuous-picture needs Iris.activity.autofocus, camera support and a model not on the
      // exclusion list.
      if ( Iris.activity.autofocus && params.getSupportedFocusModes().contains("continuous-picture") ) {
    	  if (DeviceHasContinuousAutoFocus() ) {
    		  params.setFocusMode("continuous-picture");
    		  CameraView.cv.setParameters(params);
    	  }
      }
      
	  // Scanner mode hides every manual control, leaving only the shutter.
	  if (Iris.activity.isScanner) {
		  btnFlash.setVisibility(View.INVISIBLE);
		  btnZoomIn.setVisibility(View.INVISIBLE);
		  btnZoomOut.setVisibility(View.INVISIBLE);
		  exposureIcon.setVisibility(View.INVISIBLE);
		  zoom.setVisibility(View.INVISIBLE);
		  }
	  
	  CameraView.cv.setParameters(params);
	    
	return(content);
  }

  /**
   * Builds the transaction from the fragment's camera host.
   */
  public void takePicture() {
		  takePicture(new PictureTransaction(getCameraHost()));
  }

	@SuppressLint("NewApi")
	public void zoomIn() {
		// Steps one zoom level and stops at the maximum; the slider stays disabled until the zoom
		// completes.
		if (zoom.getProgress() != params.getMaxZoom()) {
			zoom.setProgress(zoom.getProgress() + 1);
			zoom.setEnabled(false);
	    
			zoomTo(zoom.getProgress())
			.onComplete(new Runnable() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					zoom.setEnabled(true);
				}
			}).go();
		}
	}
    
	@SuppressLint("NewApi")
	public void zoomOut() {
		// Steps down one level and stops at zero.
		if (zoom.getProgress() != 0) {
			zoom.setProgress(zoom.getProgress() - 1);
			zoom.setEnabled(false);
    
			zoomTo(zoom.getProgress())
			.onComplete(new Runnable() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					zoom.setEnabled(true);
			}
			}).go();
		}
	}
  
  boolean isSingleShotProcessing() {
    return(singleShotProcessing);
  }
  
  Contract getContract() {
    // Throws a ClassCastException if the hosting activity does not implement Contract.
    return((Contract)getActivity());
  }

  
  interface Contract {
    void setSingleShotMode(boolean singleShotMode);
    boolean isSingleShotMode();
  }
  
  /**
   * -1 means no flash mode has been chosen yet.
   */
  private int flashState = -1; 
  
  
	public static String getDeviceName() {
	  return Build.MODEL;
	}

	public boolean DeviceHasContinuousAutoFocus() {
		boolean result = false;
		// Matches by substring, so model names that only extend these codes are excluded as well.
		if (!getDeviceName().contains("SM-C115") && !getDeviceName().contains("SM-C101") && !getDeviceName().contains("SM-T360")) {
			// these models are excluded from continuous-picture focus
			result = true;
		}
		return result;
	}

  
}
