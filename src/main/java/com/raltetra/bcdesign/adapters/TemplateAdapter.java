/*
 * Shows each ProfileBean of an array as a rendered card by handing it to the CardView in its row.
 * An optional parallel array of paths can be read back by position through getItemPath. With the
 * two-argument constructor there are no paths, and getItemPath returns null.
 */
package com.raltetra.bcdesign.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltetra.bcdesign.CardView;
import com.raltetra.bcdesign.R;
import com.raltetra.bizcards.ProfileBean;

public class TemplateAdapter extends BaseAdapter {

	ProfileBean[] items;
	private final Context mcon;

	private String[] paths;

	public TemplateAdapter(Context con, ProfileBean[] data) {

		items = data;
		mcon = con;
		paths = null;

	}

	public TemplateAdapter(Context con, ProfileBean[] data, String[] path) {

		items = data;
		mcon = con;
		paths = path;

	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public ProfileBean getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mcon
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.template_adapter, null);
		}

		// A recycled row keeps its CardView, so the card data is set on every call, not only after
		// inflation.
		CardView cv = (CardView) convertView.findViewById(R.id.lv_card_view);
		cv.setBusinessCardData(getItem(position));

		return convertView;
	}

	/**
	 * Indexes paths with the same position as items, so a supplied path array must be at least as
	 * long as the bean array.
	 */
	public String getItemPath(int position) {
		return (paths == null) ? null : paths[position];
	}
}
