/*
 * Adapts a string array to list rows, each a plain TextView. Its typeface is fetched per item from
 * the application singleton, so entries that name font files preview that font.
 */
package com.raltetra.bcdesign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MyList extends BaseAdapter {
	private Typeface font;
	Context mCon;
	String[] LItems;

	public MyList(Context con, String[] Items) {
		mCon = con;
		LItems = Items;

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		TextView mText = null;
		// Rows are built and styled only when no recycled view is offered. A recycled TextView
		// keeps that styling and just gets new text and a new font.
		if (convertView == null) {
			mText = new TextView(mCon);
			mText.setTextAppearance(mCon, android.R.style.TextAppearance_Medium);
			mText.setBackgroundResource(R.drawable.listselector);
			mText.setTextColor(Color.BLACK);

		} else {
			mText = (TextView) convertView;
		}
		 // font file entries show a sample text rendered in that font
		 if (getItem(pos).contains(".ttf") || getItem(pos).contains(".otf")) {
			mText.setText("Sample font");
		} else {
			mText.setText(getItem(pos));
		}
		 mText.setTypeface(BizCardApplication.getInstance().getTypeface(LItems[pos], mCon));

		return mText;
	}

	@Override
	public int getCount() {
		return LItems.length;
	}

	@Override
	public String getItem(int position) {

		return LItems[position];
	}

	/**
	 * Ids are the positions themselves, so they match indexes into LItems.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

}
