/*
 * Checks ShareBcActivity against the Bizcards folder on external storage, the same folder
 * DesignerActivity saves into. The activity lists the files there and shows the share buttons only
 * on the tapped row. Each button starts an ACTION_SEND of that file as image/jpeg. Installed apps
 * are registered on the package manager's shadow.
 */
package com.raltetra.bcdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareBcActivityTest {

	@Test
	public void listsTheCardsAndSharesTheSelectedOne() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Bizcards");
		dir.mkdirs();
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			// Empty files are enough for the list, which shows one row per file.
			new FileOutputStream(new File(dir, name)).close();
		}
		ActivityController<ShareBcActivity> controller = Robolectric.buildActivity(ShareBcActivity.class).setup();
		ShareBcActivity a = controller.get();
		ListView lv = (ListView) a.findViewById(R.id.listView);
		assertEquals(2, lv.getCount());
		shadowOf(lv).performItemClick(1);
		// Lays out the rows so that getChildAt returns them after the click.
		shadowOf(lv).populateItems();
		assertEquals(View.VISIBLE, lv.getChildAt(1).findViewById(R.id.sharell).getVisibility());
		assertEquals(View.INVISIBLE, lv.getChildAt(0).findViewById(R.id.sharell).getVisibility());
		View row = lv.getChildAt(1);
		// The list items are file names, so the expected stream is the file Uri of the tapped one.
		Uri card = Uri.parse("file://" + dir + File.separator + lv.getItemAtPosition(1));

		row.findViewById(R.id.btn_share_fb).performClick();
		// Without the package installed, the button only shows a toast; once it is installed, the
		// send is addressed to that package.
		assertEquals("There is no facebook app installed", ShadowToast.getTextOfLatestToast());
		PackageInfo fb = new PackageInfo();
		fb.packageName = "com.facebook.katana";
		shadowOf(a.getPackageManager()).installPackage(fb);
		row.findViewById(R.id.btn_share_fb).performClick();
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/jpeg", sent.getType());
		assertEquals("com.facebook.katana", sent.getPackage());
		assertEquals(card, sent.getParcelableExtra(Intent.EXTRA_STREAM));

		ResolveInfo ln = new ResolveInfo();
		ln.activityInfo = new ActivityInfo();
		ln.activityInfo.packageName = "com.linkedin.android";
		// LinkedIn is found among the apps that resolve ACTION_SEND, not as an installed package.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), ln);
		row.findViewById(R.id.btn_share_ln).performClick();
		sent = shadowOf(a).getNextStartedActivity();
		assertEquals("com.linkedin.android", sent.getPackage());
		assertEquals(card, sent.getParcelableExtra(Intent.EXTRA_STREAM));

		row.findViewById(R.id.btn_share_more).performClick();
		sent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The more button leaves the package unset, so the system picks the receiver.
		assertNull(sent.getPackage());
		assertEquals(card, sent.getParcelableExtra(Intent.EXTRA_STREAM));

		// After pause and resume, the shown thumbnail must still be a bitmap that has not been
		// recycled.
		controller.pause().resume();
		shadowOf(lv).populateItems();
		ImageView shown = (ImageView) lv.getChildAt(0).findViewById(R.id.imageView3);
		assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void opensEmptyWithoutTheFolder() {
		ActivityController<ShareBcActivity> controller = Robolectric.buildActivity(ShareBcActivity.class).setup();
		ShareBcActivity a = controller.get();
		// With no Bizcards folder, the list gets no adapter at all.
		assertNull(((ListView) a.findViewById(R.id.listView)).getAdapter());
	}
}
