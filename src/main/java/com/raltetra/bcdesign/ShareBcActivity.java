/*
 * Lists the card images saved in the Bizcards folder on external storage and shares the one the
 * user picks. Tapping a row selects it in ShareListAdapter, which reveals that row's share
 * buttons. Their clicks come back to onClick, which hands off to a method that builds an
 * ACTION_SEND intent carrying a file URI of the selected image. Four of those methods target a
 * specific app package and first check that it is installed, while shareMore leaves the choice of
 * receiving app to the system.
 */
package com.raltetra.bcdesign;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class ShareBcActivity extends FragmentActivity implements
		View.OnClickListener {
	private static final String SOCIAL_NETWORK_TAG = "BizCards_SocialNetwork";
	String path;
	ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_bc);
		// This is the same folder the adapter reads from; both paths must match, or the rows
		// decode files from a different directory than the one listed.
		path = Environment.getExternalStorageDirectory()
				+ File.separator + "Bizcards";
		File f = new File(path);
		lv = (ListView) findViewById(R.id.listView);
		// If the folder is absent, no adapter is set, so later getAdapter calls return null and
		// each share method checks for that.
		if (f.exists()) {
			String[] files = f.list();
			// File.list returns null when the path is not a readable directory, and an empty array
			// keeps the adapter's length-based methods working.
			if (files == null) {
				files = new String[0];
			}
			Log.e("Bizcards", "found images= " + files.length);
			ShareListAdapter sla = new ShareListAdapter(this, files);
			sla.setOnClicklistener(this);
			lv.setAdapter(sla);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ShareListAdapter sa = (ShareListAdapter) parent.getAdapter();
					sa.setSelectedItem(position);

				}
			});
		}
	}

	@Override
	protected void onPause() {
		// The adapter is missing when the folder did not exist in onCreate, hence the null check.
		ShareListAdapter ala = (ShareListAdapter) lv.getAdapter();
		if (ala != null) {
			ala.destroy();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The rows decode again the bitmaps that onPause freed.
		ShareListAdapter ala = (ShareListAdapter) lv.getAdapter();
		if (ala != null) {
			ala.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share_fb:
			facebookShare();

			break;
		case R.id.btn_share_google:
			googlePshare();

			break;
		case R.id.btn_share_ln:
			linkedInShare();

			break;
		case R.id.btn_share_twitter:
			twitterShare();

			break;
		case R.id.btn_share_more:
			shareMore();

			break;

		default:
			break;
		}
	}

	private void shareMore() {
		ShareListAdapter sla = (ShareListAdapter) lv.getAdapter();

		if (sla != null) {
			// The file name comes from the adapter's current selection index. The share buttons
			// are visible only on the selected row, so a click here comes from that row.
			String fname = sla.getItem(sla.getSelectedIndex());
			String fpath = path + File.separator + fname;
			// No target package is set, so any app that accepts this send intent can receive it.
			final Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/jpeg");
			i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fpath));
			i.putExtra(Intent.EXTRA_TEXT, "my business card designed with #BizCards");
			i.putExtra(Intent.EXTRA_TITLE, "#BizCards");
			i.putExtra(Intent.EXTRA_SUBJECT, "my businss card");
			 
			startActivity(i);

		}

	}

	private void linkedInShare() {
		// The intent has no type yet when it is queried, so the lookup matches activities that
		// handle a plain send action.
		Intent i = new Intent(Intent.ACTION_SEND);
		//try to find linked in package
		String app_package = null;
		PackageManager pm = getPackageManager();
		List<ResolveInfo> pks = pm.queryIntentActivities(i, 0);
		for (ResolveInfo ri : pks) {
			// Every matching package is checked, so if several names match, the last one listed
			// wins.
			if (ri.activityInfo.packageName.toLowerCase().contains("linkedin")) {
				app_package = ri.activityInfo.packageName;

			}
		}
		if (app_package == null) {
			Toast.makeText(this, "There is no LinkedIn app installed",
					Toast.LENGTH_SHORT).show();
		} else {
			ShareListAdapter sla = (ShareListAdapter) lv.getAdapter();

			if (sla != null) {
				String fname = sla.getItem(sla.getSelectedIndex());
				String fpath = path + File.separator + fname;
				i.setType("image/jpeg");
				i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fpath));
				i.putExtra(Intent.EXTRA_TEXT, "my business card designed with #BizCards");
				i.putExtra(Intent.EXTRA_TITLE, "#BizCards");
				i.putExtra(Intent.EXTRA_SUBJECT, "my businss card");
				i.setPackage(app_package);
				startActivity(i);

			}

		}

	}

	private void twitterShare() {
		String app_package = "com.twitter.android";
		if (!isAppAvailable(app_package)) {
			Toast.makeText(this, "There is no twitter app installed",
					Toast.LENGTH_SHORT).show();
		} else {
			ShareListAdapter sla = (ShareListAdapter) lv.getAdapter();

			if (sla != null) {
				String fname = sla.getItem(sla.getSelectedIndex());
				String fpath = path + File.separator + fname;
				final Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/jpeg");
				i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fpath));
				i.putExtra(Intent.EXTRA_TEXT, "my business card designed with #BizCards");
				i.putExtra(Intent.EXTRA_TITLE, "#BizCards");
				i.putExtra(Intent.EXTRA_SUBJECT, "my businss card");
				i.setPackage(app_package);
				startActivity(i);

			}
		}

	}

	private void googlePshare() {
		String app_package = "com.google.android.apps.plus";
		if (!isAppAvailable(app_package)) {
			Toast.makeText(this, "There is no Google+ app installed",
					Toast.LENGTH_SHORT).show();
		} else {
			ShareListAdapter sla = (ShareListAdapter) lv.getAdapter();

			if (sla != null) {
				String fname = sla.getItem(sla.getSelectedIndex());
				String fpath = path + File.separator + fname;
				final Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/jpeg");
				i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fpath));
				i.setPackage(app_package);
				startActivity(i);

			}
		}

	}

	/**
	 * Returns true when the package manager knows the package. A missing package raises
	 * NameNotFoundException, which is logged and leaves the result false.
	 */
	private boolean isAppAvailable(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean installed = false;
		try {
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return installed;
	}

	private void facebookShare() {

		String app_package = "com.facebook.katana";
		if (!isAppAvailable(app_package)) {
			Toast.makeText(this, "There is no facebook app installed",
					Toast.LENGTH_SHORT).show();
		} else {
			ShareListAdapter sla = (ShareListAdapter) lv.getAdapter();

			if (sla != null) {
				String fname = sla.getItem(sla.getSelectedIndex());
				String fpath = path + File.separator + fname;
				final Intent i = new Intent(Intent.ACTION_SEND);
				// Unlike the text-bearing targets, only the image stream is attached here, with no
				// text, title or subject extras.
				i.setType("image/jpeg");
				i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fpath));
				i.setPackage(app_package);
				startActivity(i);

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
