/*
 * Checks rules that need no screen: the BIZCARDS create statement, ProfileBean defaults, equality,
 * serialization and removal, and the application's typeface cache.
 */
package com.raltetra.bcdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import com.raltetra.bcdesign.data.DbConstants;
import com.raltetra.bcdesign.data.MyDBhelper;
import com.raltetra.bizcards.ProfileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void createStatementHasOneTextColumnPerKey() {
		String sql = new MyDBhelper(RuntimeEnvironment.getApplication(), DbConstants.DB_NAME,
				null, 1).makeSqlQuairy();
		// An autoincrement _id column comes first, then one text column per key. The columns are
		// joined by commas with no space, except after the first one.
		assertEquals("create table BIZCARDS (_id integer primary key autoincrement, name text,"
				+ "company text,position text,mob1 text,mob2 text,email1 text,web2 text,"
				+ "address text,facebook text,twitter text,gplus text,MOTO text,extra1 text,"
				+ "extra2 text);", sql);
	}

	@Test
	public void profileBeanItemsEqualityAndSerialization() throws Exception {
		ProfileBean bean = new ProfileBean();
		// A new bean has a sample logo and a company logo item of height 25. It has no user logo
		// item until setUserLogo adds one at x 30 with its own Styles instance.
		assertTrue(bean.mLogo.endsWith("sample_logo.png"));
		assertEquals(25, bean.getItem("clogo")[ProfileConstants.HEIGHT]);
		assertEquals(null, bean.getItem("uLogo"));
		bean.setUserLogo("/x/me.png");
		assertEquals(30, bean.getItem("uLogo")[ProfileConstants.POSX]);
		assertNotSame(bean.getItem("uLogo")[ProfileConstants.STYLE],
				bean.getItem("clogo")[ProfileConstants.STYLE]);

		ProfileBean same = new ProfileBean();
		// The beans differ until the copy has the same items and the same user logo; then equals
		// and hashCode agree. A different ID breaks equality again.
		assertNotEquals(bean, same);
		for (String key : bean.getItems().keySet()) {
			same.putItem(key, bean.getItem(key));
		}
		same.mUserLogo = bean.mUserLogo;
		assertEquals(bean, same);
		assertEquals(bean.hashCode(), same.hashCode());
		same.setID(3);
		assertNotEquals(bean, same);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(bean);
		out.close();
		// A serialized round trip keeps the user logo, every item key and the user logo's y of 30.
		ProfileBean back = (ProfileBean) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(bean.mUserLogo, back.mUserLogo);
		assertEquals(bean.getItems().keySet(), back.getItems().keySet());
		assertEquals(30, back.getItem("uLogo")[ProfileConstants.POSY]);

		// removeItem reports whether the key was there, so removing the same key twice gives true,
		// then false.
		assertTrue(bean.removeItem("uLogo"));
		assertFalse(bean.removeItem("uLogo"));
	}

	@Test
	public void typefaceLoadsFontFilesOnceAndDefaultsOtherNames() {
		Context con = RuntimeEnvironment.getApplication();
		BizCardApplication app = BizCardApplication.getInstance();
		// A .ttf name is loaded from assets once, and the cached object is returned on the next
		// call. Names without .ttf or .otf, including the empty name, get Typeface.DEFAULT.
		Typeface font = app.getTypeface("Zapfino.ttf", con);
		assertNotNull(font);
		assertNotEquals(Typeface.DEFAULT, font);
		assertSame(font, app.getTypeface("Zapfino.ttf", con));
		assertSame(Typeface.DEFAULT, app.getTypeface("John Doe", con));
		assertSame(Typeface.DEFAULT, app.getTypeface("", con));
	}
}
