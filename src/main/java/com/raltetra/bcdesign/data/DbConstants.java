/*
 * Holds the database file name, a hidden directory under external storage, the zip name and the
 * main table name.
 */
package com.raltetra.bcdesign.data;

import android.os.Environment;

public class DbConstants {

	public static String DB_NAME = "settings.db";
	public static String SDCARD_DATA_PATH = Environment
			.getExternalStorageDirectory() + "/.browser/";
	public static String ZIP_FILE = "settings";
	public static final String MAIN_TABLE_NAME = "BIZCARDS";

}
