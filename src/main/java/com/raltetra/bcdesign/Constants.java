/*
 * Holds string constants for the designer type, plus the path of a hidden .Bizcards folder on
 * external storage.
 */
package com.raltetra.bcdesign;

import android.os.Environment;

import java.io.File;

public class Constants
{
	public static final String DESIGNER_TYPE="designer_type";
	public static final String TYPE_NEW="new_custom";
	public static final String TYPE_TEMPLATE="type_template";
	public static final String TYPE_UNKNOWEN="type_unkown";
	public static final String SDCARD_PATH =Environment.getExternalStorageDirectory()+File.separator+".Bizcards";
}
