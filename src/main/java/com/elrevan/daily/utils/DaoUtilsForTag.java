/*
 * Stores column tags in "tag.db", split by a type string and a selected flag of 1 or 0. Reads
 * fetch the selected or unselected tags of a type and fall back to the bundled assets list when
 * the table has none, so an empty table yields the defaults. saveTags writes a list in display
 * order and deleteTags clears a type. Each method that opens the database through getTagDao closes
 * it before returning.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.ColumnItem;
import com.elrevan.daily.dao.tags.DaoMaster;
import com.elrevan.daily.dao.tags.Tag;
import com.elrevan.daily.dao.tags.TagDao;

import java.util.ArrayList;
import java.util.List;

/*
    tag表的操作。
 */
public class DaoUtilsForTag {
    /**
     * Holds only the most recent handle from getTagDao; each call replaces it.
     */
    private static SQLiteDatabase db;


    /**
     * 清空指定类型的标签
     */
    public static void deleteTags(Context context, String type) {
        TagDao tagDao = getTagDao(context);
        List<Tag> list = tagDao.queryBuilder().where(TagDao.Properties.Type.eq(type)).list();
        // Closed on both paths, since getTagDao has already opened the database.
        if (CheckUtils.isEmptyList(list)) {
            closeDB();
            return;
        }
        for (Tag tag : list) {
            tagDao.delete(tag);
        }
        closeDB();
    }

    public static ArrayList<ColumnItem> getUserColumnItems(Context context, String type) {
        List<Tag> userTags = getTagDao(context).queryBuilder().where(TagDao.Properties.Selected.eq(1), TagDao.Properties.Type.eq(type)).list();
        // list() has already loaded the rows, so the handle is closed before conversion.
        closeDB();
        ArrayList<ColumnItem> userColumnItems;
        if (CheckUtils.isEmptyList(userTags)) {
            // With no stored selected tags for this type, the assets list is returned with every
            // item marked selected (1).
            userColumnItems = getColumnItemsFromJson(type, 1);
        } else {
            userColumnItems = transferTagToColumnItem(userTags);
        }
        return userColumnItems;
    }

    public static ArrayList<ColumnItem> getOtherColumnItems(Context context, String type) {
        List<Tag> othertags = getTagDao(context).queryBuilder().where(TagDao.Properties.Selected.eq(0), TagDao.Properties.Type.eq(type)).list();
        closeDB();
        ArrayList<ColumnItem> otherColumnItems;
        if (CheckUtils.isEmptyList(othertags)) {
            // For type "2", an empty table yields no unselected tags instead of the assets
            // defaults.
            if (type.equals("2")) {
                otherColumnItems = new ArrayList<>();
            } else {
                otherColumnItems = getColumnItemsFromJson(type, 0);
            }
        } else {
            otherColumnItems = transferTagToColumnItem(othertags);
        }
        return otherColumnItems;
    }

    /**
     * 从 assets 中的 taglist{type}.json 读取标签列表
     *
     * @param type     标签类型
     * @param selected 写入每项的选中状态
     */
    public static ArrayList<ColumnItem> getColumnItemsFromJson(String type, int selected) {
        try {
            // Type "1" reads taglist1.json. Any exception, such as a missing asset or unparsable
            // JSON, returns an empty list.
            String json = AssetsUtils.readFromAssets(MyApplication.getInstance().getApplicationContext(), "taglist" + type + ".json");
            ArrayList<ColumnItem> listFromJson = GsonUtil.getListFromJson(json, ColumnItem.class);
            ArrayList<ColumnItem> columnItems = new ArrayList<>();
            for (int i = 0; i < listFromJson.size(); i++) {
                ColumnItem ci = listFromJson.get(i);
                // orderId follows the JSON order starting at 1, and selected and type are
                // overwritten on each item.
                ci.setOrderId(i + 1);
                ci.setSelected(selected);
                ci.setType(type);
                columnItems.add(ci);
            }
            return columnItems;
        } catch (Exception e) {
            return new ArrayList<ColumnItem>();
        }
    }

    /**
     * 将Tag转换为 ColumnItem。
     */
    private static ArrayList<ColumnItem> transferTagToColumnItem(List<Tag> tags) {
        ArrayList<ColumnItem> columnItems = new ArrayList<>();
        for (Tag tag : tags) {
            ColumnItem ci = new ColumnItem();
            ci.setTag_id(tag.getTag_id());
            ci.setTag_type(tag.getTag_type());
            ci.setTag_name(tag.getTag_name());
            ci.setAvatar(tag.getAvatar());
            ci.setClick_avatar(tag.getClick_avatar());
            ci.setOrderId(tag.getOrderId());
            ci.setSelected(tag.getSelected());
            ci.setType(tag.getType());
            columnItems.add(ci);
        }
        return columnItems;
    }

    /**
     * 更新 账号的tag 表。
     */
    public static void saveTags(Context context, List<ColumnItem> columns, int isdingyue) {
        // Null or empty input returns before the database is opened.
        if (CheckUtils.isEmptyList(columns)) {
            return;
        }
        //更新数据库中tag 表
        TagDao tagDao = getTagDao(context);
        // Rows are upserted one by one, so tags of this type that are not in columns stay in the
        // table unless deleteTags is called first.
        for (int i = 0; i < columns.size(); i++) {
            insert_Tag(tagDao, columns.get(i), i, isdingyue);
        }
        closeDB();
    }

    private static void insert_Tag(TagDao tagDao, ColumnItem column, int i, int isdingyue) {
        Tag tag = new Tag();
        tag.setTag_id(column.getTag_id());
        tag.setTag_name(column.getTag_name());
        tag.setTag_type(column.getTag_type());
        tag.setAvatar(column.getAvatar());
        tag.setClick_avatar(column.getClick_avatar());
        // orderId comes from list position, so index 0 is stored as 1, and every tag gets the same
        // selected value.
        tag.setOrderId(i + 1);
        tag.setSelected(isdingyue);
        tag.setType(column.getType());
        tagDao.insertOrReplace(tag);
    }

    private static TagDao getTagDao(Context context) {
        // A new helper and connection are created on each call instead of reusing one.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "tag.db", null);
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession().getTagDao();
    }

    private static void closeDB() {
        if (db != null) {
            db.close();
        }
        db = null;
    }
}
