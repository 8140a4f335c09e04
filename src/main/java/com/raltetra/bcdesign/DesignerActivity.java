/*
 * Shows the application's active ProfileBean on a CardView and in an ItemsAdapter list, and turns
 * button taps, card selections and CNumberPicker events into edits of that bean. The bean is
 * shared through the BizCardApplication singleton. showActiveProfile is run again whenever the
 * bean may have been replaced or the list must change: after the templates dialog closes and after
 * a delete. Selecting an item on the card feeds its height into the picker, picker value changes
 * write the font size back, and picker actions edit, delete or toggle rotation.
 */
package com.raltetra.bcdesign;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.raltetra.bcdesign.adapters.ItemsAdapter;
import com.raltetra.bcdesign.data.MyDB;
import com.raltetra.bcdesign.dialogs.Dialogs;
import com.raltetra.bcdesign.inputwidgets.CNumberPicker;
import com.raltetra.bcdesign.inputwidgets.InputWidget;
import com.raltetra.bizcards.ProfileBean;
import com.raltetra.bizcards.Styles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start: edits the active profile's card and opens the other screens.
 */
public class DesignerActivity extends ActionBarActivity implements View.OnClickListener,
		CardView.OnItemSelectedListener, InputWidget.OnActionLitener,
		InputWidget.OnValueChangedListner {

	private CardView card;
	private CNumberPicker picker;
	private ListView itemsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_designer);
		card = (CardView) findViewById(R.id.card_view);
		card.setViewOnly(false);
		card.setOnItemSelectedListener(this);
		picker = (CNumberPicker) findViewById(R.id.number_picker);
		picker.setOnActionLitener(this);
		picker.setOnValueChangedListner(this);
		itemsList = (ListView) findViewById(R.id.items_list);
		findViewById(R.id.btn_templates).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_info).setOnClickListener(this);
		showActiveProfile();
	}

	private void showActiveProfile() {
		BizCardApplication app = BizCardApplication.getInstance();
		// With no active profile yet, an empty ProfileBean is made and stored, so the card, the
		// list and later deletes have a bean to work on.
		if (app.getActiveProfileBean() == null) {
			app.setActiveProfileBean(new ProfileBean());
		}
		card.setBusinessCardData(app.getActiveProfileBean());
		// The adapter is rebuilt on each call, so a delete or a newly picked template reaches the
		// list.
		itemsList.setAdapter(new ItemsAdapter(this, app.getActiveProfileBean()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_templates:
			showTemplates();
			break;
		case R.id.btn_save:
			saveCard();
			break;
		case R.id.btn_share:
			startActivity(new Intent(this, ShareBcActivity.class));
			break;
		case R.id.btn_info:
			startActivity(new Intent(this, InfoActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * One card per saved profile, its filled fields stacked down the card beside the logo.
	 */
	private void showTemplates() {
		// The database is made on first use and kept on the application, so later calls reuse the
		// same MyDB; open still runs on every call.
		MyDB database = BizCardApplication.getInstance().getDataBase();
		if (database == null) {
			database = new MyDB(this);
			BizCardApplication.getInstance().setDataBase(database);
		}
		database.open();
		Cursor c = database.getProfileNames();
		// One slot per row of the name query. The row's _id, its first column, is then used to
		// fetch the full row with every key column.
		ProfileBean[] beans = new ProfileBean[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) {
			Cursor row = database.getSingleRow(c.getInt(0));
			row.moveToFirst();
			beans[i] = new ProfileBean();
			beans[i].setID(c.getInt(0));
			// Filled fields go down the card at x 45 and height 6, with y starting at 8 and rising
			// by 7 per filled field. A profile with only a name and a company gets them at y 8 and
			// 15, and empty fields leave no gap.
			int posy = 8;
			for (String key : ProfileConstants.Keys) {
				String val = row.getString(row.getColumnIndex(key));
				if (!TextUtils.isEmpty(val)) {
					Object[] item = new Object[8];
					item[ProfileConstants.ITEM] = val;
					// An empty typeface name has no .ttf or .otf in it, so
					// BizCardApplication.getTypeface returns Typeface.DEFAULT for it.
					item[ProfileConstants.TYPEFACE] = "";
					item[ProfileConstants.COLOR] = Color.BLACK;
					item[ProfileConstants.STYLE] = new Styles();
					item[ProfileConstants.POSX] = 45;
					item[ProfileConstants.POSY] = posy;
					item[ProfileConstants.HEIGHT] = 6;
					beans[i].putItem(key, item);
					posy += 7;
				}
			}
			row.close();
		}
		c.close();
		Dialog d = new Dialogs().createTemplateDialog(this, beans);
		// Picking a template replaces the active profile, so on dismiss the card and list are
		// pointed at whatever bean is now active.
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				showActiveProfile();
			}
		});
		d.show();
	}

	/**
	 * Writes the card as a JPEG into the Bizcards folder that ShareBcActivity lists, then stores
	 * its profile.
	 */
	private void saveCard() {
		// The card must already be laid out, because Bitmap.createBitmap rejects a zero width or
		// height.
		Bitmap b = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
		card.draw(new Canvas(b));
		File dir = new File(Environment.getExternalStorageDirectory(), "Bizcards");
		dir.mkdirs();
		File f = new File(dir, "card_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(f);
			// The image is saved as a JPEG at quality 90. The profile is stored only after the
			// image file is written and closed, and the toast names that file.
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			card.saveProfile(Uri.fromFile(f));
			Toast.makeText(this, "Saved " + f.getName(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Recycled on both the success and the failure path, once the pixels have been written or
		// given up.
		b.recycle();
	}

	@Override
	public void onItemSelected(String item) {
		// getCurrentItem is null when nothing is selected; the picker then keeps its number, but
		// its rotation is still reset. The height slot must hold an Integer for the cast.
		Object[] current = card.getCurrentItem();
		if (current != null) {
			picker.setCustomNumber((Integer) current[ProfileConstants.HEIGHT]);
		}
		picker.resetRotation();
	}

	@Override
	public void onValueChaged(Object value) {
		// The picker reports an Integer, which becomes the selected item's height.
		card.setCurrentFontSize((Integer) value);
	}

	@Override
	public void onAction(InputWidget.Action a) {
		switch (a) {
		case ACTION_EDIT:
			startActivity(new Intent(this, ProfileActivity.class));
			break;
		case ACTION_DELETE:
			// Removes the selected key from the bean the card shows, then rebuilds the card and
			// list from the active profile so the value is gone from both.
			card.getBusinessCardData().removeItem(card.getSelected());
			showActiveProfile();
			break;
		case ACTION_ROTATE:
			// Each rotate action flips the card's rotation mode.
			card.setRotationOn(!card.isRotationOn());
			break;
		default:
			break;
		}
	}
}
