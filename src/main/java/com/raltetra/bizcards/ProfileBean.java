/*
 * Serializable profile record holding background and logo paths plus a tag-keyed map of item
 * records, each an eight-slot Object array indexed by ProfileConstants slots. The constructor
 * calls setLogo with the sample logo path, so every new bean starts with a "clogo" item. setLogo
 * and setUserLogo each store a path and overwrite their item with default placement and a fresh
 * Styles. equals and hashCode use the id, the three path fields and the item map, but not
 * mBackgroundResId, Samplelogo or mBackgroundAsset.
 */
package com.raltetra.bizcards;

import com.raltetra.bcdesign.BizCardApplication;
import com.raltetra.bcdesign.ProfileConstants;
import com.raltetra.bcdesign.R;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ProfileBean implements Serializable {
	private static final long serialVersionUID = 234095132158521482L;
	/**
	 * Stays -1 until setID is called.
	 */
	private int ID = -1;
	public String mBackground;
	public int mBackgroundResId = -1;
	
	public String mLogo;
	public int  Samplelogo = R.drawable.sample_logo;
	public String mUserLogo;
	public String mBackgroundAsset =  "yellow.jpg";
	/**
	 * A LinkedHashMap keeps tags in insertion order for getItems; putItem rebuilds it as a plain
	 * HashMap only when it is null, which loses that order.
	 */
	private HashMap<String, Object[]> Items = new LinkedHashMap<String, Object[]>();

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public Object[] getItem(String tag) {
		return Items != null ? Items.get(tag) : null;
	}

	public void putItem(String tag, Object[] item) {
		if (Items == null) {
			Items = new HashMap<String, Object[]>();
		}

		Items.put(tag, item);
	}

	public HashMap<String, Object[]> getItems() {
		return Items;
	}
	public ProfileBean() {
		// BizCardApplication.getInstance() must already return the application, or construction
		// fails.
		setLogo(BizCardApplication.getInstance().getSamplesDIr() + File.separator + "sample_logo.png");	

	}
	public void setLogo(String bitmapPath) {
		
			
		
		mLogo = bitmapPath;
		Object[] item =  new Object[8];
		item[ProfileConstants.ITEM] = "";
		item[ProfileConstants.HEIGHT] = 25;
		item[ProfileConstants.POSX] = 30;
		item[ProfileConstants.POSY] = 30;
		item[ProfileConstants.COLOR] = -1;
		item[ProfileConstants.STYLE] = new Styles();
		item[ProfileConstants.TYPEFACE] = "";

		// Calling again replaces the "clogo" entry, resetting it to height 25 at (30, 30), color
		// -1 and default styles.
		putItem("clogo", item);
	}

	public void setUserLogo(String bitmapPath) {
		mUserLogo = bitmapPath;
		Object[] item =  new Object[8];
		item[ProfileConstants.ITEM] = "";
		item[ProfileConstants.HEIGHT] = 25;
		item[ProfileConstants.POSX] = 30;
		item[ProfileConstants.POSY] = 30;
		item[ProfileConstants.COLOR] = -1;
		item[ProfileConstants.STYLE] = new Styles();
		item[ProfileConstants.TYPEFACE] = "";

		// Uses the separate tag "uLogo", so the company and user logo items coexist in the map.
		putItem("uLogo", item);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ProfileBean))
			return false;

		ProfileBean that = (ProfileBean) o;

		if (ID != that.ID)
			return false;
		// Map equality compares the Object[] values by reference, so two beans whose items hold
		// equal contents in different arrays are not equal.
		if (Items != null ? !Items.equals(that.Items) : that.Items != null)
			return false;
		if (mBackground != null ? !mBackground.equals(that.mBackground)
				: that.mBackground != null)
			return false;
		if (mLogo != null ? !mLogo.equals(that.mLogo) : that.mLogo != null)
			return false;
		if (mUserLogo != null ? !mUserLogo.equals(that.mUserLogo)
				: that.mUserLogo != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = ID;
		result = 31 * result + (mBackground != null ? mBackground.hashCode() : 0);
		result = 31 * result + (mLogo != null ? mLogo.hashCode() : 0);
		result = 31 * result + (mUserLogo != null ? mUserLogo.hashCode() : 0);
		// Array values hash by identity, matching the reference comparison in equals.
		result = 31 * result + (Items != null ? Items.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ProfileBean{" + "ID=" + ID + ", mBackground=" + mBackground
				+ ", mLogo=" + mLogo + ", mUserLogo=" + mUserLogo + ", Items="
				+ Items + '}';
	}

	public boolean removeItem(String tag) {
		// Returns true only if the tag held a non-null item; unlike getItem, this does not check
		// Items for null.
		return Items.remove(tag) != null;		
	}
}
