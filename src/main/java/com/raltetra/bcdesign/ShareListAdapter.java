/*
 * Backs the share list with one row per file name. Each row shows the decoded image from the
 * Bizcards folder and a bar of share buttons that is visible only on the selected row. Decoded
 * bitmaps are kept in a BitmapManager keyed by row position, so redraws reuse them until destroy
 * frees them. The click listener given by the owning activity is attached to every row's buttons.
 */
package com.raltetra.bcdesign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltetra.bcdesign.utils.BitmapManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ShareListAdapter extends BaseAdapter {
	private final Context mCon;
	private String[] Items;
	/**
	 * -1 means no row is selected, so no button bar is shown.
	 */
	private int selectedIndex = -1;
	/**
	 * Added to the position to form the cache key; for example, row 3 uses key 1028.
	 */
	private static int BITMAP_CODE_PREFIX=1025;
	private View.OnClickListener mOnClickListener;
	String path;
	BitmapManager bmgr;
	public ShareListAdapter(Context con, String[] list) {
		mCon = con;
		Items = list;
		path = Environment.getExternalStorageDirectory()
				+ File.separator + "Bizcards";
		bmgr=new BitmapManager();

	}

	@Override
	public int getCount() {

		return Items.length;
	}

	@Override
	public String getItem(int i) {

		return Items[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setSelectedItem(int index) {
		selectedIndex = index;
		// Redraws the rows so the button bar moves to the newly selected one.
		notifyDataSetChanged();
	}

	public void setOnClicklistener(View.OnClickListener ocl) {
		mOnClickListener = ocl;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mCon
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_share_bc, null);
		}
		ImageView iv = (ImageView) view.findViewById(R.id.imageView3);
		// decoded bitmaps are cached per row position
		Bitmap b;
		try {
			b = bmgr.getBitmap(BITMAP_CODE_PREFIX + i);
			// A null result means the position is not cached yet, so the file is decoded from disk
			// and stored under the same key.
			if(b == null){
				FileInputStream fis = new FileInputStream(new File(path+ File.separator + getItem(i)));
				b=BitmapFactory.decodeStream(fis);
				fis.close();
				bmgr.put(BITMAP_CODE_PREFIX+i, b);
			}
			iv.setImageBitmap(b);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// share buttons are only shown for the selected row
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.sharell);
		if (i == selectedIndex && selectedIndex != -1) {
			ll.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps each row's height the same whether it is selected
			// or not.
			ll.setVisibility(View.INVISIBLE);
		}
		ImageButton fb = (ImageButton) view.findViewById(R.id.btn_share_fb);
		// Set on every bind, so freshly inflated rows also route their button clicks to the
		// activity's listener.
		fb.setOnClickListener(mOnClickListener);
		ImageButton gb = (ImageButton) view.findViewById(R.id.btn_share_google);
		gb.setOnClickListener(mOnClickListener);
		ImageButton lb = (ImageButton) view.findViewById(R.id.btn_share_ln);
		lb.setOnClickListener(mOnClickListener);
		ImageButton tw = (ImageButton) view.findViewById(R.id.btn_share_twitter);
		tw.setOnClickListener(mOnClickListener);
		ImageButton sh = (ImageButton) view.findViewById(R.id.btn_share_more);
		sh.setOnClickListener(mOnClickListener);

		return view;
	}

	public void destroy() {
		bmgr.freeBitmaps();

	}

}
