/*
 * Creates and upgrades a SQLite database with one table, which has an autoincrement _id and one
 * text column per ProfileConstants key. onCreate runs the statement built by makeSqlQuairy.
 * onUpgrade drops the table and recreates it, so stored rows are lost on any version change.
 */
package com.raltetra.bcdesign.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raltetra.bcdesign.ProfileConstants;

public class MyDBhelper extends SQLiteOpenHelper {

	private static String DB_NAME;

	private String DB_PATH;

	private final Context mCon;

	private static String CREATE_TABLE;

	public MyDBhelper(Context context, String name,
			SQLiteDatabase.CursorFactory cf, int dbVersion) {
		super(context, name, cf, dbVersion);
		mCon = context;
		DB_NAME = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			db.execSQL(makeSqlQuairy());

		} catch (SQLiteException e) {
			// Errors from creating the table are logged here and not rethrown.
			Log.v("Create table exception", e.getMessage());
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + DbConstants.MAIN_TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Appends each key with a trailing comma and closes the last one with a parenthesis. For
	 * example, keys name and phone give "create table BIZCARDS (_id integer primary key
	 * autoincrement, name text,phone text);".
	 */
	public String makeSqlQuairy() {

		CREATE_TABLE = "create table " + DbConstants.MAIN_TABLE_NAME
				+ " (_id integer primary key autoincrement, ";

		for (int i = 0; i < ProfileConstants.Keys.length; i++) {
			if (i < ProfileConstants.Keys.length - 1) {
				CREATE_TABLE = CREATE_TABLE + ProfileConstants.Keys[i] + " text,";
			} else {
				CREATE_TABLE = CREATE_TABLE + ProfileConstants.Keys[i] + " text);";
			}

		}

		Log.w("Bizcards", "Database Table crated" + ":    " + CREATE_TABLE);

		return CREATE_TABLE;
	}

}
