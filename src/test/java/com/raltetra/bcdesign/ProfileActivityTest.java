/*
 * Drives ProfileActivity's form, which has one EditText per ProfileConstants key in
 * profile_container, a spinner of saved profiles and a save button. The save button's toast tells
 * an insert from an update. Each setupActivity gives a fresh screen on the same database, so later
 * screens see earlier saves.
 */
package com.raltetra.bcdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	private static EditText field(ProfileActivity a, int i) {
		return (EditText) ((LinearLayout) a.findViewById(R.id.profile_container)).getChildAt(i);
	}

	private static Spinner spinner(ProfileActivity a) {
		return (Spinner) a.findViewById(R.id.profile_spinner);
	}

	@Test
	public void savesAProfileThenLoadsAndUpdatesIt() {
		ProfileActivity a = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals(ProfileConstants.Keys.length,
				((LinearLayout) a.findViewById(R.id.profile_container)).getChildCount());
		// The fields follow the order of the keys, the first being the name.
		assertEquals("name   eg. John Doe", field(a, 0).getHint().toString());
		field(a, 0).setText("Ann Lee");
		field(a, 1).setText("Lee Works");
		a.findViewById(R.id.btn_saveProfile).performClick();
		assertEquals("Save successful!", ShadowToast.getTextOfLatestToast());
		// Runs posted work before the second click. The same screen then updates the row it just
		// saved instead of adding another one.
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.btn_saveProfile).performClick();
		assertEquals("Update successful!", ShadowToast.getTextOfLatestToast());

		ProfileActivity b = Robolectric.setupActivity(ProfileActivity.class);
		// One saved profile gives two spinner entries, with its name at position 1.
		assertEquals(2, spinner(b).getCount());
		assertEquals("Ann Lee", spinner(b).getItemAtPosition(1));
		spinner(b).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Picking the name in the spinner fills the form from the stored row.
		assertEquals("Lee Works", field(b, 1).getText().toString());
		field(b, 2).setText("Manager");
		b.findViewById(R.id.btn_saveProfile).performClick();
		assertEquals("Update successful!", ShadowToast.getTextOfLatestToast());

		ProfileActivity c = Robolectric.setupActivity(ProfileActivity.class);
		assertEquals(2, spinner(c).getCount());
		spinner(c).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Manager", field(c, 2).getText().toString());
	}

	@Test
	public void anEmptyFormSavesNothing() {
		ProfileActivity a = Robolectric.setupActivity(ProfileActivity.class);
		a.findViewById(R.id.btn_saveProfile).performClick();
		// An empty form shows no toast and adds no profile.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, spinner(Robolectric.setupActivity(ProfileActivity.class)).getCount());
	}
}
