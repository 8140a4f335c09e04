package com.raltetra.bcdesign;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;

public class Utils {

	/**
	 * The result is truncated toward zero: 1.5 dp at density 2 gives 3 px, 0.7 dp at density 1
	 * gives 0.
	 */
	public static int dpToPx(float dp, Resources res) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				res.getDisplayMetrics());
	}

	/**
	 * Returns a copy of the icon painted in the given colour; its transparent parts stay
	 * transparent, so the shape is kept.
	 */
	public static Bitmap changeColorIcon(Bitmap icon, int color) {
		// Always ARGB_8888 at the icon's size; the icon passed in is not changed.
		Bitmap out = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(out).drawBitmap(icon, 0, 0, p);
		return out;
	}
}
