/*
 * Lists one row per entry of ProfileConstants.Keys, showing each key's name beside its value from
 * a ProfileBean. Each value is an Object array whose element at ProfileConstants.ITEM is shown in
 * black, or a red placeholder when the array is null or that text is empty.
 */
package com.raltetra.bcdesign.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetra.bcdesign.ProfileConstants;
import com.raltetra.bcdesign.R;
import com.raltetra.bizcards.ProfileBean;

public class ItemsAdapter extends BaseAdapter {

	private final Context mcon;

	private ProfileBean items;

	public ItemsAdapter(Context con, ProfileBean data) {
		mcon = con;
		items = data;
	}

	@Override
	public int getCount() {
		// The row count follows the key list rather than the bean, so every key gets a row even
		// when the bean holds no value for it.
		return ProfileConstants.Keys.length;
	}

	@Override
	public Object getItem(int position) {
		return items.getItem(ProfileConstants.Keys[position]);
	}
	
	/**
	 * Does the same lookup as getItem but is typed as Object[], so callers need no cast.
	 */
	public Object[] getItem2(int position){
		return items.getItem(ProfileConstants.Keys[position]);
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
			convertView = vi.inflate(R.layout.profile_item_adapter, null);
		}
		// Recycled rows keep their old text and colour, so both branches below set both text and
		// colour on every call.
		Object[] it = (Object[]) getItem(position);
		TextView key = (TextView) convertView.findViewById(R.id.ItemKeyTV);
		key.setText(ProfileConstants.Keys[position]);
		TextView item = (TextView) convertView.findViewById(R.id.ItemItemTV);
		if (it != null
				&& !TextUtils.isEmpty((String) it[ProfileConstants.ITEM])) {
			item.setText((String) it[ProfileConstants.ITEM]);
			item.setTextColor(Color.BLACK);
		} else {
			item.setText("---< Empty >---");
			item.setTextColor(Color.RED);
		}

		return convertView;
	}

}
