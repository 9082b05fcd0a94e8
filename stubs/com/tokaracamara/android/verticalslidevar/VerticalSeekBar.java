/*
 * Stand-in for the vertical seek bar of com.tokaracamara.android.verticalslidevar, which no registry
 * serves: an upright bar, 0 at the bottom and max at the top, that a touch moves (fromUser = true).
 */
package com.tokaracamara.android.verticalslidevar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalSeekBar extends View {

	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar seekBar);

		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSeekBarChangeListener listener;
	private int max = 100;
	private int progress = 0;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setMax(int max) {
		this.max = max;
		setProgress(progress);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	private void setProgress(int progress, boolean fromUser) {
		progress = Math.max(0, Math.min(max, progress));
		if (progress != this.progress) {
			this.progress = progress;
			invalidate();
			if (listener != null) {
				listener.onProgressChanged(this, progress, fromUser);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
			listener.onStartTrackingTouch(this);
		}
		float track = getHeight() - 2 * thumbRadius();
		if (track > 0) {
			setProgress(Math.round(max * (1 - (event.getY() - thumbRadius()) / track)), true);
		}
		if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				&& listener != null) {
			listener.onStopTrackingTouch(this);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f;
		float top = thumbRadius();
		float bottom = getHeight() - thumbRadius();
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(x / 4);
		canvas.drawLine(x, top, x, bottom, paint);
		paint.setColor(isEnabled() ? Color.WHITE : Color.DKGRAY);
		canvas.drawCircle(x, max == 0 ? bottom : bottom - (bottom - top) * progress / max, thumbRadius(), paint);
	}

	private float thumbRadius() {
		return getWidth() / 3f;
	}
}
