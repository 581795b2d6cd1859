/*
 * Every operation takes the DBOpenHelper.class monitor, the same lock getDB and closeDB hold, then
 * fetches the shared handle and leaves it open. Reads map type_id, fav_time and text_content of
 * each row into a TextItem. Writes store those three values, and deletes match on all three
 * together.
 */
package com.elrevan.daily.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevan.daily.entey.TextItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * @类说明: 新闻条目在本地数据库中的存储、读取和删除
 */
public class TextItemDao {
	/**
	 * 
	 * @方法说明: 获取所有新闻列表
	 */
	public static ArrayList<TextItem> getTextItemList(Context context) {

		// The table name is written literally here and in the query below, so renaming
		// Tables.TextTable.TABLE_NAME means changing these queries too.
		String sql = " select * from texts";
		String[] selection = null;
		return getTextItemList(context, sql, selection);
	}

	/**
	 * 
	 * @方法说明: 按TypeID获取新闻列表
	 */
	public static ArrayList<TextItem> getTextItemList(Context context,
			String typeid) {

		String sql = " select * from texts where type_id = ?";
		String[] selection = new String[] { typeid };
		return getTextItemList(context, sql, selection);
	}

	private static ArrayList<TextItem> getTextItemList(Context context,
			String sql, String[] selection) {
		ArrayList<TextItem> itemList = new ArrayList<TextItem>();
		// Holding the class monitor stops closeDB, a static synchronized method on the same class,
		// from closing the handle mid-read.
		synchronized (DBOpenHelper.class) {
			SQLiteDatabase db = DBOpenHelper.getDB(context);

			Cursor c = db.rawQuery(sql, selection);
			while (c.moveToNext()) {
				String type_id = null;
				String textTime = null;
				String textContent = null;

				// getColumnIndexOrThrow throws IllegalArgumentException if the query result lacks
				// the column.
				int colum1 = c.getColumnIndexOrThrow(Tables.TextTable.TYPE_ID);
				int colum2 = c.getColumnIndexOrThrow(Tables.TextTable.FAV_TIME);
				int colum3 = c.getColumnIndexOrThrow(Tables.TextTable.TEXT_CONTENT);
				type_id = c.getString(colum1);
				textTime = c.getString(colum2);
				textContent = c.getString(colum3);
				// 将内容整合到list列表中

				TextItem textItem = new TextItem(type_id, textTime, textContent);
				itemList.add(textItem);
			}
			c.close();
		}
		return itemList;
	}

	/**
	 * Returns false only when an exception is caught. SQLiteDatabase.insert signals a rejected row
	 * by returning -1, which does not change the result.
	 */
	public static boolean saveItemToDB(Context context, TextItem textItem) {
		ContentValues values = new ContentValues();
		values.put(Tables.TextTable.TYPE_ID, textItem.getTypeID());
		values.put(Tables.TextTable.FAV_TIME, textItem.getTextTime());
		values.put(Tables.TextTable.TEXT_CONTENT, textItem.getTextContent());
		try {
			synchronized (DBOpenHelper.class) {
				SQLiteDatabase db = DBOpenHelper.getDB(context);
				db.insert(Tables.TextTable.TABLE_NAME, null, values);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static void saveListToDB(Context context,
			ArrayList<TextItem> itemList) {
		// Null or empty input returns before the database is opened.
		if (itemList == null || itemList.isEmpty()) {
			return;
		}

		synchronized (DBOpenHelper.class) {
			SQLiteDatabase db = null;
			try {
				db = DBOpenHelper.getDB(context);
				// All inserts share one transaction. Any exception is swallowed before
				// setTransactionSuccessful, so endTransaction rolls back the whole batch and the
				// caller is not told.
				db.beginTransaction();
				Iterator<TextItem> iterator = itemList.iterator();
				while (iterator.hasNext()) {
					TextItem textItem = iterator.next();
					ContentValues values = new ContentValues();
					values.put(Tables.TextTable.TYPE_ID, textItem.getTypeID());
					values.put(Tables.TextTable.FAV_TIME, textItem.getTextTime());
					values.put(Tables.TextTable.TEXT_CONTENT, textItem.getTextContent());
					// 插入表中
					db.insert(Tables.TextTable.TABLE_NAME, null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				// db is null only when getDB threw, and then no transaction was begun that would
				// need ending.
				if (db != null)
					db.endTransaction();
			}
		}
	}

	public static boolean deleteItem(Context context, TextItem textItem) {
		String[] args = { String.valueOf(textItem.getTypeID()), textItem.getTextTime(),
				textItem.getTextContent() };
		// Deletes every row equal in all three columns, so an item saved twice loses both rows in
		// one call. A true result means no exception was thrown, not that a row matched.
		String whereClause = Tables.TextTable.TYPE_ID + " = ? and "
				+ Tables.TextTable.FAV_TIME + " = ? and " + Tables.TextTable.TEXT_CONTENT
				+ " = ? ";
		try {
			synchronized (DBOpenHelper.class) {
				SQLiteDatabase db = DBOpenHelper.getDB(context);
				db.delete(Tables.TextTable.TABLE_NAME, whereClause, args);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
