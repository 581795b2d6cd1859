/*
 * Owns one process-wide SQLite handle for the database holding the texts and forums tables. getDB
 * opens it on first use or after it was closed, and closeDB releases it.
 */
package com.elrevan.daily.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "people_hd";

	private static final int DATABASE_VERSION = 1;

	/**
	 * Private, so instances exist only inside getDB.
	 */
	private DBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		createTextTable(db);
		Tables.ForumTable.createTable(db);
	}

	private void createTextTable(SQLiteDatabase db) {
		Tables.TextTable.createTable(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables before recreating them, so all stored rows are
		// lost.
		Tables.TextTable.dropTable(db);
		Tables.ForumTable.dropTable(db);
		onCreate(db);

	}

	private static SQLiteDatabase db = null;

	public static synchronized SQLiteDatabase getDB(Context context) {
		if (db == null || !db.isOpen()) {
			DBOpenHelper dbHelper = new DBOpenHelper(context);
			// 通过DatabaseHelper对象获得SQLiteDatabase对象
			db = dbHelper.getWritableDatabase();
		}
		return db;
	}

	/**
	 * Returns true when there is no handle or it ended up closed, and false if another thread's
	 * lock kept it open.
	 */
	public static synchronized boolean closeDB() {
		if (db != null) {
			if (db.isOpen()) {

				if (!db.isDbLockedByOtherThreads())
					db.close();
			}
			if (db.isOpen())
				return false;
			else
				return true;
		}
		return true;
	}

}
