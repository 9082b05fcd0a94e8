package com.brivimex.iris;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hands each picture to the page: sized to the width and height that the page asked for, with the
 * date and time drawn on it when asked, as a base64 JPEG to the JS function that the page named.
 * The camera screen then closes.
 */
public class SimpleCameraHost implements CameraHost {
	private final Context context;

	public SimpleCameraHost(Context context) {
		this.context = context;
	}

	@Override
	public void saveImage(PictureTransaction xact, byte[] image) {
		Iris iris = Iris.activity;
		Bitmap picture = BitmapFactory.decodeByteArray(image, 0, image.length);
		Bitmap sized = Bitmap.createBitmap(iris.getWidth(), iris.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(sized);
		canvas.drawBitmap(picture, null, new Rect(0, 0, sized.getWidth(), sized.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
		if (iris.addTimestamp) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.YELLOW);
			paint.setTextSize(sized.getHeight() / 15f);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()),
					sized.getWidth() - paint.getTextSize() / 2, sized.getHeight() - paint.getTextSize() / 2, paint);
		}
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		sized.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		iris.sendJavascript(iris.getCordovaJSFunction() + "('" + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP) + "');");
		((Activity) context).finish();
	}
}
