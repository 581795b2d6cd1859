/*
 * Loads the user's favourites list. The parameters are signed and sent with the byte POST helper,
 * and the reply body is parsed as a JSON list of CollectItem before it is passed to the listener.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CollectListModel;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;
import java.util.List;

public class CollectListModelImpl implements CollectListModel{
    @Override
    public void getCollectList(HashMap<String, String> params, final CollectListLoadListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String bean) {

                try {
                    // If parsing throws, the listener gets a data-error message instead of a list;
                    // an exception thrown inside onSuccess is caught the same way.
                    List<CollectItem> itemList = GsonUtil.getListFromJson(bean,CollectItem.class);
                    listener.onSuccess(itemList);
                }catch (Exception e){
                    listener.onFailure("数据异常！");
                }
            }
            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败！");


            }
        };
        if (NetCheckUtil.isNetConnected()) {
            try {
                // As in the other signed calls, the sign entry is added to the caller's map in
                // place. A signing exception is only printed, so the request is still sent.
                params.put("sign", SignUtils.getMD5SignStr(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.bytePost(NetUrls.GET_COLLECT_URL,resultCallback,params);
        }else {
            listener.onFailure("没有网络");
        }
    }

    public interface CollectListLoadListener{
        void onSuccess(List<CollectItem> bean);
        void onFailure(String error);
    }


}
