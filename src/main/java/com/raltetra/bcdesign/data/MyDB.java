package com.raltetra.bcdesign.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltetra.bcdesign.ProfileConstants;

/**
 * The saved profiles, one row per profile in the BIZCARDS table.
 */
public class MyDB {

	private final MyDBhelper helper;

	private SQLiteDatabase db;

	public MyDB(Context con) {
		// Schema version 1 is passed to the helper.
		helper = new MyDBhelper(con, DbConstants.DB_NAME, null, 1);
	}

	public void open() {
		// Every query below needs open() first; db is null before it and after close().
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
		// Cleared so isOpened reports false after closing.
		db = null;
	}

	public boolean isOpened() {
		return db != null && db.isOpen();
	}

	/**
	 * The _id column comes first, then the name.
	 */
	public Cursor getProfileNames() {
		return db.query(DbConstants.MAIN_TABLE_NAME, new String[] {
				ProfileConstants.KEY_ID, ProfileConstants.NAME }, null, null, null, null, null);
	}

	public Cursor getSingleRow(int id) {
		// The id is bound as an argument; an unknown id gives an empty cursor.
		return db.query(DbConstants.MAIN_TABLE_NAME, null, ProfileConstants.KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
	}

	/**
	 * Returns the new row id, or -1 on failure.
	 */
	public long insertBcProfile(ContentValues cv) {
		return db.insert(DbConstants.MAIN_TABLE_NAME, null, cv);
	}

	/**
	 * Returns the number of rows changed.
	 */
	public int updateBcProfile(ContentValues cv, int id) {
		return db.update(DbConstants.MAIN_TABLE_NAME, cv, ProfileConstants.KEY_ID + "=?",
				new String[] { String.valueOf(id) });
	}
}
