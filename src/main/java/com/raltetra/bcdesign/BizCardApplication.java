package com.raltetra.bcdesign;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.raltetra.bcdesign.data.MyDB;
import com.raltetra.bizcards.ProfileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Holds the state the screens share: the database, the active profile and the fonts loaded from
 * assets.
 */
public class BizCardApplication extends Application {

	/**
	 * Set in onCreate, so it is null until the application object has been created.
	 */
	private static BizCardApplication instance;

	private MyDB dataBase;

	private ProfileBean activeProfileBean;

	private final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BizCardApplication getInstance() {
		return instance;
	}

	/**
	 * A font file name is loaded from assets once and kept; any other name gives the default
	 * typeface.
	 */
	public Typeface getTypeface(String name, Context con) {
		// Only a name containing ".ttf" or ".otf" reaches the assets; null, empty or plain field
		// text such as "John Doe" gets the default typeface.
		if (name == null || !(name.contains(".ttf") || name.contains(".otf"))) {
			return Typeface.DEFAULT;
		}
		Typeface tf = typefaces.get(name);
		if (tf == null) {
			tf = Typeface.createFromAsset(con.getAssets(), name);
			// Cached by name, so each font file is read from assets only once per process.
			typefaces.put(name, tf);
		}
		return tf;
	}

	public MyDB getDataBase() {
		return dataBase;
	}

	public void setDataBase(MyDB dataBase) {
		this.dataBase = dataBase;
	}

	public ProfileBean getActiveProfileBean() {
		return activeProfileBean;
	}

	public void setActiveProfileBean(ProfileBean activeProfileBean) {
		this.activeProfileBean = activeProfileBean;
	}

	public String getSamplesDIr() {
		return Constants.SDCARD_PATH + File.separator + "Samples";
	}

	/**
	 * Writes the bean under Constants.SDCARD_PATH, one file per save.
	 */
	public void saveProfile(ProfileBean profile) {
		File dir = new File(Constants.SDCARD_PATH);
		dir.mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir,
					"profile_" + System.currentTimeMillis() + ".ser")));
			out.writeObject(profile);
			out.close();
		} catch (IOException e) {
			// On failure the error is only printed and the caller is not told.
			e.printStackTrace();
		}
	}
}
