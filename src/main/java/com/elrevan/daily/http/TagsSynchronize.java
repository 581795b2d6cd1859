/*
 * Merges the server's tag list for one category into the tags stored on the device. getNewTags
 * posts the request parameters, and on success parses the response into ColumnItem objects and
 * loads the local "my" and "other" lists for type "2". deleteIfNotHas then prunes and renumbers
 * those lists, and remote tags found in neither list are appended to the "other" list. The type
 * "2" rows are then deleted and both lists are written back. When there is no connection, tryNext
 * calls getNewTags again with the next type value, and the chain stops once type "7" is reached.
 */
package com.elrevan.daily.http;

import android.content.Context;

import com.elrevan.daily.bean.ColumnItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.utils.DaoUtilsForTag;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TagsSynchronize {

    /**
     * The result arrives only through the callback below, which always reads and writes type "2"
     * tags whatever "type" paramsMap carries.
     */
    public static void getNewTags(final Context context,HashMap<String, Object> paramsMap) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<ColumnItem> tag_newest_list = GsonUtil.getListFromJson(response, ColumnItem.class);
                    ArrayList<ColumnItem> tag_my_data = DaoUtilsForTag.getUserColumnItems(context,"2");
                    ArrayList<ColumnItem> tag_other_data = DaoUtilsForTag.getOtherColumnItems(context,"2");
                    //找到本地错误大类下的标签
                    deleteIfNotHas(tag_newest_list, tag_my_data, "2");
                    deleteIfNotHas(tag_newest_list, tag_other_data, "2");


                    //找到服务器有但是本地没有的标签，如果全部都没有，则添加
                    int other_order_id = 1;
                    for (ColumnItem item_remote : tag_newest_list) {
                        boolean isIn = false;
                        for (ColumnItem item_my : tag_my_data) {
                            // A tag counts as present only when both id and name match, so a
                            // renamed tag on the server is treated as new and added to the "other"
                            // list.
                            if (item_remote.getTag_id().equals(item_my.getTag_id()) && (item_remote.getTag_name().equals(item_my.getTag_name()))) {
                                isIn = true;
                                break;
                            }
                        }
                        if (!isIn) {
                            for (ColumnItem item_other : tag_other_data) {
                                if (item_remote.getTag_id().equals(item_other.getTag_id()) && (item_remote.getTag_name().equals(item_other.getTag_name()))) {
                                    isIn = true;
                                    // The counter also advances past tags already in the "other"
                                    // list so new tags get later order ids; e.g. remote [A,B,C]
                                    // with A in "my", B in "other" and C new leaves B at 1 and
                                    // gives C order 2.
                                    other_order_id++;
                                    break;
                                }
                            }
                        }
                        if (!isIn) {
                            // New tags are placed in the "other" list as type "2" with selected
                            // set to 0.
                            item_remote.setOrderId(other_order_id);
                            other_order_id++;
                            item_remote.setType("2");
                            item_remote.setSelected(0);
                            tag_other_data.add(item_remote);
                        }
                    }

                    //保存数据
                    DaoUtilsForTag.deleteTags(context,"2");
                    // The "other" list is saved with 0 and the "my" list with 1 as the third
                    // argument, which keeps the two lists apart in storage.
                    DaoUtilsForTag.saveTags(context, tag_other_data, 0);
                    DaoUtilsForTag.saveTags(context, tag_my_data, 1);

                } catch (Exception e) {
                    // Any exception, such as a parse failure or a null tag field, is only printed,
                    // and the rest of this callback is skipped.
                    e.printStackTrace();
                }
            }

            // A request failure is ignored and the stored tags stay as they were.
            @Override
            public void onFailure(Exception e) {
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.postJson(NetUrls.TAGS_LIST_URL, callback, paramsMap);
        } else {
            // A missing "type" is treated as "2", so the offline chain starts from the next type
            // after that.
            Object type = paramsMap.get("type");
            tryNext(context, type == null ? "2" : type.toString());
        }
    }

    private static void tryNext(Context context,String type) {
        // "7" ends the offline chain; without this check getNewTags and tryNext would keep calling
        // each other.
        if(type.equals("7")){
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Integer.valueOf(type)+1 adds numerically before the string concatenation, so "3" becomes
        // "4" rather than "31".
        paramsMap.put("type", Integer.valueOf(type)+1+"");
        getNewTags(context,paramsMap);
    }


    /**
     * Removes local tags of the given type that are absent from the server list (matched on id and
     * name), and renumbers the ones kept as 1, 2, 3 in list order.
     */
    private static void deleteIfNotHas(ArrayList<ColumnItem> tag_newest_list,ArrayList<ColumnItem> tag_local_list,String type){
        Iterator<ColumnItem> iterator = tag_local_list.iterator();
        int order_id = 1;
        while(iterator.hasNext()){
            ColumnItem c = iterator.next();
            if(c.getType().equals(type)) {
                boolean isIn = false;
                for (ColumnItem cn : tag_newest_list) {
                    if (cn.getTag_id().equals(c.getTag_id()) && (cn.getTag_name().equals(c.getTag_name()))) {
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {
                    // Removing through the iterator lets the list shrink during the loop without a
                    // ConcurrentModificationException.
                    iterator.remove();
                } else {
                   c.setOrderId(order_id);
                    order_id++;
                }
            }else {
                // The scan stops at the first tag of another type, so tags after it are neither
                // checked nor renumbered; this depends on tags of the given type coming first.
                break;
            }
        }
    }

}
