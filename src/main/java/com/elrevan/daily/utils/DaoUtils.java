/*
 * Reads and writes the collected-items database "collect.db" through greenDAO. CollectItem beans
 * become Collect_text rows, with up to three Collect_img rows for image items, and are read back
 * or deleted the same way. One static SQLiteDatabase is shared by every DAO obtained here: getDb
 * opens it lazily, and closeDB closes and clears it. Insert, delete and the row-to-bean conversion
 * call closeDB at the end, so a DAO fetched before one of those calls is left over a closed handle
 * and must be fetched again.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.bean.ImageListItem;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.dao.collect.Collect_img;
import com.elrevan.daily.dao.collect.Collect_imgDao;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.dao.collect.Collect_textDao;
import com.elrevan.daily.dao.collect.DaoMaster;
import com.elrevan.daily.dao.collect.DaoSession;

import java.util.ArrayList;
import java.util.List;

public class DaoUtils {

    /**
     * Shared handle; null means the next getDaoSession reopens the file.
     */
    private static SQLiteDatabase db;

    public static List<Collect_text> getCollect_textsByPage(Context context, int i, int pageCount) {
        Collect_textDao collect_textDao = getCollect_textDao(context);

        // Returns page i of active rows, newest first: with pageCount 10 and i 2 the offset is 20,
        // giving rows 21 to 30. Rows whose Isactive is not "0" are skipped.
        return collect_textDao.queryBuilder().where(Collect_textDao.Properties.Isactive.eq("0")).orderDesc(Collect_textDao.Properties.Appcreatetime).offset(i * pageCount).limit(pageCount).list();
    }

    /**
     * 将Item保存到数据库
     *
     * @param isactive 写入的状态值
     */
    public static void insert_CollectText(Context context, CollectItem collectItem, String isactive) {
        int attribute = collectItem.getAttribute();
        Collect_text collect_text = new Collect_text();
        collect_text.setAppuserid(collectItem.getAppuserid());
        collect_text.setAppitemid(collectItem.getAppitemid());
        collect_text.setApptitle(collectItem.getApptitle());
        collect_text.setCover(collectItem.getCover());

        // appcreatetime is expected in milliseconds, as set by transNewsItemToCollectItem, and is
        // stored in seconds, so "12345678" becomes "12345". A non-numeric or null value throws
        // NumberFormatException before anything is written.
        long time = Long.parseLong(collectItem.getAppcreatetime()) / 1000;
        collect_text.setAppcreatetime(time + "");
        collect_text.setAttribute(collectItem.getAttribute());
        collect_text.setAppcontent(collectItem.getAppcontent());
        // The isactive argument goes into the state column, while the Isactive column is always
        // written as "0", which is the value the paged query selects.
        collect_text.setState(isactive);
        collect_text.setCount("0");
        collect_text.setDelcount("0");
        collect_text.setIsactive("0");

        Collect_textDao collect_textDao = getCollect_textDao(context);
        //插入记录，已存在则替换
        collect_textDao.insertOrReplace(collect_text);

        // Only attributes 6 and 8 store images; at most the first three URLs are kept, each linked
        // to the item by Rel_data_id.
        if (attribute == 6 || attribute == 8) {
            ArrayList<String> image_list = collectItem.getImage_list();
            if (!CheckUtils.isEmptyList(image_list)) {
                if (image_list.size() > 0) {
                    Collect_imgDao collect_imgDao = getCollect_imgDao(context);
                    for (int i = 0; i < Math.min(3, image_list.size()); i++) {
                        Collect_img collect_img = new Collect_img();
                        String url = image_list.get(i);
                        collect_img.setUrl(url);
                        collect_img.setRel_data_id(collectItem.getAppitemid());
                        collect_img.setTitle(collectItem.getApptitle());
                        collect_imgDao.insertOrReplace(collect_img);
                    }
                }
            }
        }

        closeDB();

    }


    public static void deleteCollect(Context context, Collect_text collect_text) {

        // Image rows are removed first, matched on the item id, so none are left pointing at the
        // deleted text row.
        if (collect_text.getAttribute() == 6 || collect_text.getAttribute() == 8) {
            String appitemid = collect_text.getAppitemid();
            Collect_imgDao collect_imgDao = DaoUtils.getCollect_imgDao(context);
            List<Collect_img> list = collect_imgDao.queryBuilder().where(Collect_imgDao.Properties.Rel_data_id.eq(appitemid)).list();
            for (Collect_img collect_img : list) {
                collect_imgDao.delete(collect_img);
            }
        }
        getCollect_textDao(context).delete(collect_text);
        closeDB();

    }

    public static Collect_textDao getCollect_textDao(Context context) {
        return getDaoSession(context).getCollect_textDao();
    }

    public static Collect_imgDao getCollect_imgDao(Context context) {
        return getDaoSession(context).getCollect_imgDao();
    }

    /**
     * 获得数据库
     */
    private static SQLiteDatabase getDb(Context context) {
        String collect = "collect.db";
        if (db == null) {
            // Runs only when no handle is cached, and runs again after closeDB.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, collect, null);
            db = helper.getWritableDatabase();


        }
        return db;
    }

    /**
     * 获得会话
     */
    public static DaoSession getDaoSession(Context context) {
        // Each call builds a fresh DaoMaster and session over the same cached database, so each
        // returned DAO belongs to its own session.
        db = getDb(context);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }

    public static void closeDB() {
        if (db != null) {
            db.close();
        }
        // Cleared even when already null, so the next getDb opens a new connection.
        db = null;
    }

    public static CollectItem transNewsItemToCollectItem(NewsItem item, String user_id) {
        CollectItem itemCollect = new CollectItem();
        itemCollect.setAppcontent(item.getDescription());
        itemCollect.setAppcreatetime(System.currentTimeMillis() + "");
        itemCollect.setAppitemid(item.getItem_id());
        itemCollect.setApptitle(item.getContent_title());
        // user_id must be a decimal integer string, or parseInt throws.
        itemCollect.setAppuserid(Integer.parseInt(user_id));
        itemCollect.setAttribute(item.getAttribute());
        ArrayList<String> image_list = item.getImage_list();
        // The cover is the first image URL when the list has entries, and the item's own cover
        // otherwise.
        if (CheckUtils.isEmptyList(image_list)) {
            itemCollect.setCover(item.getCover());
        } else {
            itemCollect.setCover(image_list.get(0));
        }
        itemCollect.setImage_list(item.getImage_list());
        return itemCollect;
    }

    public static CollectItem transCollectTextToCollectItem(Collect_text collect_text, Context ctx) {
        CollectItem collectItem = new CollectItem();
        collectItem.setAppitemid(collect_text.getAppitemid());
        collectItem.setApptitle(collect_text.getApptitle());
        collectItem.setAppcontent(collect_text.getAppcontent());
        collectItem.setCover(collect_text.getCover());
        collectItem.setAttribute(collect_text.getAttribute());
        collectItem.setAppcreatetime(collect_text.getAppcreatetime());
        // Image rows are read into image_list in query order. The closeDB call afterwards also
        // closes the handle under any DAO the caller already holds.
        if (collect_text.getAttribute() == 6 || collect_text.getAttribute() == 8) {
            Collect_imgDao collect_imgDao = DaoUtils.getCollect_imgDao(ctx);
            List<Collect_img> imgList = collect_imgDao.queryBuilder().where(Collect_imgDao.Properties.Rel_data_id.eq(collect_text.getAppitemid())).list();
            List<ImageListItem> imageListItems = new ArrayList<>();
            ArrayList<String> image_list = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                Collect_img collect_img = imgList.get(i);
                image_list.add(collect_img.getUrl());
                ImageListItem imageItem = new ImageListItem();
                imageItem.setUrl(collect_img.getUrl());
                imageItem.setDescription(collect_img.getDescription());
                imageItem.setTitle(collect_img.getTitle());
                imageItem.setOriginalurl(collect_img.getOriginalurl());
                imageItem.setDownloadurl(collect_img.getDownloadurl());
                imageListItems.add(imageItem);
            }
            collectItem.setImage_list(image_list);
        }
        closeDB();
        return collectItem;
    }

    /**
     * The user's stored record of the item, or null. Callers pass the user id first.
     */
    public static Collect_text getCollect_text(Context context, String user_id, String itemid) {
        // unique() returns null when no row matches and throws when more than one does; the handle
        // is left open.
        return getCollect_textDao(context).queryBuilder().where(Collect_textDao.Properties.Appuserid.eq(Integer.parseInt(user_id)),
                Collect_textDao.Properties.Appitemid.eq(itemid)).unique();
    }

}
