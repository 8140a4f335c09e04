/*
 * Edits business-card profiles stored in the shared database. A spinner lists "New profile"
 * followed by each saved name, and choosing an entry rebuilds a column of text fields, either
 * blank or filled from that row. Saving reads the fields back in ProfileConstants.Keys order, then
 * either updates the selected row or inserts a new one that is appended to the spinner and
 * selected. The names and ids arrays run in parallel with spinner positions, and CURRNT_INDEX
 * holds the current position for saveProfile.
 */
package com.raltetra.bcdesign;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.raltetra.bcdesign.data.MyDB;

import java.util.Arrays;

public class ProfileActivity extends ActionBarActivity {

	/**
	 * Static, so the value is shared by every instance of this activity and outlives it.
	 */
	static int CURRNT_INDEX = 0;
	static final int PROFILE_TYPE_NEW = 0;
	MyDB database;
	String names[] = null;
	private LinearLayout containner;
	int[] ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		database = BizCardApplication.getInstance().getDataBase();
		if (database == null) {
			database = new MyDB(this);
			BizCardApplication.getInstance().setDataBase(database);
		}
		database.open();
		final Spinner spinner = (Spinner) findViewById(R.id.profile_spinner);
		final Button save = (Button) findViewById(R.id.btn_saveProfile);

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveProfile();

			}
		});

		containner = (LinearLayout) findViewById(R.id.profile_container);

		showData(null);

		// index 0 of the spinner is always the "New profile" entry
		Cursor c = database.getProfileNames();
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			// These hold one slot more than the cursor rows, for the leading "New profile" entry.
			// With two saved profiles, names becomes {"New profile", A, B} and ids becomes {-1,
			// idA, idB}.
			names = new String[c.getCount() + 1];
			ids = new int[c.getCount() + 1];
			ids[0] = -1;
			names[0] = "New profile";
			int count = 1;
			do {
				names[count] = c.getString(c.getColumnIndex(ProfileConstants.NAME));
				// Column 0 of the name cursor is read as the row id.
				ids[count] = c.getInt(0);
				count++;
			} while (c.moveToNext());

		} else {
			names = new String[] { "New profile" };
			ids = new int[] { -1 };
		}
		if (c != null)
			c.close();

		if (names != null && names.length > 0) {
			spinner.setAdapter(new MyList(this, names));
		}
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				CURRNT_INDEX = position;
				if (CURRNT_INDEX == PROFILE_TYPE_NEW || ids[position] == -1) {
					showData(null);
				} else {
					Cursor row = database.getSingleRow(ids[position]);
					showData(row);
					row.close();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	private void saveProfile() {
		ContentValues cv = new ContentValues();
		int count = 0;
		// Relies on the container holding exactly the EditTexts that showData added, one per key
		// in the same order, so child i maps to Keys[i].
		for (int i = 0; i < ProfileConstants.Keys.length; i++) {
			View child = containner.getChildAt(i);
			EditText et = (EditText) child;
			String val = et.getText().toString();
			if (!TextUtils.isEmpty(val)) {
				count++;
			}
			// Empty fields are stored too, as empty strings; count only decides whether anything
			// is saved at all.
			cv.put(ProfileConstants.Keys[i], val);

		}
		if (count > 0) {
			// Position 0 and the -1 sentinel both mean the profile is not yet stored, so those
			// cases insert.
			if (CURRNT_INDEX > PROFILE_TYPE_NEW && ids[CURRNT_INDEX] != -1) {
				if (database.updateBcProfile(cv, ids[CURRNT_INDEX]) > 0)
					Toast.makeText(this, "Update successful!", Toast.LENGTH_SHORT).show();
			} else {

				long id = database.insertBcProfile(cv);
				if (id != -1) {
					Toast.makeText(this, "Save successful!", Toast.LENGTH_SHORT).show();
					// The new row joins the spinner and is selected, so saving again updates it.
					names = Arrays.copyOf(names, names.length + 1);
					names[names.length - 1] = cv.getAsString(ProfileConstants.NAME);
					ids = Arrays.copyOf(ids, ids.length + 1);
					ids[ids.length - 1] = (int) id;
					Spinner spinner = (Spinner) findViewById(R.id.profile_spinner);
					spinner.setAdapter(new MyList(this, names));
					// With two earlier profiles, the new row lands at position 3, the last index.
					spinner.setSelection(ids.length - 1);
				}
			}
		}

	}

	public void showData(Cursor c) {
		containner.removeAllViews();
		if (c != null)
			c.moveToFirst();
		// Each field is as tall as Utils.dpToPx returns for 36, with 5-pixel top and bottom
		// margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(36, getResources()));
		lp.setMargins(0, 5, 0, 5);
		for (int i = 0; i < ProfileConstants.Keys.length; i++) {
			EditText et = new EditText(this);
			// Hints pair each key with its sample by index; for example, index 0 gives "name   eg.
			// John Doe".
			et.setHint(ProfileConstants.Keys[i] + "   eg. " + ProfileConstants.Sample[i]);
			String val = null;
			if (c != null) {

				val = c.getString(c.getColumnIndex(ProfileConstants.Keys[i]));
			}
			// A null cursor or a null column value leaves the field empty, so its hint shows.
			if (val != null) {
				et.setText(val);
			}
			containner.addView(et, lp);

		}
	}

	/**
	 * onCreate opens the database, this closes it only if it is open, and onResume reopens it, so
	 * it stays open while the screen is in the foreground.
	 */
	@Override
	protected void onPause() {
		if (database != null && database.isOpened()) {
			database.close();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (database != null) {
			database.open();
		} else
			database = BizCardApplication.getInstance().getDataBase();

	}

}
