/*
 * Opens InfoActivity and checks its texts. Its title must use the Zapfino.ttf font, which is the
 * same object the application's typeface cache hands out and not the default typeface.
 */
package com.raltetra.bcdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	public void showsTitleVersionAndLicence() {
		InfoActivity a = Robolectric.setupActivity(InfoActivity.class);
		Typeface title = ((TextView) a.findViewById(R.id.textView2)).getTypeface();
		assertEquals(BizCardApplication.getInstance().getTypeface("Zapfino.ttf", a), title);
		assertNotEquals(Typeface.DEFAULT, title);
		// The version line is built from the version_name string resource.
		assertEquals("version " + a.getString(R.string.version_name),
				((TextView) a.findViewById(R.id.textView3)).getText().toString());
		assertEquals("Developed by", ((TextView) a.findViewById(R.id.textView5)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.textView6)).getText().toString()
				.contains("Open source licences"));
	}
}
