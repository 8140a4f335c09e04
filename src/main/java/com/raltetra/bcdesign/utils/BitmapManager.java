/*
 * Holds bitmaps keyed by integer id so callers can fetch them later and recycle them one at a time
 * or all together; finalize recycles whatever is still held.
 */
package com.raltetra.bcdesign.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapManager {

	HashMap<Integer, Bitmap> mImagesMap = new HashMap<Integer, Bitmap>();

	public BitmapManager() {

	}
	
	public void put(int id , Bitmap bmp) {
		mImagesMap.put(id, bmp);
	}

	public void freeBitmap(int id) {
			Bitmap im = mImagesMap.get(id);
			mImagesMap.remove(id);
			if (im != null) {
				im.recycle();
			}
		
	}

	public Bitmap getBitmap(int id) {
		return mImagesMap.get(id);
	}

	public void freeBitmaps() {
		
		for (Bitmap image : mImagesMap.values()) {
			// The isRecycled check skips bitmaps already recycled, for example one stored under
			// two ids and freed through the other.
			if (image != null  && !image.isRecycled()) {
				image.recycle();
			}
		}
		mImagesMap.clear();
	}
	@Override
	protected void finalize() {
		if(mImagesMap.size() > 0) {
			freeBitmaps();
		}
	
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
