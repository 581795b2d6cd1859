/*
 * Defines the schema of the two local tables and reads and writes their rows. ForumTable creates,
 * drops, bulk-inserts and reads forum rows. It checks sqlite_master first, so reads on a missing
 * table return an empty list and writes create the table. TextTable only defines and drops the
 * table that TextItemDao uses. Every method works on a database handle supplied by the caller.
 */
package com.elrevan.daily.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevan.daily.entey.Forum;
import com.elrevan.daily.util.MLog;

import java.util.ArrayList;

public class Tables {
	public final static class ForumTable {
		public final static String TABLE_NAME = "forums";
		public final static String SESSION_ID = "_id";
		public final static String FID = "fid";
		public final static String NAME = "name";
		public final static String HASCHILD = "hasChild";
		public final static String FUP = "fup";
		public final static String FIRSTCHAR = "firstChar";

		// 创建表
		public static void createTable(SQLiteDatabase db) {

			// There is no key or unique constraint, so nothing stops the same forum from being
			// stored twice.
			db.execSQL("create table if not exists " + TABLE_NAME + " ("
					+ FID + " integer ," + NAME + " text ," + HASCHILD
					+ " integer ," + FUP + " integer ," + FIRSTCHAR
					+ " text )");
		}

		// 删除表

		public static void dropTable(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}
		// 更新表

		public static void updateTable(SQLiteDatabase db,
				ArrayList<Forum> forumList) {
			// Creates the table when it is missing, then appends rows. Rows already present are
			// kept, so updating with the same list twice doubles them.
			if (!isTableExits(db, TABLE_NAME)) {
				createTable(db);
			}
			// All rows share one transaction: an exception skips setTransactionSuccessful, so
			// endTransaction rolls back every insert of this call. A row that insert rejects
			// returns -1 without throwing and does not stop the loop.
			db.beginTransaction();
			try {
				for (int i = 0; i < forumList.size(); i++) {
					ContentValues cv = new ContentValues();
					cv.put(FID, forumList.get(i).getFid());
					cv.put(NAME, forumList.get(i).getName());
					cv.put(HASCHILD, forumList.get(i).getHasChild());
					cv.put(FUP, forumList.get(i).getFup());
					cv.put(FIRSTCHAR, forumList.get(i).getFirstChar());
					db.insert(TABLE_NAME, null, cv);
				}
				db.setTransactionSuccessful();

			} catch (Exception e) {
				MLog.d("插入 数据出现异常");
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

		}

		// 查询表
		public static ArrayList<Forum> quireSingle(SQLiteDatabase db,
				String fathid) {
			ArrayList<Forum> forumList = new ArrayList<Forum>();
			Cursor cursor = null;
			try {
				if (isTableExits(db, TABLE_NAME)) {

					// Selects rows whose fup equals fathid; for example "12" yields every forum
					// stored with fup 12. On an empty cursor the loop never runs, because
					// moveToFirst fails and isAfterLast is already true.
					cursor = db.rawQuery("select * from " + TABLE_NAME
							+ " where " + FUP + " =?",
							new String[] { fathid });
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						Forum forum = new Forum();
						forum.setFid(cursor.getInt(cursor.getColumnIndex(FID)));
						forum.setName(cursor.getString(cursor
								.getColumnIndex(NAME)));
						forum.setHasChild(cursor.getInt(cursor
								.getColumnIndex(HASCHILD)));
						forum.setFup(cursor.getInt(cursor.getColumnIndex(FUP)));
						forum.setFirstChar(cursor.getString(cursor
								.getColumnIndex(FIRSTCHAR)));

						forumList.add(forum);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				MLog.d("取出 数据出现异常");
				// Failures are logged and rethrown unchecked, while the finally block still closes
				// the cursor.
				throw new RuntimeException(e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return forumList;
		}

		public static ArrayList<Forum> quireAll(SQLiteDatabase db) {
			ArrayList<Forum> forumList = new ArrayList<Forum>();
			if (isTableExits(db, TABLE_NAME)) {
				Cursor cursor = db.rawQuery("select * from " + TABLE_NAME,
						null);
				while (cursor.moveToNext()) {
					Forum forum = new Forum();
					// Reads columns by position. This matches the createTable order fid, name,
					// hasChild, fup, firstChar because the query uses select *.
					forum.setFid(cursor.getInt(0));
					forum.setName(cursor.getString(1));
					forum.setHasChild(cursor.getInt(2));
					forum.setFup(cursor.getInt(3));
					forum.setFirstChar(cursor.getString(4));

					forumList.add(forum);

				}
				cursor.close();
			}
			return forumList;

		}

		private static boolean isTableExits(SQLiteDatabase db, String tablename) {
			String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name='"
					+ tablename + "'";
			Cursor c = db.rawQuery(sql, null);
			// COUNT(*) returns exactly one row holding 0 or a positive count, so the cursor is
			// never empty here.
			c.moveToFirst();
			int xcount = Integer.parseInt(c.getString(0));
			c.close();
			boolean isExits = false;
			if (xcount != 0) {
				isExits = true;
			}
			return isExits;
		}
	}

	public final static class TextTable {
		public final static String TABLE_NAME = "texts";

		public final static String SESSION_ID = "_id";

		public final static String FAV_TIME = "fav_time";
		public final static String TYPE_ID = "type_id";
		public final static String TEXT_CONTENT = "text_content";

		// 创建表

		public static void createTable(SQLiteDatabase db) {

			// _id is a plain integer column with no primary key, and TextItemDao never writes it,
			// so it stays NULL in rows inserted there.
			db.execSQL("create table if not exists " + TABLE_NAME + " ("
					+ SESSION_ID + " integer ,"
					+ TYPE_ID + " text , " + FAV_TIME + " text , "
					+ TEXT_CONTENT + " text )");
		}

		// 删除表

		public static void dropTable(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

	}

}
